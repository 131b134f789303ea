/*
 * Wraps the views of one web-page fragment layout in a single object with typed, non-null fields.
 * inflate loads the layout and hands its root to bind, which looks up seven child views by ID in a
 * fixed order, stops at the first one it cannot find and throws with that ID's resource name; only
 * when all seven are found does it call the private constructor, so every instance holds all of
 * them.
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

public final class AaaFragmentNewBaseWebBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to FrameLayout, so the layout's outermost
   * element must be one or a ClassCastException is thrown.
   */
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

  private AaaFragmentNewBaseWebBinding(@NonNull FrameLayout rootView, @NonNull Button btnRetry,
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
  public static AaaFragmentNewBaseWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root is built without a parent's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaaFragmentNewBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent, when given, only shapes the root's layout
    // parameters, and attaching is done separately below. With attachToParent true and parent
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.aaa_fragment_new_base_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaaFragmentNewBaseWebBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id still set to the view just searched. Example:
    // if btn_retry and dl_main are found but iv_fad_list_create is not, id equals
    // R.id.iv_fad_list_create at the break, and the lookups for the four later views never run.
    missingId: {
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

      id = R.id.web_view;
      NestedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new AaaFragmentNewBaseWebBinding((FrameLayout) rootView, btnRetry, dlMain,
          ivFadListCreate, layoutFail, swipeRefreshLayout, tvErrorDesc, webView);
    }
    // Turns the numeric ID into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
