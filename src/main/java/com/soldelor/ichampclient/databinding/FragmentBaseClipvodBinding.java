/*
 * Gives typed access to the two buttons and the frame container of fragment_base_clipvod, whose
 * root is a LinearLayout. Instances come from inflate or bind, and bind checks btn_clip, btn_vod
 * and fl_list in that order before calling the private constructor, so every field is non-null.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class FragmentBaseClipvodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClip;

  @NonNull
  public final Button btnVod;

  /**
   * Typed FrameLayout, so the view under fl_list must be a FrameLayout or a subclass, or its
   * lookup in bind fails with a cast error.
   */
  @NonNull
  public final FrameLayout flList;

  private FragmentBaseClipvodBinding(@NonNull LinearLayout rootView, @NonNull Button btnClip,
      @NonNull Button btnVod, @NonNull FrameLayout flList) {
    this.rootView = rootView;
    this.btnClip = btnClip;
    this.btnVod = btnVod;
    this.flList = flList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseClipvodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseClipvodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_clipvod, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseClipvodBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_clip;
      Button btnClip = ViewBindings.findChildViewById(rootView, id);
      if (btnClip == null) {
        break missingId;
      }

      id = R.id.btn_vod;
      Button btnVod = ViewBindings.findChildViewById(rootView, id);
      if (btnVod == null) {
        break missingId;
      }

      id = R.id.fl_list;
      FrameLayout flList = ViewBindings.findChildViewById(rootView, id);
      if (flList == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the three lookups, so a root of another type throws
      // ClassCastException only once all three IDs were found.
      return new FragmentBaseClipvodBinding((LinearLayout) rootView, btnClip, btnVod, flList);
    }
    // If btn_vod is absent, id still holds R.id.btn_vod here and fl_list was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
