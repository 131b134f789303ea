/*
 * Serves a growable list of fragments to a ViewPager, where each page index is the list index.
 * Adding or clearing refreshes the pager unless notifications are turned off.
 */
package com.soldelor.ichampclient.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopPagerAdapter extends FragmentPagerAdapter {

	private final List<Fragment> mFragmentList = new ArrayList<>();
	/**
	 * add and clear hold this lock while changing the list. getItem and getCount read the list
	 * without it.
	 */
	private final Object mLock = new Object();

	/**
	 * When this is false, callers must call notifyDataSetChanged themselves after addFragment or
	 * clear.
	 */
	private boolean mNotifyOnChange = true;

	public ShopPagerAdapter(FragmentManager fm) {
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

	/**
	 * This returns the same fragment as getItem for that position and throws for an index out of
	 * range.
	 */
	public Fragment getCurrentFragment(int position) {
		return mFragmentList.get(position);
	}

	public void addFragment(Fragment fragment) {
		synchronized (mLock) {
			mFragmentList.add(fragment);
		}
		if (mNotifyOnChange)
			notifyDataSetChanged();
	}

	public void setNotifyOnChange(boolean notifyOnChange) {
		mNotifyOnChange = notifyOnChange;
	}

	public void clear() {
		synchronized (mLock) {
			mFragmentList.clear();
		}
		if (mNotifyOnChange)
			notifyDataSetChanged();
	}
}
