/*
 * Loads the idol's vote groups from BONUS_VOTE_CONTENTS and gives the whole result to a
 * VoteContentsAdapter. The empty view starts visible in setRecyclerViewAdapter. The success
 * callback hides it only when the group list is non-empty, and a failure changes nothing.
 */
package com.soldelor.ichampclient.frag.ranking;

import android.view.View;

import androidx.annotation.Nullable;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.dao.vote.VoteGroupResult;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.widget.VoteContentsAdapter;

import java.util.HashMap;

public class VoteContentsFragment extends ContentsPagerChildFragment {

    private VoteGroupResult mVoteContentsResult;
    private VoteContentsAdapter mVoteAdapter;

    @Override
    void getData() {
        progressDialog.show();
        HashMap<String, Object> param = new HashMap<>();
        param.put("idol_id", mIdolId);
        RequestExecute.onRequestCallback(getActivity(), RequestProcotols.BONUS_VOTE_CONTENTS, param, new Callback<VoteGroupResult>() {

            @Override
            public void onComplete() {
                super.onComplete();
                // Dismisses the progress dialog shown when the request started.
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(VoteGroupResult result) {
                mVoteContentsResult = result;

                // With zero vote groups the adapter is not given the result, and the placeholder
                // stays.
                if(mVoteContentsResult.getVoteGroupList().size() > 0) {
                    // The full result object is passed to the adapter, not just the group list.
                    mVoteAdapter.setVoteGroupResult(mVoteContentsResult);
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
        // The adapter is built with this fragment as its owner.
        mVoteAdapter = new VoteContentsAdapter(this);
        mContentsRecyclerView.setAdapter(mVoteAdapter);
        mEmptyTv.setText(R.string.bonus_empty_view_vote);
        // Visible until a non-empty result arrives.
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    protected ProgressDialog getProgress() {
        return null;
    }
}
