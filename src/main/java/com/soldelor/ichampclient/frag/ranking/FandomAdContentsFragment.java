/*
 * Loads the idol's ad fund entries and shows them in an AdJoinAdapter list, or a placeholder when
 * there are none. setRecyclerViewAdapter starts with the empty view visible. getData then shows
 * the progress dialog and posts idol_id to BONUS_AD_CONTENTS. The success callback hides the empty
 * view only when at least one entry arrives.
 */
package com.soldelor.ichampclient.frag.ranking;

import android.view.View;

import androidx.annotation.Nullable;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.dao.adfund.AdFund;
import com.soldelor.ichampclient.dao.rank.BonusAdFund;
import com.soldelor.ichampclient.widget.AdJoinAdapter;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.util.HashMap;
import java.util.List;

public class FandomAdContentsFragment extends ContentsPagerChildFragment {

    private BonusAdFund mBonusAdFund;
    private AdJoinAdapter mAdAdapter;

    @Override
    void getData() {
        progressDialog.show();
        HashMap<String, Object> param = new HashMap<>();
        param.put("idol_id", mIdolId);
        RequestExecute.onRequestCallback(getActivity(), RequestProcotols.BONUS_AD_CONTENTS, param, new Callback<BonusAdFund>() {

            @Override
            public void onComplete() {
                super.onComplete();
                // Dismisses the dialog that getData showed before sending the request.
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BonusAdFund result) {
                mBonusAdFund = result;

                List<AdFund> dataList = mBonusAdFund.getAdFundList();
                // A zero-length list keeps the placeholder that setRecyclerViewAdapter made
                // visible.
                if(dataList.size() > 0) {
                    mAdAdapter.add(dataList);
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    @Override
    void setRecyclerViewAdapter() {
        // The fragment is passed as the adapter's owner.
        mAdAdapter = new AdJoinAdapter(this, 0);
        mContentsRecyclerView.setAdapter(mAdAdapter);
        mEmptyTv.setText(R.string.bonus_empty_view_ad);
        // The placeholder stays visible until a non-empty response replaces it.
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    protected ProgressDialog getProgress() {
        return null;
    }
}
