package com.fendabex.adiscope.core.g;

import android.os.Bundle;

/** Stand-in for the Adiscope SDK core (vendor repository only): keeps failed server requests to send again; with no Adiscope server they are dropped. */
public final class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public void a(String request, Bundle params) {
    }
}
