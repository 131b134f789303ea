/*
 * Holds the seven child views of the item_awards_vote_item layout: three ImageViews, the layoutAns
 * LinearLayout and three TextViews, resolved once by bind. Both inflate overloads create the tree
 * and then defer to bind. bind looks the views up in field order and creates the binding only if
 * every one is present, so all public fields are non-null afterwards. The root is cast to
 * ConstraintLayout, so a layout with another root type fails in bind with a ClassCastException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * Binding for item_awards_vote_item: one vote of an awards group with its leading answer.
 */
public final class ItemAwardsVoteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCandidateThumbnail;

  @NonNull
  public final ImageView ivRanking;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * A container rather than a leaf view; bind requires only that it exists, not what it holds.
   */
  @NonNull
  public final LinearLayout layoutAns;

  @NonNull
  public final TextView tvSubText;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private ItemAwardsVoteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCandidateThumbnail, @NonNull ImageView ivRanking,
      @NonNull ImageView ivThumbnail, @NonNull LinearLayout layoutAns, @NonNull TextView tvSubText,
      @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCandidateThumbnail = ivCandidateThumbnail;
    this.ivRanking = ivRanking;
    this.ivThumbnail = ivThumbnail;
    this.layoutAns = layoutAns;
    this.tvSubText = tvSubText;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAwardsVoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root is inflated without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAwardsVoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If the inflater attached the view itself, it would return the parent rather than this
    // layout's root, and bind would search the wrong view; attaching is done by addView below
    // instead.
    View root = inflater.inflate(R.layout.item_awards_vote_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAwardsVoteItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out to the shared throw with id still set to that lookup's id, and
    // the lookups after it are never made. So only the first missing view is reported:
    // ivThumbnail, even if tvTitle is also missing.
    missingId: {
      id = R.id.ivCandidateThumbnail;
      ImageView ivCandidateThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivCandidateThumbnail == null) {
        break missingId;
      }

      id = R.id.ivRanking;
      ImageView ivRanking = ViewBindings.findChildViewById(rootView, id);
      if (ivRanking == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutAns;
      LinearLayout layoutAns = ViewBindings.findChildViewById(rootView, id);
      if (layoutAns == null) {
        break missingId;
      }

      id = R.id.tvSubText;
      TextView tvSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new ItemAwardsVoteItemBinding((ConstraintLayout) rootView, ivCandidateThumbnail,
          ivRanking, ivThumbnail, layoutAns, tvSubText, tvText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
