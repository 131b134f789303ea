package com.soldelor.ichampclient.data.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.frag.community.CommunityFragment
import com.soldelor.ichampclient.frag.tabs.WebHomeFragment
import com.soldelor.ichampclient.logic.chart.MainChartTabFragment
import com.soldelor.ichampclient.logic.fad.MainFadTabFragment
import com.soldelor.ichampclient.logic.vote.MainVoteTabFragment

/**
 * The main screen's tabs, in their order: the fragment class each shows (MainActivity finds a
 * tab's fragment by this exact class), how to make it, and its tab bar icon and title.
 */
enum class MainTab(
    val fragmentClass: Class<out Fragment>,
    @DrawableRes val tabImageRes: Int,
    @StringRes val tabTitle: Int,
    val creator: () -> Fragment
) {
    /**
     * Declaration order is the tab order. MainActivity matches by exact class, so each class must
     * appear once and a subclass won't match.
     */
    HOME(WebHomeFragment::class.java, R.drawable.tab_menu_home, R.string.tab_title_home, { WebHomeFragment.newInstance() }),
    CHART(MainChartTabFragment::class.java, R.drawable.tab_menu_chart, R.string.tab_title_chart, { MainChartTabFragment.newInstance() }),
    VOTE(MainVoteTabFragment::class.java, R.drawable.tab_menu_vote, R.string.tab_title_vote, { MainVoteTabFragment.newInstance() }),
    AD_FANDOM(MainFadTabFragment::class.java, R.drawable.tab_menu_ad_fandom, R.string.tab_title_ad_fandom, { MainFadTabFragment.newInstance() }),
    /**
     * Each creator builds a fresh fragment per call. CommunityFragment is built through its
     * constructor; the others use newInstance().
     */
    COMMUNITY(CommunityFragment::class.java, R.drawable.tab_menu_community, R.string.tab_title_community, { CommunityFragment() })
}
