/*
 * Gives typed access to four images of the view_vote_cert_bottom layout, under a LinearLayout
 * root: a close image and three share images. The inflate overloads build the view tree and pass
 * its root to bind, which may also wrap a root inflated elsewhere. bind resolves the four images
 * in a fixed order and constructs the holder only if every one is present. The first missing one
 * ends bind with an exception naming its id.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * Binding for view_vote_cert_bottom: the share and close buttons under a vote certificate.
 */
public final class ViewVoteCertBottomBinding implements ViewBinding {
  /**
   * The root given to bind, narrowed to LinearLayout. bind's cast fails for another root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVoteCertBottomClose;

  /**
   * The three share images are separate fields. This holder attaches no click handling, so the
   * caller wires each one.
   */
  @NonNull
  public final ImageView ivVoteCertBottomShareKakao;

  @NonNull
  public final ImageView ivVoteCertBottomShareTwitter;

  @NonNull
  public final ImageView ivVoteCertBottomShareUrl;

  private ViewVoteCertBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVoteCertBottomClose, @NonNull ImageView ivVoteCertBottomShareKakao,
      @NonNull ImageView ivVoteCertBottomShareTwitter,
      @NonNull ImageView ivVoteCertBottomShareUrl) {
    this.rootView = rootView;
    this.ivVoteCertBottomClose = ivVoteCertBottomClose;
    this.ivVoteCertBottomShareKakao = ivVoteCertBottomShareKakao;
    this.ivVoteCertBottomShareTwitter = ivVoteCertBottomShareTwitter;
    this.ivVoteCertBottomShareUrl = ivVoteCertBottomShareUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoteCertBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoteCertBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own top view and still applies the parent's
    // layout parameters.
    View root = inflater.inflate(R.layout.view_vote_cert_bottom, parent, false);
    // Attaching is manual, so a null parent with attachToParent set to true fails at this addView
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoteCertBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is close, then the three share images. If close and the first share image are
    // found but the second is not, the break leaves id at R.id.ivVoteCertBottomShareTwitter, and
    // the last image is never searched.
    missingId: {
      id = R.id.ivVoteCertBottomClose;
      ImageView ivVoteCertBottomClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteCertBottomClose == null) {
        break missingId;
      }

      id = R.id.ivVoteCertBottomShareKakao;
      ImageView ivVoteCertBottomShareKakao = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteCertBottomShareKakao == null) {
        break missingId;
      }

      id = R.id.ivVoteCertBottomShareTwitter;
      ImageView ivVoteCertBottomShareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteCertBottomShareTwitter == null) {
        break missingId;
      }

      id = R.id.ivVoteCertBottomShareUrl;
      ImageView ivVoteCertBottomShareUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteCertBottomShareUrl == null) {
        break missingId;
      }

      // Runs only after all four lookups return non-null views, so every public field is set.
      return new ViewVoteCertBottomBinding((LinearLayout) rootView, ivVoteCertBottomClose,
          ivVoteCertBottomShareKakao, ivVoteCertBottomShareTwitter, ivVoteCertBottomShareUrl);
    }
    // Resolves the first failing id into its resource name, which becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
