/*
 * Gives typed access to the single ShopMyChamsimView inside a FrameLayout-rooted layout. Callers
 * get the holder from inflate, which creates the tree and delegates to bind, or from bind on a
 * tree they already have; getRoot returns the FrameLayout to add to a container.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.widget2.ShopMyChamsimView;

public final class ItemShopMyChamsimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShopMyChamsimView viewShopMyChamsim;

  private ItemShopMyChamsimBinding(@NonNull FrameLayout rootView,
      @NonNull ShopMyChamsimView viewShopMyChamsim) {
    this.rootView = rootView;
    this.viewShopMyChamsim = viewShopMyChamsim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopMyChamsimBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container-specific layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopMyChamsimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_my_chamsim, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopMyChamsimBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.viewShopMyChamsim;
      ShopMyChamsimView viewShopMyChamsim = ViewBindings.findChildViewById(rootView, id);
      if (viewShopMyChamsim == null) {
        break missingId;
      }

      // The typed lookup and the FrameLayout cast both assume the layout matches this class; a
      // view of another type throws ClassCastException.
      return new ItemShopMyChamsimBinding((FrameLayout) rootView, viewShopMyChamsim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
