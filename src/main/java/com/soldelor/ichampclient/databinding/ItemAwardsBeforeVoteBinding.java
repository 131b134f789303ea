/*
 * Wraps a layout with no referenced children, so the binding only exposes its LinearLayout root.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soldelor.ichampclient.R;

/**
 * Binding for item_awards_before_vote: the row shown while an awards event has no vote groups.
 */
public final class ItemAwardsBeforeVoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemAwardsBeforeVoteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAwardsBeforeVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAwardsBeforeVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attaching is decided by attachToParent alone; parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.item_awards_before_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAwardsBeforeVoteBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only validation. A null root
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException at this cast.
    return new ItemAwardsBeforeVoteBinding((LinearLayout) rootView);
  }
}
