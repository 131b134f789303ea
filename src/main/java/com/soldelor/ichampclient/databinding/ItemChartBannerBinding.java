/*
 * Wraps the chart banner item layout, whose only looked-up child is a ViewPager under a
 * ConstraintLayout root. inflate builds the tree and calls bind; bind throws when the ViewPager is
 * missing and otherwise returns the binding.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.soldelor.ichampclient.R;

public final class ItemChartBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager viewPagerChartBanner;

  private ItemChartBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager viewPagerChartBanner) {
    this.rootView = rootView;
    this.viewPagerChartBanner = viewPagerChartBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps bind working on the item root; the optional addView
    // attaches it afterwards.
    View root = inflater.inflate(R.layout.item_chart_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartBannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // This is the single lookup, so any missing-view error from this class names
      // view_pager_chart_banner.
      id = R.id.view_pager_chart_banner;
      ViewPager viewPagerChartBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerChartBanner == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemChartBannerBinding((ConstraintLayout) rootView, viewPagerChartBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
