package com.soldelor.ichampclient.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.ironsource.mediationsdk.IronSource;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.frag.shop.BirthCheckFragment;
import com.soldelor.ichampclient.libs.StoreManager;
import com.soldelor.ichampclient.manager.PreferenceManager;
import com.soldelor.ichampclient.mgr.ad.AdiscopeMgr;
import com.soldelor.ichampclient.mgr.ad.IronsourceMgr;
import com.soldelor.ichampclient.mgr.login.LoginMgr;
import com.soldelor.ichampclient.widget.Shop.ShopFreeAdapter;

import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Opens the offerwall of a free-charge product for users of 14 or older; until the user has
 * confirmed such a birth date, the birth check screen asks first. The offerwall's server credits
 * what the user earns there; an offerwall that cannot open tells the user so.
 */
public class OfferwallLoadUtil {

    public interface OfferwallListener {
        void showProgress();

        void dismissProgress();

        void notEnoughChamsim();
    }

    public enum OfferwallType {
        ADISCOPE_OFFERWALL, TAPJOY_OFFERWALL, IRONSOURCE_OFFERWALL, FYBER_OFFERWALL;

        /** The type a product id or ad type names, in any case; null for other names. */
        public static OfferwallType lookup(String name) {
            if (name == null) return null;
            try {
                return valueOf(name.toUpperCase());
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        /**
         * Every type needs an AdType constant named "TYPE_" plus its name; otherwise valueOf
         * throws IllegalArgumentException.
         */
        public ShopFreeAdapter.AdType chargeAdType() {
            return ShopFreeAdapter.AdType.valueOf("TYPE_" + name());
        }
    }

    private static final String ADISCOPE_UNIT_ID = "YOUR_ADISCOPE_OFFERWALL_UNIT";

    private final FragmentActivity activity;
    private final OfferwallListener listener;
    private final AdiscopeErrorUtil errorUtil;

    public OfferwallLoadUtil(Activity activity, OfferwallListener listener, AdiscopeErrorUtil errorUtil) {
        // The activity must be a FragmentActivity, else ClassCastException; checkAge needs its
        // ActivityResultRegistry.
        this.activity = (FragmentActivity) activity;
        this.listener = listener;
        this.errorUtil = errorUtil;
    }

    public static void setIronSourceUserId() {
        // Colons are removed from the typed user id before it goes to IronSource.
        IronSource.setUserId(LoginMgr.INSTANCE.getTypeUserId().replace(":", ""));
    }

    public void checkAgeAndLoadOfferwall(long currentDate, ShopFreeAdapter.AdType adType) {
        checkAge(activity, currentDate, true, () -> show(adType.offerwallType()));
    }

    /**
     * Where the user has too few hearts: the first time on the server's date (s) for this user,
     * the offerwall is offered (age checked) to earn some; after that, the listener's
     * notEnoughChamsim.
     */
    public void checkNeedShowOfferwallToday(long currentDate, String userId) {
        // Keyed per user so each account on the device has its own day.
        String key = "offerwall_shown_" + userId;
        // currentDate is in seconds, hence the *1000; the day is taken in the device's time zone.
        // Example: 86400 is the day after 0.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(currentDate * 1000L));
        if (today.equals(PreferenceManager.getInstance().getString(key, ""))) {
            listener.notEnoughChamsim();
            return;
        }
        // Recorded before the age check, so a declined or failed check still counts as today's
        // showing.
        PreferenceManager.getInstance().putString(key, today);
        checkAge(activity, currentDate, true, () -> show(OfferwallType.ADISCOPE_OFFERWALL));
    }

    private void show(OfferwallType type) {
        // Each branch dismisses the progress again: the SDK branches do it in their callbacks.
        listener.showProgress();
        if (type == OfferwallType.ADISCOPE_OFFERWALL) {
            AdiscopeMgr.INSTANCE.showOfferwall(activity, ADISCOPE_UNIT_ID, opened -> {
                listener.dismissProgress();
                // When the offerwall did not open, errorUtil shows the error.
                if (!opened) errorUtil.showError(null);
                return Unit.INSTANCE;
            }, null);
        } else if (type == OfferwallType.IRONSOURCE_OFFERWALL) {
            // IronsourceMgr tells the user itself why its offerwall did not open.
            IronsourceMgr.INSTANCE.showOfferwall(activity, opened -> {
                listener.dismissProgress();
                return Unit.INSTANCE;
            }, null);
        } else {
            // No Tapjoy or Fyber offerwall is set up in this app.
            listener.dismissProgress();
            Toast.makeText(activity, R.string.error_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs next once the user is known to be 14 or older; otherwise the birth check screen asks,
     * measuring the age at the server's date (currentDate, in seconds as the server's answers give
     * it; the birth check takes ms). It answers RESULT_OK to an offerwall only for
     * 14 or older, to a video ad for any birth date (the ad SDK then gets the child flag).
     */
    static void checkAge(FragmentActivity act, long currentDate, boolean isOfferwall, Runnable next) {
        // Only "N" skips the check; any other value, null included, sends the user to the birth
        // check.
        if ("N".equals(StoreManager.getChildYn())) {
            next.run();
            return;
        }
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        // The nanoTime key is unique per call. Registered without a lifecycle owner, so it must be
        // unregistered by hand.
        launcher[0] = act.getActivityResultRegistry().register("birth_check_" + System.nanoTime(),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // Unregistered first, so each launcher serves exactly one result.
                    launcher[0].unregister();
                    // On cancel or a refused age, next never runs and nothing else happens.
                    if (result.getResultCode() == Activity.RESULT_OK) next.run();
                });
        // current_date goes in milliseconds, as the birth check takes it.
        launcher[0].launch(new Intent(act, StackActivity.class).putExtra("content", BirthCheckFragment.class.getName())
                .putExtra("current_date", currentDate * 1000L).putExtra("is_offerwall", isOfferwall));
    }
}
