/*
 * Gives typed access to the views of the item_chart_champ_bonus_history layout: a RelativeLayout
 * root holding one LinearLayout and two TextViews. The inflate overloads create the view tree and
 * pass it to bind. Callers may also call bind directly on a view they have already inflated. Only
 * bind calls the private constructor, and only after all three lookups succeed, so a returned
 * binding holds no null view.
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

public final class ItemChartChampBonusHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutBonusChamsimHistory;

  @NonNull
  public final TextView tvHistoryInfo;

  @NonNull
  public final TextView tvHistoryTitle;

  private ItemChartChampBonusHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutBonusChamsimHistory, @NonNull TextView tvHistoryInfo,
      @NonNull TextView tvHistoryTitle) {
    this.rootView = rootView;
    this.layoutBonusChamsimHistory = layoutBonusChamsimHistory;
    this.tvHistoryInfo = tvHistoryInfo;
    this.tvHistoryTitle = tvHistoryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartChampBonusHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartChampBonusHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so that the parent, if given, still supplies
    // layout parameters. The view is added to the parent below only when asked, so passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_chart_champ_bonus_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartChampBonusHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    // Each lookup sets id before it searches. The first null result breaks out with id still
    // naming that view, so the exception reports the first view missing in this order. If all
    // views are found, the block returns and the throw is never reached.
    missingId: {
      id = R.id.layout_bonus_chamsim_history;
      LinearLayout layoutBonusChamsimHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutBonusChamsimHistory == null) {
        break missingId;
      }

      id = R.id.tv_history_info;
      TextView tvHistoryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryInfo == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      return new ItemChartChampBonusHistoryBinding((RelativeLayout) rootView,
          layoutBonusChamsimHistory, tvHistoryInfo, tvHistoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
