/*
 * Fills the "total" result tab. It requests SEARCH_ALL with the keyword argument as query
 * parameter "q" and hands the whole SearchAll response to a SearchAdapter. The keyword comes from
 * the arguments Bundle that SearchResultFragment supplies. After the base success handling, the
 * search term is logged through AnalyticsLogger.
 */
package com.soldelor.ichampclient.frag.search;

import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.soldelor.ichampclient.dao.search.SearchAll;
import com.soldelor.ichampclient.frag.base.BaseRecyclerFragment;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.AnalyticsLogger;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.widget.SearchAdapter;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.HashMap;

public class TotalFragment extends BaseRecyclerFragment<SearchAll> {

    @Override
    protected AsyncTask<?, ?, ?> getAsyncTask() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("q", getArguments().getString("keyword"));

        // mCallback sends the response to onSuccess and onComplete below.
        return RequestExecute.onRequestCallback(getContext(), RequestProcotols.SEARCH_ALL, param, mCallback);
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        // Clears the loading flag once the base completion handling has run.
        mLoading = false;
    }

    @Override
    public void onSuccess(SearchAll model) {
        ((SearchAdapter) mAdapter).setSearchAll(model);
        // The model is stored in the adapter before the base success step runs.
        super.onSuccess(model);
        // The term is logged only after a successful load.
        AnalyticsLogger.logFacebookEventSearch(getArguments().getString("keyword"));
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        return new SearchAdapter(this);
    }

    @Nullable
    @Override
    protected ProgressDialog getProgress() {
        return null;
    }
}
