package com.soldelor.ichampclient.util;

import com.soldelor.ichampclient.dao2.app.AppConfig;
import com.soldelor.ichampclient.libs.GsonManager;
import com.soldelor.ichampclient.libs.StoreManager;

/**
 * The stored app config read as AppConfig: the server's domains and web view addresses. Null
 * until the intro has stored a config.
 */
public class ConfigUtil {

    /**
     * Set to null by ConfigStore.saveConfig so the newest stored JSON is read again.
     */
    static AppConfig config;

    public static AppConfig getConfig() {
        if (config == null) {
            String json = StoreManager.getInstance().getString(ConfigStore.KEY_CONFIG, null);
            // With nothing stored it stays null, and every call reads the store again until a
            // config is saved.
            if (json != null) config = GsonManager.getInstance().fromJson(json, AppConfig.class);
        }
        return config;
    }
}
