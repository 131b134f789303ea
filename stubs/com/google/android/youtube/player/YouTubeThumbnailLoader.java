package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API (never in a Maven repository): loads a video's
 * thumbnail into a YouTubeThumbnailView. The stand-in never hands one out.
 */
public interface YouTubeThumbnailLoader {
    void setVideo(String videoId);

    void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener);

    void release();

    /**
     * Empty, unlike the real enum.
     */
    enum ErrorReason {
    }

    interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason reason);
    }
}
