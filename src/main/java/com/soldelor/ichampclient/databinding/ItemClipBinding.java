/*
 * Holds typed references to the views of the item_clip layout, whose LinearLayout root contains
 * two ImageViews and four TextViews. Callers get an instance from inflate, which builds the layout
 * and passes it to bind, or call bind directly on a view that is already inflated. bind finds each
 * child by ID in a fixed order and hands all of them, with the root, to the private constructor.
 * Every field is final and set once, so the binding keeps the views that were found when bind ran.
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

public final class ItemClipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClip;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemClipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClip,
      @NonNull ImageView ivPlay, @NonNull TextView tvCommentCount, @NonNull TextView tvPlayCount,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClip = ivClip;
    this.ivPlay = ivPlay;
    this.tvCommentCount = tvCommentCount;
    this.tvPlayCount = tvPlayCount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the inflated root gets no layout params from a parent
    // and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; passing parent still lets it build layout params, and
    // the view is added afterwards only when requested. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id holding the first missing
    // ID. For example, if iv_clip is found but iv_play is not, the remaining lookups are skipped
    // and the exception names iv_play.
    missingId: {
      id = R.id.iv_clip;
      ImageView ivClip = ViewBindings.findChildViewById(rootView, id);
      if (ivClip == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast here, after all six children were found, so a root that is not a
      // LinearLayout fails with ClassCastException instead of the missing-ID error.
      return new ItemClipBinding((LinearLayout) rootView, ivClip, ivPlay, tvCommentCount,
          tvPlayCount, tvTime, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
