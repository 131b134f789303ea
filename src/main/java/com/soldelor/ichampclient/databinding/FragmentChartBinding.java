/*
 * Binds the chart fragment layout: a RecyclerView and a SwipeRefreshLayout below a LinearLayout
 * root. Only those two children are looked up by id; the third field, layoutChartBackground, is
 * the root itself. bind therefore fails only when one of the two children is missing or when the
 * root is not a LinearLayout.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class FragmentChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chartRecycler;

  @NonNull
  public final SwipeRefreshLayout chartSwipe;

  /**
   * Refers to the same LinearLayout object as rootView, so callers can reach the root under this
   * public name as well as through getRoot.
   */
  @NonNull
  public final LinearLayout layoutChartBackground;

  private FragmentChartBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView chartRecycler,
      @NonNull SwipeRefreshLayout chartSwipe, @NonNull LinearLayout layoutChartBackground) {
    this.rootView = rootView;
    this.chartRecycler = chartRecycler;
    this.chartSwipe = chartSwipe;
    this.layoutChartBackground = layoutChartBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout parameters only; addView below attaches the view
    // when requested.
    View root = inflater.inflate(R.layout.fragment_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.chart_recycler;
      RecyclerView chartRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chartRecycler == null) {
        break missingId;
      }

      id = R.id.chart_swipe;
      SwipeRefreshLayout chartSwipe = ViewBindings.findChildViewById(rootView, id);
      if (chartSwipe == null) {
        break missingId;
      }

      // No lookup happens here: this field is the root cast again, so it can never be reported
      // missing. id still holds chart_swipe at this point, but no later break can use it.
      LinearLayout layoutChartBackground = (LinearLayout) rootView;

      return new FragmentChartBinding((LinearLayout) rootView, chartRecycler, chartSwipe,
          layoutChartBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
