/*
 * Runs once per process, before any screen, and prepares the shared state the rest of the app
 * reads. It stores two static contexts, then sets up the store, device, image, locale and
 * preference managers in that order. It then starts online monitoring, the ad SDK, the in-app
 * billing helper and AppsFlyer. In dev mode it also opens WebView content to remote debugging.
 */
package com.soldelor.ichampclient;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.cmcm.adsdk.CMAdManager;
import com.soldelor.ichampclient.libs.DeviceManager;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.libs.LocaleManager;
import com.soldelor.ichampclient.libs.StoreManager;
import com.soldelor.ichampclient.manager.PreferenceManager;
import com.soldelor.ichampclient.mgr.AppsFlyerMgr;
import com.soldelor.ichampclient.util.Logger;
import com.soldelor.ichampclient.util.ServerUtils;
import com.soldelor.ichampclient.util.billing.IabHelper;
import com.soldelor.ichampclient.util2.CUMonitor;

import dagger.hilt.android.HiltAndroidApp;

/**
 * Hilt generates Hilt_MainApp as a subclass of the Application class named here, which is why
 * MainApp extends that generated class.
 */
@HiltAndroidApp(Application.class)
public class MainApp extends Hilt_MainApp {

    /**
     * Shared billing helper, built in onCreate on the application context; it is null until then.
     */
    public static IabHelper iabHelper    = null;

    /**
     * Application context, static so code without its own Context can reach it; it is null until
     * onCreate runs.
     */
    public static Context mCtx = null;

    /**
     * The Application instance itself, as opposed to mCtx's getApplicationContext() result; it is
     * also null until onCreate runs.
     */
    public static Context mOldCtx = null;


    @Override
    public void onCreate() {
        super.onCreate();

        Logger.log("Application onCreate");

        // Both contexts are set first, so every later step of onCreate, including the IabHelper
        // built from mCtx, finds them filled.
        MainApp.mCtx = getApplicationContext();
        MainApp.mOldCtx = this;

        StoreManager.getInstance().initialize(this);


        DeviceManager.getInstance().initialize(this);

        ImageManager.initialize(this);

        LocaleManager.getInstance().setLangParamWithContext(this);

        PreferenceManager.getInstance().initialize(this);

        // pings the server while any screen is started (the members online)
        CUMonitor.INSTANCE.startMonitoring(this);

        //CMCM STAND ADS Start
        CMAdManager.applicationInit(this, "YOUR_CM_APP_ID", "");
        //CMCM STAND ADS END

        iabHelper = new IabHelper(mCtx, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        // enable debug logging (for a production application, you should set this to false).
        iabHelper.enableDebugLogging(true);

        AppsFlyerMgr.start(this);

        // WebView.setWebContentsDebuggingEnabled exists only from API 19 (KitKat), so older
        // devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ( ServerUtils.isDevMode() ) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load during startup.
        MultiDex.install(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
