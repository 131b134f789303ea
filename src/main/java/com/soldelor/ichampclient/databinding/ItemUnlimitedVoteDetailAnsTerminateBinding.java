/*
 * Holds typed references to the views of the item_unlimited_vote_detail_ans_terminate layout,
 * whose root is a LinearLayout. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated root to bind. Both routes end in bind, which looks up six
 * child views by ID and hands them to the private constructor. A view that cannot be found stops
 * the lookup, and bind then throws an exception that names the missing resource.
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

public final class ItemUnlimitedVoteDetailAnsTerminateBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the view it receives to LinearLayout, so a
   * root of any other type raises ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnsImage;

  @NonNull
  public final LinearLayout layoutAnsPercent;

  @NonNull
  public final TextView tvAnsPercent;

  @NonNull
  public final TextView tvAnsPercentRight;

  @NonNull
  public final TextView tvAnsRanking;

  @NonNull
  public final TextView tvAnsTitle;

  private ItemUnlimitedVoteDetailAnsTerminateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAnsImage, @NonNull LinearLayout layoutAnsPercent,
      @NonNull TextView tvAnsPercent, @NonNull TextView tvAnsPercentRight,
      @NonNull TextView tvAnsRanking, @NonNull TextView tvAnsTitle) {
    this.rootView = rootView;
    this.ivAnsImage = ivAnsImage;
    this.layoutAnsPercent = layoutAnsPercent;
    this.tvAnsPercent = tvAnsPercent;
    this.tvAnsPercentRight = tvAnsPercentRight;
    this.tvAnsRanking = tvAnsRanking;
    this.tvAnsTitle = tvAnsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnlimitedVoteDetailAnsTerminateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnlimitedVoteDetailAnsTerminateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always happens detached, and the view is added afterwards only when asked. parent
    // must be non-null whenever attachToParent is true, because it is dereferenced in that case.
    View root = inflater.inflate(R.layout.item_unlimited_vote_detail_ans_terminate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnlimitedVoteDetailAnsTerminateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the ID of the first
    // child that was not found. For example, if ivAnsImage is present but layoutAnsPercent is not,
    // the message reports layoutAnsPercent's resource name.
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

      return new ItemUnlimitedVoteDetailAnsTerminateBinding((LinearLayout) rootView, ivAnsImage,
          layoutAnsPercent, tvAnsPercent, tvAnsPercentRight, tvAnsRanking, tvAnsTitle);
    }
    // Reached only through a break. When all six lookups succeed, the method returns from inside
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
