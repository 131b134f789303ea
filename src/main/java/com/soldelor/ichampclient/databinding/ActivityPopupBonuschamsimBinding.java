/*
 * View binding for the activity_popup_bonuschamsim layout. It inflates the layout, looks up each
 * required child by id and keeps the results in final fields, so callers reach the views without
 * repeated lookups. Both inflate overloads end in bind, and bind either returns a fully populated
 * binding or throws, so a constructed instance never holds a null view. The progress_map child is
 * wrapped in its own WidgetProgressBinding, and callers reach its contents through that nested
 * binding.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.frag.ranking.ViewIdolProfileLayout;

public final class ActivityPopupBonuschamsimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bonusChamsim;

  @NonNull
  public final ListView bonusChamsimList;

  @NonNull
  public final LinearLayout bonusChamsimNoItem;

  @NonNull
  public final View lineList;

  /**
   * Holds the nested binding built from the progress_map view, not the view itself.
   */
  @NonNull
  public final WidgetProgressBinding progressMap;

  @NonNull
  public final ViewIdolProfileLayout viewIdolProfileLayout;

  private ActivityPopupBonuschamsimBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bonusChamsim, @NonNull ListView bonusChamsimList,
      @NonNull LinearLayout bonusChamsimNoItem, @NonNull View lineList,
      @NonNull WidgetProgressBinding progressMap,
      @NonNull ViewIdolProfileLayout viewIdolProfileLayout) {
    this.rootView = rootView;
    this.bonusChamsim = bonusChamsim;
    this.bonusChamsimList = bonusChamsimList;
    this.bonusChamsimNoItem = bonusChamsimNoItem;
    this.lineList = lineList;
    this.progressMap = progressMap;
    this.viewIdolProfileLayout = viewIdolProfileLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopupBonuschamsimBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopupBonuschamsimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs. Attaching is then done by hand with addView.
    View root = inflater.inflate(R.layout.activity_popup_bonuschamsim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopupBonuschamsimBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a lookup fails and the block is left, id still names
    // the view that was not found.
    int id;
    // Leaving this labeled block with break skips the return and drops to the error path below, so
    // all the missing-view cases share one exit.
    missingId: {
      id = R.id.bonus_chamsim;
      LinearLayout bonusChamsim = ViewBindings.findChildViewById(rootView, id);
      if (bonusChamsim == null) {
        break missingId;
      }

      id = R.id.bonus_chamsim_list;
      ListView bonusChamsimList = ViewBindings.findChildViewById(rootView, id);
      if (bonusChamsimList == null) {
        break missingId;
      }

      id = R.id.bonus_chamsim_no_item;
      LinearLayout bonusChamsimNoItem = ViewBindings.findChildViewById(rootView, id);
      if (bonusChamsimNoItem == null) {
        break missingId;
      }

      id = R.id.line_list;
      View lineList = ViewBindings.findChildViewById(rootView, id);
      if (lineList == null) {
        break missingId;
      }

      id = R.id.progress_map;
      View progressMap = ViewBindings.findChildViewById(rootView, id);
      if (progressMap == null) {
        break missingId;
      }
      // Builds the nested binding right away, so the outer binding exposes the progress widget's
      // typed contents.
      WidgetProgressBinding binding_progressMap = WidgetProgressBinding.bind(progressMap);

      id = R.id.view_idol_profile_layout;
      ViewIdolProfileLayout viewIdolProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewIdolProfileLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout, and the constructor stays
      // private so instances only come from this checked path.
      return new ActivityPopupBonuschamsimBinding((FrameLayout) rootView, bonusChamsim,
          bonusChamsimList, bonusChamsimNoItem, lineList, binding_progressMap,
          viewIdolProfileLayout);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
