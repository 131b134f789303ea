/*
 * Initializes the Adiscope SDK at most once successfully per process, then runs the caller's
 * action. The first call initializes with the environment id and key. Later calls skip straight to
 * the listener.
 */
package com.soldelor.ichampclient.util2

import android.app.Activity
import com.fendabex.adiscope.AdiscopeSdk
import com.soldelor.ichampclient.libs.StoreManager

class AdiscopeUtil {
    companion object {
        private var initialize = false
        @JvmStatic
        fun initAndAction(act: Activity, listener: () -> Unit){
            if(!initialize){
                AdiscopeSdk.initialize(
                    act,
                    EnvironmentUtil.getAdiscopeId(),
                    EnvironmentUtil.getAdiscopeSdkKey()
                ) { isSuccess ->
                    if (isSuccess) initialize = true
                     // Runs on both success and failure, so a failed start still sets the child
                     // option and the listener still fires; initialize stays false and the next
                     // call tries again.
                     AdiscopeSdk.getOptionSetterInstance(act).apply {
                        setChildYN(StoreManager.getChildYn())
                     }
                    listener()
                }
            }else{
                listener()
            }
        }
    }
}
