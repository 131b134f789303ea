/*
 * Gives typed access to the date text, the check box and the info image of the
 * item_chart_monthly_time layout, whose root is a LinearLayout. Both inflate overloads end in
 * bind, and bind can also be called on a view that was inflated elsewhere. bind resolves every
 * child by id before it builds the holder. If a child is missing it throws an exception naming
 * that id, so a holder is never returned with a null field.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * Binding for item_chart_monthly_time: the monthly chart header with date, my-idol switch and info.
 */
public final class ItemChartMonthlyTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a layout with a different
   * top element fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkMyIdol;

  @NonNull
  public final ImageView ivMonthlyInfo;

  @NonNull
  public final TextView tvDayTime;

  private ItemChartMonthlyTimeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkMyIdol,
      @NonNull ImageView ivMonthlyInfo, @NonNull TextView tvDayTime) {
    this.rootView = rootView;
    this.checkMyIdol = checkMyIdol;
    this.ivMonthlyInfo = ivMonthlyInfo;
    this.tvDayTime = tvDayTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartMonthlyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartMonthlyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the parent's layout parameters, and false stops it
    // from attaching, so root is the layout's own top view rather than the parent that an
    // attaching inflate returns.
    View root = inflater.inflate(R.layout.item_chart_monthly_time, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartMonthlyTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before the search, so the first null breaks out with id naming
    // that view. For example, if checkMyIdol and ivMonthlyInfo are found but tvDayTime is not, the
    // throw below sees id equal to R.id.tvDayTime.
    missingId: {
      id = R.id.checkMyIdol;
      CheckBox checkMyIdol = ViewBindings.findChildViewById(rootView, id);
      if (checkMyIdol == null) {
        break missingId;
      }

      id = R.id.ivMonthlyInfo;
      ImageView ivMonthlyInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthlyInfo == null) {
        break missingId;
      }

      id = R.id.tvDayTime;
      TextView tvDayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTime == null) {
        break missingId;
      }

      return new ItemChartMonthlyTimeBinding((LinearLayout) rootView, checkMyIdol, ivMonthlyInfo,
          tvDayTime);
    }
    // Turns the numeric id into its package:id/name form, so the message names the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
