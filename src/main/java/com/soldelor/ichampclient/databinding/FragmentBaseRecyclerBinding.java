/*
 * Binds fragment_base_recycler, a LinearLayout root whose six required children are a
 * SwipeRefreshLayout, a RecyclerView, an ImageView and TextView inside a LinearLayout group, and a
 * ViewShopMychamsimLayout. Both inflate overloads end in bind, which checks the six ids in order,
 * throws at the first absent one, and otherwise builds the binding with every field set. The
 * binding only exposes these views: it sets no adapter, refresh listener or visibility.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.frag.shop.ViewShopMychamsimLayout;

/**
 * Binding for fragment_base_recycler: a refreshable list with its empty state.
 */
public final class FragmentBaseRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView txtEmpty;

  /**
   * ViewShopMychamsimLayout is a project view class. bind needs the view under this id to be of
   * that type, so a different class there throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final ViewShopMychamsimLayout viewShopMychamsimLayout;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private FragmentBaseRecyclerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgEmpty,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView rv, @NonNull SwipeRefreshLayout srl,
      @NonNull TextView txtEmpty, @NonNull ViewShopMychamsimLayout viewShopMychamsimLayout) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.llEmpty = llEmpty;
    this.rv = rv;
    this.srl = srl;
    this.txtEmpty = txtEmpty;
    this.viewShopMychamsimLayout = viewShopMychamsimLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only on request, and then parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_base_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseRecyclerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups use the R.id constants such as R.id.img_empty and R.id.ll_empty, not the camelCase
    // field names. Renaming a field therefore does not change which view is found.
    missingId: {
      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // srl is checked after rv, so if both are missing the message names rv.
      id = R.id.srl;
      SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      id = R.id.view_shop_mychamsim_layout;
      ViewShopMychamsimLayout viewShopMychamsimLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewShopMychamsimLayout == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new FragmentBaseRecyclerBinding((LinearLayout) rootView, imgEmpty, llEmpty, rv, srl,
          txtEmpty, viewShopMychamsimLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
