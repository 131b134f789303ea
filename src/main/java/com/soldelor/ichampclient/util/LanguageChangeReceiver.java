package com.soldelor.ichampclient.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldelor.ichampclient.libs.LocaleManager;

/**
 * Notes a change of the device language; the next screen that resumes restarts the app from the
 * intro so everything loads again in the new language.
 */
public class LanguageChangeReceiver extends BroadcastReceiver {

    /**
     * Static, so the flag lives only as long as this process.
     */
    private static boolean needRestart = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) needRestart = true;
    }

    public static void checkNeedRestart(Activity act) {
        if (!needRestart) return;
        // Cleared before restarting so the intro screen's own resume does not restart again.
        needRestart = false;
        // The language parameter is updated before the intro reloads the data.
        LocaleManager.getInstance().setLangParamWithContext(act.getApplicationContext());
        Utils.moveToIntro(act);
    }
}
