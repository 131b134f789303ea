package com.soldelor.ichampclient.mbclive

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soldelor.ichampclient.MainApp
import com.soldelor.ichampclient.request.Callback
import com.soldelor.ichampclient.request.RequestExecute
import com.soldelor.ichampclient.ui.mbclive.MbcLivePlayerActivity

/** Whether MBC LIVE is on air; when it is, the player page opens. */
class StatusViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Only live == "Y" counts as on air; any other value or null does not open the player.
     */
    data class Status(val live: String?)

    private val status = MutableLiveData<Status?>()
    val statusLiveData: LiveData<Status?> get() = status

    fun checkStatusLive() {
        RequestExecute.onRequestCallback(getApplication(), Api("GET", "mbclive/status"), object : Callback<Status>() {
            override fun onSuccess(result: Status?) {
                // Set before the player opens, so observers see the status either way.
                status.value = result
                // the app's current context: a view-model factory may hold on to an earlier Application
                if (result?.live == "Y") MainApp.mCtx.startActivity(
                    Intent(MainApp.mCtx, MbcLivePlayerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            // A failure clears the status to null, the same as a null result.
            override fun onFail(t: Throwable?) { status.value = null }
        })
    }
}
