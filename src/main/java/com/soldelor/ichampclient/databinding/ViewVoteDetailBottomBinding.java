/*
 * Binds the vote detail bottom layout to typed fields: a share icon, a write icon, a frame
 * container and two text views, all under a ConstraintLayout root. Callers either inflate the
 * layout through one of the inflate overloads or pass an already inflated view to bind. Both paths
 * end in bind, which looks up every child by id and fails fast if any is absent. Once built, an
 * instance does not change, and getRoot returns the view to place on screen.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class ViewVoteDetailBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVoteDetailBottomShare;

  @NonNull
  public final ImageView ivVoteDetailBottomWrite;

  @NonNull
  public final FrameLayout layoutVoteDetailBottomView;

  @NonNull
  public final TextView tvVoteDetailBottomCertificate;

  @NonNull
  public final TextView tvVoteDetailBottomViewLabel;

  private ViewVoteDetailBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVoteDetailBottomShare, @NonNull ImageView ivVoteDetailBottomWrite,
      @NonNull FrameLayout layoutVoteDetailBottomView,
      @NonNull TextView tvVoteDetailBottomCertificate,
      @NonNull TextView tvVoteDetailBottomViewLabel) {
    this.rootView = rootView;
    this.ivVoteDetailBottomShare = ivVoteDetailBottomShare;
    this.ivVoteDetailBottomWrite = ivVoteDetailBottomWrite;
    this.layoutVoteDetailBottomView = layoutVoteDetailBottomView;
    this.tvVoteDetailBottomCertificate = tvVoteDetailBottomCertificate;
    this.tvVoteDetailBottomViewLabel = tvVoteDetailBottomViewLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoteDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoteDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params are used, and the view is attached by hand
    // afterwards, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_vote_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoteDetailBottomBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here before searching, so when the labeled block is left early
    // this id names the first view that was not found.
    int id;
    missingId: {
      id = R.id.ivVoteDetailBottomShare;
      ImageView ivVoteDetailBottomShare = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteDetailBottomShare == null) {
        break missingId;
      }

      id = R.id.ivVoteDetailBottomWrite;
      ImageView ivVoteDetailBottomWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteDetailBottomWrite == null) {
        break missingId;
      }

      id = R.id.layoutVoteDetailBottomView;
      FrameLayout layoutVoteDetailBottomView = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoteDetailBottomView == null) {
        break missingId;
      }

      id = R.id.tv_vote_detail_bottom_certificate;
      TextView tvVoteDetailBottomCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteDetailBottomCertificate == null) {
        break missingId;
      }

      id = R.id.tvVoteDetailBottomViewLabel;
      TextView tvVoteDetailBottomViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteDetailBottomViewLabel == null) {
        break missingId;
      }

      // The cast assumes the given root is the layout's ConstraintLayout; any other view type
      // throws ClassCastException.
      return new ViewVoteDetailBottomBinding((ConstraintLayout) rootView, ivVoteDetailBottomShare,
          ivVoteDetailBottomWrite, layoutVoteDetailBottomView, tvVoteDetailBottomCertificate,
          tvVoteDetailBottomViewLabel);
    }
    // Turns the last tried id into its full resource name for the exception message, which is
    // clearer than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
