/*
 * Binds the header_clipvod layout into one object with typed fields. The layout has a
 * RelativeLayout root containing a ConstraintLayout, a title TextView and a YouTubeThumbnailView.
 * inflate creates the layout without attaching it, adds it to the parent only when asked, then
 * hands it to bind. bind looks up the three children in order and throws, naming the first one
 * that is missing.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.soldelor.ichampclient.R;

public final class HeaderClipvodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout liveHeaderConst;

  @NonNull
  public final TextView thumbnailTitle;

  /**
   * A view class from the YouTube Android player library. The XML must declare this type under
   * youtube_thumbnail, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final YouTubeThumbnailView youtubeThumbnail;

  private HeaderClipvodBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout liveHeaderConst, @NonNull TextView thumbnailTitle,
      @NonNull YouTubeThumbnailView youtubeThumbnail) {
    this.rootView = rootView;
    this.liveHeaderConst = liveHeaderConst;
    this.thumbnailTitle = thumbnailTitle;
    this.youtubeThumbnail = youtubeThumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderClipvodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params, and the caller must
    // attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderClipvodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_clipvod, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderClipvodBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // Lookups run in the order live_header_const, thumbnail_title, youtube_thumbnail. If
    // thumbnail_title is absent, id still holds R.id.thumbnail_title at the break, and
    // youtube_thumbnail is never checked.
    missingId: {
      id = R.id.live_header_const;
      ConstraintLayout liveHeaderConst = ViewBindings.findChildViewById(rootView, id);
      if (liveHeaderConst == null) {
        break missingId;
      }

      id = R.id.thumbnail_title;
      TextView thumbnailTitle = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTitle == null) {
        break missingId;
      }

      id = R.id.youtube_thumbnail;
      YouTubeThumbnailView youtubeThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (youtubeThumbnail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new HeaderClipvodBinding((RelativeLayout) rootView, liveHeaderConst, thumbnailTitle,
          youtubeThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
