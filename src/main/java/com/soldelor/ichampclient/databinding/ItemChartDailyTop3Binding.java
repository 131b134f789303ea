/*
 * Binds the item_chart_daily_top3 layout, whose three ranking slots are sub-trees, each wrapped in
 * its own ItemChartDailyTop3IdolBinding. bind finds each slot view, immediately binds it with
 * ItemChartDailyTop3IdolBinding.bind, then moves to the next slot, and finally looks up the
 * layoutTop3 container. A failure inside a slot's bind throws from there with that slot's missing
 * child id, so errors can come from either class.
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

/**
 * Binding for item_chart_daily_top3: the first three idols of the daily chart.
 */
public final class ItemChartDailyTop3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view: the slot's root is reached through
   * layoutRanking1.getRoot() and its children through the nested fields.
   */
  @NonNull
  public final ItemChartDailyTop3IdolBinding layoutRanking1;

  @NonNull
  public final ItemChartDailyTop3IdolBinding layoutRanking2;

  @NonNull
  public final ItemChartDailyTop3IdolBinding layoutRanking3;

  @NonNull
  public final LinearLayout layoutTop3;

  private ItemChartDailyTop3Binding(@NonNull LinearLayout rootView,
      @NonNull ItemChartDailyTop3IdolBinding layoutRanking1,
      @NonNull ItemChartDailyTop3IdolBinding layoutRanking2,
      @NonNull ItemChartDailyTop3IdolBinding layoutRanking3, @NonNull LinearLayout layoutTop3) {
    this.rootView = rootView;
    this.layoutRanking1 = layoutRanking1;
    this.layoutRanking2 = layoutRanking2;
    this.layoutRanking3 = layoutRanking3;
    this.layoutTop3 = layoutTop3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartDailyTop3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartDailyTop3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chart_daily_top3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartDailyTop3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.layoutRanking1;
      // Found as a plain View because only the nested bind needs its concrete type, and that bind
      // casts it to LinearLayout.
      View layoutRanking1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRanking1 == null) {
        break missingId;
      }
      // Bound before layoutRanking2 is looked up, so a missing child inside slot 1 is reported
      // even when slot 2 is also broken.
      ItemChartDailyTop3IdolBinding binding_layoutRanking1 = ItemChartDailyTop3IdolBinding.bind(layoutRanking1);

      id = R.id.layoutRanking2;
      View layoutRanking2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRanking2 == null) {
        break missingId;
      }
      ItemChartDailyTop3IdolBinding binding_layoutRanking2 = ItemChartDailyTop3IdolBinding.bind(layoutRanking2);

      id = R.id.layoutRanking3;
      View layoutRanking3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRanking3 == null) {
        break missingId;
      }
      ItemChartDailyTop3IdolBinding binding_layoutRanking3 = ItemChartDailyTop3IdolBinding.bind(layoutRanking3);

      // layoutTop3 is looked up last, so if all three slots bind but it is missing, the work done
      // for the slots is discarded and the error names layoutTop3.
      id = R.id.layoutTop3;
      LinearLayout layoutTop3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop3 == null) {
        break missingId;
      }

      return new ItemChartDailyTop3Binding((LinearLayout) rootView, binding_layoutRanking1,
          binding_layoutRanking2, binding_layoutRanking3, layoutTop3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
