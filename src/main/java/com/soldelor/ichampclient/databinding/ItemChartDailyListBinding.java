/*
 * Binds the item_chart_daily_list layout, a LinearLayout root wrapping the app's
 * DailyChartIdolView, exposed as viewChartIdol. Inflating and binding follow one path: inflate
 * builds the view tree and optionally adds it to parent. bind then locates the child and wraps
 * both.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.widget.DailyChartIdolView;

public final class ItemChartDailyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as DailyChartIdolView, so if the view under view_chart_idol is another class, the
   * generic result of findChildViewById fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final DailyChartIdolView viewChartIdol;

  private ItemChartDailyListBinding(@NonNull LinearLayout rootView,
      @NonNull DailyChartIdolView viewChartIdol) {
    this.rootView = rootView;
    this.viewChartIdol = viewChartIdol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartDailyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartDailyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chart_daily_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartDailyListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.view_chart_idol;
      DailyChartIdolView viewChartIdol = ViewBindings.findChildViewById(rootView, id);
      if (viewChartIdol == null) {
        break missingId;
      }

      return new ItemChartDailyListBinding((LinearLayout) rootView, viewChartIdol);
    }
    // Throwing rather than returning null keeps the @NonNull promise of bind; the message carries
    // the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
