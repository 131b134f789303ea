/*
 * Holds typed references to thirty views of the fragment_ad_fund_detail layout, so callers reach
 * its buttons, text views, edit field, progress bar, scroll view and two comment layouts without
 * their own lookups. An instance comes from either inflate overload, which inflates the layout and
 * hands its root to bind, or from bind called directly on a root that is already inflated. bind
 * resolves all thirty views before it calls the private constructor, so an instance exists only
 * when every field is non-null. If any ID is absent, or the root is not a RelativeLayout, bind
 * throws instead of returning.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.frag.comment.ViewCommentBottomLayout;
import com.soldelor.ichampclient.frag.comment.ViewCommentLayout;

/**
 * Final, so no subclass can add fields or change how bind builds an instance.
 */
public final class FragmentAdFundDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, which is the View given to bind after a cast to RelativeLayout;
   * getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set once in the constructor, so it stays tied to the view
   * tree this binding was built from; each call to inflate gives a new binding over newly inflated
   * views.
   */
  @NonNull
  public final Button btnFundAdCharge;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final RelativeLayout btnJoinInfo;

  @NonNull
  public final ImageButton btnRubyFirst;

  @NonNull
  public final RelativeLayout chamsimContainer;

  @NonNull
  public final RelativeLayout chamsimInputContainer;

  @NonNull
  public final EditText editFundChamsim;

  @NonNull
  public final LinearLayout fundChamsimTextContainer;

  @NonNull
  public final RelativeLayout fundInfoContainer;

  @NonNull
  public final LinearLayout goalTextContainer;

  @NonNull
  public final ImageView iconJoinInfo;

  @NonNull
  public final RelativeLayout joinInfoContainer;

  @NonNull
  public final ProgressBar joinInfoProgress;

  @NonNull
  public final LinearLayout layoutRewardFundHeartCaption;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final TextView progressFund;

  @NonNull
  public final TextView progressPercent;

  @NonNull
  public final TextView rewardFundHeartNumber;

  @NonNull
  public final NestedScrollView scrollAdFund;

  @NonNull
  public final TextView textFundInfoContents;

  @NonNull
  public final TextView textFundInfoTitle;

  @NonNull
  public final TextView textGoal;

  @NonNull
  public final TextView textGoalNum;

  @NonNull
  public final TextView textJoinInfo;

  @NonNull
  public final TextView textJoinTitle;

  @NonNull
  public final TextView textMyChamsimValue;

  @NonNull
  public final TextView textPartiNum;

  @NonNull
  public final TextView txtFinish;

  /**
   * ViewCommentBottomLayout and ViewCommentLayout are project view classes, not framework widgets;
   * the layout must declare these types under their IDs, or the typed lookup in bind fails with a
   * cast error.
   */
  @NonNull
  public final ViewCommentBottomLayout viewCommentBottomLayout;

  @NonNull
  public final ViewCommentLayout viewCommentLayout;

  /**
   * Private, so bind is the only way to build an instance, and bind passes the views only after
   * checking each for null; the parameter order must match the argument order in bind's return
   * statement, because many parameters share a type and a swap would still compile.
   */
  private FragmentAdFundDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnFundAdCharge, @NonNull Button btnJoin,
      @NonNull RelativeLayout btnJoinInfo, @NonNull ImageButton btnRubyFirst,
      @NonNull RelativeLayout chamsimContainer, @NonNull RelativeLayout chamsimInputContainer,
      @NonNull EditText editFundChamsim, @NonNull LinearLayout fundChamsimTextContainer,
      @NonNull RelativeLayout fundInfoContainer, @NonNull LinearLayout goalTextContainer,
      @NonNull ImageView iconJoinInfo, @NonNull RelativeLayout joinInfoContainer,
      @NonNull ProgressBar joinInfoProgress, @NonNull LinearLayout layoutRewardFundHeartCaption,
      @NonNull RelativeLayout progressContainer, @NonNull TextView progressFund,
      @NonNull TextView progressPercent, @NonNull TextView rewardFundHeartNumber,
      @NonNull NestedScrollView scrollAdFund, @NonNull TextView textFundInfoContents,
      @NonNull TextView textFundInfoTitle, @NonNull TextView textGoal,
      @NonNull TextView textGoalNum, @NonNull TextView textJoinInfo,
      @NonNull TextView textJoinTitle, @NonNull TextView textMyChamsimValue,
      @NonNull TextView textPartiNum, @NonNull TextView txtFinish,
      @NonNull ViewCommentBottomLayout viewCommentBottomLayout,
      @NonNull ViewCommentLayout viewCommentLayout) {
    this.rootView = rootView;
    this.btnFundAdCharge = btnFundAdCharge;
    this.btnJoin = btnJoin;
    this.btnJoinInfo = btnJoinInfo;
    this.btnRubyFirst = btnRubyFirst;
    this.chamsimContainer = chamsimContainer;
    this.chamsimInputContainer = chamsimInputContainer;
    this.editFundChamsim = editFundChamsim;
    this.fundChamsimTextContainer = fundChamsimTextContainer;
    this.fundInfoContainer = fundInfoContainer;
    this.goalTextContainer = goalTextContainer;
    this.iconJoinInfo = iconJoinInfo;
    this.joinInfoContainer = joinInfoContainer;
    this.joinInfoProgress = joinInfoProgress;
    this.layoutRewardFundHeartCaption = layoutRewardFundHeartCaption;
    this.progressContainer = progressContainer;
    this.progressFund = progressFund;
    this.progressPercent = progressPercent;
    this.rewardFundHeartNumber = rewardFundHeartNumber;
    this.scrollAdFund = scrollAdFund;
    this.textFundInfoContents = textFundInfoContents;
    this.textFundInfoTitle = textFundInfoTitle;
    this.textGoal = textGoal;
    this.textGoalNum = textGoalNum;
    this.textJoinInfo = textJoinInfo;
    this.textJoinTitle = textJoinTitle;
    this.textMyChamsimValue = textMyChamsimValue;
    this.textPartiNum = textPartiNum;
    this.txtFinish = txtFinish;
    this.viewCommentBottomLayout = viewCommentBottomLayout;
    this.viewCommentLayout = viewCommentLayout;
  }

  /**
   * Returns the RelativeLayout that bind received, typed as RelativeLayout rather than View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater builds no layout params for the root, so those come from
   * whatever container the caller later adds it to.
   */
  @NonNull
  public static FragmentAdFundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdFundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params for that parent, and false keeps the inflater
    // from attaching; attaching would make inflate return parent instead of the layout's root,
    // which bind needs.
    View root = inflater.inflate(R.layout.fragment_ad_fund_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing ID throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAdFundDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // Labeled block: each null check breaks out to the throw below with id still holding the ID
    // that failed, and reaching the return means all thirty lookups succeeded.
    missingId: {
      id = R.id.btn_fund_ad_charge;
      // findChildViewById searches the children of rootView and their descendants, skipping
      // rootView itself, and returns null when nothing has the ID; the result is cast to the
      // declared type, so a view of the wrong class throws ClassCastException here instead of
      // reaching the missing-ID report.
      Button btnFundAdCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnFundAdCharge == null) {
        break missingId;
      }

      id = R.id.btn_join;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.btn_join_info;
      RelativeLayout btnJoinInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinInfo == null) {
        break missingId;
      }

      id = R.id.btn_ruby_first;
      ImageButton btnRubyFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnRubyFirst == null) {
        break missingId;
      }

      id = R.id.chamsim_container;
      RelativeLayout chamsimContainer = ViewBindings.findChildViewById(rootView, id);
      if (chamsimContainer == null) {
        break missingId;
      }

      id = R.id.chamsim_input_container;
      RelativeLayout chamsimInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (chamsimInputContainer == null) {
        break missingId;
      }

      id = R.id.edit_fund_chamsim;
      EditText editFundChamsim = ViewBindings.findChildViewById(rootView, id);
      if (editFundChamsim == null) {
        break missingId;
      }

      id = R.id.fund_chamsim_text_container;
      LinearLayout fundChamsimTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (fundChamsimTextContainer == null) {
        break missingId;
      }

      id = R.id.fund_info_container;
      RelativeLayout fundInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (fundInfoContainer == null) {
        break missingId;
      }

      id = R.id.goal_text_container;
      LinearLayout goalTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (goalTextContainer == null) {
        break missingId;
      }

      id = R.id.icon_join_info;
      ImageView iconJoinInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconJoinInfo == null) {
        break missingId;
      }

      id = R.id.join_info_container;
      RelativeLayout joinInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (joinInfoContainer == null) {
        break missingId;
      }

      id = R.id.join_info_progress;
      ProgressBar joinInfoProgress = ViewBindings.findChildViewById(rootView, id);
      if (joinInfoProgress == null) {
        break missingId;
      }

      id = R.id.layout_reward_fund_heart_caption;
      LinearLayout layoutRewardFundHeartCaption = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewardFundHeartCaption == null) {
        break missingId;
      }

      id = R.id.progress_container;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_fund;
      TextView progressFund = ViewBindings.findChildViewById(rootView, id);
      if (progressFund == null) {
        break missingId;
      }

      id = R.id.progress_percent;
      TextView progressPercent = ViewBindings.findChildViewById(rootView, id);
      if (progressPercent == null) {
        break missingId;
      }

      id = R.id.reward_fund_heart_number;
      TextView rewardFundHeartNumber = ViewBindings.findChildViewById(rootView, id);
      if (rewardFundHeartNumber == null) {
        break missingId;
      }

      // Found by the child search, so scroll_ad_fund must sit below the root; the root itself is
      // never matched by findChildViewById.
      id = R.id.scroll_ad_fund;
      NestedScrollView scrollAdFund = ViewBindings.findChildViewById(rootView, id);
      if (scrollAdFund == null) {
        break missingId;
      }

      id = R.id.text_fund_info_contents;
      TextView textFundInfoContents = ViewBindings.findChildViewById(rootView, id);
      if (textFundInfoContents == null) {
        break missingId;
      }

      id = R.id.text_fund_info_title;
      TextView textFundInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFundInfoTitle == null) {
        break missingId;
      }

      id = R.id.text_goal;
      TextView textGoal = ViewBindings.findChildViewById(rootView, id);
      if (textGoal == null) {
        break missingId;
      }

      id = R.id.text_goal_num;
      TextView textGoalNum = ViewBindings.findChildViewById(rootView, id);
      if (textGoalNum == null) {
        break missingId;
      }

      id = R.id.text_join_info;
      TextView textJoinInfo = ViewBindings.findChildViewById(rootView, id);
      if (textJoinInfo == null) {
        break missingId;
      }

      id = R.id.text_join_title;
      TextView textJoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (textJoinTitle == null) {
        break missingId;
      }

      id = R.id.text_my_chamsim_value;
      TextView textMyChamsimValue = ViewBindings.findChildViewById(rootView, id);
      if (textMyChamsimValue == null) {
        break missingId;
      }

      id = R.id.text_parti_num;
      TextView textPartiNum = ViewBindings.findChildViewById(rootView, id);
      if (textPartiNum == null) {
        break missingId;
      }

      id = R.id.txt_finish;
      TextView txtFinish = ViewBindings.findChildViewById(rootView, id);
      if (txtFinish == null) {
        break missingId;
      }

      // The two comment layouts are checked last, so a missing one is reported only after the
      // twenty-eight views above have resolved.
      id = R.id.view_comment_bottom_layout;
      ViewCommentBottomLayout viewCommentBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentBottomLayout == null) {
        break missingId;
      }

      id = R.id.view_comment_layout;
      ViewCommentLayout viewCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every lookup passed, so a root of another type
      // throws ClassCastException here, not a missing-ID error; the arguments follow the
      // constructor's parameters one for one.
      return new FragmentAdFundDetailBinding((RelativeLayout) rootView, btnFundAdCharge, btnJoin,
          btnJoinInfo, btnRubyFirst, chamsimContainer, chamsimInputContainer, editFundChamsim,
          fundChamsimTextContainer, fundInfoContainer, goalTextContainer, iconJoinInfo,
          joinInfoContainer, joinInfoProgress, layoutRewardFundHeartCaption, progressContainer,
          progressFund, progressPercent, rewardFundHeartNumber, scrollAdFund, textFundInfoContents,
          textFundInfoTitle, textGoal, textGoalNum, textJoinInfo, textJoinTitle, textMyChamsimValue,
          textPartiNum, txtFinish, viewCommentBottomLayout, viewCommentLayout);
    }
    // After a break, id is the first ID in lookup order that was absent, and getResourceName turns
    // it into package:type/entry form, so a missing btn_join yields a name ending in id/btn_join.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means callers of bind and inflate never receive a partly filled binding; the
    // message is the fixed prefix joined to that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
