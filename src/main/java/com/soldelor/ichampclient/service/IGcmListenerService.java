/*
 * Turns each incoming GCM push into a system notification. onMessageReceived parses the JSON under
 * the "message" key into a PushContainer. It stops if the pushAlarm preference is off or the
 * container reports it unavailable. Otherwise it sets text, default sound and vibration, lights
 * and priority from the container, filtered by the pushSound and pushVibrate preferences. A tap
 * opens the push link for LINK pushes and relaunches the app with the push fields attached for
 * every other type. buildNotificationView fills a custom layout, and the result replaces the
 * earlier notification under the same tag and id.
 */
package com.soldelor.ichampclient.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.google.android.gms.gcm.GcmListenerService;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.manager.PreferenceManager;
import com.soldelor.ichampclient.libs.GsonManager;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.util.Logger;
import com.soldelor.ichampclient.dao.PushContainer;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.helper.DeviceUtils;

import org.json.JSONObject;

public class IGcmListenerService extends GcmListenerService {

    private static Logger logger;

    static {
        logger = Logger.getLogger(IGcmListenerService.class);
    }

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        super.onMessageReceived(from, data);

        // Any failure from here on, such as a missing or malformed message, is only logged and no
        // notification is posted.
        try {
            String rawData = data.getString("message");
            logger.d("MessageReceived : %s", rawData);
            JSONObject gcmMessage = new JSONObject(rawData);

            PreferenceManager prefs = PreferenceManager.getInstance();
            // The shared preference manager is initialized with the application context before any
            // flag is read, and each flag counts as on when it is unset.
            prefs.initialize(getApplicationContext());

            if(!prefs.getBoolean("pushAlarm", true)) {
                return; // check alarm is on
            }

            PushContainer pushContainer = new PushContainer(this);
            pushContainer.setGCMMessage(gcmMessage);

            if (!pushContainer.available()) {
                return;
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
            mBuilder.setSmallIcon(R.drawable.ic_push_icon);

            mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_notification_large_icon));
            mBuilder.setContentTitle(pushContainer.getTitleForHtml());
            mBuilder.setContentText(pushContainer.getContentForHtml());
            mBuilder.setTicker(pushContainer.getTitleForHtml());

            // numNotification starts as the push's Notification.DEFAULT_* bit mask and only loses
            // bits below; it takes effect at setDefaults.
            int numNotification = pushContainer.getNotificationOptions();
            if (!prefs.getBoolean("pushSound", true)) {
                numNotification &= (~Notification.DEFAULT_SOUND);
            }

            if (!prefs.getBoolean("pushVibrate", true)
                    || (pushContainer.getNotificationOptions() | Notification.DEFAULT_VIBRATE) != pushContainer.getNotificationOptions()) {
                numNotification &= (~Notification.DEFAULT_VIBRATE);
            }  else if (DeviceUtils.checkVibrateEnabled(this)) {
                if (pushContainer.getVibrates() != null) {
                    mBuilder.setVibrate(pushContainer.getVibrates());
                }
            } else {
                numNotification &= (~Notification.DEFAULT_VIBRATE);
            }

            // This is the same bit test for DEFAULT_LIGHTS (4), and the array is passed as colour,
            // on time and off time in that order.
            if ((pushContainer.getNotificationOptions() | Notification.DEFAULT_LIGHTS) == pushContainer.getNotificationOptions()) {
                int[] lightOption = pushContainer.getLight();
                if (lightOption != null) {
                    mBuilder.setLights(lightOption[0], lightOption[1], lightOption[2]);
                }

            }

            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setOngoing(pushContainer.isOnGoing());
            mBuilder.setAutoCancel(pushContainer.autoCancel());
            mBuilder.setOnlyAlertOnce(pushContainer.onlyAlertOnce());
            mBuilder.setPriority(pushContainer.getNotificationPriority());

            // The tag and id 0 are fixed, so a new push replaces the previous notification instead
            // of adding another.
            String notificationTag = getPackageName();
            PendingIntent mContentIntent = null;
            if ("LINK".equals(pushContainer.getType())) {
                Intent linkIntent = new Intent(Intent.ACTION_VIEW);
                linkIntent.setData(Uri.parse(pushContainer.getLink()));
                // With request code 0 and FLAG_UPDATE_CURRENT, the newest push's intent data
                // overwrites a pending intent still held by an older notification.
                mContentIntent = PendingIntent.getActivity(this, 0, linkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                Context context = getApplication();
                PackageManager pm = context.getPackageManager();
                Intent intent = pm.getLaunchIntentForPackage(getApplicationContext().getPackageName());
                Extras extras = new Extras(pushContainer.getType(), pushContainer.getLink(), pushContainer.getVoteId()
                        , pushContainer.getClipId(), pushContainer.getVodId(), pushContainer.getCallId()
                        , pushContainer.getTabNum(), pushContainer.isNeedLogin());

                // The push fields reach the launched activity as one JSON string under the
                // "extras" key.
                intent.putExtra("extras", GsonManager.getInstance().toJson(extras));
                // If the launch activity is already on top, it gets the intent through onNewIntent
                // instead of a new instance, and activities above it are cleared.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mContentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            mBuilder.setContentIntent(mContentIntent);
            mBuilder.setDefaults(numNotification);
            // Gets an instance of the NotificationManager service
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotifyMgr.cancel(notificationTag, 0);

            Notification noti = mBuilder.build();
            // The custom layouts go straight into the built Notification. The expanded picture
            // layout is used only from API 16 when an image URL exists; otherwise the collapsed
            // view is replaced.
            if (Build.VERSION.SDK_INT >= 16 && !TextUtils.isEmpty(pushContainer.getBigImageURL())) {
                RemoteViews expandableView = new RemoteViews(getPackageName(), R.layout.noti_expand);
                final String imageURL = pushContainer.getBigImageURL();
                Bitmap image = null;
                if(!TextUtils.isEmpty(imageURL)) {
                    // The image is fetched synchronously, so posting waits until loading ends.
                    image = ImageManager.loadImageSync(imageURL);
                }

                expandableView.setImageViewBitmap(R.id.iv_picture, image);
                buildNotificationView(expandableView, pushContainer);
                noti.bigContentView = expandableView;
            } else {
                RemoteViews normalView = new RemoteViews(getPackageName(), R.layout.noti_nomal);
                buildNotificationView(normalView, pushContainer);
                noti.contentView = normalView;
            }
            mNotifyMgr.notify(notificationTag, 0, noti);
        } catch (Exception e) {
            logger.e("MessageReceived : ", e);
        }
    }

    private void buildNotificationView(RemoteViews remoteViews, PushContainer pushContainer) {

        int bgColor = pushContainer.getBGColor();
        final Bitmap image;

        // A colour of 0 sets no background. Any other colour becomes a 1x1 RGB_565 bitmap with
        // alpha dropped, so 0x80FF0000 turns into opaque red.
        if(0 != bgColor) {
            image = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
            image.setPixel(0, 0, Color.rgb(Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
        } else {
            image = null;
        }

        if(null != image) {
            remoteViews.setImageViewBitmap(R.id.iv_background, image);
        }

        remoteViews.setImageViewResource(R.id.iv_icon, R.mipmap.ic_launcher);
        remoteViews.setTextViewText(R.id.tv_title, pushContainer.getTitleForHtml());
        remoteViews.setTextViewText(R.id.tv_content, pushContainer.getContentForHtml());
        // Calls setTime on the date view with the current time, set separately from the builder's
        // setWhen value.
        remoteViews.setLong(R.id.dtv_date, "setTime", System.currentTimeMillis());
        remoteViews.setTextColor(R.id.tv_title, pushContainer.getTitleColor());
        remoteViews.setTextColor(R.id.tv_content, pushContainer.getContentColor());
        remoteViews.setTextColor(R.id.dtv_date, pushContainer.getContentColor());

    }
}
