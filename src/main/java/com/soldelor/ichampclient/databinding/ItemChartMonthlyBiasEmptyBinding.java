/*
 * Wraps the item_chart_monthly_bias_empty layout, which has no child views to look up, so the
 * binding holds just its LinearLayout root.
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

/**
 * Binding for item_chart_monthly_bias_empty: the monthly chart row shown when no bias is set.
 */
public final class ItemChartMonthlyBiasEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemChartMonthlyBiasEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartMonthlyBiasEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartMonthlyBiasEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chart_monthly_bias_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartMonthlyBiasEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit null check is the only guard before wrapping.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // getRoot returns this as a LinearLayout, so the cast throws ClassCastException when the
    // supplied root is another type.
    return new ItemChartMonthlyBiasEmptyBinding((LinearLayout) rootView);
  }
}
