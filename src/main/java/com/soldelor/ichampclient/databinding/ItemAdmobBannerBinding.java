/*
 * Binds the item_admob_banner layout, whose RelativeLayout root also serves as adContainer, and
 * finds the app's AdBanner view under ad_view inside it. FragmentVoteDetailBinding calls this bind
 * on its admobBanner child, so a missing ad_view also makes that outer bind fail.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.widget.AdBanner;

public final class ItemAdmobBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, so getRoot and adContainer refer to one view; it is not a
   * separate child.
   */
  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final AdBanner adView;

  private ItemAdmobBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull AdBanner adView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adView = adView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdmobBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static ItemAdmobBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_admob_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new binding class instance.
   */
  @NonNull
  public static ItemAdmobBannerBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException here rather than a missing-view error.
    RelativeLayout adContainer = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.ad_view;
      // ad_view is the only required child. If it is absent, id holds R.id.ad_view and the
      // exception below names it.
      AdBanner adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      return new ItemAdmobBannerBinding((RelativeLayout) rootView, adContainer, adView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
