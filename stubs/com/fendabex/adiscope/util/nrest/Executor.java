package com.fendabex.adiscope.util.nrest;

import java.util.function.Supplier;

/** Stand-in for the Adiscope SDK core (vendor repository only): a prepared server request whose answer is a T. */
public class Executor<T> {
    private final Supplier<Response<T>> answer;

    /** answer: the server's answer, or null when it can't be reached. */
    public Executor(Supplier<Response<T>> answer) {
        this.answer = answer;
    }

    public Response<T> execute() {
        return answer.get();
    }
}
