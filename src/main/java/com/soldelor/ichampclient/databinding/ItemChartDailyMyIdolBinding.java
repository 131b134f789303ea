/*
 * Binds the item_chart_daily_my_idol layout to a RelativeLayout root holding a plain View,
 * sepLine, and two TextViews, tvDate and tvMyIdol. bind checks the three IDs in that order and
 * throws on the first one absent. A caller therefore gets either every reference filled or no
 * binding at all.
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

public final class ItemChartDailyMyIdolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a bare View, so the layout may use any view class under sep_line without a cast
   * failure.
   */
  @NonNull
  public final View sepLine;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMyIdol;

  private ItemChartDailyMyIdolBinding(@NonNull RelativeLayout rootView, @NonNull View sepLine,
      @NonNull TextView tvDate, @NonNull TextView tvMyIdol) {
    this.rootView = rootView;
    this.sepLine = sepLine;
    this.tvDate = tvDate;
    this.tvMyIdol = tvMyIdol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartDailyMyIdolBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built with no parent and returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartDailyMyIdolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chart_daily_my_idol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartDailyMyIdolBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.sep_line;
      View sepLine = ViewBindings.findChildViewById(rootView, id);
      if (sepLine == null) {
        break missingId;
      }

      // Example: if sep_line is found but tv_date is not, id now holds R.id.tv_date and the
      // message names tv_date, even if tv_my_idol is missing too.
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_my_idol;
      TextView tvMyIdol = ViewBindings.findChildViewById(rootView, id);
      if (tvMyIdol == null) {
        break missingId;
      }

      return new ItemChartDailyMyIdolBinding((RelativeLayout) rootView, sepLine, tvDate, tvMyIdol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
