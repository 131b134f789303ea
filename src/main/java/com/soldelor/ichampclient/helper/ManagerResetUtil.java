package com.soldelor.ichampclient.helper;

import com.soldelor.ichampclient.libs.CallbackManager;
import com.soldelor.ichampclient.util.AdTargetManager;

/**
 * Clears what the in-memory managers kept from an earlier run, when the app starts over from
 * the intro: waiting result callbacks and the ad target.
 */
public class ManagerResetUtil {

    public static void requestManagerReset() {
        // Waiting callbacks and listeners are dropped without being run, so none of them gets
        // onFail or onComplete.
        CallbackManager.getInstance().clear();
        AdTargetManager.getInstance().setMyBiasId(0);
    }
}
