package com.soldelor.ichampclient.libs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store (one SharedPreferences file). initialize(Context) must run first;
 * the application class does it at start.
 */
public class StoreManager {

    public static final String PREF_NAME = "store";

    /** Set true once the user confirms being over 14. */
    public static final String KEY_CHECK_AGE_MORE_14 = "check_age_more_14";

    private static volatile StoreManager mInstance;

    private SharedPreferences mPref;

    public static StoreManager getInstance() {
        if (mInstance == null) {
            synchronized (StoreManager.class) {
                if (mInstance == null) {
                    mInstance = new StoreManager();
                }
            }
        }
        return mInstance;
    }

    public void initialize(Context context) {
        // Every read and write below needs this to run first, because mPref is null before it.
        mPref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return mPref.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but the new value is readable from this instance
        // at once.
        mPref.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return mPref.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        mPref.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        mPref.edit().remove(key).apply();
    }

    /** "N" once the user has confirmed being over 14, else "Y" (treated as a child). */
    public static String getChildYn() {
        // The key is read as a boolean. A value of another type stored under it makes getBoolean
        // throw ClassCastException.
        return getInstance().mPref.getBoolean(KEY_CHECK_AGE_MORE_14, false) ? "N" : "Y";
    }

    public void removeCheckAgeMore14ForTest() {
        // After removal the user counts as a child again, so getChildYn gives "Y".
        remove(KEY_CHECK_AGE_MORE_14);
    }
}
