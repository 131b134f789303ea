package com.fendabex.adiscope.core.offerwall;

/** Stand-in for the Adiscope SDK core (vendor repository only): its class name is the action of the broadcast sent when a permission request ends. */
public final class a {
    private a() {
    }
}
