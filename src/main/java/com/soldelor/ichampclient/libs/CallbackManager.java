package com.soldelor.ichampclient.libs;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import com.soldelor.ichampclient.exception.CanceledException;
import com.soldelor.ichampclient.request.Callback;

/**
 * Callbacks waiting for the result of a screen started for result: a screen registers one under a
 * request code before it starts the other, and the activity that gets the result hands it to
 * onActivityResult. RESULT_OK gives onSuccess with the result's "value" extra, any other result
 * onFail with CanceledException; onComplete follows either way.
 */
public class CallbackManager {

    /** Request codes of the results the app waits for. */
    public enum RequestCode {
        FINISH_MY_IDOL, VOTE, COUPON_DETAIL;

        public int toRequestCode() {
            // Codes follow declaration order: FINISH_MY_IDOL 7000, VOTE 7001, COUPON_DETAIL 7002.
            // A constant inserted before others shifts their codes.
            return 7000 + ordinal();
        }
    }

    /** Request codes of the results the shop, game and comment screens give. */
    public enum CallbackType {
        SHOP_CHARGE, COMMENT_WRITE, PURCHASE_COUPON, CLOSE_GAME_CHARGE;

        public int toRequestCode() {
            // SHOP_CHARGE is 7100 and CLOSE_GAME_CHARGE is 7103. The two ranges stay apart only
            // while RequestCode has fewer than 100 constants.
            return 7100 + ordinal();
        }
    }

    /** Gets the raw result of a request code. */
    public interface ActivityResultListener {
        void activityResult(int requestCode, int resultCode, Intent data);
    }

    private static CallbackManager instance;

    private final SparseArray<Callback<Object>> callbacks = new SparseArray<>();
    private final SparseArray<ActivityResultListener> listeners = new SparseArray<>();

    public static synchronized CallbackManager getInstance() {
        if (instance == null) instance = new CallbackManager();
        return instance;
    }

    public void registerCallback(RequestCode code, Callback<Object> callback) {
        // Only one callback waits per code, so a second registration for the same code replaces
        // the first.
        callbacks.put(code.toRequestCode(), callback);
    }

    public void registerCallback(CallbackType type, Callback<Object> callback) {
        callbacks.put(type.toRequestCode(), callback);
    }

    public void registerRequestResult(CallbackType type, ActivityResultListener listener) {
        listeners.put(type.toRequestCode(), listener);
    }

    /** Drops every waiting callback. */
    public void clear() {
        callbacks.clear();
        listeners.clear();
    }

    /** Returns true when a callback or listener was waiting for this request code. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultListener listener = listeners.get(requestCode);
        Callback<Object> callback = callbacks.get(requestCode);
        // Both entries are removed before either one runs. A callback that registers again for the
        // same code therefore keeps its new entry.
        listeners.remove(requestCode);
        callbacks.remove(requestCode);
        if (listener != null) listener.activityResult(requestCode, resultCode, data);
        if (callback != null) {
            if (resultCode == Activity.RESULT_OK) {
                // When there is no result intent, onSuccess gets null.
                callback.onSuccess(data != null ? data.getSerializableExtra("value") : null);
            } else {
                callback.onFail(new CanceledException());
            }
            callback.onComplete();
        }
        return listener != null || callback != null;
    }
}
