/*
 * Common base for the ranking pager's chart pages. Each subclass supplies the layout ids of its
 * swipe container and its recycler view. initView binds those ids into the base class's
 * mRecyclerView and swipeLayout once the view exists. Scroll-triggered loading stays off unless a
 * subclass overrides needScrollDataLoad.
 */
package com.soldelor.ichampclient.frag.ranking;

import android.os.Bundle;
import android.view.View;

import com.soldelor.ichampclient.frag.base.BaseMainFragment;
import com.soldelor.ichampclient.util.Logger;

public abstract class ChartPagerChildFragment<Item> extends BaseMainFragment<Item> {

    public abstract void scrollToTop();
    public abstract void clickGuide();
    public abstract int getSwipeLayoutId();
    public abstract int getRecyclerViewId();

    @Override
    public boolean needScrollDataLoad() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(this.toString());
    }

    public void initView(View parent) {
        mRecyclerView = parent.findViewById(getRecyclerViewId());
        swipeLayout = parent.findViewById(getSwipeLayoutId());
    }
}
