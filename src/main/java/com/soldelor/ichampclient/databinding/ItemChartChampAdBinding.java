/*
 * Binds the chart ad item layout: two TextViews, one for the ad place and one for the term, under
 * a LinearLayout root. inflate passes the new tree to bind, and bind returns a binding only when
 * both text views are found by id.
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

public final class ItemChartChampAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdPlace;

  @NonNull
  public final TextView tvAdTerm;

  private ItemChartChampAdBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAdPlace,
      @NonNull TextView tvAdTerm) {
    this.rootView = rootView;
    this.tvAdPlace = tvAdPlace;
    this.tvAdTerm = tvAdTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartChampAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartChampAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without receiving the view; addView below attaches it
    // only on request.
    View root = inflater.inflate(R.layout.item_chart_champ_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartChampAdBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_ad_place;
      TextView tvAdPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvAdPlace == null) {
        break missingId;
      }

      // Both children are TextViews, so each field is tied to its view by id alone; the type check
      // cannot tell them apart.
      id = R.id.tv_ad_term;
      TextView tvAdTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTerm == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemChartChampAdBinding((LinearLayout) rootView, tvAdPlace, tvAdTerm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
