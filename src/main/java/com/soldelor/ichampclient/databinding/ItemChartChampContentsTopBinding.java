/*
 * Gives typed access to the views of the item_chart_champ_contents_top layout: a RelativeLayout
 * root with two LinearLayouts and five TextViews. Three of the TextViews are fields named for
 * first, second and third medals. The inflate overloads inflate the layout and delegate to bind.
 * bind searches for each child by id in a fixed order and builds the binding only when all seven
 * are present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * absent view.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class ItemChartChampContentsTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutAchieve;

  @NonNull
  public final LinearLayout layoutMedal;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFirstMedal;

  @NonNull
  public final TextView tvSecondMedal;

  @NonNull
  public final TextView tvThirdMedal;

  @NonNull
  public final TextView tvTitle;

  private ItemChartChampContentsTopBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutAchieve, @NonNull LinearLayout layoutMedal,
      @NonNull TextView tvCount, @NonNull TextView tvFirstMedal, @NonNull TextView tvSecondMedal,
      @NonNull TextView tvThirdMedal, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutAchieve = layoutAchieve;
    this.layoutMedal = layoutMedal;
    this.tvCount = tvCount;
    this.tvFirstMedal = tvFirstMedal;
    this.tvSecondMedal = tvSecondMedal;
    this.tvThirdMedal = tvThirdMedal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartChampContentsTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout parameters on the root element are not applied, and
    // the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartChampContentsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the attach step explicit. A true
    // attachToParent with a null parent throws at addView, before bind runs.
    View root = inflater.inflate(R.layout.item_chart_champ_contents_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartChampContentsTopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id whose lookup
    // returned null. getResourceName turns that id into a readable name for the exception. Success
    // leaves the block only through the return.
    missingId: {
      id = R.id.layout_achieve;
      LinearLayout layoutAchieve = ViewBindings.findChildViewById(rootView, id);
      if (layoutAchieve == null) {
        break missingId;
      }

      id = R.id.layout_medal;
      LinearLayout layoutMedal = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedal == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_first_medal;
      TextView tvFirstMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstMedal == null) {
        break missingId;
      }

      id = R.id.tv_second_medal;
      TextView tvSecondMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondMedal == null) {
        break missingId;
      }

      id = R.id.tv_third_medal;
      TextView tvThirdMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdMedal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a RelativeLayout. Any other root
      // type throws ClassCastException here, after all seven children have been found.
      return new ItemChartChampContentsTopBinding((RelativeLayout) rootView, layoutAchieve,
          layoutMedal, tvCount, tvFirstMedal, tvSecondMedal, tvThirdMedal, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
