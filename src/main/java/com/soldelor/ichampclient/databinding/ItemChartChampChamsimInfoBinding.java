/*
 * Gives typed access to the eleven child views of the item_chart_champ_chamsim_info layout, whose
 * root is a LinearLayout, so callers use final fields instead of searching by id. inflate builds
 * the view tree and hands it to bind. bind looks up each child in a fixed order. It either builds
 * the binding from all of them or throws, naming the first one it cannot find. The private
 * constructor is reached only from bind, so every field comes from a lookup that succeeded.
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

public final class ItemChartChampChamsimInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chamsimIcon;

  @NonNull
  public final LinearLayout layoutBonusChamsim;

  @NonNull
  public final LinearLayout layoutChamsim;

  @NonNull
  public final LinearLayout layoutChamsimInfo;

  @NonNull
  public final TextView tvBonusChamsim;

  @NonNull
  public final TextView tvChamsim;

  @NonNull
  public final TextView tvChamsimInfo;

  @NonNull
  public final TextView tvChamsimTitle;

  @NonNull
  public final TextView tvTotalChamsim;

  /**
   * viewBonusChamsim and viewChamsim are typed only as View, so callers get the base View methods
   * unless they cast.
   */
  @NonNull
  public final View viewBonusChamsim;

  @NonNull
  public final View viewChamsim;

  private ItemChartChampChamsimInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chamsimIcon, @NonNull LinearLayout layoutBonusChamsim,
      @NonNull LinearLayout layoutChamsim, @NonNull LinearLayout layoutChamsimInfo,
      @NonNull TextView tvBonusChamsim, @NonNull TextView tvChamsim, @NonNull TextView tvChamsimInfo,
      @NonNull TextView tvChamsimTitle, @NonNull TextView tvTotalChamsim,
      @NonNull View viewBonusChamsim, @NonNull View viewChamsim) {
    this.rootView = rootView;
    this.chamsimIcon = chamsimIcon;
    this.layoutBonusChamsim = layoutBonusChamsim;
    this.layoutChamsim = layoutChamsim;
    this.layoutChamsimInfo = layoutChamsimInfo;
    this.tvBonusChamsim = tvBonusChamsim;
    this.tvChamsim = tvChamsim;
    this.tvChamsimInfo = tvChamsimInfo;
    this.tvChamsimTitle = tvChamsimTitle;
    this.tvTotalChamsim = tvTotalChamsim;
    this.viewBonusChamsim = viewBonusChamsim;
    this.viewChamsim = viewChamsim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartChampChamsimInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the root element are not applied. Use the
    // three-argument overload when the view will sit inside a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartChampChamsimInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true. This lets addView below do
    // the attaching, so the view is added at most once. attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_chart_champ_chamsim_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartChampChamsimInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    // The lookups run in declaration order, from chamsim_icon to view_chamsim. If, for example,
    // tv_chamsim and view_chamsim are both absent, the break happens at tv_chamsim with id still
    // set to it. The reported name is therefore tv_chamsim, and later views are not checked.
    missingId: {
      id = R.id.chamsim_icon;
      ImageView chamsimIcon = ViewBindings.findChildViewById(rootView, id);
      if (chamsimIcon == null) {
        break missingId;
      }

      id = R.id.layout_bonus_chamsim;
      LinearLayout layoutBonusChamsim = ViewBindings.findChildViewById(rootView, id);
      if (layoutBonusChamsim == null) {
        break missingId;
      }

      id = R.id.layout_chamsim;
      LinearLayout layoutChamsim = ViewBindings.findChildViewById(rootView, id);
      if (layoutChamsim == null) {
        break missingId;
      }

      id = R.id.layout_chamsim_info;
      LinearLayout layoutChamsimInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutChamsimInfo == null) {
        break missingId;
      }

      id = R.id.tv_bonus_chamsim;
      TextView tvBonusChamsim = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusChamsim == null) {
        break missingId;
      }

      id = R.id.tv_chamsim;
      TextView tvChamsim = ViewBindings.findChildViewById(rootView, id);
      if (tvChamsim == null) {
        break missingId;
      }

      id = R.id.tv_chamsim_info;
      TextView tvChamsimInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvChamsimInfo == null) {
        break missingId;
      }

      id = R.id.tv_chamsim_title;
      TextView tvChamsimTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChamsimTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_chamsim;
      TextView tvTotalChamsim = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalChamsim == null) {
        break missingId;
      }

      id = R.id.view_bonus_chamsim;
      View viewBonusChamsim = ViewBindings.findChildViewById(rootView, id);
      if (viewBonusChamsim == null) {
        break missingId;
      }

      id = R.id.view_chamsim;
      View viewChamsim = ViewBindings.findChildViewById(rootView, id);
      if (viewChamsim == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eleven lookups succeed. A root of another
      // type therefore passes every lookup and then fails here with ClassCastException, not with
      // the missing-view error.
      return new ItemChartChampChamsimInfoBinding((LinearLayout) rootView, chamsimIcon,
          layoutBonusChamsim, layoutChamsim, layoutChamsimInfo, tvBonusChamsim, tvChamsim,
          tvChamsimInfo, tvChamsimTitle, tvTotalChamsim, viewBonusChamsim, viewChamsim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
