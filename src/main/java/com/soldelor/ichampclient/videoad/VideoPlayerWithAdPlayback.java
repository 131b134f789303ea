package com.soldelor.ichampclient.videoad;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the content through a VideoPlayer and lends the same player to IMA for the ads: it gives
 * IMA a VideoAdPlayer and the content progress, and keeps the content position across ads.
 */
public class VideoPlayerWithAdPlayback {

    /** Told when the content (not an ad) has played to its end. */
    public interface OnContentCompleteListener {
        void onContentComplete();
    }

    private final VideoPlayer mVideoPlayer;
    private final ViewGroup mAdUiContainer;
    /**
     * IMA registers its listeners here through addCallback.
     */
    private final List<VideoAdPlayer.VideoAdPlayerCallback> mAdCallbacks = new ArrayList<>(1);
    /**
     * True from the first playAd until the ad stops, completes or fails. It decides whether player
     * events go to IMA and which progress is reported.
     */
    private boolean mIsAdDisplayed;
    private String mContentVideoUrl;
    /**
     * Content position in ms, taken when the content is paused for an ad.
     */
    private int mSavedVideoPosition;
    private AdMediaInfo mAdMediaInfo;
    private OnContentCompleteListener mOnContentCompleteListener;
    private VideoAdPlayer mVideoAdPlayer;
    private ContentProgressProvider mContentProgressProvider;

    public VideoPlayerWithAdPlayback(VideoPlayer videoPlayer, ViewGroup adUiContainer) {
        mVideoPlayer = videoPlayer;
        mAdUiContainer = adUiContainer;
    }

    /**
     * Must run before the getters, which return null until then.
     */
    public void init() {
        mIsAdDisplayed = false;
        mSavedVideoPosition = 0;
        mVideoAdPlayer = new VideoAdPlayer() {
            @Override
            public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
                // Only remembered, so that the callbacks can name the ad.
                mAdMediaInfo = adMediaInfo;
            }

            /** The first call puts the ad on the player (the content has been paused by then). */
            @Override
            public void playAd(AdMediaInfo adMediaInfo) {
                if (!mIsAdDisplayed) {
                    mIsAdDisplayed = true;
                    // Later calls, such as after pauseAd, resume without reloading the path.
                    mVideoPlayer.setVideoPath(adMediaInfo.getUrl());
                }
                mVideoPlayer.play();
            }

            @Override
            public void pauseAd(AdMediaInfo adMediaInfo) {
                mVideoPlayer.pause();
            }

            @Override
            public void stopAd(AdMediaInfo adMediaInfo) {
                // The ad may already be gone after a completion or an error put the content back.
                if (!mIsAdDisplayed) return;
                mVideoPlayer.stopPlayback();
                resumeContent();
            }

            @Override
            public void release() {
            }

            @Override
            public void addCallback(VideoAdPlayerCallback callback) {
                mAdCallbacks.add(callback);
            }

            @Override
            public void removeCallback(VideoAdPlayerCallback callback) {
                mAdCallbacks.remove(callback);
            }

            @Override
            public VideoProgressUpdate getAdProgress() {
                // Only the side that owns the player reports progress; the other side gets
                // NOT_READY.
                return mIsAdDisplayed ? progress() : VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            }

            @Override
            public int getVolume() {
                // The player has no volume of its own: it plays at the stream volume.
                return 100;
            }
        };
        mContentProgressProvider = new ContentProgressProvider() {
            @Override
            public VideoProgressUpdate getContentProgress() {
                return mIsAdDisplayed ? VideoProgressUpdate.VIDEO_TIME_NOT_READY : progress();
            }
        };
        // While an ad shows, the player's events go to IMA; otherwise a completion ends the content.
        mVideoPlayer.addPlayerCallback(new VideoPlayer.PlayerCallback() {
            @Override
            public void onPlay() {
                if (mIsAdDisplayed) for (VideoAdPlayer.VideoAdPlayerCallback c : mAdCallbacks) c.onPlay(mAdMediaInfo);
            }

            @Override
            public void onPause() {
                if (mIsAdDisplayed) for (VideoAdPlayer.VideoAdPlayerCallback c : mAdCallbacks) c.onPause(mAdMediaInfo);
            }

            @Override
            public void onResume() {
                if (mIsAdDisplayed) for (VideoAdPlayer.VideoAdPlayerCallback c : mAdCallbacks) c.onResume(mAdMediaInfo);
            }

            @Override
            public void onCompleted() {
                if (!mIsAdDisplayed) {
                    if (mOnContentCompleteListener != null) mOnContentCompleteListener.onContentComplete();
                    return;
                }
                AdMediaInfo ad = mAdMediaInfo;
                // The content goes back first, so a stopAd that IMA sends in reply finds no ad and
                // does nothing.
                resumeContent();
                // Iterates over a copy, because a listener may remove itself while it is called.
                for (VideoAdPlayer.VideoAdPlayerCallback c : new ArrayList<>(mAdCallbacks)) c.onEnded(ad);
            }

            @Override
            public void onError() {
                if (!mIsAdDisplayed) return;
                AdMediaInfo ad = mAdMediaInfo;
                resumeContent();
                for (VideoAdPlayer.VideoAdPlayerCallback c : new ArrayList<>(mAdCallbacks)) c.onError(ad);
            }
        });
    }

    private VideoProgressUpdate progress() {
        int duration = mVideoPlayer.getDuration();
        // The player has no length yet, so the progress is reported as not ready rather than 0 of
        // 0.
        return duration <= 0 ? VideoProgressUpdate.VIDEO_TIME_NOT_READY
                : new VideoProgressUpdate(mVideoPlayer.getCurrentPosition(), duration);
    }

    /** Puts the content back on the player, at the position saved when the ad took it. */
    private void resumeContent() {
        // Runs once per ad; a later stopAd or error finds the flag cleared.
        if (!mIsAdDisplayed) return;
        mIsAdDisplayed = false;
        // With no content URL set, only the seek happens.
        if (mContentVideoUrl != null) mVideoPlayer.setVideoPath(mContentVideoUrl);
        // This must follow clearing the flag, because restorePosition does nothing while an ad
        // shows.
        restorePosition();
    }

    public void setOnContentCompleteListener(OnContentCompleteListener listener) {
        mOnContentCompleteListener = listener;
    }

    public void setContentVideoPath(String contentVideoUrl) {
        mContentVideoUrl = contentVideoUrl;
    }

    /** Only the content position is kept: an ad is resumed by its AdsManager. */
    public void savePosition() {
        if (!mIsAdDisplayed) mSavedVideoPosition = mVideoPlayer.getCurrentPosition();
    }

    public void restorePosition() {
        if (!mIsAdDisplayed) mVideoPlayer.seekTo(mSavedVideoPosition);
    }

    /** Called when IMA asks for the content to pause: keeps its position and frees the player. */
    public void pauseContentForAdPlayback() {
        // The position is read before the player is stopped.
        savePosition();
        mVideoPlayer.stopPlayback();
    }

    public boolean getIsAdDisplayed() {
        return mIsAdDisplayed;
    }

    public VideoAdPlayer getVideoAdPlayer() {
        return mVideoAdPlayer;
    }

    public ViewGroup getAdUiContainer() {
        return mAdUiContainer;
    }

    public ContentProgressProvider getContentProgressProvider() {
        return mContentProgressProvider;
    }
}
