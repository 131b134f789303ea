/*
 * Runs the service check request and publishes its state through liveData. Progress is set at
 * once, then a coroutine on the main dispatcher stores the response as a VMResult built by
 * responseProcess. Any exception thrown in that coroutine reaches the handler and is passed, along
 * with liveData, to ErrorReporter.postFailure instead of crashing the app.
 */
package com.soldelor.ichampclient.logic.sample

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldelor.ichampclient.data.app.ServiceCheck
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.ext.responseProcess
import com.soldelor.ichampclient.net.Comm
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import quizchamp1.ErrorReporter

class SampleViewModel : ViewModel() {

    val liveData = MutableLiveData<VMResult<ServiceCheck>>()

    fun getLiveData() {
        liveData.value = VMResult.Progress

        viewModelScope.launch(
            context = Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
                ErrorReporter.postFailure(throwable, liveData)
            }
        ) {
            val response = Comm.svc.getServiceCheckSync()
            liveData.value = responseProcess(this@SampleViewModel, response)
        }
    }
}
