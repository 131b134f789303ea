/*
 * Holds fragments in a list and serves them to a ViewPager through FragmentStatePagerAdapter,
 * taking titles from a string array by position. Each add or clear notifies the pager.
 */
package com.soldelor.ichampclient.widget.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.soldelor.ichampclient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the search result (all, votes, clips, VOD), titled from R.array.search_tab_title in the
 * order they are added. Cleared and refilled for each new keyword.
 */
public class SearchTabPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final String[] titles;

    public SearchTabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        titles = context.getResources().getStringArray(R.array.search_tab_title);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    public void clear() {
        fragments.clear();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone on each notify and rebuild it, so
        // clearing and re-adding shows the new fragments.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A page beyond the array's length gets a null title instead of an index error.
        return position < titles.length ? titles[position] : null;
    }
}
