/*
 * Declares what a rewarded-video mediation adapter must offer beyond IMediationAdapter:
 * initialization, ad loading, per-ad-unit readiness checks and playback, and the permissions it
 * needs.
 */
package com.fendabex.adiscope.mediation.reward;

import android.app.Activity;
import android.os.Bundle;

import com.fendabex.adiscope.mediation.IMediationAdapter;

public interface MediationRewardedVideoAdAdapter extends IMediationAdapter {

    /**
     * loadAd and showVideo return nothing and take no listener, so their outcomes are declared as
     * events on the listener passed here.
     */
    void initialize(Activity activity, String userId,
                    MediationRewardedVideoAdListener listener, Bundle extra);


    boolean isInitialized();

    void loadAd(Bundle extra);

    boolean isLoaded(String adUnitId, Bundle extra);

    void showVideo(String adUnitId, Bundle extra);

    String[] getRequiredPermissions();
}
