/*
 * Holds typed references to the nickname-setting dialog's views under a RelativeLayout root: an
 * edit button, the nickname EditText, an icon, a nested RelativeLayout, an error TextView and an
 * underline View. inflate builds the view tree and hands it to bind, and bind can also take an
 * existing tree. bind resolves the six ids one after another and constructs the binding only once
 * all of them are found, so no field of a returned instance is null.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class DialogNicknameSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNicknameEdit;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A RelativeLayout found by its own id beneath the root, kept apart from the private rootView
   * field that getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutNickname;

  @NonNull
  public final TextView tvNicknameError;

  @NonNull
  public final View viewNicknameUnder;

  private DialogNicknameSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNicknameEdit, @NonNull EditText etNickname, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout layoutNickname, @NonNull TextView tvNicknameError,
      @NonNull View viewNicknameUnder) {
    this.rootView = rootView;
    this.btnNicknameEdit = btnNicknameEdit;
    this.etNickname = etNickname;
    this.ivIcon = ivIcon;
    this.layoutNickname = layoutNickname;
    this.tvNicknameError = tvNicknameError;
    this.viewNicknameUnder = viewNicknameUnder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNicknameSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNicknameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens through
    // addView below so that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_nickname_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNicknameSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    // Lookups run in field-name order, so when several views are absent the message names the
    // earliest one: with both tv_nickname_error and view_nickname_under missing, id still holds
    // tv_nickname_error at the break and view_nickname_under is never searched.
    missingId: {
      id = R.id.btn_nickname_edit;
      Button btnNicknameEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnNicknameEdit == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_nickname;
      RelativeLayout layoutNickname = ViewBindings.findChildViewById(rootView, id);
      if (layoutNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_error;
      TextView tvNicknameError = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameError == null) {
        break missingId;
      }

      id = R.id.view_nickname_under;
      View viewNicknameUnder = ViewBindings.findChildViewById(rootView, id);
      if (viewNicknameUnder == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated or passed-in root is not a
      // RelativeLayout; the six children have already been type-checked by their assignments
      // above.
      return new DialogNicknameSettingBinding((RelativeLayout) rootView, btnNicknameEdit,
          etNickname, ivIcon, layoutNickname, tvNicknameError, viewNicknameUnder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
