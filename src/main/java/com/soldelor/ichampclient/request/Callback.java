package com.soldelor.ichampclient.request;

import java.lang.reflect.Type;

/**
 * What RequestExecute reports, on the main thread: onPrepare before the request, then onToast
 * when the result carries a toast, onSuccess with the value or onFail with the error, and
 * onComplete last. The value's type is this class's type argument, so callers subclass it with a
 * concrete type, or hand the type to the constructor.
 */
public abstract class Callback<T> {

    /** The value's type where the subclass cannot name it (a type variable); else null. */
    final Type type;

    public Callback() {
        this(null);
    }

    protected Callback(Type type) {
        this.type = type;
    }

    public void onPrepare() {
    }

    public void onSuccess(T result) {
    }

    public void onFail(Throwable t) {
    }

    public void onComplete() {
    }

    public void onToast(String msg) {
    }
}
