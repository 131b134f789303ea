/*
 * Gives typed access to the item_chart_champ_subtitle layout, whose LinearLayout root is itself
 * exposed as layoutTitle alongside one TextView. inflate builds the view and calls bind. bind
 * takes layoutTitle directly from the root and looks up only the TextView by id.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class ItemChartChampSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * layoutTitle refers to the same LinearLayout object that getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView tvSubTitle;

  private ItemChartChampSubtitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTitle, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartChampSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartChampSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chart_champ_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartChampSubtitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    missingId: {
      // The root is taken by a cast instead of a lookup, so this step cannot trigger the
      // missing-view path. A root that is not a LinearLayout throws ClassCastException here,
      // before any lookup runs.
      LinearLayout layoutTitle = (LinearLayout) rootView;

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new ItemChartChampSubtitleBinding((LinearLayout) rootView, layoutTitle, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
