/*
 * Binds the views of the item_vote_list_group layout to final fields so callers reach them without
 * further lookups. The root is a LinearLayout holding two image views and seven text views.
 * Callers either inflate the layout through one of the two inflate methods, which both end in
 * bind, or pass a root inflated elsewhere straight to bind. bind resolves every child before the
 * constructor runs, so an instance exists only when all nine views were found. If one is missing,
 * bind raises an exception naming that view's id.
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

public final class ItemVoteListGroupBinding implements ViewBinding {
  /**
   * Holds the layout's root, typed as LinearLayout because bind casts the root to that type, and
   * returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVoteMainImage;

  @NonNull
  public final ImageView ivVoteNew;

  @NonNull
  public final TextView tvVoteCommentCount;

  @NonNull
  public final TextView tvVoteDDay;

  @NonNull
  public final TextView tvVoteGroupTitle;

  @NonNull
  public final TextView tvVoteOngoing;

  @NonNull
  public final TextView tvVotePeriod;

  @NonNull
  public final TextView tvVoteTerminate;

  @NonNull
  public final TextView tvVoteTitle;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * for null.
   */
  private ItemVoteListGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVoteMainImage,
      @NonNull ImageView ivVoteNew, @NonNull TextView tvVoteCommentCount,
      @NonNull TextView tvVoteDDay, @NonNull TextView tvVoteGroupTitle,
      @NonNull TextView tvVoteOngoing, @NonNull TextView tvVotePeriod,
      @NonNull TextView tvVoteTerminate, @NonNull TextView tvVoteTitle) {
    this.rootView = rootView;
    this.ivVoteMainImage = ivVoteMainImage;
    this.ivVoteNew = ivVoteNew;
    this.tvVoteCommentCount = tvVoteCommentCount;
    this.tvVoteDDay = tvVoteDDay;
    this.tvVoteGroupTitle = tvVoteGroupTitle;
    this.tvVoteOngoing = tvVoteOngoing;
    this.tvVotePeriod = tvVotePeriod;
    this.tvVoteTerminate = tvVoteTerminate;
    this.tvVoteTitle = tvVoteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout params.
    // The explicit addView below does the attaching, and the view is bound either way.
    View root = inflater.inflate(R.layout.item_vote_list_group, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoteListGroupBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Children are checked in this fixed order, and the first absent one decides the message.
      // For example, if ivVoteNew and tvVoteTitle are both absent, id still holds R.id.ivVoteNew
      // at the break, so only that id is reported.
      id = R.id.ivVoteMainImage;
      // The found view's type is inferred from the local variable. A child with this id but of
      // another type fails with a ClassCastException, not with the missing-view error.
      ImageView ivVoteMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteMainImage == null) {
        break missingId;
      }

      id = R.id.ivVoteNew;
      ImageView ivVoteNew = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteNew == null) {
        break missingId;
      }

      id = R.id.tvVoteCommentCount;
      TextView tvVoteCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteCommentCount == null) {
        break missingId;
      }

      id = R.id.tvVoteDDay;
      TextView tvVoteDDay = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteDDay == null) {
        break missingId;
      }

      id = R.id.tvVoteGroupTitle;
      TextView tvVoteGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteGroupTitle == null) {
        break missingId;
      }

      id = R.id.tvVoteOngoing;
      TextView tvVoteOngoing = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteOngoing == null) {
        break missingId;
      }

      id = R.id.tvVotePeriod;
      TextView tvVotePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvVotePeriod == null) {
        break missingId;
      }

      id = R.id.tvVoteTerminate;
      TextView tvVoteTerminate = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTerminate == null) {
        break missingId;
      }

      id = R.id.tvVoteTitle;
      TextView tvVoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws a
      // ClassCastException here, after all nine children were found.
      return new ItemVoteListGroupBinding((LinearLayout) rootView, ivVoteMainImage, ivVoteNew,
          tvVoteCommentCount, tvVoteDDay, tvVoteGroupTitle, tvVoteOngoing, tvVotePeriod,
          tvVoteTerminate, tvVoteTitle);
    }
    // Reached only through a break. getResourceName turns the integer kept in id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
