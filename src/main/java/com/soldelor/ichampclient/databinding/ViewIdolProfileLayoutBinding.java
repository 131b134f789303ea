/*
 * Binds R.layout.view_idol_profile_layout, whose LinearLayout root holds one ImageView, three
 * LinearLayouts and seven TextViews, to final public fields. Instances are created only through
 * bind: both inflate overloads inflate detached, optionally add the root to the parent, and then
 * call it. bind resolves the eleven children one after another and stops at the first absent one.
 * A constructed instance therefore has every field non-null, while a layout missing any of these
 * ids raises a NullPointerException naming that id.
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

public final class ViewIdolProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIdol;

  @NonNull
  public final LinearLayout llBonusChamsim;

  @NonNull
  public final LinearLayout llChamsimPlus;

  @NonNull
  public final LinearLayout llDailyChamsim;

  @NonNull
  public final TextView tvBonusChamsim;

  @NonNull
  public final TextView tvBonusChamsimTitle;

  @NonNull
  public final TextView tvChamsim;

  @NonNull
  public final TextView tvChamsimTitle;

  @NonNull
  public final TextView tvDailyChamsim;

  @NonNull
  public final TextView tvIdolNameEng;

  @NonNull
  public final TextView tvIdolNameKor;

  /**
   * Private, so instances come only from bind after each argument has been checked against null;
   * the parameters follow the field order.
   */
  private ViewIdolProfileLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIdol,
      @NonNull LinearLayout llBonusChamsim, @NonNull LinearLayout llChamsimPlus,
      @NonNull LinearLayout llDailyChamsim, @NonNull TextView tvBonusChamsim,
      @NonNull TextView tvBonusChamsimTitle, @NonNull TextView tvChamsim,
      @NonNull TextView tvChamsimTitle, @NonNull TextView tvDailyChamsim,
      @NonNull TextView tvIdolNameEng, @NonNull TextView tvIdolNameKor) {
    this.rootView = rootView;
    this.ivIdol = ivIdol;
    this.llBonusChamsim = llBonusChamsim;
    this.llChamsimPlus = llChamsimPlus;
    this.llDailyChamsim = llDailyChamsim;
    this.tvBonusChamsim = tvBonusChamsim;
    this.tvBonusChamsimTitle = tvBonusChamsimTitle;
    this.tvChamsim = tvChamsim;
    this.tvChamsimTitle = tvChamsimTitle;
    this.tvDailyChamsim = tvDailyChamsim;
    this.tvIdolNameEng = tvIdolNameEng;
    this.tvIdolNameKor = tvIdolNameKor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that was passed to bind, so changes made through it
    // affect the displayed hierarchy.
    return rootView;
  }

  @NonNull
  public static ViewIdolProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIdolProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, only provides layout params for the root; with attachToParent true, a
    // null parent fails at parent.addView below.
    View root = inflater.inflate(R.layout.view_idol_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIdolProfileLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in field order and each one overwrites id before searching, so after a break
    // id is exactly the view that was not found. For example, if ll_chamsim_plus is absent,
    // iv_idol and ll_bonus_chamsim succeed, the third lookup breaks out, the message names
    // ll_chamsim_plus, and the later ids are never checked.
    missingId: {
      id = R.id.iv_idol;
      ImageView ivIdol = ViewBindings.findChildViewById(rootView, id);
      if (ivIdol == null) {
        break missingId;
      }

      id = R.id.ll_bonus_chamsim;
      LinearLayout llBonusChamsim = ViewBindings.findChildViewById(rootView, id);
      if (llBonusChamsim == null) {
        break missingId;
      }

      id = R.id.ll_chamsim_plus;
      LinearLayout llChamsimPlus = ViewBindings.findChildViewById(rootView, id);
      if (llChamsimPlus == null) {
        break missingId;
      }

      id = R.id.ll_daily_chamsim;
      LinearLayout llDailyChamsim = ViewBindings.findChildViewById(rootView, id);
      if (llDailyChamsim == null) {
        break missingId;
      }

      id = R.id.tv_bonus_chamsim;
      TextView tvBonusChamsim = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusChamsim == null) {
        break missingId;
      }

      id = R.id.tv_bonus_chamsim_title;
      TextView tvBonusChamsimTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusChamsimTitle == null) {
        break missingId;
      }

      id = R.id.tv_chamsim;
      TextView tvChamsim = ViewBindings.findChildViewById(rootView, id);
      if (tvChamsim == null) {
        break missingId;
      }

      id = R.id.tv_chamsim_title;
      TextView tvChamsimTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChamsimTitle == null) {
        break missingId;
      }

      id = R.id.tv_daily_chamsim;
      TextView tvDailyChamsim = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyChamsim == null) {
        break missingId;
      }

      id = R.id.tv_idol_name_eng;
      TextView tvIdolNameEng = ViewBindings.findChildViewById(rootView, id);
      if (tvIdolNameEng == null) {
        break missingId;
      }

      id = R.id.tv_idol_name_kor;
      TextView tvIdolNameKor = ViewBindings.findChildViewById(rootView, id);
      if (tvIdolNameKor == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast requires the layout's top element
      // to be a LinearLayout; otherwise it throws ClassCastException.
      return new ViewIdolProfileLayoutBinding((LinearLayout) rootView, ivIdol, llBonusChamsim,
          llChamsimPlus, llDailyChamsim, tvBonusChamsim, tvBonusChamsimTitle, tvChamsim,
          tvChamsimTitle, tvDailyChamsim, tvIdolNameEng, tvIdolNameKor);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
