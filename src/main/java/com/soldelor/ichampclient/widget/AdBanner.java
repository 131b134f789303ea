/*
 * Holds one AdMob banner, created on the first loadAd and centred in the frame. Each later loadAd
 * only requests a new ad for that same view. pause, resume and destroy pass through to it, and
 * they do nothing before the first load.
 */
package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * A banner ad slot: loadAd fills it with an AdMob banner; pause, resume and destroy follow the
 * screen it is on.
 */
public class AdBanner extends FrameLayout {
    private AdView adView;

    public AdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
        // The view is created once, so calling loadAd again never stacks a second banner in the
        // frame.
        if (adView == null) {
            adView = new AdView(getContext());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("YOUR_AD_UNIT_ID");
            addView(adView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void pause() {
        if (adView != null) adView.pause();
    }

    public void resume() {
        if (adView != null) adView.resume();
    }

    public void destroy() {
        if (adView != null) adView.destroy();
    }
}
