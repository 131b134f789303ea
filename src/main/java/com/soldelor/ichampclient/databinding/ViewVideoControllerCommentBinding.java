/*
 * Binds the view_video_controller_comment layout, whose RelativeLayout root also serves as
 * laControl, to fields for back, copy, play, pause and full-screen image views, a seek bar, three
 * text views and two inner containers. bind checks eleven children in a fixed order and returns an
 * instance only when all are present. Otherwise it throws an exception naming the first missing
 * id. Both inflate overloads end in bind. laControl and getRoot give the same view object.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class ViewVideoControllerCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackArrow;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Same object as rootView, taken from the root in bind rather than found among its children, so
   * it has no null check of its own.
   */
  @NonNull
  public final RelativeLayout laControl;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The field holds a FrameLayout. The view with id linearLayout2 must be of that type, or the
   * lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final FrameLayout linearLayout2;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final ImageView toggleFullScreen;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, after each looked-up argument passed a null check.
   */
  private ViewVideoControllerCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackArrow, @NonNull ImageView ivCopy, @NonNull ImageView ivPause,
      @NonNull ImageView ivPlay, @NonNull RelativeLayout laControl,
      @NonNull LinearLayout linearLayout, @NonNull FrameLayout linearLayout2,
      @NonNull SeekBar seekbar, @NonNull ImageView toggleFullScreen, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackArrow = ivBackArrow;
    this.ivCopy = ivCopy;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.laControl = laControl;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.seekbar = seekbar;
    this.toggleFullScreen = toggleFullScreen;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoControllerCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoControllerCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false. addView below attaches the view when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_video_controller_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoControllerCommentBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Layout ids use underscores, such as iv_back_arrow, while field names are camel case.
      // Lookup order decides which id is reported: with iv_pause and seekbar both missing, only
      // iv_pause is named.
      id = R.id.iv_back_arrow;
      ImageView ivBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBackArrow == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // The root itself stands for laControl, so no lookup is done and id keeps R.id.iv_play, so
      // this step cannot trigger the missing-view error. A root that is not a RelativeLayout
      // throws a ClassCastException here, before the remaining children are checked.
      RelativeLayout laControl = (RelativeLayout) rootView;

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      FrameLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.toggle_full_screen;
      ImageView toggleFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (toggleFullScreen == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root appears twice in the arguments, as rootView and as laControl. The first cast
      // already succeeded on the same object, so this one cannot fail.
      return new ViewVideoControllerCommentBinding((RelativeLayout) rootView, ivBackArrow, ivCopy,
          ivPause, ivPlay, laControl, linearLayout, linearLayout2, seekbar, toggleFullScreen,
          tvEndTime, tvStartTime, tvTitle);
    }
    // Only reached through a break. The id of the first missing child becomes its resource name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
