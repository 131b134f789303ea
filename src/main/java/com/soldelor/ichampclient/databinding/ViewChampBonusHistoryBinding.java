/*
 * Exposes the LinearLayout root of R.layout.view_champ_bonus_history and its two TextViews as
 * typed fields, so callers need no id lookups. Both inflate overloads inflate the layout detached,
 * optionally add it to the parent, and then call bind. bind is the only caller of the private
 * constructor and resolves each child first, so any instance it returns has all three fields
 * non-null.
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

/**
 * 챔프 적립금을 획득한 히스토리 띄워주는 view
 */
public final class ViewChampBonusHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHistoryContent;

  @NonNull
  public final TextView tvType;

  private ViewChampBonusHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHistoryContent, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvHistoryContent = tvHistoryContent;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChampBonusHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChampBonusHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. The view is added by hand
    // below, so attachToParent true needs a non-null parent for parent.addView.
    View root = inflater.inflate(R.layout.view_champ_bonus_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChampBonusHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id before searching, so a break leaves id at the first missing view.
    // For example, if tv_history_content is found but tv_type is not, the message names tv_type.
    missingId: {
      id = R.id.tv_history_content;
      TextView tvHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryContent == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ViewChampBonusHistoryBinding((LinearLayout) rootView, tvHistoryContent, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
