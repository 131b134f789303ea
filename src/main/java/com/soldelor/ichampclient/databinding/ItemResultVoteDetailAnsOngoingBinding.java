/*
 * Binds a LinearLayout-rooted row layout to typed references for two images, a title container, a
 * nested tooltip binding, three text views and a GradientProgress. Either inflate overload builds
 * the view tree and hands it to bind, which looks up every child by id once and returns an
 * immutable holder. Callers then read the public final fields instead of searching the tree again,
 * and a layout lacking any listed child makes bind throw rather than return a partial holder.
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
import com.soldelor.ichampclient.widget2.GradientProgress;

public final class ItemResultVoteDetailAnsOngoingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnsImage;

  @NonNull
  public final ImageView ivAnsRewardType;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * Holds a separate binding object for the included tooltip layout rather than a plain View, so
   * its children are reached through this field.
   */
  @NonNull
  public final ViewVoteDifferenceTooltipBinding layoutTooltip;

  @NonNull
  public final TextView tvAnsRanking;

  @NonNull
  public final TextView tvAnsSubTitle;

  @NonNull
  public final TextView tvAnsTitle;

  @NonNull
  public final GradientProgress viewGradientProgress;

  private ItemResultVoteDetailAnsOngoingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAnsImage, @NonNull ImageView ivAnsRewardType,
      @NonNull LinearLayout layoutTitle, @NonNull ViewVoteDifferenceTooltipBinding layoutTooltip,
      @NonNull TextView tvAnsRanking, @NonNull TextView tvAnsSubTitle,
      @NonNull TextView tvAnsTitle, @NonNull GradientProgress viewGradientProgress) {
    this.rootView = rootView;
    this.ivAnsImage = ivAnsImage;
    this.ivAnsRewardType = ivAnsRewardType;
    this.layoutTitle = layoutTitle;
    this.layoutTooltip = layoutTooltip;
    this.tvAnsRanking = tvAnsRanking;
    this.tvAnsSubTitle = tvAnsSubTitle;
    this.tvAnsTitle = tvAnsTitle;
    this.viewGradientProgress = viewGradientProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultVoteDetailAnsOngoingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultVoteDetailAnsOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent while leaving the attach to the step below; when attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_result_vote_detail_ans_ongoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultVoteDetailAnsOngoingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the absent view; for
    // example, if only tvAnsRanking is missing, the first four lookups succeed, id is
    // R.id.tvAnsRanking at the break, and the exception names it.
    missingId: {
      id = R.id.ivAnsImage;
      ImageView ivAnsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAnsImage == null) {
        break missingId;
      }

      id = R.id.ivAnsRewardType;
      ImageView ivAnsRewardType = ViewBindings.findChildViewById(rootView, id);
      if (ivAnsRewardType == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutTooltip;
      View layoutTooltip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTooltip == null) {
        break missingId;
      }
      // The tooltip child is wrapped here, between lookups, so any exception from the nested bind
      // surfaces before the later views are checked.
      ViewVoteDifferenceTooltipBinding binding_layoutTooltip = ViewVoteDifferenceTooltipBinding.bind(layoutTooltip);

      id = R.id.tvAnsRanking;
      TextView tvAnsRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvAnsRanking == null) {
        break missingId;
      }

      id = R.id.tvAnsSubTitle;
      TextView tvAnsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnsSubTitle == null) {
        break missingId;
      }

      id = R.id.tvAnsTitle;
      TextView tvAnsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnsTitle == null) {
        break missingId;
      }

      id = R.id.viewGradientProgress;
      GradientProgress viewGradientProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewGradientProgress == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemResultVoteDetailAnsOngoingBinding((LinearLayout) rootView, ivAnsImage,
          ivAnsRewardType, layoutTitle, binding_layoutTooltip, tvAnsRanking, tvAnsSubTitle,
          tvAnsTitle, viewGradientProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
