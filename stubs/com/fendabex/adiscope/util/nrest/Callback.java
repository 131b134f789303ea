package com.fendabex.adiscope.util.nrest;

/** Stand-in for the Adiscope SDK core (vendor repository only): told how a server request ended. */
public interface Callback<T> {
    void onFailure(Executor<T> executor, Throwable t);

    void onResponse(Executor<T> executor, Response<T> response);
}
