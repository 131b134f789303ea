/*
 * A FrameLayout that lays itself out square: onMeasure passes the width spec in both directions.
 */
package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MyIdolSelectItemLayout extends FrameLayout {
    public MyIdolSelectItemLayout(Context context) {
        super(context);
    }

    public MyIdolSelectItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyIdolSelectItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With a width spec of EXACTLY 300px, the height is also measured against EXACTLY 300px,
     * whatever the parent offered for height.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height follows width, keeping the item square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
