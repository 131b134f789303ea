/*
 * Leaves instance ID token refreshes to the superclass. A static helper starts a GcmTokenCheckTask
 * with the caller's context and callback and a fixed value of 30000 (1000*30).
 */
package com.soldelor.ichampclient.service;

import android.content.Context;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.soldelor.ichampclient.util.Logger;
import com.soldelor.ichampclient.request.Callback;

public class IInstanceIDListenerService extends InstanceIDListenerService {

    static Logger logger;

    static {
        logger = Logger.getLogger(IInstanceIDListenerService.class);
    }

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
    }

    public static void checkWithRegisterGcmToken(Context context
            , Callback<Boolean> callback) {
        GcmTokenCheckTask task = new GcmTokenCheckTask(1000*30, callback);
        task.execute(context);
    }
}
