/*
 * Loads the purchasable "chamsim" products and buys them through Google Play in-app billing. A
 * ProductPurchaseManager is built in onCreate with a listener that ties purchase progress, success
 * and failure to this fragment's dialog and list reload. buyChamsim starts a purchase with request
 * code SHOP_IAB, and onActivityResult hands results with that code to the shared MainApp.iabHelper
 * to finish the purchase. checkAfterResume starts billing setup if it has not yet finished.
 */
package com.soldelor.ichampclient.frag.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.soldelor.ichampclient.MainApp;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.shop.ShopProduct;
import com.soldelor.ichampclient.dao.shop.ShopProductList;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.frag.base.BaseRecyclerFragment;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.billing.IabHelper;
import com.soldelor.ichampclient.util.billing.IabResult;
import com.soldelor.ichampclient.util.billing.ProductPurchaseManager;
import com.soldelor.ichampclient.widget.Shop.RecyclerViewPaddingItemDecoration;
import com.soldelor.ichampclient.widget.Shop.ShopChamsimAdapter;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.util.HashMap;

public class ShopInAppBillingFragment extends BaseRecyclerFragment<ShopProductList> implements ShopChamsimAdapter.ChamsimListListener {

    /**
     * Request code for the purchase flow; onActivityResult forwards only results that carry it to
     * the billing helper.
     */
    public static final int SHOP_IAB = 10001;
    public static int SHOP_RETRY_MAX = 3;

    /**
     * Created in onCreate; buyChamsim depends on it existing.
     */
    ProductPurchaseManager productPurchaseManager;

    @Override
    protected ProgressDialog getProgress() {
        if (progressDialog != null) return progressDialog;
        else return DialogUtil.getProgressDialog(getActivity());
    }

    @Override
    protected void checkAfterResume() {
        // Setup runs only while it is not yet done, and the result is ignored because the listener
        // is empty.
        if (!MainApp.iabHelper.ismSetupDone()) {
            MainApp.iabHelper.startSetup(new IabHelper.IabSetupListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                }
            });

        }
    }

    @Override
    protected AsyncTask<?, ?, ?> getAsyncTask() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("product_type", "chamsim");

        return RequestExecute.onRequestCallback(getActivity(), RequestProcotols.GET_SHOP_PRODUCT_LIST, params, mCallback);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new ShopChamsimAdapter(this, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes get only the base handling.
        if (requestCode == SHOP_IAB) {
            MainApp.iabHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        mLoading = false;
        if (refresh) onRefreshComplete();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with the activity of this fragment; the listener maps the manager's events onto
        // this fragment's dialog, confirmation and reload.
        productPurchaseManager = new ProductPurchaseManager(getActivity(), new ProductPurchaseManager.PurchaseListener() {
            @Override
            public void showProgress() {
                showProgressDialog();
            }

            @Override
            public void dismissProgress() {
                dismissProgressDialog();
            }

            @Override
            public void purchaseComplete(int currentChamsim, int recentCharge, boolean success) {
                // After a purchase a confirmation dialog is shown and the list is reloaded, so the
                // balance view is updated from the new response; the chamsim counts and success
                // flag passed in are not used.
                DialogUtil.makeConfirmDialog(getActivity(), 2131821484);
                onRefresh();
            }

            @Override
            public void purchaseFail(Throwable t, boolean showAlert) {
                // A failure shows the support popup only when the manager asks for an alert.
                if (showAlert) productPurchaseManager.showCsPopup();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtEmpty.setText(R.string.empty_shop_iab);
        txtEmpty.setTextColor(Color.parseColor("#5C5A5A"));
        imgEmpty.setImageResource(R.drawable.img_empty_shop);
        mLlEmpty.setBackgroundColor(Color.WHITE);
        // Unlike the game and my-items tabs, this tab shows the user's chamsim balance layout.
        viewShopMychamsimLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRecyclerView.addItemDecoration(new RecyclerViewPaddingItemDecoration(10,0));
    }

    /**
     * The adapter takes the whole product list, and the user info from the same response refreshes
     * the balance view before the base handling.
     */
    @Override
    protected void onSuccess(ShopProductList productList) {
        ((ShopChamsimAdapter) mAdapter).setShopProduct(productList);
        UserInfo user = productList.getUser();
        viewShopMychamsimLayout.setUserChamsim(user);
        super.onSuccess(productList);
    }

    @Override
    public void buyChamsim(ShopProduct product) {
        // Passes SHOP_IAB so the billing result comes back through onActivityResult above.
        productPurchaseManager.buyProductWithIAB(product, SHOP_IAB);
    }

    @Override
    public void clickCouponBanner() {
        Extras extras = new Extras(ExtraType.COUPON_REGIST);
        ExtraUtil.onExtraInit(getActivity(), extras);
    }
}
