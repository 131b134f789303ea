/*
 * Binds the item_card_view_for_ad layout into a typed holder for its LinearLayout root and the
 * FrameLayout under fl_content. It has the same shape as ItemCardViewBinding but inflates a
 * different layout resource. inflate creates the view unattached, adds it to the parent when
 * asked, and bind resolves fl_content or throws naming it.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * A view binding class for the layout file layout/item_card_view_for_ad.xml.
 */
public final class ItemCardViewForAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the same id name, fl_content, as in item_card_view. Each binding searches only
   * under its own root, so the two do not clash.
   */
  @NonNull
  public final FrameLayout flContent;

  private ItemCardViewForAdBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardViewForAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from the XML root attributes, and the caller
    // must attach getRoot.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static ItemCardViewForAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_view_for_ad, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new binding class instance.
   */
  @NonNull
  public static ItemCardViewForAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The one required child. If it is missing, id holds R.id.fl_content at the break and the
      // message below names it.
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      return new ItemCardViewForAdBinding((LinearLayout) rootView, flContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
