/*
 * Binds the ranking chart fragment, typing its children as the app's own widget classes: a
 * CoordinatorLayout, a DailyChartIdolView and a MainViewPager under a RelativeLayout root. inflate
 * produces the tree and passes it to bind, or bind runs on an existing tree. bind resolves the
 * three ids in order and throws on the first one it cannot find.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.widget.DailyChartIdolView;
import com.soldelor.ichampclient.widget.MainViewPager;

public final class FragmentRankingChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout dlMain;

  @NonNull
  public final DailyChartIdolView layoutMyFirstIdol;

  @NonNull
  public final MainViewPager vpChart;

  private FragmentRankingChartBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout dlMain, @NonNull DailyChartIdolView layoutMyFirstIdol,
      @NonNull MainViewPager vpChart) {
    this.rootView = rootView;
    this.dlMain = dlMain;
    this.layoutMyFirstIdol = layoutMyFirstIdol;
    this.vpChart = vpChart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the view joins the parent through addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ranking_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingChartBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.dl_main;
      CoordinatorLayout dlMain = ViewBindings.findChildViewById(rootView, id);
      if (dlMain == null) {
        break missingId;
      }

      id = R.id.layout_my_first_idol;
      // findChildViewById is generic, so the type check happens at this assignment: a view with
      // this id that is not a DailyChartIdolView throws ClassCastException here rather than a
      // missing-view error.
      DailyChartIdolView layoutMyFirstIdol = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyFirstIdol == null) {
        break missingId;
      }

      id = R.id.vp_chart;
      MainViewPager vpChart = ViewBindings.findChildViewById(rootView, id);
      if (vpChart == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if the root has another type, even
      // though all three children were found.
      return new FragmentRankingChartBinding((RelativeLayout) rootView, dlMain, layoutMyFirstIdol,
          vpChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
