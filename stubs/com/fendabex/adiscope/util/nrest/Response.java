package com.fendabex.adiscope.util.nrest;

/** Stand-in for the Adiscope SDK core (vendor repository only): a server's answer. */
public class Response<T> {
    private final int code;
    private final T body;

    public Response(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public T body() {
        return body;
    }
}
