/*
 * Sends a nickname to the server through Comm and publishes the outcome on the single profile
 * LiveData.
 */
package com.soldelor.ichampclient.logic.dlg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soldelor.ichampclient.data.app.VMResultOld
import com.soldelor.ichampclient.net.Comm
import okhttp3.RequestBody

class NicknameSettingViewModel : ViewModel() {
    val profile: MutableLiveData<VMResultOld<Boolean>> = MutableLiveData()

    fun postProfile(nickname: RequestBody) {
        // An empty result is published first, before the reply arrives.
        profile.value = VMResultOld()
        Comm.req(Comm.svc.postProfile(nickname)) { e: Throwable?, b: Boolean? ->
            if (b != null) {
                profile.value = VMResultOld(b)
            } else {
                profile.value = VMResultOld(e)
            }
        }
    }

}
