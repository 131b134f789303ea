package com.framgia.android.emulator;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.File;

/**
 * Stand-in for the framgia android-emulator-detector (JitPack only, not on Maven Central): checks
 * the build properties for known emulator values and looks for the QEMU files; telephony values
 * are checked only when asked. The result is posted to the listener on the main thread.
 */
public class EmulatorDetector {
    private static final String[] QEMU_FILES = {"/dev/socket/qemud", "/dev/qemu_pipe",
            "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props"};
    private static final String EMULATOR_NUMBER_PREFIX = "155552155";

    private final Context context;
    private boolean checkTelephony;

    private EmulatorDetector(Context context) {
        this.context = context;
    }

    public static EmulatorDetector with(Context context) {
        return new EmulatorDetector(context);
    }

    public EmulatorDetector setCheckTelephony(boolean checkTelephony) {
        this.checkTelephony = checkTelephony;
        return this;
    }

    /**
     * The checks run on the caller's thread here and the result is posted to the main thread,
     * unlike the library, which runs them on a new thread and calls the listener from that thread,
     * skipping a null listener.
     */
    public void detect(OnEmulatorDetectorListener listener) {
        boolean emulator = checkBuild() || checkFiles() || (checkTelephony && checkTelephony());
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(emulator));
    }

    private static boolean checkBuild() {
        String fingerprint = Build.FINGERPRINT, model = Build.MODEL, product = Build.PRODUCT, hardware = Build.HARDWARE;
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for x86")
                || model.contains("sdk_gphone") || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || product.equals("google_sdk") || product.contains("sdk_gphone") || product.contains("vbox86")
                || hardware.equals("goldfish") || hardware.equals("ranchu") || hardware.equals("vbox86");
    }

    private static boolean checkFiles() {
        for (String path : QEMU_FILES) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    /** The emulator's network operator is named "Android" and its phone numbers start with 155552155. */
    private boolean checkTelephony() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) return false;
        if ("android".equalsIgnoreCase(tm.getNetworkOperatorName())) return true;
        try {
            String number = tm.getLine1Number();
            return number != null && number.startsWith(EMULATOR_NUMBER_PREFIX);
        } catch (SecurityException e) {
            return false;
        }
    }

    public interface OnEmulatorDetectorListener {
        void onResult(boolean isEmulator);
    }
}
