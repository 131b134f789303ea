/*
 * Binds the web map fragment's views under a FrameLayout root: a cancel ImageButton, a retry
 * Button, a failure LinearLayout, a SwipeRefreshLayout, a WebView and an included progress layout.
 * inflate creates the tree and calls bind, or bind is called directly on an existing tree. bind
 * resolves the ids in a fixed order, turns the progress view into its own nested binding along the
 * way, and builds the object only when every lookup succeeds.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class FragmentBaseWebMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnMapCancle;

  @NonNull
  public final Button btnRetryMap;

  @NonNull
  public final LinearLayout llFailMap;

  /**
   * Holds a nested binding rather than a view; it is created in bind from the child whose id is
   * progress_map.
   */
  @NonNull
  public final WidgetProgressBinding progressMap;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final WebView webviewMap;

  private FragmentBaseWebMapBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnMapCancle, @NonNull Button btnRetryMap,
      @NonNull LinearLayout llFailMap, @NonNull WidgetProgressBinding progressMap,
      @NonNull SwipeRefreshLayout srl, @NonNull WebView webviewMap) {
    this.rootView = rootView;
    this.btnMapCancle = btnMapCancle;
    this.btnRetryMap = btnRetryMap;
    this.llFailMap = llFailMap;
    this.progressMap = progressMap;
    this.srl = srl;
    this.webviewMap = webviewMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseWebMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseWebMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout parameters come from the parent; the explicit
    // addView then attaches only on request.
    View root = inflater.inflate(R.layout.fragment_base_web_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseWebMapBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_map_cancle;
      ImageButton btnMapCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnMapCancle == null) {
        break missingId;
      }

      id = R.id.btn_retry_map;
      Button btnRetryMap = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryMap == null) {
        break missingId;
      }

      id = R.id.ll_fail_map;
      LinearLayout llFailMap = ViewBindings.findChildViewById(rootView, id);
      if (llFailMap == null) {
        break missingId;
      }

      id = R.id.progress_map;
      // Typed as plain View because only the nested binding keeps it; if it is absent, the break
      // leaves id set to progress_map for the message.
      View progressMap = ViewBindings.findChildViewById(rootView, id);
      if (progressMap == null) {
        break missingId;
      }
      // The nested binding is built here, before srl and webviewMap are checked, so whatever
      // WidgetProgressBinding.bind does with this view takes place even if one of those later
      // lookups fails.
      WidgetProgressBinding binding_progressMap = WidgetProgressBinding.bind(progressMap);

      id = R.id.srl;
      SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.webview_map;
      WebView webviewMap = ViewBindings.findChildViewById(rootView, id);
      if (webviewMap == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentBaseWebMapBinding((FrameLayout) rootView, btnMapCancle, btnRetryMap,
          llFailMap, binding_progressMap, srl, webviewMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
