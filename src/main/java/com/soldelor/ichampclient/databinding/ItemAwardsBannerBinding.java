/*
 * Binds a list row with a LinearLayout root holding a TabLayout and a ViewPager2. inflate and bind
 * together return a holder with both views resolved, or throw naming whichever is absent. No link
 * between the tabs and the pager pages is made here, so that wiring and any adapter belong to the
 * code that uses the binding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.soldelor.ichampclient.R;

/**
 * Binding for item_awards_banner: the rolling banner row of the awards list.
 */
public final class ItemAwardsBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayoutBanner;

  @NonNull
  public final ViewPager2 viewPagerBanner;

  private ItemAwardsBannerBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayoutBanner, @NonNull ViewPager2 viewPagerBanner) {
    this.rootView = rootView;
    this.tabLayoutBanner = tabLayoutBanner;
    this.viewPagerBanner = viewPagerBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAwardsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAwardsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. With attachToParent true the row is added
    // to parent by addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_awards_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAwardsBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // tabLayoutBanner is looked up before viewPagerBanner, so when neither exists the error
      // names tabLayoutBanner.
      id = R.id.tabLayoutBanner;
      TabLayout tabLayoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutBanner == null) {
        break missingId;
      }

      id = R.id.viewPagerBanner;
      ViewPager2 viewPagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBanner == null) {
        break missingId;
      }

      // Both lookups succeeded here. The cast to LinearLayout throws ClassCastException if the
      // root passed to bind has another class.
      return new ItemAwardsBannerBinding((LinearLayout) rootView, tabLayoutBanner, viewPagerBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
