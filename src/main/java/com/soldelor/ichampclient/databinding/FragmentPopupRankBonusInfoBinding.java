/*
 * Binds a popup layout with a ConstraintLayout root and eleven required children: a profile
 * ImageView, a RecyclerView, a NestedScrollView and eight TextViews. The inflate overloads create
 * the tree and call bind. bind resolves the children one by one in the order the fields are
 * declared, and either returns a fully populated instance or throws naming the first child it
 * could not find. Instances only hold references; setting text, adapters or visibility is left to
 * whoever owns the binding.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * Binding for fragment_popup_rank_bonus_info: an idol's chart rewards with the bonus breakdown.
 */
public final class FragmentPopupRankBonusInfoBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it. Passing bind a root of another
   * class throws ClassCastException once all children have been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final RecyclerView recyclerBonusDetail;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBonusChamsimValue;

  @NonNull
  public final TextView tvClose;

  /**
   * tvEmpty and recyclerBonusDetail are both required. A view that is present but hidden still
   * satisfies bind; only one absent from the inflated tree makes it throw.
   */
  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlusChamsimValue;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvRankingUpDown;

  @NonNull
  public final TextView tvReward;

  private FragmentPopupRankBonusInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProfile, @NonNull RecyclerView recyclerBonusDetail,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvBonusChamsimValue,
      @NonNull TextView tvClose, @NonNull TextView tvEmpty, @NonNull TextView tvName,
      @NonNull TextView tvPlusChamsimValue, @NonNull TextView tvRanking,
      @NonNull TextView tvRankingUpDown, @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.recyclerBonusDetail = recyclerBonusDetail;
    this.scrollView = scrollView;
    this.tvBonusChamsimValue = tvBonusChamsimValue;
    this.tvClose = tvClose;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
    this.tvPlusChamsimValue = tvPlusChamsimValue;
    this.tvRanking = tvRanking;
    this.tvRankingUpDown = tvRankingUpDown;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopupRankBonusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopupRankBonusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. parent, if given, only shapes the root's layout
    // params, and the separate addView call below needs it to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_popup_rank_bonus_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupRankBonusInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each id is stored before its lookup so the shared error path can report it. With ivProfile
      // and recyclerBonusDetail present but scrollView missing, the block breaks with id equal to
      // R.id.scrollView and the eight later lookups are skipped. The message then reads the prefix
      // followed by the package:id/scrollView resource name.
      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.recyclerBonusDetail;
      RecyclerView recyclerBonusDetail = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBonusDetail == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvBonusChamsimValue;
      TextView tvBonusChamsimValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusChamsimValue == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlusChamsimValue;
      TextView tvPlusChamsimValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusChamsimValue == null) {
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

      // Reached only when all eleven lookups returned non-null, which is what makes the @NonNull
      // annotations on the fields hold.
      return new FragmentPopupRankBonusInfoBinding((ConstraintLayout) rootView, ivProfile,
          recyclerBonusDetail, scrollView, tvBonusChamsimValue, tvClose, tvEmpty, tvName,
          tvPlusChamsimValue, tvRanking, tvRankingUpDown, tvReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
