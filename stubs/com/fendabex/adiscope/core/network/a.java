package com.fendabex.adiscope.core.network;

import com.fendabex.adiscope.core.model.MediaInfo;
import com.fendabex.adiscope.core.model.UnitInfo;
import com.fendabex.adiscope.util.nrest.Callback;
import com.fendabex.adiscope.util.nrest.Executor;

import java.io.IOException;

/**
 * Stand-in for the Adiscope SDK core (vendor repository only): the Adiscope server API. That
 * server is not rebuilt, so every request fails as unreachable.
 */
public final class a {
    private static final a CLIENT = new a();
    private static final Requests REQUESTS = new Requests();

    public static a a() {
        return CLIENT;
    }

    public static Requests b() {
        return REQUESTS;
    }

    public <T> void a(Executor<T> request, Callback<T> callback) {
        callback.onFailure(request, new IOException("Adiscope server is not reachable"));
    }

    /** The requests the core makes. */
    public static final class Requests {
        /** The rewarded-video setup. */
        public Executor<MediaInfo> a() {
            return new Executor<>();
        }

        /** The show setup of a unit. */
        public Executor<UnitInfo> a(String unitId, String childYn, String guid) {
            return new Executor<>();
        }

        /** A reward granted on the client. */
        public Executor<Void> a(String unitId, String network, String instanceName, String token, String guid) {
            return new Executor<>();
        }

        /** The statistics of a show. */
        public Executor<Void> a(String unitId, String network, String instanceName, String token) {
            return new Executor<>();
        }
    }
}
