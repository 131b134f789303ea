/*
 * Receives Google Mobile Ads AdListener events for one interstitial ad unit and passes them to the
 * mediation interstitial listener on the UI thread. It keeps two ids. adUnitId is fixed at
 * construction and appears only in log and error text. unitId is set through setUnitId and is the
 * id the listener receives. The interstitialLoaded flag records the last load result, and the
 * adapter reads it to decide whether the unit is loaded. The load, open and close callbacks log,
 * then call the matching public overload that takes an adapter, and that overload does nothing
 * when no listener was given.
 */
package com.fendabex.adiscope.adapter.admob.sub;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.fendabex.adiscope.AdiscopeError;
import com.fendabex.adiscope.mediation.interstitial.MediationInterstitialAdAdapter;
import com.fendabex.adiscope.mediation.interstitial.MediationInterstitialAdListener;
import com.fendabex.adiscope.util.OpenLogger;

public class AdMobInterstitialMediationEventForwarder extends AdListener {
    private Activity activity;
    private MediationInterstitialAdListener listener;
    private AdMobAdapter adapter;
    private String adUnitId;
    /**
     * This is the id handed to the listener. It is null until setUnitId is called.
     */
    private String unitId;
    /**
     * Set to true when the SDK reports a load and to false when a load fails.
     */
    private boolean interstitialLoaded = false;

    public AdMobInterstitialMediationEventForwarder(Activity activity, MediationInterstitialAdListener listener,
                                                    AdMobAdapter adapter, String unitId){
        this.activity = activity;
        this.listener = listener;
        this.adapter = adapter;
        this.adUnitId = unitId;
    }

    public void setUnitId(String unitId){
        this.unitId = unitId;
    }

    boolean isInterstitialLoaded() {
        return interstitialLoaded;
    }

    void setInterstitialLoaded(boolean interstitialLoaded) {
        this.interstitialLoaded = interstitialLoaded;
    }

    @Override
    public void onAdLoaded() {
        OpenLogger.logw("admob.InterstitialAd.onAdLoaded. adUnitId: " + this.adUnitId);
        interstitialLoaded = true;
        // The flag is set before the event is passed on, so a listener that checks
        // isLoadedInterstitial already sees true.
        onAdLoaded(adapter);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        OpenLogger.logw("admob.InterstitialAd.onAdFailedToLoad. adUnitId: " + this.adUnitId  + ", errorCode: " +
                errorCode);
        interstitialLoaded = false;
        onAdFailedToLoad(adapter, AdiscopeError.MEDIATION_ERROR, "adUnitId: " + this.adUnitId
                + ", errorCode:" + errorCode);
    }

    /**
     * Clicks and leaving the app are not reported to the mediation listener.
     */
    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdOpened() {
        OpenLogger.logw("admob.InterstitialAd.onAdOpened. adUnitId: " + this.adUnitId);
        onAdOpened(adapter);
    }

    @Override
    public void onAdClosed() {
        OpenLogger.logw("admob.InterstitialAd.onAdClosed. adUnitId: " + this.adUnitId);
        onAdClosed(adapter);
    }


    /**
     * The adapter is captured as a final argument for the Runnable. unitId is read from the field
     * when the Runnable runs, not when it is posted.
     */
    public void onAdLoaded(final MediationInterstitialAdAdapter adapter) {
        if(listener != null) {
            activity.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    listener.onAdLoaded(unitId, adapter);
                }
            } );
        }
    }

    public void onAdFailedToLoad(final MediationInterstitialAdAdapter adapter, final AdiscopeError errorCode, final String errorMessage){
        if(listener != null){
            activity.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToLoad(unitId, adapter, errorCode, errorMessage);
                }
            } );
        }
    }

    public void onAdFailedToShow(final MediationInterstitialAdAdapter adapter, final AdiscopeError errorCode,
                                 final String errorMessage){
        if(listener != null){
            activity.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToShow(unitId, adapter, errorCode, errorMessage);
                }
            } );
        }
    }

    public void onAdClosed(final MediationInterstitialAdAdapter adapter) {
        if(listener != null) {
            activity.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    listener.onAdClosed(unitId, adapter);
                }
            } );
        }
    }

    public void onAdOpened(final MediationInterstitialAdAdapter adapter) {
        if(listener != null) {
            activity.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    listener.onAdOpened(unitId, adapter);
                }
            } );
        }
    }
}
