package com.soldelor.ichampclient.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Plays a square Lottie animation (an asset such as "data_star.json") full-width over the
 * activity, at its top or bottom (raised by an offset in px), then removes it and tells the
 * listener. An asset that fails to load ends the animation at once.
 */
public class SquareScreenAnimationManager {
    public static final int POSITION_TOP = 0;
    public static final int POSITION_BOTTOM = 1;

    /** Called when the animation has finished (or could not play). */
    public interface IAnimationListener {
        void animationEnd();
    }

    private final Activity activity;
    private final String assetName;
    private final int position;
    private final float offset;
    private LottieAnimationView view;
    private IAnimationListener listener;
    /**
     * This guards against a second play while running, and against finish running twice when
     * failure and end both fire.
     */
    private boolean animating;

    public SquareScreenAnimationManager(Activity activity, String assetName, int position) {
        this(activity, assetName, position, 0f);
    }

    public SquareScreenAnimationManager(Activity activity, String assetName, int position, float offset) {
        this.activity = activity;
        this.assetName = assetName;
        this.position = position;
        this.offset = offset;
    }

    public void setAnimationListener(IAnimationListener listener) {
        this.listener = listener;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void play() {
        // Ignored while already playing or when the activity is closing.
        if (animating || activity == null || activity.isFinishing()) return;
        animating = true;
        ViewGroup root = activity.findViewById(android.R.id.content);
        // The square's side is the content root's width, which is 0 if the root has not been laid
        // out yet.
        int size = root.getWidth();
        view = new LottieAnimationView(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size,
                Gravity.CENTER_HORIZONTAL | (position == POSITION_TOP ? Gravity.TOP : Gravity.BOTTOM));
        // In a FrameLayout a bottom margin moves only a bottom-aligned view, so the offset has no
        // effect with POSITION_TOP.
        lp.bottomMargin = (int) offset;
        root.addView(view, lp);
        // Both listeners are set before setAnimation, so a failure while loading the asset still
        // reaches finish.
        view.setFailureListener(e -> finish());
        view.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        });
        view.setAnimation(assetName);
        view.playAnimation();
    }

    private void finish() {
        // A second call is ignored, e.g. an end following a failure.
        if (!animating) return;
        animating = false;
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        // The listener is told only after the view is removed.
        if (listener != null) listener.animationEnd();
    }
}
