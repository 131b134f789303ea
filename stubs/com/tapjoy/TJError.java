package com.tapjoy;

/** Stand-in for the Tapjoy SDK (not served by Maven Central): an error code and message. */
public class TJError {
    public final int code;
    public final String message;

    public TJError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
