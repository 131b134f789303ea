/*
 * Wraps the item_chart_champ_empty layout. None of its views are bound by id, so the binding holds
 * only its RelativeLayout root, returned by getRoot.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soldelor.ichampclient.R;

public final class ItemChartChampEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemChartChampEmptyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartChampEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartChampEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chart_champ_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartChampEmptyBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail, so this explicit check is what rejects a null
    // view. The message names the parameter, not a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any type other than RelativeLayout throws ClassCastException at this
    // cast.
    return new ItemChartChampEmptyBinding((RelativeLayout) rootView);
  }
}
