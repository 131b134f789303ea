/*
 * Binds fragment_certificate_vote, a RelativeLayout root with sixteen required children. They are
 * four ImageViews, a FrameLayout, a LinearLayout, nine TextViews and an included bottom layout
 * bound through ViewVoteCertBottomBinding. Both inflate overloads end in bind, which checks the
 * ids in a fixed order and binds the included bottom layout as soon as its root is found. It
 * returns the binding only when every lookup has succeeded. The binding fills in no text or
 * images; it only exposes the views to callers.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * Binding for fragment_certificate_vote: the vote certificate card with its share bar.
 */
public final class FragmentCertificateVoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVoteCertBgImage;

  @NonNull
  public final ImageView ivVoteCertCenterImage;

  @NonNull
  public final ImageView ivVoteCertMain;

  @NonNull
  public final ImageView ivVoteCertVoteUsageIcon;

  /**
   * layoutBottom is a nested binding rather than a view. Its own views are reached through its
   * fields and its root through layoutBottom.getRoot().
   */
  @NonNull
  public final ViewVoteCertBottomBinding layoutBottom;

  @NonNull
  public final FrameLayout layoutVoteCertMain;

  @NonNull
  public final LinearLayout layoutVoteCertUpper;

  @NonNull
  public final TextView tvVoteCertCertDate;

  @NonNull
  public final TextView tvVoteCertContentSubTitle;

  @NonNull
  public final TextView tvVoteCertContentTitle;

  @NonNull
  public final TextView tvVoteCertNickname;

  @NonNull
  public final TextView tvVoteCertRanking;

  @NonNull
  public final TextView tvVoteCertVoteCount;

  @NonNull
  public final TextView tvVoteCertVotePeriod;

  @NonNull
  public final TextView tvVoteCertVoteTitle;

  @NonNull
  public final TextView tvVoteCertVoteTotalUsage;

  private FragmentCertificateVoteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivVoteCertBgImage, @NonNull ImageView ivVoteCertCenterImage,
      @NonNull ImageView ivVoteCertMain, @NonNull ImageView ivVoteCertVoteUsageIcon,
      @NonNull ViewVoteCertBottomBinding layoutBottom, @NonNull FrameLayout layoutVoteCertMain,
      @NonNull LinearLayout layoutVoteCertUpper, @NonNull TextView tvVoteCertCertDate,
      @NonNull TextView tvVoteCertContentSubTitle, @NonNull TextView tvVoteCertContentTitle,
      @NonNull TextView tvVoteCertNickname, @NonNull TextView tvVoteCertRanking,
      @NonNull TextView tvVoteCertVoteCount, @NonNull TextView tvVoteCertVotePeriod,
      @NonNull TextView tvVoteCertVoteTitle, @NonNull TextView tvVoteCertVoteTotalUsage) {
    this.rootView = rootView;
    this.ivVoteCertBgImage = ivVoteCertBgImage;
    this.ivVoteCertCenterImage = ivVoteCertCenterImage;
    this.ivVoteCertMain = ivVoteCertMain;
    this.ivVoteCertVoteUsageIcon = ivVoteCertVoteUsageIcon;
    this.layoutBottom = layoutBottom;
    this.layoutVoteCertMain = layoutVoteCertMain;
    this.layoutVoteCertUpper = layoutVoteCertUpper;
    this.tvVoteCertCertDate = tvVoteCertCertDate;
    this.tvVoteCertContentSubTitle = tvVoteCertContentSubTitle;
    this.tvVoteCertContentTitle = tvVoteCertContentTitle;
    this.tvVoteCertNickname = tvVoteCertNickname;
    this.tvVoteCertRanking = tvVoteCertRanking;
    this.tvVoteCertVoteCount = tvVoteCertVoteCount;
    this.tvVoteCertVotePeriod = tvVoteCertVotePeriod;
    this.tvVoteCertVoteTitle = tvVoteCertVoteTitle;
    this.tvVoteCertVoteTotalUsage = tvVoteCertVoteTotalUsage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCertificateVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCertificateVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout parameters even though the inflater does
    // not attach it. attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_certificate_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCertificateVoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Sixteen lookups run top to bottom and the first null exits with id naming that view. Worked
    // case: if the four ImageViews and layoutBottom are found but layoutVoteCertUpper is missing,
    // the method has already bound the bottom layout and checked layoutVoteCertMain. It then stops
    // with id equal to R.id.layoutVoteCertUpper, and none of the nine TextViews are looked up.
    missingId: {
      id = R.id.ivVoteCertBgImage;
      ImageView ivVoteCertBgImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteCertBgImage == null) {
        break missingId;
      }

      id = R.id.ivVoteCertCenterImage;
      ImageView ivVoteCertCenterImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteCertCenterImage == null) {
        break missingId;
      }

      id = R.id.ivVoteCertMain;
      ImageView ivVoteCertMain = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteCertMain == null) {
        break missingId;
      }

      id = R.id.ivVoteCertVoteUsageIcon;
      ImageView ivVoteCertVoteUsageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteCertVoteUsageIcon == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      // The included layout's root is fetched as a plain View, since its concrete type belongs to
      // that other layout rather than to this one.
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // Binding the include happens here, in the middle of the sequence, so whatever that nested
      // bind does on a bad subtree occurs before any of the later ids are checked.
      ViewVoteCertBottomBinding binding_layoutBottom = ViewVoteCertBottomBinding.bind(layoutBottom);

      id = R.id.layoutVoteCertMain;
      FrameLayout layoutVoteCertMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoteCertMain == null) {
        break missingId;
      }

      id = R.id.layoutVoteCertUpper;
      LinearLayout layoutVoteCertUpper = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoteCertUpper == null) {
        break missingId;
      }

      id = R.id.tvVoteCertCertDate;
      TextView tvVoteCertCertDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteCertCertDate == null) {
        break missingId;
      }

      id = R.id.tvVoteCertContentSubTitle;
      TextView tvVoteCertContentSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteCertContentSubTitle == null) {
        break missingId;
      }

      id = R.id.tvVoteCertContentTitle;
      TextView tvVoteCertContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteCertContentTitle == null) {
        break missingId;
      }

      id = R.id.tvVoteCertNickname;
      TextView tvVoteCertNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteCertNickname == null) {
        break missingId;
      }

      id = R.id.tvVoteCertRanking;
      TextView tvVoteCertRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteCertRanking == null) {
        break missingId;
      }

      id = R.id.tvVoteCertVoteCount;
      TextView tvVoteCertVoteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteCertVoteCount == null) {
        break missingId;
      }

      id = R.id.tvVoteCertVotePeriod;
      TextView tvVoteCertVotePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteCertVotePeriod == null) {
        break missingId;
      }

      id = R.id.tvVoteCertVoteTitle;
      TextView tvVoteCertVoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteCertVoteTitle == null) {
        break missingId;
      }

      id = R.id.tvVoteCertVoteTotalUsage;
      TextView tvVoteCertVoteTotalUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteCertVoteTotalUsage == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout. Any other root type throws ClassCastException
      // here even when all sixteen children exist.
      return new FragmentCertificateVoteBinding((RelativeLayout) rootView, ivVoteCertBgImage,
          ivVoteCertCenterImage, ivVoteCertMain, ivVoteCertVoteUsageIcon, binding_layoutBottom,
          layoutVoteCertMain, layoutVoteCertUpper, tvVoteCertCertDate, tvVoteCertContentSubTitle,
          tvVoteCertContentTitle, tvVoteCertNickname, tvVoteCertRanking, tvVoteCertVoteCount,
          tvVoteCertVotePeriod, tvVoteCertVoteTitle, tvVoteCertVoteTotalUsage);
    }
    // The message names the id stored last in id, which is the first required view that was not
    // found, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
