package com.soldelor.ichampclient.act;

import android.view.View;

import com.soldelor.ichampclient.frag.ranking.RankingChartFragment;

/**
 * The chart screen's help icon: a tap opens the chart guide.
 */
public class HelpClickListener implements View.OnClickListener {

    private final RankingChartFragment fragment;

    /**
     * One listener per fragment; the tapped view is passed on to openChartGuide with it.
     */
    public HelpClickListener(RankingChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RankingChartFragment.openChartGuide(fragment, view);
    }
}
