/*
 * Typed handle onto the views of the activity_permission_check layout: inflate builds the view
 * tree and hands it to bind, which looks up six required child views by id and stores them, with
 * the RelativeLayout root, in final fields. The constructor is private, so instances come only
 * from the static methods. If any required view is absent, bind throws instead of returning a
 * partly filled binding.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class ActivityPermissionCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox checkMarketingAllow;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView informIcon;

  @NonNull
  public final RelativeLayout layoutUpper;

  @NonNull
  public final TextView title;

  private ActivityPermissionCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull CheckBox checkMarketingAllow,
      @NonNull ImageView imgClose, @NonNull ImageView informIcon,
      @NonNull RelativeLayout layoutUpper, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.checkMarketingAllow = checkMarketingAllow;
    this.imgClose = imgClose;
    this.informIcon = informIcon;
    this.layoutUpper = layoutUpper;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards, so bind always
    // receives the layout's own root rather than the parent; attachToParent true needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_permission_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionCheckBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so that, when a view is missing, the code after the labeled
    // block can name that exact resource in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one
      // reached is reported.
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.checkMarketingAllow;
      CheckBox checkMarketingAllow = ViewBindings.findChildViewById(rootView, id);
      if (checkMarketingAllow == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.inform_icon;
      ImageView informIcon = ViewBindings.findChildViewById(rootView, id);
      if (informIcon == null) {
        break missingId;
      }

      id = R.id.layoutUpper;
      RelativeLayout layoutUpper = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpper == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast expects the root to be a RelativeLayout; a root of another type passed to bind
      // throws ClassCastException here, after all lookups have succeeded.
      return new ActivityPermissionCheckBinding((RelativeLayout) rootView, btnConfirm,
          checkMarketingAllow, imgClose, informIcon, layoutUpper, title);
    }
    // Reached only through a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
