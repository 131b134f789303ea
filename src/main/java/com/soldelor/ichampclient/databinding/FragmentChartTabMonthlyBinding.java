/*
 * Wraps the fragment_chart_tab_monthly layout in a typed holder for its list, a tooltip panel and
 * a close image. The inflate methods build the tree from the layout resource and hand the root to
 * bind. bind looks up the three views by id in a fixed order and keeps them in final fields. The
 * first view not found stops the lookup and ends in a NullPointerException that names that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * Binding for fragment_chart_tab_monthly: the monthly chart list with its info tooltip.
 */
public final class FragmentChartTabMonthlyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutInfoTooltip;

  @NonNull
  public final RecyclerView recyclerContent;

  /**
   * Private, so every instance comes from bind after all three lookups have succeeded.
   */
  private FragmentChartTabMonthlyBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutInfoTooltip, @NonNull RecyclerView recyclerContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutInfoTooltip = layoutInfoTooltip;
    this.recyclerContent = recyclerContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartTabMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartTabMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chart_tab_monthly, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it. The root is
    // added after inflation so that the returned view is this layout's root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartTabMonthlyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutInfoTooltip;
      LinearLayout layoutInfoTooltip = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoTooltip == null) {
        break missingId;
      }

      id = R.id.recyclerContent;
      RecyclerView recyclerContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContent == null) {
        break missingId;
      }

      // The cast expects the root to be a FrameLayout; any other root type makes it throw a
      // ClassCastException.
      return new FragmentChartTabMonthlyBinding((FrameLayout) rootView, ivClose, layoutInfoTooltip,
          recyclerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
