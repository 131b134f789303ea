/*
 * Holds typed references to the views of the awards vote list layout, so the screen reaches them
 * without repeated lookups. The private constructor is reached only through bind. bind finds each
 * required child by id, in field order, and throws NullPointerException naming the first one it
 * cannot find. Both inflate overloads inflate the layout and then hand the root to bind.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.widget2.PageTitleView;

/**
 * Binding for activity_awards_vote_list: the awards screen with a collapsing header over its list.
 */
public final class ActivityAwardsVoteListBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView ivBrandImage;

  @NonNull
  public final LinearLayout layoutUpper;

  @NonNull
  public final PageTitleView pageTitle;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final View touchBar;

  @NonNull
  public final TextView tvVoteCloseDate;

  @NonNull
  public final View viewEmpty;

  private ActivityAwardsVoteListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView ivBrandImage,
      @NonNull LinearLayout layoutUpper, @NonNull PageTitleView pageTitle,
      @NonNull RecyclerView recyclerContent, @NonNull View touchBar,
      @NonNull TextView tvVoteCloseDate, @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivBrandImage = ivBrandImage;
    this.layoutUpper = layoutUpper;
    this.pageTitle = pageTitle;
    this.recyclerContent = recyclerContent;
    this.touchBar = touchBar;
    this.tvVoteCloseDate = tvVoteCloseDate;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAwardsVoteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent. The root's layout attributes are then not turned into layout params until
    // the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAwardsVoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout params, and the view is
    // added by hand below. With attachToParent true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_awards_vote_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAwardsVoteListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores id before the lookup. After a break, id still holds the id of the missing
    // view, so the message names it, and any views found earlier are dropped.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ivBrandImage;
      ImageView ivBrandImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandImage == null) {
        break missingId;
      }

      id = R.id.layoutUpper;
      LinearLayout layoutUpper = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpper == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      PageTitleView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.recyclerContent;
      RecyclerView recyclerContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.touchBar;
      View touchBar = ViewBindings.findChildViewById(rootView, id);
      if (touchBar == null) {
        break missingId;
      }

      id = R.id.tvVoteCloseDate;
      TextView tvVoteCloseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteCloseDate == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout. A root of another type fails
      // here with ClassCastException instead of the missing-view error.
      return new ActivityAwardsVoteListBinding((CoordinatorLayout) rootView, appbar, ivBrandImage,
          layoutUpper, pageTitle, recyclerContent, touchBar, tvVoteCloseDate, viewEmpty);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
