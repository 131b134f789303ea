/*
 * Holds three LiveData results for the shop's game tab and fills each one from a network call made
 * through Comm.req. Every request first sets its LiveData to an argument-less VMResultOld, then
 * replaces it with the response body, or with the error passed as t when that body is null. The
 * three calls share no state, so each field reflects only its own request.
 */
package com.soldelor.ichampclient.logic.shop.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.soldelor.ichampclient.dao.member.ExchangeToken
import com.soldelor.ichampclient.data.app.Success
import com.soldelor.ichampclient.data.app.VMResultOld
import com.soldelor.ichampclient.data.shop.ShopGameList
import com.soldelor.ichampclient.net.Comm

class ShopTabGameViewModel : ViewModel() {

    val shopGameList = MutableLiveData<VMResultOld<ShopGameList>>()
    val checkGameEnableResult = MutableLiveData<VMResultOld<Success>>()
    val exchangeTokenResult = MutableLiveData<VMResultOld<ExchangeToken>>()

    //게임 가능 오부 체크
    fun checkGameEnable(id: Long) {
        checkGameEnableResult.value = VMResultOld()
        Comm.req(Comm.svc.checkGameEnable(id)) { t, it ->
            if (it != null) {
                checkGameEnableResult.value = VMResultOld(it)
            } else {
                checkGameEnableResult.value = VMResultOld(t)
            }
        }
    }

    //게임 대상 리스트
    fun getGameList() {
        shopGameList.value = VMResultOld()
        Comm.req(Comm.svc.getGameList()) { t, it ->
            if (it != null) {
                shopGameList.value = VMResultOld(it)
            } else {
                shopGameList.value = VMResultOld(t)
            }
        }
    }

    fun postGetExchangeToken(deviceId: String) {
        exchangeTokenResult.value = VMResultOld()
        // The exchange token is always requested with the fixed string movi alongside the caller's
        // device id.
        Comm.req(Comm.svc.postGetExchangeToken("movi", deviceId)) { t, it ->
            if (it != null) {
                exchangeTokenResult.value = VMResultOld(it)
            } else {
                exchangeTokenResult.value = VMResultOld(t)
            }
        }
    }
}
