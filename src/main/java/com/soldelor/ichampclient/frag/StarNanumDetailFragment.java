/*
 * Shows one star-giving fund's details, lets the user pledge star chamsim to it, and hosts the
 * fund's comment list. The fund comes from FundManager's selected fund. When the activity intent
 * carries a non-negative fundId, the screen waits for FundManager to load it and report back
 * through onCompleteFundLoad, which draws everything in initFundView. A join runs from the join
 * button's checks to a confirm dialog, then to FundManager.joinFund, and returns through
 * onCompleteFundJoinLoad or onFailFundJoinLoad. A successful join plays a full-screen animation,
 * and the animation's end reloads the fund so the progress shown is refreshed. Comments are driven
 * by a CommentDelegate shared with the two comment layouts.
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

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.ShopActivity;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.dao.ErrorCode;
import com.soldelor.ichampclient.dao.comment.Comment;
import com.soldelor.ichampclient.dao.comment.CommentDelegate;
import com.soldelor.ichampclient.dao.contents.ContentsMenuType;
import com.soldelor.ichampclient.dao.contents.ContentsShare;
import com.soldelor.ichampclient.dao.reward.MyIdolFund;
import com.soldelor.ichampclient.dao.shop.ImageInfo;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.data.shop.ShopTab;
import com.soldelor.ichampclient.exception.ApiFailException;
import com.soldelor.ichampclient.frag.ad.AdFundUserFragment;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.frag.comment.ViewCommentBottomLayout;
import com.soldelor.ichampclient.frag.comment.ViewCommentLayout;
import com.soldelor.ichampclient.logic.common.SimpleWebFragment;
import com.soldelor.ichampclient.logic.misc.FirebaseEvent;
import com.soldelor.ichampclient.manager.FundManager;
import com.soldelor.ichampclient.manager.SquareScreenAnimationManager;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.mgr.login.LoginMgr;
import com.soldelor.ichampclient.util.ConfigUtil;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.FormatUtil;
import com.soldelor.ichampclient.util.WidgetUtil;
import com.soldelor.ichampclient.widget.ICommentAdapterContext;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements FundManager's join and load callbacks so results come back here. Every joinFund call
 * in this class registers the listener first. Every loadFund call either registers it or relies on
 * onViewCreated having registered it for the fundId path.
 */
public class StarNanumDetailFragment extends BaseFragment implements FundManager.IFundJoinLoad, FundManager.IFundLoad, ICommentAdapterContext, AbsListView.OnScrollListener {

    /**
     * Last fund read from FundManager's selected fund; most handlers re-read the selected fund
     * before use instead of relying on this copy.
     */
    private MyIdolFund fund;
    /**
     * Star chamsim balance as reported by the fund. Each successful join lowers it locally, and it
     * is clamped at zero.
     */
    private long myChamsim = 0;
    /**
     * Amount of the join in flight, kept so the success and resend paths know what was sent. It is
     * reset to zero after a completed load or a failed join.
     */
    private int joinChamsim = 0;
    /**
     * Fund id from the activity intent, or -2 when the extra is absent; a negative value means use
     * the fund that is already selected.
     */
    private int fundId;
    /**
     * Running total and goal, copied from the fund in initFundView; addSumReward adds the pending
     * join to the total.
     */
    private int sumReward = 0;
    private int goalReward = 0;
    /**
     * Counter checked before resending a join after an IOException; reset to zero when a join
     * starts or ends in failure.
     */
    private int joinRetryCount = 0;
    /**
     * True when the screen was opened with an explicit fundId; only then does a failed load show a
     * dialog.
     */
    private boolean isFromEvent = false;
    /**
     * Set while a join request is pending so a second confirm tap sends nothing. It is cleared on
     * success, on failure, or when the confirm dialog is cancelled.
     */
    private boolean fundFlag = false;

    private Resources res = null;

    private RelativeLayout joinInfoBtn;
    private TextView titleText;
    private UserInfo userInfo;
    private TextView goalNumText;
    private TextView infoContentsText;
    private TextView partiNumText;
    private ProgressBar infoProgress;
    private TextView progressFundText;
    private TextView progressPercentText;
    private TextView chamsimValueText;
    private EditText chamsimEdit;
    private Button joinBtn;
    private TextView finishText;
    private Button btnCharge;
    private LinearLayout rewardFundHeartCaption;
    private TextView rewardFundHeartNumber;
    /**
     * Created lazily by setScreenAnimatiion and reused for every join animation.
     */
    private SquareScreenAnimationManager squareScreenAnimationManager = null;

    /* 덧글 정보 */
    private ListView mCommentListView;
    private ViewCommentLayout mViewCommentLayout;
    private ViewCommentBottomLayout mViewCommentBottomLayout;
    // 덧글 데이터 관련 변수
    CommentDelegate commentDelegate;
    private int commentType = 0;
    private NestedScrollView svFull;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Takes the fund FundManager already has selected; initFundView replaces this copy each
        // time it redraws.
        fund = FundManager.getInstance().getSelectedFund();
        // getActivity is called inside the try, so a detached fragment leaves res null instead of
        // throwing.
        try {
            res = getActivity().getResources();
        } catch (Exception e) {
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // -2 is the default when the intent has no fundId extra; any negative value takes the
        // no-load path below.
        fundId = getActivity().getIntent().getIntExtra("fundId", -2);

        joinInfoBtn = (RelativeLayout) view.findViewById(R.id.btn_join_info);
        titleText = (TextView) view.findViewById(R.id.text_fund_info_title);
        goalNumText = (TextView) view.findViewById(R.id.text_goal_num);
        infoContentsText = (TextView) view.findViewById(R.id.text_fund_info_contents);
        partiNumText = (TextView) view.findViewById(R.id.text_parti_num);
        infoProgress = (ProgressBar) view.findViewById(R.id.join_info_progress);
        progressFundText = (TextView) view.findViewById(R.id.progress_fund);
        progressPercentText = (TextView) view.findViewById(R.id.progress_percent);
        chamsimValueText = (TextView) view.findViewById(R.id.text_my_chamsim_value);
        chamsimEdit = (EditText) view.findViewById(R.id.edit_fund_chamsim);
        joinBtn = (Button) view.findViewById(R.id.btn_join);
        finishText = (TextView) view.findViewById(R.id.txt_finish);
        btnCharge = (Button) view.findViewById(R.id.btn_fund_ad_charge);
        rewardFundHeartCaption = (LinearLayout) view.findViewById(R.id.layout_reward_fund_heart_caption);
        rewardFundHeartNumber = (TextView) view.findViewById(R.id.reward_fund_heart_number);

        // The delegate below receives this progress dialog, so the dialog must be created first.
        progressDialog = DialogUtil.getProgressDialog(getActivity());

        svFull = (NestedScrollView) view.findViewById(R.id.scroll_ad_fund);
        mCommentListView = (ListView) view.findViewById(R.id.comment_list);
        mViewCommentLayout = (ViewCommentLayout) view.findViewById(R.id.view_comment_layout);
        mViewCommentBottomLayout = (ViewCommentBottomLayout) view.findViewById(R.id.view_comment_bottom_layout);

        // The fund id is passed as a string and is the raw intent value, so the no-id path passes
        // the negative default.
        commentDelegate = new CommentDelegate(getActivity(), 13, progressDialog,
                String.valueOf(fundId), this, mCommentListView, svFull, mViewCommentLayout, mViewCommentBottomLayout);

        // comment
        mCommentListView.setOnScrollListener(this);

        // Without an id, the selected fund is drawn at once. With an id, the view stays unfilled
        // until onCompleteFundLoad, which is triggered by the loadFund call that onResume makes
        // through updateDetailInfo.
        if (fundId < 0) {
            isFromEvent = false;
            initFundView();
        } else {
            isFromEvent = true;
            FundManager.getInstance().setFundLoadListener(StarNanumDetailFragment.this);

        }

        btnCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopActivity.open(getActivity(), ShopTab.INAPP, true);
            }
        });

        joinInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the selected fund on each tap and does nothing if no fund is selected
                // or the fragment has detached.
                fund = FundManager.getInstance().getSelectedFund();
                if (fund == null || getActivity() == null)
                    return;

                Intent intent = new Intent(getActivity(), StackActivity.class);
                intent.putExtra("content", AdFundUserFragment.class.getName());
                intent.putExtra("id", String.valueOf(fund.getFundId()));
                intent.putExtra("type", "fund");
                getActivity().startActivity(intent);

            }
        });

        joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nickname comes from the fund's user when userInfo is set, and from LoginMgr
                // otherwise; an empty nickname blocks the join with a confirm dialog.
                String nickname = userInfo != null ? userInfo.getNickname() : LoginMgr.getNickname();
                if ("".equals(nickname)) {
                    DialogUtil.makeConfirmDialog(getActivity(), R.string.error_join_no_nickname, null);
                    return;
                }
                String editSum = chamsimEdit.getText().toString();

                fund = FundManager.getInstance().getSelectedFund();
                if (fund == null)
                    return;


                // Text that does not parse as an int, including an empty field or a number above
                // Integer.MAX_VALUE, becomes -1 and so triggers the enter-an-amount alert.
                int sumValue = 0;
                try {
                    sumValue = Integer.parseInt(editSum);
                } catch (NumberFormatException numberFormatException) {
                    numberFormatException.printStackTrace();
                    sumValue = -1;
                }

                // The checks run in order and the first failure wins: an amount below 1, then a
                // bias flag other than Y, then neither the my-idol flag nor the all-idol flag
                // being Y.
                if (sumValue < 1) {
                    showAlert(getActivity().getString(R.string.myidol_fund_alert_input_chamsim));
                    return;
                } else if (!fund.getBiasYn().equals("Y")) {
                    showAlert(getActivity().getString(R.string.myidol_fund_alert_eapi_reward_firstlove_not_found));
                    return;
                } else if (!fund.getMyIdolYn().equals("Y") && !fund.getAllIdolYn().equals("Y")) {
                    showAlert(getActivity().getString(R.string.myidol_fund_alert_need_first_idol));
                    return;
                }

                // The balance is re-read from the freshly selected fund, replacing any local
                // decrease left by an earlier join.
                myChamsim = fund.getStarChamsim();

                // Asking for more than the balance opens the charge dialog instead of an alert.
                if (sumValue > myChamsim) {
                    showStarChamsimChargeDialog();
                    return;
                }

                // With goal capping on, the amount may not exceed what remains. With a goal of
                // 1000 and a sum of 900, 100 remains, so 150 is refused while 100 passes.
                if (sumValue > (fund.getGoalReward() - fund.getSumReward()) && fund.getGoalMaxYn().equals("Y")) {
                    showAlert(getActivity().getString(R.string.myidol_fund_alert_eapi_fund_excceded_fund_goal));
                    return;
                }

                hideKeyboard();

                // Copied into a final local so the dialog callback can read it.
                final int chamsim = sumValue;

                DialogUtil.makeConfirmWithCancelDialogHtmlText(getContext(), 0, getString(R.string.myidol_fund_join_alert), R.string.btn_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // Ignores a repeated positive tap while a join is already pending.
                                if (fundFlag)
                                    return;
                                fundFlag = true;
                                showProgressDialog();
                                // The retry counter is reset and the amount recorded for the
                                // callbacks. The listener is registered before joinFund so the
                                // result reaches this fragment.
                                joinRetryCount = 0;
                                joinChamsim = chamsim;
                                FundManager.getInstance().setFundJoinLoadListener(StarNanumDetailFragment.this);
                                FundManager.getInstance().joinFund(getActivity(), fund.getFundId(), chamsim);
                                break;

                            // Cancelling clears the entered amount.
                            case DialogInterface.BUTTON_NEGATIVE:
                                fundFlag = false;
                                initChamsimEdit();
                                break;
                        }
                    }
                });
            }
        });

        mViewCommentLayout.initDelegate(commentDelegate, true,
                true, false, true);
        mViewCommentBottomLayout.initDelegate(commentDelegate);


        goalNumText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_16, 0, 0, 0);
        chamsimValueText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_16, 0, 0, 0);
        finishText.setTextColor(Color.parseColor("#9b9b9b"));

        infoProgress.setProgressDrawable(getResources().getDrawable(R.drawable.fund_progress));
        // Builds the animation manager up front so its end listener is ready before any join.
        setScreenAnimatiion();
    }

    @Override
    public String getContentId() {
        return null;
    }

    /**
     * Adds the pending join to the cached total and redraws the bar and its labels. For example, a
     * total of 300 plus a join of 200 against a goal of 1000 shows 500/1000 and 50%.
     */
    private void addSumReward() {
        sumReward += joinChamsim;
        infoProgress.setProgress(sumReward);
        float percent = (float) sumReward / (float) goalReward * 100;
        progressFundText.setText(FormatUtil.setDecimalFormat(sumReward) + "/" + FormatUtil.setDecimalFormat(goalReward));
        progressPercentText.setText((int) percent + "%");
    }

    /**
     * Draws the whole screen from FundManager's selected fund and caches its totals and balance.
     * It runs at view creation when no id was given, and after every completed load. It casts the
     * host to StackActivity and reads the fund without a null check, so a fund must be selected.
     */
    private void initFundView() {
        fund = FundManager.getInstance().getSelectedFund();

        ((StackActivity) getActivity()).setAppbarBackgroundImage(fund.getImgUrl());

        // userInfo is kept for the join button's nickname check and is also handed to the comment
        // delegate.
        userInfo = fund.getUser();
        titleText.setText(fund.getTitle());
        goalNumText.setText(FormatUtil.setDecimalFormat(fund.getGoalReward()));
        String contents = FormatUtil.normalizeURLString(fund.getItemDescription());

        infoContentsText.setText(contents);
        partiNumText.setText(getString(R.string.myidol_fund_parti_num_text, FormatUtil.setDecimalFormat(fund.getJoinCount())));

        // 종료일시 노출
        long endtime = fund.getEndTime();
        String endTimeStr = getContext().getString(R.string.star_nanum_success);
        // The end time is in seconds and is scaled to milliseconds for Date; zero or a negative
        // value shows the star_nanum_success text instead of a date.
        if (endtime > 0) {
            String formatTime = FormatUtil.setDateFormatDashMDHM(new Date(endtime * 1000));
            endTimeStr = getContext().getString(R.string.myidol_fund_detail_end_date, formatTime);
        }
        finishText.setText(endTimeStr);

        infoProgress.setMax(fund.getGoalReward());
        infoProgress.setProgress(fund.getSumReward());
        // The percent is truncated by the int cast: a sum of 999 against a goal of 1000 gives
        // 99.9, shown as 99%.
        float percent = (float) fund.getSumReward() / (float) fund.getGoalReward() * 100;
        progressFundText.setText(FormatUtil.setDecimalFormat(fund.getSumReward()) + "/" + FormatUtil.setDecimalFormat(fund.getGoalReward()));
        // Cached so addSumReward can work from these values.
        sumReward = fund.getSumReward();
        goalReward = fund.getGoalReward();
        progressPercentText.setText(FormatUtil.setDecimalFormat((int) percent) + "%");
        myChamsim = fund.getStarChamsim();
        chamsimValueText.setText(FormatUtil.setDecimalFormat(fund.getStarChamsim()));

        // READY and CLOSED disable joining, each with its own label; any other state enables the
        // button.
        if (fund.getCurrentState() == MyIdolFund.STATE.READY) {
            joinBtn.setEnabled(false);
            joinBtn.setText(getContext().getString(R.string.myidol_fund_ready));
        } else if (fund.getCurrentState() == MyIdolFund.STATE.CLOSED) {
            joinBtn.setEnabled(false);
            joinBtn.setText(getContext().getString(R.string.myidol_fund_finish));
        } else {
            joinBtn.setEnabled(true);
            joinBtn.setText(getContext().getString(R.string.myidol_fund_detail_join));
        }

        mCommentListView.setVisibility(View.VISIBLE);

        ArrayList<Comment> commentList = fund.getCommentList();
        commentDelegate.mCommentListAdapter.setListData(commentList);
        commentDelegate.setUserInfo(userInfo);
        int commentCount = 0;
        // The default comment layout gets the size of the loaded list, or 0 for a null or empty
        // list. The bottom bar below gets the fund's own comment count instead.
        if (commentList != null && !commentList.isEmpty() && commentList.size() != 0) {
            commentCount = commentList.size();
        }

        commentDelegate.mCommentOrderKey = 0;
        mViewCommentLayout.setCommentDefaultMode(commentCount, false, 0);
        mViewCommentBottomLayout.setCommentBottomDefaultMode(fund.getCommentCnt());

        // Each keystroke previews the bonus hearts for the amount being typed.
        chamsimEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence != null && charSequence.length() != 0) {
                    fund = FundManager.getInstance().getSelectedFund();
                    long value = 0;

                    try {
                        // A value that fails to parse, such as one too long for a long, stays 0.
                        value = Long.parseLong(charSequence.toString());
                    } catch (Exception e) {
                    }
                    long sum = 0;
                    // With the ratio flag Y, the bonus is a percent of the amount: 250 at 10 gives
                    // 25 hearts. Integer division drops fractions, so 5 at 10 gives 0. Otherwise
                    // the bonus is a fixed number whatever the amount.
                    if ("Y".equals(fund.getBonusHeartRatioYn())) {
                        sum = value * fund.getBonusHeartChampsim() / 100;
                    } else {
                        sum = fund.getBonusHeartChampsim();
                    }
                    // The caption shows only for a positive bonus; an empty field also hides it.
                    if (sum > 0) {
                        rewardFundHeartCaption.setVisibility(View.VISIBLE);
                        rewardFundHeartNumber.setText(FormatUtil.setDecimalFormat(sum));
                    } else {
                        rewardFundHeartCaption.setVisibility(View.GONE);
                    }
                } else {
                    rewardFundHeartCaption.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void hideKeyboard() {
        // Hides the soft keyboard tied to the amount field's window.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(chamsimEdit.getWindowToken(), 0);
    }

    /**
     * Builds the manager only once. When its animation ends, the selected fund is reloaded, so
     * onCompleteFundLoad redraws the screen after a join.
     */
    private void setScreenAnimatiion() {
        if (squareScreenAnimationManager == null) {
            squareScreenAnimationManager = new SquareScreenAnimationManager(getActivity(), "data_star.json", SquareScreenAnimationManager.POSITION_BOTTOM);
            squareScreenAnimationManager.setAnimationListener(new SquareScreenAnimationManager.IAnimationListener() {
                @Override
                public void animationEnd() {
                    fund = FundManager.getInstance().getSelectedFund();
                    FundManager.getInstance().setFundLoadListener(StarNanumDetailFragment.this);
                    FundManager.getInstance().loadFund(getActivity(), fund.getFundId());
                }
            });
        }
    }

    private void showAlert(String message) {
        // Does nothing once the fragment has detached. The confirm button's listener is empty, so
        // the dialog only informs the user.
        if (getActivity() == null)
            return;

        DialogUtil.makeConfirmUsingString(getActivity(), null, message, getActivity().getString(R.string.btn_confirm), null, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    @Override
    public boolean isExpandableAppBar() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_ad_fund_detail;
    }

    /**
     * Clears the pending flag, lowers the local balance by the joined amount, clears the field and
     * plays the animation, whose end reloads the fund. A non-empty server message is shown as a
     * snackbar anchored on the title.
     */
    @Override
    public void onCompleteFundJoinLoad(String message) {
        dismissProgressDialog();
        fundFlag = false;

        myChamsim -= joinChamsim;
        // A balance of 50 after a join of 80 becomes 0, not -30.
        if (myChamsim < 0) {
            myChamsim = 0;
        }
        initChamsimEdit();

        showFullScreenAnimation();

        if (!TextUtils.isEmpty(message)) {
            WidgetUtil.showSnackbar(titleText, message);
        }
    }

    private void showFullScreenAnimation() {
        // Calling this again is a no-op once the manager exists, but it ensures the manager is
        // non-null before play.
        setScreenAnimatiion();
        squareScreenAnimationManager.play();
    }

    /**
     * Clears the pending join amount and redraws from the fund FundManager now has selected.
     */
    @Override
    public void onCompleteFundLoad() {
        joinChamsim = 0;
        initFundView();
    }

    /**
     * Ignored once the fragment has detached. Each listed API error code maps to one alert, except
     * the exceeded-balance code, which opens the charge dialog; unlisted API codes show nothing.
     * Paths that reach the end clear the pending amount and the field.
     */
    @Override
    public void onFailFundJoinLoad(Throwable t) {
        if (getActivity() == null)
            return;

        fundFlag = false;

        if (t instanceof ApiFailException) {
            ApiFailException apiFailException = (ApiFailException) t;

            if (apiFailException.getErrorCode() == ErrorCode.EAPI_FUND_NOTFOUND) {
                showAlert(getActivity().getString(R.string.myidol_fund_alert_eapi_fund_notfound));
            } else if (apiFailException.getErrorCode() == ErrorCode.EAPI_FUND_ENDED) {
                showAlert(getActivity().getString(R.string.myidol_fund_alert_eapi_fund_ended));
            } else if (apiFailException.getErrorCode() == ErrorCode.EAPI_FUND_ALREADY_GOAL) {
                showAlert(getActivity().getString(R.string.myidol_fund_alert_eapi_fund_already_goal));
            } else if (apiFailException.getErrorCode() == ErrorCode.EAPI_FUND_EXCEEDED_MY_REWARD) {
                showStarChamsimChargeDialog();
            } else if (apiFailException.getErrorCode() == ErrorCode.EAPI_REWARD_FIRSTLOVE_NOT_FOUND) {
                showAlert(getActivity().getString(R.string.myidol_fund_alert_eapi_reward_firstlove_not_found));
            } else if (apiFailException.getErrorCode() == ErrorCode.EAPI_FUND_EXCCEDED_FUND_GOAL) {
                showAlert(getActivity().getString(R.string.myidol_fund_alert_eapi_fund_excceded_fund_goal));
            } else if (apiFailException.getErrorCode() == ErrorCode.EAPI_FUND_NOT_START) {
                showAlert(getActivity().getString(R.string.myidol_fund_alert_eapi_fund_not_start));
            } else if (apiFailException.getErrorCode() == ErrorCode.EAPI_FUND_NOT_FIRSTLOVE_IDOL) {
                showAlert(getActivity().getString(R.string.myidol_fund_alert_need_first_idol));
            } else if (apiFailException.getErrorCode() == ErrorCode.NON_PAYABLE_TIME_DUE_TO_PD_RANKING) {
                showAlert(getActivity().getString(R.string.non_payable_time_due_to_pd_ranking));
            }

            dismissProgressDialog();
            joinRetryCount = 0;
        } else if (t instanceof IOException) {
            // An IOException resends the same amount while joinRetryCount is below zero and
            // returns before the cleanup at the end. Otherwise it shows the short failure toast
            // and resets the counter.
            if (joinRetryCount < 0) {
                joinRetryCount++;
                fund = FundManager.getInstance().getSelectedFund();
                FundManager.getInstance().setFundJoinLoadListener(StarNanumDetailFragment.this);
                FundManager.getInstance().joinFund(getActivity(), fund.getFundId(), joinChamsim);
                return;
            } else {
                Toast.makeText(getContext(), R.string.error_fail, Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
                joinRetryCount = 0;
            }
        } else {
            // Any other throwable only closes the progress dialog.
            dismissProgressDialog();
        }

        joinChamsim = 0;
        initChamsimEdit();
    }

    /**
     * Load failures stay silent unless the screen was opened with a fundId. A not-found or generic
     * API error only lets the user leave. Other errors offer a retry through updateDetailInfo, and
     * any other button closes the activity.
     */
    @Override
    public void onFailFundLoad(Throwable t) {
        joinChamsim = 0;

        if (!isFromEvent) {
            return;
        }

        if (t instanceof ApiFailException && ((((ApiFailException) t).getErrorCode() == ErrorCode.EAPI_FUND_NOTFOUND) || (((ApiFailException) t).getErrorCode() == ErrorCode.EAPI_ERROR))) {
            DialogUtil.makeConfirmUsingString(getActivity(), null, getString(R.string.myidol_fund_alert_eapi_fund_notfound), getActivity().getString(R.string.btn_confirm), null, false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().finish();
                }
            });
        } else {
            DialogUtil.showErrorDialog(getActivity(), t, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (DialogInterface.BUTTON_POSITIVE == which) {
                        updateDetailInfo();
                    } else {
                        getActivity().finish();
                    }
                }
            });

        }
    }

    private void initChamsimEdit() {
        // The clear is posted to the UI thread so callbacks can call it. Nothing is cleared once
        // the fragment has detached.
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
    public String getTitle() {
        return getString(R.string.star_nanum);
    }

    private void showStarChamsimChargeDialog() {
        // Yes opens the in-app shop tab; No only dismisses the dialog.
        DialogUtil.makeConfirmWithCancelDialog(getActivity(), 0, getString(R.string.shop_chamsim_star_charge), R.string.btn_yes, R.string.btn_no, new DialogInterface.OnClickListener() {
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
    public void onResume() {
        super.onResume();
        // Reloads the fund on every resume so the balance and totals are redrawn when the user
        // comes back, for example from the shop. It then logs a screen view with the comment
        // delegate's content id.
        updateDetailInfo();
        FirebaseEvent.INSTANCE.screenView("stargiving_view", getClass().getSimpleName(), "Contents_ID", commentDelegate.mContentId);
    }

    @Override
    public void updateDetailInfo() {
        // This loads by the id from the intent, or by the selected fund's id without one.
        int loadId = fundId;
        if (loadId < 0) {
            loadId = FundManager.getInstance().getSelectedFund().getFundId();
            // Only the no-id path registers here; with an id, the listener was set in
            // onViewCreated, and the animation end sets it again before its own load.
            FundManager.getInstance().setFundLoadListener(this);
        }
        FundManager.getInstance().loadFund(getActivity(), loadId);
    }

    @Override
    public ContentsShare createShareInfo() {
        // With no fund, an empty ContentsShare is returned. Otherwise the link, landing path,
        // image sized by shareImgWidth and shareImgHeight, and the per-channel texts are all built
        // from the fund's id, image and title.
        ContentsShare contentsShare = null;
        if (fund == null) {
            contentsShare = new ContentsShare();

        } else {
            String link = "https://promo.share.example/app_proxy.html?type=fund&id=" + fund.getFundId();
            contentsShare = new ContentsShare(link);
            String kakaoLandingPath = ExtraUtil.createStarnanumDetail(String.valueOf(fund.getFundId()));
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setImgUrl(fund.getImgUrl());
            imageInfo.setWidth(shareImgWidth);
            imageInfo.setHeight(shareImgHeight);
            contentsShare.setKakaoShareContents(kakaoLandingPath, imageInfo, fund.getTitle(), R.string.fund_share);
            contentsShare.setTwitterText(getTitle(), fund.getTitle());
            contentsShare.setUrlShareText(fund.getTitle());
        }
        return contentsShare;
    }

    @Override
    public ArrayList createMenuList() {
        ArrayList menuList = new ArrayList();
        // GUIDE is an enum constant shared by every user of ContentsMenuType, so setting its title
        // here changes the title wherever that constant is read.
        ContentsMenuType menuType = ContentsMenuType.GUIDE;
        menuType.setMenuTitle(getString(R.string.menu_fund_guide));
        menuList.add(menuType);
        menuList.add(ContentsMenuType.FUND_RANK);
        return menuList;
    }

    @Override
    public void clickOptionMenu(ContentsMenuType menuType) {
        super.clickOptionMenu(menuType);
        // GUIDE opens the configured guide URL in a web screen. FUND_RANK opens the same
        // participant list as the join-info button, after the same null checks.
        switch (menuType) {
            case GUIDE:
                String title = getString(R.string.help_title_star_nanum);
                String url = ConfigUtil.getConfig().getGuideFundUrl();
                SimpleWebFragment.openActivity(requireActivity(), title, url, true, false);
                break;

            case FUND_RANK:
                fund = FundManager.getInstance().getSelectedFund();
                if (fund == null || getActivity() == null)
                    return;

                Intent intent = new Intent(getActivity(), StackActivity.class);
                intent.putExtra("content", AdFundUserFragment.class.getName());
                intent.putExtra("id", String.valueOf(fund.getFundId()));
                intent.putExtra("type", "fund");
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public ProgressDialog getProgress() {
        // Falls back to a new dialog when the shared one is null; that new dialog is not stored in
        // progressDialog.
        if (progressDialog != null) {
            return progressDialog;
        }
        return DialogUtil.getProgressDialog(getActivity());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
