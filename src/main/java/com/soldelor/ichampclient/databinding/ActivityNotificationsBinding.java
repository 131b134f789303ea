/*
 * Binds the activity_notifications layout, a LinearLayout root holding six required children. They
 * are a PageTitleView, a ProgressBar, a RecyclerView, two LinearLayout groups and a TextView.
 * Either inflate overload passes the new root to bind, which needs all six children and throws a
 * NullPointerException naming the first one it cannot find. The binding sets no visibility,
 * adapter or text; it only hands out the views.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.widget2.PageTitleView;

/**
 * Binding for activity_notifications: the notification list with its empty and settings states.
 */
public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * layoutGotoSetting and viewGotoSetting are separate ids of different types, a LinearLayout and
   * a TextView, so each is looked up and checked on its own.
   */
  @NonNull
  public final LinearLayout layoutGotoSetting;

  @NonNull
  public final LinearLayout layoutNoItem;

  @NonNull
  public final PageTitleView pageTitle;

  /**
   * Here the progress id resolves to a plain ProgressBar. In FragmentBaseWebBinding the same
   * R.id.progress names an included layout that gets its own binding, so the type depends on the
   * layout being bound.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final TextView viewGotoSetting;

  private ActivityNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutGotoSetting, @NonNull LinearLayout layoutNoItem,
      @NonNull PageTitleView pageTitle, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerContent, @NonNull TextView viewGotoSetting) {
    this.rootView = rootView;
    this.layoutGotoSetting = layoutGotoSetting;
    this.layoutNoItem = layoutNoItem;
    this.pageTitle = pageTitle;
    this.progress = progress;
    this.recyclerContent = recyclerContent;
    this.viewGotoSetting = viewGotoSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout parameters unless attachToParent is true. Passing
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order. If layoutNoItem and recyclerContent are both missing, the block
    // exits at layoutNoItem, because it is checked second, and recyclerContent is never tried.
    missingId: {
      id = R.id.layoutGotoSetting;
      LinearLayout layoutGotoSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutGotoSetting == null) {
        break missingId;
      }

      id = R.id.layoutNoItem;
      LinearLayout layoutNoItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoItem == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      PageTitleView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerContent;
      RecyclerView recyclerContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.viewGotoSetting;
      TextView viewGotoSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewGotoSetting == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root; any other root type throws ClassCastException
      // here.
      return new ActivityNotificationsBinding((LinearLayout) rootView, layoutGotoSetting,
          layoutNoItem, pageTitle, progress, recyclerContent, viewGotoSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
