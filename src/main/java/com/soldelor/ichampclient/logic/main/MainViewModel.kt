/*
 * Runs one service-check request and publishes its state through one LiveData. A caller invokes
 * fetchServiceCheck and observes serviceCheck, which first becomes Progress and later holds the
 * processed response. On failure, the exception is passed to ErrorReporter together with that same
 * LiveData.
 */
package com.soldelor.ichampclient.logic.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.soldelor.ichampclient.data.app.ServiceCheck
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.ext.responseProcess
import com.soldelor.ichampclient.net.Comm

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import quizchamp1.ErrorReporter

class MainViewModel : ViewModel() {
    val serviceCheck = MutableLiveData<VMResult<ServiceCheck>>()

    fun fetchServiceCheck() {
        // Progress is set before the launch, so observers see it ahead of any result. This uses
        // setValue, so the caller must be on the main thread.
        serviceCheck.value = VMResult.Progress
        // The Main dispatcher lets the body assign value directly. The handler receives any
        // uncaught exception from this coroutine, which viewModelScope cancels when the ViewModel
        // is cleared.
        viewModelScope.launch(Dispatchers.Main + object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                ErrorReporter.report(exception, serviceCheck)
            }
        }) {
            // responseProcess turns the raw service response into the VMResult that observers
            // receive.
            serviceCheck.value = responseProcess(Comm.svc.getServiceCheckSync())
        }
    }
}
