package com.soldelor.ichampclient.service;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.soldelor.ichampclient.request.Callback;

import java.util.concurrent.TimeUnit;

/**
 * Gets the device's push token within the timeout and registers it with the server when it is new
 * (IFirebaseMessagingService); the callback learns whether a token was had.
 */
public class GcmTokenCheckTask extends AsyncTask<Context, Void, Boolean> {
    private final int timeoutMs;
    private final Callback<Boolean> callback;
    private String token;

    public GcmTokenCheckTask(int timeoutMs, Callback<Boolean> callback) {
        this.timeoutMs = timeoutMs;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Context... contexts) {
        try {
            // Tasks.await may not run on the main thread, hence the background task. It blocks for
            // at most timeoutMs. A timeout, a failure or an interrupt all give false.
            token = Tasks.await(FirebaseMessaging.getInstance().getToken(), timeoutMs, TimeUnit.MILLISECONDS);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean registered) {
        if (registered) IFirebaseMessagingService.registerFcmToken(token);
        // Only onSuccess is called, never onPrepare or onComplete. false means no token was had.
        if (callback != null) callback.onSuccess(registered);
    }
}
