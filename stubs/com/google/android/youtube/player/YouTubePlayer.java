package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API (never in a Maven repository): the player handed out
 * on successful initialization (see YouTubePlayerFragment).
 */
public interface YouTubePlayer {
    int FULLSCREEN_FLAG_CUSTOM_LAYOUT = 1;

    void loadVideo(String videoId, int timeMillis);

    void play();

    void pause();

    void release();

    void setFullscreen(boolean fullscreen);

    void setPlayerStyle(PlayerStyle style);

    void addFullscreenControlFlag(int flag);

    void setShowFullscreenButton(boolean show);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    /**
     * Only MINIMAL here; the real enum also has DEFAULT and CHROMELESS.
     */
    enum PlayerStyle { MINIMAL }

    /** What initializes a player (the player fragment). */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }
}
