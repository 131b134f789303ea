/*
 * Wraps the root of item_my_bias_select_container, a RelativeLayout, without looking up any child
 * views. inflate builds the layout and passes it to bind, which only checks for null and casts.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soldelor.ichampclient.R;

public final class ItemMyBiasSelectContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemMyBiasSelectContainerBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBiasSelectContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBiasSelectContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, only on request and only with a non-null parent.
    View root = inflater.inflate(R.layout.item_my_bias_select_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBiasSelectContainerBinding bind(@NonNull View rootView) {
    // No children are looked up, so this null check is the only failure besides the cast, and it
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new ItemMyBiasSelectContainerBinding((RelativeLayout) rootView);
  }
}
