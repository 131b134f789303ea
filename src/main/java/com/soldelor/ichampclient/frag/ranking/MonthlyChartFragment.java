/*
 * Monthly idol chart page in a chart pager. getAsyncTask serves the chart from ApiCacheMangaer
 * when one is present and returns no task; otherwise it starts a MONTHLY_CHART request whose
 * result reaches onSuccess through the base class callback. onSuccess caches only network results,
 * then hands the chart to MonthlyChartAdapter and to the base class. The remaining methods are
 * click handlers that open the guide web page or pass an Extras of the matching type to ExtraUtil.
 */
package com.soldelor.ichampclient.frag.ranking;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.myidol.MyIdol;
import com.soldelor.ichampclient.dao.rank.MonthlyChart;
import com.soldelor.ichampclient.frag.base.BaseWebFragment;
import com.soldelor.ichampclient.manager.ApiCacheMangaer;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.widget.MonthlyChartAdapter;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.HashMap;

public class MonthlyChartFragment extends ChartPagerChildFragment<MonthlyChart> {

    private MonthlyChart mMonthlyChart;
    private Boolean isRefresh = false;
    /**
     * Starts true; in this class it is cleared only when cached data is shown.
     */
    public boolean mLoading = true;
    private ApiCacheMangaer apiCacheMangaer;
    /**
     * Marks the current onSuccess call as coming from the cache, so the cached chart is not
     * written back.
     */
    private boolean isCachedData = false;


    public MonthlyChartFragment() {
        apiCacheMangaer = ApiCacheMangaer.getInstance();
    }

    @Override
    public int getSwipeLayoutId() {
        return R.id.chart_swipe;
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.chart_recycler;
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        MonthlyChartAdapter monthlyChartAdapter = new MonthlyChartAdapter(this);
        // The parent fragment must be a RankingChartFragment, or this cast throws.
        monthlyChartAdapter.setParent((RankingChartFragment) getParentFragment());
        return monthlyChartAdapter;
    }

    @Override
    public AsyncTask<?, ?, ?> getAsyncTask() {

        HashMap<String, Object> params = new HashMap<>();
        // Reset on each load so that a network result after an earlier cache hit is cached again.
        isCachedData = false;
        mMonthlyChart = apiCacheMangaer.getMonthlyChartCache();

        if (mMonthlyChart == null)
            return RequestExecute.onRequestCallback(getLifecycleActivity(), RequestProcotols.MONTHLY_CHART, params, mCallback);
        else {
            isCachedData = true;
            // A cache hit returns no task, so refresh completion and onSuccess are called here
            // directly in place of the callback.
            onRefreshComplete();
            onSuccess(mMonthlyChart);
            mLoading = false;
            return null;
        }
    }

    @Override
    public ProgressDialog getProgress() {
        // No progress dialog is shown for this page.
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_chart;
    }

    @Override
    public String getTitle() {
        return getString(R.string.chart_title);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        initView(v);
    }

    @Override
    public void scrollToTop() {
        if (mRecyclerView != null)
            mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onSuccess(MonthlyChart result) {
        mMonthlyChart = result;
        if (!isCachedData)
            apiCacheMangaer.setMonthlyChartCache(result);

        // When the adapter does not exist yet, the chart is still stored and cached, but neither
        // the adapter nor the base class receives it.
        if (mAdapter == null)
            return;
        ((MonthlyChartAdapter) mAdapter).setMonthlyChart(result);
        super.onSuccess(result);
    }

    @Override
    public void onFail(Throwable t) {
        super.onFail(t);
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }

    public void clickIdolBounsHistory(int idolId) {

        Extras extras = new Extras(ExtraType.BONUS_CHAMSIM);
        extras.setItemValue(idolId);
        ExtraUtil.onExtraInit(getLifecycleActivity(), extras);
    }

    @Override
    public void clickGuide() {
        if (mMonthlyChart == null)
            return;
        openGuide(mMonthlyChart.getNoticeUrl());
    }

    public void openGuide(String guideUrl) {
        // An empty notice URL opens nothing; clickGuide also returns early when no chart has
        // loaded.
        if (guideUrl.equals(""))
            return;

        // StackActivity is told by class name to host BaseWebFragment, with the title and address
        // passed in the bundle.
        final Intent intent = new Intent(getLifecycleActivity(), StackActivity.class);
        intent.putExtra("content", BaseWebFragment.class.getName());
        final Bundle bundle = new Bundle();
        bundle.putString("title", getLifecycleActivity().getString(R.string.chart_guide));
        bundle.putString("address", guideUrl);
        intent.putExtra("bundle", bundle);
        getLifecycleActivity().startActivity(intent);
    }

    public void cilckIdolImg(MyIdol idol) {

        // Opens the idol's community through the COMMUNITY extras type.
        Extras extras = new Extras(ExtraType.COMMUNITY);
        extras.setIdolInfo(idol);
        ExtraUtil.onExtraInit(getLifecycleActivity(), extras);
    }
}
