/*
 * Maps a FrameLayout-rooted list item layout to four ImageViews and four TextViews so a caller can
 * fill them without searching the tree. inflate produces the tree and hands it to bind, which
 * checks the eight children in a fixed order and returns only once all are found, otherwise
 * throwing with the name of the first absent one. The holder keeps no other state.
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

public final class ItemVodBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; this is the view a caller adds to its container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivProgram;

  @NonNull
  public final ImageView ivVod;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTitle;

  private ItemVodBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNew,
      @NonNull ImageView ivPlay, @NonNull ImageView ivProgram, @NonNull ImageView ivVod,
      @NonNull TextView tvCommentCount, @NonNull TextView tvDesc, @NonNull TextView tvPlayCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNew = ivNew;
    this.ivPlay = ivPlay;
    this.ivProgram = ivProgram;
    this.ivVod = ivVod;
    this.tvCommentCount = tvCommentCount;
    this.tvDesc = tvDesc;
    this.tvPlayCount = tvPlayCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false gives the root params for that parent; attaching happens
    // only below, and a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVodBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    // Lookup order decides the message: if tv_desc and tv_title are both absent, the break happens
    // at tv_desc, id holds R.id.tv_desc, and only that name is reported.
    missingId: {
      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_program;
      ImageView ivProgram = ViewBindings.findChildViewById(rootView, id);
      if (ivProgram == null) {
        break missingId;
      }

      id = R.id.iv_vod;
      ImageView ivVod = ViewBindings.findChildViewById(rootView, id);
      if (ivVod == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ItemVodBinding((FrameLayout) rootView, ivNew, ivPlay, ivProgram, ivVod,
          tvCommentCount, tvDesc, tvPlayCount, tvTitle);
    }
    // getResourceName gives the package-qualified name of the id stored at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
