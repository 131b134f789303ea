/*
 * Binds the views of a list-item layout with a LinearLayout root, including a nested layout that
 * is wrapped in its own ViewVoteDifferenceTooltipBinding. inflate loads the layout and passes the
 * root to bind, which checks six IDs in order; the tooltip's view is found as a plain View and
 * handed to that binding's bind before the remaining lookups. An instance is built only when every
 * lookup succeeds, and the first missing ID is reported by resource name in a
 * NullPointerException.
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

public final class ItemUnlimitedVoteDetailAnsOngoingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnsImage;

  @NonNull
  public final ImageView ivAnsRewardType;

  /**
   * Holds a binding object for the nested tooltip layout rather than a view, so callers reach the
   * tooltip's views through it.
   */
  @NonNull
  public final ViewVoteDifferenceTooltipBinding layoutTooltip;

  @NonNull
  public final TextView tvAnsRanking;

  @NonNull
  public final TextView tvAnsTitle;

  @NonNull
  public final GradientProgress viewGradientProgress;

  private ItemUnlimitedVoteDetailAnsOngoingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAnsImage, @NonNull ImageView ivAnsRewardType,
      @NonNull ViewVoteDifferenceTooltipBinding layoutTooltip, @NonNull TextView tvAnsRanking,
      @NonNull TextView tvAnsTitle, @NonNull GradientProgress viewGradientProgress) {
    this.rootView = rootView;
    this.ivAnsImage = ivAnsImage;
    this.ivAnsRewardType = ivAnsRewardType;
    this.layoutTooltip = layoutTooltip;
    this.tvAnsRanking = tvAnsRanking;
    this.tvAnsTitle = tvAnsTitle;
    this.viewGradientProgress = viewGradientProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnlimitedVoteDetailAnsOngoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnlimitedVoteDetailAnsOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_unlimited_vote_detail_ans_ongoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnlimitedVoteDetailAnsOngoingBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.layoutTooltip;
      // Looked up as a plain View because only its presence is checked here; the typed views
      // inside it are resolved by the nested bind call.
      View layoutTooltip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTooltip == null) {
        break missingId;
      }
      // Runs before tvAnsRanking, tvAnsTitle and viewGradientProgress are looked up, and anything
      // it throws is not caught here, so a problem inside the tooltip layout surfaces before a
      // missing later view would.
      ViewVoteDifferenceTooltipBinding binding_layoutTooltip = ViewVoteDifferenceTooltipBinding.bind(layoutTooltip);

      id = R.id.tvAnsRanking;
      TextView tvAnsRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvAnsRanking == null) {
        break missingId;
      }

      id = R.id.tvAnsTitle;
      TextView tvAnsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnsTitle == null) {
        break missingId;
      }

      id = R.id.viewGradientProgress;
      // GradientProgress is a custom view class; the lookup's generic result is cast to it on this
      // assignment.
      GradientProgress viewGradientProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewGradientProgress == null) {
        break missingId;
      }

      return new ItemUnlimitedVoteDetailAnsOngoingBinding((LinearLayout) rootView, ivAnsImage,
          ivAnsRewardType, binding_layoutTooltip, tvAnsRanking, tvAnsTitle, viewGradientProgress);
    }
    // Example: if the views up to layoutTooltip and tvAnsRanking are found but tvAnsTitle is not,
    // id equals R.id.tvAnsTitle here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
