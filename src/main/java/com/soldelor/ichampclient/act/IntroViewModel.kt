/*
 * Runs a server service check and publishes its state through LiveData: Progress first, then Suc
 * with the value, while any thrown error goes to report with the same LiveData.
 */
package com.soldelor.ichampclient.act

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldelor.ichampclient.data.app.ServiceCheck
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.exception.ApiFailException
import com.soldelor.ichampclient.exception.ServerException
import com.soldelor.ichampclient.net.Comm
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import quizchamp1.report

class IntroViewModel : ViewModel() {
    val serviceCheck = MutableLiveData<VMResult<ServiceCheck>>()

    /**
     * 서버 상태검사
     */
    fun loadServiceCheck() {
        // Set before launching, so observers see Progress ahead of any result.
        serviceCheck.value = VMResult.Progress
        // Main is required because LiveData value is set directly inside this coroutine.
        viewModelScope.launch(Dispatchers.Main + object : CoroutineExceptionHandler,
            AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.report(serviceCheck)
            }
        }) {
            Comm.svc.getServiceCheckSync().let {
                // A non-successful HTTP status becomes ServerException carrying the raw response.
                if (!it.isSuccessful) throw ServerException(it.raw())
                else {
                    // A null body or value becomes ApiFailException, so the !! on the next line
                    // cannot throw.
                    it.body()?.value ?: throw ApiFailException(it.body()?.error, it.raw())
                    serviceCheck.value = VMResult.Suc(it.body()!!.value!!)
                }
            }
        }
    }
}
