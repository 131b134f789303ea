package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.soldelor.ichampclient.R;

/**
 * Video controls of the plain player screen (with share and copy buttons).
 */
public class VideoController extends BaseVideoController {

    public VideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This inflates the plain player's controls directly into this view, which serves as the root.
     */
    @Override
    public void setWidget(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_video_controller, this);
    }
}
