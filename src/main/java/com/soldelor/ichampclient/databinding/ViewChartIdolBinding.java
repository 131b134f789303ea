/*
 * Exposes the RelativeLayout root of R.layout.view_chart_idol and its two ImageViews, icon_my_idol
 * and iv_idol_img, as final fields. The inflate overloads inflate the layout detached, optionally
 * add it to the parent, and pass the root to bind. bind resolves both images and throws a
 * NullPointerException naming whichever id it failed to find first.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class ViewChartIdolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconMyIdol;

  @NonNull
  public final ImageView ivIdolImg;

  private ViewChartIdolBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconMyIdol,
      @NonNull ImageView ivIdolImg) {
    this.rootView = rootView;
    this.iconMyIdol = iconMyIdol;
    this.ivIdolImg = ivIdolImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChartIdolBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached, with no parent to resolve its layout
    // attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChartIdolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chart_idol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChartIdolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // icon_my_idol is checked before iv_idol_img, so if both are missing the message names
    // icon_my_idol only.
    missingId: {
      id = R.id.icon_my_idol;
      ImageView iconMyIdol = ViewBindings.findChildViewById(rootView, id);
      if (iconMyIdol == null) {
        break missingId;
      }

      id = R.id.iv_idol_img;
      ImageView ivIdolImg = ViewBindings.findChildViewById(rootView, id);
      if (ivIdolImg == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; for any other root type this cast throws
      // ClassCastException.
      return new ViewChartIdolBinding((RelativeLayout) rootView, iconMyIdol, ivIdolImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
