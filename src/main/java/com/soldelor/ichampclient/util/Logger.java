package com.soldelor.ichampclient.util;

import android.util.Log;

/**
 * The app's log: static calls log under the app tag, printf-style when arguments follow the
 * message; getLogger gives an instance that logs under a class's name.
 */
public class Logger {

    private static final String TAG = "ichamp";

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(Class<?> cls) {
        // Logs under the simple name; an anonymous class gets an empty tag.
        return new Logger(cls.getSimpleName());
    }

    private static String format(String msg, Object... args) {
        // Without arguments the message is logged verbatim, so a "%" in it cannot throw; with
        // arguments a bad pattern throws IllegalFormatException. A null message logs as "null".
        return args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
    }

    public static void log(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void logi(String msg, Object... args) {
        Log.i(TAG, format(msg, args));
    }

    public static void logw(String msg, Object... args) {
        Log.w(TAG, format(msg, args));
    }

    public static void loge(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void loge(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public void d(String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public void e(String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
