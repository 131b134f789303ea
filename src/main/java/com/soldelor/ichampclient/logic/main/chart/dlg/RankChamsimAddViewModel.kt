/*
 * Holds request state for adding a rank entry and for loading the information shown before it.
 * Each public method first posts Progress to its LiveData, then launches a main-thread coroutine
 * in viewModelScope. responseProcess turns the service response into the final VMResult. Any
 * exception is passed to ErrorReporter together with that same LiveData, so observers get every
 * outcome from one stream.
 */
package com.soldelor.ichampclient.logic.main.chart.dlg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.chart.ChamsimAddInfo
import com.soldelor.ichampclient.data.chart.RankChamsimAddResult
import com.soldelor.ichampclient.ext.responseProcess
import com.soldelor.ichampclient.net.Comm
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import quizchamp1.ErrorReporter

class RankChamsimAddViewModel : ViewModel() {
    val chamsimAddInfo = MutableLiveData<VMResult<ChamsimAddInfo>>()
    val chamsimAdd = MutableLiveData<VMResult<RankChamsimAddResult>>()

    fun postChamsimAdd(joinId: Long, rankId: Long) {
        // Set before the launch so observers can show loading immediately.
        chamsimAdd.value = VMResult.Progress

        // Routes failures into chamsimAdd rather than leaving it stuck at Progress.
        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, exception ->
            ErrorReporter.handleError(exception, chamsimAdd)
        }) {
            chamsimAdd.value = responseProcess(Comm.svc.postRankChamsimSync(joinId, rankId))
        }
    }

    fun getChamsimAddInfo(rankId: Long) {
        chamsimAddInfo.value = VMResult.Progress

        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, exception ->
            ErrorReporter.handleError(exception, chamsimAddInfo)
        }) {
            // Repeated calls each overwrite the same LiveData, so observers see only the most
            // recent result.
            chamsimAddInfo.value = responseProcess(Comm.svc.getRankChamsimAddInfoSync(rankId))
        }
    }

}
