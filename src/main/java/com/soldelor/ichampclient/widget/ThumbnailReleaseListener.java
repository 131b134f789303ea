/*
 * HomeAdapter's header creates one of these for each loader that initialized successfully, so
 * every thumbnail load ends by freeing its loader.
 */
package com.soldelor.ichampclient.widget;

import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

/**
 * Releases the thumbnail loader once the thumbnail has loaded or failed.
 */
class ThumbnailReleaseListener implements YouTubeThumbnailLoader.OnThumbnailLoadedListener {
    /**
     * The same loader whose thumbnail this listener watches; the view, reason and id arguments of
     * the callbacks go unused.
     */
    private final YouTubeThumbnailLoader loader;

    public ThumbnailReleaseListener(YouTubeThumbnailLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onThumbnailError(YouTubeThumbnailView arg0, YouTubeThumbnailLoader.ErrorReason arg1) {
        loader.release();
    }

    @Override
    public void onThumbnailLoaded(YouTubeThumbnailView arg0, String arg1) {
        loader.release();
    }
}
