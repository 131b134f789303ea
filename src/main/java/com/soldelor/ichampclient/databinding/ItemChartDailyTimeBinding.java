/*
 * Binds the item_chart_daily_time layout: a LinearLayout root with the checkMyIdol CheckBox and
 * the tvCountDown Chronometer. Inflation always ends in bind, which requires both views in that
 * order and throws naming the first missing id.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * Binding for item_chart_daily_time: the daily chart header with the my-idol switch and countdown.
 */
public final class ItemChartDailyTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkMyIdol;

  /**
   * Typed as Chronometer, which is a TextView subclass, so both text and timer methods are
   * available on it.
   */
  @NonNull
  public final Chronometer tvCountDown;

  /**
   * Only reachable through bind, so neither view can be null here.
   */
  private ItemChartDailyTimeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkMyIdol,
      @NonNull Chronometer tvCountDown) {
    this.rootView = rootView;
    this.checkMyIdol = checkMyIdol;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartDailyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartDailyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here; when attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_chart_daily_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartDailyTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If checkMyIdol is absent, the error names checkMyIdol and the tvCountDown lookup is skipped;
    // the binding is built only when both are found.
    missingId: {
      id = R.id.checkMyIdol;
      CheckBox checkMyIdol = ViewBindings.findChildViewById(rootView, id);
      if (checkMyIdol == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      Chronometer tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      return new ItemChartDailyTimeBinding((LinearLayout) rootView, checkMyIdol, tvCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
