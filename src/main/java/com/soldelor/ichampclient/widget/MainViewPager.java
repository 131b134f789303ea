/*
 * A ViewPager that ignores every touch, so pages change only when code calls setCurrentItem, and
 * those changes jump to the page without animating.
 */
package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MainViewPager extends ViewPager {

	@Override
	public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// A nested ViewPager other than this one is always reported as scrollable, so a horizontal
		// drag over it is left to that child.
		if(v != this && v instanceof ViewPager) {
			return true;
		}
		return super.canScroll(v, checkV, dx, x, y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false here and in onInterceptTouchEvent means the pager never consumes or
		// steals a touch, which turns swipe paging off.
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public void setCurrentItem(int item) {
		// Passing false skips the smooth-scroll animation.
		setCurrentItem(item, false);
	}

	public MainViewPager(Context context) {
		super(context);
	}

	public MainViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
