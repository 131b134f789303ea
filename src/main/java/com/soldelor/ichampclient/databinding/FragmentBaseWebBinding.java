/*
 * Binds fragment_base_web, a FrameLayout root holding a WebView, a SwipeRefreshLayout, a Button, a
 * LinearLayout and an included progress layout. Unlike the flat bindings, the progress field is
 * itself a WidgetProgressBinding. bind therefore makes a nested bind call for that subtree before
 * going on to the remaining ids, and it returns only once every lookup has succeeded.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * View binding for the fragment_base_web layout.
 */
public final class FragmentBaseWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final LinearLayout llFail;

  /**
   * progress is a child binding, not a view. Reach the included layout's views through its fields
   * and its root through progress.getRoot().
   */
  @NonNull
  public final WidgetProgressBinding progress;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final WebView webview;

  private FragmentBaseWebBinding(@NonNull FrameLayout rootView, @NonNull Button btnRetry, @NonNull LinearLayout llFail, @NonNull WidgetProgressBinding progress, @NonNull SwipeRefreshLayout srl, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.llFail = llFail;
    this.progress = progress;
    this.srl = srl;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters. The root is added only if attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_base_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ll_fail;
      LinearLayout llFail = ViewBindings.findChildViewById(rootView, id);
      if (llFail == null) {
        break missingId;
      }

      id = R.id.progress;
      // The include's root is fetched as a plain View and handed to WidgetProgressBinding.bind.
      // That call runs before srl and webview are looked up, so any failure inside the nested bind
      // surfaces ahead of those later checks.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      WidgetProgressBinding binding_progress = WidgetProgressBinding.bind(progress);

      id = R.id.srl;
      SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The nested binding, not the raw View, is what gets stored in the progress field.
      return new FragmentBaseWebBinding((FrameLayout) rootView, btnRetry, llFail, binding_progress, srl, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
