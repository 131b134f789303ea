/*
 * Gives typed access to the thumbnail image and the title and subtitle texts of the
 * item_shop_game_game layout, under a LinearLayout root. The inflate overloads create the view
 * tree and hand its root to bind, which can also wrap a root inflated elsewhere. bind resolves the
 * three children in a fixed order and constructs the holder only if all of them are found. The
 * first missing one ends the method with an exception naming its id.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * Binding for item_shop_game_game: one game of the shop game list.
 */
public final class ItemShopGameGameBinding implements ViewBinding {
  /**
   * The root given to bind, narrowed to LinearLayout. A layout with another top element type fails
   * at the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShopGameThumbnail;

  @NonNull
  public final TextView tvShopGameSubtitle;

  @NonNull
  public final TextView tvShopGameTitle;

  private ItemShopGameGameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShopGameThumbnail, @NonNull TextView tvShopGameSubtitle,
      @NonNull TextView tvShopGameTitle) {
    this.rootView = rootView;
    this.ivShopGameThumbnail = ivShopGameThumbnail;
    this.tvShopGameSubtitle = tvShopGameSubtitle;
    this.tvShopGameTitle = tvShopGameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopGameGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopGameGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps root as the layout's own top view instead of the parent,
    // while the parent's layout parameters still apply.
    View root = inflater.inflate(R.layout.item_shop_game_game, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopGameGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order is thumbnail, subtitle, title. If the thumbnail is found but the subtitle
    // is not, the break leaves id at R.id.tvShopGameSubtitle and the title is never searched.
    missingId: {
      id = R.id.ivShopGameThumbnail;
      ImageView ivShopGameThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivShopGameThumbnail == null) {
        break missingId;
      }

      id = R.id.tvShopGameSubtitle;
      TextView tvShopGameSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShopGameSubtitle == null) {
        break missingId;
      }

      id = R.id.tvShopGameTitle;
      TextView tvShopGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShopGameTitle == null) {
        break missingId;
      }

      // Runs only when all three lookups returned non-null views.
      return new ItemShopGameGameBinding((LinearLayout) rootView, ivShopGameThumbnail,
          tvShopGameSubtitle, tvShopGameTitle);
    }
    // Produces the package:id/name string for the id that failed, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
