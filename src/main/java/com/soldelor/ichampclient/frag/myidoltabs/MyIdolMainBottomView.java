/*
 * Draws a light grey trapezoid across the full width of the view, pulled inward by a fixed margin
 * at its bottom edge. It then strokes the left, bottom and right edges in a slightly darker grey.
 * Margin, height and line thickness come from dimension resources, while the width is taken from
 * the canvas on each draw.
 */
package com.soldelor.ichampclient.frag.myidoltabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.soldelor.ichampclient.R;

public class MyIdolMainBottomView extends View{

    public MyIdolMainBottomView(Context context) {
        super(context);
    }

    public MyIdolMainBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        // The trapezoid's height is this resource value, not the view's measured height.
        int margin = getResources().getDimensionPixelSize(R.dimen.my_idol_main_bottom_rect_margin);
        int height = getResources().getDimensionPixelSize(R.dimen.my_idol_main_bottom_rect_height);
        int lineWidth = getResources().getDimensionPixelSize(R.dimen.my_idol_main_line);

        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.argb(255, 225, 224, 224));
        Path rectPath = new Path();
        rectPath.moveTo(0, 0);
        rectPath.lineTo(width, 0);
        rectPath.lineTo(width-margin, height);
        rectPath.lineTo(margin, height);
        rectPath.lineTo(0,0);
        canvas.drawPath(rectPath, mPaint);

        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.argb(255, 219, 219, 219));
        linePaint.setStrokeWidth(lineWidth);
        Path linePath = new Path();
        // The line path skips the top edge, so the outline is open at the top.
        linePath.moveTo(0, 0);
        linePath.lineTo(margin, height);
        linePath.lineTo(width-margin, height);
        linePath.lineTo(width,0);
        canvas.drawPath(linePath, linePaint);

    }
}
