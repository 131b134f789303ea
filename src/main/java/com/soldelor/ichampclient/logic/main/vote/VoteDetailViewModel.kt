/*
 * Loads one vote's details and submits a vote, publishing each request's state through its own
 * LiveData. Each call first sets Progress, then launches a main-thread coroutine in viewModelScope
 * that passes the service response through responseProcess and stores the resulting VMResult.
 * Exceptions go to ErrorReporter instead of crashing the app.
 */
package com.soldelor.ichampclient.logic.main.vote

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

import quizchamp1.ErrorReporter

class VoteDetailViewModel : ViewModel() {
    val voteDetailInfo = MutableLiveData<VMResult<VoteDetailResult>>()

    val joinVoteResult = MutableLiveData<VMResult<VoteAnswer>>()

    fun getVoteDetail(voteId: String): Unit = with(voteDetailInfo) {
        value = VMResult.Progress

        // Inside with, this is the LiveData, so it is what gets passed to ErrorReporter; the scope
        // is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, err -> ErrorReporter.reportError(err, this) }) {
            val response = responseProcess(Comm.svc.getVoteDetailSync(voteId))
            value = response
        }
    }

    /**
     * times defaults to 1 and is sent unchanged with ansId in the join-vote request.
     */
    fun postVote(ansId: String, times: Int = 1): Unit = with(joinVoteResult) {
        value = VMResult.Progress

        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, err -> ErrorReporter.reportError(err, this) }) {
            val response = responseProcess(Comm.svc.postJoinVoteSync(ansId, times))
            value = response
        }
    }
}
