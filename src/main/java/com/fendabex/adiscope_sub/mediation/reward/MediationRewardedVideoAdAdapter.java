/*
 * Contract for a rewarded-video mediation adapter: initialize hands it the listener that receives
 * its callbacks, loadAd takes only an extras bundle, and isLoaded and showVideo also name a unit
 * id.
 */
package com.fendabex.adiscope_sub.mediation.reward;

import android.app.Activity;
import android.os.Bundle;

import com.fendabex.adiscope.mediation.IMediationAdapter;

public interface MediationRewardedVideoAdAdapter extends IMediationAdapter {

    void initialize(Activity activity, String key, MediationRewardedVideoAdListener listener, Bundle extra);

    boolean isInitialized();

    void loadAd(Bundle extra);

    boolean isLoaded(String unitId, Bundle extra);

    void showVideo(String unitId, Bundle extra);

    String[] getRequiredPermissions();
}
