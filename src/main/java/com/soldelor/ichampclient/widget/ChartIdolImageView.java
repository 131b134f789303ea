/*
 * Circular idol image with an optional badge icon. setData picks the image loader and the badge
 * state from one of three type constants. The layout is inflated once when the view is
 * constructed.
 */
package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.libs.ImageManager;

public class ChartIdolImageView extends LinearLayout {
    private ImageView ivIdolImg, iconMyIdol;
    private View mView;

    /**
     * Type values passed to setData. Only TYPE_NORMAL hides the badge and uses the plain circle
     * loader.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_MY = 2;
    public static final int TYPE_FIRST = 3;

    public ChartIdolImageView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        if (mView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mView = inflater.inflate(R.layout.view_chart_idol, this, false);
            addView(mView);
        }
        ivIdolImg = mView.findViewById(R.id.iv_idol_img);
        iconMyIdol = mView.findViewById(R.id.icon_my_idol);
    }

    public void setData(String url, int type) {
        if (type == TYPE_NORMAL) {
            ImageManager.displayImageCicle(url, ivIdolImg);
            iconMyIdol.setVisibility(GONE);
        } else {
            ImageManager.displayImageCircleChartIdol(url, ivIdolImg);
            iconMyIdol.setVisibility(VISIBLE);
            if (type == TYPE_FIRST) {
                // The badge is selected only for TYPE_FIRST. TYPE_MY and any unknown type leave it
                // unselected.
                iconMyIdol.setSelected(true);
            } else {
                iconMyIdol.setSelected(false);
            }
        }
    }

    public ChartIdolImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

}
