/*
 * Main vote tab that lists vote groups through a HomeAdapter. When a "keyword" argument is present
 * it runs a search paged by the mFrom offset; otherwise it loads the normal list paged by last_id.
 * Its header holds a shop button that opens ShopActivity, with a dot that is shown only when the
 * shop-new preference equals "Y". The dot is refreshed again whenever the UPDATE_SHOP_NEW_ICON
 * broadcast arrives. The receiver is registered in onViewCreated after the header views are bound,
 * and unregistered in onDestroyView.
 */
package com.soldelor.ichampclient.frag.tabs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.ShopActivity;
import com.soldelor.ichampclient.dao.vote.VoteGroup;
import com.soldelor.ichampclient.dao.vote.VoteGroupResult;
import com.soldelor.ichampclient.manager.PreferenceManager;
import com.soldelor.ichampclient.frag.base.BaseMainFragment;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.ScreenUtil;
import com.soldelor.ichampclient.util.AnalyticsLogger;
import com.soldelor.ichampclient.widget.HomeAdapter;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.util.HashMap;

public class VoteFragment extends BaseMainFragment<VoteGroupResult> {

    RelativeLayout layoutShop;
    View iconShopDot;

    /**
     * Each registration replaces this instance, and unregistering uses the same field, so
     * registrations must stay paired one to one with views.
     */
    BroadcastReceiver shopNewBroadcastReceiver;

    private void registerShopNewBroadcastRecevier() {
        shopNewBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setShopNew();
            }
        };
        getActivity().registerReceiver(shopNewBroadcastReceiver, new IntentFilter("com.soldelor.ichampclient.UPDATE_SHOP_NEW_ICON"));
    }

    private void setShopNew() {
        // The dot is hidden first and shown again only for "Y"; any other value, including null,
        // keeps it hidden. INVISIBLE keeps its layout space.
        iconShopDot.setVisibility(View.INVISIBLE);

        if ("Y".equals(PreferenceManager.getInstance().getShopNew())) {
            iconShopDot.setVisibility(View.VISIBLE);
        }
    }

    private void upregisterShopNewBroadcastRecevier()
    {
        // Paired with the registration in onViewCreated, so the receiver lives only as long as the
        // fragment's view.
        getActivity().unregisterReceiver(shopNewBroadcastReceiver);
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        return new HomeAdapter(this);
    }

    @Override
    protected AsyncTask<?, ?, ?> getAsyncTask() {
        // getArguments must be non-null. The presence of "keyword" alone picks search mode over
        // the normal list.
        if(getArguments().containsKey("keyword")) {
            //search vote
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("q", getArguments().getString("keyword"));
            // Search pages by offset, which onSuccess advances.
            param.put("from", mFrom);
            return RequestExecute.onRequestCallback(getActivity(), RequestProcotols.SEARCH_VOTE, param, mCallback);
        } else {
            HashMap<String, Object> param = new HashMap<String, Object>();
            if(mLastId != null) {
                param.put("last_id", mLastId);
            }
            return RequestExecute.onRequestCallback(getActivity(), RequestProcotols.VOTE_GROUP_LIST, param,mCallback);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_vote;
    }

    @Override
    protected ProgressDialog getProgress() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        upregisterShopNewBroadcastRecevier();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupActionBarAndNavigation(view);
        // Runs after setupActionBarAndNavigation, so iconShopDot is bound before any broadcast can
        // call setShopNew.
        registerShopNewBroadcastRecevier();
    }

    void setupActionBarAndNavigation(View v) {

        layoutShop = (RelativeLayout) v.findViewById(R.id.layout_shop);
        iconShopDot = v.findViewById(R.id.icon_shop_dot);

        setShopNew();

        layoutShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShopActivity.class);
                startActivity(intent);
            }
        });

        View header = (View) v.findViewById(R.id.home_header);
        // Only the top padding changes, set to the status bar height; the other sides keep their
        // existing padding.
        header.setPadding(header.getPaddingLeft(), ScreenUtil.getStatusBarHeight((AppCompatActivity)getActivity())
                , header.getPaddingRight(), header.getPaddingBottom());
    }

    @Override
    public void onSuccess(VoteGroupResult result) {
        if(result == null || result.getVoteGroupList().isEmpty()){
            //empty
            mLoading = false;
        } else {
            ((HomeAdapter)mAdapter).setListWithSmartBanner(result.getVoteGroupList());

            VoteGroup group = (VoteGroup) mAdapter.getLast();
            if(group != null) {
                // The cursor for the normal list is the last group's id.
                mLastId = group.getId();
            }
            // The offset grows by 10 after every non-empty page, whatever the page's actual size:
            // 0, then 10, then 20.
            mFrom = mFrom + 10;
        }
        // Searches are not logged as list views.
        if(!getArguments().containsKey("keyword"))
            AnalyticsLogger.logFacebookEventViewedContent(AnalyticsLogger.ScreenName.vote_list_screen, "");
        super.onSuccess(result);
    }

}
