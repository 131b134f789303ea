/*
 * Holds typed references to the sign-in layout's views: four social login buttons, the id and
 * password fields with their clear icons, and their containers. Callers get an instance from
 * inflate or bind. Both inflate overloads inflate activity_login and pass the root to bind. bind
 * looks up every child in field order and throws NullPointerException naming the first id it
 * cannot find, so an incomplete layout never yields a binding.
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

/**
 * Binding for activity_login: the sign-in screen with SNS buttons and the MBC id/password form.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a LinearLayout, the type bind cast the inflated root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoginButton btnFacebook;

  @NonNull
  public final LoginButton btnGoogle;

  @NonNull
  public final LoginButton btnKakao;

  @NonNull
  public final LoginButton btnLine;

  /**
   * Typed as a TextView, not a LoginButton like the four fields above, so callers treat it as
   * plain text that takes clicks.
   */
  @NonNull
  public final TextView btnMBCLogin;

  /**
   * The id and password inputs each sit in their own container, layoutId and layoutPw, and have
   * their own clear icon, ivIdClear and ivPwClear.
   */
  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etPw;

  @NonNull
  public final ImageView ivIdClear;

  @NonNull
  public final ImageView ivPwClear;

  @NonNull
  public final LinearLayout layoutId;

  @NonNull
  public final LinearLayout layoutMBCSignUp;

  @NonNull
  public final LinearLayout layoutPw;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull LoginButton btnFacebook,
      @NonNull LoginButton btnGoogle, @NonNull LoginButton btnKakao, @NonNull LoginButton btnLine,
      @NonNull TextView btnMBCLogin, @NonNull EditText etId, @NonNull EditText etPw,
      @NonNull ImageView ivIdClear, @NonNull ImageView ivPwClear, @NonNull LinearLayout layoutId,
      @NonNull LinearLayout layoutMBCSignUp, @NonNull LinearLayout layoutPw) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnKakao = btnKakao;
    this.btnLine = btnLine;
    this.btnMBCLogin = btnMBCLogin;
    this.etId = etId;
    this.etPw = etPw;
    this.ivIdClear = ivIdClear;
    this.ivPwClear = ivPwClear;
    this.layoutId = layoutId;
    this.layoutMBCSignUp = layoutMBCSignUp;
    this.layoutPw = layoutPw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the layout's root layout attributes are not applied
    // until the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true, the view is added afterwards,
    // and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup writes id first, so when any view is missing, id holds its resource id at the
    // break, and the lookups after it are skipped.
    missingId: {
      id = R.id.btnFacebook;
      LoginButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      LoginButton btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnKakao;
      LoginButton btnKakao = ViewBindings.findChildViewById(rootView, id);
      if (btnKakao == null) {
        break missingId;
      }

      id = R.id.btnLine;
      LoginButton btnLine = ViewBindings.findChildViewById(rootView, id);
      if (btnLine == null) {
        break missingId;
      }

      id = R.id.btnMBCLogin;
      TextView btnMBCLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnMBCLogin == null) {
        break missingId;
      }

      id = R.id.etId;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.etPw;
      EditText etPw = ViewBindings.findChildViewById(rootView, id);
      if (etPw == null) {
        break missingId;
      }

      id = R.id.ivIdClear;
      ImageView ivIdClear = ViewBindings.findChildViewById(rootView, id);
      if (ivIdClear == null) {
        break missingId;
      }

      id = R.id.ivPwClear;
      ImageView ivPwClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPwClear == null) {
        break missingId;
      }

      id = R.id.layoutId;
      LinearLayout layoutId = ViewBindings.findChildViewById(rootView, id);
      if (layoutId == null) {
        break missingId;
      }

      id = R.id.layoutMBCSignUp;
      LinearLayout layoutMBCSignUp = ViewBindings.findChildViewById(rootView, id);
      if (layoutMBCSignUp == null) {
        break missingId;
      }

      id = R.id.layoutPw;
      LinearLayout layoutPw = ViewBindings.findChildViewById(rootView, id);
      if (layoutPw == null) {
        break missingId;
      }

      // All twelve children were found. The cast then fails with ClassCastException, not the
      // missing-view error, if the layout's root is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, btnFacebook, btnGoogle, btnKakao,
          btnLine, btnMBCLogin, etId, etPw, ivIdClear, ivPwClear, layoutId, layoutMBCSignUp,
          layoutPw);
    }
    // Reached only when a lookup returned null. The numeric id becomes a name of the form
    // package:id/entry, so the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
