/*
 * Holds typed references to the views of the quiz shop tab layout, created from
 * R.layout.fragment_shop_tab_quiz by inflate or wrapped around an existing root by bind. bind
 * requires three children under a FrameLayout root: an included no-item view and an included
 * progress view, each wrapped in its own binding, and a RecyclerView kept as it is. The first
 * absent one stops the lookups and is named in a NullPointerException, so a returned binding has
 * every field set.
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

public final class FragmentShopTabQuizBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewShopNoItemBinding layoutNoItem;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final ViewProgressBinding viewProgress;

  /**
   * Private; bind calls it only once all three lookups have found their views.
   */
  private FragmentShopTabQuizBinding(@NonNull FrameLayout rootView,
      @NonNull ViewShopNoItemBinding layoutNoItem, @NonNull RecyclerView recyclerContent,
      @NonNull ViewProgressBinding viewProgress) {
    this.rootView = rootView;
    this.layoutNoItem = layoutNoItem;
    this.recyclerContent = recyclerContent;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopTabQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopTabQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root itself comes back, with parent only supplying layout params;
    // when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_shop_tab_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopTabQuizBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out of this block to the throw below, carrying the failed id in id.
    missingId: {
      id = R.id.layoutNoItem;
      View layoutNoItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoItem == null) {
        break missingId;
      }
      // The no-item layout is wrapped in its own binding before the recycler lookup, so the stored
      // field is typed rather than a bare View.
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
      // The progress view is wrapped the same way; after this every required view is present.
      ViewProgressBinding binding_viewProgress = ViewProgressBinding.bind(viewProgress);

      return new FragmentShopTabQuizBinding((FrameLayout) rootView, binding_layoutNoItem,
          recyclerContent, binding_viewProgress);
    }
    // For example, if layoutNoItem is missing, the very first lookup breaks, id holds
    // R.id.layoutNoItem, and the message ends with ":id/layoutNoItem".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
