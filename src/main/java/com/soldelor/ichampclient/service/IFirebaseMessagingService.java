/*
 * Receives Firebase Cloud Messaging data messages, turns each usable one into a system
 * notification, and keeps the device's FCM token registered with the server. A data payload goes
 * from onMessageReceived(RemoteMessage) into a JSON object, then into a PushContainer, then
 * through sendNotification, which builds the notification and gets its tap target from
 * generatePendingIntent. Token paths from Firebase callbacks and public callers all end in
 * sendFcmToken. sendFcmToken compares the token with the one stored under KEY_PUSH_TOKEN in
 * StoreManager to skip repeat registrations.
 */
package com.soldelor.ichampclient.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.PushContainer;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.libs.GsonManager;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.libs.StoreManager;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Store key of the last token the server accepted; it is written only in the registration
     * success callback.
     */
    public static final String KEY_PUSH_TOKEN = "fcm_push_token";

    /**
     * Asks Firebase for the current token asynchronously; handleTokenTask forwards it only when
     * the task succeeded, so a failed fetch is dropped without a retry.
     */
    public static void checkWithRegisterFcmToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(IFirebaseMessagingService::handleTokenTask);
    }

    /**
     * LINK pushes open their link with any app that handles ACTION_VIEW. Every other type
     * relaunches this app's launcher activity with the custom action and the push fields
     * serialized as JSON under the "extras" key.
     */
    private PendingIntent generatePendingIntent(final PushContainer container) throws JSONException {
        Intent intent;
        PendingIntent pendingIntent;
        if ("LINK".equals(container.getType())) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(container.getLink()));
            // Android 12 (S) and later require an explicit mutability flag on a PendingIntent, so
            // FLAG_IMMUTABLE is added there. Request code 0 with FLAG_UPDATE_CURRENT reuses one
            // PendingIntent and overwrites its data with the latest push.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            }
        } else {
            PackageManager packageManager = getApplication().getPackageManager();
            String packageName = getApplicationContext().getPackageName();
            intent = packageManager.getLaunchIntentForPackage(packageName);
            Extras extras = new Extras(container.getType(), container.getLink(), container.getVoteId(), container.getClipId(), container.getVodId(), container.getRankType(), container.getTabNum(), container.isNeedLogin(), container.getAdFandomId());
            // Item type and value are set only when non-empty, so blank strings leave the Extras
            // defaults in place.
            if (!TextUtils.isEmpty(container.getItemType())) extras.setItemType(container.getItemType());
            if (!TextUtils.isEmpty(container.getItemValue())) extras.setItemValue(container.getItemValue());
            intent.setAction("com.soldelor.ichampclient.push.normal");
            intent.putExtra("extras",GsonManager.getInstance().toJson(extras));
            // With SINGLE_TOP and CLEAR_TOP, a running instance of the launch activity receives
            // the intent and activities stacked above it are finished, instead of a new copy being
            // started.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }

        return pendingIntent;
    }

    /**
     * Returns null for an empty URL; otherwise it loads the image synchronously, so the caller
     * waits until ImageManager returns.
     */
    private Bitmap getNotificationImage(String url) {
        if (TextUtils.isEmpty(url))
            return null;
        return ImageManager.loadImageSync(url);
    }

    /**
     * Registration is skipped for an empty token or one equal to the stored token. The token is
     * saved only after the server reports success, so a failed request keeps the old stored value
     * and the same token is sent again on the next attempt.
     */
    private static void sendFcmToken(String token) {
        if(TextUtils.isEmpty(token)) {
            Logger.log("Fcm token empty");
            return;
        }

        String preToken = StoreManager.getInstance().getString(KEY_PUSH_TOKEN, null);
        if(token.equals(preToken)) {
            Logger.log("Fcm token already register");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);

        RequestExecute.onRequestCallback(null, RequestProcotols.PUSH_TOKEN_REGISTER, params, 30000, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Logger.log("PUSH_REGISTER success token: %s", token);
                StoreManager.getInstance().putString(KEY_PUSH_TOKEN, token);
            }

            @Override
            public void onFail(Throwable throwable) {
                Logger.log("PUSH_REGISTER fail token: %s", token);
            }
        });
    }

    /**
     * Builds the notification from the container's title, content, lights, priority and flag
     * options, then posts it under the package-name tag with id 0.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void sendNotification(final PushContainer push) throws JSONException {
        // The app name is used as the notification channel id, both for the builder and for the
        // channel created on Android 8 (O) and later.
        String packageName = getString(R.string.app_name);
        String name = getString(R.string.push_confirm_title);

        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, packageName);
        notificationBuilder.setSmallIcon(R.drawable.ic_push_icon);
        notificationBuilder.setContentTitle(push.getTitle());
        notificationBuilder.setContentText(push.getContent());
        notificationBuilder.setTicker(push.getTitle());
        notificationBuilder.setColor(ContextCompat.getColor(this, R.color.ruby_050));

        int defaults = push.getNotificationOptions();

        // True only when the DEFAULT_LIGHTS bit (4) is already set in the options. For options 6,
        // 6|4 = 6, so the custom light colour and on/off times are applied. For options 3, 3|4 = 7
        // ≠ 3, so they are skipped. The light array must hold at least three values.
        if((push.getNotificationOptions() | Notification.DEFAULT_LIGHTS)== push.getNotificationOptions()) {
            int[] light = push.getLight();
            if (light != null) {
                notificationBuilder.setLights(light[0], light[1], light[2]);
            }
        }
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setOngoing(push.isOnGoing());
        notificationBuilder.setAutoCancel(push.autoCancel());
        notificationBuilder.setOnlyAlertOnce(push.onlyAlertOnce());
        notificationBuilder.setPriority(push.getNotificationPriority());

        String tag = getPackageName();
        notificationBuilder.setContentIntent(generatePendingIntent(push));
        notificationBuilder.setDefaults(defaults);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling and re-posting with the same tag and id 0 means each new push replaces the
        // previous one, so at most one notification from this service is shown at a time.
        notificationManager.cancel(tag,0);
        // Channels are required from Android 8 (O); creating one with an id that already exists
        // does not add a second channel, so this runs on every push.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(packageName, name, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // A non-empty big image URL adds the expanded picture and uses the same bitmap as the
        // large icon.
        if(!TextUtils.isEmpty(push.getBigImageURL())){
            Bitmap bitmap =this.getNotificationImage(push.getBigImageURL());
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
            notificationBuilder.setLargeIcon(bitmap);

        }
        notificationManager.notify(tag,0, notificationBuilder.build());

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Logger.log("FCM From: " + remoteMessage.getFrom());
        if (remoteMessage.getNotification() != null) {
            Logger.log("FCM MessageBody: ", remoteMessage.getNotification().getBody());
        }
        // Only data payloads produce a notification; the notification part is only logged.
        if (remoteMessage.getData().size() > 0) {
            Logger.log("FCM MessageReceived: " + remoteMessage.getData().toString());

            try {
                Map<String,String> data = remoteMessage.getData();

                // Both fields must be JSON object strings. A missing or malformed one throws, is
                // logged below, and no notification is shown.
                String noti_contents = data.get("noti_contents");
                String extras = data.get("extras");

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("noti_contents",new JSONObject(noti_contents));
                jsonObject.put("extras",new JSONObject(extras));
                this.onMessageReceived(jsonObject);
            } catch (Exception e) {
                Logger.loge("FCM MessageReceivedError: ", e);
            }
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        Logger.log("fcm new token: " + token);
        // Registration is posted to the main looper rather than run on the thread that delivered
        // the new token.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                registerFcmToken(token);
            }
        });
    }

    /**
     * StoreManager is initialized with the application context before the container is built. When
     * push.available() is false, the message is dropped without a notification.
     */
    private void onMessageReceived(JSONObject jsonObject) throws Exception {
        Logger.log("onMessageReceived Fcm token ");
        StoreManager.getInstance().initialize(this.getApplicationContext());
        final PushContainer push = new PushContainer(this);
        push.setFCMMessage(jsonObject);
        if(!push.available()) return;
        this.sendNotification(push);
    }

    /**
     * The Task is raw, so its result is cast to String; an unsuccessful task is ignored.
     */
    public static void handleTokenTask(Task task) {
        if (task.isSuccessful()) {
            String token = (String) task.getResult();
            Logger.log("fcm token: " + token);
            sendFcmToken(token);
        }
    }

    /**
     * Public entry that goes through the same empty and already-registered checks as the other
     * token paths.
     */
    public static void registerFcmToken(String token) {
        sendFcmToken(token);
    }

}
