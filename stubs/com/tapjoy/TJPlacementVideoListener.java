package com.tapjoy;

/** Stand-in for the Tapjoy SDK (not served by Maven Central): told of a placement's video playback. */
public interface TJPlacementVideoListener {
    void onVideoStart(TJPlacement placement);

    void onVideoError(TJPlacement placement, String message);

    void onVideoComplete(TJPlacement placement);
}
