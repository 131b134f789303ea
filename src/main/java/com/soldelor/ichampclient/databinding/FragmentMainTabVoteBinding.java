/*
 * Binds fragment_main_tab_vote, whose FrameLayout root holds a CoordinatorLayout and two nested
 * sections. bind looks up each section by id and wraps it in its own binding class,
 * ViewMainActionbarBinding or FragmentBaseRecyclerBinding, so callers reach the inner views
 * through appbar and flContent. Lookups run in order, and the first absent id ends in a
 * NullPointerException naming it.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * Binding for fragment_main_tab_vote: the vote tab with the main action bar over the vote list.
 */
public final class FragmentMainTabVoteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding, not a View; the action bar's root is available through its getRoot.
   */
  @NonNull
  public final ViewMainActionbarBinding appbar;

  @NonNull
  public final CoordinatorLayout dlMain;

  @NonNull
  public final FragmentBaseRecyclerBinding flContent;

  private FragmentMainTabVoteBinding(@NonNull FrameLayout rootView,
      @NonNull ViewMainActionbarBinding appbar, @NonNull CoordinatorLayout dlMain,
      @NonNull FragmentBaseRecyclerBinding flContent) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.dlMain = dlMain;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTabVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTabVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view this layout's root. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_main_tab_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTabVoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The nested bind runs as soon as the view is found, before dl_main is checked. Its own
      // failures therefore surface ahead of any later missing id here.
      ViewMainActionbarBinding binding_appbar = ViewMainActionbarBinding.bind(appbar);

      id = R.id.dl_main;
      CoordinatorLayout dlMain = ViewBindings.findChildViewById(rootView, id);
      if (dlMain == null) {
        break missingId;
      }

      id = R.id.fl_content;
      View flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }
      FragmentBaseRecyclerBinding binding_flContent = FragmentBaseRecyclerBinding.bind(flContent);

      // rootView must be a FrameLayout for this cast to succeed.
      return new FragmentMainTabVoteBinding((FrameLayout) rootView, binding_appbar, dlMain,
          binding_flContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
