/*
 * Binds the item_vote_list_item layout to public final fields. The layout is a LinearLayout root
 * with one image view and three text views. Both inflate overloads end in bind, and bind can also
 * take a root inflated elsewhere. It builds an instance only after all four children are found,
 * and otherwise throws an exception naming the first missing id.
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

public final class ItemVoteListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVoteMainImage;

  @NonNull
  public final TextView tvVoteCommentCount;

  @NonNull
  public final TextView tvVotePeriod;

  @NonNull
  public final TextView tvVoteTitle;

  /**
   * Private, so instances come only from bind, which supplies each argument only after it passed a
   * null check.
   */
  private ItemVoteListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVoteMainImage,
      @NonNull TextView tvVoteCommentCount, @NonNull TextView tvVotePeriod,
      @NonNull TextView tvVoteTitle) {
    this.rootView = rootView;
    this.ivVoteMainImage = ivVoteMainImage;
    this.tvVoteCommentCount = tvVoteCommentCount;
    this.tvVotePeriod = tvVotePeriod;
    this.tvVoteTitle = tvVoteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the inflater's third argument stays false. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vote_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoteListItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order. With tvVotePeriod and tvVoteTitle both missing, id still
      // holds R.id.tvVotePeriod at the break, so that one is reported.
      id = R.id.ivVoteMainImage;
      ImageView ivVoteMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteMainImage == null) {
        break missingId;
      }

      id = R.id.tvVoteCommentCount;
      TextView tvVoteCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteCommentCount == null) {
        break missingId;
      }

      id = R.id.tvVotePeriod;
      TextView tvVotePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvVotePeriod == null) {
        break missingId;
      }

      id = R.id.tvVoteTitle;
      TextView tvVoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTitle == null) {
        break missingId;
      }

      // Casting the root fails with a ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new ItemVoteListItemBinding((LinearLayout) rootView, ivVoteMainImage,
          tvVoteCommentCount, tvVotePeriod, tvVoteTitle);
    }
    // Only reached after a break. The resource name of the id that failed is put into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
