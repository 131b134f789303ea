/*
 * Binds the view_main_actionbar layout, whose root is an AppBarLayout, to typed fields for a
 * toolbar, a title text and four icons. Both inflate overloads end in bind, which looks up the six
 * required descendants in a fixed order. bind throws a NullPointerException naming the first one
 * not found, so a built instance always has every field set.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.soldelor.ichampclient.R;

public final class ViewMainActionbarBinding implements ViewBinding {
    /**
     * Holds the same object as appbar; both come from the one root passed to bind.
     */
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final ImageView iconShopDot;

    @NonNull
    public final ImageView ivHelp;

    @NonNull
    public final ImageView ivQuiz;

    @NonNull
    public final ImageView ivShop;

    @NonNull
    public final Toolbar tbMain;

    @NonNull
    public final TextView tvMainTitle;

    private ViewMainActionbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull ImageView iconShopDot, @NonNull ImageView ivHelp, @NonNull ImageView ivQuiz,
            @NonNull ImageView ivShop, @NonNull Toolbar tbMain, @NonNull TextView tvMainTitle) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.iconShopDot = iconShopDot;
        this.ivHelp = ivHelp;
        this.ivQuiz = ivQuiz;
        this.ivShop = ivShop;
        this.tbMain = tbMain;
        this.tvMainTitle = tvMainTitle;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainActionbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, so a true attachToParent needs a non-null
        // parent for the addView call below.
        View root = inflater.inflate(R.layout.view_main_actionbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainActionbarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The root is itself the app bar, so it is taken by a cast; a child lookup would not
            // match the root. A root of another type throws ClassCastException here, before any id
            // is checked.
            AppBarLayout appbar = (AppBarLayout) rootView;
            id = R.id.icon_shop_dot;
            // Lookups search all descendants, so the toolbar, the title and the icons may sit at
            // any depth under the app bar.
            ImageView iconShopDot = ViewBindings.findChildViewById(rootView, id);
            if (iconShopDot == null) {
                break missingId;
            }

            id = R.id.iv_help;
            ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.iv_quiz;
            ImageView ivQuiz = ViewBindings.findChildViewById(rootView, id);
            if (ivQuiz == null) {
                break missingId;
            }

            id = R.id.iv_shop;
            ImageView ivShop = ViewBindings.findChildViewById(rootView, id);
            if (ivShop == null) {
                break missingId;
            }

            id = R.id.tb_main;
            Toolbar tbMain = ViewBindings.findChildViewById(rootView, id);
            if (tbMain == null) {
                break missingId;
            }

            id = R.id.tv_main_title;
            TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMainTitle == null) {
                break missingId;
            }

            return new ViewMainActionbarBinding((AppBarLayout) rootView, appbar, iconShopDot,
                    ivHelp, ivQuiz, ivShop, tbMain, tvMainTitle);
        }
        // id still holds the last id tried, for example R.id.tb_main when the four icons were
        // found but the toolbar was not, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
