/*
 * Shows one ad fund held as the selected fund in FundManager and lets a logged-in user put an
 * amount of their balance into it, alongside a mission block, a progress bar and a comment list.
 * onViewCreated binds the views and reads the intent extras. Without a fund id in the intent it
 * renders the selected fund at once; with one it only registers for the load result. Each onResume
 * calls updateDetailInfo, and each successful load re-renders the fund through initFundView. A
 * join passes input checks and a confirm dialog, then calls joinFund; on success a full-screen
 * animation plays, and its end reloads the fund. That reload's completion shows the level-up
 * dialog from values stored off the join result.
 */
package com.soldelor.ichampclient.frag.ad;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import quizchamp1.ListHelper;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao2.app.AppConfig;
import com.soldelor.ichampclient.act.ShopActivity;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.exception.ApiException;
import com.soldelor.ichampclient.libs.LoginManager;
import com.soldelor.ichampclient.manager.PreferenceManager;
import com.soldelor.ichampclient.dao.ErrorCode;
import com.soldelor.ichampclient.dao.adfund.AdFundDetail;
import com.soldelor.ichampclient.dao.adfund.AdMissionList;
import com.soldelor.ichampclient.dao.adfund.JoinResult;
import com.soldelor.ichampclient.dao.comment.Comment;
import com.soldelor.ichampclient.dao.comment.CommentDelegate;
import com.soldelor.ichampclient.dao.contents.ContentsMenuType;
import com.soldelor.ichampclient.dao.contents.ContentsShare;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.reward.JoinType;
import com.soldelor.ichampclient.dao.reward.RewardUseType;
import com.soldelor.ichampclient.dao.shop.ImageInfo;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.manager.FundManager;
import com.soldelor.ichampclient.manager.MyListenerManager;
import com.soldelor.ichampclient.manager.Navigator;
import com.soldelor.ichampclient.manager.SquareScreenAnimationManager;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.frag.base.BaseWebFragment;
import com.soldelor.ichampclient.frag.comment.ViewCommentBottomLayout;
import com.soldelor.ichampclient.frag.comment.ViewCommentLayout;
import com.soldelor.ichampclient.frag.login.LoginDialog;
import com.soldelor.ichampclient.util.AdiscopeErrorUtil;
import com.soldelor.ichampclient.util.AnalyticsLogger;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.NumberFormatUtil;
import com.soldelor.ichampclient.util.OfferwallLoadUtil;
import com.soldelor.ichampclient.widget.ICommentAdapterContext;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements FundManager's load and join callbacks, so FundManager calls back into this fragment
 * after it registers itself as the listener. The comment views talk to it through
 * ICommentAdapterContext.
 */
public class AdFundDetailFragment extends BaseFragment implements FundManager.FundLoadListener,
        FundManager.FundJoinLoadListener, ICommentAdapterContext, AbsListView.OnScrollListener {

    /**
     * Local copy of FundManager's selected fund. It is re-read from the manager in most handlers,
     * so it can change between a render and a later click.
     */
    AdFundDetail fund;
    private LinearLayout missionMainContainer;
    private LinearLayout missionTxtLinear;
    private ImageView missionImg;
    private RelativeLayout missionBtn;
    private TextView missionBtnTxt;
    private LinearLayout chamsimInputEndContainer;
    /**
     * Taken from the fund in initFundView. It picks the icons, the balance shown, the balance
     * checked on join and the reward use type sent with the join.
     */
    private JoinType joinType;

    /**
     * Balance checked against the typed amount when the join button is pressed. On a successful
     * join it is reduced by the amount joined and clamped at zero.
     */
    private long myChamsim = 0;
    /**
     * Amount of the join in flight. It is stored only on the positive confirm and cleared after a
     * fund load or a failed join.
     */
    private int joinChamsim = 0;
    private ListView mCommentListView;
    private EditText chamsimEdit;
    private int sumReward = 0;
    private int goalReward = 0;
    private int joinRetryCount = 0;
    private boolean isFromEvent = false; // 이벤트 check로 넘어왔는지 안넘어왔는지 체크
    /**
     * Guards against sending a second join while one is pending. It is set on the positive confirm
     * and cleared on join success, join failure or the negative button.
     */
    private boolean fundFlag = false;
    private Resources res = null;
    /**
     * Together with showTimeAlert, this lets each of the two order explanations appear at most
     * once for this fragment instance.
     */
    private boolean showRubyAlert = false;
    private boolean showTimeAlert = false;
    private RelativeLayout chamsimInputContainer;
    private SquareScreenAnimationManager squareScreenAnimationManager = null;
    /**
     * Level-up values come from the intent extras or the last join result. They are shown after
     * the next fund load and then reset to zero, so a given set is handed to the dialog once.
     */
    private int levelUpReward = 0;
    private int userUpLevel = 0;
    private boolean isGradeUp = false;
    private RelativeLayout joinInfoBtn;
    private TextView joinInfoBtnTitle;
    private ImageView joinInfoBtnIcon;
    private NestedScrollView svFull;
    private LinearLayout rewardFundHeartCaption;
    private TextView rewardFundHeartNumber;
    private Button btnCharge;
    private TextView textFinish;
    private LinearLayout timeRefundNotice;
    OfferwallLoadUtil offerwallLoadUtil;
    AdiscopeErrorUtil adiscopeErrorUtil;
    private ViewCommentLayout mViewCommentLayout;
    private ViewCommentBottomLayout mViewCommentBottomLayout;
    CommentDelegate commentDelegate;
    private TextView titleText;
    private TextView goalNumText;
    private TextView infoContentsText;
    private TextView partiNumText;
    private ProgressBar infoProgress;
    private TextView progressFundText;
    private TextView progressPercentText;
    private TextView chamsimValueText;
    private ImageButton btnRubyFirst;
    private Button joinBtn;
    /**
     * Read from the intent extra "fundId", with -2 when the extra is absent. A negative value
     * means render the already selected fund; a non-negative value means the screen waits for a
     * load (isFromEvent).
     */
    private int fundId;
    private UserInfo userInfo;

    /**
     * Maps joinType to a reward use code. For any join type other than RUBY or TIME, the
     * btnRubyFirst toggle sets the order: selected gives RUBY_TIME_USE, unselected gives
     * TIME_RUBY_USE.
     */
    private int getRewardUseType() {
        RewardUseType rewardUseType = RewardUseType.RUBY_USE;
        if (joinType == JoinType.RUBY) {
            rewardUseType = RewardUseType.RUBY_USE;
        }else if (joinType == JoinType.TIME) {
            rewardUseType = RewardUseType.TIME_USE;
        }else {
            if (btnRubyFirst.isSelected()) {
                rewardUseType = RewardUseType.RUBY_TIME_USE;
            }else {
                rewardUseType = RewardUseType.TIME_RUBY_USE;
            }
        }
        return rewardUseType.type();
    }

    /**
     * Uses the amount field's window token, so it assumes the view is attached and the fragment
     * still has an activity.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(chamsimEdit.getWindowToken(), 0);
    }


    /**
     * Fills every view from the selected fund, so the fund must be non-null and the views already
     * bound. It is safe to call repeatedly because the mission lines are cleared first and
     * listeners are replaced.
     */
    private void initFundView(){
        fund = FundManager.getInstance().getSelectedAdFund();
        userInfo = fund.getUser();
        joinType = JoinType.joinType(fund.getJoinType());
        ((StackActivity)getActivity()).setAppbarBackgroundImage(fund.getBgImgUrl());
        // The end time is an epoch-millisecond value, turned into a Date for the formatted finish
        // text.
        long endTime = fund.getActiveEndDt();
        String dateStr = NumberFormatUtil.setDateFormatDashMDHM(new Date(endTime),true);
        String finishTime = getContext().getString(2131821199,dateStr);
        textFinish.setText(finishTime);
        titleText.setText(fund.getTitle());
        btnRubyFirst.setVisibility(View.GONE);
        // Each join type gets its own goal icon. The ruby-first toggle is visible only for the
        // mixed type, matching the only case where getRewardUseType reads it.
        if (joinType == JoinType.RUBY){
            goalNumText.setCompoundDrawablesWithIntrinsicBounds(2131231161,0,0,0);
        }else if (joinType == JoinType.TIME) {
            goalNumText.setCompoundDrawablesWithIntrinsicBounds(2131231165,0,0,0);
        }else {
            btnRubyFirst.setVisibility(View.VISIBLE);
            goalNumText.setCompoundDrawablesWithIntrinsicBounds(2131231158,0,0,0);
        }
        goalNumText.setText(NumberFormatUtil.setDecimalFormat(fund.getGoalReward()));
        String str = NumberFormatUtil.normalizeURLString(fund.getItemDescription());
        infoContentsText.setText(str);
        partiNumText.setText(getString(2131820603,NumberFormatUtil.setDecimalFormat(fund.getJoinCount())));
        infoProgress.setMax(fund.getGoalReward());
        // At or below 1% of the goal, the bar is drawn empty. For example, sum 50 of goal 10000 is
        // 0.005, which gives progress 0.
        if (((float) fund.getSumReward()/fund.getGoalReward()) <= 0.01){
            infoProgress.setProgress(0);
        }else {
            infoProgress.setProgress(fund.getSumReward());
        }
        // The percent is truncated, not rounded. Sum 2500 of 10000 gives 25%, and 9999 of 10000
        // gives 99%.
        int percentNum = (int)(((float) fund.getSumReward()/fund.getGoalReward()) * 100);
        progressFundText.setText(NumberFormatUtil.setDecimalFormat(fund.getSumReward())
                + "/" + NumberFormatUtil.setDecimalFormat(fund.getGoalReward()));

        sumReward = fund.getSumReward();
        goalReward = fund.getGoalReward();
        progressPercentText.setText(NumberFormatUtil.setDecimalFormat(percentNum) + "%");

        chamsimInputEndContainer.setVisibility(View.GONE);
        chamsimInputContainer.setVisibility(View.GONE);
        // When joining has ended, the ended container replaces the input container and the join
        // button is disabled; otherwise the reverse.
        if (fund.getJoinEndYn().equals("Y")) {
            chamsimInputEndContainer.setVisibility(View.VISIBLE);
            joinBtn.setText(getContext().getString(2131821211));
            joinBtn.setEnabled(false);
        } else {
            chamsimInputContainer.setVisibility(View.VISIBLE);
            joinBtn.setText(getContext().getString(2131821204));
            joinBtn.setEnabled(true);
        }

        mCommentListView.setVisibility(View.VISIBLE);

        // Hands the fund's comments to the delegate's adapter. The header count falls back to 0
        // when the list is null or empty.
        ArrayList<Comment> mCommentList = fund.getCommentList();
        commentDelegate.mCommentListAdapter.setListData(mCommentList);
        commentDelegate.setUserInfo(userInfo);

        int count = 0;
        if (mCommentList == null || mCommentList.isEmpty() || mCommentList.size() == 0) {
            count = 0;
        } else {
            count = mCommentList.size();
        }

        // Resets the comment ordering to its first key on every render, so a reload drops any
        // order the user had chosen.
        commentDelegate.mCommentOrderKey = 0;
        mViewCommentLayout.setCommentDefaultMode(count, false, 0);
        mViewCommentBottomLayout.setCommentBottomDefaultMode(fund.getCommentCnt());

        // The mission block is filled only when the fund has a mission. Old lines are removed
        // first so a reload does not stack duplicates.
        if(fund.getMission()!=null) {
            missionMainContainer.setVisibility(View.VISIBLE);
            missionTxtLinear.removeAllViews();
            // The pick style takes precedence when both pick and event flags are "Y".
            if(fund.getPickYn().equals("Y")){
                missionMainContainer.setBackgroundColor(ContextCompat.getColor(getActivity(),2131099737));
                missionImg.setImageResource(2131230826);
                missionBtn.setBackgroundResource(2131230895);
                missionBtnTxt.setTextColor(ContextCompat.getColor(getActivity(),2131099677));
            }else if(fund.getEventYn().equals("Y")){
                missionMainContainer.setBackgroundColor(ContextCompat.getColor(getActivity(),2131099736));
                missionImg.setImageResource(2131230825);
                missionBtn.setBackgroundResource(2131230896);
                missionBtnTxt.setTextColor(ContextCompat.getColor(getActivity(),2131099675));
            }

            // The listener is replaced on each render. It opens the mission page in a web fragment
            // only when the URL is non-empty, titled by the pick or event flag.
            missionBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(!fund.getMission().getMissionUrl().equals("")) {
                        Intent intent = new Intent(getActivity(), StackActivity.class);
                        Bundle bundle = ListHelper.createBundle(BaseWebFragment.class, intent, "content");
                        if(fund.getPickYn().equals("Y")){
                            bundle.putString("title",getActivity().getString(2131820662));
                        } else if(fund.getEventYn().equals("Y")){
                            bundle.putString("title",getActivity().getString(2131820610));
                        }

                        bundle.putString("address",fund.getMission().getMissionUrl());
                        intent.putExtra("bundle",bundle);

                        getActivity().startActivity(intent);
                    }
                }
            });

            // Each mission description becomes one 15sp line. Only the last line gets the
            // highlight color, and only when goalMaxName is empty. For example, with three
            // missions and an empty goalMaxName, the third line is highlighted and the first two
            // use the default color.
            if(fund.getMission().getList()!=null&&fund.getMission().getList().size()>0){
                int i = 0;
                for(AdMissionList missionList : fund.getMission().getList()){
                    i++;
                    TextView missionTxt = new TextView(getActivity());
                    missionTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);

                    missionTxt.setText(missionList.getDescription());
                    if(i == fund.getMission().getList().size()&&fund.getGoalMaxName().equals("")){
                        if(fund.getPickYn().equals("Y")){
                            missionTxt.setTextColor(ContextCompat.getColor(getActivity(),2131099732));
                        }else if(fund.getEventYn().equals("Y")){
                            missionTxt.setTextColor(ContextCompat.getColor(getActivity(),2131099729));
                        }
                    }else{
                        missionTxt.setTextColor(ContextCompat.getColor(getActivity(),2131099728));
                    }
                    missionTxtLinear.addView(missionTxt);
                }
            }
            // A non-empty goalMaxName is appended as the final line in its own color, which is why
            // the last mission line then stays plain.
            if(!fund.getGoalMaxName().equals("")){
                TextView missionTxt = new TextView(getActivity());
                missionTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                missionTxt.setTextColor(ContextCompat.getColor(getActivity(),2131099735));
                missionTxt.setText(fund.getGoalMaxName());
                missionTxtLinear.addView(missionTxt);
            }

        }

        // The refund notice stays visible except for RUBY funds. The balance shown is the one
        // matching the join type, with the total used for the mixed type.
        timeRefundNotice.setVisibility(View.VISIBLE);
        if (joinType == JoinType.RUBY) {
            timeRefundNotice.setVisibility(View.GONE);
            chamsimValueText
                    .setCompoundDrawablesWithIntrinsicBounds(2131231161, 0, 0, 0);
            chamsimValueText.setText(NumberFormatUtil.setDecimalFormat(fund.getRubyHeartChamsim()));
        } else if (joinType == JoinType.TIME){
            chamsimValueText
                    .setCompoundDrawablesWithIntrinsicBounds(2131231165,0,0,0);
            chamsimValueText.setText(NumberFormatUtil.setDecimalFormat(fund.getTimeHeartChamsim()));
        } else {
            chamsimValueText.setCompoundDrawablesWithIntrinsicBounds(2131231158,0,0,0);
            chamsimValueText.setText(NumberFormatUtil.setDecimalFormat(fund.getTotalHeartChamsim()));
        }
    }

    /**
     * Creates the animation manager once per fragment. When the animation ends, it reloads the
     * selected fund with this fragment as listener, and that reload leads to onCompleteFundLoad.
     */
    private void setScreenAnimatiion() {
        if (squareScreenAnimationManager == null) {
            squareScreenAnimationManager = new SquareScreenAnimationManager(getActivity(),
                    "data_fandom.json", SquareScreenAnimationManager.POSITION_BOTTOM);
            squareScreenAnimationManager
                    .setAnimationListener(new SquareScreenAnimationManager.IAnimationListener() {

                        @Override public void animationEnd() {
                            fund = FundManager.getInstance().getSelectedAdFund();
                            FundManager.getInstance().setFundLoadListener(AdFundDetailFragment.this);
                            FundManager.getInstance().loadFund(getActivity(),fund.getAdFundId());

                        }
                    });
        }
    }

    /**
     * Shows a one-button dialog whose button does nothing beyond closing it. It is skipped when
     * the fragment is detached.
     */
    private void showAlert(String str) {
        if (getActivity() == null) return;
        DialogUtil.makeConfirmUsingString(getActivity(),null,str,getActivity().getString(2131820698),null,false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * With an intent fund id, it loads that id; the listener was already set in onViewCreated.
     * Otherwise it loads the selected fund's id and registers itself here.
     */
    @Override public void updateDetailInfo() {
        int loadId = fundId;
        if (loadId < 0) {
            loadId = FundManager.getInstance().getSelectedAdFund().getAdFundId();
            FundManager.getInstance().setFundLoadListener(this);
        }
        FundManager.getInstance().loadFund(getActivity(),loadId);
    }

    /**
     * Builds the menu in display order. The mission entry is added only when the fund has a
     * mission and is a pick or event fund.
     */
    @Override protected ArrayList createMenuList() {
        ArrayList<ContentsMenuType> menuList = new ArrayList<>();
        ContentsMenuType guideMenu = ContentsMenuType.GUIDE;
        // The title is set on the enum constant itself, which is shared wherever GUIDE is used.
        guideMenu.setMenuTitle(getString(2131821100));
        menuList.add(guideMenu);

        menuList.add(ContentsMenuType.FUND_RANK);

        if(fund!= null && fund.getMission()!= null&&(fund.getPickYn().equals("Y")||fund.getEventYn().equals("Y"))) {
            menuList.add(ContentsMenuType.AD_FUND_MISSION);
        }

        menuList.add(ContentsMenuType.AD_FUND_JOIN_OTHER);


        menuList.add(ContentsMenuType.AD_FUND_JOIN_OTHER_SCH);
        menuList.add(ContentsMenuType.AD_FUND_CREATE);
        return menuList;
    }

    @Override public void clickOptionMenu(ContentsMenuType menuType) {
        // Calls the base handling first; the switch below only adds this screen's actions.
        super.clickOptionMenu(menuType);

        // menu types are matched by their position in ContentsMenuType
        switch (menuType.ordinal()) {
            case 0:
                Intent intent = new Intent(getContext(), StackActivity.class);

                Bundle bundle = ListHelper.createBundle(BaseWebFragment.class, intent, "content");
                bundle.putString("title",getString(2131820612));
                bundle.putString("address", AppConfig.getUrlGuideAd());
                intent.putExtra("bundle",bundle);
                startActivity(intent);
                break;
            case 4:
                Extras extras = new Extras(ExtraType.AD_MAKE);
                ExtraUtil.onExtraInit(getActivity(), extras);
                break;
            case 8:
                Navigator.getInstance().moveToAdJoin(getActivity());
                break;
            case 9:
                Navigator.getInstance().moveToAdFundCalendar(getActivity());
                break;
            // Refreshes the fund from the manager before opening the participant list, and does
            // nothing if none is selected.
            case 6:
                fund = FundManager.getInstance().getSelectedAdFund();
                if (fund != null) {
                    Extras dextras = new Extras(ExtraType.AD_FUND_USER_LIST);
                    dextras.setItemValue(fund.getAdFundId());
                    dextras.setUserListType( "ad");
                    ExtraUtil.onExtraInit(getActivity(), dextras);
                }
                break;
            // Opens the mission page the same way the mission button does, including the skip on
            // an empty URL.
            case 7:
                if(!fund.getMission().getMissionUrl().equals("")) {
                    Intent intentm = new Intent(getActivity(), StackActivity.class);
                    Bundle bundlem = ListHelper.createBundle(BaseWebFragment.class, intentm, "content");
                    if(fund.getPickYn().equals("Y")){
                        bundlem.putString("title",getActivity().getString(2131820662));
                    } else if(fund.getEventYn().equals("Y")){
                        bundlem.putString("title",getActivity().getString(2131820610));
                    }

                    bundlem.putString("address",fund.getMission().getMissionUrl());
                    intentm.putExtra("bundle",bundlem);

                    getActivity().startActivity(intentm);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns an empty share object before any fund is known. Otherwise the link ends with the
     * fund id, and the image uses the fund background at the inherited share size.
     */
    @Override protected ContentsShare createShareInfo() {

        if(fund == null)
            return new ContentsShare();

        String shareLink =  ListHelper.newStringBuilder("https://promo-web.example/app_proxy.html?type=ad_fund&id=")
                .append(fund.getAdFundId()).toString();

        ContentsShare shareInfo = new ContentsShare(shareLink);
        Extras extras = new Extras(ExtraType.AD_FUND);
        extras.setItemValue(fund.getAdFundId());
        ImageInfo img = new ImageInfo();
        img.setImgUrl(fund.getBgImgUrl());
        img.setWidth(shareImgWidth);
        img.setHeight(shareImgHeight);
        // Each share channel gets its text from the fund title, and the card also carries an
        // AD_FUND extra so the link can point back to this fund id.
        shareInfo.setKakaoShareContents(extras,img,
                fund.getTitle(), 2131820606);
        shareInfo.setTwitterText(getTitle(), fund.getTitle());
        shareInfo.setUrlShareText(fund.getTitle());
        return shareInfo;
    }

    @Override public String getContentId() {
        return commentDelegate.mContentId;
    }

    @Override protected int getContentLayout() {
        return 2131492956;
    }

    @Override protected boolean isExpandableAppBar() {
        return true;
    }

    @Override protected String getTitle() {
        return getString(2131820609);
    }

    /**
     * Reuses the fragment's progress dialog if one exists; otherwise it asks DialogUtil for one.
     */
    @Override protected ProgressDialog getProgress() {
        return progressDialog != null ? progressDialog : DialogUtil.getProgressDialog(getActivity());
    }

    /**
     * Offered when the server reports the user's balance is too small. The positive button opens
     * the shop screen; any other button just closes the dialog.
     */
    private void showHeartChamsimChargeDialog() {
        DialogUtil.makeConfirmWithCancelDialog(getActivity(), 0, getString(2131821464), 2131820705, 2131820700, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    Intent intent = new Intent(getActivity(), ShopActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Runs after every successful load, including the one triggered at the end of the join
     * animation. It re-renders and then shows and clears the stored level-up values.
     */
    @Override
    public void onCompleteFundLoad() {
        joinChamsim = 0;
        initFundView();
        DialogUtil.checkLevelUpDialog(getActivity(), userUpLevel, levelUpReward, isGradeUp);
        levelUpReward = 0;
        userUpLevel = 0;
        isGradeUp = false;
    }

    /**
     * Only an intent-opened screen reports load failures. A not-found error shows a dialog that
     * closes the screen and skips the level-up dialog. A screen opened without a fund id returns
     * early and keeps its level-up values.
     */
    @Override public void onFailFundLoad(Throwable e) {
        joinChamsim = 0;
        if (!isFromEvent) {
            return;
        }
        if (e instanceof ApiException) {
            if (((ApiException) e).getErrorCode() == ErrorCode.EAPI_FUND_NOTFOUND) {
                DialogUtil.makeConfirmUsingString(getActivity(),null,getString(2131821193),getActivity().getString(2131820698),null,true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                return;
            }
        }
        DialogUtil.checkLevelUpDialog(getActivity(), userUpLevel, levelUpReward, isGradeUp);
        levelUpReward = 0;
        userUpLevel = 0;
        isGradeUp = false;
    }

    /**
     * Posts the clear to the UI thread because it is called from network callbacks. It does
     * nothing once the fragment is detached.
     */
    private void initChamsimEdit() {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chamsimEdit.setText("");
            }
        });

    }

    // -------------------- FundJoinLoadListener ----------------------
    @Override public void onCompleteFundJoinLoad(JoinResult joinResult) {
        // The order matters: the progress dialog and guard are released, then the balance is
        // reduced and clamped. For example, 30 minus 50 gives -20, which is clamped to 0.
        dismissProgressDialog();
        fundFlag = false;
        myChamsim -= joinChamsim;
        if (myChamsim < 0) myChamsim = 0;
        initChamsimEdit();


        // The level-up values are stored after play starts. They are read only when the animation
        // ends and the reloaded fund reaches onCompleteFundLoad.
        showFullScreenAnimation();
        levelUpReward = joinResult.getLevelUpReward();
        isGradeUp = joinResult.isGradeUp();
        if(joinResult.getUser()!=null) {
            userUpLevel = joinResult.getUser().getLevel();
        }
    }

    private void showFullScreenAnimation() {
        setScreenAnimatiion();
        squareScreenAnimationManager.play();
    }

    /**
     * The guard is released before the detached check, so a later attempt is not blocked even if
     * no dialog can be shown.
     */
    @Override public void onFailFundJoinLoad(Throwable e) {
        fundFlag = false;
        if (getActivity() == null) {
            return;
        }
        // Each known server error code gets its own alert, except the balance error, which offers
        // the charge dialog. Any other ApiException closes the progress dialog silently.
        if (e instanceof ApiException) {
            ApiException ae = (ApiException) e;
            if (ae.getErrorCode() == ErrorCode.EAPI_FUND_NOTFOUND) {
                showAlert(getActivity().getString(2131821193));

            } else if (ae.getErrorCode() == ErrorCode.EAPI_FUND_ENDED) {
                showAlert(getActivity().getString(2131821190));

            } else if (ae.getErrorCode() == ErrorCode.EAPI_FUND_ALREADY_GOAL) {
                showAlert(getActivity().getString(2131821189));

            } else if (ae.getErrorCode() == ErrorCode.EAPI_FUND_EXCEEDED_MY_REWARD) {
                showHeartChamsimChargeDialog();

            } else if (ae.getErrorCode() == ErrorCode.EAPI_NOT_ENOUGH_TIME_HEART) {
                showAlert(getActivity().getString(2131820979));

            } else if (ae.getErrorCode() == ErrorCode.EAPI_REWARD_FIRSTLOVE_NOT_FOUND) {
                showAlert(getActivity().getString(2131821194));

            } else if (ae.getErrorCode()==ErrorCode.EAPI_FUND_EXCCEDED_FUND_GOAL) {
                showAlert(getActivity().getString(2131821191));

            } else if (ae.getErrorCode() == ErrorCode.EAPI_FUND_NOT_START) {
                showAlert(getActivity().getString(2131821192));

            } else if (ae.getErrorCode() == ErrorCode.EAPI_FUND_NOT_FIRSTLOVE_IDOL) {
                showAlert(getActivity().getString(2131821196));

            }else if (ae.getErrorCode() == ErrorCode.NON_PAYABLE_TIME_DUE_TO_PD_RANKING) {
                showAlert(getActivity().getString(2131821250));
            }

            dismissProgressDialog();
            joinRetryCount = 0;

        } else if (e instanceof IOException) {
            if (joinRetryCount < 0) {
                joinRetryCount++;
                fund = FundManager.getInstance().getSelectedAdFund();
                FundManager.getInstance().setFundJoinLoadListener(this);
                FundManager.getInstance()
                        .joinFund(getActivity(), fund.getAdFundId(), joinChamsim,getRewardUseType());
                return;
            } else {
                // Shows a short toast, closes the progress dialog and resets the counter.
                Toast.makeText(getContext(), 2131820949, Toast.LENGTH_SHORT)
                        .show();
                dismissProgressDialog();
                joinRetryCount = 0;
            }
        } else {
            dismissProgressDialog();
        }
        // Every path that reaches here clears the pending amount and the typed input.
        joinChamsim = 0;
        initChamsimEdit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the options menu built by createMenuList. A view event is logged with the fund
        // id only when a fund is already selected.
        setHasOptionsMenu(true);
        fund = FundManager.getInstance().getSelectedAdFund();
        if (fund != null) {
            AnalyticsLogger.logFacebookEventViewedContent(AnalyticsLogger.ScreenName.fund_ad_view, Integer.toString(fund.getAdFundId()));
        }
        // Canceld 상황에서는 res값이 null이 된다.
        try {
            res = getActivity().getResources();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the fund on every resume, so coming back from the shop or the participant list
        // shows fresh totals.
        updateDetailInfo();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Level-up extras passed by the opener are shown after the first fund load, the same way
        // values from a join are.
        fundId = getActivity().getIntent().getIntExtra("fundId", -2);
        levelUpReward = getActivity().getIntent().getIntExtra("level_up_reward", 0);
        userUpLevel = getActivity().getIntent().getIntExtra("user_up_level", 0);
        isGradeUp = getActivity().getIntent().getBooleanExtra("grade_up", false);

        joinInfoBtn = (RelativeLayout) view.findViewById(R.id.member_view_btn);
        joinInfoBtnTitle = (TextView) view.findViewById(R.id.champ_member_view);
        joinInfoBtnIcon = (ImageView) view.findViewById(R.id.detail_arrow_img);

        titleText = (TextView) view.findViewById(R.id.text_title);
        goalNumText = (TextView) view.findViewById(R.id.text_goal_num);
        infoContentsText = (TextView) view.findViewById(R.id.text_info_contents);
        partiNumText = (TextView) view.findViewById(R.id.participant_num_txt);
        infoProgress = (ProgressBar) view.findViewById(R.id.info_progress);
        progressFundText = (TextView) view.findViewById(R.id.progress_fund_text);
        progressPercentText = (TextView) view.findViewById(R.id.progress_percent_text);
        chamsimValueText = (TextView) view.findViewById(R.id.value_chamsim_text);
        btnRubyFirst = (ImageButton) view.findViewById(R.id.checkbox_love_first);
        timeRefundNotice = (LinearLayout) view.findViewById(R.id.layout_time_refund_notice);
        chamsimEdit = (EditText) view.findViewById(R.id.edit_chamsim);
        joinBtn = (Button) view.findViewById(R.id.join_btn);
        rewardFundHeartCaption = (LinearLayout) view.findViewById(R.id.reward_fund_heart_caption);
        rewardFundHeartNumber = (TextView) view.findViewById(R.id.reward_fund_heart_number);
        btnCharge = (Button) view.findViewById(R.id.btn_charge);
        textFinish = (TextView) view.findViewById(R.id.text_finish);

        svFull = (NestedScrollView)view.findViewById(R.id.sv_full);
        mCommentListView = (ListView) view.findViewById(R.id.list_comment);
        missionTxtLinear = (LinearLayout)view.findViewById(R.id.mission_txt_linear);
        missionMainContainer = (LinearLayout)view.findViewById(R.id.mission_container);
        missionImg = (ImageView)view.findViewById(R.id.img_mission);
        missionBtn = (RelativeLayout)view.findViewById(R.id.mission_btn);
        missionBtnTxt = (TextView)view.findViewById(R.id.mission_btn_txt);
        chamsimInputContainer = (RelativeLayout)view.findViewById(R.id.chamsim_value_container);
        chamsimInputEndContainer = (LinearLayout)view.findViewById(R.id.chamsim_input_end_container);

        mViewCommentLayout = (ViewCommentLayout) view.findViewById(R.id.layout_comment_wrapper);
        mViewCommentBottomLayout = (ViewCommentBottomLayout) view.findViewById(R.id.layout_comment_wrapper_bottom);

        // The delegate must exist before initFundView runs below, because rendering hands the
        // comment list and user to it. It is built with the intent fund id as its content id.
        commentDelegate = new CommentDelegate(getActivity(), 11, progressDialog, String.valueOf(fundId), this,
                mCommentListView, svFull,
                mViewCommentLayout, mViewCommentBottomLayout);

        mCommentListView.setOnScrollListener(this);

        MyListenerManager.getInstance().removeMyListener();

        // Without an intent fund id, the selected fund is rendered immediately. With one, the
        // screen waits for the load started in onResume.
        if (fundId < 0) {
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
            public void onClick(View arg0) {
                fund = FundManager.getInstance().getSelectedAdFund();
                if (fund != null) {
                    Extras extras = new Extras(ExtraType.AD_FUND_USER_LIST);
                    extras.setItemValue(fund.getAdFundId());
                    extras.setUserListType("ad");
                    ExtraUtil.onExtraInit(getActivity(), extras);

                }
            }
        });

        // Mirrors the pressed state onto the title and arrow. Returning false lets the click
        // listener above still fire.
        joinInfoBtn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    joinInfoBtnTitle.setPressed(true);
                    joinInfoBtnIcon.setPressed(true);
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                    joinInfoBtnTitle.setPressed(false);
                    joinInfoBtnIcon.setPressed(false);
                }
                return false;

            }
        });

        // A join needs login, a non-empty nickname (from the fund's user, else preferences), a
        // positive amount within the matching balance, and room left toward the goal; then the
        // user confirms.
        joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().checkLogin()) {
                    UserInfo mUserInfo = userInfo;
                    String nickname = "";
                    if(mUserInfo != null) {
                        nickname = mUserInfo.getNickname();
                    }else{
                        PreferenceManager pref = PreferenceManager.getInstance();
                        nickname = pref.getString("nickname", "");
                    }
                    if ("".equals(nickname)) {
                        DialogUtil.makeConfirmDialog(getActivity(), 2131820957, null);
                        return;
                    }

                    String joinChamsimStr = chamsimEdit.getText().toString();
                    fund = FundManager.getInstance().getSelectedAdFund();
                    // Text that does not parse, including empty input or a value beyond int range,
                    // stays -1. It is then rejected with 0 and negatives by the check below.
                    int joinChamsim = -1;
                    try{
                        joinChamsim = Integer.parseInt(joinChamsimStr);
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }

                    if (joinChamsim < 1) {
                        showAlert(getActivity().getString(2131821195));
                        return;
                    }

                    if (fund == null)
                        return;

                    // The balance checked follows the join type: the total for mixed, time only
                    // for TIME, ruby only for RUBY. Only a TIME fund is limited to the offerwall
                    // path.
                    myChamsim = fund.getTotalHeartChamsim();
                    boolean isOfferwallJoinOnly = false;
                    if (joinType == JoinType.TIME) {
                        myChamsim = fund.getTimeHeartChamsim();
                        isOfferwallJoinOnly = true;
                    }else if (joinType == JoinType.RUBY){
                        myChamsim = fund.getRubyHeartChamsim();
                    }



                    // With too little balance, a TIME fund shows an alert. Other types ask the
                    // offerwall helper with the fund date and an id: the profile id when known,
                    // otherwise the login user id.
                    if (joinChamsim > myChamsim) {
                        if (isOfferwallJoinOnly) {
                            showAlert(getActivity().getString(2131820979));
                        }else {
                            long todayTime = fund.getDate();
                            //로그인 상태값
                            String loginid = LoginManager.getInstance().getMember().getUserId();
                            String nickname_id = loginid;
                            //프로필 정보가 있을 경우
                            if (mUserInfo != null) {
                                nickname_id = mUserInfo.getId();
                            }
                            offerwallLoadUtil.checkNeedShowOfferwallToday(todayTime,nickname_id);
                        }

                        return;
                    }

                    fund.getMission();
                    // With a mission, the join is blocked only when the mission's goal count
                    // equals a non-zero total and goalMaxYn is "Y". Without one, the amount must
                    // fit the remaining goal: goal 1000, sum 900 and amount 150 is refused because
                    // 150 exceeds 100.
                    if (fund.getMission() != null) {
                        if (fund.getMission().getTotalCount() != 0 &&
                                fund.getMission().getGoalCount()==fund.getMission().getTotalCount()&&
                                fund.getGoalMaxYn().equals("Y")) {
                            showAlert(getActivity().getString(2131821191));
                            return;
                        }
                    }
                    else if (joinChamsim > fund.getGoalReward() - fund.getSumReward()) {
                        showAlert(getActivity().getString(2131821191));
                        return;
                    }

                    hideKeyboard();
                    // A final copy lets the dialog callback use the amount the user confirmed.
                    final int chamsimAmount = joinChamsim;

                    String joinBtnMsg = getString(2131821213);
                    DialogUtil.makeConfirmWithCancelDialogHtmlText(getContext(), 2131821214, joinBtnMsg, 2131820705, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The negative button resets the guard and input. Only the positive
                            // button sends the join, and not while one is already pending.
                            if(which != DialogInterface.BUTTON_NEGATIVE){
                                if(which == DialogInterface.BUTTON_POSITIVE) {
                                    if (fundFlag) return;
                                    fundFlag = true;
                                    showProgressDialog();

                                    joinRetryCount = 0;
                                    // Written through the outer reference because the local of the
                                    // same name shadows the field. Success and failure handling
                                    // read this field.
                                    AdFundDetailFragment.this.joinChamsim = chamsimAmount;
                                    FundManager.getInstance().setFundJoinLoadListener(AdFundDetailFragment.this);
                                    FundManager.getInstance()
                                            .joinFund(getActivity(), fund.getAdFundId(), chamsimAmount,getRewardUseType());
                                }
                            }else{
                                fundFlag = false;
                                initChamsimEdit();
                            }
                        }
                    });
                } else {
                    LoginDialog mDialog = new LoginDialog();
                    mDialog.show(getActivity().getSupportFragmentManager(), "Login");
                }
            }
        });

        // Flips the order used by getRewardUseType for mixed funds. The first switch into each
        // state shows its one-time explanation dialog.
        btnRubyFirst.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());

                if (v.isSelected() && !showRubyAlert) {
                	showRubyAlert = true;
                	DialogUtil.makeConfirmDialog(getActivity(),2131820664);
                }

                if (!v.isSelected() && !showTimeAlert) {
                	showTimeAlert = true;
                	DialogUtil.makeConfirmDialog(getActivity(),2131820669);
                }
            }
        });

        // The comment views are wired to the delegate after the listeners are set.
        mViewCommentLayout.initDelegate(commentDelegate, true, true, false, true);
        mViewCommentBottomLayout.initDelegate(commentDelegate);
        // The animation manager is created up front so showFullScreenAnimation finds it ready.
        setScreenAnimatiion();

        adiscopeErrorUtil = new AdiscopeErrorUtil(getActivity());
        // The offerwall helper reports back through this fragment's progress dialog and, when the
        // balance is too low, the charge dialog. The join button only uses it on click, after this
        // line has run.
        offerwallLoadUtil = new OfferwallLoadUtil(getActivity(), new OfferwallLoadUtil.OfferwallListener() {
            @Override
            public void showProgress() {
                showProgressDialog();
            }

            @Override
            public void dismissProgress() {
                dismissProgressDialog();
            }

            @Override
            public void notEnoughChamsim() {
                showHeartChamsimChargeDialog();
            }
        }, adiscopeErrorUtil);

    }

    /**
     * The scroll callbacks are empty; they exist because the fragment is registered as the comment
     * list's scroll listener.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
