/*
 * Binds the item_chart_champ_video layout, whose root is the app's HorizontalRateLayout, to its
 * two ImageViews, ivVod and ivVodPlay. Callers get an instance either by inflating the layout or
 * by passing an existing view to bind. Either way, bind checks both IDs before building the
 * object.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.widget.HorizontalRateLayout;

public final class ItemChartChampVideoBinding implements ViewBinding {
  @NonNull
  private final HorizontalRateLayout rootView;

  @NonNull
  public final ImageView ivVod;

  @NonNull
  public final ImageView ivVodPlay;

  private ItemChartChampVideoBinding(@NonNull HorizontalRateLayout rootView,
      @NonNull ImageView ivVod, @NonNull ImageView ivVodPlay) {
    this.rootView = rootView;
    this.ivVod = ivVod;
    this.ivVodPlay = ivVodPlay;
  }

  @Override
  @NonNull
  public HorizontalRateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartChampVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartChampVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chart_champ_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartChampVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_vod;
      ImageView ivVod = ViewBindings.findChildViewById(rootView, id);
      if (ivVod == null) {
        break missingId;
      }

      // Lookups run in field order, so if both views are missing the message names iv_vod, the
      // first one checked.
      id = R.id.iv_vod_play;
      ImageView ivVodPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVodPlay == null) {
        break missingId;
      }

      return new ItemChartChampVideoBinding((HorizontalRateLayout) rootView, ivVod, ivVodPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
