/*
 * Connects the fragment_login layout to typed fields. inflate builds the view tree and hands it to
 * bind, which looks up thirteen child views by resource id and stores them with the root in one
 * object whose fields are all final. The root must be a LinearLayout because bind casts it. Every
 * child is required, so a layout missing any of them makes bind throw instead of returning a
 * partial binding. Callers then read the login buttons, text fields and icons directly from the
 * public fields.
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
import com.soldelor.ichampclient.widget.LoginButton;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Custom LoginButton widgets found under btn_facebook, btn_google, btn_kakao and btn_line, one
   * for each SNS LoginService that has a dialog class.
   */
  @NonNull
  public final LoginButton btnFacebook;

  @NonNull
  public final LoginButton btnGoogle;

  @NonNull
  public final LoginButton btnKakao;

  @NonNull
  public final LoginButton btnLine;

  /**
   * The login action is bound as a plain TextView, not a Button.
   */
  @NonNull
  public final TextView btnLogin;

  /**
   * A LinearLayout container bound from the id btn_singup; the field name follows that id's
   * spelling.
   */
  @NonNull
  public final LinearLayout btnSingup;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etPw;

  @NonNull
  public final ImageView ivIdClear;

  @NonNull
  public final ImageView ivPwClear;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutId;

  @NonNull
  public final LinearLayout layoutPw;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull LoginButton btnFacebook,
      @NonNull LoginButton btnGoogle, @NonNull LoginButton btnKakao, @NonNull LoginButton btnLine,
      @NonNull TextView btnLogin, @NonNull LinearLayout btnSingup, @NonNull EditText etId,
      @NonNull EditText etPw, @NonNull ImageView ivIdClear, @NonNull ImageView ivPwClear,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutId,
      @NonNull LinearLayout layoutPw) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnKakao = btnKakao;
    this.btnLine = btnLine;
    this.btnLogin = btnLogin;
    this.btnSingup = btnSingup;
    this.etId = etId;
    this.etPw = etPw;
    this.ivIdClear = ivIdClear;
    this.ivPwClear = ivPwClear;
    this.layoutBottom = layoutBottom;
    this.layoutId = layoutId;
    this.layoutPw = layoutPw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view by hand. Passing attachToParent true
    // therefore needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the error path below.
    missingId: {
      id = R.id.btn_facebook;
      LoginButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_google;
      LoginButton btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_kakao;
      LoginButton btnKakao = ViewBindings.findChildViewById(rootView, id);
      if (btnKakao == null) {
        break missingId;
      }

      id = R.id.btn_line;
      LoginButton btnLine = ViewBindings.findChildViewById(rootView, id);
      if (btnLine == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_singup;
      LinearLayout btnSingup = ViewBindings.findChildViewById(rootView, id);
      if (btnSingup == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_pw;
      EditText etPw = ViewBindings.findChildViewById(rootView, id);
      if (etPw == null) {
        break missingId;
      }

      id = R.id.iv_id_clear;
      ImageView ivIdClear = ViewBindings.findChildViewById(rootView, id);
      if (ivIdClear == null) {
        break missingId;
      }

      id = R.id.iv_pw_clear;
      ImageView ivPwClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPwClear == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_id;
      LinearLayout layoutId = ViewBindings.findChildViewById(rootView, id);
      if (layoutId == null) {
        break missingId;
      }

      id = R.id.layout_pw;
      LinearLayout layoutPw = ViewBindings.findChildViewById(rootView, id);
      if (layoutPw == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentLoginBinding((LinearLayout) rootView, btnFacebook, btnGoogle, btnKakao,
          btnLine, btnLogin, btnSingup, etId, etPw, ivIdClear, ivPwClear, layoutBottom, layoutId,
          layoutPw);
    }
    // Turns the numeric id into its full resource name, so a missing btn_kakao gives a message
    // ending in "id/btn_kakao".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
