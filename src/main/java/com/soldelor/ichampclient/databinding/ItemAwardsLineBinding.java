/*
 * Wraps the item_awards_line layout, which exposes no child views, so the binding holds only its
 * root. Both inflate overloads end in bind, and bind only checks that a root was given before
 * wrapping it.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soldelor.ichampclient.R;

/**
 * Binding for item_awards_line: the divider row of the awards list.
 */
public final class ItemAwardsLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemAwardsLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAwardsLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAwardsLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches, and the parent, if any, only supplies layout
    // params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_awards_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAwardsLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAwardsLineBinding(rootView);
  }
}
