/*
 * Fetches the idol's star nanum funds from BONUS_STAR_NANUM_CONTENTS and fills a StarNanumAdapter.
 * The fragment registers itself as the adapter's button listener, so a fund tap comes back to
 * onClickFundBtn. That method builds a detail request from the tapped fund's id. The empty view
 * shows until a response with at least one fund arrives.
 */
package com.soldelor.ichampclient.frag.ranking;

import android.view.View;

import androidx.annotation.Nullable;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.rank.BonusStarNanum;
import com.soldelor.ichampclient.dao.reward.MyIdolFund;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.widget.MyIdolFundViewHolder;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.widget.StarNanumAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists star nanum funds for the current idol; tapping a fund opens its detail screen through
 * ExtraUtil.
 */
public class StarNanumContentsFragment extends ContentsPagerChildFragment implements MyIdolFundViewHolder.MyIdolFundBtnListener {

    /**
     * Holds the latest response; it is replaced on each successful load.
     */
    private BonusStarNanum mBonusStarNanum;
    private StarNanumAdapter mFundAdapter;

    @Override
    void getData() {
        progressDialog.show();
        HashMap<String, Object> param = new HashMap<>();
        param.put("idol_id", mIdolId);
        RequestExecute.onRequestCallback(getActivity(), RequestProcotols.BONUS_STAR_NANUM_CONTENTS, param, new Callback<BonusStarNanum>() {

            @Override
            public void onComplete() {
                super.onComplete();
                // Closes the dialog opened at the start of getData.
                progressDialog.dismiss();
            }

            @Override
            public void onFail(Throwable e) {
                // A failure is only printed, so the list and empty view stay as
                // setRecyclerViewAdapter left them.
                e.printStackTrace();
            }

            @Override
            public void onSuccess(BonusStarNanum result) {
                mBonusStarNanum = result;

                // The list is untyped here. It is copied into a new ArrayList, so the adapter gets
                // its own list rather than the response's.
                List dataList = mBonusStarNanum.getFundList();
                if(dataList.size() > 0) {
                    mFundAdapter.initFundItemDataList(new ArrayList<>(dataList));
                    // A full rebind is requested after the new list is handed to the adapter.
                    mFundAdapter.notifyDataSetChanged();
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClickFundBtn(MyIdolFund fundItemData) {
        // The extra carries the type MYIDOL_FUND_DETAIL plus the tapped fund's id as its item
        // value. ExtraUtil then acts on it with the host activity.
        Extras extra = new Extras(ExtraType.MYIDOL_FUND_DETAIL);
        extra.setItemValue(fundItemData.getFundId());
        ExtraUtil.onExtraInit(getActivity(), extra);
    }

    @Override
    void setRecyclerViewAdapter() {
        mFundAdapter = new StarNanumAdapter(getContext());
        // Registering this fragment is what routes fund button taps to onClickFundBtn.
        mFundAdapter.setListener(this);
        mContentsRecyclerView.setAdapter(mFundAdapter);
        mEmptyTv.setText(R.string.bonus_empty_view_star_nanum);
        // The placeholder is shown up front and hidden once funds load.
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    protected ProgressDialog getProgress() {
        return null;
    }
}
