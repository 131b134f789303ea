package com.soldelor.ichampclient;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.cmcm.adsdk.CMAdManager;
import com.soldelor.ichampclient.libs.c_2;
import com.soldelor.ichampclient.libs.e;
import com.soldelor.ichampclient.libs.h;
import com.soldelor.ichampclient.libs.l;
import com.soldelor.ichampclient.util.iab.b_2;
import com.soldelor.ichampclient.util.u;

public class IApplication extends Application {

    public static b_2 iabHelper    = null;

    public static Context mCtx = null;


    @Override
    public void onCreate() {
        super.onCreate();

        u.log("Application onCreate");

        // Stores the application context, not this instance, in a static field, so it holds no
        // Activity.
        IApplication.mCtx = getApplicationContext();

        l.getInstance().initialize(this);


        c_2.getInstance().initialize(this);

        e.initialize(this);

        h.getInstance().setLangParamWithContext(this);

        com.soldelor.ichampclient.b.b_2.getInstance().initialize(this);

        //CMCM STAND ADS Start
        CMAdManager.applicationInit(this, "YOUR_CM_APP_ID", "");
        //CMCM STAND ADS END

        iabHelper = new b_2(mCtx, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        // enable debug logging (for a production application, you should set this to false).
        iabHelper.enableDebugLogging(true);

        // WebView.setWebContentsDebuggingEnabled needs API 19, so older devices skip it; even then
        // it is enabled only in dev mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ( com.soldelor.ichampclient.util.l.isDevMode() ) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex before onCreate runs, so classes in secondary dex files can load
        // during startup.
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
