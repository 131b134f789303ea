/*
 * Wraps the item_chart_common_banner layout: a FrameLayout root holding one ViewPager. Inflating
 * hands the tree to bind, which requires viewPagerBanner and throws naming its id if it is absent.
 * As a result, the viewPagerBanner field is never null.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.soldelor.ichampclient.R;

/**
 * Binding for item_chart_common_banner: the spinning banner row of the chart lists.
 */
public final class ItemChartCommonBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind only finds the pager and sets nothing on it.
   */
  @NonNull
  public final ViewPager viewPagerBanner;

  private ItemChartCommonBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager viewPagerBanner) {
    this.rootView = rootView;
    this.viewPagerBanner = viewPagerBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartCommonBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartCommonBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's FrameLayout root, not the
    // parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_chart_common_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartCommonBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single required view the block has one exit: the break leads straight to the throw
    // with viewPagerBanner's id.
    missingId: {
      id = R.id.viewPagerBanner;
      ViewPager viewPagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBanner == null) {
        break missingId;
      }

      return new ItemChartCommonBannerBinding((FrameLayout) rootView, viewPagerBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
