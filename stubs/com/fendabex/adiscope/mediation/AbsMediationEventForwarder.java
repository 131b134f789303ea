package com.fendabex.adiscope.mediation;

import android.app.Activity;
import android.os.Bundle;

import com.fendabex.adiscope.AdiscopeError;
import com.fendabex.adiscope.reward.RewardItem;

/**
 * Stand-in for the Adiscope SDK core (vendor repository only): base of a network's event
 * forwarder. The subclass makes the network's init (I), load (L), show (S) and reward (R)
 * listeners and forwards their events to the adapter's listeners, which the core sets.
 */
public abstract class AbsMediationEventForwarder<I, L, S, R> {
    protected final Activity mActivity;
    protected String mUnitId;
    protected I networkInitListener;
    protected L networkLoadListener;
    protected S networkShowListener;
    protected R networkRewardListener;
    protected InitListener initAdapterListener;
    protected LoadListener loadAdapterListener;
    protected ShowListener showAdapterListener;

    protected AbsMediationEventForwarder(Activity activity) {
        mActivity = activity;
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    public abstract I getNetworkInitListener();

    public abstract L getNetworkLoadListener();

    public abstract S getNetworkShowListener();

    public abstract R getNetworkRewardListener();

    public interface InitListener {
        void onResultInit(boolean success);
    }

    public interface LoadListener {
        void onSuccessLoad();

        void onFailedLoad(AdiscopeError error, Bundle extras);
    }

    public interface ShowListener {
        void onAdOpened();

        void onAdClosed();

        void onAdClick();

        void onRewarded(RewardItem reward);

        void onAdShowFailed(AdiscopeError error, Bundle extras);
    }
}
