package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame whose height follows its width at a width:height rate (16:9 until changeRate sets another),
 * e.g. for video and banner thumbnails.
 */
public class HorizontalRateLayout extends FrameLayout {
    private int rateWidth = 16;
    private int rateHeight = 9;

    public HorizontalRateLayout(Context context) {
        super(context);
    }

    public HorizontalRateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the rate, e.g. an image's pixel width and height; non-positive values are ignored. */
    public void changeRate(int width, int height) {
        if (width <= 0 || height <= 0) return;
        rateWidth = width;
        rateHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The long keeps a large pixel rate from overflowing. For example, 1080 wide at 4000:3000
        // gives 810.
        int height = (int) ((long) width * rateHeight / rateWidth);
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
