/*
 * Shows one quiz as a question or as its result, with a comment section below. getQuizDetailInfo
 * loads the current question and builds one selectable row per answer. The button hands the
 * selected answer to quizAnswer, which submits it through CONTENTS_JOIN. After a successful
 * submit, a single quiz or the last relay step goes to getQuizAnswerDetailInfo, which renders the
 * result; any earlier relay step reloads the question. The methods share currentQuizId, kindCode
 * and currentSelectedAnswerId, plus the level-up values that a submit stores and the next load's
 * onComplete shows. onViewCreated must read the intent extras before it builds the CommentDelegate
 * and chooses the first request.
 */
package com.soldelor.ichampclient.frag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.ShopActivity;
import com.soldelor.ichampclient.act.VideoActivity;
import com.soldelor.ichampclient.dao.adfund.JoinResult;
import com.soldelor.ichampclient.dao.comment.Comment;
import com.soldelor.ichampclient.dao.comment.CommentDelegate;
import com.soldelor.ichampclient.dao.contents.ContentsMenuType;
import com.soldelor.ichampclient.dao.contents.ContentsShare;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.quiz.Answer;
import com.soldelor.ichampclient.dao.quiz.Quiz;
import com.soldelor.ichampclient.dao.quiz.QuizAnswer;
import com.soldelor.ichampclient.dao.quiz.QuizAnswerResult;
import com.soldelor.ichampclient.dao.quiz.QuizDetailResult;
import com.soldelor.ichampclient.dao.reward.JoinType;
import com.soldelor.ichampclient.dao.shop.ImageInfo;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.data.shop.ShopTab;
import com.soldelor.ichampclient.exception.ApiFailException;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.frag.comment.ViewCommentBottomLayout;
import com.soldelor.ichampclient.frag.comment.ViewCommentLayout;
import com.soldelor.ichampclient.frag.video.VideoInfo;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.libs.LocaleManager;
import com.soldelor.ichampclient.logic.misc.FirebaseEvent;
import com.soldelor.ichampclient.mgr.ad.AdiscopeMgr;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.request.RequestUrl;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.FormatUtil;
import com.soldelor.ichampclient.util.Logger;
import com.soldelor.ichampclient.util.WidgetUtil;
import com.soldelor.ichampclient.util2.EnvironmentUtil;
import com.soldelor.ichampclient.widget.HorizontalRateLayout;
import com.soldelor.ichampclient.widget.ICommentAdapterContext;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ICommentAdapterContext so the comment widgets can ask for the content id, and
 * registers itself as the comment list's scroll listener, whose callbacks do nothing here.
 */
public class QuizDetailFragment extends BaseFragment implements ICommentAdapterContext, AbsListView.OnScrollListener {

	@Override
	public String getTitle()
	{
		return getString(R.string.btn_quiz);
	}

	@Override
	public int getContentLayout()
	{
		return R.layout.fragment_quiz_detail;
	}

	@Override
	public ProgressDialog getProgress()
	{
		// Reuses the progressDialog field when it is set and otherwise gets one from DialogUtil;
		// getQuizDetailInfo passes the result straight into its request.
		return (null != progressDialog) ? progressDialog : DialogUtil.getProgressDialog(getActivity());
	}

	private static final int ANSWER_ID_TAG = 1;

	private RelativeLayout fragmentFullLayout;
	private RelativeLayout quizPointCountLayout; // 릴레이 퀴즈 문항 수 표시
	private TextView tvTitle, tvDesc, tvQuizCount, tvRewardJoinAmount, tvRewardCorrectAmount, tvRewardPerfectHeart;
	private HorizontalRateLayout hrGroup;
	private ImageView ivQuiz, ivVod;
	private LinearLayout llContentQuiz, llRewardCaption;
	private LinearLayout llRewardJoinCaption, llRewardCorrectCaption, llPerfectCaption;
	private Button btnQuiz;

	/**
	 * Starts as the intent's "quiz_id". An unanswered quiz replaces it with the server's quiz id,
	 * and a finished relay replaces it with the relay's original id. It is the id used for
	 * requests, video extras, analytics and share links.
	 */
	private String currentQuizId = null;
	private String kindCode = null;
	private String idolId = null;
	/**
	 * -1 means no answer is chosen. Every successful load resets it, and quizAnswer refuses to
	 * submit while it is -1.
	 */
	private int currentSelectedAnswerId = -1;
	/**
	 * From the intent's "is_completed" extra; it only chooses which request onViewCreated sends
	 * first.
	 */
	private boolean isCompleted = false;
	private Quiz quiz;
	private QuizAnswer quizAnswer;
	private ScrollView svFull;
	/**
	 * Becomes true once a result has loaded; onResume uses it to pick the analytics screen name.
	 */
	private Boolean isQuizComplete = false;
	private String title;
	private UserInfo userInfo;

	/**
	 * Guards quizAnswer against a second submission while one is in flight; every exit path of
	 * quizAnswer and its callback sets it back to false.
	 */
	private boolean isAnswering = false;
	private int answerRetryCount = 0;

	private LayoutInflater mLayoutInflater;
	private View commentDivideLine1, commentDivideLine11, commentDivideLine12;

	//신규 코멘트
	public CommentDelegate commentDelegate;
	private int commentType = 0;
	private ListView mCommentListView;
	private ViewCommentLayout mViewCommentLayout;
	private ViewCommentBottomLayout mViewCommentBottomLayout;

	/**
	 * Filled from a successful submit response and consumed by checkLevelUp when the following
	 * load completes.
	 */
	private int levelUpReward = 0;
	private int userUpLevel = 0;
	private boolean isGradeUp = false;

	/**
	 * Passes the stored level-up values to DialogUtil, then resets them to 0 and false so a later
	 * request's onComplete does not pass the same values again.
	 */
	private void checkLevelUp(){
		DialogUtil.checkLevelUpDialog(getActivity(), userUpLevel, levelUpReward, isGradeUp);
		levelUpReward = 0;
		userUpLevel = 0;
		isGradeUp = false;
	}

	/**
	 * Counts rows whose correct answer id equals the user's chosen id. A null or empty list gives
	 * 0, and rows with no Answer are skipped. Example: pairs (2,2), (1,3), (4,4) give 2.
	 */
	private int getCorrectNumber(List<QuizAnswer> quizList){
		int correctCnt = 0;
		if(quizList != null && quizList.size() > 0){
			for(QuizAnswer quiz : quizList){
				Answer quizAnswer = quiz.getAnswer();
				if(quizAnswer != null && quizAnswer.getQuizAnswerId() == quizAnswer.getMyQuizAnswerId()){
					++correctCnt;
				}
			}
		}
		return correctCnt;
	}

	/**
	 * Fetches the result for currentQuizId and rebuilds the screen as a result view: title with
	 * score, explanation, perfect reward, per-question result rows and the comment list.
	 */
	private void getQuizAnswerDetailInfo()
	{
		HashMap<String, Object> arg = new HashMap<>();
		arg.put("id", currentQuizId);
		RequestUrl requestUrl = RequestProcotols.QUIZ_ANSWER_DETAIL;

		// With no id, only a toast is shown and no request is sent; the argument map built above
		// is discarded.
		if (TextUtils.isEmpty(currentQuizId))
		{
			Toast.makeText(getActivity(), R.string.error_onetime_url, Toast.LENGTH_SHORT).show();
			return;
		}

		showProgressDialog();

		RequestExecute.<QuizAnswerResult> onRequestCallback(getActivity(), requestUrl, arg,
				new Callback<QuizAnswerResult>() {
					@Override
					public void onFail(Throwable t) {
						dismissProgressDialog();
						// The base fragment's onFailProcess gets the first chance at the error;
						// the generic "cannot get quiz" dialog appears only when it returns false.
						if (!QuizDetailFragment.super.onFailProcess(t)) {
							DialogUtil.makeConfirmUsingString(getActivity(), null,
									LocaleManager.getInstance().getString(R.string.error_get_quiz),
									LocaleManager.getInstance().getString(R.string.btn_confirm), null,
									false, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
						}
					}

					@SuppressLint("StringFormatMatches")
					@Override
					public void onSuccess(QuizAnswerResult response) {
						// This is set and the ad is requested before the activity check, so both
						// happen even when the fragment is already detached.
						isQuizComplete = true;
						showAd();
						if (getActivity() == null) {
							return;
						}
						userInfo = response.getUser();
						dismissProgressDialog();
						fragmentFullLayout.setVisibility(View.VISIBLE);
						commentDivideLine1.setVisibility(View.VISIBLE);
						commentDivideLine11.setVisibility(View.VISIBLE);
						commentDivideLine12.setVisibility(View.VISIBLE);
						mViewCommentLayout.setVisibility(View.VISIBLE);
						mViewCommentBottomLayout.setVisibility(View.VISIBLE);

						if (getActivity() == null) {
							return;
						}
						// Reports RESULT_OK to the hosting activity's caller once a result has
						// been received.
						getActivity().setResult(Activity.RESULT_OK, new Intent());
						currentSelectedAnswerId = -1;
						// An empty quiz list stops here after the layouts are made visible, so the
						// title, rows and comments keep whatever they showed before.
						if (response.getQuizList() == null || response.getQuizList().size() == 0) {
							return;
						}

						// 공유를 위해 Answer 객체를 멤버로 가지고 있는다
						quizAnswer = response.getQuizList().get(0);
						mKakaoShareTitle = quizAnswer.getQuizTitle();
						mKakaoShareContent = quizAnswer.getContent();
						mKakaoShareImageUrl = null;
						// Loads the detail image into a throwaway ImageView only to capture its
						// URL and size for sharing. mKakaoShareImageUrl stays null until the load
						// completes.
						if(!TextUtils.isEmpty(quizAnswer.getDetailImgUrl())){
							ImageView tmpImage = new ImageView(getActivity());
							ImageManager.displayImageRactangle(quizAnswer.getDetailImgUrl(), tmpImage, new SimpleImageLoadingListener(){

								@Override
								public void onLoadingComplete(
										String imageUri,
										View view,
										Bitmap loadedImage) {
									super.onLoadingComplete(imageUri, view, loadedImage);
									mKakaoShareImageUrl = imageUri;
									shareImgWidth = loadedImage.getWidth();
									shareImgHeight = loadedImage.getHeight();
								}
							});
						}

						// Example: a relay of 5 questions with 3 correct formats quiz_relay_result
						// with 5 and 3. A non-relay quiz with 0 correct shows the incorrect
						// message, and with any other count it shows the correct message.
						int quizCount = response.getQuizList().size();
						int correctNumber = getCorrectNumber(response.getQuizList());

						tvTitle.setGravity(Gravity.CENTER);
						// The question counter belongs to the question view and is hidden on
						// results.
						quizPointCountLayout.setVisibility(View.GONE);
						if ("relay".equals(response.getKindCode())) {
							tvTitle.setText(
									Html.fromHtml(LocaleManager
											.getInstance()
											.getString(
													R.string.quiz_relay_result,
													quizCount,
													correctNumber)));
						} else {
							if(correctNumber == 0){
								tvTitle.setText(
										LocaleManager
												.getInstance()
												.getString(R.string.quiz_single_result_incorrect)
								);
							} else {
								tvTitle.setText(
										LocaleManager
												.getInstance()
												.getString(R.string.quiz_single_result_correct)
								);
							}
						}

						// 해설 문구의 URL 정규화
						String contentStr = quizAnswer.getAnswerContent();
						contentStr = FormatUtil.normalizeURLString(contentStr);
						tvDesc.setText(contentStr);

						JoinType type = JoinType.joinType(response.getBenefitType());
						llRewardCaption.setVisibility(View.GONE);
						// The perfect reward shows only when it is positive and every question was
						// answered correctly. Example: 4 of 4 with reward 100 shows "+100" in
						// decimal format. Only RUBY and TIME change the icon; other types keep the
						// layout's drawable.
						int postfixOfReward = response.getPerfectReward();
						if (postfixOfReward > 0
								&& quizCount == correctNumber) {

							llPerfectCaption.setVisibility(View.VISIBLE);
							if (type == JoinType.RUBY) {
								tvRewardPerfectHeart.setCompoundDrawablesWithIntrinsicBounds(0, 0,
										R.drawable.heart_ruby_12, 0);
							} else if (type == JoinType.TIME) {
								tvRewardPerfectHeart.setCompoundDrawablesWithIntrinsicBounds(0, 0,
										R.drawable.heart_time_12, 0);
							}
							tvRewardPerfectHeart.setText("+" + FormatUtil.setDecimalFormat(postfixOfReward));
						}

						if (!TextUtils.isEmpty(quizAnswer.getAnswerDetailImgUrl())) {
							hrGroup.setVisibility(View.VISIBLE);
							ImageManager.displayImageRactangle(quizAnswer.getAnswerDetailImgUrl(), ivQuiz,
									new SimpleImageLoadingListener(){

										@Override
										public void onLoadingComplete(
												String imageUri,
												View view,
												Bitmap loadedImage) {
											super.onLoadingComplete(imageUri, view, loadedImage);
										}
									});
						} else {
							hrGroup.setVisibility(View.GONE);
						}

						// The header video button opens VideoActivity for this quiz with the
						// answer flag "Y"; the question view passes "N".
						if (quizAnswer.isHasClip()) {
							ivVod.setVisibility(View.VISIBLE);
							ivVod.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View arg) {
									Intent intent = new Intent(getActivity(), VideoActivity.class);
									intent.putExtra(VideoInfo.KEY_QUIZ, currentQuizId);
									intent.putExtra(VideoInfo.KEY_QUIZ_IS_ANS, "Y");
									getActivity().startActivity(intent);
								}
							});
						} else {
							ivVod.setVisibility(View.GONE);
							ivVod.setOnClickListener(null);
						}

						// Clears the question rows left from an earlier question view before
						// adding result rows.
						llContentQuiz.removeAllViews();
						if (response.getQuizList() != null) {
							for (final QuizAnswer quizAnswerRow : response.getQuizList()) {

								// Inflated against llContentQuiz so the row gets that parent's
								// layout params, but it is not attached until addView below.
								View v = mLayoutInflater.inflate(R.layout.item_quiz_result_row, llContentQuiz, false);

								// 상단 퀴즈 타이틀 추가
								((TextView) v.findViewById(R.id.tv_quiz_title)).setText(
										Html.fromHtml(LocaleManager
												.getInstance()
												.getString(
														R.string.quiz_title,
														quizAnswerRow.getQuizTitle())));

								ImageView ivIdol = (ImageView) v.findViewById(R.id.iv_idol);

								// 퀴즈 답변 row
								TextView tvAnswerNumber = (TextView) v.findViewById(R.id.tv_answer_number);
								// These locals shadow the tvTitle and ivVod fields; inside this
								// loop they refer to the row, not the screen header.
								TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
								TextView tvSubTitle = (TextView) v.findViewById(R.id.tv_sub_title);
								ImageView ivVod = (ImageView) v.findViewById(R.id.iv_vod);
								RelativeLayout answer_icon_back = (RelativeLayout)v.findViewById(R.id.quiz_result_icon_back);
								TextView answer_txt = (TextView)v.findViewById(R.id.quiz_result_txt);

								// This visibility is set again below from the row's Answer, so the
								// Answer's clip flag is what finally decides whether the row's
								// video icon shows.
								if (quizAnswerRow.isHasClip()) {
									ivVod.setVisibility(View.VISIBLE);
								} else {
									ivVod.setVisibility(View.GONE);
								}

								if (quizAnswerRow.getAnswer() == null
										|| TextUtils
										.isEmpty(quizAnswerRow.getAnswer().getImgUrl())) {
									ivIdol.setVisibility(View.GONE);
								} else {
									ImageManager.displayImageRactangleVote(quizAnswerRow.getAnswer()
											.getImgUrl(), ivIdol);
								}

								if (quizAnswerRow.getAnswer() != null
										&& quizAnswerRow.getAnswer().isHasClip()) {
									ivVod.setVisibility(View.VISIBLE);
									ivVod.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View arg) {
											Intent intent = new Intent(
													getActivity(),
													VideoActivity.class);
											intent.putExtra(VideoInfo.KEY_QUIZ,
													currentQuizId);
											intent.putExtra(VideoInfo.KEY_QUIZ_ANS, Integer
													.toString(
															quizAnswerRow
																	.getAnswer()
																	.getQuizAnswerId()));
											getActivity()
													.startActivity(intent);
										}
									});
								} else {
									ivVod.setVisibility(View.GONE);
									ivIdol.setOnClickListener(null);
								}

								if (quizAnswerRow.getAnswer() != null) {
									Answer ans = quizAnswerRow.getAnswer();
									tvTitle.setText(LocaleManager.getInstance().getString(
											R.string.quiz_answer_title, ans.getMainTitle()));
									tvSubTitle.setText(LocaleManager.getInstance().getString(
											R.string.quiz_answer_subtitle, ans.getMyMainTitle()));
									// The row counts as correct when the chosen id equals the
									// correct id, which is the same test getCorrectNumber uses for
									// the score.
									if (ans.getMyQuizAnswerId() == ans.getQuizAnswerId()) {
										answer_icon_back.setBackgroundResource(R.drawable.quiz_result_great_background);
										answer_txt.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_quiz_great));
										answer_txt.setText(R.string.quiz_result_great);
									} else {
										answer_icon_back.setBackgroundResource(R.drawable.quiz_result_fail_background);
										answer_txt.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_quiz_fail));
										answer_txt.setText(R.string.quiz_result_fail);
									}
									tvAnswerNumber.setText(Integer.toString(ans.getAnswerSeq()));
								}

								llContentQuiz.addView(v);
							}
						}

						// 버튼이 남아있기 때문에 초기화 해준다.
						btnQuiz.setVisibility(View.GONE);

						// The header count is the size of the returned list, 0 for null or empty.
						// The bottom layout instead takes response.getCommentCnt(), and the order
						// key is reset to 0 for the default mode.
						ArrayList<Comment> myCommentList = response.getCommentList();
						commentDelegate.mCommentListAdapter.setListData(myCommentList);
						commentDelegate.setUserInfo(userInfo);
						int commentTotalCount = 0;
						if(null != myCommentList &&
								!myCommentList.isEmpty() &&
								myCommentList.size() != 0){
							commentTotalCount = myCommentList.size();
						}
						commentDelegate.mCommentOrderKey = 0;
						mViewCommentLayout.setCommentDefaultMode(commentTotalCount, false, commentDelegate.mCommentOrderKey);
						mViewCommentBottomLayout.setCommentBottomDefaultMode(response.getCommentCnt());
					} /* End of onSuccess */

					// Shows any level-up earned by the submit that led to this load.
					@Override
					public void onComplete(){
						checkLevelUp();
					}

				});
	} /* End of getQuizAnswerDetailInfo() */

	/**
	 * Loads the current question for currentQuizId. It shows an error dialog, an "ended" dialog,
	 * or forwards to the result view, and otherwise builds the question screen with selectable
	 * answers.
	 */
	private void getQuizDetailInfo() {
		HashMap<String, Object> arg = new HashMap<>();
		arg.put("id", currentQuizId);
		RequestUrl requestUrl = RequestProcotols.QUIZ_DETAIL;
		if (TextUtils.isEmpty(currentQuizId)) {
			Toast.makeText(getActivity(), R.string.error_onetime_url, Toast.LENGTH_SHORT).show();
			return;
		}

		RequestExecute.<QuizDetailResult> onRequestCallback(getActivity(), getProgress(),
				requestUrl, arg, new Callback<QuizDetailResult>() {

			@Override
			public void onFail(Throwable t) {
				dismissProgressDialog();
				// If the base fragment handled the failure, stop. Otherwise show the dialog, but
				// only while still attached.
				if (QuizDetailFragment.super.onFailProcess(t)) {
					return;
				}
				if(getActivity() != null) {
					DialogUtil.makeConfirmUsingString(getActivity(), null,
							LocaleManager.getInstance().getString(R.string.error_get_quiz),
							LocaleManager.getInstance()
									.getString(R.string.btn_confirm), null, false,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
				}
			}

			@SuppressLint("StringFormatMatches")
			@Override
			public void onSuccess(QuizDetailResult result) {
				// The layout is made visible before the checks below, so the error dialogs appear
				// over it.
				fragmentFullLayout.setVisibility(View.VISIBLE);
				currentSelectedAnswerId = -1;
				quiz = result.getQuiz();

				// 별일은 없겠지만, 퀴즈 정보가 없는 경우 에러 메시지 보여줌...
				if (quiz == null) {
					DialogUtil.makeConfirmUsingString(getActivity(), null, LocaleManager
									.getInstance().getString(R.string.error_get_quiz),
							LocaleManager.getInstance().getString(R.string.btn_confirm), null, false,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
					return;
				}

				// 진행 중인 퀴즈인지 체크
				if (!quiz.isOngoing()) {
					DialogUtil.makeConfirmUsingString(getActivity(), null,
							LocaleManager.getInstance().getString(R.string.error_quiz_ended),
							LocaleManager.getInstance().getString(R.string.btn_confirm), null, false,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									finish();
								}
							});
					return;
				}

				// 퀴즈 참여 완료 상태인지 체크
				if (quiz.isCompleted()) {
					if ("relay".equals(quiz.getKindCode())) {
						currentQuizId = Integer.toString(quiz.getRelayOriginalQuizId());
					}
					// 정답 상세를 보여주는 것을 그대로 수행함
					getQuizAnswerDetailInfo();

					return;
				} else {
					// For an open quiz the server's id is adopted, so the submit and the video
					// extras use the question actually shown.
					currentQuizId = Integer.toString(quiz.getQuizId());
				}

				// quizAnswer reads this after the submit to decide between showing results and
				// loading the next question.
				kindCode = quiz.getKindCode();

				mKakaoShareTitle = quiz.getQuizTitle();
				mKakaoShareContent = quiz.getContent();
				// Cleared until the detail image below finishes loading, so an earlier result's
				// image is not shared with this question.
				mKakaoShareImageUrl = null;

				tvTitle.setGravity(Gravity.LEFT);
				title = quiz.getQuizTitle();
				tvTitle.setText(Html.fromHtml(LocaleManager
						.getInstance().getString(R.string.quiz_title, quiz.getQuizTitle())));

				// 문구의 URL 정규화
				String contentStr = quiz.getContent();
				contentStr = FormatUtil.normalizeURLString(contentStr);
				tvDesc.setText(contentStr);

				// Relay questions show a counter formatted with the total first and the current
				// step second, for example 5 and 2.
				if ("relay".equals(quiz.getKindCode())) {
					quizPointCountLayout.setVisibility(View.VISIBLE);
					tvQuizCount.setText(LocaleManager
							.getInstance()
							.getString(
									R.string.quiz_count,
									quiz.getTotalCount(),
									quiz.getCurrentCount()));
				} else {
					quizPointCountLayout.setVisibility(View.GONE);
				}

				if (!TextUtils.isEmpty(quiz.getDetailImgUrl())) {
					hrGroup.setVisibility(View.VISIBLE);
					ImageManager.displayImageRactangle(quiz.getDetailImgUrl(), ivQuiz, new SimpleImageLoadingListener(){
						@Override
						public void onLoadingComplete(
								String imageUri,
								View view,
								Bitmap loadedImage) {
							super.onLoadingComplete(imageUri, view, loadedImage);
							mKakaoShareImageUrl = imageUri;
							shareImgWidth = loadedImage.getWidth();
							shareImgHeight = loadedImage.getHeight();
						}
					});
				} else {
					hrGroup.setVisibility(View.GONE);
				}

				if (quiz.isHasClip()) {
					ivVod.setVisibility(View.VISIBLE);
					ivVod.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg) {
							Intent intent = new Intent(getActivity(), VideoActivity.class);
							intent.putExtra(VideoInfo.KEY_QUIZ, currentQuizId);
							intent.putExtra(VideoInfo.KEY_QUIZ_IS_ANS, "N");
							getActivity().startActivity(intent);
						}
					});
				} else {
					ivVod.setVisibility(View.GONE);
					ivVod.setOnClickListener(null);
				}

				// All reward captions start hidden. The join caption shows for any nonzero amount
				// with a "-" prefix; unlike the correct-answer icon, its icon falls back to
				// heart_rt_12. The correct-answer caption shows only for a positive amount with a
				// "+" prefix. Example: join 10 as RUBY shows "-10" with the ruby icon.
				llRewardCaption.setVisibility(View.GONE);
				llRewardJoinCaption.setVisibility(View.GONE);
				llRewardCorrectCaption.setVisibility(View.GONE);

				int joinRewardAmount = quiz.getOutReward();
				int correctRewardAmount = quiz.getGoodReward();
				JoinType joinHeart = JoinType.joinType(quiz.getJoinType());
				JoinType correctHeart = JoinType.joinType(quiz.getBenefitType());
				if (joinRewardAmount != 0 || correctRewardAmount > 0) {
					llRewardCaption.setVisibility(View.VISIBLE);
					if (joinRewardAmount != 0) {
						if (joinHeart == JoinType.RUBY) {
							tvRewardJoinAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0,
									R.drawable.heart_ruby_12, 0);
						} else if (joinHeart == JoinType.TIME) {
							tvRewardJoinAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0,
									R.drawable.heart_time_12, 0);
						} else {
							tvRewardJoinAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0,
									R.drawable.heart_rt_12, 0);
						}
						llRewardJoinCaption.setVisibility(View.VISIBLE);
						tvRewardJoinAmount.setText("-"
								+ FormatUtil.setDecimalFormat(joinRewardAmount));
					}

					if (correctRewardAmount > 0) {

						if (correctHeart == JoinType.RUBY) {
							tvRewardCorrectAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0,
									R.drawable.heart_ruby_12, 0);
						} else if (correctHeart == JoinType.TIME) {
							tvRewardCorrectAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0,
									R.drawable.heart_time_12, 0);
						}

						llRewardCorrectCaption.setVisibility(View.VISIBLE);
						tvRewardCorrectAmount.setText("+"
								+ FormatUtil.setDecimalFormat(correctRewardAmount));
					}
				}

				llContentQuiz.removeAllViews();
				if (quiz.getAnsList() != null) {
					for (final Answer answer : quiz.getAnsList()) {
						// The row's tag holds the boxed answer id that the click handler reads
						// back. A tap hides every row's check mark and shows only the tapped one,
						// so at most one mark is visible and it matches currentSelectedAnswerId.
						final View v = mLayoutInflater.inflate(R.layout.item_quiz_row, llContentQuiz, false);
						v.setTag(answer.getQuizAnswerId());
						v.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View target) {
								currentSelectedAnswerId = (Integer) target.getTag();
								for (int i = 0; i < llContentQuiz.getChildCount(); ++i) {
									View tempView = llContentQuiz.getChildAt(i);
									tempView.findViewById(R.id.iv_answered).setVisibility(View.GONE);
								}
								target.findViewById(R.id.iv_answered).setVisibility(View.VISIBLE);
							}
						});

						ImageView ivIdol = (ImageView) v.findViewById(R.id.iv_idol);
						View ivAnswered = v.findViewById(R.id.iv_answered);
						TextView tvAnswerNumber = (TextView) v.findViewById(R.id.tv_answer_number);
						TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
						TextView tvSubTitle = (TextView) v.findViewById(R.id.tv_sub_title);
						ImageView ivVod = (ImageView) v.findViewById(R.id.iv_vod);

						if (answer.isHasClip()) {
							ivVod.setVisibility(View.VISIBLE);
						} else {
							ivVod.setVisibility(View.GONE);
						}

						if (TextUtils.isEmpty(answer.getImgUrl())) {
							ivIdol.setVisibility(View.GONE);
						} else {
							ImageManager.displayImageRactangleVote(answer.getImgUrl(), ivIdol);
						}

						if (answer.isHasClip()) {
							ivVod.setVisibility(View.VISIBLE);
							ivVod.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View arg) {
									Intent intent = new Intent(getActivity(), VideoActivity.class);
									intent.putExtra(VideoInfo.KEY_QUIZ, currentQuizId);
									intent.putExtra(VideoInfo.KEY_QUIZ_ANS, Integer
											.toString(answer.getQuizAnswerId()));
									getActivity().startActivity(intent);
								}
							});
						} else {
							ivVod.setVisibility(View.GONE);
							ivVod.setOnClickListener(null);
						}

						tvAnswerNumber.setText(Integer.toString(answer.getAnswerSeq()));
						// Every mark starts hidden, which matches the selection being reset to -1.
						ivAnswered.setVisibility(View.GONE);
						tvTitle.setText(answer.getMainTitle());
						tvSubTitle.setText(answer.getSubTitle());

						llContentQuiz.addView(v);
					}
				}

				// A single quiz always shows the confirm label. A relay shows it only on the last
				// step (current equals total, for example 3 of 3) and shows "next" otherwise.
				btnQuiz.setVisibility(View.VISIBLE);
				if ("single".equals(quiz.getKindCode())) {
					btnQuiz.setText(LocaleManager.getInstance().getString(
							R.string.quiz_btn_answer_confirm));
				} else {
					if (quiz.getTotalCount() == quiz.getCurrentCount()) {
						btnQuiz.setText(LocaleManager.getInstance().getString(
								R.string.quiz_btn_answer_confirm));
					} else {
						btnQuiz.setText(LocaleManager.getInstance().getString(
								R.string.quiz_btn_answer_next));
					}
				}

				// Reads the quiz field at click time and passes its step counts and relay original
				// id to quizAnswer.
				btnQuiz.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						quizAnswer(quiz.getCurrentCount(), quiz.getTotalCount(),
								quiz.getRelayOriginalQuizId());
					}
				});
			}

			@Override
			public void onComplete(){
				checkLevelUp();
			}
		});
	} /* End of getQuizDetailInfo() */

	/**
	 * Reads the launch extras. A missing "is_completed" reads as false, and idolId is only used
	 * for analytics in onResume.
	 */
	private void initQuizIdFromIntent() {
		Bundle bundle = getActivity().getIntent().getExtras();
		currentQuizId = bundle.getString("quiz_id");
		isCompleted = bundle.getBoolean("is_completed");
		idolId = bundle.getString("idol_id");
	}

	/**
	 * Submits the selected answer for currentQuizId, then routes to results or the next question.
	 * The counts and relay id come from the question that was shown.
	 */
	private void quizAnswer(final int currentCount, final int totalCount,
			final int relayOriginalQuizId) {
		// From here the flag stays true until an early return or the callback clears it, so taps
		// while a request is pending do nothing.
		if (isAnswering) {
			Logger.log("comment writing! onClick canceled!");
			return;
		}
		isAnswering = true;

		// No answer selected: prompt the user and release the guard without sending anything.
		if (currentSelectedAnswerId == -1) {
			DialogUtil.makeConfirmUsingString(getActivity(), null, LocaleManager.getInstance()
					.getString(R.string.error_quiz_select_answer), LocaleManager.getInstance()
					.getString(R.string.btn_confirm), null, false, null);
			isAnswering = false;
			return;
		}

		if (TextUtils.isEmpty(currentQuizId)) {
			Toast.makeText(getActivity(), R.string.error_wrong_access, Toast.LENGTH_SHORT).show();
			isAnswering = false;
			return;
		}

		HashMap<String, Object> arg = new HashMap<String, Object>();
		arg.put("content_type", "quiz");
		arg.put("id", currentQuizId);
		arg.put("quiz_answer_id", currentSelectedAnswerId);
		RequestUrl requestUrl = RequestProcotols.CONTENTS_JOIN;

		showProgressDialog();

		RequestExecute.<JoinResult> onRequestCallback(getActivity(), requestUrl, arg,
				new Callback<JoinResult>() {

					@Override
					public void onSuccess(JoinResult response) {
						dismissProgressDialog();
						// These values are kept until the load triggered below completes and its
						// onComplete calls checkLevelUp.
						levelUpReward = response.getLevelUpReward();
						isGradeUp = response.isGradeUp();
						if(response.getUser() != null) {
							userUpLevel = response.getUser().getLevel();
						}

						// Any kind other than "single" follows the relay path. Example: step 2 of
						// 5 reloads the question through getQuizDetailInfo, while step 5 of 5
						// switches to relayOriginalQuizId and shows results.
						if ("single".equals(kindCode)) {
							getQuizAnswerDetailInfo();
						} else {
							if (currentCount < totalCount) {
								getQuizDetailInfo();
							} else {
								currentQuizId = Integer.toString(relayOriginalQuizId);
								getQuizAnswerDetailInfo();
							}
						}
						isAnswering = false;
					}

					@Override
					public void onFail(Throwable t) {
						dismissProgressDialog();
						// API errors the base fragment leaves unhandled are mapped by code. Daily
						// limits show a dialog that closes the screen, and a reward shortage
						// offers the charge dialog. Time-heart shortage and ranking restriction
						// show their own messages, and anything else shows the generic answer
						// error.
						if (t instanceof ApiFailException) {
							if (!QuizDetailFragment.super.onFailProcess(t)) {
								final ApiFailException exception = (ApiFailException) t;
								switch (exception.getError().getCode()) {
									case QUIZ_FAIL_DEVICE_DAYLIMIT:
									case QUIZ_FAIL_USER_DAYLIMIT:
										DialogUtil.makeConfirmUsingString(getActivity(), null,
												LocaleManager.getInstance().getString(
														R.string.error_not_joinable_quiz),
												LocaleManager.getInstance().getString(R.string.btn_confirm),
												null, false, new DialogInterface.OnClickListener() {

													@Override
													public void onClick(DialogInterface dialog, int which) {
														finish();
													}
												});
										break;
									case EAPI_NOT_ENOUGH_REWARD:
										showHeartChamsimChargeDialog();
										break;
									case EAPI_NOT_ENOUGH_TIME_HEART:
										DialogUtil.makeConfirmUsingString(getActivity(), null,
												LocaleManager.getInstance().getString(
														R.string.error_not_enough_time_reward),
												QuizDetailFragment.this.getActivity().getString(R.string.btn_confirm), null,
												false, null);
										break;
									case NON_PAYABLE_TIME_DUE_TO_PD_RANKING:
										DialogUtil.makeConfirmDialog(getActivity(), R.string.non_payable_time_due_to_pd_ranking);
										break;
									default:
										DialogUtil.makeConfirmUsingString(getActivity(), null,
												LocaleManager.getInstance().getString(
														R.string.error_answer_quiz),
												LocaleManager.getInstance().getString(R.string.btn_confirm),
												null, false, new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
													}
												});
										break;
								}
							}
							answerRetryCount = 0;
						} else if (t instanceof IOException) {
							if (answerRetryCount < 0) {
								answerRetryCount += 1;
								isAnswering = false;
								quizAnswer(currentCount, totalCount, relayOriginalQuizId);
							} else {
								Toast.makeText(
										getActivity(),
										LocaleManager.getInstance().getString(
												R.string.error_answer_quiz), Toast.LENGTH_SHORT)
										.show();
								answerRetryCount = 0;
							}
						} else {
							// Errors that are neither API nor I/O failures only get a toast.
							Toast.makeText(
									getActivity(),
									LocaleManager.getInstance().getString(
											R.string.error_answer_quiz), Toast.LENGTH_SHORT).show();
							answerRetryCount = 0;
						}
						// Clears the guard on every failure path so the user can submit again.
						isAnswering = false;
					}

					@Override
					public void onToast(String msg) {
						// Server toast messages are shown as a snackbar anchored to the header
						// title.
						WidgetUtil.showSnackbar(tvTitle, msg);
					}
				});
	}

	@Override
	public void updateDetailInfo() {

	}

	/**
	 * Order matters here. The intent extras are read first because the CommentDelegate receives
	 * currentQuizId and the shared views when it is constructed, and isCompleted then picks the
	 * first request.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initQuizIdFromIntent();

		fragmentFullLayout = (RelativeLayout) view.findViewById(R.id.fragment_full_layout);
		svFull = (ScrollView) view.findViewById(R.id.scrollView);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		tvDesc = (TextView) view.findViewById(R.id.tv_desc);
		quizPointCountLayout = (RelativeLayout) view.findViewById(R.id.quiz_point_count);
		tvQuizCount = (TextView) view.findViewById(R.id.tv_quiz_count);
		hrGroup = (HorizontalRateLayout) view.findViewById(R.id.hr_group);
		ivQuiz = (ImageView) view.findViewById(R.id.iv_quiz);
		ivVod = (ImageView) view.findViewById(R.id.iv_vod);
		llContentQuiz = (LinearLayout) view.findViewById(R.id.ll_content_quiz);
		btnQuiz = (Button) view.findViewById(R.id.btn_quiz);
		llRewardCaption = (LinearLayout) view.findViewById(R.id.layout_reward_caption);
		llRewardJoinCaption = (LinearLayout) view.findViewById(R.id.reward_join_caption);
		tvRewardJoinAmount = (TextView) view.findViewById(R.id.reward_join_amount);
		llRewardCorrectCaption = (LinearLayout) view.findViewById(R.id.reward_correct_caption);
		tvRewardCorrectAmount = (TextView) view.findViewById(R.id.reward_correct_amount);
		llPerfectCaption = (LinearLayout) view.findViewById(R.id.layout_perfect_caption);
		tvRewardPerfectHeart = (TextView) view.findViewById(R.id.reward_perfect_heart);

		commentDivideLine1 = view.findViewById(R.id.comment_divide_line1);
		commentDivideLine11 = view.findViewById(R.id.comment_divide_line1_1);
		commentDivideLine12 = view.findViewById(R.id.comment_divide_line1_2);

		mLayoutInflater = LayoutInflater.from(getActivity());

		mCommentListView = (ListView)view.findViewById(R.id.comment_list);

		mViewCommentLayout = (ViewCommentLayout)view.findViewById(R.id.view_comment_layout);
		mViewCommentBottomLayout = (ViewCommentBottomLayout)view.findViewById(R.id.view_comment_bottom_layout);

		commentDelegate = new CommentDelegate(getActivity(),
				6,
				progressDialog,
				currentQuizId,
				this,
				mCommentListView,
				svFull,
				mViewCommentLayout,
				mViewCommentBottomLayout);

		mCommentListView.setOnScrollListener(this);
		// A quiz already marked completed skips the question view and requests its result
		// directly.
		if (isCompleted) {
			getQuizAnswerDetailInfo();
		} else {
			getQuizDetailInfo();
		}

		mViewCommentLayout.initDelegate(commentDelegate, true, true, false, true);
		mViewCommentBottomLayout.initDelegate(commentDelegate);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Logs the share-click event with the current quiz id for every options item selected,
		// then lets the base class handle the item.
		FirebaseEvent.INSTANCE.eventLog("shop_quiz_share_click", "shop_quiz_view_id", currentQuizId);
		return super.onOptionsItemSelected(item);
	} /* End of onOptionsItemSelected() */

	@Override
	public ArrayList createMenuList() {
		// The contents menu offers only the quiz list entry.
		ArrayList<ContentsMenuType> menuList = new ArrayList<ContentsMenuType>();
		menuList.add(ContentsMenuType.QUIZ_LIST);
		return menuList;
	}

	@Override
	public void clickOptionMenu(ContentsMenuType item) {
		super.clickOptionMenu(item);

		switch (item) {
			case QUIZ_LIST: {
				// Closes this screen and reopens the quiz list with FLAG_ACTIVITY_CLEAR_TOP
				// through ExtraUtil.
				finish();
				Extras extras = new Extras(ExtraType.QUIZ);
				ExtraUtil.onExtraInit(getActivity(), extras, Intent.FLAG_ACTIVITY_CLEAR_TOP);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Filled by whichever load ran last, either question or result; createShareInfo reads them.
	 */
	private String mKakaoShareTitle;
	private String mKakaoShareContent;
	private String mKakaoShareImageUrl;

	@Override
	public ContentsShare createShareInfo() {

		ContentsShare contentsShare = null;
		// Before any quiz or result has loaded, an empty ContentsShare is returned. Otherwise the
		// share link carries the quiz type and currentQuizId, and the image URL is still null if
		// the image has not finished loading.
		if (quiz == null && quizAnswer == null) {
			contentsShare = new ContentsShare();
		} else {
			String url = "https://promo.share-host.example/" + "app_proxy.html?type=quiz&id="
					+ currentQuizId;
			contentsShare = new ContentsShare(url);

			Extras extras = new Extras(ExtraType.QUIZ);
			extras.setItemValue(currentQuizId);

			ImageInfo info = new ImageInfo();
			info.setImgUrl(mKakaoShareImageUrl);
			info.setWidth(shareImgWidth);
			info.setHeight(shareImgHeight);
			contentsShare.setKakaoShareContents(extras, info, mKakaoShareTitle, R.string.quiz_share);

			contentsShare.setTwitterText(getTitle(), mKakaoShareTitle);
			contentsShare.setUrlShareText(mKakaoShareTitle);
		}

		return contentsShare;
	}

	/*
	 * QnA 코멘트 글 작성시 필요한 정보를 리턴한다.
	 * 
	 * @see
	 * com.soldelor.ichampclient.widget.ICommentAdapterContext#getContentId()
	 */
	@Override
	public String getContentId() {
		// Depends on commentDelegate, which exists only after onViewCreated has run.
		return commentDelegate.mContentId;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view,
						 int firstVisibleItem,
						 int visibleItemCount,
						 int totalItemCount) {
	}

	/**
	 * Requests the quiz interstitial only while attached. It is called at the start of every
	 * successful result load, so each result display asks for an ad.
	 */
	private void showAd(){
		if(getActivity() != null){
			AdiscopeMgr.showInterstitial(requireActivity(), EnvironmentUtil.getAdiscopeQuizInterstitialUnitId(), null, null);
		}
	}

	/**
	 * The positive button opens the shop on its in-app tab; any other button just dismisses the
	 * dialog.
	 */
	private void showHeartChamsimChargeDialog() {
		DialogUtil.makeConfirmWithCancelDialog(getActivity(),
				0,
				getString(R.string.shop_chamsim_heart_charge),
				R.string.btn_yes,
				R.string.btn_no,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							ShopActivity.open(getActivity(), ShopTab.INAPP, false);
						} else {
							dialog.dismiss();
						}
					}
				});
	}

	/**
	 * The screen name follows isQuizComplete, so a resume before any result has loaded logs the
	 * detail name. When an idol id was passed, it is added as IDOL_ID with an "idol_" prefix, for
	 * example "idol_7".
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(idolId != null){
			if(isQuizComplete){
				FirebaseEvent.INSTANCE.screenView("shop_quiz_complete", getClass().getSimpleName(), "IDOL_ID", "idol_" + idolId);
			}else{
				FirebaseEvent.INSTANCE.screenView("shop_quiz_detail", getClass().getSimpleName(), "IDOL_ID", "idol_" + idolId);
			}
		}else{
			if(isQuizComplete){
				FirebaseEvent.INSTANCE.screenView("shop_quiz_complete", getClass().getSimpleName());
			}else{
				FirebaseEvent.INSTANCE.screenView("shop_quiz_detail", getClass().getSimpleName());
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Enables the options menu callbacks that onOptionsItemSelected and the contents menu rely
		// on.
		setHasOptionsMenu(true);
	}
}
