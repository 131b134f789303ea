/*
 * Lists the user's own coupons and tickets and reacts when one is tapped. Level-up values passed
 * in the activity's intent are read in onViewCreated. onComplete passes them to
 * DialogUtil.checkLevelUpDialog after a load, then removes them from the intent and resets the
 * fields, so later loads pass zeros and false. Coupon taps open a detail screen, idolsetting
 * tickets open the idol bias settings in StackActivity, and the banner opens coupon registration.
 */
package com.soldelor.ichampclient.frag.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.libs.LoginManager;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.shop.ShopMyItemCoupon;
import com.soldelor.ichampclient.dao.shop.ShopMyItemResult;
import com.soldelor.ichampclient.dao.shop.ShopMyItemTicket;
import com.soldelor.ichampclient.frag.base.BaseRecyclerFragment;
import com.soldelor.ichampclient.frag.menu.MyIdolBiasFragment;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.widget.Shop.RecyclerViewPaddingItemDecoration;
import com.soldelor.ichampclient.widget.Shop.ShopCouponTicketAdapter;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.util.HashMap;

public class ShopMyFragment extends BaseRecyclerFragment<ShopMyItemResult> implements ShopCouponTicketAdapter.CouponClickListener {
    /**
     * Ticket type for idol settings, matched ignoring case in useTicket.
     */
    private final String TICKET_IDOL_SETTING = "idolsetting";
    /**
     * Read once in onViewCreated and used only to choose the empty-list message; it is not checked
     * again later.
     */
    private Boolean isLogin = false;
    /**
     * Together with the two fields below, filled from intent extras in onViewCreated and reset in
     * onComplete, so only the first completed load sees the real level-up values.
     */
    private int levelUpReward = 0;
    private int userUpLevel = 0;
    private boolean isGradeUp = false;

    @Override
    protected ProgressDialog getProgress() {
        if (progressDialog != null) return progressDialog;
        else return DialogUtil.getProgressDialog(getActivity());
    }

    @Override
    protected AsyncTask<?, ?, ?> getAsyncTask() {
        // The request is sent with an empty parameter map.
        HashMap<String, Object> params = new HashMap<>();
        return RequestExecute.onRequestCallback(getActivity(), RequestProcotols.GET_SHOP_MYITEM_LIST, params, mCallback);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new ShopCouponTicketAdapter(this, this);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.allTab_my);
    }

    @Override
    protected void checkAfterResume() {
        // Reloads the list on every resume, so items used or added on other screens show up when
        // the user comes back.
        onTaskExecute();
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        mLoading = false;

        // Called on every completion; after the first one the values passed here are 0, 0 and
        // false.
        DialogUtil.checkLevelUpDialog(getActivity(), userUpLevel, levelUpReward, isGradeUp);

        Intent intent = getActivity().getIntent();
        // The extras are removed so that a recreated fragment reading the same intent does not get
        // the level-up values again.
        intent.removeExtra("level_up_reward");
        intent.removeExtra("user_up_level");
        intent.removeExtra("grade_up");

        // Reset after the dialog call, so later reloads pass defaults instead of the old values.
        levelUpReward = 0;
        userUpLevel = 0;
        isGradeUp = false;

        if (refresh) onRefreshComplete();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isLogin = LoginManager.getInstance().checkLogin();

        if (isLogin) {
            txtEmpty.setText(R.string.empty_my_list);
        } else {
            txtEmpty.setText(R.string.empty_my_plz_login);
        }

        // Missing extras default to 0 and false, which is the same as the values after a reset.
        levelUpReward = getActivity().getIntent().getIntExtra("level_up_reward", 0);
        userUpLevel = getActivity().getIntent().getIntExtra("user_up_level", 0);
        isGradeUp = getActivity().getIntent().getBooleanExtra("grade_up", false);
        txtEmpty.setTextColor(Color.parseColor("#5C5A5A"));
        imgEmpty.setImageResource(R.drawable.img_empty_shop);
        mLlEmpty.setBackgroundColor(Color.WHITE);
        // Unlike the in-app billing tab, this tab hides the chamsim balance layout.
        viewShopMychamsimLayout.setVisibility(View.GONE);
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRecyclerView.addItemDecoration(new RecyclerViewPaddingItemDecoration(10,16));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) getAsyncTask();
    }

    @Override
    protected void onSuccess(ShopMyItemResult shopMyItemResult) {
        ((ShopCouponTicketAdapter) mAdapter).setItemInfo(shopMyItemResult);
        super.onSuccess(shopMyItemResult);
    }

    @Override
    public void clickMyCoupon(ShopMyItemCoupon coupon) {
        Extras extras = new Extras(ExtraType.MY_COUPON_DETAIL);
        // The numeric item id is turned into a string for the detail screen, so an id of 42
        // becomes "42".
        extras.setItemValue(new StringBuilder()
                .append("").append(coupon.getItemId()).toString());
        ExtraUtil.onExtraInit(getActivity(), extras);

    }

    @Override
    public void clickMyTicket(ShopMyItemTicket ticket) {
        useTicket(ticket);
    }


    @Override
    public void clickBanner() {
        Extras extras = new Extras(ExtraType.COUPON_REGIST);
        ExtraUtil.onExtraInit(getActivity(), extras);
    }


    private void useTicket(ShopMyItemTicket ticket) {
        // Only idolsetting tickets do anything, in any letter case, such as "IdolSetting"; other
        // ticket types are ignored.
        if (ticket.getTicketType().equalsIgnoreCase(TICKET_IDOL_SETTING)) {
            Intent intent = new Intent(getContext(), StackActivity.class);
            // StackActivity is given the fragment class to show by name in the "content" extra.
            intent.putExtra("content", MyIdolBiasFragment.class.getName());
            startActivity(intent);
        }
    }

}
