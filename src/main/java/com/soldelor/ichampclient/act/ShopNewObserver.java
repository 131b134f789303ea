package com.soldelor.ichampclient.act;

import androidx.lifecycle.Observer;

import com.soldelor.ichampclient.frag.ranking.RankingChartFragment;

/**
 * Shows the chart screen's shop dot while the shop has something new.
 */
public class ShopNewObserver implements Observer<Boolean> {

    /**
     * Held for as long as this observer stays registered.
     */
    private final RankingChartFragment fragment;

    public ShopNewObserver(RankingChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean shopNew) {
        RankingChartFragment.setShopDotVisible(fragment, shopNew);
    }
}
