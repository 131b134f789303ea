package com.fendabex.adiscope.mediation;

import android.app.Activity;
import android.os.Bundle;

import com.fendabex.adiscope.AdiscopeError;
import com.fendabex.adiscope.core.model.UnitInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the Adiscope SDK core (vendor repository only): base of a rewarded-video adapter
 * with forwarder F and network placement P. The core sets the activity, forwarder, init
 * parameters and listener, and drives the abstract steps.
 */
public abstract class AbsMediationRewardedVideoAdAdapter<F extends AbsMediationEventForwarder<?, ?, ?, ?>, P>
        implements IMediationAdapter {
    protected Activity mActivity;
    protected F mForwarder;
    protected Bundle mInitServerParameters;
    protected String mAdiscopeTraceId;
    protected Listener mMediationRewardedVideoAdListener;
    /** Placements by placement id. */
    protected final Map<String, P> mRewardVideoMap = new HashMap<>();
    /** Networks waiting for their load to run. */
    protected final Queue<UnitInfo.NetworkMeta> mLoadQueue = new ConcurrentLinkedQueue<>();

    /** Stops waiting for the network's load event; the stand-in core never starts such a wait. */
    protected void destroyLoadEventWaiter() {
    }

    public abstract boolean isSDKInitialized();

    public abstract String[] getRequiredPermissions();

    /** The server-parameter key holding the placement id. */
    public abstract String getPlacementIdKey();

    public abstract boolean isLoaded(UnitInfo.NetworkMeta networkMeta);

    public abstract void reloadAd(UnitInfo.NetworkMeta networkMeta);

    public abstract void sdkInitialize(UnitInfo.NetworkMeta networkMeta);

    public abstract void loadPlacement(UnitInfo.NetworkMeta networkMeta);

    public abstract void showPlacement(P placement, String unitId, UnitInfo.NetworkMeta networkMeta);

    public abstract F getMediationEventForwarder();

    /** Told of the adapter's failures. */
    public interface Listener {
        void onInitializationFailed(IMediationAdapter adapter, AdiscopeError error, UnitInfo.NetworkMeta networkMeta);

        void onAdFailedToLoad(UnitInfo.NetworkMeta networkMeta, AdiscopeError error, Bundle extras);
    }
}
