/*
 * Fills a RecyclerView with givers a page at a time. Each response's lists are appended to the
 * adapter, and its next id becomes the last_id of the following request. Scrolling to the bottom
 * loads again while nextId is positive, and the loading flag allows only one request at a time.
 */
package com.soldelor.ichampclient.frag.ad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.adfund.GiverRank;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.widget.AdUserAdapter;

import java.util.HashMap;

/**
 * The givers of a fund or fan ad, most hearts first, a page at a time as the list is scrolled to
 * its end. The host's intent names the content: "id" and "type" (fund, fandom).
 */
public class AdFundUserFragment extends BaseFragment {

    private AdUserAdapter adapter;
    /**
     * Zero before the first page and whenever the server returns no further id. Only a positive
     * value is sent as last_id and allows further paging.
     */
    private int nextId;
    /**
     * Set before each request and cleared in both callbacks, so scroll events during a pending
     * request are ignored.
     */
    private boolean loading;

    @Override
    protected String getTitle() {
        return getString(R.string.menu_fad_ranking);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new AdUserAdapter(requireActivity().getIntent().getStringExtra("type"), requireActivity(), null);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // when its end is shown.
                if (nextId > 0 && !view.canScrollVertically(1)) load();
            }
        });
        // The first page is requested as soon as the view is created, without a last_id.
        load();
        return list;
    }

    private void load() {
        if (loading) return;
        loading = true;
        HashMap<String, Object> params = new HashMap<>();
        if (nextId > 0) params.put("last_id", nextId);
        params.put("type", requireActivity().getIntent().getStringExtra("type"));
        params.put("id", requireActivity().getIntent().getStringExtra("id"));
        RequestExecute.onRequestCallback(getLifecycleActivity(), RequestProcotols.GET_FUND_USER_LIST, params, new Callback<GiverRank>() {
            @Override
            public void onSuccess(GiverRank result) {
                loading = false;
                // The top list is appended before the join list; either may be absent.
                if (result.getTopList() != null) adapter.add(result.getTopList());
                if (result.getJoinList() != null) adapter.add(result.getJoinList());
                // A zero or negative next id stops further paging.
                nextId = result.getNextId();
            }

            @Override
            public void onFail(Throwable t) {
                loading = false;
                // Only lost or invalid sessions get a dialog. A later scroll to the end retries
                // only if nextId was already positive.
                onFailProcess(t);
            }
        });
    }
}
