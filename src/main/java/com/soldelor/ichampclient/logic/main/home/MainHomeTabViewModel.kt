/*
 * Loads the signed-in user's idol info for the home tab and publishes it through one VMResult
 * LiveData. Progress is posted first, then a main-dispatcher coroutine in viewModelScope stores
 * whatever responseProcess returns, and any exception the job throws is passed to ErrorReporter
 * together with the same LiveData.
 */
package com.soldelor.ichampclient.logic.main.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.user.UserMyIdolInfo
import com.soldelor.ichampclient.ext.responseProcess
import com.soldelor.ichampclient.net.Comm
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import quizchamp1.ErrorReporter

class MainHomeTabViewModel : ViewModel(){

    val myInfoForChamsimAdd = MutableLiveData<VMResult<UserMyIdolInfo>>()

    fun getMyInfoForChamsimAdd() {
        // Progress is set before the launch, so observers see it ahead of any outcome; this setter
        // must be called on the main thread.
        myInfoForChamsimAdd.value = VMResult.Progress
        val context = Dispatchers.Main
        val handler = object:CoroutineExceptionHandler {
            // The key must be CoroutineExceptionHandler.Key, or the coroutine machinery will not
            // find this handler in the context when the job fails.
            override val key: CoroutineContext.Key<*> get() = CoroutineExceptionHandler.Key
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                ErrorReporter.report(exception, myInfoForChamsimAdd)
            }
        }
        // Running on Dispatchers.Main keeps the later value assignment on the main thread, and
        // viewModelScope cancels the job once the view model is cleared.
        viewModelScope.launch(context+handler) {
            myInfoForChamsimAdd.value = responseProcess(this@MainHomeTabViewModel, Comm.svc.getUserIdolSync())
        }
    }
}
