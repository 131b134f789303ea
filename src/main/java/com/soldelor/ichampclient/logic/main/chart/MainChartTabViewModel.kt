/*
 * Fetches five kinds of chart-tab data and publishes each as a VMResult in its own LiveData. Each
 * fetch sets Progress, then launches a viewModelScope coroutine on the main dispatcher that calls
 * Comm.svc and stores the responseProcess result. Each launch carries a matching exception handler
 * that reports failures to ErrorReporter with that same LiveData.
 */
package com.soldelor.ichampclient.logic.main.chart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.soldelor.ichampclient.dao.rank.RankCertificate
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.chart.ChartChamp
import com.soldelor.ichampclient.data.chart.ChartDaily
import com.soldelor.ichampclient.data.chart.ChartMonthly
import com.soldelor.ichampclient.data.chart.RankBonusInfo
import com.soldelor.ichampclient.ext.responseProcess
import com.soldelor.ichampclient.net.Comm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainChartTabViewModel: ViewModel() {
    private val chartDaily : MutableLiveData<VMResult<ChartDaily>> = MutableLiveData()
    fun getChartDaily() = chartDaily
    fun getChartDaily(isFill: Boolean) {
        // This is set synchronously before launching, so Progress is visible before the request
        // starts; assigning value this way needs the main thread.
        chartDaily.value = VMResult.Progress
        // The main dispatcher keeps the later assignment on the main thread. Calling again starts
        // another coroutine, and whichever finishes last sets the value.
        viewModelScope.launch(
            Dispatchers.Main + ChartDailyExceptionHandler(
                this
            )
        ) {
            // The service takes the flag as text: true sends "Y" and false sends "N".
            val fill = if (isFill) "Y" else "N"
            val response = Comm.svc.getchartDailySync(fill)
            chartDaily.value = responseProcess(response)
        }
    }

    private val chartMonthly : MutableLiveData<VMResult<ChartMonthly>> = MutableLiveData()
    fun getChartMonthly() = chartMonthly
    fun fetchChartMonthly() {
        chartMonthly.value = VMResult.Progress
        viewModelScope.launch(
            Dispatchers.Main + ChartMonthlyExceptionHandler(
                this
            )
        ) {
            val response = Comm.svc.getChartMonthlySync()
            chartMonthly.value = responseProcess(response)
        }
    }

    private val chartChamp : MutableLiveData<VMResult<ChartChamp>> = MutableLiveData()
    fun getChartChamp() = chartChamp
    /**
     * champId defaults to null, but a bare getChartChamp() call resolves to the getter above.
     * Callers who want the default must pass null explicitly.
     */
    fun getChartChamp(champId: String? = null) {
        chartChamp.value = VMResult.Progress
        viewModelScope.launch(
            Dispatchers.Main + ChartChampExceptionHandler(
                this
            )
        ) {
            val response = Comm.svc.getChartChampSync(champId)
            chartChamp.value = responseProcess(response)
        }
    }

    //랭킹보상금 상태
    private val rankingBonusInfo : MutableLiveData<VMResult<RankBonusInfo>> = MutableLiveData()
    fun getRankingBonusInfo() = rankingBonusInfo
    /**
     * The fetch is named getRankBonusInfo while its getter is getRankingBonusInfo, and
     * RankBonusInfoExceptionHandler reads that getter.
     */
    fun getRankBonusInfo(rankId: Long) {
        rankingBonusInfo.value = VMResult.Progress
        viewModelScope.launch(
            Dispatchers.Main + RankBonusInfoExceptionHandler(
                this
            )
        ) {
            val response = Comm.svc.getRankBonusInfoSync(rankId)
            rankingBonusInfo.value = responseProcess(response)
        }
    }

    //인증서 상태
    private val rankCertificate : MutableLiveData<VMResult<RankCertificate>> = MutableLiveData()
    fun getRankCertificate() = rankCertificate
    fun getRankCertificate(rankId: Long) {
        rankCertificate.value = VMResult.Progress
        viewModelScope.launch(
            Dispatchers.Main + RankCertificateExceptionHandler(
                this
            )
        ) {
            val response = Comm.svc.getRankCertificateSync(rankId)
            rankCertificate.value = responseProcess(response)
        }
    }
}
