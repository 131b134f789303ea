/*
 * Typed handle onto the views of the fragment_new_web_main_tab layout: a FrameLayout root holding
 * a retry button, a CoordinatorLayout, an image, a failure panel with its error text, a
 * SwipeRefreshLayout and a NestedWebView. inflate creates the tree and passes it to bind, which
 * resolves all seven children by id and builds the binding through the private constructor. A
 * missing child stops the lookup and raises an exception naming that id, so a returned binding
 * never holds a null view.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.widget.base.NestedWebView;

public final class FragmentNewWebMainTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final CoordinatorLayout dlMain;

  @NonNull
  public final ImageView ivFadListCreate;

  @NonNull
  public final LinearLayout layoutFail;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvErrorDesc;

  @NonNull
  public final NestedWebView webView;

  private FragmentNewWebMainTabBinding(@NonNull FrameLayout rootView, @NonNull Button btnRetry,
      @NonNull CoordinatorLayout dlMain, @NonNull ImageView ivFadListCreate,
      @NonNull LinearLayout layoutFail, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvErrorDesc, @NonNull NestedWebView webView) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.dlMain = dlMain;
    this.ivFadListCreate = ivFadListCreate;
    this.layoutFail = layoutFail;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvErrorDesc = tvErrorDesc;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewWebMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent and without attaching; the caller adds getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewWebMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false to the inflater and done manually below, so the returned
    // root is the layout's top view whichever way attachToParent is set; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_web_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewWebMainTabBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the failure path after the labeled block knows which
    // view was missing.
    int id;
    missingId: {
      // Views are checked in this order; for example, if both btn_retry and web_view are absent,
      // only btn_retry is reported.
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.dl_main;
      CoordinatorLayout dlMain = ViewBindings.findChildViewById(rootView, id);
      if (dlMain == null) {
        break missingId;
      }

      id = R.id.iv_fad_list_create;
      ImageView ivFadListCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivFadListCreate == null) {
        break missingId;
      }

      id = R.id.layout_fail;
      LinearLayout layoutFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutFail == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_error_desc;
      TextView tvErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDesc == null) {
        break missingId;
      }

      // The custom NestedWebView type is checked last; a layout element with this id but a
      // different class would not match this declared type.
      id = R.id.web_view;
      NestedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of another type fails here with ClassCastException
      // rather than with the missing-view message.
      return new FragmentNewWebMainTabBinding((FrameLayout) rootView, btnRetry, dlMain,
          ivFadListCreate, layoutFail, swipeRefreshLayout, tvErrorDesc, webView);
    }
    // getResourceName turns the numeric id left by the break into its full resource name, so the
    // message identifies the view, for example one ending in web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
