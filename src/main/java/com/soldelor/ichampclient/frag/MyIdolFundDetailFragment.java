/*
 * Shows one idol funding campaign and lets the user pledge star chamsim to it, with a comment
 * thread below. The campaign comes from FundManager's selected fund, either drawn at once or after
 * a load when the launching intent carries a fundId. Every load, resume or finished animation ends
 * in onCompleteFundLoad, which redraws the view through initFundView. A pledge is checked on the
 * client, confirmed in a dialog and sent through joinFund. Its result arrives in
 * onCompleteFundJoinLoad or onFailFundJoinLoad. Success plays a star animation, and its end
 * triggers a fresh load, so the shown totals come from the server rather than local arithmetic.
 */
package com.soldelor.ichampclient.frag;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.soldelor.ichampclient.MainApp;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.ShopActivity;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.manager.FundManager;
import com.soldelor.ichampclient.manager.SquareScreenAnimationManager;
import com.soldelor.ichampclient.dao.ErrorCode;
import com.soldelor.ichampclient.dao.comment.Comment;
import com.soldelor.ichampclient.dao.comment.CommentDelegate;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.reward.MyIdolFund;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.exception.ApiFailException;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.frag.comment.ViewCommentBottomLayout;
import com.soldelor.ichampclient.frag.comment.ViewCommentLayout;
import com.soldelor.ichampclient.util.ToolbarItems;
import com.soldelor.ichampclient.util.WidgetUtil;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.FormatUtil;
import com.soldelor.ichampclient.widget.ICommentAdapterContext;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * 펀딩 상세페이지
 *
 */

public class MyIdolFundDetailFragment extends BaseFragment implements
		AbsListView.OnScrollListener, FundManager.IFundJoinLoad, FundManager.IFundLoad, ICommentAdapterContext {

	/**
	 * Handles the comment list, its header and its bottom bar for this fund, keyed by the fund id
	 * as a string.
	 */
	CommentDelegate commentDelegate;

	private RelativeLayout joinInfoBtn;
	private TextView titleText;
	private TextView goalNumText;
	private TextView infoContentsText;
	private TextView partiNumText;
	private ProgressBar infoProgress;
	private TextView finishText;
	private TextView chamsimValueText;
	private EditText chamsimEdit;
	private Button joinBtn;
	private TextView progressFundText;
	private TextView progressPercentText;
	private Button btnCharge;
	private UserInfo userInfo;
	/**
	 * Read from the intent in onViewCreated. It is -2 when the extra is absent, and any negative
	 * value means "use FundManager's selected fund".
	 */
	private int fundId;
	/**
	 * Local copy of the user's star chamsim. Set from the fund on each redraw and each join tap,
	 * and lowered after a successful join.
	 */
	private long myChamsim = 0L;
	/**
	 * Amount of the join in flight. Zeroed after any load or join failure so it is not subtracted
	 * twice.
	 */
	private int joinChamsim = 0;
	/**
	 * Cached totals used only for the local progress update in addSumReward.
	 */
	private int sumReward = 0;
	private int goalReward = 0;
	private int joinRetryCount = 0;
	/**
	 * True only when a non-negative fundId came from the intent. This decides whether load
	 * failures show dialogs.
	 */
	private boolean isFromEvent = false;

	/**
	 * Set when a join request is sent and cleared on its result or on cancel. It stops a second
	 * confirm tap from sending a duplicate join.
	 */
	private boolean fundFlag = false;

	private Resources res = null;

	/*
	 * 추가 후원 하트 계산을 위한 변수
	 */
	private LinearLayout rewardFundHeartCaption;
	private TextView rewardFundHeartNumber;

	/*별 전용 연출 관련 변수*/
	private SquareScreenAnimationManager squareScreenAnimationManager = null;

	private ListView mCommentListView;
	private ViewCommentLayout mViewCommentLayout;
	private ViewCommentBottomLayout mViewCommentBottomLayout;
	private NestedScrollView svFull;

	private int commentType = 0;

	@Override
	protected ProgressDialog getProgress() {
		// Reuses the dialog created in onViewCreated. Before that exists, a new one is built from
		// the activity on every call.
		if (progressDialog != null)
			return progressDialog;

		return DialogUtil.getProgressDialog(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// -2 is a sentinel that sends the view to the selected-fund path below.
		fundId = getActivity().getIntent().getIntExtra("fundId", -2);

		joinInfoBtn = (RelativeLayout) view.findViewById(R.id.fund_info_btn);
		titleText = (TextView) view.findViewById(R.id.fund_title);
		goalNumText = (TextView) view.findViewById(R.id.fund_goal_star_number);
		infoContentsText = (TextView) view.findViewById(R.id.fund_info_contents);
		partiNumText = (TextView) view.findViewById(R.id.fund_info_participants_num);
		infoProgress = (ProgressBar) view.findViewById(R.id.fund_info_progress);
		progressFundText = (TextView) view.findViewById(R.id.fund_goal_cur_star_number);
		progressPercentText = (TextView) view.findViewById(R.id.fund_percent);
		chamsimValueText = (TextView) view.findViewById(R.id.fund_mystar_number);
		chamsimEdit = (EditText) view.findViewById(R.id.fund_join_number);
		joinBtn = (Button) view.findViewById(R.id.fund_join_btn);
		finishText = (TextView) view.findViewById(R.id.fund_info_finish_time);
		btnCharge = (Button) view.findViewById(R.id.btn_charge);
		rewardFundHeartCaption = (LinearLayout) view.findViewById(R.id.reward_fund_heart_caption);
		rewardFundHeartNumber = (TextView) view.findViewById(R.id.reward_fund_heart_number);
		progressDialog = DialogUtil.getProgressDialog(getActivity());

		svFull = view.findViewById(R.id.sv_full);
		mCommentListView = (ListView) view.findViewById(R.id.lv_comment);
		mViewCommentLayout = (ViewCommentLayout) view.findViewById(R.id.cl_comment_top);
		mViewCommentBottomLayout = (ViewCommentBottomLayout) view.findViewById(R.id.cl_comment_bottom);

		commentDelegate = new CommentDelegate(getActivity(), 13, progressDialog, String.valueOf(fundId), this, mCommentListView, svFull, mViewCommentLayout, mViewCommentBottomLayout);
		mCommentListView.setOnScrollListener(this);

		// Clears whatever listener MyListenerManager holds before this screen registers its own
		// FundManager listeners.
		com.soldelor.ichampclient.manager.MyListenerManager.getInstance().removeMyListener();

		// With no id, the selected fund is already in memory and is drawn at once. With an id, the
		// view waits for the load that onResume starts through updateDetailInfo.
		if(fundId < 0) {
			isFromEvent = false;
			initFundView();
		} else {
			isFromEvent = true;
			FundManager.getInstance().setFundLoadListener(this);
		}

		btnCharge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Extras extras = new Extras(ExtraType.ICHAMSHOP);
				ExtraUtil.onExtraInit(getActivity(), extras);
			}
		});

		joinInfoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The selected fund is re-read on each tap, so the list opened is the one for the
				// fund currently shown.
				MyIdolFund seletedFund = FundManager.getInstance().getSelectedFund();
				if(seletedFund == null)
					return;

				/*
				 * 투표/펀딩 목록(후원자목록)
				 */
				Extras	extras = new Extras(ExtraType.AD_FUND_USER_LIST);
				extras.setItemValue(seletedFund.getFundId());
				extras.setUserListType("fund");

				ExtraUtil.onExtraInit(getActivity(), extras);
			}
		});

		joinBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Prefers the fund's user nickname and falls back to the stored nickname. An empty
				// result blocks joining with a prompt.
				String nickname = "";
				if (userInfo != null)
					nickname = userInfo.getNickname();
				else
					nickname = com.soldelor.ichampclient.libs.StoreManager.getInstance().getString("nickname", "");

				if ("".equals(nickname))
				{
					DialogUtil.makeConfirmDialog(getActivity(), R.string.summary_join_nickname_msg, null);
					return;
				}

				String sValue = chamsimEdit.getText().toString();

				final MyIdolFund fund = FundManager.getInstance().getSelectedFund();
				if(fund == null)
					return;

				// Non-numeric or empty input leaves -1, which the check below rejects the same way
				// as zero.
				int value = -1;
				try {
					value = Integer.parseInt(sValue);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

				if(value < 1) {
					showAlert(getActivity().getString(R.string.fund_error_active_number_plus));
					return;
				}

				// Checks run in this order, and each shows its own alert and stops: bias flag,
				// idol ranking flags, balance, then goal cap.
				if (!fund.getBiasYn().equals("Y")) {
					showAlert(getActivity().getString(R.string.fund_error_active_first_champ_idol));
					return;
				}

				// 1) 내순위:NONE OR 2) 모두랭킹:NONE
				if (!fund.getMyIdolYn().equals("Y") && !fund.getAllIdolYn().equals("Y")) {
					showAlert(getActivity().getString(R.string.fund_error_not_firstlove_idol));
					return;
				}

				// The balance is taken from the fund each tap, not from the locally reduced
				// myChamsim.
				myChamsim = fund.getStarChamsim();
				if(value > myChamsim) {
					showStarChamsimChargeDialog();
					return;
				}

				// Applies only when the fund caps at its goal. For example, with goal 1000 and sum
				// 900, a value of 150 is more than the 100 left, so it is refused.
				if ( value > (fund.getGoalReward()-fund.getSumReward()) &&
						fund.getGoalMaxYn().equals("Y")) {
					showAlert(getActivity().getString(R.string.fund_error_excceded_fund_goal));
					return;
				}

				hideKeyboard();

				// Copied to a final local because the dialog listener below must capture it.
				final int joinAmount = value;

				String title = getString(R.string.summary_join_checkbox_amount_fund);

				DialogUtil.makeConfirmWithCancelDialogHtmlText(getContext(), R.string.summary_join_amount_fund, title, R.string.popup_action_join, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int btn) {
						if (btn == DialogInterface.BUTTON_NEGATIVE) {
							// Cancel releases the guard and empties the input, which also hides
							// the bonus caption through the TextWatcher.
							fundFlag = false;
							initChamsimEdit();
						} else if (btn == DialogInterface.BUTTON_POSITIVE) {
							if(fundFlag)
								return;

							fundFlag = true;
							showProgressDialog();
							// The listener is registered just before the call so the result
							// reaches this fragment. joinChamsim keeps the amount for the success
							// handler.
							joinRetryCount = 0;
							joinChamsim = joinAmount;
							FundManager.getInstance().setFundJoinLoadListener(MyIdolFundDetailFragment.this);
							FundManager.getInstance().joinFund(getActivity(), fund.getFundId(), joinAmount);
						}
					}

				});

			}
		});

		mViewCommentLayout.initDelegate(commentDelegate, true, true, false, true);
		mViewCommentBottomLayout.initDelegate(commentDelegate);

		goalNumText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_champsim_16, 0, 0, 0);
		chamsimValueText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_champsim_16, 0, 0, 0);
		finishText.setTextColor(Color.parseColor("#9b9b9b"));
		// Prepares the animation manager early so a later join only has to play it.
		infoProgress.setProgressDrawable(getResources().getDrawable(R.drawable.layerlist_star_progress));
		setScreenAnimatiion();

	}

	/**
	 * Fills every field from FundManager's selected fund. It runs on first show when there is no
	 * id and again after each completed load.
	 */
	private void initFundView() {

		// The fund is used without a null check, so a fund must be selected before this runs.
		MyIdolFund fund = FundManager.getInstance().getSelectedFund();

		((StackActivity)getActivity()).setAppbarBackgroundImage(fund.getImgUrl());

		userInfo = fund.getUser();
		titleText.setText(fund.getTitle());
		goalNumText.setText(FormatUtil.setDecimalFormat(fund.getGoalReward()));

		String itemDescription = fund.getItemDescription();
		itemDescription = FormatUtil.normalizeURLString(itemDescription);
		infoContentsText.setText(itemDescription);

		partiNumText.setText(getString(R.string.fund_info_join_text, FormatUtil.setDecimalFormat(fund.getJoinCount())));
		// endTime is in seconds and is converted to milliseconds for Date. Zero or less shows the
		// closed text instead of a date.
		long endTime = fund.getEndTime();
		String pattern = getContext().getString(R.string.idol_pick_end_time_closed);
		if(endTime > 0) {
			String date = FormatUtil.setDateFormatDashMDHM(new Date(endTime * 1000L));
			pattern = getContext().getString(R.string.fund_end_time_text, date);
		}

		finishText.setText(pattern);
		infoProgress.setMax(fund.getGoalReward());
		infoProgress.setProgress(fund.getSumReward());

		// For example, sum 30 with goal 120 gives 25.0, shown as "25%". The cast to int truncates,
		// so 99.9 shows as 99.
		float percent = (float)fund.getSumReward() / (float)fund.getGoalReward() * 100.0f;
		progressFundText.setText(FormatUtil.setDecimalFormat(fund.getSumReward()) + "/" + FormatUtil.setDecimalFormat(fund.getGoalReward()));

		sumReward = fund.getSumReward();
		goalReward = fund.getGoalReward();
		progressPercentText.setText(FormatUtil.setDecimalFormat((int)percent) + "%");
		myChamsim = fund.getStarChamsim();
		chamsimValueText.setText(FormatUtil.setDecimalFormat(fund.getStarChamsim()));

		// READY and CLOSED disable joining with a status label. Any other state enables the join
		// button.
		if(fund.getCurrentState() == MyIdolFund.STATE.READY) {
			joinBtn.setEnabled(false);
			joinBtn.setText(getContext().getString(R.string.fund_info_wait_for_registration));
		} else if(fund.getCurrentState() == MyIdolFund.STATE.CLOSED) {
			joinBtn.setEnabled(false);
			joinBtn.setText(getContext().getString(R.string.fund_info_end_registration));

		} else {
			joinBtn.setEnabled(true);
			joinBtn.setText(getContext().getString(R.string.summary_join));
		}

		mCommentListView.setVisibility(View.VISIBLE);

		ArrayList<Comment> commentList = fund.getCommentList();

		commentDelegate.mCommentListAdapter.setListData(commentList);
		commentDelegate.setUserInfo(userInfo);
		int commentCount = (commentList == null || commentList.isEmpty() || commentList.size() == 0) ? 0 : commentList.size();
		// Each redraw resets the comment sort key to 0 before the header is set up.
		commentDelegate.mCommentOrderKey = 0;

		mViewCommentLayout.setCommentDefaultMode(commentCount, false, commentDelegate.mCommentOrderKey);
		// The bottom bar uses the server's comment count, while the header counts only the
		// comments that came with the fund.
		mViewCommentBottomLayout.setCommentBottomDefaultMode(fund.getCommentCnt());

		// A new watcher is added on every redraw. It shows the bonus-heart amount for the typed
		// value and hides the caption when the input is empty or the bonus is zero or less.
		chamsimEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s == null || s.length() == 0) {
					rewardFundHeartCaption.setVisibility(View.GONE);
					return;
				}

				MyIdolFund fund = FundManager.getInstance().getSelectedFund();
				long value = 0;
				// Text that is not a number leaves value at 0.
				try {
					value = Long.parseLong(s.toString());
				} catch(Exception e) {}

				long heartChamsim = 0;
				// With the ratio flag the bonus is a percentage of the input. For example, 250 at
				// ratio 10 gives 25, and integer division drops the remainder. Without the flag it
				// is a fixed amount whatever is typed.
				if ("Y".equals(fund.getBonusHeartRatioYn())) {
					heartChamsim = value * fund.getBonusHeartChampsim() / 100;
				} else {
					heartChamsim = fund.getBonusHeartChampsim();
				}
				if( heartChamsim > 0) {
					rewardFundHeartCaption.setVisibility(View.VISIBLE);
					rewardFundHeartNumber.setText(FormatUtil.setDecimalFormat(heartChamsim));
				}
				else
					rewardFundHeartCaption.setVisibility(View.GONE);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});
	}

	@Override
	public void updateDetailInfo() {
		// Called from onResume. Without an intent id, the selected fund's id is used and the
		// listener is registered here, because onViewCreated registers it only for the id path.
		int loadId = fundId;
		if (loadId < 0) {
			loadId = FundManager.getInstance().getSelectedFund().getFundId();
			FundManager.getInstance().setFundLoadListener(this);
		}
		FundManager.getInstance().loadFund(getActivity(), loadId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// Logs a content view event with the fund id, but only when a fund is already selected.
		MyIdolFund mFund = FundManager.getInstance().getSelectedFund();

		if(mFund != null) {
			com.soldelor.ichampclient.util.AnalyticsLogger.logFacebookEventViewedContent(com.soldelor.ichampclient.util.AnalyticsLogger.ScreenName.fund_view, Integer.toString(mFund.getFundId()));
		}

		try {
			res = getActivity().getResources();
		} catch(Exception e) {}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
		super.onCreateOptionsMenu(menu, inflater);
		toolbarMenuUtil.addToolbarMenu(ToolbarItems.MenuType.MENU_TYPE_SHARE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (ToolbarItems.MenuType.menuType(item.getItemId())) {
			case MENU_TYPE_SHARE:
				// The copied link uses the intent id when present, otherwise the selected fund's
				// id, together with the title currently shown.
				ExtraUtil.setClipboard(MainApp.mCtx, ExtraUtil.makeUrl("fund", String.valueOf(fundId < 0 ? FundManager.getInstance().getSelectedFund().getFundId() : fundId), titleText.getText().toString()));
				Toast.makeText(getActivity(), R.string.share_url_copy_success, Toast.LENGTH_SHORT).show();
				return true;

			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onCompleteFundLoad() {
		// A fresh load replaces the local totals, so any pending join amount is dropped before
		// redrawing.
		joinChamsim = 0;
		initFundView();
	}

	@Override
	public void onFailFundLoad(Throwable t) {
		joinChamsim = 0;

		// Without an intent id, load failures are ignored and the last drawn data stays on screen.
		if (!isFromEvent)
			return;

		if(t instanceof ApiFailException) {
			ApiFailException ae = (ApiFailException)t;

			// A missing fund or a generic API error gets a close-only dialog that finishes the
			// activity.
			if (ae.getErrorCode() == ErrorCode.EAPI_FUND_NOTFOUND || ae.getErrorCode() == ErrorCode.EAPI_ERROR) {

				DialogUtil.makeConfirmUsingString(getActivity(), null, getString(R.string.fund_error_not_found_fund), getActivity().getString(R.string.btn_close), null, false,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								getActivity().finish();
							}
						});
				return;
			}

		}

		// Other failures let the user retry the load with the positive button. Any other button
		// finishes the activity.
		DialogUtil.showErrorDialog(getActivity(), t, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					updateDetailInfo();
				} else {
					getActivity().finish();
				}
			}
		});
	}

	@Override
	public void onCompleteFundJoinLoad(String msg) {
		dismissProgressDialog();
		fundFlag = false;

		// Lowers the local balance by the pledged amount and clamps it at zero. For example, 500
		// minus 200 leaves 300.
		myChamsim -= joinChamsim;
		if(myChamsim < 0)
			myChamsim = 0;

		initChamsimEdit();


		// When the animation ends it reloads the fund, which redraws the totals.
		showFullScreenAnimation();
		if (!TextUtils.isEmpty(msg)) {
			WidgetUtil.showSnackbar(titleText, msg);
		}
	}

	@Override
	public void onFailFundJoinLoad(Throwable t) {
		// When the fragment is detached, nothing is reset, not even fundFlag.
		if(getActivity() == null)
			return;

		fundFlag = false;
		// Each known API code shows its own message, except a short balance, which offers the
		// shop. Codes not listed show nothing but still dismiss the progress dialog.
		if(t instanceof ApiFailException) {
			ApiFailException ae = (ApiFailException)t;

			if(ae.getErrorCode() == ErrorCode.EAPI_FUND_NOTFOUND) {  // 펀딩정보를 찾을 수 없습니다.
				showAlert(getActivity().getString(R.string.fund_error_not_found_fund));
			} else if(ae.getErrorCode() == ErrorCode.EAPI_FUND_ENDED) { // 펀딩이 종료되었습니다.
				showAlert(getActivity().getString(R.string.fund_error_end_fund));
			} else if(ae.getErrorCode() == ErrorCode.EAPI_FUND_ALREADY_GOAL) {   // 이미 펀딩 목표를 달성하였습니다.
				showAlert(getActivity().getString(R.string.fund_error_already_goal));
			} else if(ae.getErrorCode() == ErrorCode.EAPI_FUND_EXCEEDED_MY_REWARD) {	// 별 참심이 모자랍니다. 충전하시겠습니까?
				showStarChamsimChargeDialog();
			} else if(ae.getErrorCode() == ErrorCode.EAPI_REWARD_FIRSTLOVE_NOT_FOUND) {	// 최애참심이 없습니다.
				showAlert(getActivity().getString(R.string.fund_error_no_firstlove));
			} else if(ae.getErrorCode() == ErrorCode.EAPI_FUND_EXCCEDED_FUND_GOAL) {   // 펀딩 목표를 초과하여 펀딩 참여가 불가합니다.
				showAlert(getActivity().getString(R.string.fund_error_excceded_fund_goal));
			} else if(ae.getErrorCode() == ErrorCode.EAPI_FUND_NOT_START) {	// 펀딩이 시작되지 않았습니다.
				showAlert(getActivity().getString(R.string.fund_error_not_start));
			} else if(ae.getErrorCode() == ErrorCode.EAPI_FUND_NOT_FIRSTLOVE_IDOL) {	// 최애아이돌이 아니므로 참여가 불가합니다.
				showAlert(getActivity().getString(R.string.fund_error_not_firstlove_idol));
			} else if(ae.getErrorCode() == ErrorCode.NON_PAYABLE_TIME_DUE_TO_PD_RANKING) { // PD 랭킹 기간의 기부 불가
				showAlert(getActivity().getString(R.string.error_join_fund_pd_ranking));
			}

			dismissProgressDialog();
			joinRetryCount = 0;
		}else if(t instanceof IOException){

			// This branch resends the same amount and returns, leaving the progress dialog up and
			// the input untouched.
			if(joinRetryCount < 0) {
				joinRetryCount++;

				MyIdolFund fund = FundManager.getInstance().getSelectedFund();
				FundManager.getInstance().setFundJoinLoadListener(this);
				FundManager.getInstance().joinFund(getActivity(), fund.getFundId(), joinChamsim);

				return;
			}

			Toast.makeText(getContext(), R.string.error_default, Toast.LENGTH_SHORT).show();;
			dismissProgressDialog();

			joinRetryCount = 0;
		} else {
			dismissProgressDialog();
		}

		// Reached on every failure path except a retry that returns early.
		joinChamsim = 0;
		initChamsimEdit();
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(chamsimEdit.getWindowToken(), 0);
	}

	private void showAlert(String msg) {
		if(getActivity() == null)
			return;

		DialogUtil.makeConfirmUsingString(getActivity(), null, msg, getActivity().getString(R.string.btn_close), null, false,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}


	private void initChamsimEdit() {
		// Posted to the UI thread so join callbacks can call it. Clearing the text fires the
		// watcher, which hides the bonus caption.
		if (getActivity() == null)
			return;
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				chamsimEdit.setText("");
			}
		});
	}



	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A load runs each time the screen resumes, so the data is refreshed after returning from
		// the shop or the user list.
		this.updateDetailInfo();
	}

	/**
	 * Adds the pending amount to the cached sum and redraws the progress. For example, 900 plus
	 * 100 against a goal of 1000 shows "1,000/1,000" and 100%, if FormatUtil's decimal format adds
	 * thousands separators.
	 */
	private void addSumReward() {
		sumReward += joinChamsim;
		infoProgress.setProgress(sumReward);

		float percent = (float)sumReward / (float)goalReward * 100.0f;
		progressFundText.setText(FormatUtil.setDecimalFormat(sumReward) + "/" + FormatUtil.setDecimalFormat(goalReward));
		progressPercentText.setText((int)percent + "%");
	}


	@Override
	protected int getContentLayout() {
		return R.layout.activity_fund_detail_info;
	}

	@Override
	protected String getTitle() {
		return getString(R.string.idol_fund);
	}

	@Override
	protected boolean isExpandableAppBar() {
		return true;
	}

	@Override
	public String getContentId() {
		return null;
	}

	//
	//별 전용 연출 매니저
	//
	private void setScreenAnimatiion()
	{
		// Created once and reused. Both onViewCreated and showFullScreenAnimation call this, so
		// play() always has a manager.
		if ( squareScreenAnimationManager == null ) {
			squareScreenAnimationManager = new SquareScreenAnimationManager(getActivity(),
					"data_star.json",
					SquareScreenAnimationManager.POSITION_BOTTOM);


			squareScreenAnimationManager.setAnimationListener(new SquareScreenAnimationManager.IAnimationListener() {

				@Override
				public void animationEnd() {
					// Reloads the selected fund after the star effect so the screen shows the
					// server's totals.
					MyIdolFund fund = FundManager.getInstance().getSelectedFund();
					FundManager.getInstance().setFundLoadListener(MyIdolFundDetailFragment.this);
					FundManager.getInstance().loadFund(getActivity(), fund.getFundId());
				}
			});
		}
	}

	private void showFullScreenAnimation()
	{
		setScreenAnimatiion();
		squareScreenAnimationManager.play();
	}

	private void showStarChamsimChargeDialog() {
		// The positive button opens the shop activity. Any other button only dismisses the dialog.
		DialogUtil.makeConfirmWithCancelDialog(getActivity(), 0, getString(R.string.fund_confirm_charge_starchamsim), R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					Intent i = new Intent(getActivity(), ShopActivity.class);
					getActivity().startActivity(i);
				} else {
					dialog.dismiss();
				}
			}
		});
	}
}
