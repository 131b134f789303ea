/*
 * Feeds the vote tab with three LiveData streams: the first page of vote groups, a further page
 * keyed by a last id, and the user's idol info for the quiz. The two list loads use Comm.req
 * callbacks whose outcome is wrapped in VMResultOld. The idol info follows the coroutine path with
 * VMResult and ErrorReporter.
 */
package com.soldelor.ichampclient.logic.main.vote

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.app.VMResultOld
import com.soldelor.ichampclient.data.user.UserMyIdolInfo
import com.soldelor.ichampclient.data.vote.VoteGroupInfo
import com.soldelor.ichampclient.ext.responseProcess
import com.soldelor.ichampclient.net.Comm
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import quizchamp1.ErrorReporter

class MainVoteTabViewModel : ViewModel() {

    val voteGroupInfo = MutableLiveData<VMResultOld<VoteGroupInfo>>()
    /**
     * Kept apart from voteGroupInfo so observers can tell a follow-up page from a first-page load.
     */
    val voteGroupTailInfo = MutableLiveData<VMResultOld<VoteGroupInfo>>()
    val myInfoForQuiz = MutableLiveData<VMResult<UserMyIdolInfo>>()

    fun getVoteGroupList() {
        // The no-argument VMResultOld is posted before the request to mark that a load has
        // started.
        voteGroupInfo.value = VMResultOld()
        Comm.req (Comm.svc.getVoteGroupList()) { err, resp ->
            if(resp != null) {
                voteGroupInfo.value = VMResultOld(resp)
            } else {
                voteGroupInfo.value = VMResultOld(err)
            }
        }
    }

    /**
     * lastId goes to the same getVoteGroupList call, but the result lands in voteGroupTailInfo.
     */
    fun getVoteGroupTailList(lastId: String) {
        voteGroupTailInfo.value = VMResultOld()
        Comm.req (Comm.svc.getVoteGroupList(lastId)) { err, resp ->
            if(resp != null) {
                voteGroupTailInfo.value = VMResultOld(resp)
            } else {
                voteGroupTailInfo.value = VMResultOld(err)
            }
        }
    }

    fun getMyInfoForQuizChamp() {
        // Progress is posted first, then the main-dispatcher coroutine overwrites it with the
        // processed response.
        myInfoForQuiz.value = VMResult.Progress
        val context = Dispatchers.Main
        val handler = object:CoroutineExceptionHandler {
            // Returning CoroutineExceptionHandler.Key lets the launched job route failures here,
            // so myInfoForQuiz gets an error state instead of staying at Progress.
            override val key: CoroutineContext.Key<*> get() = CoroutineExceptionHandler.Key
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                ErrorReporter.report(exception, myInfoForQuiz)
            }
        }
        viewModelScope.launch(context+handler) {
            myInfoForQuiz.value = responseProcess(this@MainVoteTabViewModel, Comm.svc.getUserIdolSync())
        }
    }
}
