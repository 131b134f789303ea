/*
 * Abstract base for splash-ad adapters: init stores the context, post id and parameter string,
 * then a subclass's loadSplashAd fills the given container and reports results through the
 * listener. Lifecycle hooks default to doing nothing.
 */
package com.cmcm.adsdk.splashad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public abstract class SplashBaseAdapter {

    private static final int KEY_LOAD = 1;
    private static final int KEY_LOAD_SUCCESS = 2;
    private static final int KEY_LOAD_FAIL = 3;

    protected Context mContext;
    protected String mPostId;
    protected String mParamters;

    /**
     * Returns false and leaves the fields unchanged when the context is null or the post id is
     * null or empty, so callers should check the result before loading.
     */
    public boolean init(Context context, String postId, String param) {
        if (context == null || TextUtils.isEmpty(postId)) {
            return false;
        }
        this.mContext = context;
        this.mPostId = postId;
        this.mParamters = param;

        return true;
    }

    /**
     * 请求广告
     */
    protected abstract void loadSplashAd(@NonNull Activity activity, @NonNull OnSplashAdapterResultListener listener, @NonNull ViewGroup adsContainer);

    protected abstract void reportImpression();

    protected void reportImpression(int code, String msg) {
    }

    protected abstract void reportClick();

    protected void reportClick(int code, String msg) {
    }

    public abstract String getAdType();

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    /**
     * Each callback carries the post id, and a failure passes its code as a String.
     */
    public interface OnSplashAdapterResultListener {
        void onAdPresent(String postId);

        void onClicked(String postId);

        void onAdFailed(String postId, String code);

        void onAdDismissed(String postId);
    }
}
