/*
 * Binds a loading layout with a FrameLayout root that holds a CardView and a TextView for the
 * loading message. inflate creates the tree and delegates to bind, which requires both children
 * and otherwise throws naming the one it missed.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * Binding for fragment_rv_loading: the full-screen wait shown while a rewarded video loads.
 */
public final class FragmentRvLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * cvLoadingMsg and tvLoadingMsg are kept as separate references, so the card and its text can be
   * changed independently.
   */
  @NonNull
  public final CardView cvLoadingMsg;

  @NonNull
  public final TextView tvLoadingMsg;

  private FragmentRvLoadingBinding(@NonNull FrameLayout rootView, @NonNull CardView cvLoadingMsg,
      @NonNull TextView tvLoadingMsg) {
    this.rootView = rootView;
    this.cvLoadingMsg = cvLoadingMsg;
    this.tvLoadingMsg = tvLoadingMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRvLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRvLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation. Attaching is done by the addView below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rv_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRvLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // cvLoadingMsg is checked first, so if both children are absent the message names
      // cvLoadingMsg, not tvLoadingMsg.
      id = R.id.cvLoadingMsg;
      CardView cvLoadingMsg = ViewBindings.findChildViewById(rootView, id);
      if (cvLoadingMsg == null) {
        break missingId;
      }

      id = R.id.tvLoadingMsg;
      TextView tvLoadingMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMsg == null) {
        break missingId;
      }

      // The FrameLayout cast is applied after both lookups; a root of another class throws
      // ClassCastException here.
      return new FragmentRvLoadingBinding((FrameLayout) rootView, cvLoadingMsg, tvLoadingMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
