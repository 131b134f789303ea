/*
 * ViewPager adapter backed by a mutable list of fragments that can be appended to, cleared or
 * replaced. Every notifyDataSetChanged drops all pages, because getItemPosition returns
 * POSITION_NONE. Item ids are offset by a base that clear advances, so the fragments that follow
 * get fresh ids.
 */
package com.soldelor.ichampclient.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChartPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList = new ArrayList<>();

    public ChartPagerAdapter(FragmentManager fm) {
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
        // FragmentPagerAdapter builds each fragment's tag from this id. Shifting ids after clear
        // stops the FragmentManager from handing back a cleared fragment stored under the same
        // tag.
        return mBaseId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and re-create every page on each change, so
        // additions and clears appear at once.
        return POSITION_NONE;
    }

    private long mBaseId = 0;

    private final Object mLock = new Object();
    private boolean mNotifyOnChange = true;

    public void addFragment(Fragment fragment) {
        synchronized (mLock) {
            mFragmentList.add(fragment);
        }
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void clear() {
        synchronized (mLock) {
            // With three fragments, ids 0 to 2 are retired and the base becomes 3, so the next
            // fragments get ids 3, 4 and so on.
            mBaseId += mFragmentList.size();
            mFragmentList.clear();
        }
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    /**
     * Swaps in the caller's list by reference, without the lock and without advancing mBaseId. It
     * always notifies, whatever mNotifyOnChange holds.
     */
    public void setmFragmentList(List<Fragment> mFragmentList) {
        this.mFragmentList = mFragmentList;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * With false, addFragment and clear stop notifying, and the caller must call
     * notifyDataSetChanged after a batch of changes.
     */
    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    /**
     * Returns the live backing list, so changes made through it skip both the lock and the
     * notification.
     */
    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }
}
