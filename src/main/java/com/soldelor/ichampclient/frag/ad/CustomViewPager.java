package com.soldelor.ichampclient.frag.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The ad join list's pager of months: swipes go only in the allowed direction (right: on to the
 * next page only, the finger moving left; left: back to the previous page only), so a month is
 * not left for a neighbour that is not there or not loaded yet.
 */
public class CustomViewPager extends ViewPager {

    /**
     * right lets through only a leftward finger, toward the next page. left lets through only a
     * rightward finger.
     */
    public enum SwipeDirection { all, left, right, none }

    private SwipeDirection direction = SwipeDirection.all;
    private float initialX;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.direction = direction;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isSwipeAllowed(event) && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isSwipeAllowed(event) && super.onInterceptTouchEvent(event);
    }

    private boolean isSwipeAllowed(MotionEvent event) {
        if (direction == SwipeDirection.all) return true;
        if (direction == SwipeDirection.none) return false;
        // Remembers where the finger went down; each move is measured from there.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initialX = event.getX();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float diffX = event.getX() - initialX;
            // A rejected move is not passed to ViewPager, so the pager neither intercepts it nor
            // pages.
            if (diffX > 0 && direction == SwipeDirection.right) return false;
            if (diffX < 0 && direction == SwipeDirection.left) return false;
        }
        // Up, cancel and other actions pass, so the pager can finish its gesture.
        return true;
    }
}
