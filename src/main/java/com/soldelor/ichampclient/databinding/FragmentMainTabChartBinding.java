/*
 * Binds fragment_main_tab_chart, a FrameLayout root holding title images, tabs, a pager, a main
 * LinearLayout and a nested section. The inflate methods build the tree and pass the root to bind,
 * which looks up each view by id. The nested section is itself bound through
 * ItemChartCommonRankBinding, so its inner views are reached as fields of layoutBias. The first
 * missing view, checked in the order shown in bind, ends in a NullPointerException naming its id.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.soldelor.ichampclient.R;

/**
 * Binding for fragment_main_tab_chart: the chart tab with its title bar, tabs, pages and bias row.
 */
public final class FragmentMainTabChartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivChartTitleInfo;

  @NonNull
  public final ImageView ivQuiz;

  @NonNull
  public final ImageView ivShop;

  /**
   * A nested binding instead of a View. The section under the layoutBias id is wrapped by
   * ItemChartCommonRankBinding, and its root view is reached through that binding's getRoot.
   */
  @NonNull
  public final ItemChartCommonRankBinding layoutBias;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TabLayout tabChart;

  @NonNull
  public final ViewPager2 viewPagerChart;

  private FragmentMainTabChartBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivChartTitleInfo, @NonNull ImageView ivQuiz, @NonNull ImageView ivShop,
      @NonNull ItemChartCommonRankBinding layoutBias, @NonNull LinearLayout layoutMain,
      @NonNull TabLayout tabChart, @NonNull ViewPager2 viewPagerChart) {
    this.rootView = rootView;
    this.ivChartTitleInfo = ivChartTitleInfo;
    this.ivQuiz = ivQuiz;
    this.ivShop = ivShop;
    this.layoutBias = layoutBias;
    this.layoutMain = layoutMain;
    this.tabChart = tabChart;
    this.viewPagerChart = viewPagerChart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTabChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTabChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the inflater returns this layout's root. The parent, if any,
    // only supplies layout params, and addView attaches the root afterwards when asked.
    View root = inflater.inflate(R.layout.fragment_main_tab_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTabChartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivChartTitleInfo;
      ImageView ivChartTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivChartTitleInfo == null) {
        break missingId;
      }

      id = R.id.ivQuiz;
      ImageView ivQuiz = ViewBindings.findChildViewById(rootView, id);
      if (ivQuiz == null) {
        break missingId;
      }

      id = R.id.ivShop;
      ImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.layoutBias;
      // Looked up as a plain View because only the nested binding below needs its type.
      View layoutBias = ViewBindings.findChildViewById(rootView, id);
      if (layoutBias == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Any exception the nested bind throws for its own
      // missing views therefore surfaces first, ahead of a missing layoutMain, tabChart or
      // viewPagerChart.
      ItemChartCommonRankBinding binding_layoutBias = ItemChartCommonRankBinding.bind(layoutBias);

      id = R.id.layoutMain;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.tabChart;
      TabLayout tabChart = ViewBindings.findChildViewById(rootView, id);
      if (tabChart == null) {
        break missingId;
      }

      id = R.id.viewPagerChart;
      ViewPager2 viewPagerChart = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerChart == null) {
        break missingId;
      }

      return new FragmentMainTabChartBinding((FrameLayout) rootView, ivChartTitleInfo, ivQuiz,
          ivShop, binding_layoutBias, layoutMain, tabChart, viewPagerChart);
    }
    // id still holds the last id set before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
