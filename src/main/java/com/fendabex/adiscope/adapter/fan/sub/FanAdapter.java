/*
 * Connects the mediation framework's rewarded-video adapter interface to the Audience Network
 * rewarded video SDK. Initialize must run first, because it stores the activity and creates the
 * one FanMediationEventForwarder that every ad object reports to. It then builds one
 * RewardedVideoAd per placement id and keeps them in a map. loadAd loads those that are not ready
 * and tells the forwarder how many load callbacks to wait for. showVideo checks the requested
 * placement before showing it, and onDestroy destroys and forgets every ad object.
 */
package com.fendabex.adiscope.adapter.fan.sub;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.fendabex.adiscope.AdiscopeError;
import com.fendabex.adiscope.util.OpenLogger;
import com.fendabex.adiscope_sub.mediation.reward.MediationRewardedVideoAdAdapter;
import com.fendabex.adiscope_sub.mediation.reward.MediationRewardedVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class FanAdapter implements AudienceNetworkAds.InitListener, MediationRewardedVideoAdAdapter {

    private static final String PLACEMENT_ID = "placement_id";
    private static final String PLACEMENT_IDS = "placement_ids";
    private static final String DELIMITER = ";";

    /**
     * Placement id to its ad object. Entries are created in initialize or lazily in loadAd,
     * replaced in loadAd when the ad is invalidated, and all removed by onDestroy.
     */
    private final Map<String, RewardedVideoAd> mvRewardVideoHandlerMap = new HashMap<>();
    private final String dangerousPermissions[] = {};

    private Activity activity;

    private FanMediationEventForwarder forwarder;
    @Override
    public String[] getRequiredPermissions() {
        return dangerousPermissions;
    }

    private boolean initialized;

    @Override
    public void initialize(Activity activity, String networkId, MediationRewardedVideoAdListener listener, Bundle params) {
        this.activity = activity;
        forwarder = new FanMediationEventForwarder(activity, listener, this);
        // A missing or empty list reports SERVER_SETTING_ERROR and leaves initialized false.
        String placementStr = params.getString(PLACEMENT_IDS);

        boolean setupSuccess = true;
        if (!TextUtils.isEmpty(placementStr)) {
            // A limit of -1 keeps trailing empty strings, so "a;b;" yields "a", "b" and "" and
            // creates an ad object for each.
            String[] arValue = placementStr.split(DELIMITER, -1);
            if (arValue.length == 0) {
                setupSuccess = false;
            } else {
                // SDK initialization starts only once per process. Its result reaches
                // onInitialized, which only logs it, so success below is reported without waiting
                // for it.
                if (!AudienceNetworkAds.isInitialized(activity)) AudienceNetworkAds
                        .buildInitSettings(activity)
                        .withInitListener(this)
                        .initialize();
                for (String s : arValue) {
                    RewardedVideoAd rewardVideoHandler = new RewardedVideoAd(activity, s);
                    rewardVideoHandler
                            .buildLoadAdConfig()
                            .withAdListener(forwarder);
                    mvRewardVideoHandlerMap.put(s, rewardVideoHandler);
                }
            }
        } else {
            setupSuccess = false;
        }
        
        if (setupSuccess) {
            initialized = true;
            forwarder.onInitializationSucceeded(this);
        } else {
            forwarder.onInitializationFailed(this, AdiscopeError.SERVER_SETTING_ERROR);
        }
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public boolean isLoaded(String networkId, Bundle params) {
        String placementId = params.getString(PLACEMENT_ID);
        // True only when the id has an entry that is loaded and not invalidated. An unknown or
        // absent id gives false.
        return mvRewardVideoHandlerMap.containsKey(placementId) && mvRewardVideoHandlerMap.get(placementId).isAdLoaded() && !mvRewardVideoHandlerMap.get(placementId).isAdInvalidated();
    }

    @Override
    public void loadAd(Bundle params) {
        // A PLACEMENT_IDS list takes precedence, and the single PLACEMENT_ID is used only when the
        // list is empty or absent.
        String[] arValue = null;
        String placementStr = params.getString(PLACEMENT_IDS);
        if (!TextUtils.isEmpty(placementStr)) {
            arValue = placementStr.split(DELIMITER, -1);
        } else {
            String tempId = params.getString(PLACEMENT_ID);
            if (!TextUtils.isEmpty(tempId)) arValue = new String[]{tempId};
        }

        if (arValue == null || arValue.length == 0) {
            forwarder.onAdFailedToLoad(this, AdiscopeError.SERVER_SETTING_ERROR, "Fan serverParameters placementId List Empty");
        } else {
            // Counts the SDK loads started in this call. For "a;b;c" with b already loaded and
            // valid, loadCnt is 2, and the forwarder reports loaded only after two onAdLoaded
            // callbacks.
            int loadCnt = 0;
            for (String placementId : arValue) {
                // Ids not seen at initialize get an ad object here, so loadAd also works for
                // placements added later.
                if (!mvRewardVideoHandlerMap.containsKey(placementId)) {
                    RewardedVideoAd rewardVideoHandler = new RewardedVideoAd(activity, placementId);
                    rewardVideoHandler
                            .buildLoadAdConfig()
                            .withAdListener(forwarder);
                    mvRewardVideoHandlerMap.put(placementId, rewardVideoHandler);
                }

                if (!mvRewardVideoHandlerMap.get(placementId).isAdLoaded()) {
                    loadCnt++;
                    RewardedVideoAd rewardVideoHandler = mvRewardVideoHandlerMap.get(placementId);
                    rewardVideoHandler.loadAd();
                } else {
                    // A loaded but invalidated ad is destroyed and replaced in the map by a fresh
                    // instance, which is then loaded and counted.
                    if (mvRewardVideoHandlerMap.get(placementId).isAdInvalidated()) {
                        //destory and load again
                        mvRewardVideoHandlerMap.get(placementId).destroy();
                        RewardedVideoAd rewardVideoHandler = new RewardedVideoAd(activity, placementId);
                        rewardVideoHandler
                                .buildLoadAdConfig()
                                .withAdListener(forwarder);
                        mvRewardVideoHandlerMap.put(placementId, rewardVideoHandler);
                        loadCnt++;
                        rewardVideoHandler.loadAd();
                    }
                }
            }
            // Every placement is already loaded and valid, so success is reported at once without
            // waiting for SDK callbacks.
            if (loadCnt == 0) {
                forwarder.onAdLoaded(this);
            } else {
                forwarder.setLoadingCnt(loadCnt);
                forwarder.setLoadCalled(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        OpenLogger.logw("FanAdapter.onDestory");
        // After this, isLoaded returns false and showVideo fails with "placementId invalid" until
        // loadAd recreates the entries.
        for (Map.Entry<String, RewardedVideoAd> entry : mvRewardVideoHandlerMap.entrySet()) {
            if (entry.getValue() != null) entry.getValue().destroy();
        }
        mvRewardVideoHandlerMap.clear();
    }

    @Override
    public String getName() {
        return "fan";
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        OpenLogger.logw("fan.AudienceNetworkAds.InitListener : " + initResult.getMessage());
    }


    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void setAdiscopeTraceId(String s) {

    }

    @Override
    public void showVideo(String networkId, Bundle params) {
        // The show flag and unit id are set before the checks, so a failure-to-show below carries
        // this unit id, and a later impression is treated as this show opening.
        forwarder.showCalled();
        forwarder.setUnitId(networkId);

        String placementId = params.getString(PLACEMENT_ID);

        // These three checks repeat isLoaded one by one so each failure gets its own message. Each
        // one reports failure-to-show and returns without calling show.
        if (!mvRewardVideoHandlerMap.containsKey(placementId)) {
            OpenLogger.logw("fan.showVideo error. placementId invalid");
            forwarder.onAdFailedToShow(this, AdiscopeError.MEDIATION_ERROR, "placementId invalid");
            return;
        }

        if (!mvRewardVideoHandlerMap.get(placementId).isAdLoaded()) {
            OpenLogger.logw("fan.showVideo error. fan placementId:" + placementId + " not isAdLoaded");
            forwarder.onAdFailedToShow(this, AdiscopeError.MEDIATION_ERROR, "fan placementId:" + placementId + " not isAdLoaded");
            return;
        }

        if (mvRewardVideoHandlerMap.get(placementId).isAdInvalidated()) {
            OpenLogger.logw("fan.showVideo error. fan placementId:" + placementId + " isAdInvalidated");
            forwarder.onAdFailedToShow(this, AdiscopeError.MEDIATION_ERROR, "fan placementId:" + placementId + " isAdInvalidated");
            return;
        }

        RewardedVideoAd rewardedVideoHandler = mvRewardVideoHandlerMap.get(placementId);
        rewardedVideoHandler.show();
    }

    @Override
    public String getVersionName() {
        return "6.4.0.1";
    }
}
