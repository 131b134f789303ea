/*
 * Shows an idol's picture as a circle through ImageManager and draws an accent ring over it when
 * the bias flag is "Y". The padding equals the ring's stroke width, so the picture sits inside the
 * ring.
 */
package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.myidol.MyIdol;
import com.soldelor.ichampclient.libs.ImageManager;

/**
 * An idol's round picture; the user's bias (favourite) idol gets an accent ring.
 */
public class IdolProfileView extends AppCompatImageView {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean bias;

    public IdolProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        // 3 dp: at a density of 3, the stroke is 9 px and so is the padding on each side.
        ring.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        ring.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        int pad = (int) ring.getStrokeWidth();
        setPadding(pad, pad, pad, pad);
    }

    public void setIdolInfo(MyIdol idol) {
        bias = "Y".equals(idol.getBiasYn());
        ImageManager.displayImageCircle(idol.getIdolImgUrl(), this, true);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!bias) return;
        // Subtracting the stroke keeps the ring inside the view, because a stroke is centred on
        // its circle. On a 120x120 view with a 9 px stroke, r is 55.5 and the outer edge reaches
        // 60.
        float r = (Math.min(getWidth(), getHeight()) - ring.getStrokeWidth()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, ring);
    }
}
