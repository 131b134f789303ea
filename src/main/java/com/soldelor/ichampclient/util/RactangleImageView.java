/*
 * Image view that can measure itself square, taking both sides from the width or from the height,
 * as chosen by a string read from the SquareImageView styleable. The string is read once during
 * construction and then applied on every measure pass.
 */
package com.soldelor.ichampclient.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.soldelor.ichampclient.R;

public class RactangleImageView extends AppCompatImageView {
    /**
     * Stays "normal" for the one-argument constructor, which skips init. If the XML omits the
     * attribute, getString returns null, and TextUtils.equals then matches neither keyword, so the
     * default measure is used.
     */
    private String mFit = "normal";

    public RactangleImageView(Context context) {
        super(context);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // Index 0 is the first attribute declared in the SquareImageView styleable, so this
        // depends on that declaration order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareImageView);
        mFit = typedArray.getString(0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing one spec for both sides makes the height use the width constraint; for example,
        // an exact 300px width spec gives a 300x300 view.
        if (TextUtils.equals(mFit, "width")) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else if (TextUtils.equals(mFit, "height")) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public RactangleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RactangleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
