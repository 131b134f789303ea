/*
 * Binds the item_chart_daily_top layout, whose root is the app's HorizontalRateLayout, to an
 * ImageView, a RankingChartTabLayout and two TextViews, tvChartDate and tvChartYear. Both inflate
 * overloads funnel into bind. bind finds the four children in a fixed order and either returns a
 * fully populated binding or throws, naming the first absent ID.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.widget.HorizontalRateLayout;
import com.soldelor.ichampclient.widget.RankingChartTabLayout;

public final class ItemChartDailyTopBinding implements ViewBinding {
  @NonNull
  private final HorizontalRateLayout rootView;

  @NonNull
  public final ImageView ivChartTopIdol;

  /**
   * Declared as the app's RankingChartTabLayout; the assignment in bind fails with
   * ClassCastException if the view under tab_chart is of another class.
   */
  @NonNull
  public final RankingChartTabLayout tabChart;

  @NonNull
  public final TextView tvChartDate;

  @NonNull
  public final TextView tvChartYear;

  /**
   * Private: bind is the only caller, and it passes views already checked to be non-null.
   */
  private ItemChartDailyTopBinding(@NonNull HorizontalRateLayout rootView,
      @NonNull ImageView ivChartTopIdol, @NonNull RankingChartTabLayout tabChart,
      @NonNull TextView tvChartDate, @NonNull TextView tvChartYear) {
    this.rootView = rootView;
    this.ivChartTopIdol = ivChartTopIdol;
    this.tabChart = tabChart;
    this.tvChartDate = tvChartDate;
    this.tvChartYear = tvChartYear;
  }

  @Override
  @NonNull
  public HorizontalRateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartDailyTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartDailyTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that attaching happens in one place below; layout params
    // still come from parent when it is non-null.
    View root = inflater.inflate(R.layout.item_chart_daily_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartDailyTopBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_chart_top_idol;
      ImageView ivChartTopIdol = ViewBindings.findChildViewById(rootView, id);
      if (ivChartTopIdol == null) {
        break missingId;
      }

      id = R.id.tab_chart;
      RankingChartTabLayout tabChart = ViewBindings.findChildViewById(rootView, id);
      if (tabChart == null) {
        break missingId;
      }

      id = R.id.tv_chart_date;
      TextView tvChartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChartDate == null) {
        break missingId;
      }

      id = R.id.tv_chart_year;
      TextView tvChartYear = ViewBindings.findChildViewById(rootView, id);
      if (tvChartYear == null) {
        break missingId;
      }

      return new ItemChartDailyTopBinding((HorizontalRateLayout) rootView, ivChartTopIdol, tabChart,
          tvChartDate, tvChartYear);
    }
    // Runs only after a break, with id holding the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
