/*
 * Shows one idol's daily rank screen, where the user adds some of their own chamsim to that idol.
 * onCreate reads the idol id, onViewCreated binds the views and requests the rank detail, and
 * onActivityCreated wires the listeners and builds the animation manager. The confirm button
 * checks the typed amount against the balance from the last detail response and posts a join
 * request. On success it plays a full-screen animation, then offers a certificate dialog. Every
 * path after that reloads the detail, and that reload also reports any level-up saved from the
 * join result.
 */
package com.soldelor.ichampclient.frag.ranking;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.ShopActivity;
import com.soldelor.ichampclient.dao.adfund.JoinResult;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.rank.RankCertificate;
import com.soldelor.ichampclient.dao.rank.RankInfoDetail;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.data.shop.ShopTab;
import com.soldelor.ichampclient.dialog.ChartCertificateDialog;
import com.soldelor.ichampclient.exception.ApiFailException;
import com.soldelor.ichampclient.frag.base.BaseSwipeFragment;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.libs.LocaleManager;
import com.soldelor.ichampclient.manager.SquareScreenAnimationManager;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.FormatUtil;
import com.soldelor.ichampclient.util.Logger;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.util.HashMap;

/**
 * Clicks on the charge, free-charge and view-ranking buttons are routed through this class's own
 * onClick; the other views use anonymous listeners set up in onActivityCreated.
 */
public class ChamsimPlusFragment extends BaseSwipeFragment implements View.OnClickListener {
    private TextView tvFreeCharge;
    private TextView tvChamsim;
    private ImageView ivFreeChargeIcon;
    private RelativeLayout btnFreeCharge;
    private RelativeLayout btnChamsimCharge;
    //rank
    private ImageView ivIdolImg;
    private TextView tvIdolNameEng;
    private TextView tvIdolNameKor;
    private TextView tvTodayChamsim;
    private RelativeLayout btnViewRanking;
    private TextView tvAvailableDaily;
    private TextView tvTodayTimeChamsim;

    /**
     * The amount typed here is parsed as a base-10 int on every change and again on confirm;
     * non-numeric or too-large text parses to -1.
     */
    EditText mEtChamsimPlus;
    private FrameLayout mFlIvCancle;
    private ImageView mIvCancle;
    private LinearLayout mLlBtnConfirm;
    private LinearLayout mLlUnderLine;
    private ScrollView mScrollView;
    /**
     * Created only once by registerView, so adding it again reuses the same instance rather than
     * building a second closure.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalListener;

    private FragmentTransaction ft;
    private int warp_sound;
    private SoundPool warp_sound_pool;

    /**
     * Stays -1 when the arguments carry no idolId, and in that case setRankChamsimDetail sends no
     * request at all.
     */
    public int mIdolId = -1;
    /**
     * Null until the first detail response succeeds; the confirm button does nothing while it is
     * null.
     */
    RankInfoDetail rankInfoDetail;
    private UserInfo userInfo;
    /**
     * The user's total heart chamsim from the last detail response, or 0 when that response has no
     * user, so every positive input is then over the limit.
     */
    long mHaveChamsim;
    InputMethodManager imm;
    /**
     * Records the last keyboard state seen by the layout listener, so the scroll and focus
     * clearing run once per change rather than on every layout pass.
     */
    private boolean mIsKeyboardVisible = false;
    /**
     * Minimum difference in pixels between the root view height and the visible window height that
     * counts as the keyboard being shown.
     */
    private static int keyboardThreshold = 100;

    /**
     * Built lazily by setScreenAnimatiion; while it is animating, confirm clicks are ignored, so
     * no second join can start during playback.
     */
    SquareScreenAnimationManager squareScreenAnimationManager = null;
    /**
     * Join id from the last successful add, used by the share button of the completion dialog; -1
     * means no add has succeeded yet.
     */
    long chamsimAddResultId = -1;

    /**
     * These three hold the level-up data from a join result until the next detail request
     * completes, which shows them and then resets them.
     */
    int levelUpReward = 0;
    int userUpLevel = 0;
    boolean isGradeUp = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_popup_chamsimplus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; without an idolId key the fragment keeps the -1
        // id.
        if(getArguments().containsKey("idolId")){
            mIdolId = getArguments().getInt("idolId");
        }
        // A single-stream pool on the music stream; the load returns a sound id and finishes in
        // the background.
        warp_sound_pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        warp_sound = warp_sound_pool.load(getContext(), R.raw.sound_chamsim_plus, 1);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        btnFreeCharge = (RelativeLayout) rootView.findViewById(R.id.btn_free_charge);
        ivFreeChargeIcon = (ImageView) rootView.findViewById(R.id.iv_free_charge_icon);
        tvFreeCharge = (TextView) rootView.findViewById(R.id.tv_free_charge);
        tvChamsim = (TextView) rootView.findViewById(R.id.tv_chamsim);
        btnChamsimCharge = (RelativeLayout) rootView.findViewById(R.id.btn_chamsim_charge);
        //rank
        ivIdolImg = (ImageView) rootView.findViewById(R.id.iv_idol_img);
        tvIdolNameEng = (TextView) rootView.findViewById(R.id.tv_idol_name_eng);
        tvIdolNameKor = (TextView) rootView.findViewById(R.id.tv_idol_name_kor);
        tvTodayChamsim = (TextView) rootView.findViewById(R.id.tv_today_chamsim);
        btnViewRanking = (RelativeLayout) rootView.findViewById(R.id.btn_view_ranking);
        tvAvailableDaily = (TextView) rootView.findViewById(R.id.tv_available_daily);
        tvTodayTimeChamsim = (TextView) rootView.findViewById(R.id.tv_today_time_chamsim);
        mEtChamsimPlus = (EditText) rootView.findViewById(R.id.et_chamsim_plus);
        mFlIvCancle = (FrameLayout) rootView.findViewById(R.id.fl_iv_cancle);
        mIvCancle = (ImageView) rootView.findViewById(R.id.iv_cancle);
        mLlBtnConfirm = (LinearLayout) rootView.findViewById(R.id.ll_btn_confirm);
        mLlUnderLine = (LinearLayout) rootView.findViewById(R.id.ll_underline);
        mScrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);

        // The detail request starts as soon as the views are bound, because its success handler
        // writes into them.
        setRankChamsimDetail();
    }

    final void initChamsimEdit() {
        // Posted to the UI thread because it is called from a request callback. Clearing the text
        // fires onTextChanged, which hides both clear icons.
        getLifecycleActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mEtChamsimPlus.setText("");
            }
        });
    }

    @Override
    public String getTitle() {
        return getString(R.string.chamsim_plus_title1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view exists, so mEtChamsimPlus is already bound when its window token is
        // used to hide the keyboard.
        ft = getFragmentManager().beginTransaction();
        imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtChamsimPlus.getWindowToken(), 0);

        btnFreeCharge.setOnClickListener(this);
        btnChamsimCharge.setOnClickListener(this);
        btnViewRanking.setOnClickListener(this);

        // Mirrors the pressed state onto the icon and label of the free-charge button. Returning
        // false leaves the event unconsumed, so the click listener still receives the click.
        btnFreeCharge.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivFreeChargeIcon.setPressed(true);
                    tvFreeCharge.setPressed(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ivFreeChargeIcon.setPressed(false);
                    tvFreeCharge.setPressed(false);
                }

                return false;
            }
        });
        // The frame and the image inside it both clear the input, so a tap anywhere on the larger
        // frame area works.
        mFlIvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.fl_iv_cancle) {
                    mEtChamsimPlus.setText("");
                }
            }
        });
        mIvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.iv_cancle) {
                    mEtChamsimPlus.setText("");
                }
            }
        });
        mEtChamsimPlus.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on both gaining and losing focus, scrolling so the bottom of the underline
                // is in view.
                mScrollView.smoothScrollTo(0, mLlUnderLine.getBottom());
            }
        });
        mEtChamsimPlus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is read again from the view rather than from s; parsing "abc" gives -1
                // and the stack trace is printed.
                String sReward = mEtChamsimPlus.getText().toString();
                int iRewardNum;
                try {
                    iRewardNum = Integer.parseInt(sReward);
                } catch (NumberFormatException e) {
                    iRewardNum = -1;
                    e.printStackTrace();
                }

                // Empty text hides the clear icons. Any non-empty text shows them, because both
                // branches below do the same thing for length > 0. For example, "0" parses to 0 (<
                // 1) and still shows them.
                if (mEtChamsimPlus.getText().length() < 1) {
                    mIvCancle.setVisibility(View.INVISIBLE);
                    mFlIvCancle.setVisibility(View.INVISIBLE);
                }

                if (iRewardNum < 1) {
                    if (mEtChamsimPlus.getText().length() > 0) {
                        mIvCancle.setVisibility(View.VISIBLE);
                        mFlIvCancle.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mEtChamsimPlus.getText().length() > 0) {
                        mIvCancle.setVisibility(View.VISIBLE);
                        mFlIvCancle.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mLlBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null == rankInfoDetail) {
                    return;
                }
                if (squareScreenAnimationManager != null && squareScreenAnimationManager.isAnimating()) {
                    return;
                }
                // Examples with mHaveChamsim = 500: "0" or "12a" gives an alert; "600" shows the
                // not-enough dialog and, because 600 <= 500 is false, sends nothing; "300" hides
                // the keyboard and sends 300.
                String sReward = mEtChamsimPlus.getText().toString();

                int iRewardNum = -1;
                try {
                    iRewardNum = Integer.parseInt(sReward);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (iRewardNum < 1) {
                    showAlert(getString(R.string.myidol_fund_detail_input_chamsim));
                    return;
                } else if (iRewardNum > mHaveChamsim) {
                    DialogUtil.makeConfirmUsingString(getLifecycleActivity(), null, LocaleManager.getInstance().getString(R.string.error_not_enough_reward), getLifecycleActivity().getString(R.string.btn_confirm), null, false, null);
                }

                if (iRewardNum <= mHaveChamsim) {
                    imm.hideSoftInputFromWindow(mEtChamsimPlus.getWindowToken(), 0);
                    //챔심 추가 REQ
                    setRankChamsimAdd(iRewardNum);
                }
            }

            // Posts a rank join for mIdolId with the given reward. A progress dialog covers the
            // request and onComplete dismisses it.
            private void setRankChamsimAdd(final int reward) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("content_type", "rank");
                params.put("id", mIdolId);
                params.put("reward", reward);
                showProgressDialog();

                RequestExecute.onRequestCallback(getLifecycleActivity(), RequestProcotols.CONTENTS_JOIN, params, new Callback<JoinResult>() {
                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        Logger.log("순위 일간 차트 챔심 더하기 실패");
                        if (e instanceof ApiFailException) {
                            ApiFailException ae = (ApiFailException) e;
                            // Only these four codes get a dialog; any other API error code just
                            // ends with the progress dialog being dismissed.
                            switch (ae.getError().getCode()) {
                                case EAPI_NOT_ENOUGH_REWARD:  //응모, 참심 불충분
                                    // A lack of chamsim is answered with the offer to open the
                                    // in-app shop tab.
                                    showHeartChamsimChargeDialog();
                                    break;
                                case EAPI_NOT_ENOUGH_TIME_HEART_TO_USE: //타임 하트 부족
                                    DialogUtil.makeConfirmUsingString(getContext(), null, ae.getError().getMessage(), getContext().getString(R.string.btn_confirm), null, false, null);
                                    break;
                                case EAPI_IDOL_NOT_FOUND:
                                    DialogUtil.makeConfirmUsingString(getContext(), null, ae.getErrorMessage(), getContext().getString(R.string.btn_confirm), null, false, null);
                                    break;
                                case NON_PAYABLE_TIME_DUE_TO_PD_RANKING:
                                    DialogUtil.makeConfirmDialog(getLifecycleActivity(), R.string.non_payable_time_due_to_pd_ranking);
                                    break;
                            }
                        } else {
                            // Non-API failures get an error dialog; its positive button resends
                            // the same reward amount through this method.
                            DialogUtil.showErrorDialog(getContext(), e, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int which) {
                                    if (DialogInterface.BUTTON_POSITIVE == which) {
                                        // 재시도 버튼
                                        setRankChamsimAdd(reward);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccess(final JoinResult result) {
                        Logger.log("순위 일간 차트 챔심 더하기 성공" + result.getJoinId());
                        // If the fragment was detached meanwhile, nothing is stored and no
                        // animation plays.
                        if (!isAdded()) {
                            Logger.log("chamsim add success. not attached fragment");
                            return;
                        }

                        initChamsimEdit();

                        // Saved so the completion dialog can fetch the certificate, and so the
                        // next detail reload can show a level-up. userUpLevel stays 0 when the
                        // result has no user.
                        chamsimAddResultId = result.getJoinId();
                        levelUpReward = result.getLevelUpReward();
                        isGradeUp = result.isGradeUp();
                        if(result.getUser() != null) userUpLevel = result.getUser().getLevel();
                        // The completion dialog appears only when this animation ends, through the
                        // listener set in setScreenAnimatiion.
                        showFullScreenAnimation();
                    }
                });
            }
        });
        // The manager is built here so the first confirm can already check isAnimating; onRefresh
        // then ends the swipe refresh.
        setScreenAnimatiion();
        onRefresh();
    }

    /**
     * Shows the certificate for a completed add; closing it reloads the detail so the totals on
     * screen include the new amount.
     */
    private void makeSignDialog(RankCertificate rankCertificate) {
        ChartCertificateDialog dialog = new ChartCertificateDialog(getLifecycleActivity(), rankCertificate);
        dialog.show();
        dialog.setChartCertificateListener(new ChartCertificateDialog.IChartCertificateListener() {
            @Override
            public void dismiss() {
                setRankChamsimDetail();
            }
        });
    }

    /**
     * Watches layout passes of the given view to detect the soft keyboard. Example: root height
     * 1920 and visible frame 0..1100 give a difference of 820 > 100, so the keyboard counts as
     * shown and the scroll view moves to the underline once. When the difference falls back to 100
     * or less, the input loses focus.
     */
    private void registerView(final View view) {
        if(mGlobalListener == null){
            mGlobalListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout(){
                    Rect r = new Rect();
                    view.getWindowVisibleDisplayFrame(r);
                    //获取当前界面可视部分
                    int visibleHeight = r.bottom - r.top;

                    //获取屏幕的高度
                    int screenHeight = view.getRootView().getHeight();
                    //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                    int heightDifference = screenHeight - visibleHeight;
                    if(heightDifference > keyboardThreshold){
                        //大于某个指定不大不小的值；(选择一个大约在软键盘的高度的阀值)
                        if(!mIsKeyboardVisible) {
                            mScrollView.smoothScrollTo(0, mLlUnderLine.getBottom());
                            mIsKeyboardVisible = true;
                        }
                    }else{
                        if(mIsKeyboardVisible) {
                            mIsKeyboardVisible = false;
                            mEtChamsimPlus.clearFocus();
                        }
                    }
                }
            };
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalListener);
    }
    /**
     * 순위 인증서 정보 REQ
     *
     * @param idx 챔심 더하기 결과 id
     */
    private void setRankCertificate(long idx) {
        // The id sent is the join id from a successful add, not the idol id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", idx);
        showProgressDialog();
        RequestExecute.onRequestCallback(getLifecycleActivity(), RequestProcotols.GET_RANK_CERTIFICATE, params, new Callback<RankCertificate>() {
            @Override
            public void onComplete() {
                dismissProgressDialog();
            }

            @Override
            public void onFail(Throwable e) {
                // Even when the certificate cannot be loaded, the detail is reloaded so the screen
                // shows the amount already added.
                DialogUtil.makeConfirmDialog(getContext(), R.string.share_error_payload);
                setRankChamsimDetail();
            }

            @Override
            public void onSuccess(RankCertificate rankCertificate) {
                Logger.log("순위 일간 차트 인증서 정보 조회 : " + rankCertificate.getReward() + "," + rankCertificate.getTotalReward() + "," + rankCertificate.getCurrentRank() + "," + rankCertificate.getIdolNameKor() + "," + rankCertificate.getUser().getNickname());
                makeSignDialog(rankCertificate);
            }
        });
    }

    /**
     * 순위 일간 차트 챔심 더하기 정보 REQ
     */
    private void setRankChamsimDetail() {
        // Without an idol id there is nothing to query, and the level-up check in onComplete does
        // not run either.
        if (mIdolId != -1) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("idol_id", mIdolId);
            showProgressDialog();

            RequestExecute.onRequestCallback(getLifecycleActivity(), RequestProcotols.GET_RANK_CHAMSIM_DETAIL, params, new Callback<RankInfoDetail>() {
                @Override
                public void onComplete() {
                    dismissProgressDialog();
                    // The level-up values saved by the last join are shown once here and then
                    // reset, so a later reload does not repeat them; with no prior join they are 0
                    // and false.
                    DialogUtil.checkLevelUpDialog(getLifecycleActivity(), userUpLevel, levelUpReward, isGradeUp);
                    levelUpReward = 0;
                    userUpLevel = 0;
                    isGradeUp = false;
                }

                @Override
                public void onFail(Throwable e) {
                    Logger.log("순위 일간 차트 챔심 더하기 정보 조회 실패");
                    // A detached fragment gets no error dialog, because getContext() would have no
                    // activity to show it in.
                    if (!isAdded()) {
                        return;
                    }
                    DialogUtil.showErrorDialog(getContext(), e, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {
                            if (DialogInterface.BUTTON_POSITIVE == which) {
                                setRankChamsimDetail();
                            }
                        }
                    });
                }

                @Override
                public void onSuccess(RankInfoDetail detail) {
                    Logger.log("순위 일간 차트 챔심 더하기 정보 조회 : " + detail.getReward() + "," + detail.getIdolNameKor());
                    if (!isAdded()) {
                        Logger.log("chamsim detail success. not attached fragment");
                        return;
                    }

                    // Stored first, because the confirm button needs both this object and the
                    // refreshed balance before it sends anything.
                    rankInfoDetail = detail;

                    mHaveChamsim = 0;

                    userInfo = detail.getUser();
                    if (null != userInfo) {
                        mHaveChamsim = userInfo.getTotalHeartChamsim();
                    }

                    ImageManager.displayImageCircleChamsimPlus(detail.getIdolImgUrl(), ivIdolImg);
                    tvIdolNameEng.setText(detail.getIdolNameEng());
                    tvIdolNameKor.setText(detail.getIdolNameKor());
                    // The balance is formatted through FormatUtil, the same as the idol's reward
                    // for today below.
                    tvChamsim.setText(FormatUtil.setDecimalFormat(mHaveChamsim));
                    tvTodayChamsim.setText(FormatUtil.setDecimalFormat(detail.getReward()));

                    long availableTimeReward = detail.getAvailableTimeReward();
                    // A positive remaining time reward shows its count; otherwise a used-up
                    // message replaces it and the count view is set to GONE.
                    if (availableTimeReward > 0) {
                        tvAvailableDaily.setText(R.string.chamsim_plus_daily_available);
                        tvTodayTimeChamsim.setText(FormatUtil.setDecimalFormat(availableTimeReward));
                    } else {
                        tvAvailableDaily.setText(R.string.chamsim_plus_daily_used_all);
                        tvTodayTimeChamsim.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void setScreenAnimatiion() {
        // Created only once. The listener chains the end of the animation to the completion
        // dialog, which drives the rest of the flow.
        if (squareScreenAnimationManager == null) {
            squareScreenAnimationManager = new SquareScreenAnimationManager(getLifecycleActivity(), "data_fandom.json", SquareScreenAnimationManager.POSITION_BOTTOM, getResources().getDimension(R.dimen.chamsim_plus_confirm_height));
            squareScreenAnimationManager.setAnimationListener(new SquareScreenAnimationManager.IAnimationListener() {
                @Override
                public void animationEnd() {
                    showCompleteDialog();
                }
            });
        }
    }

    /**
     * Skips the dialog when the fragment has no activity, since both the dialog and the button
     * label need it.
     */
    final void showAlert(final String msg) {
        if (getLifecycleActivity() == null) return;

        DialogUtil.makeConfirmUsingString(getLifecycleActivity(), null, msg, getLifecycleActivity().getString(R.string.btn_confirm), null, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    private void showCompleteDialog() {
        // The positive button, labelled share, loads the certificate for the saved join id. The
        // negative button, labelled confirm, just reloads the detail.
        DialogUtil.makeConfirmWithCancelDialog(getContext(), 0, getString(R.string.chamsim_plus_success), R.string.share_rank, R.string.btn_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (chamsimAddResultId != -1) {
                            setRankCertificate(chamsimAddResultId);
                        }
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        setRankChamsimDetail();
                        break;
                }
            }
        });
    }

    final void showFullScreenAnimation() {
        // Calls setScreenAnimatiion first so that play() has a non-null manager even if it was not
        // created yet.
        setScreenAnimatiion();
        squareScreenAnimationManager.play();
    }


    final void showHeartChamsimChargeDialog() {
        // Yes opens the shop on the in-app tab; any other button only dismisses the dialog.
        DialogUtil.makeConfirmWithCancelDialog(getLifecycleActivity(), 0, getString(R.string.shop_chamsim_heart_charge), R.string.btn_yes, R.string.btn_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == Dialog.BUTTON_POSITIVE) {
                    ShopActivity.open(getLifecycleActivity(), ShopTab.INAPP, false);
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // The refresh indicator is completed at once; no data is reloaded on a swipe.
        super.onRefresh();
        super.onRefreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a progress dialog that a request in flight may still be showing once this view
        // is gone.
        dismissProgressDialog();
    }

    @Override
    public ProgressDialog getProgress() {
        // Returns the existing progress dialog if one is set, otherwise whatever DialogUtil
        // provides for the current context.
        if (null != progressDialog) {
            return progressDialog;
        } else {
            return DialogUtil.getProgressDialog(getContext());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_chamsim_charge: {
                ShopActivity.open(getLifecycleActivity(), ShopTab.INAPP, false);
                break;
            }
            case R.id.btn_free_charge: {
                ShopActivity.open(getLifecycleActivity(), ShopTab.FREE_CHARGE, false);
                break;
            }
            case R.id.btn_view_ranking: {
                // Opens the daily chart user list for this idol, with list type "csplus", through
                // ExtraUtil.
                Extras e = new Extras(ExtraType.DAILYCHART_USER);
                e.setItemValue(mIdolId);
                e.setUserListType("csplus");
                ExtraUtil.onExtraInit(getLifecycleActivity(), e);
            }
        }
    }
}
