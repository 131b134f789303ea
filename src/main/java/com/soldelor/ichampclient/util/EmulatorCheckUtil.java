/*
 * Checks whether the app is running on an emulator and, on each positive result, shows a confirm
 * dialog whose button closes every activity in the task. An external detector library runs
 * asynchronously and can raise its dialog at any later time, so its verdict never reaches the
 * return value. The return value comes only from three synchronous checks tried in order: the
 * device utility, the kernel version property, and the same-package detector class. The first one
 * that reports an emulator shows its dialog and returns true; if all three are negative, the
 * method returns false.
 */
package com.soldelor.ichampclient.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.soldelor.ichampclient.R;

public class EmulatorCheckUtil {

    public static boolean checkEmulatorAndFinish(Activity activity) {
        // Asynchronous check by the external detector library
        com.framgia.android.emulator.EmulatorDetector.with(activity).setCheckTelephony(false)
                .detect(new com.framgia.android.emulator.EmulatorDetector.OnEmulatorDetectorListener() {
                    @Override
                    public void onResult(boolean isEmulator) {
                        // A negative result does nothing; a positive one can show a dialog even if
                        // a synchronous check below has already shown one.
                        if (isEmulator) {
                            DialogUtil.makeConfirmDialog(activity, R.string.error_emulator_alert, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // finishAffinity closes this activity and the ones below it in
                                    // the same task.
                                    activity.finishAffinity();
                                }
                            });
                        }
                    }
                });
        if (DeviceUtil.IsEmulator()) {
            DialogUtil.makeConfirmDialog(activity, R.string.error_emulator_alert, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finishAffinity();
                }
            });
            return true;
        } else {
            // os.version is the kernel version string; if it is missing, the check counts as
            // negative.
            String os = System.getProperty("os.version");
            // For example, a kernel version string that includes "x86" makes this true, and the
            // method returns true without reaching the last check.
            final boolean isEmulatorOS = os != null && os.contains("x86");
            if (isEmulatorOS) {
                DialogUtil.makeConfirmDialog(activity, R.string.error_emulator_alert, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finishAffinity();
                    }
                });
                return true;
            } else {
                // This is the unqualified class from this package, not the library detector used
                // above.
                if (EmulatorDetector.isEmulator()) {
                    DialogUtil.makeConfirmDialog(activity, R.string.error_emulator_alert, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.finishAffinity();
                        }
                    });
                    return true;
                }
            }
        }
        // Only reached when all three synchronous checks are negative.
        return false;
    }
}
