/*
 * Wraps the chart tab layout's views in typed, non-null fields: a RelativeLayout root holding a
 * title TextView and an underline View. Callers either inflate the layout, which then passes the
 * new tree to bind, or call bind on a tree they already hold. bind looks up each child by id and
 * throws if any is absent, so a returned binding has every field filled.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class ChartTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final View tabUnderLine;

  /**
   * Private, so every instance comes from bind after both lookups have succeeded.
   */
  private ChartTabLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tabTitle,
      @NonNull View tabUnderLine) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
    this.tabUnderLine = tabUnderLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without adding the view; it is added
    // by hand just below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.chart_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartTabLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tab_under_line;
      View tabUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (tabUnderLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout, even when
      // both children were found.
      return new ChartTabLayoutBinding((RelativeLayout) rootView, tabTitle, tabUnderLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
