/*
 * Wraps the item_vote_group layout, giving final fields for its six named child views under a
 * LinearLayout root. Either inflate overload creates the tree and passes it to bind. bind checks
 * each child in a fixed order and either builds the binding or throws, naming the first absent
 * view.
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

public final class ItemVoteGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNew;

  /**
   * Like every public view field here, this is final and filled only after bind found the view, so
   * none is null on a built instance.
   */
  @NonNull
  public final LinearLayout llContentVote;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind alone calls it, and its four TextView parameters must be passed in exactly this
   * order, since swapped arguments would still compile.
   */
  private ItemVoteGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNew,
      @NonNull LinearLayout llContentVote, @NonNull TextView tvCommentCount,
      @NonNull TextView tvDate, @NonNull TextView tvState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNew = ivNew;
    this.llContentVote = llContentVote;
    this.tvCommentCount = tvCommentCount;
    this.tvDate = tvDate;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent sets layout params only; attaching follows when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vote_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoteGroupBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    // If tv_date is missing, the first three lookups succeed, id holds R.id.tv_date, and tv_state
    // and tv_title are never searched.
    missingId: {
      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ll_content_vote;
      LinearLayout llContentVote = ViewBindings.findChildViewById(rootView, id);
      if (llContentVote == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemVoteGroupBinding((LinearLayout) rootView, ivNew, llContentVote, tvCommentCount,
          tvDate, tvState, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
