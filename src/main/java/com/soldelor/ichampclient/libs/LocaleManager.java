package com.soldelor.ichampclient.libs;

import android.content.Context;

import androidx.annotation.StringRes;

import java.util.Locale;

/**
 * The app's language: the device locale's language code sent to the server and put in web
 * addresses (langParam), and string resources resolved in it.
 */
public class LocaleManager {

    private static LocaleManager instance;

    private Context context;

    /**
     * Until setLangParamWithContext runs, this uses the JVM default locale's language.
     */
    private String langParam = Locale.getDefault().getLanguage();

    public static synchronized LocaleManager getInstance() {
        if (instance == null) instance = new LocaleManager();
        return instance;
    }

    public void setLangParamWithContext(Context ctx) {
        context = ctx.getApplicationContext();
        // This takes the first of the configuration's locales, which is the one the app's
        // resources are resolved in.
        langParam = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public String getLangParam() {
        return langParam;
    }

    public String getString(@StringRes int resId, Object... args) {
        // This needs setLangParamWithContext first, because context is null before it.
        return context.getString(resId, args);
    }
}
