/*
 * Holds the LinearLayout root and the single subtitle text of the item_shop_game_gacha_header
 * layout. Both inflate overloads feed the inflated root into bind, which confirms that the
 * subtitle is present before it builds the holder. If the subtitle is absent, bind throws an
 * exception that names the missing id.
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

/**
 * Binding for item_shop_game_gacha_header: the gacha games header of the shop game list.
 */
public final class ItemShopGameGachaHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvShopGameGachaSubtitle;

  private ItemShopGameGachaHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvShopGameGachaSubtitle) {
    this.rootView = rootView;
    this.tvShopGameGachaSubtitle = tvShopGameGachaSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopGameGachaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopGameGachaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here, and attaching is handled separately, so
    // the returned root is always the layout's own top view.
    View root = inflater.inflate(R.layout.item_shop_game_gacha_header, parent, false);
    // A null parent combined with attachToParent set to true fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopGameGachaHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, a break here always leaves id equal to R.id.tvShopGameGachaSubtitle
    // for the error below.
    missingId: {
      id = R.id.tvShopGameGachaSubtitle;
      TextView tvShopGameGachaSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShopGameGachaSubtitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemShopGameGachaHeaderBinding((LinearLayout) rootView, tvShopGameGachaSubtitle);
    }
    // Converts the numeric id to its resource name, so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
