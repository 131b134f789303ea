/*
 * Pages a mutable list of fragments in a ViewPager, and getItem returns the stored instance rather
 * than creating one. addFragment and clear change the list under a lock, then notify unless
 * notification is switched off. getItemId and getItemPosition let the pager tell fragment
 * instances apart when the list changes.
 */
package com.soldelor.ichampclient.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soldelor.ichampclient.frag.ad.AdJoinChildFragment;

import java.util.ArrayList;
import java.util.List;

public class AdJoinPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList = new ArrayList<>();
    private final Object mLock = new Object();
    private boolean mNotifyOnChange = true;

    public AdJoinPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from object identity, so each distinct instance gets its own
        // FragmentPagerAdapter tag and a new fragment at an old position isn't taken for the
        // cached one.
        return System.identityHashCode(mFragmentList.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mFragmentList.indexOf(object);
        // Fragments no longer in the list report POSITION_NONE, so the pager removes them after
        // notifyDataSetChanged.
        return index >= 0 ? index : POSITION_NONE;
    }

    public void addFragment(Fragment fragment) {
        synchronized (this.mLock) {
            this.mFragmentList.add(fragment);
        }
        if (this.mNotifyOnChange) {
            this.notifyDataSetChanged();
        }
    }

    public AdJoinChildFragment getChildFragment(int position) {
        // Throws ClassCastException if the fragment at that position is not an
        // AdJoinChildFragment.
        return (AdJoinChildFragment)mFragmentList.get(position);
    }

    public Fragment getCurrentFragment(int position) {
        return mFragmentList.get(position);
    }


    /**
     * Swaps the list reference without taking mLock and always notifies, whatever mNotifyOnChange
     * says.
     */
    public void setmFragmentList(List<Fragment> fragmentList) {
        mFragmentList = fragmentList;
        notifyDataSetChanged();
    }

    public List<Fragment> getmFragmentList() {
        // Returns the live list; changing it directly skips notification.
        return mFragmentList;
    }

    public void clear() {
        synchronized (this.mLock) {
            this.mFragmentList.clear();
        }
        if (this.mNotifyOnChange) {
            this.notifyDataSetChanged();
        }
    }

    /**
     * Set false to batch several addFragment or clear calls, then call notifyDataSetChanged once.
     */
    public void setNotifyOnChange(boolean notifyOnChange) {
        this.mNotifyOnChange = notifyOnChange;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
