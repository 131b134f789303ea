package com.fendabex.adiscope.core;

import android.os.Bundle;

/** Stand-in for the Adiscope SDK core (vendor repository only): statistics events, which go to the Adiscope server; it is not rebuilt, so they are dropped. */
public final class d$c {
    private static final d$c INSTANCE = new d$c();

    public static d$c a() {
        return INSTANCE;
    }

    public void a(String event, Bundle params) {
    }
}
