package com.soldelor.ichampclient.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import com.soldelor.ichampclient.MainApp;

import java.security.MessageDigest;

/**
 * Facts about the device and the installed app: Android id, signing key hash, emulator build.
 */
public class DeviceUtil {

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Base64 SHA-1 of the app's signing certificate; empty when it can't be read. */
    @SuppressWarnings("deprecation")
    public static String getKeyHash() {
        try {
            PackageInfo info = MainApp.mCtx.getPackageManager()
                    .getPackageInfo(MainApp.mCtx.getPackageName(), PackageManager.GET_SIGNATURES);
            // Without a signature this returns empty rather than the hash of no bytes.
            if (info.signatures == null || info.signatures.length == 0) return "";
            // "SHA" names SHA-1: a 20-byte digest, 28 characters in Base64.
            MessageDigest md = MessageDigest.getInstance("SHA");
            // Only the first signer is hashed.
            md.update(info.signatures[0].toByteArray());
            // NO_WRAP leaves out line breaks, so the hash is one line.
            return Base64.encodeToString(md.digest(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, such as a missing package or digest, gives empty, so callers never see
            // an exception.
            return "";
        }
    }

    /** True when the build properties are those of the SDK emulator images. */
    public static boolean IsEmulator() {
        // A single matching property is enough, so a device whose build strings match these is
        // also reported as an emulator.
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion") || "google_sdk".equals(Build.PRODUCT)
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    /** Logs a request that broke off mid-answer ("unexpected end of stream") with its API name. */
    public static void logUnexpecedEndOfStream(Throwable e, String api) {
        // String.valueOf turns a null message into "null" rather than failing; other errors are
        // not logged.
        if (e != null && String.valueOf(e.getMessage()).contains("unexpected end of stream")) {
            Logger.loge("unexpected end of stream: " + api, e);
        }
    }
}
