/*
 * Holds typed references to the views of the activity_main layout. Both inflate overloads build
 * the view tree and pass its root to bind, which finds each required child by id and throws as
 * soon as one is absent. The root must be a FrameLayout. Every field points at a view inside that
 * one tree, so a binding stays tied to the root it was built from.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.soldelor.ichampclient.R;

/**
 * View binding for the activity_main layout.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutProgress;

  /**
   * layoutWebProgress is a ProgressBar with its own id, separate from the layoutProgress
   * FrameLayout; bind requires both.
   */
  @NonNull
  public final ProgressBar layoutWebProgress;

  @NonNull
  public final TabLayout tabLayoutMain;

  @NonNull
  public final ViewPager2 viewPagerMain;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutProgress,
      @NonNull ProgressBar layoutWebProgress, @NonNull TabLayout tabLayoutMain,
      @NonNull ViewPager2 viewPagerMain) {
    this.rootView = rootView;
    this.layoutProgress = layoutProgress;
    this.layoutWebProgress = layoutWebProgress;
    this.tabLayoutMain = tabLayoutMain;
    this.viewPagerMain = viewPagerMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container; use the
    // three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, but a non-null parent still lets it build
    // layout parameters for that parent; the root is then added by hand below. If attachToParent
    // is true while parent is null, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any missing view jump straight to the error path. Because id holds
    // the last id tried, the message names the first view not found. For example, a missing
    // tab_layout_main stops the lookup before view_pager_main is tried.
    missingId: {
      id = R.id.layout_progress;
      FrameLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_web_progress;
      ProgressBar layoutWebProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebProgress == null) {
        break missingId;
      }

      id = R.id.tab_layout_main;
      TabLayout tabLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMain == null) {
        break missingId;
      }

      id = R.id.view_pager_main;
      ViewPager2 viewPagerMain = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMain == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, layoutProgress, layoutWebProgress,
          tabLayoutMain, viewPagerMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
