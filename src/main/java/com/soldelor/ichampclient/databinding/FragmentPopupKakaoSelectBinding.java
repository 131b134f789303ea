/*
 * Binds a selection popup with a cancel Button and two TextView options under a RelativeLayout
 * root. Obtain it through inflate, which inflates the layout and delegates to bind, or call bind
 * directly on a root inflated elsewhere. Either way the three children are resolved once and kept
 * in final fields, so a layout that lacks one of them fails at bind time rather than on first use.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * Binding for fragment_popup_kakao_select: the choice between KakaoTalk and a Kakao account.
 */
public final class FragmentPopupKakaoSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView tvUseKakaoAccount;

  @NonNull
  public final TextView tvUseKakaoTalk;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private FragmentPopupKakaoSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull TextView tvUseKakaoAccount,
      @NonNull TextView tvUseKakaoTalk) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvUseKakaoAccount = tvUseKakaoAccount;
    this.tvUseKakaoTalk = tvUseKakaoTalk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopupKakaoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopupKakaoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_popup_kakao_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupKakaoSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById is generic, so the returned view is cast to Button at this assignment. A
      // view with this id but another class would raise ClassCastException here rather than the
      // NullPointerException below.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tvUseKakaoAccount;
      TextView tvUseKakaoAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvUseKakaoAccount == null) {
        break missingId;
      }

      id = R.id.tvUseKakaoTalk;
      TextView tvUseKakaoTalk = ViewBindings.findChildViewById(rootView, id);
      if (tvUseKakaoTalk == null) {
        break missingId;
      }

      return new FragmentPopupKakaoSelectBinding((RelativeLayout) rootView, btnCancel,
          tvUseKakaoAccount, tvUseKakaoTalk);
    }
    // Reached only through a break, with id naming the first of btnCancel, tvUseKakaoAccount and
    // tvUseKakaoTalk that was missing. getResourceName turns it into the package:id/name form used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
