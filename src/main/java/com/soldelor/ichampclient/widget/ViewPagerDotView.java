/*
 * Shows one page-indicator dot: a padded, wrap-content RelativeLayout holding a centered ImageView
 * whose drawable is set from a resource id. Selecting the container also selects the image, so a
 * selector drawable can switch the dot's look. Callers build one per page and toggle setSelected
 * as the page changes.
 */
package com.soldelor.ichampclient.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.util.WidgetUtil;

/**
 * Every constructor calls init(); the XML constructors use the default dot drawable.
 */
public class ViewPagerDotView extends RelativeLayout {

    public int dotDrawableResId;
    public ImageView dotImageView;
    public Context dotViewContext;

    public ViewPagerDotView(Context context) {
        this(context, R.drawable.dot_first_tutorial_selector);
    }

    /**
     * The only constructor that takes a caller's drawable. The context and resource id are stored
     * before init() because init reads both.
     */
    public ViewPagerDotView(Context context, int pDotDrawableResId) {
        super(context);
        dotViewContext = context;
        dotDrawableResId = pDotDrawableResId;
        init();
    }

    public ViewPagerDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotViewContext = context;
        dotDrawableResId = R.drawable.dot_first_tutorial_selector;
        init();
    }

    public ViewPagerDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotViewContext = context;
        dotDrawableResId = R.drawable.dot_first_tutorial_selector;
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ViewPagerDotView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        dotViewContext = context;
        dotDrawableResId = R.drawable.dot_first_tutorial_selector;
        init();
    }

    private void init() {
        // Usually null while the constructor is still running, so fresh wrap-content params are
        // made. Existing params are forced to wrap-content instead.
        LayoutParams params = (LayoutParams) this.getLayoutParams();

        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else {
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = LayoutParams.WRAP_CONTENT;
        }
        this.setLayoutParams(params);
        // 2.5dp of padding on each side spaces the dots apart.
        int margin = WidgetUtil.convertDpToPixel(2.5f);
        this.setPadding(margin, margin, margin, margin);

        dotImageView = new ImageView(dotViewContext);
        dotImageView.setImageResource(dotDrawableResId);
        LayoutParams imgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imgParams.addRule(CENTER_IN_PARENT, TRUE);
        this.addView(dotImageView, imgParams);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Forwards the state to the image so its drawable follows the dot's selection.
        dotImageView.setSelected(selected);
    }
}
