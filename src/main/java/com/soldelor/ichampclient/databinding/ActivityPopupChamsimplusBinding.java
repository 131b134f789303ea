/*
 * View binding for the activity_popup_chamsimplus layout, whose LinearLayout root holds nineteen
 * required child views: buttons, an edit field, images, layout rows, a scroll view and text views.
 * inflate always hands the inflated root to bind, which looks up each child by id in a fixed order
 * and either builds the binding or throws on the first missing view. A binding that exists
 * therefore has every field filled, and the rest of the app can use the public final fields
 * without null checks or repeated lookups.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * Every child field is final and set once in the constructor, so a binding always refers to the
 * same view objects for its whole life.
 */
public final class ActivityPopupChamsimplusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnChamsimCharge;

  @NonNull
  public final RelativeLayout btnFreeCharge;

  @NonNull
  public final RelativeLayout btnViewRanking;

  /**
   * The only EditText here; text typed into it is read directly through this field.
   */
  @NonNull
  public final EditText etChamsimPlus;

  @NonNull
  public final FrameLayout flIvCancle;

  @NonNull
  public final ImageView ivCancle;

  @NonNull
  public final ImageView ivFreeChargeIcon;

  @NonNull
  public final ImageView ivIdolImg;

  @NonNull
  public final LinearLayout llBtnConfirm;

  @NonNull
  public final LinearLayout llUnderline;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAvailableDaily;

  @NonNull
  public final TextView tvChamsim;

  @NonNull
  public final TextView tvFreeCharge;

  @NonNull
  public final TextView tvIdolNameEng;

  @NonNull
  public final TextView tvIdolNameKor;

  @NonNull
  public final TextView tvTodayAccum;

  @NonNull
  public final TextView tvTodayChamsim;

  @NonNull
  public final TextView tvTodayTimeChamsim;

  /**
   * Private so that instances come only from bind, after all nineteen lookups have succeeded.
   */
  private ActivityPopupChamsimplusBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnChamsimCharge, @NonNull RelativeLayout btnFreeCharge,
      @NonNull RelativeLayout btnViewRanking, @NonNull EditText etChamsimPlus,
      @NonNull FrameLayout flIvCancle, @NonNull ImageView ivCancle,
      @NonNull ImageView ivFreeChargeIcon, @NonNull ImageView ivIdolImg,
      @NonNull LinearLayout llBtnConfirm, @NonNull LinearLayout llUnderline,
      @NonNull ScrollView scrollView, @NonNull TextView tvAvailableDaily,
      @NonNull TextView tvChamsim, @NonNull TextView tvFreeCharge, @NonNull TextView tvIdolNameEng,
      @NonNull TextView tvIdolNameKor, @NonNull TextView tvTodayAccum,
      @NonNull TextView tvTodayChamsim, @NonNull TextView tvTodayTimeChamsim) {
    this.rootView = rootView;
    this.btnChamsimCharge = btnChamsimCharge;
    this.btnFreeCharge = btnFreeCharge;
    this.btnViewRanking = btnViewRanking;
    this.etChamsimPlus = etChamsimPlus;
    this.flIvCancle = flIvCancle;
    this.ivCancle = ivCancle;
    this.ivFreeChargeIcon = ivFreeChargeIcon;
    this.ivIdolImg = ivIdolImg;
    this.llBtnConfirm = llBtnConfirm;
    this.llUnderline = llUnderline;
    this.scrollView = scrollView;
    this.tvAvailableDaily = tvAvailableDaily;
    this.tvChamsim = tvChamsim;
    this.tvFreeCharge = tvFreeCharge;
    this.tvIdolNameEng = tvIdolNameEng;
    this.tvIdolNameKor = tvIdolNameKor;
    this.tvTodayAccum = tvTodayAccum;
    this.tvTodayChamsim = tvTodayChamsim;
    this.tvTodayTimeChamsim = tvTodayTimeChamsim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopupChamsimplusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopupChamsimplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes become the parent's layout params even
    // though attach is false. addView then reuses those params when attaching.
    View root = inflater.inflate(R.layout.activity_popup_chamsimplus, parent, false);
    // When attachToParent is true, the root is added as the parent's last child before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopupChamsimplusBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a failed lookup it holds the id that was not found.
    int id;
    // A labeled block gives one shared exit for all nineteen checks. break skips the return and
    // reaches the exception below.
    missingId: {
      // Lookups run in this order and stop at the first miss: if both iv_cancle and tv_chamsim
      // were absent, the error would name iv_cancle.
      id = R.id.btn_chamsim_charge;
      RelativeLayout btnChamsimCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnChamsimCharge == null) {
        break missingId;
      }

      id = R.id.btn_free_charge;
      RelativeLayout btnFreeCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeCharge == null) {
        break missingId;
      }

      id = R.id.btn_view_ranking;
      RelativeLayout btnViewRanking = ViewBindings.findChildViewById(rootView, id);
      if (btnViewRanking == null) {
        break missingId;
      }

      id = R.id.et_chamsim_plus;
      EditText etChamsimPlus = ViewBindings.findChildViewById(rootView, id);
      if (etChamsimPlus == null) {
        break missingId;
      }

      // The frame and the image found next are separate lookups, so both ids must exist in the
      // layout.
      id = R.id.fl_iv_cancle;
      FrameLayout flIvCancle = ViewBindings.findChildViewById(rootView, id);
      if (flIvCancle == null) {
        break missingId;
      }

      id = R.id.iv_cancle;
      ImageView ivCancle = ViewBindings.findChildViewById(rootView, id);
      if (ivCancle == null) {
        break missingId;
      }

      id = R.id.iv_free_charge_icon;
      ImageView ivFreeChargeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeChargeIcon == null) {
        break missingId;
      }

      id = R.id.iv_idol_img;
      ImageView ivIdolImg = ViewBindings.findChildViewById(rootView, id);
      if (ivIdolImg == null) {
        break missingId;
      }

      id = R.id.ll_btn_confirm;
      LinearLayout llBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llBtnConfirm == null) {
        break missingId;
      }

      id = R.id.ll_underline;
      LinearLayout llUnderline = ViewBindings.findChildViewById(rootView, id);
      if (llUnderline == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_available_daily;
      TextView tvAvailableDaily = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableDaily == null) {
        break missingId;
      }

      // The search is scoped to this root, so the same id used in another layout's binding does
      // not clash here.
      id = R.id.tv_chamsim;
      TextView tvChamsim = ViewBindings.findChildViewById(rootView, id);
      if (tvChamsim == null) {
        break missingId;
      }

      id = R.id.tv_free_charge;
      TextView tvFreeCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCharge == null) {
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

      id = R.id.tv_today_accum;
      TextView tvTodayAccum = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayAccum == null) {
        break missingId;
      }

      id = R.id.tv_today_chamsim;
      TextView tvTodayChamsim = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayChamsim == null) {
        break missingId;
      }

      id = R.id.tv_today_time_chamsim;
      TextView tvTodayTimeChamsim = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTimeChamsim == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout, matching the rootView field
      // type.
      return new ActivityPopupChamsimplusBinding((LinearLayout) rootView, btnChamsimCharge,
          btnFreeCharge, btnViewRanking, etChamsimPlus, flIvCancle, ivCancle, ivFreeChargeIcon,
          ivIdolImg, llBtnConfirm, llUnderline, scrollView, tvAvailableDaily, tvChamsim,
          tvFreeCharge, tvIdolNameEng, tvIdolNameKor, tvTodayAccum, tvTodayChamsim,
          tvTodayTimeChamsim);
    }
    // Runs only after a break, and reports the readable resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
