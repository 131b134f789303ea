/*
 * Loads and shows one Adiscope rewarded video for a free-charge product once the age check passes.
 * checkAgeAndLoadVideoAd only starts load from the check's callback; load shows progress,
 * initializes AdiscopeMgr, then sets a listener on the SDK's rewarded video instance and loads the
 * unit of the chosen type. The SDK callbacks all hop to the UI thread and drive the
 * VideoAdListener: a loaded ad is shown at once, opening dismisses progress, closing and the
 * reward are passed on, and any load or show failure goes through fail. The activity passed in
 * must be a FragmentActivity, since the constructor casts it.
 */
package com.soldelor.ichampclient.util;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.fendabex.adiscope.AdiscopeError;
import com.fendabex.adiscope.AdiscopeSdk;
import com.fendabex.adiscope.reward.RewardItem;
import com.fendabex.adiscope.reward.RewardedVideoAd;
import com.fendabex.adiscope.reward.RewardedVideoAdListener;
import com.soldelor.ichampclient.mgr.ad.AdiscopeMgr;
import com.soldelor.ichampclient.widget.Shop.ShopFreeAdapter;

import kotlin.Unit;

/**
 * Shows an Adiscope rewarded video of a free-charge product (hearts or stars), after the birth
 * check when the user's age is not known. The ad network's server credits the reward; the screen
 * hears of it only when the SDK reports it earned. A video that cannot load or show tells the
 * user so.
 */
public class VideoAdLoadUtil {

    /**
     * Called in this order: showProgress when loading starts, then dismissProgress when the ad
     * opens or fails, closeAds when it closes, and rewarded only when the SDK reports the reward
     * earned.
     */
    public interface VideoAdListener {
        void showProgress();

        void dismissProgress();

        void closeAds();

        void rewarded();
    }

    public enum VideoAdType {
        RUBY("YOUR_ADISCOPE_RV_RUBY_UNIT"), STAR("YOUR_ADISCOPE_RV_STAR_UNIT");

        final String unitId;

        VideoAdType(String unitId) {
            this.unitId = unitId;
        }

        /**
         * Only TYPE_STAR maps to STAR; every other type, and null, gives RUBY.
         */
        public static VideoAdType chargeAdTypeToVideoType(ShopFreeAdapter.AdType adType) {
            return adType == ShopFreeAdapter.AdType.TYPE_STAR ? STAR : RUBY;
        }
    }

    private final FragmentActivity activity;
    private final VideoAdListener listener;
    private final AdiscopeErrorUtil errorUtil;

    public VideoAdLoadUtil(Activity activity, VideoAdListener listener, AdiscopeErrorUtil errorUtil) {
        this.activity = (FragmentActivity) activity;
        this.listener = listener;
        this.errorUtil = errorUtil;
    }

    /**
     * Nothing loads unless the age check runs its callback; currentDate goes only to that check.
     */
    public void checkAgeAndLoadVideoAd(long currentDate, VideoAdType type, int reward) {
        OfferwallLoadUtil.checkAge(activity, currentDate, false, () -> load(type));
    }

    private void load(VideoAdType type) {
        listener.showProgress();
        AdiscopeMgr.INSTANCE.initialize(activity, () -> {
            RewardedVideoAd ad = AdiscopeSdk.getRewardedVideoAdInstance(activity);
            // The listener is set before ad.load so that this load's callbacks reach it.
            ad.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded(String unitId) {
                    activity.runOnUiThread(() -> {
                        // show() returning false is treated like a failure, with no SDK error to
                        // pass to the error display.
                        if (!ad.show()) fail(null);
                    });
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(String unitId, AdiscopeError error) {
                    activity.runOnUiThread(() -> fail(error));
                }

                @Override
                public void onRewardedVideoAdOpened(String unitId) {
                    // Progress stays up from the start of loading until the ad actually opens, not
                    // merely until it loads.
                    activity.runOnUiThread(listener::dismissProgress);
                }

                @Override
                public void onRewardedVideoAdClosed(String unitId) {
                    activity.runOnUiThread(listener::closeAds);
                }

                @Override
                public void onRewarded(String unitId, RewardItem reward) {
                    activity.runOnUiThread(listener::rewarded);
                }

                @Override
                public void onRewardedVideoAdFailedToShow(String unitId, AdiscopeError error) {
                    activity.runOnUiThread(() -> fail(error));
                }
            });
            ad.load(type.unitId);
            // The initialize callback is a Kotlin function returning Unit, so from Java it must
            // return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    /**
     * Every failure path ends here, so the progress is always taken down before the error is
     * shown.
     */
    private void fail(AdiscopeError error) {
        listener.dismissProgress();
        errorUtil.showError(error);
    }
}
