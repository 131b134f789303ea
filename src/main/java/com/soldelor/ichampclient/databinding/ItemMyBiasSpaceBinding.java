/*
 * Wraps the LinearLayout root of item_my_bias_space and exposes no child views. inflate builds the
 * layout and hands it to bind, which checks for null and casts.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soldelor.ichampclient.R;

public final class ItemMyBiasSpaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemMyBiasSpaceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBiasSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBiasSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below attaches only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_my_bias_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBiasSpaceBinding bind(@NonNull View rootView) {
    // With no children to find, a null root is the only case reported with NullPointerException,
    // named after the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException.
    return new ItemMyBiasSpaceBinding((LinearLayout) rootView);
  }
}
