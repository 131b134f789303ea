/*
 * Lists the shop's ticket products and lets a logged-in user buy them. A tap in the adapter
 * reaches clickCouponTicket, which opens a login dialog if the user is not logged in; otherwise
 * shopAlert chooses in-app billing or a chamsim-only purchase. The ProductPurchaseManager built in
 * onCreate reports back through its listener with progress, a success dialog followed by a
 * refresh, or a failure message chosen by error code. Billing results come back through
 * onActivityResult and are handed to MainApp.iabHelper. The userInfo used for chamsim purchases is
 * set only when a list load succeeds in onSuccess.
 */
package com.soldelor.ichampclient.frag.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import quizchamp1.ListHelper;

import com.soldelor.ichampclient.MainApp;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.ShopActivity;
import com.soldelor.ichampclient.exception.ApiException;
import com.soldelor.ichampclient.libs.LocaleManager;
import com.soldelor.ichampclient.libs.LoginManager;
import com.soldelor.ichampclient.dao.shop.ShopProduct;
import com.soldelor.ichampclient.dao.shop.ShopProductList;
import com.soldelor.ichampclient.dao.shop.ShopType;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.frag.base.BaseRecyclerFragment;
import com.soldelor.ichampclient.frag.login.LoginDialog;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.billing.ProductPurchaseManager;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.widget.Shop.RecyclerViewPaddingItemDecoration;
import com.soldelor.ichampclient.widget.Shop.ShopCouponTicketAdapter;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.util.HashMap;

public class ShopTicketFragment extends BaseRecyclerFragment<ShopProductList> implements ShopCouponTicketAdapter.CouponBuyListener {
    /**
     * Request code for in-app billing purchases; onActivityResult forwards only results carrying
     * this code to the billing helper.
     */
    public static final int SHOP_TICKET = 10004;
    /**
     * Created in onCreate, so it exists before any ticket can be tapped.
     */
    ProductPurchaseManager productPurchaseManager;
    /**
     * User from the most recent successful list response; it is passed to chamsim-only purchases.
     */
    private UserInfo userInfo;


    private void shopAlert(ShopProduct shopProduct) {
        // A positive price goes through in-app billing with SHOP_TICKET as the request code, while
        // a price of 0 or below is paid from chamsim alone (for example, a ticket priced 0 calls
        // buyProductWithChamsimOnly).
        if (shopProduct.getPrice() > 0) {
            productPurchaseManager.buyProductWithIAB(shopProduct, SHOP_TICKET);
        } else {
            productPurchaseManager.buyProductWithChamsimOnly(shopProduct, userInfo);
        }
    }

    /**
     * Asks the user to confirm; OK switches the ShopActivity to the tab given by shopType, and
     * cancel does nothing. The cast means this fragment must be hosted in ShopActivity.
     */
    private void showNotEnoughChamsimAlert(int messageID, final ShopType shopType) {
        DialogUtil.makeConfirmWithCancelDialog(getContext(), 0, getString(messageID), R.string.confirm_ok, R.string.confirm_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == dialog.BUTTON_POSITIVE) {
                    ((ShopActivity) getActivity()).setShopItem(shopType.getTabNum());
                }
            }
        });
    }

    @Override
    public void clickCouponTicket(ShopProduct shopProduct) {
        // A logged-out user gets the login dialog instead, and no purchase starts.
        boolean isLogin = LoginManager.getInstance().checkLogin();
        if (!isLogin) {
            LoginDialog loginDialog = new LoginDialog();
            loginDialog.show(getActivity().getSupportFragmentManager(), "Login");
            return;
        }
        shopAlert(shopProduct);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // Both arguments are this fragment, which is also a
        // ShopCouponTicketAdapter.CouponBuyListener.
        return new ShopCouponTicketAdapter(this, this);
    }

    @Override
    protected AsyncTask<?, ?, ?> getAsyncTask() {
        // The only parameter is product_type=item; no paging value is sent.
        HashMap<String, Object> param = ListHelper.hashMapOf("product_type", "item");
        return RequestExecute.onRequestCallback(getActivity(), RequestProcotols.GET_SHOP_PRODUCT_LIST, param, mCallback);
    }

    @Override
    protected ProgressDialog getProgress() {
        // Reuses the inherited dialog if there is one; otherwise it builds a new one, which is not
        // stored here.
        if (progressDialog != null) {
            return progressDialog;
        }
        return DialogUtil.getProgressDialog(getActivity());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes go only to super.
        if (requestCode == SHOP_TICKET) {
            MainApp.iabHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        // The loading flag is cleared after every completion, whether the load succeeded or not.
        mLoading = false;
        if (refresh) {
            onRefreshComplete();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productPurchaseManager = new ProductPurchaseManager(getActivity(), new ProductPurchaseManager.PurchaseListener() {
            @Override
            public void dismissProgress() {
                dismissProgressDialog();
            }

            @Override
            public void purchaseComplete(final int levelBefore, final int levelAfter, final boolean isVip) {
                // On OK, the level-up check runs with the levels from before and after the
                // purchase, and then the list is refreshed.
                DialogUtil.makeConfirmDialog(getActivity(), R.string.product_save_success, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == dialog.BUTTON_POSITIVE) {
                            DialogUtil.checkLevelUpDialog(getActivity(), levelBefore, levelAfter, isVip);
                            onRefresh();
                        }
                    }
                });
            }

            @Override
            public void purchaseFail(Throwable throwable, final boolean isError) {
                // Only an ApiException gets a specific message. Other throwables show nothing here
                // apart from the possible support popup below. For example, an ApiException with
                // code 88 shows the not-enough-free-chamsim dialog, whose OK opens the FREE tab.
                if (throwable instanceof ApiException) {
                    ApiException ex = (ApiException) throwable;
                    switch (ListHelper.getErrorCode(ex)) {
                        case 57:
                            DialogUtil.makeConfirmDialog(getActivity(), R.string.product_limit_qty_over);
                            break;
                        case 85:
                            // Pressing any button on this dialog refreshes the whole ShopActivity.
                            DialogUtil.makeConfirmDialog(getActivity(), R.string.product_regist_fail, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((ShopActivity) getActivity()).refresh();
                                }
                            });
                            break;
                        case 86:
                            DialogUtil.makeConfirmDialog(getActivity(), R.string.product_regist_fail);
                            break;
                        case 92:
                            // Codes 92 and 90 take their messages from LocaleManager and use a
                            // dialog with a single OK button.
                            DialogUtil.makeConfirmUsingString(getActivity(), null, LocaleManager.getInstance().getString(R.string.product_sold_out), getActivity().getString(R.string.dialog_ok), null, false, null);
                            break;
                        case 90:
                            DialogUtil.makeConfirmUsingString(getActivity(), null, LocaleManager.getInstance().getString(R.string.product_available_date_over), getActivity().getString(R.string.dialog_ok), null, false, null);
                            break;
                        case 88:
                            // Code 88 points the user to the FREE tab; codes 89 and 91 point to
                            // the CHAMSIM tab, each with its own message.
                            showNotEnoughChamsimAlert(R.string.product_not_enough_free_chamsim, ShopType.FREE);
                            break;
                        case 89:
                            showNotEnoughChamsimAlert(R.string.product_not_enough_chamsim, ShopType.CHAMSIM);
                            break;
                        case 91:
                            showNotEnoughChamsimAlert(R.string.product_not_enough_chamsim_enter, ShopType.CHAMSIM);
                            break;
                        default:
                            // Any error code not listed above falls back to a short toast.
                            Toast.makeText(getActivity(), R.string.product_purchase_fail, Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
                // This check is separate from the exception type, so the support popup can follow
                // any of the dialogs above.
                if (isError) {
                    productPurchaseManager.showCsPopup();
                }
            }

            @Override
            public void showProgress() {
                showProgressDialog();
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtEmpty.setText(R.string.empty_shop);
        txtEmpty.setTextColor(Color.parseColor("#5C5A5A"));
        imgEmpty.setImageResource(R.drawable.ic_shop_introduction);
        mLlEmpty.setBackgroundColor(Color.WHITE);
        // The chamsim panel is shown here and filled with the user's balance in onSuccess.
        viewShopMychamsimLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRecyclerView.addItemDecoration(new RecyclerViewPaddingItemDecoration(10, 16));
    }


    @Override
    protected void onSuccess(ShopProductList result) {
        // The user is stored before the products are handled, so a response with no products still
        // updates userInfo and the chamsim display.
        userInfo = result.getUser();
        viewShopMychamsimLayout.setUserChamsim(result.getUser());
        // A null or empty product list leaves the adapter's earlier items as they were.
        if (result.getProducts() != null && result.getProducts().size() > 0) {
            ((ShopCouponTicketAdapter) mAdapter).setShopProduct(result.getProducts());
        }
        super.onSuccess(result);
    }
}
