/*
 * Wraps Universal Image Loader for the app's images. Each display call first runs the path through
 * convertHostUrl, which puts the image server address from ConfigStore in front, then passes it to
 * the shared loader with one of a few prebuilt option sets. RECT shows the image as loaded, and
 * the CIRCLE sets crop it to a circle, some with a white ring or a default picture. initialize
 * must run before any load, and RECT also serves as the loader's default options.
 */
package com.soldelor.ichampclient.libs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.app.Config;
import com.soldelor.ichampclient.util.ConfigStore;

/**
 * Loads the server's images into views with Universal Image Loader: image paths are relative to
 * the image server of the stored config; rectangle images are shown as they come, profile
 * images cut to a circle. initialize(Context) runs at app start.
 */
public class ImageManager {

    public static final ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Every option set caches in memory and on disk; base returns a new builder each time, so the
     * sets share no builder state.
     */
    private static DisplayImageOptions.Builder base() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
    }

    private static final DisplayImageOptions RECT = base().build();
    private static final DisplayImageOptions CIRCLE = base().displayer(new CircleBitmapDisplayer()).build();
    /**
     * The ring width is figured once at class load from the system display density, since no
     * context exists then; at density 3 it is 6 pixels.
     */
    private static final DisplayImageOptions CIRCLE_LINE2 = base()
            .displayer(new CircleBitmapDisplayer(Color.WHITE, 2 * Resources.getSystem().getDisplayMetrics().density)).build();
    private static final DisplayImageOptions CIRCLE_DEFAULT = base().displayer(new CircleBitmapDisplayer())
            .showImageForEmptyUri(R.drawable.img_default).showImageOnFail(R.drawable.img_default).build();

    public static void initialize(Context ctx) {
        // The guard lets initialize be called more than once; only the first call configures the
        // loader.
        if (!imageLoader.isInited()) {
            imageLoader.init(new ImageLoaderConfiguration.Builder(ctx.getApplicationContext())
                    .defaultDisplayImageOptions(RECT).build());
        }
    }

    /** A full address stays as it is; a path gets the image server's address in front. */
    public static String convertHostUrl(String url) {
        // startsWith("http") also lets https addresses through unchanged; a null or empty value
        // comes back as is.
        if (TextUtils.isEmpty(url) || url.startsWith("http")) return url;
        Config config = ConfigStore.getConfig();
        // Without a stored config or image server address the path is returned as given, still
        // relative.
        if (config == null || config.getImgServer() == null || config.getImgServer().getUrl() == null) return url;
        String host = config.getImgServer().getUrl();
        // A slash is added only when neither side has one: a host without a trailing slash and the
        // path a.png become host/a.png, while /a.png is appended directly.
        return host.endsWith("/") || url.startsWith("/") ? host + url : host + "/" + url;
    }

    /**
     * Loads on the calling thread and blocks it until the bitmap is ready, unlike the display
     * methods, which load in the background.
     */
    public static Bitmap loadImageSync(String url) {
        return imageLoader.loadImageSync(convertHostUrl(url));
    }

    private static void show(String url, ImageView view, DisplayImageOptions options) {
        imageLoader.displayImage(convertHostUrl(url), view, options);
    }

    /**
     * This, displayProgramImage and every displayImageRactangle variant without a listener pass
     * RECT: the converted path, shown uncropped.
     */
    public static void displayImage(String url, ImageView view) {
        show(url, view, RECT);
    }

    public static void displayImageRactangle(String url, ImageView view) {
        show(url, view, RECT);
    }

    public static void displayImageRactangle(String url, ImageView view, ImageLoadingListener listener) {
        // Same conversion and RECT options, but the listener is told when loading starts, fails,
        // completes or is cancelled.
        imageLoader.displayImage(convertHostUrl(url), view, RECT, listener);
    }

    public static void displayImageRactangleActivitytTop(String url, ImageView view) {
        show(url, view, RECT);
    }

    public static void displayImageRactangleClip(String url, ImageView view) {
        show(url, view, RECT);
    }

    public static void displayImageRactanglePeople(String url, ImageView view) {
        show(url, view, RECT);
    }

    public static void displayImageRactangleVod(String url, ImageView view) {
        show(url, view, RECT);
    }

    public static void displayImageRactangleVote(String url, ImageView view) {
        show(url, view, RECT);
    }

    public static void displayImageRactangleShop(String url, ImageView view) {
        show(url, view, RECT);
    }

    public static void displayImageRactangleShopCoupon(String url, ImageView view) {
        show(url, view, RECT);
    }

    public static void displayProgramImage(String url, ImageView view) {
        show(url, view, RECT);
    }

    public static void displayImageCicle(String url, ImageView view) {
        show(url, view, CIRCLE);
    }

    /** A circle with a 2dp white ring. */
    public static void displayImageCicleLine2(String url, ImageView view) {
        show(url, view, CIRCLE_LINE2);
    }

    public static void displayImageCircleChamsimPlus(String url, ImageView view) {
        // The same plain circle crop as displayImageCicle, with no default picture.
        show(url, view, CIRCLE);
    }

    public static void displayImageCircleChartIdol(String url, ImageView view) {
        show(url, view, CIRCLE);
    }

    /** With defaultProfile, an empty or failed image shows the default profile picture. */
    public static void displayImageCircle(String url, ImageView view, boolean defaultProfile) {
        // Without defaultProfile, CIRCLE sets no image for an empty address or a failed load.
        show(url, view, defaultProfile ? CIRCLE_DEFAULT : CIRCLE);
    }

    /** A circle with the given drawable shown while loading and on failure. */
    public static void displayCircleImage(String url, ImageView view, Drawable placeholder) {
        // A new option set is built on each call because the placeholder comes from the caller;
        // the one drawable covers loading, an empty address and failure.
        show(url, view, base().displayer(new CircleBitmapDisplayer()).showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder).showImageOnFail(placeholder).build());
    }
}
