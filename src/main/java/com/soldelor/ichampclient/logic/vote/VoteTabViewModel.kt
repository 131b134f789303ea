/*
 * Holds three LiveData streams for the vote tab: the user's idol info for the quiz, the first page
 * of vote groups, and a page requested with a last id. Each loader first sets a placeholder value,
 * then replaces it with the response or the error once the network call returns.
 */
package com.soldelor.ichampclient.logic.vote

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.app.VMResultOld
import com.soldelor.ichampclient.data.user.UserMyIdolInfo
import com.soldelor.ichampclient.data.vote.VoteGroupInfo
import com.soldelor.ichampclient.ext.responseProcess
import com.soldelor.ichampclient.net.Comm

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import quizchamp1.setErrorValue

class VoteTabViewModel : ViewModel() {
    val voteGroupInfo = MutableLiveData<VMResultOld<VoteGroupInfo>>()
    val voteGroupTailInfo = MutableLiveData<VMResultOld<VoteGroupInfo>>()
    val myInfoForQuiz = MutableLiveData<VMResult<UserMyIdolInfo>>()

    fun getMyInfoForQuizChamp() {
        myInfoForQuiz.value = VMResult.Progress
        // Any exception in the coroutine, including one from responseProcess, is passed with
        // myInfoForQuiz to setErrorValue, so a failure never leaves the field stuck at Progress.
        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, t -> setErrorValue(t, myInfoForQuiz) }) {
            myInfoForQuiz.value = responseProcess(this@VoteTabViewModel, Comm.svc.getUserIdolSync())
        }
    }

    // 투표그룹리스트조회
    fun getVoteGroupList() {
        voteGroupInfo.value = VMResultOld()
        // The callback sets info when a body exists; a null info takes the error branch whatever e
        // holds.
        Comm.req(Comm.svc.getVoteGroupList()) { e, info ->
            if (info != null) {
                voteGroupInfo.value = VMResultOld(info)
            } else {
                voteGroupInfo.value = VMResultOld(e)
            }
        }
    }


    // 투표그룹꼬리조회
    fun getVoteGroupTailList(lastId: String) {
        voteGroupTailInfo.value = VMResultOld()
        // The same endpoint takes lastId, and its result goes to a separate LiveData, so the first
        // page's value is never overwritten.
        Comm.req(Comm.svc.getVoteGroupList(lastId)) { e, info ->
            if (info != null) {
                voteGroupTailInfo.value = VMResultOld(info)
            } else {
                voteGroupTailInfo.value = VMResultOld(e)
            }
        }
    }

}
