/*
 * Auto-advances a ViewPager on a fixed period and wraps from the last page back to the first. A
 * java.util.Timer keeps the time on its own thread and posts each step to a Handler, so the page
 * changes run on the thread that called startSlide.
 */
package com.soldelor.ichampclient.util;

import android.os.Handler;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Timer;
import java.util.TimerTask;

public class ViewPagerSingleSlideUtil {
    /**
     * Holds only the timer from the latest startSlide call, so endSlid cancels only that one.
     */
    public Timer slideTimer;

    public void endSlid() {
        if (slideTimer != null) slideTimer.cancel();
    }

    public void startSlide(final ViewPager viewPager, final PagerAdapter adapter, int time) {
        // Binds to the calling thread's Looper, so startSlide must be called from a thread that
        // has one, normally the main thread.
        final Handler handler = new Handler();

        final Runnable Update = new Runnable() {
            @Override
            public void run() {

                // With three pages, the order goes 0→1→2→0. With an empty adapter neither branch
                // matches and nothing happens.
                if (viewPager.getCurrentItem() == adapter.getCount() - 1) {
                    viewPager.setCurrentItem(0);
                } else if (viewPager.getCurrentItem() + 1 < adapter.getCount()) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
        };
        try {
            slideTimer = new Timer();
            slideTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, time, time);

        } catch (OutOfMemoryError e) {
            endSlid();
        }
    }


}
