/*
 * Adds a full-screen toggle to the base video controller for a screen that has a player above a
 * comment list. A tap on the toggle either turns the activity landscape, hides the comment area
 * and bottom bar, stretches the player container to fill its parent and sets the window's
 * full-screen flag, or undoes each of those steps. isFullScreen records which of the two states is
 * showing, so each tap picks the other branch. The views are looked up on the host activity in
 * init, so initialize or initializeWithAd must run before the toggle can work.
 */
package com.soldelor.ichampclient.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.frag.comment.ViewCommentBottomLayout;
import com.soldelor.ichampclient.frag.video.CommentVideoView;
import com.soldelor.ichampclient.util.WidgetUtil;

public class CommentVideoController extends BaseVideoController {

    /**
     * Starts false because the screen opens in portrait with comments showing; only the toggle's
     * click handler changes it.
     */
    private boolean isFullScreen = false;
    public ImageView toggleButton;

    public ViewCommentBottomLayout commentBottomLayout;
    public LinearLayout commentArea;
    public FrameLayout playerContainer;

    public CommentVideoController(@NonNull Context context) {
        super(context);
    }

    public CommentVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setWidget(Context context){
        // The layout is inflated into this controller, so the toggle_full_screen button that init
        // finds comes from it.
        LayoutInflater.from(context).inflate(R.layout.view_video_controller_comment, this);
    }

    private void init(){
        // activity is set by the base class's initialize methods; these lookups fail until one of
        // them has run.
        commentArea = activity.findViewById(R.id.comment_area);
        commentBottomLayout = activity.findViewById(R.id.view_comment_bottom_layout);
        playerContainer = activity.findViewById(R.id.la_container);

        toggleButton = findViewById(R.id.toggle_full_screen);
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window's current attributes are read, one flag bit is changed, and they are
                // written back, so other window flags stay as they were.
                WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                LinearLayout.LayoutParams lpp;
                if(!isFullScreen){
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    commentArea.setVisibility(View.GONE);
                    commentBottomLayout.setVisibility(View.GONE);
                    // In full screen the player container fills its parent in both directions.
                    lpp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    playerContainer.setLayoutParams(lpp);
                    toggleButton.setImageResource(R.drawable.player_not_full);
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    activity.getWindow().setAttributes(attrs);
                    isFullScreen = true;
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    commentArea.setVisibility(View.VISIBLE);
                    commentBottomLayout.setVisibility(View.VISIBLE);
                    // Back in portrait the container is restored to full width and a fixed height
                    // of 200 converted by WidgetUtil.convertDpToPixel.
                    lpp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, WidgetUtil.convertDpToPixel(activity, 200));
                    playerContainer.setLayoutParams(lpp);
                    toggleButton.setImageResource(R.drawable.player_full);
                    // Clearing with &= ~ removes only the full-screen bit that the other branch
                    // set.
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    activity.getWindow().setAttributes(attrs);
                    isFullScreen = false;
                }
            }
        });
    }

    public void initialize(Activity activity, CommentVideoView videoView) {
        super.initialize(activity, videoView);

        // init comes after super.initialize because it needs the activity that the base class
        // stores.
        init();
    }

    public void initializeWithAd(Activity activity, CommentVideoView videoView) {
        super.initializeWithAd(activity, videoView);

        init();
    }
}
