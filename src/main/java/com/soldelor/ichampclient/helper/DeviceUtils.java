package com.soldelor.ichampclient.helper;

import android.content.Context;
import android.media.AudioManager;

/**
 * Whether the device may vibrate for a notification: not when its ringer is silent.
 */
public class DeviceUtils {

    public static boolean checkVibrateEnabled(Context ctx) {
        AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        // A missing audio service counts as allowing vibration, and only the silent ringer mode
        // turns vibration off.
        return am == null || am.getRingerMode() != AudioManager.RINGER_MODE_SILENT;
    }
}
