/*
 * Fetches awards data through Comm.svc into two LiveData holders that the UI can observe. Each
 * loader first sets its holder to Progress. It then launches a main-thread coroutine that stores
 * responseProcess's result for that response. Any exception is passed, together with the same
 * holder, to ErrorReporter.postError.
 */
package com.soldelor.ichampclient.logic.awards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.awards.AwardsInfo
import com.soldelor.ichampclient.data.awards.AwardsListInfo
import com.soldelor.ichampclient.ext.responseProcess
import com.soldelor.ichampclient.net.Comm
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import quizchamp1.ErrorReporter

class AwardsInfoViewModel : ViewModel() {

    // The property getter and the loader function share the JVM name getAwardsInfo()
    @Suppress("CONFLICTING_JVM_DECLARATIONS")
    val awardsInfo = MutableLiveData<VMResult<AwardsInfo>>()
    @Suppress("CONFLICTING_JVM_DECLARATIONS")
    fun getAwardsInfo() {
        // Assigning value directly requires the caller to be on the main thread; otherwise
        // LiveData throws.
        awardsInfo.value = VMResult.Progress
        // Dispatchers.Main keeps the later value assignment on the main thread. The handler
        // catches failures from both the service call and responseProcess.
        viewModelScope.launch(Dispatchers.Main +
                CoroutineExceptionHandler { _, exception ->
                    ErrorReporter.postError(exception, awardsInfo)
                }) {
            // Any call that launches while another is still running is not cancelled, so whichever
            // response finishes last overwrites the holder.
            awardsInfo.value = responseProcess(Comm.svc.getAwardsInfo())
        }
    }

    val awardsListInfo = MutableLiveData<VMResult<AwardsListInfo>>()
    fun getAwardsListInfo(id: String) {
        // This uses the same Progress-then-result sequence as getAwardsInfo, but with its own
        // separate holder and error route.
        awardsListInfo.value = VMResult.Progress
        viewModelScope.launch(Dispatchers.Main +
                CoroutineExceptionHandler { _, exception ->
                    ErrorReporter.postError(exception, awardsListInfo)
                }) {
            awardsListInfo.value = responseProcess(Comm.svc.getAwardsListInfo(id))
        }
    }
}
