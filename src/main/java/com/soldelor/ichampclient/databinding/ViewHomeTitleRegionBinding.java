/*
 * Binds the views of the view_home_title_region layout to typed fields, so callers can reach them
 * without their own id lookups. Both inflate overloads end in bind, and a caller can also pass an
 * already inflated root straight to bind. bind finds all twelve required descendants before it
 * builds the object, so an instance exists only when every view was found. The first view that is
 * missing stops the lookups with a NullPointerException that names it. Every field is final and is
 * set once in the private constructor.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.soldelor.ichampclient.R;

public final class ViewHomeTitleRegionBinding implements ViewBinding {
    /**
     * The layout's top-level view, which must be a FrameLayout; bind casts the root to this type
     * and getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivHomeLogoA;

    @NonNull
    public final ImageView ivHomeLogoB;

    @NonNull
    public final ImageView ivHomeMenuA;

    @NonNull
    public final ImageView ivHomeMenuB;

    /**
     * Unlike the other iv-prefixed fields, ivHomeQuizA and ivHomeQuizB are LottieAnimationView, so
     * bind looks them up with that type.
     */
    @NonNull
    public final LottieAnimationView ivHomeQuizA;

    @NonNull
    public final LottieAnimationView ivHomeQuizB;

    @NonNull
    public final ImageView ivHomeShopA;

    @NonNull
    public final ImageView ivHomeShopB;

    @NonNull
    public final ImageView ivHomeShopDotA;

    @NonNull
    public final ImageView ivHomeShopDotB;

    @NonNull
    public final ConstraintLayout layoutUpperTitleTypeA;

    @NonNull
    public final ConstraintLayout layoutUpperTitleTypeB;

    /**
     * Private, so instances come only from bind, after each of the twelve views has been checked
     * as non-null.
     */
    private ViewHomeTitleRegionBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHomeLogoA,
            @NonNull ImageView ivHomeLogoB, @NonNull ImageView ivHomeMenuA,
            @NonNull ImageView ivHomeMenuB, @NonNull LottieAnimationView ivHomeQuizA,
            @NonNull LottieAnimationView ivHomeQuizB, @NonNull ImageView ivHomeShopA,
            @NonNull ImageView ivHomeShopB, @NonNull ImageView ivHomeShopDotA,
            @NonNull ImageView ivHomeShopDotB, @NonNull ConstraintLayout layoutUpperTitleTypeA,
            @NonNull ConstraintLayout layoutUpperTitleTypeB) {
        this.rootView = rootView;
        this.ivHomeLogoA = ivHomeLogoA;
        this.ivHomeLogoB = ivHomeLogoB;
        this.ivHomeMenuA = ivHomeMenuA;
        this.ivHomeMenuB = ivHomeMenuB;
        this.ivHomeQuizA = ivHomeQuizA;
        this.ivHomeQuizB = ivHomeQuizB;
        this.ivHomeShopA = ivHomeShopA;
        this.ivHomeShopB = ivHomeShopB;
        this.ivHomeShopDotA = ivHomeShopDotA;
        this.ivHomeShopDotB = ivHomeShopDotB;
        this.layoutUpperTitleTypeA = layoutUpperTitleTypeA;
        this.layoutUpperTitleTypeB = layoutUpperTitleTypeB;
    }

    /**
     * Returns the FrameLayout root; when the layout was inflated unattached, a caller must add
     * this view to a hierarchy or set it as content.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHomeTitleRegionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there is nothing to attach to, so attachToParent has to be false here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeTitleRegionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while always inflating with false lets the inflater build layout params
        // from parent without attaching; the attaching is done separately below.
        View root = inflater.inflate(R.layout.view_home_title_region, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHomeTitleRegionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run in a fixed order and stop at the first failure: if iv_home_logo_a and
        // iv_home_logo_b exist but iv_home_menu_a does not, id equals R.id.iv_home_menu_a on exit
        // and the later views are never searched.
        missingId: {
            id = R.id.iv_home_logo_a;
            // findChildViewById searches the descendants of rootView but not rootView itself, so
            // each id here must belong to a view inside the root.
            ImageView ivHomeLogoA = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeLogoA == null) {
                break missingId;
            }

            id = R.id.iv_home_logo_b;
            ImageView ivHomeLogoB = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeLogoB == null) {
                break missingId;
            }

            id = R.id.iv_home_menu_a;
            ImageView ivHomeMenuA = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeMenuA == null) {
                break missingId;
            }

            id = R.id.iv_home_menu_b;
            ImageView ivHomeMenuB = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeMenuB == null) {
                break missingId;
            }

            id = R.id.iv_home_quiz_a;
            LottieAnimationView ivHomeQuizA = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeQuizA == null) {
                break missingId;
            }

            id = R.id.iv_home_quiz_b;
            LottieAnimationView ivHomeQuizB = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeQuizB == null) {
                break missingId;
            }

            id = R.id.iv_home_shop_a;
            ImageView ivHomeShopA = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeShopA == null) {
                break missingId;
            }

            id = R.id.iv_home_shop_b;
            ImageView ivHomeShopB = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeShopB == null) {
                break missingId;
            }

            id = R.id.iv_home_shop_dot_a;
            ImageView ivHomeShopDotA = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeShopDotA == null) {
                break missingId;
            }

            id = R.id.iv_home_shop_dot_b;
            ImageView ivHomeShopDotB = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeShopDotB == null) {
                break missingId;
            }

            id = R.id.layout_upper_title_type_a;
            ConstraintLayout layoutUpperTitleTypeA = ViewBindings.findChildViewById(rootView, id);
            if (layoutUpperTitleTypeA == null) {
                break missingId;
            }

            id = R.id.layout_upper_title_type_b;
            ConstraintLayout layoutUpperTitleTypeB = ViewBindings.findChildViewById(rootView, id);
            if (layoutUpperTitleTypeB == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null; the cast throws
            // ClassCastException if the root is not a FrameLayout.
            return new ViewHomeTitleRegionBinding((FrameLayout) rootView, ivHomeLogoA,
                  ivHomeLogoB, ivHomeMenuA, ivHomeMenuB, ivHomeQuizA, ivHomeQuizB, ivHomeShopA,
                  ivHomeShopB, ivHomeShopDotA, ivHomeShopDotB, layoutUpperTitleTypeA,
                  layoutUpperTitleTypeB);
        }
        // getResourceName gives the full package:type/entry name of the missing id, so the message
        // names the view rather than showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
