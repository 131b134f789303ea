/*
 * Connects the Tapjoy SDK and runs two ad flows on it: rewarded videos through the inherited
 * mediation base, with events routed through a TapJoyMediationEventForwarder, and interstitials
 * reported straight to a MediationInterstitialAdListener. Both flows share the needSetUserId flag,
 * because Tapjoy's user id has to be set after connecting and before placements are requested.
 * setAdiscopeTraceId raises that flag again whenever the trace id changes. For interstitials,
 * initializeInterstitial must run first to store the activity, listener and server bundle.
 * loadInterstitial then connects, sets the user id or requests content, and showInterstitial shows
 * a placement that onContentReady put in mInterstitialMap; rewarded loads cache placements in
 * mRewardVideoMap, which isLoaded reads.
 */
package com.fendabex.adiscope.adapter.tapjoy;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.fendabex.adiscope.AdiscopeDescription;
import com.fendabex.adiscope.AdiscopeError;
import com.fendabex.adiscope.AdiscopeNetworkResult;
import com.fendabex.adiscope.core.model.InterstitialInfo;
import com.fendabex.adiscope.core.model.UnitInfo;
import com.fendabex.adiscope.mediation.AbsMediationRewardedVideoAdAdapter;
import com.fendabex.adiscope.mediation.interstitial.MediationInterstitialAdAdapter;
import com.fendabex.adiscope.mediation.interstitial.MediationInterstitialAdListener;
import com.fendabex.adiscope.util.Utils;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSetUserIDListener;
import com.tapjoy.Tapjoy;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class TapJoyAdapter extends AbsMediationRewardedVideoAdAdapter<TapJoyMediationEventForwarder, TJPlacement> implements MediationInterstitialAdAdapter {

    public static final int TAPJOY_NO_FILL_CODE = 1001;

    /**
     * Key in the rewarded init bundle for the unit id passed to the forwarder; sdkInitialize falls
     * back to an empty string when the key is absent.
     */
    private static final String UNIT_ID_KEY = "unitId";
    /**
     * Key for the Tapjoy app id in the rewarded init bundle, read from mInitServerParameters; the
     * interstitial flow reads its app id under a different key from its own bundle.
     */
    private static final String TAPJOY_APP_ID = "app_id";
    /**
     * Server-parameter key for the rewarded placement id, used by isLoaded and loadPlacement and
     * returned by getPlacementIdKey.
     */
    private static final String PLACEMENT_ID = "placement_id";
    private static final String TAPJOY_FLAG_TRUE = "true";

    private static final String NETWORK_NAME = "tapjoy";
    private static final String TAPJOY_INTERSTITIAL_APP_ID = "appId";
    /**
     * Returned by getInterstitialPlacementId as the key name only; within this class the actual
     * interstitial placement id always comes from instanceMeta.getPlacementId.
     */
    private static final String INTERSTITIAL_PLACEMENT_ID = "placementId";

    /**
     * Interstitial placements whose content became ready, keyed by placement id; filled in
     * onContentReady and emptied after a show attempt, so one load backs at most one show.
     */
    private final Map<String, TJPlacement> mInterstitialMap = new HashMap<>();

    static final String LOAD_FAIL_CONTENT_NOT_AVAILABLE_MSG = "Content Not Available";

    private MediationInterstitialAdListener mInterstitialListener;

    /**
     * Interstitial server bundle from initializeInterstitial; initTapjoy reads the app id from it,
     * so initializeInterstitial must run before the first loadInterstitial.
     */
    private Bundle mServerParameters;

    /**
     * Starts true so the first load after connecting sets the Tapjoy user id; cleared after a
     * successful setUserID and raised again by setAdiscopeTraceId when the trace id changes.
     */
    private boolean needSetUserId = true;

    /**
     * Connects Tapjoy for interstitials; on success it chains into setTapjoyUserId, which then
     * requests content, so a first load runs connect, user id and request in sequence. A missing
     * or empty app id reports SERVER_SETTING_ERROR without connecting.
     */
    private void initTapjoy(final InterstitialInfo.InstanceMeta instanceMeta) {
        String tapJoyAppId = mServerParameters.getString(TAPJOY_INTERSTITIAL_APP_ID);
        if (!TextUtils.isEmpty(tapJoyAppId)) {
            Hashtable<String, Object> hashMap = new Hashtable<>();
            hashMap.put("TJC_OPTION_ENABLE_LOGGING", TAPJOY_FLAG_TRUE); // set logging for Tapjoy SDK
            Tapjoy.connect(mActivity, tapJoyAppId, hashMap, new TJConnectListener() {
                @Override
                public void onConnectSuccess() {
                    setTapjoyUserId(instanceMeta);
                }

                @Override
                public void onConnectFailure() {
                    if (mInterstitialListener != null) {
                        mInterstitialListener.onInitializationFailed(TapJoyAdapter.this, AdiscopeError.SERVER_SETTING_ERROR, instanceMeta);
                    }
                }
            });
        } else {
            if (mInterstitialListener != null) {
                mInterstitialListener.onInitializationFailed(this, AdiscopeError.SERVER_SETTING_ERROR, instanceMeta);
            }
        }
    }

    /**
     * Sets the Tapjoy user id to the instance's trace id; only on success does it clear
     * needSetUserId, attach the activity, report initialization success and then request content,
     * so the pending load continues inside this callback.
     */
    private void setTapjoyUserId(final InterstitialInfo.InstanceMeta instanceMeta) {
        Tapjoy.setUserID(instanceMeta.getAdiscopeTraceId(), new TJSetUserIDListener() {
            @Override
            public void onSetUserIDSuccess() {
                needSetUserId = false;
                Tapjoy.setActivity(mActivity);
                mInterstitialListener.onInitializationSucceeded(TapJoyAdapter.this, instanceMeta);
                TJPlacement instance = getInterstitialTJPlacement(instanceMeta);
                instance.requestContent();
            }

            @Override
            public void onSetUserIDFailure(String error) {
                mInterstitialListener.onInitializationFailed(TapJoyAdapter.this, AdiscopeError.MEDIATION_ERROR, instanceMeta);
            }
        });
    }

    /**
     * Each call builds a new placement listener that captures this instanceMeta, so Tapjoy
     * callbacks for this request are reported against the right instance.
     */
    private TJPlacement getInterstitialTJPlacement(final InterstitialInfo.InstanceMeta instanceMeta) {
        return Tapjoy.getPlacement(instanceMeta.getPlacementId(), new TJPlacementListener() {
            @Override
            public void onClick(TJPlacement tjPlacement) {
                if (mInterstitialListener != null) {
                    mInterstitialListener.onAdClick(instanceMeta);
                }
            }

            @Override
            public void onRequestSuccess(TJPlacement tjPlacement) {

                // A successful request with no content available counts as a no-fill load failure;
                // when content is available nothing is reported here and the load finishes in
                // onContentReady.
                if (mInterstitialListener != null && !tjPlacement.isContentAvailable()) {
                    Bundle extras = new Bundle();
                    extras.putString("network_desc", AdiscopeDescription.TAPJOY_NOT_AVAILABLE);
                    extras.putInt("result", AdiscopeNetworkResult.RESULT_NO_FILL);
                    mInterstitialListener.onAdFailedToLoad(instanceMeta, AdiscopeError.MEDIATION_ERROR, extras);
                }
            }

            @Override
            public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
                if (mInterstitialListener != null) {
                    Bundle extras = new Bundle();
                    extras.putInt("network_error_code", tjError.code);
                    extras.putString("network_desc", tjError.message);
                    extras.putInt("result", AdiscopeNetworkResult.RESULT_COMMON_FAIL);

                    mInterstitialListener.onAdFailedToLoad(instanceMeta, AdiscopeError.MEDIATION_ERROR, extras);
                }
            }

            @Override
            public void onContentReady(TJPlacement tjPlacement) {
                if (mInterstitialListener != null) {
                    if (tjPlacement.isContentReady()) {
                        // Cached only once content is ready, so isLoadedInterstitial and
                        // showInterstitial can find it by placement id.
                        mInterstitialMap.put(instanceMeta.getPlacementId(), tjPlacement);

                        mInterstitialListener.onAdLoaded(instanceMeta);
                    } else {
                        Bundle extras = new Bundle();
                        extras.putString("desc", AdiscopeDescription.TAPJOY_NOT_READY_CONTENT);
                        extras.putInt("result", AdiscopeNetworkResult.RESULT_COMMON_FAIL);
                        mInterstitialListener.onAdFailedToLoad(instanceMeta, AdiscopeError.MEDIATION_ERROR, extras);
                    }
                }
            }

            @Override
            public void onContentShow(TJPlacement tjPlacement) {

            }

            @Override
            public void onContentDismiss(TJPlacement tjPlacement) {
                if (mInterstitialListener != null) {
                    mInterstitialListener.onAdClosed(instanceMeta);
                }
            }

            @Override
            public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {

            }

            @Override
            public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {

            }
        });
    }

    /**
     * Caches the placement in mRewardVideoMap before requesting content, so isLoaded can find it
     * by id once Tapjoy reports ready; load and show events go through the forwarder's shared
     * listeners.
     */
    private void loadTapjoyPlacement(String placementId) {
        TJPlacement urlPlacement = Tapjoy.getPlacement(placementId, mForwarder.getNetworkLoadListener());
        Tapjoy.setActivity(mActivity);
        urlPlacement.setVideoListener(mForwarder.getNetworkShowListener());
        mRewardVideoMap.put(placementId, urlPlacement);
        urlPlacement.requestContent();
    }

    @Override
    public void initializeInterstitial(Activity activity, MediationInterstitialAdListener listener, Bundle bundle) {
        mActivity = activity;
        mInterstitialListener = listener;
        mServerParameters = bundle;
    }

    @Override
    public void loadInterstitial(final InterstitialInfo.InstanceMeta instanceMeta) {
        // Three paths: when not connected it connects first, when connected without a user id it
        // sets one first, otherwise it requests content directly; the first two reach
        // requestContent through callbacks.
        if (!isInitializedInterstitial()) {
            initTapjoy(instanceMeta);
        } else {
            String placementId = instanceMeta.getPlacementId();
            if (needSetUserId) {
                setTapjoyUserId(instanceMeta);
            } else {
                // A null placement id is reported as a server setting failure without any request,
                // but only on the direct path.
                if (placementId != null) {
                    Tapjoy.setActivity(mActivity);
                    TJPlacement tjPlacement = getInterstitialTJPlacement(instanceMeta);
                    tjPlacement.requestContent();
                } else {
                    mInterstitialListener.onAdFailedToLoad(instanceMeta, AdiscopeError.SERVER_SETTING_ERROR, null);
                }
            }
        }
    }

    @Override
    public void loadInterstitialCancel(InterstitialInfo.InstanceMeta instanceMeta) {

    }

    @Override
    public boolean isLoadedInterstitial(InterstitialInfo.InstanceMeta instanceMeta) {
        // No entry means no ready content for this placement since the last show; otherwise
        // readiness is checked with Tapjoy again.
        TJPlacement tjPlacement = mInterstitialMap.get(instanceMeta.getPlacementId());
        if (tjPlacement == null) {
            return false;
        }
        return tjPlacement.isContentReady();
    }

    @Override
    public void showInterstitial(String adUnitId, final InterstitialInfo.InstanceMeta instanceMeta) {
        boolean isLoaded = isLoadedInterstitial(instanceMeta);
        TJPlacement instance = mInterstitialMap.get(instanceMeta.getPlacementId());
        if (instance != null && isLoaded) {

            // Showing while the app is in the background is refused as a show failure, and the
            // return skips the map clear below, so the placement stays cached for a later attempt.
            if (!Utils.isApplicationInForeground(mActivity) && mInterstitialListener != null) {
                Bundle extras = new Bundle();
                extras.putString("network_desc", "interstitial.show was called when app is in background");
                mInterstitialListener.onAdFailedToShow(instanceMeta, AdiscopeError.MEDIATION_ERROR, extras);
                return;
            } else {
                // A new video listener per show reports open and show errors against this
                // instanceMeta.
                instance.setVideoListener(new TJPlacementVideoListener() {
                    @Override
                    public void onVideoStart(TJPlacement tjPlacement) {
                        if (mInterstitialListener != null) {
                            mInterstitialListener.onAdOpened(instanceMeta);
                        }
                    }

                    @Override
                    public void onVideoError(TJPlacement tjPlacement, String s) {
                        if (mInterstitialListener != null) {
                            Bundle extras = new Bundle();
                            extras.putString("network_desc", s);
                            mInterstitialListener.onAdFailedToShow(instanceMeta, AdiscopeError.MEDIATION_ERROR, extras);
                        }
                    }

                    @Override
                    public void onVideoComplete(TJPlacement tjPlacement) {

                    }
                });
                instance.showContent();
            }
        } else {
            Bundle extras = new Bundle();
            extras.putString("network_desc", "interstitial instant not found");
            mInterstitialListener.onAdFailedToShow(instanceMeta, AdiscopeError.INTERNAL_ERROR, extras);
        }
        // Reached after a show or a not-found failure, so every cached interstitial, not only this
        // one, must be loaded again before the next show.
        mInterstitialMap.clear();

    }

    @Override
    public String getName() {
        return NETWORK_NAME;
    }

    @Override
    public String getInterstitialPlacementId() {
        return INTERSTITIAL_PLACEMENT_ID;
    }

    @Override
    public boolean isSDKInitialized() {
        return Tapjoy.isConnected();
    }

    /**
     * Uses the same check as isSDKInitialized, so the rewarded and interstitial flows share one
     * Tapjoy connection state.
     */
    @Override
    public boolean isInitializedInterstitial() {
        return Tapjoy.isConnected();
    }

    @Override
    public String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public String getVersionName() {
        return "12.11.1.2";
    }

    @Override
    public String getPlacementIdKey() {
        return PLACEMENT_ID;
    }

    @Override
    public boolean isLoaded(UnitInfo.NetworkMeta networkMeta) {
        // Returns true only when a placement is cached under the network's placement id and Tapjoy
        // reports its content ready; an empty map or unknown id gives false.
        String placementId = (String) networkMeta.getServerParameters().get(PLACEMENT_ID);
        if (!mRewardVideoMap.isEmpty()) {
            TJPlacement urlPlacement = mRewardVideoMap.get(placementId);
            if (urlPlacement != null) {
                return urlPlacement.isContentReady();
            }
        }
        return false;
    }

    @Override
    public void reloadAd(UnitInfo.NetworkMeta networkMeta) {
    }

    @Override
    public void sdkInitialize(final UnitInfo.NetworkMeta networkMeta) {
        // The unit id goes to the forwarder before connecting because its connect listener builds
        // the Tapjoy user id from it; a missing app id stops the load waiter and reports
        // SERVER_SETTING_ERROR.
        String tapJoyAppId = mInitServerParameters.getString(TAPJOY_APP_ID);
        String unitId = mInitServerParameters.getString(UNIT_ID_KEY, "");
        mForwarder.setUnitId(unitId);
        if (!TextUtils.isEmpty(tapJoyAppId)) {
            Hashtable<String, Object> hashMap = new Hashtable<>();
            hashMap.put("TJC_OPTION_ENABLE_LOGGING", TAPJOY_FLAG_TRUE); // set logging for Tapjoy SDK
            Tapjoy.connect(mActivity, tapJoyAppId, hashMap, mForwarder.getNetworkInitListener());
        } else {
            destroyLoadEventWaiter();
            mMediationRewardedVideoAdListener.onInitializationFailed(this, AdiscopeError.SERVER_SETTING_ERROR, networkMeta);
        }
    }

    @Override
    public void loadPlacement(final UnitInfo.NetworkMeta networkMeta) {
        final String placementId = (String) networkMeta.getServerParameters().get(PLACEMENT_ID);

        // When the user id is still needed, the trace id is sent first and the placement is
        // requested only from the success callback; on failure the pending load leaves the queue
        // and the cache and is reported as a MEDIATION_ERROR load failure.
        if (needSetUserId) {
            Tapjoy.setUserID(mAdiscopeTraceId, new TJSetUserIDListener() {
                @Override
                public void onSetUserIDSuccess() {
                    needSetUserId = false;
                    loadTapjoyPlacement(placementId);
                }

                @Override
                public void onSetUserIDFailure(String error) {
                    mLoadQueue.poll();
                    mRewardVideoMap.remove(networkMeta.getServerParameters().get(getPlacementIdKey()));

                    Bundle extras = new Bundle();
                    extras.putString("network_desc", "onSetUserIDFailure");
                    extras.putInt("result", AdiscopeNetworkResult.RESULT_COMMON_FAIL);

                    destroyLoadEventWaiter();
                    mMediationRewardedVideoAdListener.onAdFailedToLoad(networkMeta, AdiscopeError.MEDIATION_ERROR, extras);
                    mLoadQueue.poll();
                }
            });

        } else {
            loadTapjoyPlacement(placementId);
        }
    }

    @Override
    public void showPlacement(TJPlacement placement, String s, UnitInfo.NetworkMeta networkMeta) {
        // Reattaches the forwarder's show listener right before showing, so video start,
        // completion and errors reach the forwarder.
        placement.setVideoListener(mForwarder.getNetworkShowListener());
        placement.showContent();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void setAdiscopeTraceId(String adiscopeTraceId) {
        // A changed trace id drops cached rewarded placements and queued loads and forces a new
        // setUserID; for example, changing from a to b raises the flag and empties both
        // collections, while a repeated id clears the flag. adiscopeTraceId must be non-null,
        // since equals is called on it.
        if (!adiscopeTraceId.equals(mAdiscopeTraceId)) {
            needSetUserId = true;
            mAdiscopeTraceId = adiscopeTraceId;
            mRewardVideoMap.clear();
            mLoadQueue.clear();
        } else {
            needSetUserId = false;
        }
    }

    @Override
    public TapJoyMediationEventForwarder getMediationEventForwarder() {
        // Each call builds a new forwarder bound to the activity held at that moment.
        return new TapJoyMediationEventForwarder(mActivity);
    }
}
