package com.soldelor.ichampclient.util.billing;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.soldelor.ichampclient.MainApp;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.shop.PurchaseResult;
import com.soldelor.ichampclient.dao.shop.ShopCouponDetail;
import com.soldelor.ichampclient.dao.shop.ShopProduct;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.exception.ApiException;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;

import java.util.HashMap;

/**
 * Buys a shop product: for money through Google Play billing, or with the user's hearts or stars
 * through the server, which takes them and gives the item. The listener hears of the result (the
 * user's level after it, what a level-up paid, whether the grade rose) or of the failure, with
 * whether to offer the customer centre (when the outcome is unknown).
 */
public class ProductPurchaseManager {

    public interface PurchaseListener {
        void showProgress();

        void dismissProgress();

        void purchaseComplete(int userUpLevel, int levelUpReward, boolean isGradeUp);

        void purchaseFail(Throwable t, boolean showCsPopup);
    }

    private final Activity activity;
    private final PurchaseListener listener;

    public ProductPurchaseManager(Activity activity, PurchaseListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void buyProductWithIAB(ShopProduct product, int requestCode) {
        // Both overloads go the same way and end in the listener's purchaseFail.
        buyWithGooglePlay();
    }

    public void buyProductWithIAB(ShopCouponDetail product, UserInfo user, int requestCode) {
        buyWithGooglePlay();
    }

    /**
     * Google Play billing (MainApp.iabHelper) is a stand-in in this build that never sets up and
     * starts no purchase flow: the purchase ends unpaid, with the billing's answer.
     */
    private void buyWithGooglePlay() {
        // startSetup calls back at once on this thread. The toast needs a looper, so call this
        // from the UI thread.
        MainApp.iabHelper.startSetup(result -> {
            Toast.makeText(activity, R.string.product_purchase_fail, Toast.LENGTH_SHORT).show();
            // false: nothing was charged, so the customer centre is not offered. No progress is
            // shown or dismissed on this path.
            listener.purchaseFail(new IllegalStateException(result.getMessage()), false);
        });
    }

    public void buyProductWithChamsimOnly(ShopProduct product, UserInfo user) {
        HashMap<String, Object> params = new HashMap<>();
        // Only the product id is sent. The server takes the hearts or stars and gives the item.
        params.put("product_id", product.getId());
        // Both callbacks dismiss the progress before the listener hears the result.
        listener.showProgress();
        RequestExecute.onRequestCallback(activity, RequestProcotols.REQUEST_SHOP_PURCHASE, params, new Callback<PurchaseResult>() {
            @Override
            public void onSuccess(PurchaseResult result) {
                listener.dismissProgress();
                // A result without a user reports level 0.
                listener.purchaseComplete(result.getUser() == null ? 0 : result.getUser().getLevel(), result.getLevelUpReward(), result.isGradeUp());
            }

            @Override
            public void onFail(Throwable t) {
                listener.dismissProgress();
                // An ApiException is the server's own answer, so the outcome is known. Any other
                // failure leaves it unknown whether the server charged, so the listener is told to
                // offer the customer centre.
                listener.purchaseFail(t, !(t instanceof ApiException));
            }
        });
    }

    /** Offers to open the customer centre. */
    public void showCsPopup() {
        DialogUtil.makeConfirmWithCancelDialog(activity, R.string.product_purchase_fail, R.string.title_callcenter, (dialog, which) -> {
            // Only the positive button opens the call extra. Cancel just closes the dialog.
            if (which == DialogInterface.BUTTON_POSITIVE) ExtraUtil.onExtraInit(activity, new Extras(ExtraType.CALL));
        });
    }
}
