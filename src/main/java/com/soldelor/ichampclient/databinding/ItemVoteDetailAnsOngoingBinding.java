/*
 * Binds a LinearLayout-rooted answer row to two images, a reward-type container and two text
 * views. inflate creates the tree and calls bind, which resolves each child in turn and either
 * returns a fully populated holder or throws with the name of the first child it could not find.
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

public final class ItemVoteDetailAnsOngoingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnsImage;

  @NonNull
  public final ImageView ivAnsRewardType;

  /**
   * A LinearLayout found by id, separate from the root LinearLayout held in rootView.
   */
  @NonNull
  public final LinearLayout layoutAnsRewardType;

  @NonNull
  public final TextView tvAnsSubTitle;

  @NonNull
  public final TextView tvAnsTitle;

  private ItemVoteDetailAnsOngoingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAnsImage, @NonNull ImageView ivAnsRewardType,
      @NonNull LinearLayout layoutAnsRewardType, @NonNull TextView tvAnsSubTitle,
      @NonNull TextView tvAnsTitle) {
    this.rootView = rootView;
    this.ivAnsImage = ivAnsImage;
    this.ivAnsRewardType = ivAnsRewardType;
    this.layoutAnsRewardType = layoutAnsRewardType;
    this.tvAnsSubTitle = tvAnsSubTitle;
    this.tvAnsTitle = tvAnsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteDetailAnsOngoingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller adds getRoot to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteDetailAnsOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout params here; with attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_vote_detail_ans_ongoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoteDetailAnsOngoingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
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

      // Looked up only after both images are found; a layout missing both this container and
      // ivAnsRewardType reports ivAnsRewardType, which breaks first.
      id = R.id.layoutAnsRewardType;
      LinearLayout layoutAnsRewardType = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnsRewardType == null) {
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

      // The cast requires a LinearLayout root; other root types throw ClassCastException.
      return new ItemVoteDetailAnsOngoingBinding((LinearLayout) rootView, ivAnsImage,
          ivAnsRewardType, layoutAnsRewardType, tvAnsSubTitle, tvAnsTitle);
    }
    // id still holds the last attempted lookup, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
