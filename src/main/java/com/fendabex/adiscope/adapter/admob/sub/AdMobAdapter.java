/*
 * Bridges the Google Mobile Ads SDK into the mediation layer's rewarded-video and interstitial
 * adapter interfaces. The adapter keeps one SDK ad object per ad unit id in two maps. It creates
 * each object on its first load and reuses it after that. A rewarded object is dropped when its
 * load fails or when the ad closes or fails to show, so the next load builds a fresh one. SDK
 * callbacks are translated and passed to the mediation listeners through the two forwarder
 * classes, which post each event on the UI thread. initialize or initializeInterstitial must run
 * before loading or showing, because they store the activity and the forwarder or listener that
 * those calls use.
 */
package com.fendabex.adiscope.adapter.admob.sub;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.fendabex.adiscope.AdiscopeError;
import com.fendabex.adiscope.mediation.interstitial.MediationInterstitialAdAdapter;
import com.fendabex.adiscope.mediation.interstitial.MediationInterstitialAdListener;
import com.fendabex.adiscope.util.OpenLogger;
import com.fendabex.adiscope.util.Utils;
import com.fendabex.adiscope_sub.mediation.reward.MediationRewardedVideoAdAdapter;
import com.fendabex.adiscope_sub.mediation.reward.MediationRewardedVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class AdMobAdapter implements MediationInterstitialAdAdapter, MediationRewardedVideoAdAdapter {
    private static final String APP_ID = "app_id";
    private static final String UNIT_ID = "unit_id";
    /**
     * Holds several ad unit ids joined by DELIMITER, and loadAd loads each one of them.
     */
    private static final String UNIT_IDS = "unit_ids";
    private static final String CHILD_YN = "child_yn";
    private static final String DELIMITER = ";";
    private static final String OPT_MAX_AD_CONTENT_RATING = "max_ad_content_rating";

    private Activity activity;
    private AdMobMediationEventForwarder rewardedVideoForwarder;
    private AdMobInterstitialMediationEventForwarder interstitialForwarder;

    private boolean initialized;
    private boolean initializedInterstitial;
    /**
     * Empty, so this adapter asks for no runtime permissions.
     */
    private final String[] dangerousPermissions = {};
    /**
     * Keyed by ad unit id. An entry exists from the start of its load until that load fails, or
     * until the shown ad closes or fails to show.
     */
    private final Map<String, RewardedAd> rewardedVideoAdMap = new HashMap<>();
    /**
     * Keyed by ad unit id. Nothing removes entries, so each unit reuses one InterstitialAd and its
     * forwarder for every later load and show.
     */
    private final Map<String, InterstitialAd> interstitialMap = new HashMap<>();

    private MediationInterstitialAdListener interstitialListener;

    @Override
    public String[] getRequiredPermissions() {
        return dangerousPermissions;
    }

    @Override
    public void initialize(Activity activity, String placementId, MediationRewardedVideoAdListener listener,
                           Bundle serverPararmeters) {
        this.activity = activity;
        // The forwarder must exist before onInitializationSucceeded below, and loadAd and
        // showVideo report through it afterwards.
        rewardedVideoForwarder = new AdMobMediationEventForwarder(activity, listener, this);
        // Nothing waits for the SDK to finish initializing, so initialized becomes true and
        // success is reported right away.
        MobileAds.initialize(activity);

        initialized = true;
        rewardedVideoForwarder.onInitializationSucceeded(this);
    }

    @Override
    public void initializeInterstitial(Activity activity, MediationInterstitialAdListener interstitialListener,
                                       Bundle serverParameters) {
        this.activity = activity;
        // No forwarder is made here. loadInterstitial creates one per unit id with the listener
        // current at that unit's first load.
        this.interstitialListener = interstitialListener;
        MobileAds.initialize(activity);

        initializedInterstitial = true;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public boolean isInitializedInterstitial() {
        return initializedInterstitial;
    }

    @Override
    public boolean isLoaded(String placementId, Bundle bundle) {
        // Loaded means an entry exists for the bundle's unit_id and the SDK reports it loaded. An
        // entry whose load is still in flight counts as not loaded.
        String unitId = bundle.getString(UNIT_ID);
        return (rewardedVideoAdMap.containsKey(unitId)) && (rewardedVideoAdMap.get(unitId).isLoaded());
    }

    @Override
    public boolean isLoadedInterstitial(String placementId, Bundle bundle) {
        String unitId = bundle.getString(UNIT_ID);

        // Reads the forwarder's own flag, set by the SDK load callbacks, instead of asking the
        // InterstitialAd. The cast holds because loadInterstitial attaches this forwarder type as
        // the listener of every ad it stores.
        return interstitialMap.containsKey(unitId) && ((AdMobInterstitialMediationEventForwarder) interstitialMap
                .get(unitId).getAdListener()).isInterstitialLoaded();
    }

    @Override
    public void loadAd(Bundle serverParameters) {
        String[] idList;

        // unit_ids takes priority over unit_id when both are set. Splitting with limit -1 keeps
        // trailing empty pieces: "a;b;" gives ["a", "b", ""], and each piece is passed to
        // loadOneAdUnit.
        if (!TextUtils.isEmpty(serverParameters.getString(AdMobAdapter.UNIT_IDS))) {
            idList = serverParameters.getString(AdMobAdapter.UNIT_IDS).split(AdMobAdapter.DELIMITER, -1);
        } else {
            String singleUnitId = serverParameters.getString(AdMobAdapter.UNIT_ID);
            if (!TextUtils.isEmpty(singleUnitId)) {
                idList = new String[]{singleUnitId};
            } else {
                idList = null;
            }
        }

        // idList is null only when both keys are empty or absent. The failure then goes to the
        // rewarded listener and nothing is loaded.
        if (idList == null || idList.length == 0) {
            rewardedVideoForwarder.onAdFailedToLoad(this, AdiscopeError.SERVER_SETTING_ERROR,
                    "AdMob serverParameters placementId List Empty");
            return;
        }

        // One child_yn value applies to every unit in the list.
        String childYn = serverParameters.getString(CHILD_YN);
        for (String id : idList) {
            loadOneAdUnit(id, childYn);
        }
    }

    @Override
    public void loadInterstitial(String placementId, Bundle serverParameters) {
        String unitId = serverParameters.getString(UNIT_ID);
        String childYn = serverParameters.getString(CHILD_YN);

        // The first load of a unit builds the InterstitialAd and binds a forwarder that uses this
        // unit id in its log text. Later loads reuse both.
        if (!interstitialMap.containsKey(unitId)) {
            InterstitialAd mInterstitialAd = new InterstitialAd(activity);
            mInterstitialAd.setAdUnitId(unitId);

            AdMobInterstitialMediationEventForwarder forwarder = new AdMobInterstitialMediationEventForwarder
                    (activity, interstitialListener, this, unitId);
            mInterstitialAd.setAdListener(forwarder);
            interstitialMap.put(unitId, mInterstitialAd);
        }
        InterstitialAd mInterstitialAd = interstitialMap.get(unitId);

        AdMobInterstitialMediationEventForwarder forwarder = (AdMobInterstitialMediationEventForwarder)
                mInterstitialAd.getAdListener();
        // The forwarder hands the listener whatever placementId was given here. The most recent
        // loadInterstitial call therefore decides which id this unit's events carry.
        forwarder.setUnitId(placementId);
        // An ad that is already loaded is reported as loaded again at once, with no new request.
        if (mInterstitialAd.isLoaded()){
            forwarder.onAdLoaded(this);
        } else {
            mInterstitialAd.loadAd(createAdRequest(childYn));
        }
    }

    @Override
    public void showInterstitial(String placementId, Bundle serverParameters) {
        String unitId = serverParameters.getString(UNIT_ID);
        if (interstitialMap.containsKey(unitId)) {
            // This check runs only after the unit is found. An unknown unit fails with
            // INTERNAL_ERROR even when the app is in the background.
            if (!Utils.isApplicationInForeground(activity)) {
                interstitialListener.onAdFailedToShow(placementId, this,
                        AdiscopeError.MEDIATION_ERROR, "interstitial.show was called when app is in background");
                return;
            }
            InterstitialAd mInterstitialAd = interstitialMap.get(unitId);
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                interstitialListener.onAdFailedToShow(placementId, this, AdiscopeError.MEDIATION_ERROR,
                        "interstitial instant not loaded");
            }
        } else {
            interstitialListener.onAdFailedToShow(placementId, this, AdiscopeError.INTERNAL_ERROR,
                    "interstitial instant not found");
        }
    }

    @Override
    public void showVideo(final String networkPlacementId, Bundle serverParameters) {
        final String adUnitId = serverParameters.getString("unit_id");
        if (rewardedVideoAdMap.containsKey(adUnitId)) {
            RewardedAd rewardedAd = rewardedVideoAdMap.get(adUnitId);

            if (rewardedAd.isLoaded()) {
                // The callback captures networkPlacementId, so every show event from this ad is
                // passed on with the id given to this call.
                rewardedAd.show(activity, new RewardedAdCallback() {
                    @Override
                    public void onRewardedAdOpened() {
                        OpenLogger.logw("admob.RewardedAdCallback.onRewardedAdOpened");
                        rewardedVideoForwarder.onAdOpened(networkPlacementId, AdMobAdapter.this);
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        OpenLogger.logw("admob.RewardedAdCallback.onRewardedAdClosed");
                        // The entry is removed before the close is reported. A listener that calls
                        // loadAd from onAdClosed therefore gets a new RewardedAd instead of the
                        // one already shown.
                        removeRewardedInstance(adUnitId);
                        rewardedVideoForwarder.onAdClosed(networkPlacementId, AdMobAdapter.this);
                    }

                    @Override
                    public void onUserEarnedReward(final RewardItem rewardItem) {
                        OpenLogger.logw("admob.RewardedAdCallback.onUserEarnedReward");
                        rewardedVideoForwarder.onRewarded(networkPlacementId, AdMobAdapter.this,
                                new com.fendabex.adiscope.reward.RewardItem() {
                                    @Override
                                    public long getAmount() {
                                        return rewardItem.getAmount();
                                    }

                                    @Override
                                    public String getType() {
                                        return rewardItem.getType();
                                    }
                                });
                    }

                    @Override
                    public void onRewardedAdFailedToShow(int errorCode) {
                        OpenLogger.logw("admob.RewardedAdCallback.onRewardedAdFailedToShow: " + errorCode);
                        // Dropping the instance lets the next loadAd request this unit again.
                        removeRewardedInstance(adUnitId);
                        rewardedVideoForwarder.onAdFailedToShow(networkPlacementId, AdMobAdapter.this,
                                AdiscopeError.MEDIATION_ERROR, "errorCode:" + errorCode);
                    }
                });
            } else {
                OpenLogger.logw("admob.showVideo error. not isLoaded. adUnitId:" + adUnitId);
                rewardedVideoForwarder.onAdFailedToShow(networkPlacementId, AdMobAdapter.this,
                        AdiscopeError.MEDIATION_ERROR, "not isLoaded. adUnitId:" + adUnitId);
            }
        } else {
            OpenLogger.logw("admob.showVideo error. not found admob instance. adUnitId:" + adUnitId);
            rewardedVideoForwarder.onAdFailedToShow(networkPlacementId, AdMobAdapter.this,
                    AdiscopeError.MEDIATION_ERROR, "not found admob instance. adUnitId:" + adUnitId);
        }
    }

    /**
     * The lifecycle hooks and setAdiscopeTraceId have no work to do for this network.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public String getName() {
        return "admob";
    }

    @Override
    public String getVersionName() {
        return "19.4.0.3";
    }

    @Override
    public void setAdiscopeTraceId(String traceId) {
    }


    // child_yn "NO" allows mature content; otherwise the request is limited to parental-guidance rating
    private AdRequest createAdRequest(String childYn) {
        // Starts as true, so any childYn other than the exact string "NO" keeps child-directed
        // treatment.
        boolean tagForChildDirectedTreatment = true;
        String content_rating;
        // Only the exact, case-sensitive string "NO" lowers the restrictions; any other non-empty
        // value keeps child-directed treatment and the "PG" rating.
        if (!TextUtils.isEmpty(childYn) && childYn.equals("NO")){
            tagForChildDirectedTreatment = false;
            content_rating = "MA";
        } else {
            content_rating = "PG";
        }

        Bundle extras = new Bundle();
        // The rating is passed as a network extras bundle keyed to the SDK's AdMob mediation
        // adapter class.
        extras.putString(AdMobAdapter.OPT_MAX_AD_CONTENT_RATING, content_rating);

        // With childYn null or empty, the request carries no child-directed tag, but the rating is
        // still "PG". For example, null gives PG with no tag, "YES" gives PG with the tag true,
        // and "NO" gives MA with the tag false.
        return TextUtils.isEmpty(childYn) ? new AdRequest.Builder()
                .addNetworkExtrasBundle(com.google.ads.mediation.admob.AdMobAdapter.class, extras)
                .build() : new AdRequest.Builder()
                .addNetworkExtrasBundle(com.google.ads.mediation.admob.AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(tagForChildDirectedTreatment)
                .build();
    }

    private void loadOneAdUnit(final String adUnitId, final String childYn) {

        RewardedAd rewardedAd = null;

        // A unit already in the map is left as it is. No new request is made and no load event is
        // reported for it, whether its ad is loaded or still loading.
        if (rewardedVideoAdMap.containsKey(adUnitId)) {
            rewardedAd = rewardedVideoAdMap.get(adUnitId);
        } else {
            rewardedAd = new RewardedAd(activity, adUnitId);
            // The ad is stored before loadAd, so a second loadAd for the same unit skips it while
            // this request is in flight.
            rewardedVideoAdMap.put(adUnitId, rewardedAd);
            rewardedAd.loadAd(createAdRequest(childYn), new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdFailedToLoad(int errorCode) {
                    OpenLogger.logw("admob.RewardedAdLoadCallback.onRewardedAdFailedToLoad: " + errorCode
                            + " adUnitId:" + adUnitId);
                    // Removing the entry on failure lets the next loadAd retry this unit with a
                    // new RewardedAd.
                    removeRewardedInstance(adUnitId);

                    rewardedVideoForwarder.onAdFailedToLoad(AdMobAdapter.this, AdiscopeError.MEDIATION_ERROR,
                            "errorCode:" + errorCode + " adUnitId:" + adUnitId);
                }

                @Override
                public void onRewardedAdLoaded() {
                    OpenLogger.logw("admob.RewardedAdLoadCallback.onRewardedAdLoaded. adUnitId:" + adUnitId);
                    // When one loadAd names several units, each unit that loads reports its own
                    // onAdLoaded, and the event does not say which unit it was.
                    rewardedVideoForwarder.onAdLoaded(AdMobAdapter.this);
                }
            });
        }
    }

    private void removeRewardedInstance(String adUnitId) {
        rewardedVideoAdMap.remove(adUnitId);
    }
}
