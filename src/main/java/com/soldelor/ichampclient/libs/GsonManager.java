/*
 * Gives the app one shared Gson through a lazily made singleton, so callers reuse one instance
 * instead of each building its own.
 */
package com.soldelor.ichampclient.libs;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for the app's JSON.
 */
public class GsonManager {

    private static volatile GsonManager mInstance;

    private final Gson mGson = new Gson();

    public static GsonManager getInstance() {
        // The volatile field and the second check inside the lock make concurrent first calls
        // build only one instance.
        if (mInstance == null) {
            synchronized (GsonManager.class) {
                if (mInstance == null) {
                    mInstance = new GsonManager();
                }
            }
        }
        return mInstance;
    }

    public String toJson(Object src) {
        return mGson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return mGson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return mGson.fromJson(json, typeOfT);
    }
}
