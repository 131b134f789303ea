/*
 * Shows the shop's free-charge products, fetched with product_type "free", above a fixed panel
 * showing the user's balance. Each successful load stores the server's date and user info. showAds
 * then passes that date to the video-ad and offerwall helpers, which use it for their age check. A
 * rewarded video triggers a delayed list refresh. Shared listeners in MyListenerManager are
 * cleared on resume and on destroy.
 */
package com.soldelor.ichampclient.frag.shop;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import quizchamp1.ListHelper;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.libs.LoginManager;
import com.soldelor.ichampclient.dao.shop.ShopProductList;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.manager.MyListenerManager;
import com.soldelor.ichampclient.frag.base.BaseRecyclerFragment;
import com.soldelor.ichampclient.frag.login.LoginDialog;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.AdiscopeErrorUtil;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.OfferwallLoadUtil;
import com.soldelor.ichampclient.util.VideoAdLoadUtil;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.widget.Shop.RecyclerViewPaddingItemDecoration;
import com.soldelor.ichampclient.widget.Shop.ShopFreeAdapter;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.HashMap;

public class ShopChargeFragment extends BaseRecyclerFragment<ShopProductList> implements ShopFreeAdapter.ShowAdsListener {
	UserInfo userInfo;
	OfferwallLoadUtil offerwallLoadUtil;
	VideoAdLoadUtil videoAdLoadUtil;
	/**
	 * Server time from the last successful load; it stays 0 until the first response arrives.
	 */
	private long currentDate;
	AdiscopeErrorUtil adiscopeErrorUtil;

	@Override
	protected void checkAfterResume() {
		// Clears any listener left registered in the shared manager whenever this fragment
		// resumes.
		MyListenerManager.getInstance().removeMyListener();
	}

	@Override
	public void onDestroy() {
		MyListenerManager.getInstance().removeMyListener();
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		txtEmpty.setText(R.string.shop_empty_free_content);
		txtEmpty.setTextColor(Color.parseColor("#5C5A5A"));
		imgEmpty.setImageResource(R.drawable.shop_empty_img);

		mLlEmpty.setBackgroundColor(Color.WHITE);

		// MyChamsim 영역 고정
		viewShopMychamsimLayout.setVisibility(View.VISIBLE);

		adiscopeErrorUtil = new AdiscopeErrorUtil(getActivity());


		// Both ad helpers share one AdiscopeErrorUtil, whose listener is cleared in onDestroyView.
		offerwallLoadUtil = new OfferwallLoadUtil(getActivity(), new OfferwallLoadUtil.OfferwallListener() {
			@Override
			public void dismissProgress() {
				dismissProgressDialog();
			}

			@Override
			public void notEnoughChamsim() {

			}

			@Override
			public void showProgress() {
				showProgressDialog();
			}
		}, adiscopeErrorUtil);

		videoAdLoadUtil = new VideoAdLoadUtil(getActivity(), new VideoAdLoadUtil.VideoAdListener() {
			@Override
			public void showProgress() {
				showProgressDialog();
			}

			@Override
			public void dismissProgress() {
				dismissProgressDialog();
			}

			@Override
			public void closeAds() {
			}

			@Override
			public void rewarded() {
				// 1초 후에 갱신
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// getString throws IllegalStateException if the fragment has been detached
						// during the one-second delay; the exception is caught so the late
						// callback does nothing.
						try {
							Toast.makeText(getContext(), getString(R.string.shop_video_ad_success), Toast.LENGTH_SHORT).show();
							onRefresh();
						} catch (IllegalStateException ex) {
							ex.printStackTrace();
						}
					}
				}, 1000);

			}
		}, adiscopeErrorUtil);

		mRecyclerView.setBackgroundColor(Color.WHITE);
		mRecyclerView.addItemDecoration(new RecyclerViewPaddingItemDecoration(10, 16));
	}

	@Override
	protected ProgressDialog getProgress() {
		// Reuses an existing dialog so repeated show and dismiss calls from the ad helpers act on
		// one instance.
		if (progressDialog != null) {
			return progressDialog;
		}
		return DialogUtil.getProgressDialog(getActivity());
	}

	@Override
	protected BaseRecyclerAdapter getAdapter() {
		return new ShopFreeAdapter(this, this);
	}

	@Override
	protected AsyncTask<?, ?, ?> getAsyncTask() {
		HashMap<String, String> param = ListHelper.hashMapOf(
				"product_type", "free"
		);

		return RequestExecute.onRequestCallback(getActivity(), RequestProcotols.GET_SHOP_PRODUCT_LIST, param, mCallback);
	}

	@Override
	protected void onSuccess(ShopProductList responseModel) {
		// A null or empty product list leaves the adapter's current products in place.
		if (responseModel.getProducts() != null && responseModel.getProducts().size() > 0) {
			((ShopFreeAdapter) mAdapter).setShopProduct(responseModel.getProducts());
		}
		mFrom = mAdapter.getBasicItemCount();
		// The date and user are updated on every success, so later age checks use the latest
		// server time.
		currentDate = responseModel.getDate();
		userInfo = responseModel.getUser();
		viewShopMychamsimLayout.setUserChamsim(userInfo);
		super.onSuccess(responseModel);
	}

	@Override
	protected void onComplete() {
		super.onComplete();
		mLoading = false;

		// Only a pull-to-refresh load ends the refresh indicator; the loading flag is cleared for
		// every load.
		if(refresh) {
			onRefreshComplete();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		adiscopeErrorUtil.clearAiidListener();
	}

	@Override
	public void showAds(ShopFreeAdapter.AdType adType, int position) {
		// Logged-out users get the login dialog and no ad is loaded.
		if (!LoginManager.getInstance().checkLogin()) {
			new LoginDialog().show(getActivity().getSupportFragmentManager(), "Login");
		} else {
			// Ruby and star types map to video ads along with the tapped position; every other
			// type goes to the offerwall.
			if (adType == ShopFreeAdapter.AdType.TYPE_RUBY || adType == ShopFreeAdapter.AdType.TYPE_STAR) {
				VideoAdLoadUtil.VideoAdType videoAdType = VideoAdLoadUtil.VideoAdType.chargeAdTypeToVideoType(adType);
				videoAdLoadUtil.checkAgeAndLoadVideoAd(currentDate, videoAdType, position);
			} else {
				offerwallLoadUtil.checkAgeAndLoadOfferwall(currentDate, adType);
			}
		}
	}

}
