/*
 * Clips itself and all its children to a rounded rectangle by giving the view an outline and
 * turning on outline clipping.
 */
package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * Frame that clips itself and its children to rounded corners (8dp).
 */
public class RoundedCornerLayout extends FrameLayout {

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels: at density 3 the radius is 24px.
        final float radius = 8 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline shapes only the shadow. Clipping is what cuts the children's
        // corners.
        setClipToOutline(true);
    }
}
