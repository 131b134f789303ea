/*
 * Gives typed access to the close image and the not-today text of the view_popup_bottom layout,
 * under a LinearLayout root. Both inflate overloads end in bind, which looks up the two children
 * in order and builds the holder only when both exist. A missing child makes bind throw with that
 * child's resource name.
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
 * Binding for view_popup_bottom: the close and not-today buttons under a popup.
 */
public final class ViewPopupBottomBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout. Another root type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPopupClose;

  @NonNull
  public final TextView tvPopupTodayNotShow;

  private ViewPopupBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPopupClose,
      @NonNull TextView tvPopupTodayNotShow) {
    this.rootView = rootView;
    this.ivPopupClose = ivPopupClose;
    this.tvPopupTodayNotShow = tvPopupTodayNotShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, so the returned view is the layout's own
    // top view, not the parent.
    View root = inflater.inflate(R.layout.view_popup_bottom, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The close image is checked first. If it is missing, the break reports R.id.ivPopupClose and
    // the not-today text is not searched at all.
    missingId: {
      id = R.id.ivPopupClose;
      ImageView ivPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupClose == null) {
        break missingId;
      }

      id = R.id.tvPopupTodayNotShow;
      TextView tvPopupTodayNotShow = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTodayNotShow == null) {
        break missingId;
      }

      // Reached only when both lookups succeed.
      return new ViewPopupBottomBinding((LinearLayout) rootView, ivPopupClose, tvPopupTodayNotShow);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
