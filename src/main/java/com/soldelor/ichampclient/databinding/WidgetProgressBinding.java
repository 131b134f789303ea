/*
 * Wraps a widget_progress layout whose root is a ProgressBar. inflate builds that view, and bind
 * casts an existing root into the binding. getRoot returns that same view.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soldelor.ichampclient.R;

/**
 * View binding for the widget_progress layout.
 */
public final class WidgetProgressBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private WidgetProgressBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so the returned root is the
    // ProgressBar itself rather than the parent. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.widget_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a ProgressBar.
    return new WidgetProgressBinding((ProgressBar) rootView);
  }
}
