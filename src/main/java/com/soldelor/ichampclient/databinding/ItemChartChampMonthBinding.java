/*
 * Gives typed access to the views of the item_chart_champ_month layout: eight views under a
 * RelativeLayout root, including two ImageViews, a Spinner, two TextViews and a nested
 * RelativeLayout. inflate creates the view tree and passes it to bind. bind looks up each view by
 * id in a fixed order. It builds the binding only if all eight exist, and otherwise throws naming
 * the first one absent. The private constructor is called only from bind, so each field holds a
 * view that was found.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class ItemChartChampMonthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivIdol;

  @NonNull
  public final LinearLayout layoutIdolInfo;

  /**
   * layoutMonth is a RelativeLayout found among the root's descendants by id, separate from the
   * root RelativeLayout returned by getRoot.
   */
  @NonNull
  public final RelativeLayout layoutMonth;

  /**
   * monthRow is typed only as View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View monthRow;

  @NonNull
  public final Spinner spinnerMonth;

  @NonNull
  public final TextView tvIdolNameEng;

  @NonNull
  public final TextView tvIdolNameKor;

  private ItemChartChampMonthBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivIdol,
      @NonNull LinearLayout layoutIdolInfo, @NonNull RelativeLayout layoutMonth,
      @NonNull View monthRow, @NonNull Spinner spinnerMonth, @NonNull TextView tvIdolNameEng,
      @NonNull TextView tvIdolNameKor) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivIdol = ivIdol;
    this.layoutIdolInfo = layoutIdolInfo;
    this.layoutMonth = layoutMonth;
    this.monthRow = monthRow;
    this.spinnerMonth = spinnerMonth;
    this.tvIdolNameEng = tvIdolNameEng;
    this.tvIdolNameKor = tvIdolNameKor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartChampMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartChampMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters; attaching happens below, when
    // requested. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_chart_champ_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartChampMonthBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    // The lookup order runs from iv_background to tv_idol_name_kor. For example, if only
    // spinner_month is absent, the first five lookups succeed and the sixth breaks with id set to
    // spinner_month. That resource name then appears in the exception message.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_idol;
      ImageView ivIdol = ViewBindings.findChildViewById(rootView, id);
      if (ivIdol == null) {
        break missingId;
      }

      id = R.id.layout_idol_info;
      LinearLayout layoutIdolInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdolInfo == null) {
        break missingId;
      }

      id = R.id.layout_month;
      RelativeLayout layoutMonth = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonth == null) {
        break missingId;
      }

      id = R.id.month_row;
      View monthRow = ViewBindings.findChildViewById(rootView, id);
      if (monthRow == null) {
        break missingId;
      }

      id = R.id.spinner_month;
      Spinner spinnerMonth = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMonth == null) {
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

      // The cast needs the root to be a RelativeLayout. Another root type throws
      // ClassCastException here, after all eight lookups have passed.
      return new ItemChartChampMonthBinding((RelativeLayout) rootView, ivBackground, ivIdol,
          layoutIdolInfo, layoutMonth, monthRow, spinnerMonth, tvIdolNameEng, tvIdolNameKor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
