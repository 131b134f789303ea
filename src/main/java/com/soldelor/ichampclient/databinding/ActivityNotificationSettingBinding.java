/*
 * Collects the views of the activity_notification_setting layout, whose root is a LinearLayout.
 * The views are an ImageView, two LinearLayout groups, a PageTitleView and five SwitchCompat
 * toggles. Inflation funnels into bind, which looks up all nine children in declaration order and
 * builds the binding only when every one is present. The fields are public and final, so callers
 * read and change these exact view objects. The binding itself sets no switch state or listener.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.widget2.PageTitleView;

/**
 * Binding for activity_notification_setting: the push notification switches.
 */
public final class ActivityNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotificationOnOff;

  @NonNull
  public final LinearLayout layoutApp;

  @NonNull
  public final LinearLayout layoutMarketing;

  /**
   * pageTitle is a project view class. If the view under this id is of another class, the
   * assignment in bind throws ClassCastException instead of taking the missing-view path.
   */
  @NonNull
  public final PageTitleView pageTitle;

  /**
   * Each of the five SwitchCompat fields is required. A layout that drops any one of them makes
   * bind throw rather than return a partly filled binding.
   */
  @NonNull
  public final SwitchCompat swChamsim;

  @NonNull
  public final SwitchCompat swMarketting;

  @NonNull
  public final SwitchCompat swNight;

  @NonNull
  public final SwitchCompat swRoulette;

  @NonNull
  public final SwitchCompat swService;

  private ActivityNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNotificationOnOff, @NonNull LinearLayout layoutApp,
      @NonNull LinearLayout layoutMarketing, @NonNull PageTitleView pageTitle,
      @NonNull SwitchCompat swChamsim, @NonNull SwitchCompat swMarketting,
      @NonNull SwitchCompat swNight, @NonNull SwitchCompat swRoulette,
      @NonNull SwitchCompat swService) {
    this.rootView = rootView;
    this.ivNotificationOnOff = ivNotificationOnOff;
    this.layoutApp = layoutApp;
    this.layoutMarketing = layoutMarketing;
    this.pageTitle = pageTitle;
    this.swChamsim = swChamsim;
    this.swMarketting = swMarketting;
    this.swNight = swNight;
    this.swRoulette = swRoulette;
    this.swService = swService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and parent must then be
    // non-null. With a parent given but not attached, the parent still shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Nine lookups run in the order of the constructor's parameters, and the first null ends the
    // block with id naming that view. For example, a missing swNight stops the method before
    // swRoulette and swService are looked up, and the message reports R.id.swNight.
    missingId: {
      id = R.id.ivNotificationOnOff;
      ImageView ivNotificationOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationOnOff == null) {
        break missingId;
      }

      id = R.id.layoutApp;
      LinearLayout layoutApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutApp == null) {
        break missingId;
      }

      id = R.id.layoutMarketing;
      LinearLayout layoutMarketing = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarketing == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      PageTitleView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.swChamsim;
      SwitchCompat swChamsim = ViewBindings.findChildViewById(rootView, id);
      if (swChamsim == null) {
        break missingId;
      }

      id = R.id.swMarketting;
      SwitchCompat swMarketting = ViewBindings.findChildViewById(rootView, id);
      if (swMarketting == null) {
        break missingId;
      }

      id = R.id.swNight;
      SwitchCompat swNight = ViewBindings.findChildViewById(rootView, id);
      if (swNight == null) {
        break missingId;
      }

      id = R.id.swRoulette;
      SwitchCompat swRoulette = ViewBindings.findChildViewById(rootView, id);
      if (swRoulette == null) {
        break missingId;
      }

      id = R.id.swService;
      SwitchCompat swService = ViewBindings.findChildViewById(rootView, id);
      if (swService == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null, which is what lets every field
      // carry @NonNull.
      return new ActivityNotificationSettingBinding((LinearLayout) rootView, ivNotificationOnOff,
          layoutApp, layoutMarketing, pageTitle, swChamsim, swMarketting, swNight, swRoulette,
          swService);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    // It runs only on the failure path, so a successful bind does no name lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
