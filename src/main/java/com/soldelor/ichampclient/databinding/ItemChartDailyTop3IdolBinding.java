/*
 * Binds the item_chart_daily_top3_idol layout: a LinearLayout root with ivProfile, tvName,
 * tvPercent and tvRanking. Besides standalone inflation, its bind is called by
 * ItemChartDailyTop3Binding for each ranking slot, so any view passed in must have this layout's
 * structure. bind looks up the four children in order and throws naming the first missing id.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * Binding for item_chart_daily_top3_idol: one of the first three idols of the daily chart.
 */
public final class ItemChartDailyTop3IdolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvRanking;

  /**
   * Private, so the only way in is bind, after all four lookups succeed.
   */
  private ItemChartDailyTop3IdolBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProfile, @NonNull TextView tvName, @NonNull TextView tvPercent,
      @NonNull TextView tvRanking) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.tvName = tvName;
    this.tvPercent = tvPercent;
    this.tvRanking = tvRanking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartDailyTop3IdolBinding inflate(@NonNull LayoutInflater inflater) {
    // For standalone use; the slots inside the top-three layout are bound from views already found
    // there, not inflated here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartDailyTop3IdolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chart_daily_top3_idol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartDailyTop3IdolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Runs both here and for each ranking slot. When called for a slot, the message names this
    // layout's child id, such as tvPercent, not the slot's id.
    missingId: {
      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvRanking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      // The cast means a slot root that is not a LinearLayout fails here with ClassCastException.
      return new ItemChartDailyTop3IdolBinding((LinearLayout) rootView, ivProfile, tvName,
          tvPercent, tvRanking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
