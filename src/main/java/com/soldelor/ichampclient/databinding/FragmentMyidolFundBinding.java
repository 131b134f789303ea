/*
 * Binds fragment_myidol_fund, whose root is a NestedScrollView with a ConstraintLayout, a
 * RecyclerView, a TabLayout and a ViewPager below it. bind looks up those four descendants by ID,
 * takes the fifth field, scrollViewFund, from the root itself, and then builds the binding through
 * the private constructor. Both inflate and bind need that NestedScrollView root, and a missing ID
 * ends in a NullPointerException that names it.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soldelor.ichampclient.R;

public final class FragmentMyidolFundBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same object as rootView, so scrollViewFund and getRoot give the same view.
   */
  @NonNull
  public final NestedScrollView scrollViewFund;

  @NonNull
  public final TabLayout topTab;

  @NonNull
  public final ViewPager topViewpager;

  private FragmentMyidolFundBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout constraintLayout3, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollViewFund, @NonNull TabLayout topTab,
      @NonNull ViewPager topViewpager) {
    this.rootView = rootView;
    this.constraintLayout3 = constraintLayout3;
    this.recyclerView = recyclerView;
    this.scrollViewFund = scrollViewFund;
    this.topTab = topTab;
    this.topViewpager = topViewpager;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyidolFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyidolFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_myidol_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyidolFundBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root serves as scrollViewFund through a cast rather than a search, since
      // findChildViewById skips the root view; this needs no null check, but a root that is not a
      // NestedScrollView throws ClassCastException here, before top_tab and top_viewpager are
      // checked.
      NestedScrollView scrollViewFund = (NestedScrollView) rootView;

      id = R.id.top_tab;
      TabLayout topTab = ViewBindings.findChildViewById(rootView, id);
      if (topTab == null) {
        break missingId;
      }

      id = R.id.top_viewpager;
      ViewPager topViewpager = ViewBindings.findChildViewById(rootView, id);
      if (topViewpager == null) {
        break missingId;
      }

      // rootView is cast again here; both casts name the same object, so the constructor stores it
      // in two fields.
      return new FragmentMyidolFundBinding((NestedScrollView) rootView, constraintLayout3,
          recyclerView, scrollViewFund, topTab, topViewpager);
    }
    // For example, if only top_viewpager is missing, the first three steps pass and id is
    // R.id.top_viewpager when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
