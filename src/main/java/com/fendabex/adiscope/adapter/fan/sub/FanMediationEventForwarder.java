/*
 * Receives the SDK callbacks for every placement of one FanAdapter and relays them to the
 * mediation listener. Each relay is posted with runOnUiThread and skipped when the listener is
 * null. Several fields are set by the adapter. loadingCnt and loadCalled combine several placement
 * loads into a single loaded event. showCalled limits the opened event to one per show request and
 * adds a show failure to SDK errors. unitId is attached to the show-side events.
 */
package com.fendabex.adiscope.adapter.fan.sub;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.fendabex.adiscope.AdiscopeError;
import com.fendabex.adiscope.reward.RewardItem;
import com.fendabex.adiscope.util.OpenLogger;
import com.fendabex.adiscope_sub.mediation.reward.MediationRewardedVideoAdAdapter;
import com.fendabex.adiscope_sub.mediation.reward.MediationRewardedVideoAdListener;

public class FanMediationEventForwarder implements RewardedVideoAdListener{
	private MediationRewardedVideoAdListener listener;
	private Activity activity;


	@Override
	public void onLoggingImpression(Ad ad) {
		// An impression is reported as the ad opening, but only if showCalled is set.
		onAdOpened(adapter);
	}

	@Override
	public void onRewardedVideoCompleted() {
		// Completing a video grants a fixed reward with an empty type and amount 1.
		onRewarded(adapter, new RewardItem() {
			@Override
			public String getType() {
				return "";
			}
			@Override
			public long getAmount() {
				return 1;
			}
		});
	}

	@Override
	public void onRewardedVideoClosed() {
		onAdClosed(adapter);
	}

	private FanAdapter adapter;
	private boolean showCalled;
	private  String unitId;

	/**
	 * Set by loadAd to the number of loads it started. The SDK's onAdLoaded counts it down.
	 */
	private int loadingCnt;
	/**
	 * True while a counted batch from loadAd is waiting. It is cleared when the batch's last load
	 * arrives.
	 */
	private boolean loadCalled;


	public FanMediationEventForwarder(Activity activity, MediationRewardedVideoAdListener listener,
			FanAdapter adapter) {
		this.activity = activity;
		this.listener = listener;
		this.adapter = adapter;
	}

	public void setLoadingCnt(int loadingCnt) {
		this.loadingCnt = loadingCnt;
	}

	public void setLoadCalled(boolean loadCalled) {
		this.loadCalled = loadCalled;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public void showCalled() {
		showCalled = true;
	}

	public void onInitializationSucceeded(final MediationRewardedVideoAdAdapter adapter) {
		if (listener != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listener.onInitializationSucceeded(adapter);
				}
			});
		}
	}

	public void onInitializationFailed(final MediationRewardedVideoAdAdapter adapter, final AdiscopeError error) {
		if (listener != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listener.onInitializationFailed(adapter, error);
				}
			});
		}
	}

	public void onAdLoaded(final MediationRewardedVideoAdAdapter adapter) {
		if (listener != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listener.onAdLoaded(adapter);
				}
			});
		}
	}

	public void onAdOpened(final MediationRewardedVideoAdAdapter adapter) {
		// The flag is consumed here, so further impressions for the same show do not report
		// opening again.
		if (!showCalled) return;
		showCalled = false;
		if (listener != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listener.onAdOpened(unitId, adapter);
				}
			});
		}
	}

	public void onRewarded(final MediationRewardedVideoAdAdapter adapter, final RewardItem rewardItem) {
		if (listener != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listener.onRewarded(unitId, adapter, rewardItem);
				}
			});
		}
	}

	public void onAdClosed(final MediationRewardedVideoAdAdapter adapter) {
		if (listener != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listener.onAdClosed(unitId, adapter);
				}
			});
		}
	}

	public void onAdFailedToLoad(final MediationRewardedVideoAdAdapter adapter, final AdiscopeError error, final String descrption) {
		if (listener != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listener.onAdFailedToLoad(adapter, error, descrption);
				}
			});
		}
	}

	public void onAdFailedToShow(final MediationRewardedVideoAdAdapter adapter, final AdiscopeError error,  final String descrption) {
		if (listener != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listener.onAdFailedToShow(unitId, adapter, error, descrption);
				}
			});
		}
	}



	@Override
	public void onAdLoaded(Ad ad) {
		OpenLogger.logw("fan.RewardedVideoAdListener.onAdLoaded : " + (ad != null ? ad.getPlacementId():"ad is null"));
		// Each load except the batch's last only decrements the count. With loadingCnt 2, the
		// first callback leaves 1, and the second clears both fields and reports loaded once.
		// Without a pending batch, the count is only decremented.
		if (!loadCalled ||  loadingCnt > 1) {
			loadingCnt--;
		} else {
			loadCalled = false;
			loadingCnt = 0;
			onAdLoaded(adapter);
		}
	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onError(Ad ad, AdError error) {
		OpenLogger.logw("fan.RewardedVideoAdListener.error. errorCode : " + (error!= null ? error.getErrorCode() : "null") + ", errorMessage : " + (error != null ? error.getErrorMessage() : "null"));
		// The comparison is by identity with the SDK's NO_FILL constant and only changes the log
		// line.
		if(error == AdError.NO_FILL) {
			OpenLogger.logw("fan.RewardedVideoAdListener.load error - no fill");
		} else {
			OpenLogger.logw("fan.RewardedVideoAdListener.load error - etc");
		}
		String errorMessage = "code :" + ((error != null) ? error.getErrorCode() + "- msg : " + error.getErrorMessage() : "error null");
		// Every SDK error is reported as a load failure. When a show is pending, it is also
		// reported as a show failure and the show flag is cleared.
		onAdFailedToLoad(adapter, AdiscopeError.MEDIATION_ERROR, errorMessage);
		if (showCalled) {
			OpenLogger.logw("fan.RewardedVideoAdListener.show error");
			onAdFailedToShow(adapter, AdiscopeError.MEDIATION_ERROR, errorMessage);
			showCalled = false;
		}
	}

}
