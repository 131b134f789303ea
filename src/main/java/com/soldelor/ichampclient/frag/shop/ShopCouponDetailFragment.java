/*
 * Shows the details of one coupon, either one the user already owns or one offered in the shop,
 * and lets the user buy it or copy its number. initView reads the coupon type and item id from the
 * hosting activity's intent and builds the adapter, with this fragment as its click listener.
 * getData then requests the detail that matches the type and passes the response to the adapter
 * and the balance view. The purchase manager created in onCreate reports back through a listener:
 * a success offers a move to the item screen, and some failures close the screen with a
 * CouponDetailResult for the calling activity. buyCoupon passes the userInfo stored by getData, so
 * it depends on a load having succeeded first.
 */
package com.soldelor.ichampclient.frag.shop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quizchamp1.ListHelper;

import com.soldelor.ichampclient.MainApp;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.exception.ApiException;
import com.soldelor.ichampclient.libs.LocaleManager;
import com.soldelor.ichampclient.libs.CallbackManager;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.shop.CouponDetailResult;
import com.soldelor.ichampclient.dao.shop.ShopCouponDetail;
import com.soldelor.ichampclient.dao.shop.ShopMyItemCouponDetail;
import com.soldelor.ichampclient.dao.shop.ShopType;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.billing.ProductPurchaseManager;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.widget.Shop.RecyclerViewPaddingItemDecoration;
import com.soldelor.ichampclient.widget.Shop.ShopCouponDetailAdapter;

import java.util.HashMap;

public class ShopCouponDetailFragment extends BaseFragment implements ShopCouponDetailAdapter.CouponClickListener {

	public static int TYPE_MY_COUPON = 1;
	public static int TYPE_COUPON = 2;
	/**
	 * Replaced in initView by the intent's coupon_type extra, which falls back to TYPE_MY_COUPON
	 * when the extra is absent; it selects both the request and the adapter setter in getData.
	 */
	private int type = TYPE_MY_COUPON;
	/**
	 * Replaced in initView by the intent's item_id extra, which is null if that extra is missing,
	 * and sent as the item_id request parameter.
	 */
	private String itemId = "";

	RecyclerView recyclerCouponDetail;
	ViewShopMychamsimLayout viewShopMychamsimLayout;


	ShopCouponDetailAdapter shopCouponDetailAdapter;
	ProductPurchaseManager productPurchaseManager;
	/**
	 * Set on every successful load and null before the first one; both purchase paths in buyCoupon
	 * receive it.
	 */
	private UserInfo userInfo;


	@Override
	protected int getContentLayout() {
		return R.layout.fragment_coupon_detail;
	}

	@Override
	public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initView has to run first, because getData's callbacks write into the balance view and
		// the adapter it creates.
		initView(view);
		getData();
	}

	@Override
	protected String getTitle() {
		return getString(R.string.imssp_coupon_5);
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before the view exists; its listener methods run only later, once a purchase
		// started from buyCoupon reports back.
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
			public void purchaseComplete(final int userUpLevel, final int levelUpReward, final boolean showGradeUp) {
				// Yes opens the MY_ITEM screen and hands it the level-up values to show there; No
				// reloads the detail here and shows the level-up dialog on this screen instead.
				String msg = getString(R.string.profile_store_bought);
				DialogUtil.makeConfirmWithCancelDialog(getContext(), 0, msg,
						R.string.coupon_yes, R.string.coupon_no, new DialogInterface.OnClickListener() {
							@Override public void onClick(DialogInterface dialog, int which) {
								if(which == DialogInterface.BUTTON_POSITIVE){
									Extras extras = new Extras(ExtraType.MY_ITEM);
									extras.setUserUpLevel(userUpLevel);
									extras.setLevelUpReward(levelUpReward);
									extras.setShowGradeUp(showGradeUp);

									ExtraUtil.onExtraInit(getActivity(),extras);
								}else{
									getData();
									DialogUtil.checkLevelUpDialog(getActivity(),userUpLevel,levelUpReward,showGradeUp);
								}
							}
						});
			}

			@Override
			public void purchaseFail(final Throwable t, final boolean isCsPopUp) {
				if(t instanceof ApiException){
					ApiException ex = (ApiException) t;
					// error codes returned by the shop purchase request
					switch (ListHelper.getErrorCode(ex)) {
						case 88:
							showNotEnoughChamsimAlert(R.string.freechamsim_not_enough_recharge_premium, ShopType.FREE);
							break;
						case 89:
							showNotEnoughChamsimAlert(R.string.chamsim_not_enough_recharge, ShopType.CHAMSIM);
							break;
						case 91:
							showNotEnoughChamsimAlert(2131820977, ShopType.CHAMSIM);
							break;
						case 90:
							DialogUtil.makeConfirmUsingString(getActivity(), null, LocaleManager.getInstance().getString(R.string.profile_store_coupon_unable_duplication), getActivity().getString(R.string.ok), null, false, null);
							break;
						case 92:
							DialogUtil.makeConfirmUsingString(getActivity(), null, LocaleManager.getInstance().getString(2131820975), getActivity().getString(R.string.ok), null, false, null);
							break;
						case 85:
							DialogUtil.makeConfirmDialog(getActivity(), R.string.request_fail_1, null);
							break;
						case 86:
							DialogUtil.makeConfirmDialog(getActivity(), R.string.request_fail_1, null);
							break;
						case 57:
							DialogUtil.makeConfirmDialog(getActivity(), 2131821498, null);
							break;
						default:
							Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
							break;
					}
				}
				// Checked after the switch, so the CS popup appears whenever the flag is set,
				// whatever kind of Throwable failed.
				if(isCsPopUp){
					productPurchaseManager.showCsPopup();
				}
			}
		});
	}



	private void initView(View view) {
		type = getActivity().getIntent().getIntExtra("coupon_type", TYPE_MY_COUPON);
		itemId = getActivity().getIntent().getStringExtra("item_id");
		viewShopMychamsimLayout = (ViewShopMychamsimLayout) view.findViewById(R.id.view_shop_mychamsim_layout);
		recyclerCouponDetail = (RecyclerView) view.findViewById(R.id.recycler_coupon_detail);
		// The balance view starts hidden and is shown only for a shop coupon, because only a
		// coupon on sale is bought from this screen.
		viewShopMychamsimLayout.setVisibility(View.GONE);
		if(type == TYPE_COUPON){
			viewShopMychamsimLayout.setVisibility(View.VISIBLE);
		}

		recyclerCouponDetail.setBackgroundColor(Color.WHITE);
		recyclerCouponDetail.addItemDecoration(new RecyclerViewPaddingItemDecoration(6,16));
		// One adapter serves both detail shapes: getData fills it through setCouponDetail for a
		// shop coupon and through setMyCouponDetail for an owned one.
		shopCouponDetailAdapter = new ShopCouponDetailAdapter(this, this, type);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		recyclerCouponDetail.setLayoutManager(layoutManager);
		recyclerCouponDetail.setAdapter(shopCouponDetailAdapter);
	}

	@Override
	protected ProgressDialog getProgress(){
		// Reuses the progress dialog the fragment already holds, and asks DialogUtil for a new one
		// only when that field is null.
		if(progressDialog != null){
			return progressDialog;
		}
		return DialogUtil.getProgressDialog(getContext());
	}

	/**
	 * Each call shows the progress dialog before requesting; the retry buttons in the error
	 * dialogs call it again, so a failed load can be repeated as often as the user chooses.
	 */
	void getData() {

		if(type == TYPE_COUPON) {
			HashMap<String, Object> params = new HashMap<>();
			params.put("item_id", itemId);

			showProgressDialog();
			RequestExecute.onRequestCallback(getActivity(), RequestProcotols.GET_SHOP_COUPON_DETAIL, params, new Callback<ShopCouponDetail>() {
				@Override
				public void onSuccess(final ShopCouponDetail response) {

					// The balance view is updated even for an owned coupon, where it stays hidden.
					userInfo = response.getUser();
					viewShopMychamsimLayout.setUserChamsim(userInfo);

					shopCouponDetailAdapter.setCouponDetail(response);

				}

				@Override
				public void onComplete() {
					// Closes the progress dialog that was shown just before the request.
					dismissProgressDialog();
				}

				@Override
				public void onFail(final Throwable t) {
					if (t instanceof ApiException) {
						ApiException ex = (ApiException) t;
						String msg = "";
						// coupon error codes returned by the server
						switch (ListHelper.getErrorCode(ex)) {
							case 69:
								msg = getString(R.string.store_not_usable_coupon);
								showAlert(msg);
								break;
							case 70:
								msg = getString(R.string.store_expired_coupon);
								showAlert(msg);
								break;
							case 71:
								msg = getString(R.string.coupon_owner_mismatch);
								showAlert(msg);
								break;
							case 72:
								msg = getString(R.string.login_owner_require);
								showAlert(msg);
								break;
							default:
								DialogUtil.showErrorDialog(getContext(), t, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										if (DialogInterface.BUTTON_POSITIVE == which) {
											getData();
										} else {
											finish();
										}
									}
								});
								break;
						}
					} else {
						// A failure that is not an ApiException gets the same retry-or-close
						// dialog as an unlisted code.
						DialogUtil.showErrorDialog(getContext(), t, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (DialogInterface.BUTTON_POSITIVE == which) {
									getData();
								} else {
									finish();
								}
							}
						});
					}
				}
			});
		}else {
			HashMap<String, Object> params = new HashMap<>();
			params.put("item_id", itemId);

			showProgressDialog();
			RequestExecute.onRequestCallback(getActivity(), RequestProcotols.GET_MY_COUPON_DETAIL, params, new Callback<ShopMyItemCouponDetail>() {
				@Override
				public void onSuccess(final ShopMyItemCouponDetail response) {
					userInfo = response.getUser();
					viewShopMychamsimLayout.setUserChamsim(userInfo);
					shopCouponDetailAdapter.setMyCouponDetail(response);

				}

				@Override
				public void onComplete() {
					dismissProgressDialog();
				}

				@Override
				public void onFail(final Throwable t) {
					if (t instanceof ApiException) {
						ApiException ex = (ApiException) t;
						String msg = "";
						// For an owned coupon only code 69 has its own message; every other code
						// goes to the retry-or-close dialog.
						switch (ListHelper.getErrorCode(ex)) {
							case 69:
								msg = getString(R.string.store_not_usable_coupon);
								showAlert(msg);
								break;
							default:
								DialogUtil.showErrorDialog(getContext(), t, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										if (DialogInterface.BUTTON_POSITIVE == which) {
											getData();
										} else {
											finish();
										}
									}
								});
								break;
						}
					} else {
						DialogUtil.showErrorDialog(getContext(), t, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (DialogInterface.BUTTON_POSITIVE == which) {
									getData();
								} else {
									finish();
								}
							}
						});
					}
				}
			});
		}
	}

	@Override
	public void buyCoupon(final ShopCouponDetail couponDetail) {

		// A price above zero goes through in-app billing under the PURCHASE_COUPON request code,
		// and the registered listener forwards the matching activity result to MainApp.iabHelper
		// so the billing flow can finish; a price of zero or less is bought with chamsim only.
		if(couponDetail.getPrice()>0){
			productPurchaseManager.buyProductWithIAB(couponDetail, userInfo, CallbackManager.CallbackType.PURCHASE_COUPON.toRequestCode());
			CallbackManager.getInstance().registerRequestResult(CallbackManager.CallbackType.PURCHASE_COUPON, new CallbackManager.ActivityResultListener() {
				@Override
				public void activityResult(final int requestCode, final int resultCode, final Intent data) {
					MainApp.iabHelper.handleActivityResult(requestCode,resultCode, data);
				}
			});
		}else{
			productPurchaseManager.buyProductWithChamsimOnly(couponDetail,userInfo);
		}
	}

	@Override
	public void finish(){

		getActivity().finish();
	}

	private void showAlert(String msg) {


		// Returns without any dialog when the fragment is no longer attached, since both the
		// dialog and its label need the activity.
		if(null == getActivity()) {
			return;
		}

		String okDialogLabel = getActivity().getString(R.string.ok);
		// Pressing OK always closes the screen, so every message routed here ends the coupon
		// detail view.
		DialogUtil.makeConfirmUsingString(getActivity(), null, msg, okDialogLabel, null, false, new DialogInterface.OnClickListener() {
			@Override public void onClick(final DialogInterface dialog, final int which) {
				finish();
			}
		});
	}

	@Override public void copyCouponNum(final String num) {
		// Copies the number to the clipboard, then confirms with a dialog.
		ExtraUtil.setClipboard(getActivity(),num);
		DialogUtil.makeConfirmDialog(getContext(),R.string.coupon_copy_number);
	}

	private void moveToShop(int tabType){
		// Used only by the not-enough alert, so the result carries zero level-up values and no
		// grade-up.
		moveToShop(tabType,0,0,false);
	}

	private void showNotEnoughChamsimAlert(int msgResId, final ShopType tabType) {
		// Only the positive button leaves the screen; any other choice just closes the dialog and
		// keeps the coupon detail open.
		DialogUtil.makeConfirmWithCancelDialog(getContext(), 0, getString(msgResId), R.string.coupon_yes, R.string.coupon_no, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				if(which == DialogInterface.BUTTON_POSITIVE){
					moveToShop(tabType.getTabNum());
				}
			}
		});
	}

	/**
	 * Places the tab and level-up values in a CouponDetailResult under the "value" key, sets
	 * RESULT_OK and finishes, so the calling activity gets them in its activity result.
	 */
	private void moveToShop(int tabType, int userUpLevel, int levelUpReward, boolean showGradeUp) {

		Intent intent = new Intent();
		CouponDetailResult result = new CouponDetailResult(tabType, userUpLevel,levelUpReward,showGradeUp);
		intent.putExtra("value",result);
		getActivity().setResult(Activity.RESULT_OK,intent);
		getActivity().finish();
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
