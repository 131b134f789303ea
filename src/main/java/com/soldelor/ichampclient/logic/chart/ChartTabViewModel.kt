/*
 * Fetches chart, ranking-bonus, rank-certificate and user-idol data and exposes each result
 * through its own LiveData. Every fetch method follows the same path: it sets its LiveData to
 * VMResult.Progress, launches a coroutine in viewModelScope on the main dispatcher, calls
 * Comm.svc, and stores what responseProcess returns. A failure inside the coroutine goes to
 * ViewModelStoreHelper.handleError along with the same LiveData. Each LiveData is written only by
 * its own method, so a repeated call starts another request, and the one that finishes last sets
 * the final value.
 */
package com.soldelor.ichampclient.logic.chart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldelor.ichampclient.dao.rank.RankCertificate
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.chart.ChartChamp
import com.soldelor.ichampclient.data.chart.ChartDaily
import com.soldelor.ichampclient.data.chart.ChartMonthly
import com.soldelor.ichampclient.data.chart.RankBonusInfo
import com.soldelor.ichampclient.data.user.UserMyIdolInfo
import com.soldelor.ichampclient.ext.responseProcess
import com.soldelor.ichampclient.net.Comm
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import quizchamp1.ViewModelStoreHelper

class ChartTabViewModel : ViewModel() {

    val chartDaily = MutableLiveData<VMResult<ChartDaily>>()
    val chartMonthly = MutableLiveData<VMResult<ChartMonthly>>()
    val chartChamp = MutableLiveData<VMResult<ChartChamp>>()
    val rankingBonusInfo = MutableLiveData<VMResult<RankBonusInfo>>()
    val rankCertificate = MutableLiveData<VMResult<RankCertificate>>()
    val myInfoForQuiz = MutableLiveData<VMResult<UserMyIdolInfo>>()


    fun getChartDaily(isOn: Boolean) {
        // Progress is set through value before the launch, so callers must be on the main thread,
        // as LiveData.setValue requires.
        chartDaily.value = VMResult.Progress
        // The handler catches exceptions that escape the request or responseProcess and hands them
        // to handleError with chartDaily, so the error is not left uncaught in the coroutine.
        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, error ->
            ViewModelStoreHelper.handleError(error, chartDaily)
        }) {
            // The flag goes to the service as text: true sends "Y" and false sends "N".
            val isOnYn = if (isOn) "Y" else "N"
            chartDaily.value= responseProcess(Comm.svc.getchartDailySync(isOnYn))
        }
    }

    fun getChartMonthly() {
        chartMonthly.value = VMResult.Progress
        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, error ->
            ViewModelStoreHelper.handleError(error, chartMonthly)
        }) {
            chartMonthly.value= responseProcess(Comm.svc.getChartMonthlySync())
        }
    }

    /**
     * With the default null, chartType is still passed to getChartChampSync as is.
     */
    fun getChartChamp(chartType: String? = null) {
        chartChamp.value = VMResult.Progress
        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, error ->
            ViewModelStoreHelper.handleError(error, chartChamp)
        }) {
            chartChamp.value= responseProcess(Comm.svc.getChartChampSync(chartType))
        }
    }


    fun getRankBonusInfo(rankId: Long) {
        rankingBonusInfo.value = VMResult.Progress
        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, error ->
            ViewModelStoreHelper.handleError(error, rankingBonusInfo)
        }) {
            rankingBonusInfo.value= responseProcess(Comm.svc.getRankBonusInfoSync(rankId))
        }
    }

    fun getRankCertificate(rankId: Long) {
        rankCertificate.value = VMResult.Progress
        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, error ->
            ViewModelStoreHelper.handleError(error, rankCertificate)
        }) {
            rankCertificate.value= responseProcess(Comm.svc.getRankCertificateSync(rankId))
        }
    }


    /**
     * The result comes from getUserIdolSync and is stored in myInfoForQuiz.
     */
    fun getMyInfoForQuizChamp() {
        myInfoForQuiz.value = VMResult.Progress
        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, error ->
            ViewModelStoreHelper.handleError(error, myInfoForQuiz)
        }) {
            myInfoForQuiz.value= responseProcess(Comm.svc.getUserIdolSync())
        }
    }



}
