/*
 * Turns the fragment_vote_detail layout into one object that holds typed references to its root
 * RelativeLayout and to each child view the layout names, so callers use fields instead of
 * repeated id lookups. Both inflate overloads end in bind, which finds every child by id in a
 * fixed order and builds the instance through the private constructor. bind can also be called on
 * its own with a view that is already inflated. Two children, admobBanner and layout_bottom, are
 * wrapped in their own binding types, and those are bound as soon as each is found. Once built,
 * every field is final and non-null.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.frag.comment.ViewCommentLayout;

public final class FragmentVoteDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a raw view, so the banner's own children are reached through its
   * fields, such as admobBanner.adView.
   */
  @NonNull
  public final ItemAdmobBannerBinding admobBanner;

  @NonNull
  public final ImageView ivVoteFoldArrow;

  @NonNull
  public final ImageView ivVoteMainImage;

  @NonNull
  public final ImageView ivVoteRewardResultImage;

  /**
   * Also a nested binding, built by ViewVoteDetailBottomBinding.bind from the view with id
   * layout_bottom.
   */
  @NonNull
  public final ViewVoteDetailBottomBinding layoutBottom;

  @NonNull
  public final LinearLayout layoutRewardResult;

  @NonNull
  public final LinearLayout layoutVoteDesc;

  @NonNull
  public final RelativeLayout layoutVoteFold;

  @NonNull
  public final LinearLayout layoutVotePeriod;

  @NonNull
  public final LinearLayout layoutVotePeriodTerminate;

  @NonNull
  public final RelativeLayout layoutVoteRewardResultLink;

  @NonNull
  public final LinearLayout layoutVoteRewardValue;

  @NonNull
  public final LinearLayout layoutVoteTodayRemain;

  @NonNull
  public final LinearLayout layoutVoteVonusGuide;

  @NonNull
  public final RecyclerView recyclerVote;

  @NonNull
  public final NestedScrollView scrollVote;

  @NonNull
  public final TextView tvRewardResultText;

  @NonNull
  public final TextView tvVoteDayLimit;

  @NonNull
  public final TextView tvVoteDesc;

  @NonNull
  public final TextView tvVotePeriod;

  @NonNull
  public final TextView tvVoteRewardValue;

  @NonNull
  public final TextView tvVoteTitle;

  @NonNull
  public final TextView tvVoteTodayExhaust;

  @NonNull
  public final TextView tvVoteTodayLimit;

  @NonNull
  public final TextView tvVoteTodayRemain;

  @NonNull
  public final TextView tvVoteVonusGuideInfo;

  /**
   * Typed as the app's own comment view class, so the layout must declare that exact class under
   * view_comment_layout, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ViewCommentLayout viewCommentLayout;

  /**
   * Private, so instances come only from bind, after each reference has been checked for null. The
   * argument order must match the call at the end of bind, and because many arguments share a
   * type, a swapped pair would still compile.
   */
  private FragmentVoteDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemAdmobBannerBinding admobBanner, @NonNull ImageView ivVoteFoldArrow,
      @NonNull ImageView ivVoteMainImage, @NonNull ImageView ivVoteRewardResultImage,
      @NonNull ViewVoteDetailBottomBinding layoutBottom,
      @NonNull LinearLayout layoutRewardResult, @NonNull LinearLayout layoutVoteDesc,
      @NonNull RelativeLayout layoutVoteFold, @NonNull LinearLayout layoutVotePeriod,
      @NonNull LinearLayout layoutVotePeriodTerminate,
      @NonNull RelativeLayout layoutVoteRewardResultLink,
      @NonNull LinearLayout layoutVoteRewardValue, @NonNull LinearLayout layoutVoteTodayRemain,
      @NonNull LinearLayout layoutVoteVonusGuide, @NonNull RecyclerView recyclerVote,
      @NonNull NestedScrollView scrollVote, @NonNull TextView tvRewardResultText,
      @NonNull TextView tvVoteDayLimit, @NonNull TextView tvVoteDesc,
      @NonNull TextView tvVotePeriod, @NonNull TextView tvVoteRewardValue,
      @NonNull TextView tvVoteTitle, @NonNull TextView tvVoteTodayExhaust,
      @NonNull TextView tvVoteTodayLimit, @NonNull TextView tvVoteTodayRemain,
      @NonNull TextView tvVoteVonusGuideInfo, @NonNull ViewCommentLayout viewCommentLayout) {
    this.rootView = rootView;
    this.admobBanner = admobBanner;
    this.ivVoteFoldArrow = ivVoteFoldArrow;
    this.ivVoteMainImage = ivVoteMainImage;
    this.ivVoteRewardResultImage = ivVoteRewardResultImage;
    this.layoutBottom = layoutBottom;
    this.layoutRewardResult = layoutRewardResult;
    this.layoutVoteDesc = layoutVoteDesc;
    this.layoutVoteFold = layoutVoteFold;
    this.layoutVotePeriod = layoutVotePeriod;
    this.layoutVotePeriodTerminate = layoutVotePeriodTerminate;
    this.layoutVoteRewardResultLink = layoutVoteRewardResultLink;
    this.layoutVoteRewardValue = layoutVoteRewardValue;
    this.layoutVoteTodayRemain = layoutVoteTodayRemain;
    this.layoutVoteVonusGuide = layoutVoteVonusGuide;
    this.recyclerVote = recyclerVote;
    this.scrollVote = scrollVote;
    this.tvRewardResultText = tvRewardResultText;
    this.tvVoteDayLimit = tvVoteDayLimit;
    this.tvVoteDesc = tvVoteDesc;
    this.tvVotePeriod = tvVotePeriod;
    this.tvVoteRewardValue = tvVoteRewardValue;
    this.tvVoteTitle = tvVoteTitle;
    this.tvVoteTodayExhaust = tvVoteTodayExhaust;
    this.tvVoteTodayLimit = tvVoteTodayLimit;
    this.tvVoteTodayRemain = tvVoteTodayRemain;
    this.tvVoteVonusGuideInfo = tvVoteVonusGuideInfo;
    this.viewCommentLayout = viewCommentLayout;
  }

  /**
   * Returns the exact view object that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent. With no parent, the root's layout_ attributes from the XML are not
   * turned into layout params, and the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentVoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_vote_detail and binds it. When attachToParent is true, parent must be
   * non-null, because parent.addView is then called on it.
   */
  @NonNull
  public static FragmentVoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it. false stops the inflater from
    // attaching, so the returned view is the inflated root and not the parent; attaching happens
    // below only when it is asked for.
    View root = inflater.inflate(R.layout.fragment_vote_detail, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw, so a layout edit that drops or renames an id shows up at
    // inflation time.
    return bind(root);
  }

  /**
   * Walks the children top to bottom and stores each id in id before its lookup, so the first null
   * lookup leaves id pointing at that child. Example: if tvVoteDesc were absent, every lookup
   * before it succeeds and id holds R.id.tvVoteDesc at the break. The exception then names
   * tvVoteDesc, and the children after it are never checked.
   */
  @NonNull
  public static FragmentVoteDetailBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // The labeled block ends either with the return at its end or with a break, and only the break
    // path reaches the throw below.
    missingId: {
      id = R.id.admobBanner;
      View admobBanner = ViewBindings.findChildViewById(rootView, id);
      if (admobBanner == null) {
        break missingId;
      }
      // The nested bind runs at once, so a child missing inside the banner layout throws from
      // ItemAdmobBannerBinding.bind, naming its own id, before ivVoteFoldArrow and the rest are
      // looked up.
      ItemAdmobBannerBinding binding_admobBanner = ItemAdmobBannerBinding.bind(admobBanner);

      id = R.id.ivVoteFoldArrow;
      ImageView ivVoteFoldArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteFoldArrow == null) {
        break missingId;
      }

      id = R.id.ivVoteMainImage;
      ImageView ivVoteMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteMainImage == null) {
        break missingId;
      }

      id = R.id.ivVoteRewardResultImage;
      ImageView ivVoteRewardResultImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteRewardResultImage == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // layout_bottom goes to ViewVoteDetailBottomBinding.bind as soon as it is found, before
      // layoutRewardResult is looked up, so any failure there comes first.
      ViewVoteDetailBottomBinding binding_layoutBottom = ViewVoteDetailBottomBinding.bind(layoutBottom);

      id = R.id.layoutRewardResult;
      LinearLayout layoutRewardResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewardResult == null) {
        break missingId;
      }

      id = R.id.layoutVoteDesc;
      LinearLayout layoutVoteDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoteDesc == null) {
        break missingId;
      }

      id = R.id.layoutVoteFold;
      RelativeLayout layoutVoteFold = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoteFold == null) {
        break missingId;
      }

      id = R.id.layoutVotePeriod;
      LinearLayout layoutVotePeriod = ViewBindings.findChildViewById(rootView, id);
      if (layoutVotePeriod == null) {
        break missingId;
      }

      id = R.id.layoutVotePeriodTerminate;
      LinearLayout layoutVotePeriodTerminate = ViewBindings.findChildViewById(rootView, id);
      if (layoutVotePeriodTerminate == null) {
        break missingId;
      }

      id = R.id.layoutVoteRewardResultLink;
      RelativeLayout layoutVoteRewardResultLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoteRewardResultLink == null) {
        break missingId;
      }

      id = R.id.layoutVoteRewardValue;
      LinearLayout layoutVoteRewardValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoteRewardValue == null) {
        break missingId;
      }

      id = R.id.layoutVoteTodayRemain;
      LinearLayout layoutVoteTodayRemain = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoteTodayRemain == null) {
        break missingId;
      }

      id = R.id.layoutVoteVonusGuide;
      LinearLayout layoutVoteVonusGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoteVonusGuide == null) {
        break missingId;
      }

      // The ids mix two styles, such as recycler_vote here and scrollVote next. The Java fields
      // are camel case either way, so use the R.id name exactly as it is written in the XML.
      id = R.id.recycler_vote;
      RecyclerView recyclerVote = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVote == null) {
        break missingId;
      }

      id = R.id.scrollVote;
      NestedScrollView scrollVote = ViewBindings.findChildViewById(rootView, id);
      if (scrollVote == null) {
        break missingId;
      }

      id = R.id.tvRewardResultText;
      TextView tvRewardResultText = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardResultText == null) {
        break missingId;
      }

      id = R.id.tvVoteDayLimit;
      TextView tvVoteDayLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteDayLimit == null) {
        break missingId;
      }

      id = R.id.tvVoteDesc;
      TextView tvVoteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteDesc == null) {
        break missingId;
      }

      id = R.id.tvVotePeriod;
      TextView tvVotePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvVotePeriod == null) {
        break missingId;
      }

      id = R.id.tvVoteRewardValue;
      TextView tvVoteRewardValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteRewardValue == null) {
        break missingId;
      }

      id = R.id.tvVoteTitle;
      TextView tvVoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTitle == null) {
        break missingId;
      }

      id = R.id.tvVoteTodayExhaust;
      TextView tvVoteTodayExhaust = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTodayExhaust == null) {
        break missingId;
      }

      id = R.id.tvVoteTodayLimit;
      TextView tvVoteTodayLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTodayLimit == null) {
        break missingId;
      }

      id = R.id.tvVoteTodayRemain;
      TextView tvVoteTodayRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTodayRemain == null) {
        break missingId;
      }

      id = R.id.tvVoteVonusGuideInfo;
      TextView tvVoteVonusGuideInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteVonusGuideInfo == null) {
        break missingId;
      }

      id = R.id.view_comment_layout;
      ViewCommentLayout viewCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentLayout == null) {
        break missingId;
      }

      // Reached only if every lookup above found its view. The cast throws ClassCastException if
      // rootView is not a RelativeLayout, so bind expects the root of fragment_vote_detail itself.
      return new FragmentVoteDetailBinding((RelativeLayout) rootView, binding_admobBanner,
          ivVoteFoldArrow, ivVoteMainImage, ivVoteRewardResultImage, binding_layoutBottom,
          layoutRewardResult, layoutVoteDesc, layoutVoteFold, layoutVotePeriod,
          layoutVotePeriodTerminate, layoutVoteRewardResultLink, layoutVoteRewardValue,
          layoutVoteTodayRemain, layoutVoteVonusGuide, recyclerVote, scrollVote,
          tvRewardResultText, tvVoteDayLimit, tvVoteDesc, tvVotePeriod, tvVoteRewardValue,
          tvVoteTitle, tvVoteTodayExhaust, tvVoteTodayLimit, tvVoteTodayRemain, tvVoteVonusGuideInfo,
          viewCommentLayout);
    }
    // getResourceName gives a full name of the form package:id/entry, so the message names the
    // missing view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is constructed until every lookup has passed, so a failure leaves no partly filled
    // binding behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
