/*
 * A screen calls refresh to send a GET for mbclive/bridge through RequestExecute, named by an Api.
 * The answer is split over two LiveData streams, the config on one and any failure on the other,
 * and the screen observes both through the read-only getters.
 */
package com.soldelor.ichampclient.mbclive

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soldelor.ichampclient.data.mbclive.MbcLiveConfig
import com.soldelor.ichampclient.request.Callback
import com.soldelor.ichampclient.request.RequestExecute
import com.soldelor.ichampclient.request.RequestUrl

/** The MBC LIVE bridge page's settings, asked of the server on each refresh. */
class BridgeViewModel(app: Application) : AndroidViewModel(app) {
    private val bridge = MutableLiveData<MbcLiveConfig>()
    private val error = MutableLiveData<Throwable>()
    val bridgeLiveData: LiveData<MbcLiveConfig> get() = bridge
    val errorLiveData: LiveData<Throwable> get() = error

    fun refresh() {
        RequestExecute.onRequestCallback(getApplication(), Api("GET", "mbclive/bridge"), object : Callback<MbcLiveConfig>() {
            // A success with a null body goes to errorLiveData as a NullPointerException, so
            // bridgeLiveData only ever carries a non-null config.
            override fun onSuccess(result: MbcLiveConfig?) { if (result != null) bridge.value = result else error.value = NullPointerException() }
            override fun onFail(t: Throwable?) { error.value = t }
        })
    }
}

/** An endpoint of the MBC LIVE pages on the app's server. */
class Api(private val method: String, private val path: String) : RequestUrl {
    override fun getMethod() = method
    override fun getPath() = path
}
