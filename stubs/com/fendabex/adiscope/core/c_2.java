package com.fendabex.adiscope.core;

/** Stand-in for the Adiscope SDK core (vendor repository only): creates the mediation adapter of a network. No adapter registry comes with the stand-in. */
public final class c_2 {
    private c_2() {
    }

    public static Object b(ClassLoader loader, String networkName) throws ClassNotFoundException, d_2.a {
        throw new ClassNotFoundException(networkName);
    }
}
