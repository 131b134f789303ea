/*
 * Binds a CardView-rooted answer layout, with an image, a percent container, two percent text
 * views and two title text views, to typed fields. inflate creates the tree from the layout
 * resource and delegates to bind, which walks the six child ids in a fixed order and builds the
 * holder only when all are present. The fields are final and set once in the private constructor,
 * so a holder always points at the views of one tree.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class ItemVoteDetailAnsTerminateBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot returns the card itself and bind needs a CardView root.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivAnsImage;

  @NonNull
  public final LinearLayout layoutAnsPercent;

  @NonNull
  public final TextView tvAnsPercent;

  @NonNull
  public final TextView tvAnsPercentRight;

  @NonNull
  public final TextView tvAnsSubTitle;

  @NonNull
  public final TextView tvAnsTitle;

  private ItemVoteDetailAnsTerminateBinding(@NonNull CardView rootView,
      @NonNull ImageView ivAnsImage, @NonNull LinearLayout layoutAnsPercent,
      @NonNull TextView tvAnsPercent, @NonNull TextView tvAnsPercentRight,
      @NonNull TextView tvAnsSubTitle, @NonNull TextView tvAnsTitle) {
    this.rootView = rootView;
    this.ivAnsImage = ivAnsImage;
    this.layoutAnsPercent = layoutAnsPercent;
    this.tvAnsPercent = tvAnsPercent;
    this.tvAnsPercentRight = tvAnsPercentRight;
    this.tvAnsSubTitle = tvAnsSubTitle;
    this.tvAnsTitle = tvAnsTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteDetailAnsTerminateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without parent or attaching; the caller places getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteDetailAnsTerminateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vote_detail_ans_terminate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoteDetailAnsTerminateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.ivAnsImage;
      ImageView ivAnsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAnsImage == null) {
        break missingId;
      }

      id = R.id.layoutAnsPercent;
      LinearLayout layoutAnsPercent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnsPercent == null) {
        break missingId;
      }

      // Resolved after layoutAnsPercent, so a layout lacking both reports layoutAnsPercent.
      id = R.id.tvAnsPercent;
      TextView tvAnsPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnsPercent == null) {
        break missingId;
      }

      id = R.id.tvAnsPercentRight;
      TextView tvAnsPercentRight = ViewBindings.findChildViewById(rootView, id);
      if (tvAnsPercentRight == null) {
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

      // A root that is not a CardView throws ClassCastException at this cast.
      return new ItemVoteDetailAnsTerminateBinding((CardView) rootView, ivAnsImage, layoutAnsPercent,
          tvAnsPercent, tvAnsPercentRight, tvAnsSubTitle, tvAnsTitle);
    }
    // Only reached through a break, with id naming the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
