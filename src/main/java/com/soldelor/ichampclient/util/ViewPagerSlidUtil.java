package com.soldelor.ichampclient.util;

import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Turns one banner pager a page every interval on the given timer, wrapping from the last page
 * to the first, until endSlid.
 */
public class ViewPagerSlidUtil {

    /**
     * One slide runs at a time across the app, because starting one cancels the previous timer.
     */
    private static Timer slideTimer;

    public static void startSlide(Timer timer, final ViewPager viewPager, final PagerAdapter adapter, int time) {
        endSlid();
        slideTimer = timer;
        final Handler handler = new Handler(Looper.getMainLooper());
        // A cancelled Timer throws IllegalStateException on schedule, so callers pass a new Timer
        // after endSlid.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer threads can't touch views, so each tick posts to the main looper.
                handler.post(() -> {
                    // The modulo wraps the last page to the first: with 4 pages, page 3 goes to 0.
                    // An empty adapter is skipped, which also avoids dividing by zero.
                    if (adapter.getCount() > 0) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
                });
            }
        }, time, time);
    }

    public static void endSlid() {
        if (slideTimer != null) slideTimer.cancel();
        slideTimer = null;
    }
}
