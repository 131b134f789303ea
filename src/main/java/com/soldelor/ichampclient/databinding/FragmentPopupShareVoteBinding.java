/*
 * Binds the fragment_popup_share_vote layout, a RelativeLayout holding four ImageViews whose ids
 * begin with iv_vote_detail_share_popup_. inflate turns the layout into views and passes the root
 * to bind. bind resolves the close image first, then the other three, and builds the binding only
 * once all are present. A missing one stops the process with a NullPointerException that names its
 * resource, so callers can set click listeners on each field without null checks.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class FragmentPopupShareVoteBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot for adding to a window or dialog.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each of the four image fields is set once in the constructor and, by the checks in bind, never
   * null.
   */
  @NonNull
  public final ImageView ivVoteDetailSharePopupClose;

  @NonNull
  public final ImageView ivVoteDetailSharePopupKakao;

  @NonNull
  public final ImageView ivVoteDetailSharePopupTwitter;

  @NonNull
  public final ImageView ivVoteDetailSharePopupUrl;

  /**
   * Private, so instances come only from bind after all four image views are found.
   */
  private FragmentPopupShareVoteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivVoteDetailSharePopupClose,
      @NonNull ImageView ivVoteDetailSharePopupKakao,
      @NonNull ImageView ivVoteDetailSharePopupTwitter,
      @NonNull ImageView ivVoteDetailSharePopupUrl) {
    this.rootView = rootView;
    this.ivVoteDetailSharePopupClose = ivVoteDetailSharePopupClose;
    this.ivVoteDetailSharePopupKakao = ivVoteDetailSharePopupKakao;
    this.ivVoteDetailSharePopupTwitter = ivVoteDetailSharePopupTwitter;
    this.ivVoteDetailSharePopupUrl = ivVoteDetailSharePopupUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopupShareVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, yielding a detached root with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopupShareVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when asked to attach, then attaches with addView. The parent
    // argument therefore only affects layout params, and attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_popup_share_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupShareVoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are tried in the order close, kakao, twitter, url. Each is written to id before its
    // lookup, so after a break id names the first image not found.
    missingId: {
      id = R.id.iv_vote_detail_share_popup_close;
      // findChildViewById searches the views below rootView and returns null when nothing with
      // this id exists there.
      ImageView ivVoteDetailSharePopupClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteDetailSharePopupClose == null) {
        break missingId;
      }

      id = R.id.iv_vote_detail_share_popup_kakao;
      ImageView ivVoteDetailSharePopupKakao = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteDetailSharePopupKakao == null) {
        break missingId;
      }

      id = R.id.iv_vote_detail_share_popup_twitter;
      ImageView ivVoteDetailSharePopupTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteDetailSharePopupTwitter == null) {
        break missingId;
      }

      id = R.id.iv_vote_detail_share_popup_url;
      ImageView ivVoteDetailSharePopupUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteDetailSharePopupUrl == null) {
        break missingId;
      }

      // Casting requires the layout root to be a RelativeLayout; a different root type throws a
      // ClassCastException here.
      return new FragmentPopupShareVoteBinding((RelativeLayout) rootView,
          ivVoteDetailSharePopupClose, ivVoteDetailSharePopupKakao, ivVoteDetailSharePopupTwitter,
          ivVoteDetailSharePopupUrl);
    }
    // Turns the numeric id into its qualified resource name for the exception message; this runs
    // only when the labeled block was left by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
