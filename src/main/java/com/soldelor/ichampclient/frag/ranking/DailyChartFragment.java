/*
 * Shows the daily ranking chart as a list loaded 25 entries per page, with a switch between all
 * idols and only the user's idols. getAsyncTask asks for the page after mPage and stops once the
 * server's total page count is reached. onSuccess resyncs mPage and totalPage from each response,
 * replaces the list on page 1 and appends on later pages. The response also provides the guide URL
 * and an optional first-love banner that lives in the activity's layout.
 */
package com.soldelor.ichampclient.frag.ranking;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.rank.DailyChart;
import com.soldelor.ichampclient.dao.rank.IdolDailyRankInfo;
import com.soldelor.ichampclient.frag.base.BaseWebFragment;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.widget.DailyChartAdapter;
import com.soldelor.ichampclient.widget.DailyChartIdolView;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.HashMap;

public class DailyChartFragment extends ChartPagerChildFragment<DailyChart> {
    private final int CHART_PAGE_SIZE = 25;

    private DailyChartIdolView layout_my_first_idol;

    private DailyChart mDailyChart;
    private boolean isSelectedMyIdol = false;

    /**
     * Stays 0 until the first response arrives, which lets the first request through
     * getAsyncTask's end-of-list check.
     */
    private int totalPage = 0;
    private void setFirstLoveView(IdolDailyRankInfo item) {
        layout_my_first_idol.setVisibility(View.VISIBLE);
        layout_my_first_idol.setData(item, 1, this);
    }

    public void clickChamsimPlus(int idolId) {
        // Opens the rank join screen for the given idol through a RANK_JOIN extra.
        Extras extras = new Extras(ExtraType.RANK_JOIN);
        extras.setItemValue(idolId);
        ExtraUtil.onExtraInit(getLifecycleActivity(), extras);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_chart;
    }

    @Override
    public ProgressDialog getProgress() {return null;}

    @Override
    public int getSwipeLayoutId() {
        return R.id.chart_swipe;
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.chart_recycler;
    }

    @Override
    public boolean needScrollDataLoad() {
        // Turns on the scroll-driven loading that the parent class leaves off, so scrolling down
        // fetches further pages.
        return true;
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        DailyChartAdapter adapter = new DailyChartAdapter(this);
        adapter.setParent((RankingChartFragment)getParentFragment());
        return adapter;
    }

    @Override
    public String getTitle() {
        return getString(R.string.chart_title);
    }

    @Override
    public AsyncTask<?, ?, ?> getAsyncTask() {
        // End of list: with totalPage 4 and mPage 4, no request is sent and the footer is hidden.
        // The footer change is posted to the RecyclerView, so it runs from its message queue
        // rather than inside this call.
        if(mPage >= totalPage && totalPage > 0) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.useFooter(false);
                }
            });

         return null;
        }

        HashMap<String, Object> param = new HashMap<>();

        param.put("my_idol_yn", isSelectedMyIdol ? "Y" : "N");
        // Pre-increments, so after setSelectedMyIdol resets mPage to 0 the request asks for page
        // 1.
        param.put("page", ++mPage);
        param.put("size", CHART_PAGE_SIZE);

        return RequestExecute.onRequestCallback(getLifecycleActivity(), RequestProcotols.DAILY_CHART, param, mCallback);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Looked up in the activity rather than in this fragment's view, so the banner must be
        // part of the hosting activity's layout.
        layout_my_first_idol = (DailyChartIdolView) getLifecycleActivity().findViewById(R.id.layout_my_first_idol);
        visibleThreshold = 5;
    }

    @Override
    public void scrollToTop() {
        if(mRecyclerView != null)
            mRecyclerView.scrollToPosition(0);
    }

    public void setSelectedMyIdol(boolean isMyIdol) {
        isSelectedMyIdol = isMyIdol;
        // Resetting to 0 makes the next response arrive as page 1, which replaces the list instead
        // of appending. totalPage keeps its old value, but 0 is below any positive total, so the
        // request still goes out.
        mPage=0;
        onTaskExecute();
    }

    public void clickGuide() {
        if(mDailyChart == null)
            return;

        openGuide(mDailyChart.getNoticeUrl());
    }

    public void openGuide(String address) {
        // address must not be null; an empty string opens nothing.
        if(address.equals(""))
            return;

        Intent intent = new Intent(getLifecycleActivity(), StackActivity.class);
        intent.putExtra("content", BaseWebFragment.class.getName());
        Bundle args = new Bundle();
        args.putString("title", getLifecycleActivity().getString(R.string.chart_guide));
        args.putString("address", address);
        intent.putExtra("bundle", args);
        getLifecycleActivity().startActivity(intent);
    }

    @Override
    public void onSuccess(DailyChart result) {
        super.onSuccess(result);

        mDailyChart = result;

        // The page number reported by the server replaces the locally incremented one. That number
        // alone decides between replacing and appending below.
        mPage = mDailyChart.getCurrentPage();

        totalPage = mDailyChart.getTotalPage();
        ((DailyChartAdapter)mAdapter).setDailyChart(mDailyChart, isSelectedMyIdol);

        if(mPage == 1) {
            ((DailyChartAdapter)mAdapter).setRankList(mDailyChart.getRankList());
        } else {
            ((DailyChartAdapter)mAdapter).appendRankList(mDailyChart.getRankList());
        }

        IdolDailyRankInfo info = mDailyChart.getFirstLoveInfo();
        // The banner is only shown when the response carries first-love info. It is never hidden
        // here, so a banner shown earlier stays visible.
        if (mDailyChart.getFirstLoveInfo() != null)
            setFirstLoveView(info);
    }

    @Override
    public void onFail(Throwable t) {
        super.onFail(t);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }
}
