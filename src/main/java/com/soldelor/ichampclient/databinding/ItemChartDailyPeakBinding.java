/*
 * Binds the item_chart_daily_peak layout, a LinearLayout root with four TextViews (tvChamsim,
 * tvIdolNameEng, tvIdolNameKor, tvTitle) and three plain Views (sepLine, viewBonusChamsim,
 * viewChamsim). Instances come from inflate or from bind on an already inflated tree. bind runs
 * seven lookups in a fixed order and builds the binding only when all succeed, so every public
 * field is non-null.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class ItemChartDailyPeakBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View sepLine;

  @NonNull
  public final TextView tvChamsim;

  @NonNull
  public final TextView tvIdolNameEng;

  @NonNull
  public final TextView tvIdolNameKor;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewBonusChamsim and viewChamsim are typed as plain View, so this class places no requirement
   * on their concrete class.
   */
  @NonNull
  public final View viewBonusChamsim;

  @NonNull
  public final View viewChamsim;

  /**
   * Argument order matches the field order and the lookup order in bind; several arguments share a
   * type, so swapping two TextViews here would compile but bind the wrong view.
   */
  private ItemChartDailyPeakBinding(@NonNull LinearLayout rootView, @NonNull View sepLine,
      @NonNull TextView tvChamsim, @NonNull TextView tvIdolNameEng,
      @NonNull TextView tvIdolNameKor, @NonNull TextView tvTitle, @NonNull View viewBonusChamsim,
      @NonNull View viewChamsim) {
    this.rootView = rootView;
    this.sepLine = sepLine;
    this.tvChamsim = tvChamsim;
    this.tvIdolNameEng = tvIdolNameEng;
    this.tvIdolNameKor = tvIdolNameKor;
    this.tvTitle = tvTitle;
    this.viewBonusChamsim = viewBonusChamsim;
    this.viewChamsim = viewChamsim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartDailyPeakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartDailyPeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; with attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_chart_daily_peak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartDailyPeakBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.sep_line;
      View sepLine = ViewBindings.findChildViewById(rootView, id);
      if (sepLine == null) {
        break missingId;
      }

      id = R.id.tv_chamsim;
      TextView tvChamsim = ViewBindings.findChildViewById(rootView, id);
      if (tvChamsim == null) {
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

      // Each failed lookup breaks out at once, so later IDs are never searched and the exception
      // reports only the first missing one in this sequence.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // The root cast comes last, so a missing child is reported before a wrong root class would
      // raise ClassCastException.
      return new ItemChartDailyPeakBinding((LinearLayout) rootView, sepLine, tvChamsim,
          tvIdolNameEng, tvIdolNameKor, tvTitle, viewBonusChamsim, viewChamsim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
