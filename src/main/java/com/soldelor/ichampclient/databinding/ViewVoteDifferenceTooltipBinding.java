/*
 * Binds the vote difference tooltip layout, a LinearLayout root holding one tooltip TextView, with
 * the same inflate-then-bind flow. Inflate loads the layout and may attach it, and bind finds the
 * text view or throws, naming the missing id.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class ViewVoteDifferenceTooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTooltip;

  private ViewVoteDifferenceTooltipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTooltip) {
    this.rootView = rootView;
    this.tvTooltip = tvTooltip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoteDifferenceTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoteDifferenceTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for its layout params and adds the view by hand, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_vote_difference_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoteDifferenceTooltipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTooltip;
      TextView tvTooltip = ViewBindings.findChildViewById(rootView, id);
      if (tvTooltip == null) {
        break missingId;
      }

      // The root must be the layout's LinearLayout, or the cast throws.
      return new ViewVoteDifferenceTooltipBinding((LinearLayout) rootView, tvTooltip);
    }
    // Reached only by breaking out of the block, when tvTooltip was not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
