/*
 * Runs two network calls for adding a chamsim to a rank and publishes each call's state through
 * its own LiveData. Each call first sets its LiveData to Progress. It then launches on the main
 * dispatcher in viewModelScope, so the work is cancelled when the ViewModel is cleared. A thrown
 * exception is passed by the handler to postFailure for that same LiveData; otherwise
 * responseProcess turns the response into the final value.
 */
package com.soldelor.ichampclient.logic.chart.dlg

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
import quizchamp1.ViewModelStoreHelper

class RankChamsimAddViewModel : ViewModel() {
    val chamsimAddInfo = MutableLiveData<VMResult<ChamsimAddInfo>>()
    val chamsimAdd = MutableLiveData<VMResult<RankChamsimAddResult>>()

    fun postChamsimAdd(rankId: Long, chamsimId: Long) {
        // This is set before launching, so observers see Progress before any result or failure
        // reaches the same LiveData.
        chamsimAdd.value = VMResult.Progress
        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler{_,ex-> ViewModelStoreHelper.postFailure(ex,chamsimAdd ) }) {
            val response = Comm.svc.postRankChamsimSync(rankId = rankId, chamsimId = chamsimId)

            chamsimAdd.value = responseProcess(response)
        }
    }

    fun getChamsimAddInfo(rankId: Long) {
        chamsimAddInfo.value = VMResult.Progress
        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler{_,ex-> ViewModelStoreHelper.postFailure(ex,chamsimAddInfo ) }) {
            val response = Comm.svc.getRankChamsimAddInfoSync(rankId = rankId)

            chamsimAddInfo.value = responseProcess(response)
        }
    }
}
