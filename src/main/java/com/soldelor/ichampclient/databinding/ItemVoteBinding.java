/*
 * Wraps the item_vote layout, holding final references to its seven named child views under a
 * FrameLayout root. The inflate overloads build the tree and hand it to bind. bind looks up each
 * child in a fixed order and returns the binding only if all are present; otherwise it throws with
 * the first missing view's name.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.widget.HorizontalRateLayout;

public final class ItemVoteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * As with every public view field, this is final and set only after bind found the view, so it
   * is never null on a built instance.
   */
  @NonNull
  public final FrameLayout flVote;

  @NonNull
  public final HorizontalRateLayout hrGroup;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVote;

  @NonNull
  public final TextView tvJoinCnt;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVote;

  /**
   * Private constructor called only from bind; two ImageView and three TextView parameters sit
   * side by side, so their order must match the call exactly.
   */
  private ItemVoteBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flVote,
      @NonNull HorizontalRateLayout hrGroup, @NonNull ImageView ivPlay, @NonNull ImageView ivVote,
      @NonNull TextView tvJoinCnt, @NonNull TextView tvTitle, @NonNull TextView tvVote) {
    this.rootView = rootView;
    this.flVote = flVote;
    this.hrGroup = hrGroup;
    this.ivPlay = ivPlay;
    this.ivVote = ivVote;
    this.tvJoinCnt = tvJoinCnt;
    this.tvTitle = tvTitle;
    this.tvVote = tvVote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only to build layout params; the root is added below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoteBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    // If hr_group is absent, only fl_vote has been found, id keeps R.id.hr_group, and the
    // remaining five lookups are skipped.
    missingId: {
      id = R.id.fl_vote;
      FrameLayout flVote = ViewBindings.findChildViewById(rootView, id);
      if (flVote == null) {
        break missingId;
      }

      id = R.id.hr_group;
      HorizontalRateLayout hrGroup = ViewBindings.findChildViewById(rootView, id);
      if (hrGroup == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_vote;
      ImageView ivVote = ViewBindings.findChildViewById(rootView, id);
      if (ivVote == null) {
        break missingId;
      }

      id = R.id.tv_join_cnt;
      TextView tvJoinCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinCnt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vote;
      TextView tvVote = ViewBindings.findChildViewById(rootView, id);
      if (tvVote == null) {
        break missingId;
      }

      // The cast demands a FrameLayout root; any other root type throws ClassCastException here.
      return new ItemVoteBinding((FrameLayout) rootView, flVote, hrGroup, ivPlay, ivVote, tvJoinCnt,
          tvTitle, tvVote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
