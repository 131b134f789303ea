package com.soldelor.ichampclient.frag.base;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldelor.ichampclient.R;

/**
 * A screen with pull-to-refresh on its R.id.srl view: a pull calls onRefresh and sets refresh
 * until onRefreshComplete.
 */
public abstract class BaseSwipeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Null when the layout has no R.id.srl view; every use below checks for that.
     */
    public SwipeRefreshLayout swipeLayout;
    public boolean refresh = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeLayout = view.findViewById(R.id.srl);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subclasses may set swipeLayout themselves in onViewCreated, so the listener goes on here.
        if (swipeLayout != null) swipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Subclasses that reload call this first, so refresh stays true while their load runs.
        refresh = true;
    }

    /**
     * Clears the flag and stops the pull spinner; the WebView subclass calls this when any page
     * load finishes.
     */
    public void onRefreshComplete() {
        refresh = false;
        if (swipeLayout != null) swipeLayout.setRefreshing(false);
    }
}
