/*
 * Binds a small confirmation popup whose RelativeLayout root contains two Buttons and a close
 * ImageView. inflate inflates the layout and calls bind. bind returns an instance only after
 * finding btnCertificate, btnOk and ivClose in that order, and otherwise throws with the name of
 * the first one it lacked.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * Binding for fragment_popup_rank_chamsim_add_complete: the popup after chamsim was added.
 */
public final class FragmentPopupRankChamsimAddCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCertificate;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivClose;

  private FragmentPopupRankChamsimAddCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCertificate, @NonNull Button btnOk, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnCertificate = btnCertificate;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopupRankChamsimAddCompleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopupRankChamsimAddCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only influences the root's layout params here. Attaching happens through addView
    // below, so attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.fragment_popup_rank_chamsim_add_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupRankChamsimAddCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // With btnCertificate present and btnOk missing, the break leaves id at R.id.btnOk and
      // ivClose is never looked up. The thrown message then ends in the btnOk resource name.
      id = R.id.btnCertificate;
      Button btnCertificate = ViewBindings.findChildViewById(rootView, id);
      if (btnCertificate == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a RelativeLayout fails with
      // ClassCastException only after all three children were found.
      return new FragmentPopupRankChamsimAddCompleteBinding((RelativeLayout) rootView,
          btnCertificate, btnOk, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
