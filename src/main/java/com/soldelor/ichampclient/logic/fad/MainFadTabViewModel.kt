/*
 * Loads the user's idol info for the quiz screen and publishes it through a VMResult LiveData. The
 * LiveData first gets Progress, then either the value built by responseProcess or whatever
 * handleError posts when the request throws.
 */
package com.soldelor.ichampclient.logic.fad

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.user.UserMyIdolInfo
import com.soldelor.ichampclient.ext.responseProcess
import com.soldelor.ichampclient.net.Comm

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import quizchamp1.handleError

class MainFadTabViewModel : ViewModel() {

    val myInfoForQuiz = MutableLiveData<VMResult<UserMyIdolInfo>>()

    fun getMyInfoForQuizChamp() {
        myInfoForQuiz.value = VMResult.Progress
        // The coroutine runs on Main so it can assign value directly. Any exception from the call
        // goes to handleError with this same LiveData, so observers still get a result instead of
        // a crash.
        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, e -> e.handleError(myInfoForQuiz) }) {
            myInfoForQuiz.value = this@MainFadTabViewModel.responseProcess(Comm.svc.getUserIdolSync())
        }
    }

}
