package com.soldelor.ichampclient.request;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * A callback that remembers its running request, so the screen can cancel it. It passes each
 * report on to its callback while the activity lives and the task was not cancelled; after a
 * cancel nothing more is reported.
 */
public class RequestTask<T> extends Callback<T> {

    private final Activity activity;
    private final Callback<T> callback;
    private AsyncTask<?, ?, ?> task;
    /**
     * Set once and never reset, so a RequestTask serves a single request.
     */
    private boolean canceled = false;

    public RequestTask(Activity activity, Callback<T> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    Callback<T> getCallback() {
        return callback;
    }

    /**
     * Give it the task returned by RequestExecute; until then, cancelTask does nothing.
     */
    public void setTask(AsyncTask<?, ?, ?> task) {
        this.task = task;
    }

    public void cancelTask() {
        if (task != null && !canceled) {
            canceled = true;
            // RequestExecute then skips onPostExecute, and alive() drops any report still to come.
            task.cancel(true);
        }
    }

    /**
     * Reports also stop once the activity is finishing, even without a cancel, so onComplete may
     * never reach the callback.
     */
    private boolean alive() {
        return !canceled && !activity.isFinishing();
    }

    @Override
    public void onPrepare() {
        if (alive()) callback.onPrepare();
    }

    @Override
    public void onSuccess(T result) {
        if (alive()) callback.onSuccess(result);
    }

    @Override
    public void onFail(Throwable t) {
        if (alive()) callback.onFail(t);
    }

    @Override
    public void onComplete() {
        if (alive()) callback.onComplete();
    }

    @Override
    public void onToast(String msg) {
        if (alive()) callback.onToast(msg);
    }
}
