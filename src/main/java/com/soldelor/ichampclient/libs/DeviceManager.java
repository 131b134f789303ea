package com.soldelor.ichampclient.libs;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * The screen width, the installed app version and the device id; initialize(Context) runs at app
 * start.
 */
public class DeviceManager {

    private static DeviceManager instance;

    private Context context;

    public static synchronized DeviceManager getInstance() {
        if (instance == null) instance = new DeviceManager();
        return instance;
    }

    public void initialize(Context ctx) {
        // Only the application context is kept, so this singleton holds no activity alive.
        context = ctx.getApplicationContext();
    }

    /** Screen width in dp. */
    public float getDisplayDpWidth() {
        // Every getter needs initialize first, because context is null before it.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // This is pixels divided by density, e.g. 1080 px at density 3.0 gives 360 dp.
        return dm.widthPixels / dm.density;
    }

    /** The package's versionName. */
    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string rather than an exception.
            return "";
        }
    }

    /** The device's id: its Android id. */
    public String getUdId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
