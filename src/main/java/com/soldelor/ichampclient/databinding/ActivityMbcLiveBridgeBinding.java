/*
 * Binds the six required child views of the activity_mbc_live_bridge layout, whose root is a
 * LinearLayout, into final fields so callers reach them without repeated id lookups. Control runs
 * from either inflate overload into bind, which checks the children in a fixed order and stops at
 * the first one absent. The fields are set once in the private constructor, so a binding can only
 * come from bind. To refer to a new view tree, bind that tree again.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * Binding for activity_mbc_live_bridge: the MBC LIVE bridge page with its images and buttons.
 */
public final class ActivityMbcLiveBridgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutReplayBtn;

  /**
   * retryButton is typed as a TextView, so the layout may declare any TextView or subclass under
   * this id; a view of an unrelated type fails the assignment with ClassCastException.
   */
  @NonNull
  public final TextView retryButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ActivityMbcLiveBridgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout container, @NonNull LinearLayout layoutBtn,
      @NonNull LinearLayout layoutReplayBtn, @NonNull TextView retryButton,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.container = container;
    this.layoutBtn = layoutBtn;
    this.layoutReplayBtn = layoutReplayBtn;
    this.retryButton = retryButton;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMbcLiveBridgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMbcLiveBridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater, so parent.addView runs only when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_mbc_live_bridge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMbcLiveBridgeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Worked case: if backBtn and container are found but layoutBtn is not, the block exits with
    // id set to R.id.layoutBtn. The lookups for layoutReplayBtn, retryButton and swipeRefresh
    // never run, and the message names layoutBtn.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layoutBtn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layoutReplayBtn;
      LinearLayout layoutReplayBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplayBtn == null) {
        break missingId;
      }

      id = R.id.retryButton;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout. A root of another type throws
      // ClassCastException here rather than the missing-view NullPointerException.
      return new ActivityMbcLiveBridgeBinding((LinearLayout) rootView, backBtn, container,
          layoutBtn, layoutReplayBtn, retryButton, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
