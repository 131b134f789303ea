/*
 * Holds typed references to the views of the game shop tab layout, built by inflating
 * R.layout.fragment_shop_tab_game and passing the root to bind, or by calling bind on an existing
 * view. bind finds four required children under a FrameLayout root and throws, naming the first
 * one that is absent. Two of them, the no-item view and the progress view, are included layouts,
 * so bind wraps each in its own binding and the fields hold those bindings rather than raw views.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.widget2.ShopMyChamsimView;

public final class FragmentShopTabGameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewShopNoItemBinding layoutNoItem;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final ViewProgressBinding viewProgress;

  @NonNull
  public final ShopMyChamsimView viewShopMyChamsim;

  /**
   * Private; bind calls it only after all four lookups have succeeded, so no field is left null.
   */
  private FragmentShopTabGameBinding(@NonNull FrameLayout rootView,
      @NonNull ViewShopNoItemBinding layoutNoItem, @NonNull RecyclerView recyclerContent,
      @NonNull ViewProgressBinding viewProgress, @NonNull ShopMyChamsimView viewShopMyChamsim) {
    this.rootView = rootView;
    this.layoutNoItem = layoutNoItem;
    this.recyclerContent = recyclerContent;
    this.viewProgress = viewProgress;
    this.viewShopMyChamsim = viewShopMyChamsim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopTabGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopTabGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the new root is returned while parent only supplies layout params;
    // attaching, when asked, is done by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_shop_tab_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopTabGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any null lookup breaks to the throw below with id naming the missing view; a successful run
    // returns from inside the block.
    missingId: {
      id = R.id.layoutNoItem;
      View layoutNoItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoItem == null) {
        break missingId;
      }
      // The included layout's root is handed to its own binding's bind, so the field carries a
      // typed binding instead of a plain View.
      ViewShopNoItemBinding binding_layoutNoItem = ViewShopNoItemBinding.bind(layoutNoItem);

      id = R.id.recyclerContent;
      RecyclerView recyclerContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }
      ViewProgressBinding binding_viewProgress = ViewProgressBinding.bind(viewProgress);

      id = R.id.viewShopMyChamsim;
      ShopMyChamsimView viewShopMyChamsim = ViewBindings.findChildViewById(rootView, id);
      if (viewShopMyChamsim == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails this cast with ClassCastException.
      return new FragmentShopTabGameBinding((FrameLayout) rootView, binding_layoutNoItem,
          recyclerContent, binding_viewProgress, viewShopMyChamsim);
    }
    // For example, if recyclerContent is absent, id still holds R.id.recyclerContent and the
    // message ends with ":id/recyclerContent"; viewProgress and viewShopMyChamsim are then never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
