/*
 * Loads a vote's detail and submits a vote answer. Each request reports its state through its own
 * LiveData: first Progress, then the processed response, or an error routed through
 * ViewModelStoreHelper.handleError.
 */
package com.soldelor.ichampclient.logic.vote

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.vote.VoteAnswer
import com.soldelor.ichampclient.data.vote.VoteDetailResult
import com.soldelor.ichampclient.ext.responseProcess
import com.soldelor.ichampclient.net.Comm
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import quizchamp1.ViewModelStoreHelper

class VoteDetailViewModel : ViewModel() {
    val voteDetailInfo = MutableLiveData<VMResult<VoteDetailResult>>()
    fun getVoteDetail(voteId: String) {
        // Set before launching, so observers see Progress before any result or error arrives.
        voteDetailInfo.value = VMResult.Progress
        // Running on Main lets the coroutine assign LiveData.value directly, and exceptions it
        // does not catch go to the handler, which writes them into the same LiveData.
        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, e ->
            ViewModelStoreHelper.handleError(e, voteDetailInfo)
        }) {
            voteDetailInfo.value =
                this@VoteDetailViewModel.responseProcess(Comm.svc.getVoteDetailSync(voteId))
        }
    }

    /**
     * Kept apart from voteDetailInfo so that submitting a vote never overwrites the loaded detail
     * state, and each screen part can observe its own request.
     */
    val joinVoteResult = MutableLiveData<VMResult<VoteAnswer>>()
    /**
     * When callers omit ansNo, the request is sent with 1.
     */
    fun postVote(ansId: String, ansNo: Int = 1) {
        joinVoteResult.value = VMResult.Progress
        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, e ->
            ViewModelStoreHelper.handleError(e, joinVoteResult)
        }) {
            joinVoteResult.value =
                this@VoteDetailViewModel.responseProcess(Comm.svc.postJoinVoteSync(ansId, ansNo))
        }
    }
}
