package com.soldelor.ichampclient.util;

import com.soldelor.ichampclient.dao.app.Config;
import com.soldelor.ichampclient.libs.GsonManager;
import com.soldelor.ichampclient.libs.StoreManager;

/**
 * Keeps the last app config the server sent, in memory and as JSON in the store, so the next
 * start has it before the config request answers.
 */
public class ConfigStore {

    /**
     * Shared with ConfigUtil, which reads the same JSON as AppConfig.
     */
    static final String KEY_CONFIG = "app_config";

    private static Config config;

    public static void saveConfig(Config c) {
        config = c;
        // Clears ConfigUtil's parsed copy so its next read parses this config instead of the old
        // one.
        ConfigUtil.config = null;
        StoreManager.getInstance().putString(KEY_CONFIG, GsonManager.getInstance().toJson(c));
    }

    public static Config getConfig() {
        if (config == null) {
            String json = StoreManager.getInstance().getString(KEY_CONFIG, null);
            // Parsed once; later calls return this object until saveConfig replaces it.
            if (json != null) config = GsonManager.getInstance().fromJson(json, Config.class);
        }
        return config;
    }
}
