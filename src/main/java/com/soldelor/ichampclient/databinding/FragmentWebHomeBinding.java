/*
 * Holds typed references to the views of the web home layout, created by inflating
 * R.layout.fragment_web_home or by calling bind on an existing root. bind looks up two included
 * layouts under a FrameLayout root, the content area and the title region, wraps each in its own
 * binding, and throws, naming the first one missing. The root FrameLayout also appears as
 * layoutHome, so getRoot and layoutHome return the same view.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class FragmentWebHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentBaseWebBinding flContent;

  /**
   * The root itself, not a child; bind sets it from rootView.
   */
  @NonNull
  public final FrameLayout layoutHome;

  @NonNull
  public final ViewHomeTitleRegionBinding layoutHomeTitle;

  private FragmentWebHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentBaseWebBinding flContent, @NonNull FrameLayout layoutHome,
      @NonNull ViewHomeTitleRegionBinding layoutHomeTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.layoutHome = layoutHome;
    this.layoutHomeTitle = layoutHomeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root itself is returned while parent still supplies layout
    // params; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_web_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks here to the throw, leaving the failed id in id.
    missingId: {
      id = R.id.fl_content;
      View flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }
      // The content area is an included layout, so it is wrapped in its own binding before being
      // stored.
      FragmentBaseWebBinding binding_flContent = FragmentBaseWebBinding.bind(flContent);

      // Cast between the two lookups: a root that is not a FrameLayout throws ClassCastException
      // here, after fl_content was found and before the title lookup.
      FrameLayout layoutHome = (FrameLayout) rootView;

      id = R.id.layout_home_title;
      View layoutHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeTitle == null) {
        break missingId;
      }
      // The title region is also an included layout and gets its own binding.
      ViewHomeTitleRegionBinding binding_layoutHomeTitle = ViewHomeTitleRegionBinding.bind(layoutHomeTitle);

      return new FragmentWebHomeBinding((FrameLayout) rootView, binding_flContent, layoutHome,
          binding_layoutHomeTitle);
    }
    // For example, if layout_home_title is absent, id holds R.id.layout_home_title and the message
    // ends with ":id/layout_home_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
