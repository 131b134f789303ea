/*
 * Gives typed access to six views of the nickname form in fragment_nickname_setting, under a
 * LinearLayout root. The inflate methods create the tree from the resource and pass its root to
 * bind, which finds each view by id in a fixed order. If any view is missing, bind stops at the
 * first one and throws a NullPointerException with its resource name. A returned holder therefore
 * has all six views.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.widget2.PageTitleView;

/**
 * Binding for fragment_nickname_setting: the nickname form with its result panel.
 */
public final class FragmentNicknameSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnNicknameClear;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final LinearLayout layoutSuccess;

  /**
   * PageTitleView is the app's own widget. The view under pageTitle must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PageTitleView pageTitle;

  @NonNull
  public final TextView tvNicknameError;

  /**
   * Typed as a plain View, so any view class under the viewNicknameUnder id is accepted.
   */
  @NonNull
  public final View viewNicknameUnder;

  private FragmentNicknameSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnNicknameClear, @NonNull EditText etNickname,
      @NonNull LinearLayout layoutSuccess, @NonNull PageTitleView pageTitle,
      @NonNull TextView tvNicknameError, @NonNull View viewNicknameUnder) {
    this.rootView = rootView;
    this.btnNicknameClear = btnNicknameClear;
    this.etNickname = etNickname;
    this.layoutSuccess = layoutSuccess;
    this.pageTitle = pageTitle;
    this.tvNicknameError = tvNicknameError;
    this.viewNicknameUnder = viewNicknameUnder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNicknameSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNicknameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here. Attaching happens through addView so that
    // the inflater returns this layout's root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_nickname_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNicknameSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so after a break it holds the id of the view that was not
    // found. If the clear image and the error text are both missing, only btnNicknameClear is
    // named.
    missingId: {
      id = R.id.btnNicknameClear;
      ImageView btnNicknameClear = ViewBindings.findChildViewById(rootView, id);
      if (btnNicknameClear == null) {
        break missingId;
      }

      id = R.id.etNickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.layoutSuccess;
      LinearLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      PageTitleView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.tvNicknameError;
      TextView tvNicknameError = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameError == null) {
        break missingId;
      }

      id = R.id.viewNicknameUnder;
      View viewNicknameUnder = ViewBindings.findChildViewById(rootView, id);
      if (viewNicknameUnder == null) {
        break missingId;
      }

      return new FragmentNicknameSettingBinding((LinearLayout) rootView, btnNicknameClear,
          etNickname, layoutSuccess, pageTitle, tvNicknameError, viewNicknameUnder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
