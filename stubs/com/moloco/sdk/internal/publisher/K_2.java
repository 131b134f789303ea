package com.moloco.sdk.internal.publisher;

/**
 * Stand-in for an obfuscated Moloco SDK internal (not served by Maven Central): the image path
 * helpers the MBC live bridge calls as x(z(path), null, 6). The paths are already loadable image
 * addresses, so they are handed on unchanged.
 */
public final class K_2 {
    private K_2() {
    }

    public static String z(String path) {
        return path;
    }

    /** Takes the value, an optional second value and the default-argument mask. */
    public static String x(String value, Object other, int mask) {
        return value;
    }
}
