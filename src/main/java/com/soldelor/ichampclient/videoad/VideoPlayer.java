package com.soldelor.ichampclient.videoad;

/**
 * A video player that plays both the content and its video ads, and reports its play state
 * changes to one callback.
 */
public interface VideoPlayer {

    /** Play state changes of the player. */
    interface PlayerCallback {
        void onPlay();

        void onPause();

        void onResume();

        void onCompleted();

        void onError();
    }

    void play();

    void pause();

    void stopPlayback();

    void setVideoPath(String path);

    /**
     * Milliseconds, the same unit as getCurrentPosition and getDuration.
     */
    void seekTo(int msec);

    int getCurrentPosition();

    /**
     * VideoPlayerWithAdPlayback reports zero or less as "not ready".
     */
    int getDuration();

    void addPlayerCallback(PlayerCallback playerCallback);
}
