/*
 * Lists the shop's coupon products using the BaseRecyclerFragment load cycle. getAsyncTask sends
 * the product-list request filtered to coupons and hands mCallback the result; onSuccess then
 * passes the products to ShopCouponTicketAdapter. Tapping a ticket opens the coupon detail screen
 * through a COUPON_DETAIL extra. Each resume also starts setup of the shared billing helper in
 * MainApp if it has not finished yet.
 */
package com.soldelor.ichampclient.frag.shop;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import quizchamp1.ListHelper;

import com.soldelor.ichampclient.MainApp;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.shop.ShopProduct;
import com.soldelor.ichampclient.dao.shop.ShopProductList;
import com.soldelor.ichampclient.frag.base.BaseRecyclerFragment;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.billing.IabHelper;
import com.soldelor.ichampclient.util.billing.IabResult;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.widget.Shop.RecyclerViewPaddingItemDecoration;
import com.soldelor.ichampclient.widget.Shop.ShopCouponTicketAdapter;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.HashMap;

public class ShopCouponFragment extends BaseRecyclerFragment<ShopProductList> implements ShopCouponTicketAdapter.CouponBuyListener {

	public static final int SHOP_COUPON = 10002;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Restyles the base class's empty-state views for coupons and hides the balance view,
		// which this list does not use.
		txtEmpty.setText(R.string.coupon_empty);
		txtEmpty.setTextColor(Color.parseColor("#5C5A5A"));
		imgEmpty.setImageResource(R.drawable.img_empty_coupon);
		mLlEmpty.setBackgroundColor(Color.WHITE);
		viewShopMychamsimLayout.setVisibility(View.GONE);
		mRecyclerView.setBackgroundColor(Color.WHITE);
		mRecyclerView.addItemDecoration(new RecyclerViewPaddingItemDecoration(10,16));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	protected AsyncTask<?, ?, ?> getAsyncTask() {

		// The product_type parameter limits the shop list request to coupon products.
		HashMap params = ListHelper.createMap("product_type","coupon");

		return RequestExecute.onRequestCallback(getActivity(), RequestProcotols.GET_SHOP_PRODUCT_LIST,params,mCallback);
	}

	@Override
	protected void checkAfterResume() {
		// Setup starts only when it is not already done; the finish listener ignores the result,
		// so a failed setup is simply tried again on the next resume.
		if(!MainApp.iabHelper.ismSetupDone()) {
			MainApp.iabHelper.startSetup(new IabHelper.IabSetupListener() {
				@Override
				public void onIabSetupFinished(final IabResult result) {

				}
			});
		}
	}

	@Override
	protected void onSuccess(final ShopProductList result) {
		// Only a non-null, non-empty product list is passed to the adapter; super.onSuccess still
		// runs in every case.
		if(result.getProducts()!= null && result.getProducts().size() > 0){
			((ShopCouponTicketAdapter)mAdapter).setShopProduct(result.getProducts());
		}
		super.onSuccess(result);
	}

	@Override
	protected ProgressDialog getProgress(){
		if(progressDialog != null){
			return progressDialog;
		}
		return DialogUtil.getProgressDialog(getActivity());
	}

	@Override
	protected void onComplete() {
		super.onComplete();
		// Clears the loading flag, and ends the refresh indicator only when this load came from a
		// refresh.
		mLoading = false;
		if (refresh == true) {
			onRefreshComplete();
		}
	}

	@Override
	public void clickCouponTicket(ShopProduct product) {

		Extras extras = new Extras(ExtraType.COUPON_DETAIL);

		// The product id is passed to the detail screen as a string in the extra's item value.
		extras.setItemValue(ListHelper.newBuilder("").append(product.getId()).toString());

		ExtraUtil.onExtraInit(getActivity(),extras);

	}

	@Override
	protected BaseRecyclerAdapter getAdapter() {
		// The fragment is given to the adapter as its CouponBuyListener, so ticket taps come back
		// to clickCouponTicket.
		return new ShopCouponTicketAdapter(this,this);
	}
}
