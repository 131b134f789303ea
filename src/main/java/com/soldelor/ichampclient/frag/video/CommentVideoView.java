/*
 * A VideoView that keeps its own stopped, paused or playing state and reports each transition to
 * one PlayerCallback, as the VideoPlayer interface expects. Every constructor runs init, which
 * installs completion and error listeners that return the state to STOPPED. start uses the
 * previous state to tell a fresh play from a resume.
 */
package com.soldelor.ichampclient.frag.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.soldelor.ichampclient.videoad.VideoPlayer;

public class CommentVideoView extends VideoView implements VideoPlayer
{
    /**
     * Only one callback is held; addPlayerCallback replaces any earlier one.
     */
    private PlayerCallback videoPlayerCallback;

    private int measuredWidth = 0;
    private int measuredHeight = 0;

    @Override
    public void addPlayerCallback(PlayerCallback playerCallback) {
        this.videoPlayerCallback = playerCallback;
    }

    public enum PlaybackState {
        STOPPED, PAUSED, PLAYING
    }

    private PlaybackState playbackState;

    public CommentVideoView(Context context)
    {
        super(context);
        init();
    }

    public CommentVideoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public CommentVideoView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommentVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Called from every constructor, so the state and listeners are in place however the view is
     * created.
     */
    public void init()
    {
        playbackState = PlaybackState.STOPPED;

        // VideoView keeps a single completion listener, so a later setOnCompletionListener call
        // from outside would replace this one and the state tracking with it.
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // reset returns the player to idle and setDisplay attaches the view's surface
                // holder again, and the state goes to STOPPED, so the next start reports onPlay
                // rather than onResume.
                mp.reset();
                mp.setDisplay(getHolder());
                playbackState = PlaybackState.STOPPED;
                if(videoPlayerCallback != null) {
                    videoPlayerCallback.onCompleted();
                }
            }
        });

        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playbackState = PlaybackState.STOPPED;
                if(videoPlayerCallback != null) {
                    videoPlayerCallback.onError();
                }
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and the completion listener is not invoked for it.
                return true;
            }
        });
    }

    @Override
    public void setVideoPath(String path)
    {
        super.setVideoPath(path);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void play()
    {
        start();
    }

    /**
     * Reports from the state held before the call: STOPPED gives onPlay, PAUSED gives onResume,
     * and PLAYING reports nothing; the state is PLAYING afterwards in all three cases.
     */
    @Override
    public void start()
    {
        super.start();
        switch (playbackState)
        {
            case STOPPED:
                if(videoPlayerCallback != null) {
                    videoPlayerCallback.onPlay();
                }
                break;
            case PAUSED:
                if(videoPlayerCallback != null) {
                    videoPlayerCallback.onResume();
                }
                break;
            case PLAYING:
                break;
        }
        playbackState = PlaybackState.PLAYING;
    }

    @Override
    public void pause()
    {
        // The state becomes PAUSED and onPause fires on every call, even if playback was not
        // running.
        super.pause();
        playbackState = PlaybackState.PAUSED;
        if(videoPlayerCallback != null) {
            videoPlayerCallback.onPause();
        }
    }

    @Override
    public void stopPlayback()
    {
        // Sets STOPPED without a callback, so the next start reports onPlay.
        super.stopPlayback();
        playbackState = PlaybackState.STOPPED;
    }


    public void setNewDimension(int width, int height) {
        measuredHeight = height;
        measuredWidth = width;
    }

}
