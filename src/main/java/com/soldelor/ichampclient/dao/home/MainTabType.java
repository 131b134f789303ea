/*
 * Lists the five main screen tabs, each bound to a position number, a fragment class, a drawable
 * resource and a title. getTabType maps a pager position back to its constant, and
 * getTabLayoutTabCount counts the tabs that have a fragment.
 */
package com.soldelor.ichampclient.dao.home;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.frag.community.CommunityFragment;
import com.soldelor.ichampclient.frag.ranking.RankingChartFragment;
import com.soldelor.ichampclient.frag.tabs.WebHomeFragment;
import com.soldelor.ichampclient.logic.fad.FadListFragment;
import com.soldelor.ichampclient.logic.vote.MainVoteTabFragment;

public enum MainTabType {
	HOME_MAIN(0, WebHomeFragment.class, R.drawable.tab_menu_home, "Home"),
	CHART(1, RankingChartFragment.class, R.drawable.tab_menu_chart, "Chart"),
	/**
	 * tabNum matches the declaration order 0 to 4 for every constant, but lookups go by tabNum, so
	 * reordering the list still maps by number.
	 */
	VOTE( 2, MainVoteTabFragment.class, R.drawable.tab_menu_vote, "Vote" ),
	AD_FANDOM(3, FadListFragment.class, R.drawable.tab_menu_ad_fandom, "Funding"),
	COMMUNITY(4, CommunityFragment.class, R.drawable.tab_menu_community, "Community")
	;
    
    /**
     * Public and not final, so assigning one of these fields changes it for every user of the
     * constant.
     */
    public int tabNum;
    public Class<?> fragmentClass;
    public int tabImageRes;
    public String tabTitle;
    public Extras extras;
    
    MainTabType(int num, Class<?> fragmentClass, int imageRes, String title) {
        // All five constants use this constructor, so extras is null for each of them.
        this(num, fragmentClass, imageRes, title, null);
	}

    MainTabType(int num, Class<?> fragmentClass, int imageRes, String title, Extras extras) {
        this.tabNum = num;
        this.fragmentClass = fragmentClass;
        this.tabImageRes = imageRes;
        this.tabTitle = title;
        this.extras = extras;
    }

    public static int getTabLayoutTabCount() {
        int count = 0;

        // Every constant shown has a fragment class, so the count is currently 5.
        for(MainTabType type:MainTabType.values()) {
            if(type.getFragmentClass() != null)
                count++;
        }

        return count;
    }

    public static MainTabType getTabType(int viewPagerTabNum) {
		for (MainTabType type : MainTabType.values()) {
			if (type.getTabNum() == viewPagerTabNum) {
				return type;
			}
			
		}
		// An unknown position, such as 7 or -1, falls back to HOME_MAIN instead of returning null.
		return HOME_MAIN;
    }

    public Extras getExtras() {
        return extras;
    }

    public Class<?> getFragmentClass() {
        return fragmentClass;
    }

    public int getTabImageRes() {
        return tabImageRes;
    }

    public int getTabNum() {
        return tabNum;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    
}
