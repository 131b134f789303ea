/*
 * Three LiveData streams each report one push-notification request: the stream is set to Progress
 * first, then to whatever responseProcess makes of the server response, inside viewModelScope on
 * the main dispatcher. A failure thrown in the coroutine goes to a CoroutineExceptionHandler that
 * passes the throwable and that same LiveData to ErrorReporter.postError, so each stream carries
 * its own errors. patchAll reads the full setting, and the two patch methods send only the fields
 * given, passing null for the rest.
 */
package com.soldelor.ichampclient.logic.my

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.misc.PushSetting
import com.soldelor.ichampclient.ext.responseProcess
import com.soldelor.ichampclient.net.Comm
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import quizchamp1.ErrorReporter

class NotificationSettingViewModel : ViewModel() {

    val pushAll = MutableLiveData<VMResult<PushSetting>>()
    val pushOne = MutableLiveData<VMResult<Boolean>>()
    val pushMarkettingNight = MutableLiveData<VMResult<Boolean>>()

    fun patchOneItem(pushService:Boolean?=null,pushChamsim:Boolean?=null,pushAs:Boolean?=null,pushNight:Boolean?=null){
        // Progress is set before the launch, so observers see it even if the request fails at
        // once.
        pushOne.value = VMResult.Progress
        // A new handler is bound to pushOne on each call, so a failure here is reported only on
        // this stream.
        val handler = CoroutineExceptionHandler { context, throwable ->
            ErrorReporter.postError(throwable,pushOne)
        }
        viewModelScope.launch(Dispatchers.Main + handler){
            val res = Comm.svc.patchPushSetSync(pushService,pushChamsim,pushAs,pushNight)
            pushOne.value = responseProcess(res)
        }
    }

    fun patchPushMarkettingNight(marketting:Boolean?=null,night:Boolean?=null){
        pushMarkettingNight.value = VMResult.Progress
        val handler = CoroutineExceptionHandler { context, throwable ->
            ErrorReporter.postError(throwable,pushMarkettingNight)
        }
        viewModelScope.launch(Dispatchers.Main + handler) {
            // Marketing and night go in the third and fourth arguments, as in patchOneItem.
            val res = Comm.svc.patchPushSetSync(null,null,marketting,night)
            // The result replaces Progress, and a later call overwrites it.
            pushMarkettingNight.value = responseProcess(res)
        }
    }


    fun patchAll() {
        pushAll.value = VMResult.Progress
        val handler = CoroutineExceptionHandler { context, throwable ->
            ErrorReporter.postError(throwable,pushAll)
        }
        viewModelScope.launch(Dispatchers.Main + handler){
            val res = Comm.svc.getPushSetSync()
            // Here the result carries the whole PushSetting, not just a Boolean.
            pushAll.value = responseProcess(res)
        }
    }
}
