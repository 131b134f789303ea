/*
 * Shows the champ chart page inside the ranking pager. getAsyncTask requests CHAMP_CHART,
 * optionally for a selected month, and the base class routes the result to onSuccess. onSuccess
 * keeps the response, hands it to the ChampChartAdapter and picks the page background from the
 * chart's ready flag. The kept response also supplies the guide URL that clickGuide opens in a web
 * screen. Fund buttons in the list call back into onClickFundBtn to open a fund's detail screen.
 */
package com.soldelor.ichampclient.frag.ranking;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.rank.ChampChart;
import com.soldelor.ichampclient.dao.reward.MyIdolFund;
import com.soldelor.ichampclient.frag.base.BaseWebFragment;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.widget.ChampChartAdapter;
import com.soldelor.ichampclient.widget.MyIdolFundViewHolder;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.HashMap;

public class ChampChartFragment extends ChartPagerChildFragment<ChampChart> implements MyIdolFundViewHolder.MyIdolFundBtnListener {

    private View mView;

    private String mSelectedMonth;
    private ChampChart mChampChart;

    private Boolean isRefresh = false;
    public boolean mLoading = true;

    @Override
    public int getContentLayout() { return R.layout.fragment_chart; }

    @Override
    public ProgressDialog getProgress() {
        return null;
    }

    @Override
    public int getSwipeLayoutId() {
        return R.id.chart_swipe;
    }

    @Override
    public int getRecyclerViewId() { return R.id.chart_recycler; }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        ChampChartAdapter adapter = new ChampChartAdapter(this);
        // The cast requires this fragment to be hosted by a RankingChartFragment; any other parent
        // fragment throws ClassCastException here.
        adapter.setParent((RankingChartFragment)getParentFragment());
        return adapter;
    }

    @Override
    public String getTitle() {
        return getString(R.string.chart_title);
    }

    @Override
    public AsyncTask<?, ?, ?> getAsyncTask() {
        HashMap<String, Object> param = new HashMap<>();
        // With no month selected, whether null or empty, champ_date is left out of the request
        // entirely.
        if (mSelectedMonth != null && !TextUtils.isEmpty(mSelectedMonth))
            param.put("champ_date", mSelectedMonth);

        return RequestExecute.onRequestCallback(getLifecycleActivity(), getProgress(), RequestProcotols.CHAMP_CHART, param, mCallback);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        mView = view.findViewById(R.id.layout_chart_background);
    }

    @Override
    public void scrollToTop() {
        if (mRecyclerView != null)
            mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onClickFundBtn(MyIdolFund item) {
        // Opens the fund detail screen by passing the fund id as the item value of a
        // MYIDOL_FUND_DETAIL extra.
        Extras extras = new Extras(ExtraType.MYIDOL_FUND_DETAIL);
        extras.setItemValue(item.getFundId());
        ExtraUtil.onExtraInit(getLifecycleActivity(), extras);
    }

    public void setSelectedMonth(String month) {
        mSelectedMonth = month;
        // Changing the month starts a fresh load at once, and that load sends the new champ_date
        // through getAsyncTask.
        onTaskExecute();
    }

    @Override
    public void clickGuide() {
        // Before the first successful load there is no chart and so no guide URL, so the click
        // does nothing.
        if (mChampChart == null)
            return;
        openGuide(mChampChart.getNoticeUrl());
    }

    public void openGuide(String address) {
        // address must not be null; an empty string opens nothing.
        if (address.equals(""))
            return;
        Intent intent = new Intent(getLifecycleActivity(), StackActivity.class);
        // StackActivity receives the fragment class name under "content". The title and URL for
        // that fragment travel as a nested bundle under "bundle".
        intent.putExtra("content", BaseWebFragment.class.getName());
        Bundle args = new Bundle();
        args.putString("title", getLifecycleActivity().getString(R.string.chart_guide));
        args.putString("address", address);
        intent.putExtra("bundle", args);
        getLifecycleActivity().startActivity(intent);
    }

    public void onSuccess(ChampChart response) {
        super.onSuccess(response);

        // Kept so that clickGuide can read the notice URL later.
        mChampChart = response;

        ((ChampChartAdapter)mAdapter).setChampChart(mChampChart);

        // "Y" in the ready flag selects one fixed background color, and any other value selects
        // the second. The flag must not be null, since equals is called on it.
        if (mChampChart.getReadyYn().equals("Y")) {
            mView.setBackgroundColor(Color.parseColor("#E9EBE9"));
        } else
            mView.setBackgroundColor(Color.parseColor("#FDEDF8"));
    }

    public void onFail(Throwable t) {
        super.onFail(t);

        // Besides the base handling, the failure's stack trace is printed.
        t.printStackTrace();
    }

    public void onComplete() {
        super.onComplete();
    }
}
