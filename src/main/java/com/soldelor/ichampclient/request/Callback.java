package com.soldelor.ichampclient.request;

/**
 * What RequestExecute reports, on the main thread: onPrepare before the request, then onToast
 * when the result carries a toast, onSuccess with the value or onFail with the error, and
 * onComplete last. The value's type is this class's type argument, so callers subclass it with a
 * concrete type.
 */
public abstract class Callback<T> {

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
