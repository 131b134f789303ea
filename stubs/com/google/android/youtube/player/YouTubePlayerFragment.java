package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the YouTube Android Player API (never in a Maven repository): the player fragment,
 * showing a plain view. Initialization succeeds with a player that plays nothing but reports its
 * state as a player does: a loaded video plays (onPlaying), pause reports onPaused, release
 * onStopped; each report arrives on the main thread after the call, as the service's would.
 */
public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Success is reported before initialize returns, with wasRestored always false; the real
        // fragment reports later, once the YouTube service is bound.
        listener.onInitializationSuccess(this, new Player(), false);
    }

    /** A player with no picture: it keeps whether a video is loaded and playing, and reports changes. */
    private static final class Player implements YouTubePlayer {
        private final Handler main = new Handler(Looper.getMainLooper());
        private PlaybackEventListener playback;
        private String videoId;
        private boolean playing;

        @Override
        public void loadVideo(String videoId, int timeMillis) {
            this.videoId = videoId;
            playing = false;
            play();
        }

        @Override
        public void play() {
            if (videoId == null || playing) return;
            playing = true;
            report(() -> playback.onPlaying());
        }

        @Override
        public void pause() {
            if (!playing) return;
            playing = false;
            report(() -> playback.onPaused());
        }

        @Override
        public void release() {
            if (videoId == null) return;
            videoId = null;
            playing = false;
            report(() -> playback.onStopped());
        }

        private void report(Runnable event) {
            main.post(() -> {
                if (playback != null) event.run();
            });
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playback = listener;
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void addFullscreenControlFlag(int flag) {
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
        }
    }
}
