/*
 * View binding for the activity_popup_chamsim_item layout, a LinearLayout root with four required
 * TextViews. inflate always ends in bind, which looks up each TextView by id and throws as soon as
 * one is missing, so a built binding always has all four views. Callers then set text through the
 * public fields.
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

public final class ActivityPopupChamsimItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChamsim;

  @NonNull
  public final TextView tvChamsimContent;

  @NonNull
  public final TextView tvChamsimRank;

  @NonNull
  public final TextView tvChamsimTitle;

  /**
   * Private, so the only way to get an instance is through bind after every view has been found.
   */
  private ActivityPopupChamsimItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChamsim, @NonNull TextView tvChamsimContent,
      @NonNull TextView tvChamsimRank, @NonNull TextView tvChamsimTitle) {
    this.rootView = rootView;
    this.tvChamsim = tvChamsim;
    this.tvChamsimContent = tvChamsimContent;
    this.tvChamsimRank = tvChamsimRank;
    this.tvChamsimTitle = tvChamsimTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopupChamsimItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopupChamsimItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so its layout params can be generated for the root, while false
    // keeps the returned view as the layout root itself.
    View root = inflater.inflate(R.layout.activity_popup_chamsim_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopupChamsimItemBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so the error path can report which one failed.
    int id;
    missingId: {
      // Views are checked in this fixed order, so if both tv_chamsim and tv_chamsim_title are
      // missing, the message names only tv_chamsim.
      id = R.id.tv_chamsim;
      TextView tvChamsim = ViewBindings.findChildViewById(rootView, id);
      if (tvChamsim == null) {
        break missingId;
      }

      id = R.id.tv_chamsim_content;
      TextView tvChamsimContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChamsimContent == null) {
        break missingId;
      }

      id = R.id.tv_chamsim_rank;
      TextView tvChamsimRank = ViewBindings.findChildViewById(rootView, id);
      if (tvChamsimRank == null) {
        break missingId;
      }

      id = R.id.tv_chamsim_title;
      TextView tvChamsimTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChamsimTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new ActivityPopupChamsimItemBinding((LinearLayout) rootView, tvChamsim,
          tvChamsimContent, tvChamsimRank, tvChamsimTitle);
    }
    // The id is resolved to its resource name only on failure, so successful binds pay no lookup
    // cost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
