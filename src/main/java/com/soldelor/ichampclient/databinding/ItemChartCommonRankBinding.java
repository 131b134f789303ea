/*
 * Holds the eleven child views of the item_chart_common_rank layout: six ImageViews, the
 * layoutProfile FrameLayout and four TextViews, under a LinearLayout root. Both inflate overloads
 * build the tree and call bind. bind looks the views up in the same order as the fields and builds
 * the binding only when all are found. A single missing id stops the search and becomes the
 * NullPointerException message, so a layout that drops any of these views cannot be bound at all.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * Binding for item_chart_common_rank: one idol row of the chart lists.
 */
public final class ItemChartCommonRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBias;

  @NonNull
  public final ImageView ivBirthday;

  @NonNull
  public final ImageView ivChamsimAdd;

  @NonNull
  public final ImageView ivDebut;

  @NonNull
  public final ImageView ivMenu;

  /**
   * ivProfile and layoutProfile are resolved by separate lookups; bind does not check how they are
   * nested in the layout.
   */
  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final FrameLayout layoutProfile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvRankingUpDown;

  @NonNull
  public final TextView tvReward;

  /**
   * Parameter order matches the lookup order in bind; the private constructor means every instance
   * has all eleven views.
   */
  private ItemChartCommonRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBias,
      @NonNull ImageView ivBirthday, @NonNull ImageView ivChamsimAdd, @NonNull ImageView ivDebut,
      @NonNull ImageView ivMenu, @NonNull ImageView ivProfile, @NonNull FrameLayout layoutProfile,
      @NonNull TextView tvName, @NonNull TextView tvRanking, @NonNull TextView tvRankingUpDown,
      @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.ivBias = ivBias;
    this.ivBirthday = ivBirthday;
    this.ivChamsimAdd = ivChamsimAdd;
    this.ivDebut = ivDebut;
    this.ivMenu = ivMenu;
    this.ivProfile = ivProfile;
    this.layoutProfile = layoutProfile;
    this.tvName = tvName;
    this.tvRanking = tvRanking;
    this.tvRankingUpDown = tvRankingUpDown;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartCommonRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartCommonRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return the parent, so it is always told false
    // and addView below attaches instead when requested. This keeps bind working on the row's own
    // root.
    View root = inflater.inflate(R.layout.item_chart_common_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartCommonRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The eleven lookups run in turn, and each failure breaks out with id holding that lookup's
    // id. For example, if ivDebut is absent, the search stops after ivChamsimAdd succeeds, ivMenu
    // through tvReward are never looked up, and the message names ivDebut.
    missingId: {
      id = R.id.ivBias;
      ImageView ivBias = ViewBindings.findChildViewById(rootView, id);
      if (ivBias == null) {
        break missingId;
      }

      id = R.id.ivBirthday;
      ImageView ivBirthday = ViewBindings.findChildViewById(rootView, id);
      if (ivBirthday == null) {
        break missingId;
      }

      id = R.id.ivChamsimAdd;
      ImageView ivChamsimAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivChamsimAdd == null) {
        break missingId;
      }

      id = R.id.ivDebut;
      ImageView ivDebut = ViewBindings.findChildViewById(rootView, id);
      if (ivDebut == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.layoutProfile;
      FrameLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfile == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRanking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tvRankingUpDown;
      TextView tvRankingUpDown = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingUpDown == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; otherwise this line throws
      // ClassCastException even though every child was found.
      return new ItemChartCommonRankBinding((LinearLayout) rootView, ivBias, ivBirthday,
          ivChamsimAdd, ivDebut, ivMenu, ivProfile, layoutProfile, tvName, tvRanking,
          tvRankingUpDown, tvReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
