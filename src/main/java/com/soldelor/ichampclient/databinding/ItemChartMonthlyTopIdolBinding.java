/*
 * Wraps the item_chart_monthly_top_idol layout, giving direct final references to its eight named
 * child views under a LinearLayout root. The inflate overloads create the tree and pass it to
 * bind. bind finds each child in a fixed order and either builds the binding or throws with the
 * name of the first view it could not find.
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

public final class ItemChartMonthlyTopIdolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, this is final and assigned only by the constructor after
   * bind has checked each of the eight lookups, so it is never null on a built instance.
   */
  @NonNull
  public final ImageView ivTopIdol;

  @NonNull
  public final TextView tvChamsim;

  @NonNull
  public final TextView tvChamsimSecond;

  @NonNull
  public final TextView tvChartDate;

  @NonNull
  public final TextView tvIdolNameEng;

  @NonNull
  public final TextView tvIdolNameKor;

  @NonNull
  public final View viewBonusChamsim;

  @NonNull
  public final View viewChamsim;

  /**
   * Private; bind is the sole caller, and its arguments must stay in this order because five
   * parameters are TextViews and a swap would compile unnoticed.
   */
  private ItemChartMonthlyTopIdolBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTopIdol, @NonNull TextView tvChamsim, @NonNull TextView tvChamsimSecond,
      @NonNull TextView tvChartDate, @NonNull TextView tvIdolNameEng,
      @NonNull TextView tvIdolNameKor, @NonNull View viewBonusChamsim, @NonNull View viewChamsim) {
    this.rootView = rootView;
    this.ivTopIdol = ivTopIdol;
    this.tvChamsim = tvChamsim;
    this.tvChamsimSecond = tvChamsimSecond;
    this.tvChartDate = tvChartDate;
    this.tvIdolNameEng = tvIdolNameEng;
    this.tvIdolNameKor = tvIdolNameKor;
    this.viewBonusChamsim = viewBonusChamsim;
    this.viewChamsim = viewChamsim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartMonthlyTopIdolBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root comes back detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartMonthlyTopIdolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here. attachToParent below decides whether the
    // root is added, and a null parent with true throws on addView.
    View root = inflater.inflate(R.layout.item_chart_monthly_top_idol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartMonthlyTopIdolBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    // For example, if tv_chart_date is absent, ivTopIdol, tvChamsim and tvChamsimSecond are found,
    // id is left at R.id.tv_chart_date, and the last four ids are never looked up.
    missingId: {
      id = R.id.iv_top_idol;
      ImageView ivTopIdol = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIdol == null) {
        break missingId;
      }

      id = R.id.tv_chamsim;
      TextView tvChamsim = ViewBindings.findChildViewById(rootView, id);
      if (tvChamsim == null) {
        break missingId;
      }

      id = R.id.tv_chamsim_second;
      TextView tvChamsimSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvChamsimSecond == null) {
        break missingId;
      }

      id = R.id.tv_chart_date;
      TextView tvChartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChartDate == null) {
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

      id = R.id.view_bonus_chamsim;
      View viewBonusChamsim = ViewBindings.findChildViewById(rootView, id);
      if (viewBonusChamsim == null) {
        break missingId;
      }

      id = R.id.view_chamsim;
      View viewChamsim = ViewBindings.findChildViewById(rootView, id);
      if (viewChamsim == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise, but only
      // after all children were found.
      return new ItemChartMonthlyTopIdolBinding((LinearLayout) rootView, ivTopIdol, tvChamsim,
          tvChamsimSecond, tvChartDate, tvIdolNameEng, tvIdolNameKor, viewBonusChamsim, viewChamsim);
    }
    // Resolves the id saved at the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
