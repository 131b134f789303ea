package com.soldelor.ichampclient.mgr;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * The floating awards button of the main tabs: whether awards are on (shared by the tabs) and the
 * bobbing animation of the button while it is shown.
 */
public class AwardsFloatingMgr {
    /** Null until the awards state is known. */
    public static Boolean awardsActivated;

    public static Boolean getAwardsActivated() {
        return awardsActivated;
    }

    public static void setAwardsActivated(Boolean activated) {
        awardsActivated = activated;
    }

    private final View view;
    private ObjectAnimator animator;

    public AwardsFloatingMgr(View view) {
        this.view = view;
    }

    public void animateStart() {
        // Stops any running bob first, so calling start twice never leaves two animators driving
        // the same view.
        animateStop();
        // Bobs from rest to 8dp up. On a screen of density 2 that is 0 to -16 px.
        animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -8 * view.getResources().getDisplayMetrics().density);
        animator.setDuration(700);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void animateStop() {
        if (animator != null) animator.cancel();
        animator = null;
        // Cancelling leaves the view wherever the bob was, so this puts it back at rest.
        view.setTranslationY(0f);
    }
}
