/*
 * Binds fragment_popup_banner, a ConstraintLayout holding a ViewPager, a TabLayout and a nested
 * bottom bar. bind looks the views up by id and wraps the bottom bar in ViewPopupBottomBinding, so
 * its inner views are reached through layoutBottom. The holder is returned only when all three
 * views were found; otherwise the first missing id ends in a NullPointerException.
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

import com.google.android.material.tabs.TabLayout;
import com.soldelor.ichampclient.R;

/**
 * Binding for fragment_popup_banner: the banner popup pager with its bottom bar.
 */
public final class FragmentPopupBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPopupBottomBinding layoutBottom;

  @NonNull
  public final TabLayout tabBp;

  /**
   * An androidx.viewpager ViewPager, so it takes a PagerAdapter rather than a RecyclerView
   * adapter.
   */
  @NonNull
  public final ViewPager viewpagerBpImage;

  private FragmentPopupBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPopupBottomBinding layoutBottom, @NonNull TabLayout tabBp,
      @NonNull ViewPager viewpagerBpImage) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.tabBp = tabBp;
    this.viewpagerBpImage = viewpagerBpImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopupBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopupBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root. addView then attaches it when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_popup_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.layoutBottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // The nested bind runs before the tab and pager lookups, so its own missing views are
      // reported first.
      ViewPopupBottomBinding binding_layoutBottom = ViewPopupBottomBinding.bind(layoutBottom);

      id = R.id.tabBp;
      TabLayout tabBp = ViewBindings.findChildViewById(rootView, id);
      if (tabBp == null) {
        break missingId;
      }

      id = R.id.viewpagerBpImage;
      ViewPager viewpagerBpImage = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerBpImage == null) {
        break missingId;
      }

      return new FragmentPopupBannerBinding((ConstraintLayout) rootView, binding_layoutBottom,
          tabBp, viewpagerBpImage);
    }
    // Reached only through a break, with id holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
