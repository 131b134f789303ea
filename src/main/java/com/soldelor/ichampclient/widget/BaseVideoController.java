/*
 * Binding takes two steps: initializeWithAd stores the activity and the VideoView, and
 * initVideoListener attaches the player listeners. This lets an ad play in the same VideoView
 * first; removeVideoListener undoes the second step. The controls stay disabled until the content
 * is prepared, and a repeating progress task then redraws the seek bar, the times and the
 * play/pause icons every 500 ms. mediaPauseTime carries the content position across pause, resume
 * and a new prepare.
 */
package com.soldelor.ichampclient.widget;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.soldelor.ichampclient.R;

import java.util.Locale;

/**
 * Overlay controls for a VideoView: title, back, copy/share, play/pause, seek bar and times. The
 * host activity gets the player's events through OnControlEventListener. Subclasses inflate their
 * layout in setWidget; views missing from a layout are skipped.
 */
public abstract class BaseVideoController extends FrameLayout {

    /** Player and control events for the host activity. */
    public interface OnControlEventListener {
        void onMediaPrepare();

        void onMediaComplete();

        void onMediaErrorOccured();

        void onMediaBufferingStart();

        void onMediaBufferingEnd();

        void onSeekbarMoved();

        void onClickCopy();

        void onClickShare();
    }

    private static final int HIDE_DELAY_MS = 3000;

    protected Activity activity;
    protected VideoView videoView;
    private OnControlEventListener listener;
    private View ivPlay, ivPause;
    private SeekBar seekbar;
    private TextView tvStartTime, tvEndTime, tvTitle;
    private boolean controlEnabled;
    private int mediaPauseTime;
    private boolean tracking;

    /**
     * showHide cancels this before posting it again, so the delay always counts from the latest
     * show.
     */
    private final Runnable hide = () -> setVisibility(View.GONE);
    /**
     * The loop starts when the content is prepared and reposts itself every 500 ms; only
     * removeCallbacks(progress) stops it.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (videoView == null) return;
            int duration = videoView.getDuration();
            // The bar is left alone while the user drags it, or each refresh would pull the thumb
            // back to the playing position. A duration of zero or less means the media is not
            // known yet, so the bar stays unchanged.
            if (seekbar != null && duration > 0 && !tracking) {
                seekbar.setMax(duration);
                seekbar.setProgress(videoView.getCurrentPosition());
            }
            if (tvStartTime != null) tvStartTime.setText(time(videoView.getCurrentPosition()));
            // A negative duration from a player that is not yet prepared shows as 00:00.
            if (tvEndTime != null) tvEndTime.setText(time(Math.max(duration, 0)));
            boolean playing = videoView.isPlaying();
            if (ivPlay != null) ivPlay.setVisibility(playing ? View.GONE : View.VISIBLE);
            if (ivPause != null) ivPause.setVisibility(playing ? View.VISIBLE : View.GONE);
            postDelayed(this, 500);
        }
    };

    public BaseVideoController(Context context) {
        super(context);
        init(context);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Inflates the controller's layout into this view. */
    public abstract void setWidget(Context context);

    private void init(Context context) {
        // setWidget must inflate first, because every findViewById below searches the layout it
        // added. An id that layout lacks gives null, and click and the null checks then skip it.
        setWidget(context);
        ivPlay = findViewById(R.id.iv_play);
        ivPause = findViewById(R.id.iv_pause);
        seekbar = findViewById(R.id.seekbar);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvTitle = findViewById(R.id.tv_title);
        click(ivPlay, v -> { videoView.start(); showHide(true); });
        click(ivPause, v -> { videoView.pause(); showHide(true); });
        click(findViewById(R.id.iv_back_arrow), v -> activity.finish());
        click(findViewById(R.id.iv_copy), v -> listener.onClickCopy());
        click(findViewById(R.id.iv_share), v -> listener.onClickShare());
        if (seekbar != null) seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Dragging cancels the pending hide, so the controls stay up while the finger is
                // on the bar.
                tracking = true;
                removeCallbacks(hide);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                tracking = false;
                // The seek happens only on release. The value is in milliseconds because the
                // progress task set the bar's max to the duration.
                if (videoView != null) videoView.seekTo(bar.getProgress());
                if (listener != null) listener.onSeekbarMoved();
                showHide(true);
            }
        });
        // The view starts hidden; showHide cannot show it until the prepared listener sets
        // controlEnabled.
        setVisibility(View.GONE);
    }

    private static void click(View v, View.OnClickListener l) {
        if (v != null) v.setOnClickListener(l);
    }

    private static String time(int ms) {
        // Example: 125400 ms gives s = 125 and shows "02:05". Minutes are not carried into hours,
        // so 3700000 ms shows "61:40".
        int s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** Binds the player and starts listening to it. */
    public void initialize(Activity activity, VideoView videoView) {
        initializeWithAd(activity, videoView);
        initVideoListener();
    }

    /** Binds the player without listening to it yet: an ad plays in it first. */
    public void initializeWithAd(Activity activity, VideoView videoView) {
        this.activity = activity;
        this.videoView = videoView;
        // The activity becomes the listener only when it implements OnControlEventListener.
        if (activity instanceof OnControlEventListener) listener = (OnControlEventListener) activity;
    }

    /** Listens to the content player: prepare, buffering, completion and errors. */
    public void initVideoListener() {
        videoView.setOnPreparedListener(mp -> {
            // Prepare first ends any buffering state, then enables the controls.
            listener.onMediaBufferingEnd();
            listener.onMediaPrepare();
            controlEnabled = true;
            // A saved position above 0, from onPause or setMediaPauseTime, resumes the content
            // there, e.g. after an ad has had the player; 0 starts from the beginning.
            if (mediaPauseTime > 0) videoView.seekTo(mediaPauseTime);
            videoView.start();
            // Removing before posting keeps a single progress loop even when the player is
            // prepared more than once.
            removeCallbacks(progress);
            post(progress);
            showHide(true);
        });
        videoView.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) listener.onMediaBufferingStart();
            else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) listener.onMediaBufferingEnd();
            // Returning false leaves the info event to the VideoView's own handling.
            return false;
        });
        videoView.setOnCompletionListener(mp -> {
            // Completion clears the saved position, so the next prepare starts from 0.
            mediaPauseTime = 0;
            listener.onMediaComplete();
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            listener.onMediaErrorOccured();
            // Returning true marks the error as handled, so the VideoView does not show its own
            // error dialog.
            return true;
        });
    }

    /** Stops listening to the player, e.g. before an ad plays in it again. */
    public void removeVideoListener() {
        videoView.setOnPreparedListener(null);
        videoView.setOnInfoListener(null);
        videoView.setOnCompletionListener(null);
        videoView.setOnErrorListener(null);
        // Stopping the loop and disabling the controls keeps stale times and controls off the
        // screen while an ad uses the player.
        removeCallbacks(progress);
        disalbleControl();
    }

    public void setSource(String url) {
        videoView.setVideoPath(url);
    }

    public void setTitle(String title) {
        if (tvTitle != null) tvTitle.setText(title);
    }

    /** Shows the controls (they hide again after 3 s) or hides them; nothing shows while disabled. */
    public void showHide(boolean show) {
        removeCallbacks(hide);
        // The view is visible only when asked and enabled; a show request on a disabled controller
        // hides it instead.
        setVisibility(show && controlEnabled ? View.VISIBLE : View.GONE);
        if (show && controlEnabled) postDelayed(hide, HIDE_DELAY_MS);
    }

    /** Hides the controls until the content player is prepared again. */
    public void disalbleControl() {
        controlEnabled = false;
        showHide(false);
    }

    public int getMediaPauseTime() {
        return mediaPauseTime;
    }

    public void setMediaPauseTime(int mediaPauseTime) {
        this.mediaPauseTime = mediaPauseTime;
    }

    /** Remembers the position and pauses the content. */
    public void onPause() {
        // The controlEnabled check skips ads and content that is not yet prepared, so their
        // position never replaces the content's saved one.
        if (videoView != null && controlEnabled) {
            mediaPauseTime = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    /** Continues the content from the remembered position. */
    public void onResume() {
        if (videoView != null && controlEnabled) {
            // Seeking before start makes playback continue exactly where onPause stopped it.
            videoView.seekTo(mediaPauseTime);
            videoView.start();
        }
    }
}
