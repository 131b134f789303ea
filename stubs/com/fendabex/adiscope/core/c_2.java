package com.fendabex.adiscope.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Adiscope SDK core (vendor repository only): creates the mediation adapter of a
 * network, as the SDK does, from the adapter's class name in the app.
 */
public final class c_2 {
    /** The adapter class of each network the setup names. */
    private static final Map<String, String> ADAPTERS = new HashMap<>();

    static {
        ADAPTERS.put("admob", "com.fendabex.adiscope.adapter.admob.sub.AdMobAdapter");
        ADAPTERS.put("fan", "com.fendabex.adiscope.adapter.fan.sub.FanAdapter");
    }

    private c_2() {
    }

    public static Object b(ClassLoader loader, String networkName) throws ClassNotFoundException, d_2.a {
        String className = ADAPTERS.get(networkName);
        if (className == null) throw new ClassNotFoundException(networkName);
        try {
            return Class.forName(className, true, loader).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new ClassNotFoundException(className, e);
        }
    }
}
