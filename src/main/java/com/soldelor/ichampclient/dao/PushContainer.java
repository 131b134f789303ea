/*
 * Parses a push-notification JSON payload into plain fields that notification-building code reads
 * through getters. setFCMMessage reads title, body and image from the noti_contents object and
 * routing ids from the extras object. It then reads top-level keys for priority, the default
 * sound, vibrate and lights flags, the vibration pattern, the light settings, and the ongoing,
 * auto-cancel and alert-once flags. setGCMMessage first reads colours for custom notification
 * views and then runs the same parse. The defaults flags decide whether the vibration and light
 * settings are filled or cleared, so those steps must run after defaults is read. The Context is
 * used only to fall back on the app's manifest meta-data for a vibration pattern.
 */
package com.soldelor.ichampclient.dao;

import android.app.Notification;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.soldelor.ichampclient.libs.GsonManager;
import com.soldelor.ichampclient.util.Logger;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushContainer {
    /**
     * Used only when vibration is on and the payload gives no pattern, to read the app's
     * push_vibrate meta-data.
     */
    private Context context;

    // PUSH 메시지 가져올 때
    String title = null;
    /**
     * Raw text that getContentForHtml parses as HTML; available() requires it to be non-empty.
     */
    String content = null;
    String bigImageUrl = "";
    String type = null;
    String itemType = "";
    String itemValue = "";
    String link = null;
    String voteId, tabNum, callId, rankType, clipId, vodId = null;
    private String adFandomId;
    int priority = 0;
    /**
     * Starts as sound plus vibration; a defaults array in the payload replaces it entirely. After
     * a parse, its vibrate and lights bits decide whether vibrates and lights are filled or set to
     * null.
     */
    int notiOptions = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
    /**
     * Null whenever the vibrate bit of notiOptions is off after a parse.
     */
    long[] vibrates;
    /**
     * After a parse with lights on, holds three values: ARGB colour, on time and off time. It is
     * null when the lights bit is off.
     */
    int[] lights;
    boolean needLogin;
    boolean isOnGoing = false, autoCancel = true, onlyAlertOnce = true;
    /** The custom notification views' colours of a GCM message; a background of 0 means none. */
    int bgColor = 0, titleColor = 0xFF000000, contentColor = 0xFF616161;

    public PushContainer(Context context) {
        this.context = context;
    }

    /**
     * Turns an AARRGGBB hex string into a packed int by parsing each two-character pair and
     * shifting it into place. For example, "80FF0000" gives 0x80 << 24 | 0xFF << 16 = 0x80FF0000,
     * a negative int because the top bit is set. An empty string gives 0, and characters past the
     * eighth are ignored.
     */
    private int argb(String colorStr) {
        if (colorStr.isEmpty()) return 0;
        return (0xFF & Integer.parseInt(colorStr.substring(0, 2), 16)) << 24 |
                (0xFF & Integer.parseInt(colorStr.substring(2, 4), 16)) << 16 |
                (0xFF & Integer.parseInt(colorStr.substring(4, 6), 16)) << 8 |
                (0xFF & Integer.parseInt(colorStr.substring(6, 8), 16));
    }

    public boolean autoCancel() {
        return autoCancel;
    }

    /**
     * A message counts as showable only when type, title and content are all non-empty; null and
     * "" both fail.
     */
    public boolean available() {
        return !TextUtils.isEmpty(type) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(content);
    }

    public String getAdFandomId() {
        return adFandomId;
    }

    public String getBigImageURL() {
        return bigImageUrl;
    }

    public String getCallId() {
        return callId;
    }

    public String getClipId() {
        return clipId;
    }

    public String getContent() {
        return content;
    }

    public String getItemType() {
        return itemType;
    }

    public String getItemValue() {
        return itemValue;
    }

    public int[] getLight() {
        return lights;
    }

    public String getLink() {
        return link;
    }

    public int getNotificationOptions() {
        return notiOptions;
    }

    public int getNotificationPriority() {
        return priority;
    }

    public String getRankType() {
        return rankType;
    }

    public String getTabNum() {
        return tabNum;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public long[] getVibrates() {
        return vibrates;
    }

    public String getVodId() {
        return vodId;
    }

    public String getVoteId() {
        return voteId;
    }

    public int getBGColor() {
        return bgColor;
    }

    public int getContentColor() {
        return contentColor;
    }

    /**
     * Parses the raw content as HTML into styled text; a null content stays null and is never
     * passed to Html.fromHtml.
     */
    public CharSequence getContentForHtml() {
        return content == null ? null : Html.fromHtml(content);
    }

    public int getTitleColor() {
        return titleColor;
    }

    public CharSequence getTitleForHtml() {
        return title == null ? null : Html.fromHtml(title);
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public boolean isOnGoing() {
        return isOnGoing;
    }

    public boolean onlyAlertOnce() {
        return onlyAlertOnce;
    }

    /**
     * A GCM message: the fields of an FCM message, and the colours ("AARRGGBB") of the custom
     * notification views.
     */
    public boolean setGCMMessage(JSONObject gcmMessage) {
        // bg_color is re-read on every call, so a message without it resets the background to 0
        // (none). The title and content colours change only when their keys are present; otherwise
        // they keep their defaults or earlier values.
        bgColor = argb(gcmMessage.optString("bg_color", ""));
        if (gcmMessage.has("title_color")) titleColor = argb(gcmMessage.optString("title_color"));
        if (gcmMessage.has("content_color")) contentColor = argb(gcmMessage.optString("content_color"));
        // Returns the result of the shared FCM parse: true on success, false on a JSON error.
        return setFCMMessage(gcmMessage);
    }

    /**
     * Fills the fields from the payload in a fixed order and returns true, or logs and returns
     * false on a JSONException. Fields set before the failing step keep their new values, so a
     * false result can leave the object partly updated.
     */
    public boolean setFCMMessage(JSONObject FCMMessage) {
        try {
            JSONObject json = FCMMessage.getJSONObject("noti_contents");
            if (!FCMMessage.has("noti_contents")) {
                String locale = Locale.getDefault().getLanguage();
                if (FCMMessage.has("title." + locale)) {
                    title = json.getString("title." + locale);
                    content = json.getString("content." + locale);
                    bigImageUrl = json.getString("img");
                }
            } else {
                // Each of title, body and img is copied only when present, so a missing key keeps
                // whatever the field held before.
                if (json.has("title")) {
                    title = json.getString("title");
                }
                if (json.has("body")) {
                    content = json.getString("body");
                }
                if (json.has("img")) {
                    bigImageUrl = json.getString("img");
                }
            }
            json = FCMMessage.getJSONObject("extras");
            if (FCMMessage.has("extras")) {
                // optString gives "" for a missing key, so these fields end up as empty strings
                // rather than null. item_value is copied only when it is present and not JSON
                // null; otherwise itemValue keeps its prior value, "" at first.
                type = json.optString("type");
                itemType = json.optString("item_type");
                if (!json.isNull("item_value")) {
                    itemValue = json.optString("item_value", "");
                }
                link = json.optString("link", "");
                voteId = json.optString("vote_id", "");
                callId = json.optString("call_id", "");
                clipId = json.optString("clip_id", "");
                vodId = json.optString("vod_id", "");
                rankType = json.optString("rank_type", "");
                adFandomId = json.optString("ad_fandom_id", "");
            }
            // Maps the priority word to the matching NotificationCompat constant, and any other
            // word to PRIORITY_DEFAULT. A missing key keeps the prior value, 0 at first, which
            // equals PRIORITY_DEFAULT.
            if (FCMMessage.has("priority")) {
                String priorityStr = FCMMessage.getString("priority");
                if ("max".equals(priorityStr)) priority = NotificationCompat.PRIORITY_MAX;
                else if ("high".equals(priorityStr)) priority = NotificationCompat.PRIORITY_HIGH;
                else if ("low".equals(priorityStr)) priority = NotificationCompat.PRIORITY_LOW;
                else if ("min".equals(priorityStr)) priority = NotificationCompat.PRIORITY_MIN;
                else priority = NotificationCompat.PRIORITY_DEFAULT;
            }
            if (FCMMessage.has("defaults")) {
                JSONArray array = FCMMessage.getJSONArray("defaults");
                Logger.log("defaults : %s, %d", array.toString(), array.length());
                // Builds the mask from zero, so the sound-plus-vibrate default is dropped once a
                // defaults array is present. For example, ["sound", " light "] gives DEFAULT_SOUND
                // | DEFAULT_LIGHTS = 1 | 4 = 5, and an empty array gives 0, which turns off
                // vibration and lights below.
                int option = 0;
                for (int i = 0; i < array.length(); i++) {
                    String defaultStr = array.optString(i);
                    // "all" wins outright and stops the loop, since DEFAULT_ALL already sets every
                    // bit; words other than all, vibrate, sound and light are ignored.
                    if (defaultStr.trim().equals("all")) {
                        option = Notification.DEFAULT_ALL;
                        break;
                    }

                    if (defaultStr.trim().equals("vibrate")) option |= Notification.DEFAULT_VIBRATE;
                    else if (defaultStr.trim().equals("sound")) option |= Notification.DEFAULT_SOUND;
                    else if (defaultStr.trim().equals("light")) option |= Notification.DEFAULT_LIGHTS;
                }
                notiOptions = option;
                Logger.log("notification options receive : %d", option);
            }
            // This check must follow the defaults step because it reads the final mask.
            if ((notiOptions & Notification.DEFAULT_VIBRATE) == 0) {
                vibrates = null;
            } else if (FCMMessage.has("vibrates")) {
                JSONArray array = FCMMessage.getJSONArray("vibrates");
                vibrates = new long[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    vibrates[i] = array.getLong(i);
                    Logger.log("vibrate %d : %d", i, vibrates[i]);
                }
            } else {
                // With vibration on but no pattern in the payload, falls back to the push_vibrate
                // string in the app's manifest meta-data, which Gson parses as a JSON array of
                // longs.
                ContextWrapper w = new ContextWrapper(context);
                ApplicationInfo ai;
                String vibrateStr = null;
                try {
                    ai = w.getPackageManager().getApplicationInfo(w.getPackageName(), PackageManager.GET_META_DATA);
                    vibrateStr = ai.metaData.getString("push_vibrate");
                    Logger.log("push_vibrate : %s", vibrateStr);

                    // A missing or empty meta-data value gives the pattern {500, 500}.
                    if (vibrateStr == null || vibrateStr.length() <= 0) {
                        vibrates = new long[]{500, 500};
                    } else {
                        vibrates = GsonManager.getInstance().fromJson(vibrateStr, long[].class);
                    }
                } catch (Exception e) {
                    // Any failure here also falls back to {500, 500} instead of failing the whole
                    // parse, such as a failed package lookup, a null metaData bundle or Gson
                    // rejecting the string.
                    vibrates = new long[]{500, 500};
                }
            }
            if ((notiOptions & Notification.DEFAULT_LIGHTS) == 0) {
                lights = null;
            } else if (FCMMessage.has("lights")) {
                JSONArray array = FCMMessage.getJSONArray("lights");
                // Only a three-element array ["AARRGGBB", on, off] is used; any other length
                // leaves lights as it was, null on a first parse.
                if (array.length() == 3) {
                    int color = argb(array.getString(0));
                    int on = array.getInt(1);
                    int off = array.getInt(2);
                    Logger.log("light color: %d , on: %d, off: %d", color, on, off);
                    lights = new int[]{color, on, off};
                }
            } else {
                // Without a lights array, the default is opaque white with on and off times of 0.
                lights = new int[]{0xFFFFFFFF, 0, 0};
            }

            // These three flags are read on every successful parse, so a missing key resets each
            // one to its default rather than keeping an earlier value.
            isOnGoing = FCMMessage.optBoolean("ongoing", false);
            autoCancel = FCMMessage.optBoolean("auto_cancel", true);
            onlyAlertOnce = FCMMessage.optBoolean("only_alert_once", true);

            return true;
        } catch (JSONException e) {
            // Logs the object's state at the point of failure before logging the exception itself.
            Logger.log(this.toString());
            Logger.loge("Invalid GCM Message : Json error ", e);

            return false;
        }
    }

    @Override
    public String toString() {
        // Lists most fields for logging, including the Context; callId, tabNum, itemType,
        // itemValue, needLogin and the colours are not included.
        return new StringBuilder()
                .append("PushContainer{")
                .append("title='").append(title).append('\'')
                .append(", content='").append(content).append('\'')
                .append(", bigImageUrl='").append(bigImageUrl).append('\'')
                .append(", type='").append(type).append('\'')
                .append(", link='").append(link).append('\'')
                .append(", voteId=").append(voteId)
                .append(", clipId=").append(clipId)
                .append(", vodId=").append(vodId)
                .append(", adFandomId=").append(adFandomId)
                .append(", rankType=").append(rankType)
                .append(", priority=").append(priority)
                .append(", notiOptions=").append(notiOptions)
                .append(", vibrates=").append(Arrays.toString(vibrates))
                .append(", lights=").append(Arrays.toString(lights))
                .append(", isOnGoing=").append(isOnGoing)
                .append(", autoCancel=").append(autoCancel)
                .append(", onlyAlertOnce=").append(onlyAlertOnce)
                .append(", context=").append(context)
                .append('}').toString();
    }

}
