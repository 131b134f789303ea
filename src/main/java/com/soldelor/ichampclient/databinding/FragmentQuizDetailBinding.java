/*
 * Holds typed references to the views of the quiz detail layout, so a screen can reach each one
 * through a field instead of looking it up by id. Instances come only from bind, either directly
 * on an already inflated view or through the two inflate methods, which build the tree from
 * R.layout.fragment_quiz_detail and then hand its root to bind. bind looks up every required child
 * by id and stops at the first absent one with an exception that names it, so a binding that
 * exists has all of its fields set. The root is a RelativeLayout and is exposed both through
 * getRoot and as fragmentFullLayout.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.frag.comment.ViewCommentBottomLayout;
import com.soldelor.ichampclient.frag.comment.ViewCommentLayout;
import com.soldelor.ichampclient.widget.HorizontalRateLayout;

public final class FragmentQuizDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnQuiz;

  @NonNull
  public final View commentDivideLine1;

  @NonNull
  public final View commentDivideLine11;

  @NonNull
  public final View commentDivideLine12;

  @NonNull
  public final RelativeLayout fragmentFullLayout;

  @NonNull
  public final HorizontalRateLayout hrGroup;

  @NonNull
  public final ImageView ivQuiz;

  @NonNull
  public final ImageView ivVod;

  @NonNull
  public final LinearLayout layoutPerfectCaption;

  @NonNull
  public final LinearLayout layoutRewardCaption;

  @NonNull
  public final LinearLayout llContentQuiz;

  @NonNull
  public final RelativeLayout quizPointCount;

  @NonNull
  public final TextView rewardCorrectAmount;

  @NonNull
  public final LinearLayout rewardCorrectCaption;

  @NonNull
  public final TextView rewardJoinAmount;

  @NonNull
  public final LinearLayout rewardJoinCaption;

  @NonNull
  public final TextView rewardPerfectHeart;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvQuizCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVodTime;

  @NonNull
  public final ViewCommentBottomLayout viewCommentBottomLayout;

  @NonNull
  public final ViewCommentLayout viewCommentLayout;

  /**
   * Private so that only bind builds instances, and bind calls it only after every lookup has
   * returned a view; each argument is stored unchanged in the field of the same name.
   */
  private FragmentQuizDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnQuiz,
      @NonNull View commentDivideLine1, @NonNull View commentDivideLine11,
      @NonNull View commentDivideLine12, @NonNull RelativeLayout fragmentFullLayout,
      @NonNull HorizontalRateLayout hrGroup, @NonNull ImageView ivQuiz, @NonNull ImageView ivVod,
      @NonNull LinearLayout layoutPerfectCaption, @NonNull LinearLayout layoutRewardCaption,
      @NonNull LinearLayout llContentQuiz, @NonNull RelativeLayout quizPointCount,
      @NonNull TextView rewardCorrectAmount, @NonNull LinearLayout rewardCorrectCaption,
      @NonNull TextView rewardJoinAmount, @NonNull LinearLayout rewardJoinCaption,
      @NonNull TextView rewardPerfectHeart, @NonNull ScrollView scrollView, @NonNull TextView tvDesc,
      @NonNull TextView tvPoint, @NonNull TextView tvQuizCount, @NonNull TextView tvTitle,
      @NonNull TextView tvVodTime, @NonNull ViewCommentBottomLayout viewCommentBottomLayout,
      @NonNull ViewCommentLayout viewCommentLayout) {
    this.rootView = rootView;
    this.btnQuiz = btnQuiz;
    this.commentDivideLine1 = commentDivideLine1;
    this.commentDivideLine11 = commentDivideLine11;
    this.commentDivideLine12 = commentDivideLine12;
    this.fragmentFullLayout = fragmentFullLayout;
    this.hrGroup = hrGroup;
    this.ivQuiz = ivQuiz;
    this.ivVod = ivVod;
    this.layoutPerfectCaption = layoutPerfectCaption;
    this.layoutRewardCaption = layoutRewardCaption;
    this.llContentQuiz = llContentQuiz;
    this.quizPointCount = quizPointCount;
    this.rewardCorrectAmount = rewardCorrectAmount;
    this.rewardCorrectCaption = rewardCorrectCaption;
    this.rewardJoinAmount = rewardJoinAmount;
    this.rewardJoinCaption = rewardJoinCaption;
    this.rewardPerfectHeart = rewardPerfectHeart;
    this.scrollView = scrollView;
    this.tvDesc = tvDesc;
    this.tvPoint = tvPoint;
    this.tvQuizCount = tvQuizCount;
    this.tvTitle = tvTitle;
    this.tvVodTime = tvVodTime;
    this.viewCommentBottomLayout = viewCommentBottomLayout;
    this.viewCommentLayout = viewCommentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching, so it returns the new root rather than
    // the parent, while a non-null parent still supplies layout params for the root; attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.fragment_quiz_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, the root goes to bind, which fills in every field or throws.
    return bind(root);
  }

  @NonNull
  public static FragmentQuizDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: any lookup that returns null jumps past the return to the error path with id
    // still holding the id that failed, so one throw statement serves all the lookups.
    missingId: {
      // id is set before each lookup so that, on a break, it names the view that was not found.
      id = R.id.btn_quiz;
      // The lookup searches the views under rootView for this id; the result is cast to the
      // declared type on assignment, so a view of another type under this id fails with
      // ClassCastException rather than reaching the null check.
      Button btnQuiz = ViewBindings.findChildViewById(rootView, id);
      if (btnQuiz == null) {
        break missingId;
      }

      id = R.id.comment_divide_line1;
      View commentDivideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (commentDivideLine1 == null) {
        break missingId;
      }

      id = R.id.comment_divide_line1_1;
      View commentDivideLine11 = ViewBindings.findChildViewById(rootView, id);
      if (commentDivideLine11 == null) {
        break missingId;
      }

      id = R.id.comment_divide_line1_2;
      View commentDivideLine12 = ViewBindings.findChildViewById(rootView, id);
      if (commentDivideLine12 == null) {
        break missingId;
      }

      // The root itself serves as fragmentFullLayout instead of a lookup; if the layout's root
      // were not a RelativeLayout this cast would throw ClassCastException, not the missing-view
      // exception.
      RelativeLayout fragmentFullLayout = (RelativeLayout) rootView;

      id = R.id.hr_group;
      HorizontalRateLayout hrGroup = ViewBindings.findChildViewById(rootView, id);
      if (hrGroup == null) {
        break missingId;
      }

      id = R.id.iv_quiz;
      ImageView ivQuiz = ViewBindings.findChildViewById(rootView, id);
      if (ivQuiz == null) {
        break missingId;
      }

      id = R.id.iv_vod;
      ImageView ivVod = ViewBindings.findChildViewById(rootView, id);
      if (ivVod == null) {
        break missingId;
      }

      id = R.id.layout_perfect_caption;
      LinearLayout layoutPerfectCaption = ViewBindings.findChildViewById(rootView, id);
      if (layoutPerfectCaption == null) {
        break missingId;
      }

      id = R.id.layout_reward_caption;
      LinearLayout layoutRewardCaption = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewardCaption == null) {
        break missingId;
      }

      id = R.id.ll_content_quiz;
      LinearLayout llContentQuiz = ViewBindings.findChildViewById(rootView, id);
      if (llContentQuiz == null) {
        break missingId;
      }

      id = R.id.quiz_point_count;
      RelativeLayout quizPointCount = ViewBindings.findChildViewById(rootView, id);
      if (quizPointCount == null) {
        break missingId;
      }

      id = R.id.reward_correct_amount;
      TextView rewardCorrectAmount = ViewBindings.findChildViewById(rootView, id);
      if (rewardCorrectAmount == null) {
        break missingId;
      }

      id = R.id.reward_correct_caption;
      LinearLayout rewardCorrectCaption = ViewBindings.findChildViewById(rootView, id);
      if (rewardCorrectCaption == null) {
        break missingId;
      }

      id = R.id.reward_join_amount;
      TextView rewardJoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (rewardJoinAmount == null) {
        break missingId;
      }

      id = R.id.reward_join_caption;
      LinearLayout rewardJoinCaption = ViewBindings.findChildViewById(rootView, id);
      if (rewardJoinCaption == null) {
        break missingId;
      }

      id = R.id.reward_perfect_heart;
      TextView rewardPerfectHeart = ViewBindings.findChildViewById(rootView, id);
      if (rewardPerfectHeart == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike the snake_case ids around it, and must match the
      // layout exactly as spelled.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_quiz_count;
      TextView tvQuizCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vod_time;
      TextView tvVodTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVodTime == null) {
        break missingId;
      }

      // The two comment layouts are custom view classes; the lookup only checks that a view with
      // the id exists and can be cast to them.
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

      // Reached only when all twenty-four lookups succeeded; the root is cast again for the
      // rootView field, so rootView and fragmentFullLayout end up as the same object.
      return new FragmentQuizDetailBinding((RelativeLayout) rootView, btnQuiz, commentDivideLine1,
          commentDivideLine11, commentDivideLine12, fragmentFullLayout, hrGroup, ivQuiz, ivVod,
          layoutPerfectCaption, layoutRewardCaption, llContentQuiz, quizPointCount,
          rewardCorrectAmount, rewardCorrectCaption, rewardJoinAmount, rewardJoinCaption,
          rewardPerfectHeart, scrollView, tvDesc, tvPoint, tvQuizCount, tvTitle, tvVodTime,
          viewCommentBottomLayout, viewCommentLayout);
    }
    // id holds the first id whose lookup returned null, and getResourceName turns it into a name
    // of the form package:id/entry. For example, if every view before tv_title was found but
    // tv_title was not, id is R.id.tv_title and the message ends with ":id/tv_title". Lookups
    // after the failing one are never made, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout that lacks a required view, not a null argument;
    // concat joins the fixed prefix and the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
