/*
 * Wraps the item_chart_monthly_list layout in an object whose final fields point straight at its
 * seventeen named child views, so callers read views without repeating id lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind resolves every child in a fixed order
 * and either returns a finished binding or throws, naming the first child it could not find. The
 * instance holds only references into the view tree it was built from and keeps no other state.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.widget.ChartIdolImageView;

public final class ItemChartMonthlyListBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and exposed through getRoot; bind fills it by
   * casting the passed root to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set only in the constructor, which bind reaches only after
   * all seventeen lookups returned non-null, so on a built instance none of these fields is null.
   */
  @NonNull
  public final RelativeLayout iconDailyPeak;

  @NonNull
  public final ChartIdolImageView idolImg;

  @NonNull
  public final LinearLayout layoutBonusChamsim;

  @NonNull
  public final RelativeLayout layoutBonusChamsimHistory;

  @NonNull
  public final LinearLayout layoutChamsim;

  @NonNull
  public final LinearLayout layoutChartContent;

  @NonNull
  public final LinearLayout layoutRank;

  @NonNull
  public final TextView tvBonusChamsim;

  @NonNull
  public final TextView tvChamsim;

  @NonNull
  public final TextView tvIdolNameEng;

  @NonNull
  public final TextView tvIdolNameKor;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankUpDown;

  @NonNull
  public final TextView tvTotalChamsim;

  @NonNull
  public final View viewBonusChamsim;

  @NonNull
  public final View viewChamsim;

  @NonNull
  public final View viewEmpty;

  /**
   * Private, so bind is the only way to build an instance; the argument order in bind's call must
   * match this parameter order, since many parameters share a type and a swap would still compile.
   */
  private ItemChartMonthlyListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconDailyPeak, @NonNull ChartIdolImageView idolImg,
      @NonNull LinearLayout layoutBonusChamsim,
      @NonNull RelativeLayout layoutBonusChamsimHistory, @NonNull LinearLayout layoutChamsim,
      @NonNull LinearLayout layoutChartContent, @NonNull LinearLayout layoutRank,
      @NonNull TextView tvBonusChamsim, @NonNull TextView tvChamsim,
      @NonNull TextView tvIdolNameEng, @NonNull TextView tvIdolNameKor, @NonNull TextView tvRank,
      @NonNull TextView tvRankUpDown, @NonNull TextView tvTotalChamsim,
      @NonNull View viewBonusChamsim, @NonNull View viewChamsim, @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.iconDailyPeak = iconDailyPeak;
    this.idolImg = idolImg;
    this.layoutBonusChamsim = layoutBonusChamsim;
    this.layoutBonusChamsimHistory = layoutBonusChamsimHistory;
    this.layoutChamsim = layoutChamsim;
    this.layoutChartContent = layoutChartContent;
    this.layoutRank = layoutRank;
    this.tvBonusChamsim = tvBonusChamsim;
    this.tvChamsim = tvChamsim;
    this.tvIdolNameEng = tvIdolNameEng;
    this.tvIdolNameKor = tvIdolNameKor;
    this.tvRank = tvRank;
    this.tvRankUpDown = tvRankUpDown;
    this.tvTotalChamsim = tvTotalChamsim;
    this.viewBonusChamsim = viewBonusChamsim;
    this.viewChamsim = viewChamsim;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the return type to RelativeLayout, the type the constructor stored, so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static ItemChartMonthlyListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached; the caller must add it and set params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartMonthlyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while leaving the view unattached, so the check below decides whether to attach it.
    View root = inflater.inflate(R.layout.item_chart_monthly_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException before any
      // binding is made.
      parent.addView(root);
    }
    // Binding runs after the optional add, so if a lookup fails, the root stays attached to the
    // parent when the exception leaves this method.
    return bind(root);
  }

  @NonNull
  public static ItemChartMonthlyListBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    // Lookups run in declaration order, and the first null jumps past the constructor call. For
    // example, if idol_img is absent, id still holds R.id.idol_img and the later fifteen ids are
    // never searched. Only that one name is reported, even when more views are missing.
    missingId: {
      id = R.id.icon_daily_peak;
      RelativeLayout iconDailyPeak = ViewBindings.findChildViewById(rootView, id);
      if (iconDailyPeak == null) {
        break missingId;
      }

      id = R.id.idol_img;
      ChartIdolImageView idolImg = ViewBindings.findChildViewById(rootView, id);
      if (idolImg == null) {
        break missingId;
      }

      id = R.id.layout_bonus_chamsim;
      LinearLayout layoutBonusChamsim = ViewBindings.findChildViewById(rootView, id);
      if (layoutBonusChamsim == null) {
        break missingId;
      }

      id = R.id.layout_bonus_chamsim_history;
      RelativeLayout layoutBonusChamsimHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutBonusChamsimHistory == null) {
        break missingId;
      }

      id = R.id.layout_chamsim;
      LinearLayout layoutChamsim = ViewBindings.findChildViewById(rootView, id);
      if (layoutChamsim == null) {
        break missingId;
      }

      id = R.id.layout_chart_content;
      LinearLayout layoutChartContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutChartContent == null) {
        break missingId;
      }

      id = R.id.layout_rank;
      LinearLayout layoutRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutRank == null) {
        break missingId;
      }

      id = R.id.tv_bonus_chamsim;
      TextView tvBonusChamsim = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusChamsim == null) {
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

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_up_down;
      TextView tvRankUpDown = ViewBindings.findChildViewById(rootView, id);
      if (tvRankUpDown == null) {
        break missingId;
      }

      id = R.id.tv_total_chamsim;
      TextView tvTotalChamsim = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalChamsim == null) {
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

      id = R.id.view_empty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the given
      // root is not a RelativeLayout, even though its children matched.
      return new ItemChartMonthlyListBinding((RelativeLayout) rootView, iconDailyPeak, idolImg,
          layoutBonusChamsim, layoutBonusChamsimHistory, layoutChamsim, layoutChartContent,
          layoutRank, tvBonusChamsim, tvChamsim, tvIdolNameEng, tvIdolNameKor, tvRank, tvRankUpDown,
          tvTotalChamsim, viewBonusChamsim, viewChamsim, viewEmpty);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form that
    // Resources uses, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need not declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
