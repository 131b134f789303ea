/*
 * Wraps three push-token requests (a fetch, a patch and a put), each with its own LiveData so
 * their states never overwrite one another. Every method sets its LiveData to Progress and
 * launches a main-thread coroutine in viewModelScope. The coroutine stores the processed response
 * in that LiveData, and any uncaught exception goes to ErrorReporter with that LiveData. Calls are
 * independent, so repeated calls can overlap and the last to finish sets the value.
 */
package com.soldelor.ichampclient.logic.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.misc.ServerPushToken
import com.soldelor.ichampclient.ext.responseProcess
import com.soldelor.ichampclient.net.Comm

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import quizchamp1.ErrorReporter

class PushTokenViewModel : ViewModel() {
    /**
     * This shares its name with the getPushToken method. Kotlin allows that because properties and
     * functions are resolved separately.
     */
    val getPushToken = MutableLiveData<VMResult<ServerPushToken>>()
    /**
     * Put and patch report only a Boolean outcome rather than a token object.
     */
    val putPushToken = MutableLiveData<VMResult<Boolean>>()
    val patchPushToken = MutableLiveData<VMResult<Boolean>>()

    fun getPushToken() {
        getPushToken.value = VMResult.Progress
        // The handler is tied to getPushToken, so a failure here is reported against this LiveData
        // only.
        viewModelScope.launch(Dispatchers.Main + object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                ErrorReporter.report(exception, getPushToken)
            }
        }) {
            getPushToken.value = responseProcess(Comm.svc.getPushTokenSync())
        }
    }

    /**
     * Sends the given token through patchPushTokenSync. The outcome appears only in
     * patchPushToken.
     */
    fun patchPushToken(pushToken: String) {
        patchPushToken.value = VMResult.Progress
        viewModelScope.launch(Dispatchers.Main + object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                ErrorReporter.report(exception, patchPushToken)
            }
        }) {
            patchPushToken.value = responseProcess(Comm.svc.patchPushTokenSync(pushToken))
        }
    }

    /**
     * Follows the same flow as patchPushToken, but calls putPushTokenSync and reports into
     * putPushToken.
     */
    fun putPushToken(pushToken: String) {
        putPushToken.value = VMResult.Progress
        viewModelScope.launch(Dispatchers.Main + object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                ErrorReporter.report(exception, putPushToken)
            }
        }) {
            putPushToken.value = responseProcess(Comm.svc.putPushTokenSync(pushToken))
        }
    }
}
