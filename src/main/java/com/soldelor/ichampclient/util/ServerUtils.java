package com.soldelor.ichampclient.util;

/**
 * Where the app's servers are. The one setting is the system property "ichamp.server", the base
 * URL of the API server (its MBC login service lies under "mbc/"); without it, the server on this
 * machine at port 8080. The launcher's environment extra chooses the dev or the production
 * config on that server.
 */
public class ServerUtils {

    public static final String SERVER_PROPERTY = "ichamp.server";

    /**
     * Static: it holds for the process, so it must be set before the first request.
     */
    private static boolean devMode = false;

    public static void setServerByLauncher(String env) {
        // Any other value, null included, means production.
        devMode = "dev".equalsIgnoreCase(env);
    }

    public static boolean isDevMode() {
        return devMode;
    }

    public static String getServerUrl() {
        String url = System.getProperty(SERVER_PROPERTY, "http://localhost:8080/");
        // A trailing slash is ensured so relative paths such as "mbc/" append correctly.
        return url.endsWith("/") ? url : url + "/";
    }
}
