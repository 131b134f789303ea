package com.fendabex.adiscope.core.network;

import android.os.Handler;
import android.os.Looper;

import com.fendabex.adiscope.core.model.MediaInfo;
import com.fendabex.adiscope.core.model.UnitInfo;
import com.fendabex.adiscope.util.nrest.Callback;
import com.fendabex.adiscope.util.nrest.Executor;
import com.fendabex.adiscope.util.nrest.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Stand-in for the Adiscope SDK core (vendor repository only): the Adiscope server API. That server
 * is not rebuilt: the media's rewarded-video setup (which networks mediate each unit, and their
 * ids with those networks) is held here as the dashboard would hold it, and answered once the SDK
 * is initialized (before, 401); rewards and statistics fail as unreachable. Answers arrive on the
 * main thread.
 */
public final class a {
    private static final a CLIENT = new a();
    private static final Requests REQUESTS = new Requests();
    private static final Gson GSON = new Gson();
    /** The media's setup: "media" as the rewarded-video setup, "units" each unit's show setup. */
    private static final JsonObject SETUP = GSON.fromJson("{"
            + "'media': {'rvLoadTimeoutSecond': 20,"
            + "  'networks': [{'name': 'admob', 'serverParameters': {}},"
            + "               {'name': 'fan', 'serverParameters': {'placement_ids': 'YOUR_FAN_RV_PLACEMENT'}}],"
            + "  'unitInfo': {"
            + "    'YOUR_ADISCOPE_RV_RUBY_UNIT': {'admob': {'network': 'admob', 'unit_id': 'YOUR_ADMOB_RV_UNIT'}},"
            + "    'YOUR_ADISCOPE_RV_STAR_UNIT': {'fan': {'network': 'fan', 'placement_id': 'YOUR_FAN_RV_PLACEMENT'}}}},"
            + "'units': {"
            + "  'YOUR_ADISCOPE_RV_RUBY_UNIT': {'active': true, 'live': true, 'rewardUnit': 'ruby', 'rewardAmount': 1,"
            + "    'networks': [{'name': 'admob', 'instanceName': 'admob', 'serverParameters': {'unit_id': 'YOUR_ADMOB_RV_UNIT'}}]},"
            + "  'YOUR_ADISCOPE_RV_STAR_UNIT': {'active': true, 'live': true, 'rewardUnit': 'star', 'rewardAmount': 1,"
            + "    'networks': [{'name': 'fan', 'instanceName': 'fan', 'serverParameters': {'placement_id': 'YOUR_FAN_RV_PLACEMENT'}}]}}"
            + "}", JsonObject.class);

    public static a a() {
        return CLIENT;
    }

    public static Requests b() {
        return REQUESTS;
    }

    public <T> void a(Executor<T> request, Callback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Response<T> response = request.execute();
            if (response == null) callback.onFailure(request, new IOException("Adiscope server is not reachable"));
            else callback.onResponse(request, response);
        });
    }

    /** The media's setup part under key as a T, or 401 while the SDK is not initialized, 404 if there is none. */
    private static <T> Response<T> setup(Class<T> type, String part, String key) {
        if (com.fendabex.adiscope.core.a.a().d() == null) return new Response<>(401, null);
        JsonObject parts = SETUP.getAsJsonObject(part);
        if (key != null) {
            if (!parts.has(key)) return new Response<>(404, null);
            parts = parts.getAsJsonObject(key);
        }
        return new Response<>(200, GSON.fromJson(parts, type));
    }

    /** The requests the core makes. */
    public static final class Requests {
        /** The rewarded-video setup. */
        public Executor<MediaInfo> a() {
            return new Executor<>(() -> setup(MediaInfo.class, "media", null));
        }

        /** The show setup of a unit. */
        public Executor<UnitInfo> a(String unitId, String childYn, String guid) {
            return new Executor<>(() -> setup(UnitInfo.class, "units", unitId));
        }

        /** A reward granted on the client. */
        public Executor<Void> a(String unitId, String network, String instanceName, String token, String guid) {
            return new Executor<>(() -> null);
        }

        /** The statistics of a show. */
        public Executor<Void> a(String unitId, String network, String instanceName, String token) {
            return new Executor<>(() -> null);
        }
    }
}
