/*
 * Requests a login token from mbclive/token and publishes the player page URL built from it, which
 * the screen observes through url.
 */
package com.soldelor.ichampclient.player

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soldelor.ichampclient.data.mbclive.LoginTokenForKPopMap
import com.soldelor.ichampclient.mbclive.Api
import com.soldelor.ichampclient.request.Callback
import com.soldelor.ichampclient.request.RequestExecute
import com.soldelor.ichampclient.util.ServerUtils

/** The MBC LIVE player page's address: the server's page, with the member's login token for it. */
class MbcLivePlayerViewModel(app: Application) : AndroidViewModel(app) {
    private val page = MutableLiveData<String>()
    val url: LiveData<String> get() = page

    /**
     * Each call starts a new request.
     */
    fun init() {
        RequestExecute.onRequestCallback(getApplication(), Api("POST", "mbclive/token"), object : Callback<LoginTokenForKPopMap>() {
            override fun onSuccess(result: LoginTokenForKPopMap?) {
                // Runs on the main thread, so value can be set directly. The token is URL-encoded,
                // and after a failed request url gets no value.
                page.value = ServerUtils.getServerUrl() + "web/mbclive/player?token=" + Uri.encode(result?.token.orEmpty())
            }
        })
    }
}
