/*
 * Runs several emulator checks and shows a confirm dialog whose button closes the app's task with
 * finishAffinity. The library detector reports later through a callback and can show its own
 * dialog. The synchronous checks run in a fixed order and stop at the first match, and the boolean
 * result reflects only them.
 */
package com.soldelor.ichampclient.util.iab;

import android.app.Activity;
import android.content.DialogInterface;

import com.framgia.android.emulator.EmulatorDetector;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.util.DeviceUtil;
import com.soldelor.ichampclient.util.DialogUtil;

public class EmulatorCheckUtil {

    public static boolean checkEmulatorAndFinish(final Activity activity) {
        final Activity thiz = activity;

        // Telephony checks are turned off. Because this result arrives asynchronously, it cannot
        // change the return value, and it may add a second dialog on top of one shown below.
        EmulatorDetector.with(activity).setCheckTelephony(false).detect(new EmulatorDetector.OnEmulatorDetectorListener() {
            @Override
            public void onResult(boolean blstEmulator) {
                if (blstEmulator) {
                    DialogUtil.makeConfirmDialog(thiz, R.string.error_emulator_alert, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // finishAffinity finishes this activity and the activities below it in
                            // the task that share its affinity.
                            thiz.finishAffinity();
                        }
                    });
                }
            }
        });

        if (DeviceUtil.IsEmulator()) {
            DialogUtil.makeConfirmDialog(thiz, R.string.error_emulator_alert, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    thiz.finishAffinity();
                }
            });
            return true;
        }

        // An x86 kernel build points to an emulator
        if (System.getProperty("os.version") != null && System.getProperty("os.version").contains("x86")) {
            DialogUtil.makeConfirmDialog(thiz, R.string.error_emulator_alert, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    thiz.finishAffinity();
                }
            });
            return true;
        }

        if (com.soldelor.ichampclient.util.EmulatorDetector.isEmulator()) {
            DialogUtil.makeConfirmDialog(thiz, R.string.error_emulator_alert, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    thiz.finishAffinity();
                }
            });
            return true;
        }

        // The false result covers only the three synchronous checks. The library callback above
        // may still show a dialog later.
        return false;
    }
}
