package com.soldelor.ichampclient.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.soldelor.ichampclient.libs.StoreManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Typed access to the app's stored settings, in the same preferences file as StoreManager.
 * initialize(Context) must run first; the application class does it at start.
 */
public class PreferenceManager {

    private static PreferenceManager instance;

    /**
     * Null until initialize runs; every accessor throws before that.
     */
    private SharedPreferences pref;

    public static synchronized PreferenceManager getInstance() {
        if (instance == null) instance = new PreferenceManager();
        return instance;
    }

    public void initialize(Context ctx) {
        // The application context keeps the preferences from holding an activity.
        pref = ctx.getApplicationContext().getSharedPreferences(StoreManager.PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return pref.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background; a read right after already sees the new value in
        // memory.
        pref.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return pref.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return pref.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        pref.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        pref.edit().remove(key).apply();
    }

    /** Whether the user said they are over 14 (see StoreManager.getChildYn). */
    public void setCheckAgeMore14(boolean more14) {
        putBoolean(StoreManager.KEY_CHECK_AGE_MORE_14, more14);
    }

    private static String day(Date date) {
        // A new formatter is made on each call, as SimpleDateFormat is not thread-safe. Locale.US
        // keeps the digits ASCII.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // The day is counted in Korea time: 23:30 UTC on the 1st is 08:30 on the 2nd in Seoul and
        // stores "…02".
        f.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        return f.format(date);
    }

    /** True when date falls on another day (Korea time) than the one stored under key. */
    public boolean checkIsNewDate(String key, Date date) {
        // A missing key reads as null, which never matches, so the first check is always true.
        return !day(date).equals(pref.getString(key, null));
    }

    /** Stores date's day under key; null clears it. */
    public void updateStoredDate(String key, Date date) {
        if (date == null) remove(key);
        else pref.edit().putString(key, day(date)).apply();
    }

    /** "Y" while the shop has something new (the dot on the older screens' shop icon). */
    public String getShopNew() {
        // Reads "N" when nothing was ever stored.
        return getString("shop_new", "N");
    }
}
