/*
 * Passes rewarded-video events from the adapter to the mediation rewarded-video listener, posting
 * each one through Activity.runOnUiThread so the listener runs on the UI thread. Each method
 * checks that a listener was supplied and drops the event if it was not. Ids, the adapter and the
 * reward are captured as final arguments, so each Runnable delivers the values passed at the time
 * of the call.
 */
package com.fendabex.adiscope.adapter.admob.sub;

import android.app.Activity;

import com.fendabex.adiscope.AdiscopeError;
import com.fendabex.adiscope.reward.RewardItem;
import com.fendabex.adiscope_sub.mediation.reward.MediationRewardedVideoAdAdapter;
import com.fendabex.adiscope_sub.mediation.reward.MediationRewardedVideoAdListener;

public class AdMobMediationEventForwarder {
    private Activity activity;
    private MediationRewardedVideoAdListener listener;
    private AdMobAdapter adapter;

    /**
     * activity must be non-null whenever a listener is given, because every event sent to a
     * listener goes through activity.runOnUiThread.
     */
    public AdMobMediationEventForwarder(Activity activity, MediationRewardedVideoAdListener listener, AdMobAdapter adapter){
        this.activity = activity;
        this.listener = listener;
        this.adapter = adapter;
    }

    public void onAdClosed(final String unitId, final MediationRewardedVideoAdAdapter adapter) {
        if(listener != null) {
            activity.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    listener.onAdClosed(unitId, adapter);
                }
            } );
        }
    }

    /**
     * Load success and failure carry no unit id, unlike the show events, which pass the network
     * placement id.
     */
    public void onAdFailedToLoad(final MediationRewardedVideoAdAdapter adapter, final AdiscopeError errorCode, final String errorMessage){
        if(listener != null){
            activity.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToLoad( adapter, errorCode, errorMessage);
                }
            } );
        }
    }

    public void onAdFailedToShow(final String unitId, final MediationRewardedVideoAdAdapter adapter,
                                 final AdiscopeError errorCode, final String errorMessage){
        if(listener != null){
            activity.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToShow(unitId, adapter, errorCode, errorMessage);
                }
            } );
        }
    }

    public void onAdLoaded(final MediationRewardedVideoAdAdapter adapter) {
        if(listener != null) {
            activity.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    listener.onAdLoaded(adapter);
                }
            } );
        }
    }

    public void onAdOpened(final String unitId, final MediationRewardedVideoAdAdapter adapter) {
        if(listener != null) {
            activity.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    listener.onAdOpened(unitId, adapter);
                }
            } );
        }
    }

    /**
     * The adapter's initialize calls this right after it starts MobileAds.initialize, before the
     * SDK reports that it has finished.
     */
    public void onInitializationSucceeded(final MediationRewardedVideoAdAdapter adapter) {
        if(listener != null) {
            activity.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    listener.onInitializationSucceeded( adapter);
                }
            } );
        }
    }

    /**
     * rewardItem is the wrapper that showVideo builds around the SDK reward, and it is passed on
     * unchanged.
     */
    public void onRewarded(final String unitId, final MediationRewardedVideoAdAdapter adapter, final RewardItem rewardItem) {
        if(listener != null) {
            activity.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    listener.onRewarded(unitId, adapter, rewardItem);
                }
            } );
        }
    }
}
