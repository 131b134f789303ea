/*
 * Keeps API results in a process-wide in-memory map keyed by string, with each value wrapped in an
 * ObjectWrapper that records its write time. The monthly chart uses one fixed key, and daily chart
 * user results get one key per group. Expiry is checked lazily on read: getObj compares the time
 * since the write with the object's client cache time in seconds, removes an expired entry and
 * returns null. The getters then log the miss and return null as well.
 */
package com.soldelor.ichampclient.manager;

import com.soldelor.ichampclient.dao.adfund.GiverRank;
import com.soldelor.ichampclient.dao.app.CacheData;
import com.soldelor.ichampclient.dao.rank.MonthlyChart;
import com.soldelor.ichampclient.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class ApiCacheMangaer {
    /**
     * Map keys; daily results append "_" and the group sequence to DAILY_CHART_USER.
     */
    private final String MONTHLY_CHART = "MONTHLY_CHART";
    private final String DAILY_CHART_USER = "DAILY_CHART_USER";


    private static ApiCacheMangaer instance;

    private Map<String, ObjectWrapper> apiResultMap;


    public ApiCacheMangaer(){
        apiResultMap = new HashMap<>();
    }

    public static ApiCacheMangaer getInstance() {
        if (instance == null) {
            instance = new ApiCacheMangaer();
        }
        return instance;
    }

    public void setMonthlyChartCache(MonthlyChart s) {
        // put replaces any earlier entry under the same key, which resets its write time.
        ObjectWrapper<MonthlyChart> chart = new ObjectWrapper<>(s, MONTHLY_CHART);
        apiResultMap.put(chart.getKey(), chart);
    }

    public MonthlyChart getMonthlyChartCache() {
        ObjectWrapper objectWrapper = apiResultMap.get(MONTHLY_CHART);
        if (objectWrapper != null) {
            return (MonthlyChart) objectWrapper.getObj();
        }
        Logger.log("MonthlyChart no cached data");
        return null;
    }

    public void setDailyChartUserResult(GiverRank s, String groupSeq) {
        // A cache time of zero or less skips storing, since such an entry would expire on its
        // first read.
        if(s.getClientCacheTime() <= 0)
        return;

        // For example, groupSeq "12" gives the key "DAILY_CHART_USER_12".
        String key = getDailyChartUserKey(groupSeq);
        ObjectWrapper<GiverRank> chart = new ObjectWrapper<>(s, key);

        apiResultMap.put(chart.getKey(), chart);
    }

    public GiverRank getDailyChartUserResult(String groupSeq) {
        String key = getDailyChartUserKey(groupSeq);
        ObjectWrapper objectWrapper = apiResultMap.get(key);
        if (objectWrapper != null) {
            return (GiverRank) objectWrapper.getObj();
        }

        Logger.log("DailyChartUserResult no cached data");
        return null;
    }

    private String getDailyChartUserKey(String groupSeq) {
        return DAILY_CHART_USER + "_" + groupSeq;
    }

    /////////////
    // ObjectWrapper
    /////////////
    public class ObjectWrapper<T> {
        private T obj;
        public String key;
        /**
         * Write time is taken when the wrapper is built, so expiry counts from the moment of
         * caching.
         */
        public long writeTime = System.currentTimeMillis();


        public ObjectWrapper(T obj, String key) {
            this.obj = obj;
            this.key = key;

            // obj.getClass() requires a non-null obj.
            Logger.log("%s data cache writeTime: %d", obj.getClass().getSimpleName(), writeTime);
        }

        public String getKey() {
            return key;
        }

        public T getObj() {
            long now = System.currentTimeMillis();
            long cacheTimeMs = 0;

            // Objects that are not CacheData keep a cache time of 0, so any read after at least 1
            // ms has passed expires them.
            if (obj instanceof CacheData) {
                cacheTimeMs = ((CacheData)obj).getClientCacheTime() * 1000L;
            }

            // For example, a client cache time of 60 gives 60000 ms; a read 60000 ms after the
            // write still returns obj, and a read at 60001 ms removes it.
            if (cacheTimeMs  < now - writeTime) {
                Logger.log("%s Expired cache time cacheTime: %d, time: %d", obj.getClass().getSimpleName(), cacheTimeMs, now - writeTime );
                // Inner, non-static class, so the wrapper can drop its own entry from the
                // enclosing map.
                apiResultMap.remove(key);
                return null;
            }

            Logger.log("%s cached Data cacheTime: %d, time: %d", obj.getClass().getSimpleName(), cacheTimeMs, now - writeTime );
            return obj;
        }
    }
}
