package com.fendabex.adiscope.core;

/** Stand-in for the Adiscope SDK core (vendor repository only): adapter version checks. */
public final class d_2 {
    private d_2() {
    }

    /** Thrown when an adapter's version does not fit the core. */
    public static class a extends Exception {
    }
}
