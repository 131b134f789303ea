/*
 * Gives typed access to the views of the activity_video_comment layout, so callers avoid separate
 * findViewById calls and casts. The inflate overloads build the view tree from the layout
 * resource, optionally add it to a parent, and pass the root to bind. bind finds each required
 * child by id, throws at the first one that is absent, and otherwise passes every view to the
 * private constructor. The fields are final and set once, so a binding always refers to the single
 * tree it was built from.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.frag.comment.ViewCommentBottomLayout;
import com.soldelor.ichampclient.frag.comment.ViewCommentLayout;
import com.soldelor.ichampclient.frag.video.CommentVideoView;
import com.soldelor.ichampclient.widget.AdBanner;
import com.soldelor.ichampclient.widget.CommentVideoController;

public final class ActivityVideoCommentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdBanner adView;

  @NonNull
  public final LinearLayout commentArea;

  @NonNull
  public final CommentVideoView commentVideo;

  @NonNull
  public final CommentVideoController commentVideoContoller;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for it among
   * the descendants.
   */
  @NonNull
  public final RelativeLayout dlMain;

  @NonNull
  public final FrameLayout fragmentPlace;

  @NonNull
  public final FrameLayout laContainer;

  @NonNull
  public final RelativeLayout laSsLoading;

  @NonNull
  public final RelativeLayout laVideo;

  @NonNull
  public final ImageView likeBtn;

  @NonNull
  public final ProgressBar progVideoBuffering;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final ViewCommentBottomLayout viewCommentBottomLayout;

  @NonNull
  public final ViewCommentLayout viewCommentLayout;

  /**
   * Private, so instances come only from bind, which has already null-checked every looked-up view
   * passed in here.
   */
  private ActivityVideoCommentBinding(@NonNull RelativeLayout rootView, @NonNull AdBanner adView,
      @NonNull LinearLayout commentArea, @NonNull CommentVideoView commentVideo,
      @NonNull CommentVideoController commentVideoContoller, @NonNull RelativeLayout dlMain,
      @NonNull FrameLayout fragmentPlace, @NonNull FrameLayout laContainer,
      @NonNull RelativeLayout laSsLoading, @NonNull RelativeLayout laVideo,
      @NonNull ImageView likeBtn, @NonNull ProgressBar progVideoBuffering,
      @NonNull TextView tvCommentCount, @NonNull TextView tvLikeCount,
      @NonNull TextView tvPlayCount, @NonNull TextView videoTitle,
      @NonNull ViewCommentBottomLayout viewCommentBottomLayout,
      @NonNull ViewCommentLayout viewCommentLayout) {
    this.rootView = rootView;
    this.adView = adView;
    this.commentArea = commentArea;
    this.commentVideo = commentVideo;
    this.commentVideoContoller = commentVideoContoller;
    this.dlMain = dlMain;
    this.fragmentPlace = fragmentPlace;
    this.laContainer = laContainer;
    this.laSsLoading = laSsLoading;
    this.laVideo = laVideo;
    this.likeBtn = likeBtn;
    this.progVideoBuffering = progVideoBuffering;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
    this.tvPlayCount = tvPlayCount;
    this.videoTitle = videoTitle;
    this.viewCommentBottomLayout = viewCommentBottomLayout;
    this.viewCommentLayout = viewCommentLayout;
  }

  /**
   * Returns the view the binding was built from, not a fresh inflation, so repeated calls yield
   * the same object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout parameters and attaches the view
   * nowhere; the caller must add the returned root itself.
   */
  @NonNull
  public static ActivityVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted. The parent is still passed so the
    // inflater can create layout params for the root. Attaching is done separately below, because
    // an inflater that attaches returns the parent rather than the inflated root, and bind needs
    // the root.
    View root = inflater.inflate(R.layout.activity_video_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and the first null ends the search, so when several views are
   * absent only the earliest in the sequence is reported. For example, if both like_btn and
   * video_title are missing, the exception names like_btn.
   */
  @NonNull
  public static ActivityVideoCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_view;
      AdBanner adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.comment_area;
      LinearLayout commentArea = ViewBindings.findChildViewById(rootView, id);
      if (commentArea == null) {
        break missingId;
      }

      id = R.id.comment_video;
      CommentVideoView commentVideo = ViewBindings.findChildViewById(rootView, id);
      if (commentVideo == null) {
        break missingId;
      }

      id = R.id.comment_video_contoller;
      CommentVideoController commentVideoContoller = ViewBindings.findChildViewById(rootView, id);
      if (commentVideoContoller == null) {
        break missingId;
      }

      // The root is taken directly, without a lookup, so no null check applies. If the earlier
      // views are present and the root is not a RelativeLayout, this cast throws
      // ClassCastException instead of the missing-view exception.
      RelativeLayout dlMain = (RelativeLayout) rootView;

      id = R.id.fragment_place;
      FrameLayout fragmentPlace = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlace == null) {
        break missingId;
      }

      id = R.id.la_container;
      FrameLayout laContainer = ViewBindings.findChildViewById(rootView, id);
      if (laContainer == null) {
        break missingId;
      }

      id = R.id.la_ss_loading;
      RelativeLayout laSsLoading = ViewBindings.findChildViewById(rootView, id);
      if (laSsLoading == null) {
        break missingId;
      }

      id = R.id.la_video;
      RelativeLayout laVideo = ViewBindings.findChildViewById(rootView, id);
      if (laVideo == null) {
        break missingId;
      }

      id = R.id.like_btn;
      ImageView likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.prog_video_buffering;
      ProgressBar progVideoBuffering = ViewBindings.findChildViewById(rootView, id);
      if (progVideoBuffering == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.view_comment_bottom_layout;
      ViewCommentBottomLayout viewCommentBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentBottomLayout == null) {
        break missingId;
      }

      id = R.id.view_comment_layout;
      ViewCommentLayout viewCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The same root is stored both
      // privately as rootView and publicly as dlMain.
      return new ActivityVideoCommentBinding((RelativeLayout) rootView, adView, commentArea,
          commentVideo, commentVideoContoller, dlMain, fragmentPlace, laContainer, laSsLoading,
          laVideo, likeBtn, progVideoBuffering, tvCommentCount, tvLikeCount, tvPlayCount,
          videoTitle, viewCommentBottomLayout, viewCommentLayout);
    }
    // Reached only through a break. The String can share its name with the label because Java
    // keeps labels in their own namespace. getResourceName turns the numeric id into its full
    // package:type/entry form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id fails here, at bind time, rather than when the absent
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
