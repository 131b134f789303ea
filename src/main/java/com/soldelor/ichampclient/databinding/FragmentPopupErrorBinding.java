/*
 * Wraps an inflated error popup: a RelativeLayout root holding one Button, one ImageView and one
 * TextView that callers reach through the public final fields. inflate creates the tree and passes
 * it to bind. bind checks each required child in turn and is the only route to the private
 * constructor, so callers never get a binding with a null field.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * Binding for fragment_popup_error: the error message popup.
 */
public final class FragmentPopupErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEpOk;

  @NonNull
  public final ImageView ivEpClose;

  @NonNull
  public final TextView tvEpContext;

  private FragmentPopupErrorBinding(@NonNull RelativeLayout rootView, @NonNull Button btnEpOk,
      @NonNull ImageView ivEpClose, @NonNull TextView tvEpContext) {
    this.rootView = rootView;
    this.btnEpOk = btnEpOk;
    this.ivEpClose = ivEpClose;
    this.tvEpContext = tvEpContext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopupErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopupErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only supplies layout params. When
    // attachToParent is true the root is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_popup_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in a fixed order, btnEpOk, ivEpClose, tvEpContext, and the first absent one
      // ends the block. For example, if the layout has the button and the close icon but no
      // tvEpContext, id is left as R.id.tvEpContext and the exception message names that entry.
      id = R.id.btnEpOk;
      Button btnEpOk = ViewBindings.findChildViewById(rootView, id);
      if (btnEpOk == null) {
        break missingId;
      }

      id = R.id.ivEpClose;
      ImageView ivEpClose = ViewBindings.findChildViewById(rootView, id);
      if (ivEpClose == null) {
        break missingId;
      }

      id = R.id.tvEpContext;
      TextView tvEpContext = ViewBindings.findChildViewById(rootView, id);
      if (tvEpContext == null) {
        break missingId;
      }

      return new FragmentPopupErrorBinding((RelativeLayout) rootView, btnEpOk, ivEpClose,
          tvEpContext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
