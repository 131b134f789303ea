/*
 * Gives typed access to the views of the activity_youtube_comment layout: an ad banner, comment
 * area and comment views, like, share and full-screen buttons, and count and title text. inflate
 * builds the tree and hands its root to bind, which resolves each id in turn and throws naming the
 * first one missing. The root is both the private rootView and the public dlMain.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.frag.comment.ViewCommentBottomLayout;
import com.soldelor.ichampclient.frag.comment.ViewCommentLayout;
import com.soldelor.ichampclient.widget.AdBanner;

public final class ActivityYoutubeCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdBanner adView;

  @NonNull
  public final LinearLayout commentArea;

  /**
   * Not searched for by id; bind assigns the root itself here, so dlMain == getRoot() always
   * holds.
   */
  @NonNull
  public final RelativeLayout dlMain;

  @NonNull
  public final ImageButton fullYoutubeBtn;

  @NonNull
  public final ImageView likeBtn;

  @NonNull
  public final ImageButton shareBtn;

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
   * Only bind calls this, after checking each looked-up argument for null, so every public field
   * refers to a view that was present.
   */
  private ActivityYoutubeCommentBinding(@NonNull RelativeLayout rootView, @NonNull AdBanner adView,
      @NonNull LinearLayout commentArea, @NonNull RelativeLayout dlMain,
      @NonNull ImageButton fullYoutubeBtn, @NonNull ImageView likeBtn,
      @NonNull ImageButton shareBtn, @NonNull TextView tvCommentCount,
      @NonNull TextView tvLikeCount, @NonNull TextView tvPlayCount, @NonNull TextView videoTitle,
      @NonNull ViewCommentBottomLayout viewCommentBottomLayout,
      @NonNull ViewCommentLayout viewCommentLayout) {
    this.rootView = rootView;
    this.adView = adView;
    this.commentArea = commentArea;
    this.dlMain = dlMain;
    this.fullYoutubeBtn = fullYoutubeBtn;
    this.likeBtn = likeBtn;
    this.shareBtn = shareBtn;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
    this.tvPlayCount = tvPlayCount;
    this.videoTitle = videoTitle;
    this.viewCommentBottomLayout = viewCommentBottomLayout;
    this.viewCommentLayout = viewCommentLayout;
  }

  /**
   * Hands back the stored root as a RelativeLayout, so callers need no cast when adding or
   * displaying it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container supplies layout params and nothing is attached.
   */
  @NonNull
  public static ActivityYoutubeCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be derived for the root; attachment is a
    // separate step, so the value handed to bind is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_youtube_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView in this order; the first id that yields null is the one
   * reported, even if later ids are also absent.
   */
  @NonNull
  public static ActivityYoutubeCommentBinding bind(@NonNull View rootView) {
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

      // Cast from the root rather than looked up. A root that is not a RelativeLayout throws
      // ClassCastException here once ad_view and comment_area have been found.
      RelativeLayout dlMain = (RelativeLayout) rootView;

      id = R.id.full_youtube_btn;
      ImageButton fullYoutubeBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullYoutubeBtn == null) {
        break missingId;
      }

      id = R.id.like_btn;
      ImageView likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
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

      // Runs only after all ten lookups succeed. The root is cast again for the private field,
      // matching the dlMain value above.
      return new ActivityYoutubeCommentBinding((RelativeLayout) rootView, adView, commentArea,
          dlMain, fullYoutubeBtn, likeBtn, shareBtn, tvCommentCount, tvLikeCount, tvPlayCount,
          videoTitle, viewCommentBottomLayout, viewCommentLayout);
    }
    // The local name matches the block label without conflict; the id resolves to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast at bind time when the layout lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
