package com.tapjoy;

/**
 * Stand-in for the Tapjoy SDK (not served by Maven Central): an ad placement. Nothing is served,
 * so a content request succeeds without content (Tapjoy's "no fill").
 */
public class TJPlacement {
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;

    TJPlacement(TJPlacementListener listener) {
        this.listener = listener;
    }

    public void requestContent() {
        // Answers synchronously; Tapjoy answers after its network request.
        if (listener != null) listener.onRequestSuccess(this);
    }

    public boolean isContentAvailable() {
        return false;
    }

    public boolean isContentReady() {
        return false;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void showContent() {
        if (videoListener != null) videoListener.onVideoError(this, "No content available");
    }
}
