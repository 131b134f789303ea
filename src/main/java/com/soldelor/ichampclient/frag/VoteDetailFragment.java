/*
 * Shows one vote's detail screen. It loads the vote group for the "vote_id" argument, either from
 * ApiCacheManager or from the VOTE_VIEW request, and binds it to a VoteAdapter list and a comment
 * section driven by CommentDelegate. A vote goes from the adapter's listener callbacks through
 * checkDuplicateVote and checkChamsimAndVotePut to onVotePut, and VotePutCallback hands the server
 * answer to afterVoting. Most paths end by calling initData again so the screen shows the new
 * counts. After a rewarded last vote, checkNeedInitData holds back that reload until the
 * animation, the completion dialog and any certificate dialog have all finished; it uses the
 * needCheckSignDialog flag and the dialog fields shared with VoteSignCallback and
 * VoteSignDismissListener.
 */
package com.soldelor.ichampclient.frag;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.UrlConfig;
import com.soldelor.ichampclient.act.IntroActivity;
import com.soldelor.ichampclient.act.ShopActivity;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.controller.ApiCacheManager;
import com.soldelor.ichampclient.manager.SquareScreenAnimationManager;
import com.soldelor.ichampclient.dao.comment.Comment;
import com.soldelor.ichampclient.dao.comment.CommentDelegate;
import com.soldelor.ichampclient.dao.contents.ContentsMenuType;
import com.soldelor.ichampclient.dao.contents.ContentsShare;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.mission.Mission;
import com.soldelor.ichampclient.dao.reward.JoinType;
import com.soldelor.ichampclient.dao.shop.ImageInfo;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.dao.vote.Ans;
import com.soldelor.ichampclient.dao.vote.Reason;
import com.soldelor.ichampclient.dao.vote.Votable;
import com.soldelor.ichampclient.dao.vote.Vote;
import com.soldelor.ichampclient.dao.vote.VoteAnswer;
import com.soldelor.ichampclient.dao.vote.VoteGroupDummy;
import com.soldelor.ichampclient.dialog.DuplicateVoteDialog;
import com.soldelor.ichampclient.dialog.DuplicateVoteNoticeDialog;
import com.soldelor.ichampclient.dialog.VoteCompleteDialog;
import com.soldelor.ichampclient.dialog.VoteSignDialog;
import com.soldelor.ichampclient.exception.ApiException;
import com.soldelor.ichampclient.exception.IgnorableException;
import com.soldelor.ichampclient.frag.base.BaseSwipeFragment;
import com.soldelor.ichampclient.frag.base.BaseWebFragment;
import com.soldelor.ichampclient.frag.comment.ViewCommentBottomLayout;
import com.soldelor.ichampclient.frag.comment.ViewCommentLayout;
import com.soldelor.ichampclient.frag.login.LoginDialog;
import com.soldelor.ichampclient.libs.LocaleManager;
import com.soldelor.ichampclient.libs.CallbackManager;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.manager.LoginManager;
import com.soldelor.ichampclient.manager.PreferenceManager;
import com.soldelor.ichampclient.network.ApiClient;
import com.soldelor.ichampclient.network.ApiRequestType;
import com.soldelor.ichampclient.network.RequestCallback;
import com.soldelor.ichampclient.util.AdRequestFactory;
import com.soldelor.ichampclient.util.AdiscopeErrorUtil;
import com.soldelor.ichampclient.util.AnalyticsLogger;
import com.soldelor.ichampclient.util.ColorUtils;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.Logger;
import com.soldelor.ichampclient.util.OfferwallLoadUtil;
import com.soldelor.ichampclient.widget.CommentListener;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.widget.VoteAdapter;

import quizchamp1.ListHelper;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The fragment is its own VoteAdapter.VoteActionListener and CommentListener, so the adapter and
 * the comment views call back into the voting and comment methods below; its AbsListView listener
 * methods are empty.
 */
public class VoteDetailFragment extends BaseSwipeFragment implements AbsListView.OnScrollListener, VoteAdapter.VoteActionListener, CommentListener {

    /**
     * Built in onViewCreated and only handed on to OfferwallLoadUtil.
     */
    AdiscopeErrorUtil adiscopeErrorUtil;
    /**
     * Created in initView; setVoteGroupDummy feeds its comment adapter and user info, and
     * getContentId reads its content id.
     */
    CommentDelegate commentDelegate;
    private View commentDivideLine1;
    private View commentDivideLine11;
    private View commentDivideLine12;
    /**
     * Server date of the last loaded data; checkChamsimAndVotePut passes it to the offerwall
     * check.
     */
    private long currentDate;
    /**
     * Cache key for ApiCacheManager, read again from the "vote_id" argument on every initData
     * call.
     */
    private String id;
    /**
     * Parsed from the loaded vote in setVoteGroupDummy and null before the first load; DEFAULT
     * skips the balance checks and duplicate voting.
     */
    JoinType joinType;
    private ListView mCommentListView;
    private ViewCommentLayout mViewCommentLayout;
    private ViewCommentBottomLayout mViewCommentBottomLayout;
    private VoteAdapter voteAdapter;
    protected PauseOnScrollListener mPauseOnScrollListener;
    private PublisherInterstitialAd mPublisherInterstitialAd;
    protected String mLastId;
    /**
     * Votes left as known locally; afterVoting sets it from the server answer, and
     * setVoteGroupDummy only ever lowers a non-zero value.
     */
    int remainCount = 0;
    /**
     * First vote of the loaded group; the rest of the class treats it as the vote on screen.
     */
    Vote vote;
    /**
     * Pending mission reported by the server; while it is non-null, onVotePut shows the mission
     * notice instead of sending a vote.
     */
    Mission mission;
    private ApiCacheManager apiCacheMangaer = ApiCacheManager.getInstance();
    /**
     * Last loaded data, null until the first load; getTitle, createShareInfo, setMenuItems and
     * clickOptionMenu read null as "not loaded yet".
     */
    VoteGroupDummy mVoteGroupDummy;
    /**
     * Tested together with the inherited refresh flag in initData's onComplete, and reset to false
     * there.
     */
    private boolean mCancel = false;
    private UserInfo userInfo;
    private NestedScrollView svFull;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView voteRecyclerView;
    private SquareScreenAnimationManager squareScreenAnimationManager = null;
    OfferwallLoadUtil offerwallLoadUtil;
    /**
     * Holds the argument id until data arrives, then the loaded vote's id; CommentDelegate gets
     * whatever value is current when initView runs.
     */
    private String voteId = "";
    /**
     * Keeps swipe-to-refresh from starting a second load; cleared on the cache path of initData
     * and in its onComplete.
     */
    private Boolean isRefresh = false;
    protected int mFrom = 0;
    protected int mPage = 0;
    /**
     * The recycler scroll listener only loads while this is true; initData's onComplete leaves it
     * false.
     */
    protected boolean mLoading = true;
    /**
     * Level-up data stored by afterVoting, then shown and zeroed by checkLevelUp.
     */
    private int levelUpReward = 0;
    private int userUpLevel = 0;
    private boolean isGradeUp = false;
    VoteSignDialog voteSignDialog;
    /**
     * True from the completion dialog's save click until the certificate dialog is dismissed, so
     * checkNeedInitData holds the reload in between.
     */
    boolean needCheckSignDialog = false;
    /**
     * Whether the certificate menu item may open the certificate; setMenuItems recomputes it.
     */
    boolean isSignPermitted = false;
    private boolean isResultDisplay = false;
    VoteCompleteDialog voteCompleteDialog;
    /**
     * Cost of one vote in the join type's currency; duplicate voting needs this times
     * DuplicateVoteDialog.DUPLICATE_VOTE_COUNT.
     */
    int reward = 0;

    /**
     * Loads more when the recycler view is scrolled down to its end, and passes scroll state on to
     * the image loader.
     */
    protected RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {

        int visibleItemCount;

        int totalItemCount;

        int firstVisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // PauseOnScrollListener is written for AbsListView, so null is passed as the view; it
            // was built with both pause flags false.
            VoteDetailFragment.this.mPauseOnScrollListener.onScrollStateChanged(null, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Upward scrolls (dy < 0) and layout passes with dy 0 never start a load.
            if (dy > 0) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                this.visibleItemCount = linearLayoutManager.getChildCount();
                this.totalItemCount = linearLayoutManager.getItemCount();
                this.firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                VoteDetailFragment voteDetailFragment = VoteDetailFragment.this;
                // The end counts as reached when the first visible index plus the visible count
                // covers the total; e.g. 4 visible from index 6 with 10 items gives 10 ≥ 10, which
                // starts a load.
                if (voteDetailFragment.mLoading && this.visibleItemCount + this.firstVisibleItem >= this.totalItemCount) {
                    // The footer change is posted because RecyclerView refuses adapter updates
                    // from inside a scroll callback.
                    voteDetailFragment.voteRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            VoteDetailFragment.this.voteAdapter.useFooter(true);
                        }
                    });
                    VoteDetailFragment.this.initData();
                }
            }
        }
    };

    /**
     * Handles a VOTE_PUT answer; VotePutCallback.onSuccess calls it with the answer row that was
     * voted on. The checks run in order: a pending mission, a refused vote, a mission reason, then
     * a counted vote, and each earlier case returns before the later ones.
     */
    final void afterVoting(VoteAnswer voteAnswer, Ans ans) {
        // A mission in the answer stops here, before the level-up data or the counts are touched.
        this.mission = voteAnswer.getMission();
        if (this.mission != null) {
            showMissionNoticeDialog();
            return;
        }
        // Stored now and shown by checkLevelUp once the next initData finishes.
        this.levelUpReward = voteAnswer.getLevelUpReward();
        this.isGradeUp = voteAnswer.isGradeUp();
        if (voteAnswer.getUser() != null) {
            this.userUpLevel = voteAnswer.getUser().getLevel();
        }
        // Refused vote: the data is reloaded and the reason picks the message. VOTE_FAIL_NOSESSION
        // opens the login dialog instead, and reasons not listed here get only the reload.
        if (!voteAnswer.isPermit()) {
            initData();
            if (Reason.VOTE_FAIL_NOSESSION == voteAnswer.getReason()) {
                new LoginDialog().show(getActivity().getSupportFragmentManager(), "Login");
            }
            if (Reason.VOTE_FAIL_DAYLIMIT == voteAnswer.getReason()) {
                DialogUtil.makeConfirmDialog(getContext(), R.string.vote_error6);
            }
            if (Reason.VOTE_FAIL_TOOEARLY == voteAnswer.getReason() || Reason.VOTE_FAIL_EXPIRED == voteAnswer.getReason()) {
                DialogUtil.makeConfirmDialog(getContext(), R.string.vote_error_not_active);
            }
            if (Reason.VOTE_FAIL_USER_DAYLIMIT == voteAnswer.getReason() || Reason.VOTE_FAIL_DEVICE_DAYLIMIT == voteAnswer.getReason()) {
                DialogUtil.makeConfirmDialog(getContext(), R.string.vote_error_same_day);
            }
            if (Reason.VOTE_FAIL_NOTACTIVE == voteAnswer.getReason()) {
                DialogUtil.makeConfirmDialog(getContext(), R.string.vote_error_deactive);
                return;
            }
            return;
        }
        // A permitted answer can still carry the mission reason; this case reloads and shows the
        // mission notice without counting the vote.
        if (Reason.VOTE_FAIL_MISSION == voteAnswer.getReason()) {
            initData();
            this.mission = voteAnswer.getMission();
            showMissionNoticeDialog();
            return;
        }
        // The local row is updated at once, so the new count and the voted mark show before the
        // reload replaces them.
        this.voteAdapter.voteComplete();
        ans.setVoteCount(ans.getVoteCount() + 1);
        ans.setVoted(true);
        this.remainCount = voteAnswer.getRemain();
        // More votes left: reload and report the remaining count. The default message stays unless
        // the join type picks another; e.g. remain 2 with RUBY shows the reward variant with 2 and
        // the answer's reward. The ticket case compares the answer's own join type string.
        if (voteAnswer.getRemain() != 0) {
            initData();
            String string = getString(R.string.vote_complete_remain, Integer.valueOf(voteAnswer.getRemain()));
            if (this.joinType == JoinType.DEFAULT) {
                string = getString(R.string.vote_complete_remain, Integer.valueOf(voteAnswer.getRemain()));
            } else if (this.joinType == JoinType.RUBY || this.joinType == JoinType.TIME || this.joinType == JoinType.RUBY_TIME) {
                string = getString(R.string.vote_complete_remain_reward, Integer.valueOf(voteAnswer.getRemain()), Integer.valueOf(voteAnswer.getReward()));
            } else if (voteAnswer.getJoinType().equals("ticket")) {
                string = getString(R.string.vote_complete_remain_ticket, Integer.valueOf(voteAnswer.getRemain()), Integer.valueOf(voteAnswer.getAddRemain()));
            }
            ColorUtils.showSnackbar(getView(), string);
            return;
        }
        // Last vote of the day: with a reward and visible results, the animation and the
        // completion dialog run and the reload waits for checkNeedInitData; otherwise the data is
        // reloaded now.
        if (voteAnswer.getReward() > 0 && this.isResultDisplay) {
            showScreenAnimation();
            showVoteCompleteDialog();
        } else {
            initData();
        }
        // Activity.RESULT_OK (-1) tells the calling activity that a vote was counted.
        getActivity().setResult(-1, new Intent());
        ColorUtils.showSnackbar(getView(), R.string.vote_complete);
    }

    /**
     * The values are zeroed after the call so the next load does not report the same level-up
     * again.
     */
    private void checkLevelUp() {
        DialogUtil.checkLevelUpDialog(getActivity(), this.userUpLevel, this.levelUpReward, this.isGradeUp);
        this.levelUpReward = 0;
        this.userUpLevel = 0;
        this.isGradeUp = false;
    }

    /**
     * Reloads only when nothing from a finished vote is still on screen. It is called when the
     * animation ends, when the completion dialog closes and when the certificate dialog closes, so
     * the reload comes after the last of them. For example, if the animation ends while the
     * completion dialog is open, nothing happens until that dialog's dismiss calls back.
     */
    final void checkNeedInitData() {
        SquareScreenAnimationManager animationManager = this.squareScreenAnimationManager;
        if (animationManager != null && animationManager.isAnimating()) {
            Logger.log("animating");
            return;
        }
        // While needCheckSignDialog is set, the certificate dialog is still being fetched or
        // shown, so that branch does nothing and VoteSignDismissListener calls back later.
        Dialog completeDialog = this.voteCompleteDialog;
        if (completeDialog != null && completeDialog.isShowing()) {
            Logger.log("voteCompleteDialog isShowing");
        } else if (this.needCheckSignDialog) {
        } else {
            Dialog signDialog = this.voteSignDialog;
            if (signDialog != null && signDialog.isShowing()) {
                Logger.log("voteSignDialog isShowing");
            } else {
                initData();
            }
        }
    }

    /**
     * Duplicate voting sends DUPLICATE_VOTE_COUNT votes at once. It is off for the DEFAULT join
     * type, for users whose mission flag is "N" and for "rank" votes. Otherwise both the remaining
     * votes and the balance must cover the count; e.g. with a count of 3, reward 10 and remain 3,
     * the balance must be at least 30.
     */
    private boolean checkSupportDuplicateVoting() {
        if (this.joinType == JoinType.DEFAULT || "N".equals(this.userInfo.getMissionYn()) || "rank".equals(this.vote.getVoteType())) {
            return false;
        }
        return this.remainCount >= DuplicateVoteDialog.DUPLICATE_VOTE_COUNT && myChamsimForVoting() >= this.reward * DuplicateVoteDialog.DUPLICATE_VOTE_COUNT;
    }

    /**
     * Offers to open the shop when the balance is too low; a charge attempt reloads the data once
     * the shop flow completes.
     */
    final void errorNotEnoughReward() {
        DialogUtil.makeConfirmWithCancelDialog(getActivity(), 0, getString(R.string.insufficient_ruby), R.string.ruby_charge, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // -1 is DialogInterface.BUTTON_POSITIVE, the charge button; any other button only
                // closes the dialog.
                if (which == -1) {
                    CallbackManager instance = CallbackManager.getInstance();
                    CallbackManager.CallbackType callbackType = CallbackManager.CallbackType.SHOP_CHARGE;
                    // onComplete reloads whether the charge succeeded or failed.
                    instance.registerCallback(callbackType, new RequestCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                        }

                        @Override
                        public void onComplete() {
                            VoteDetailFragment.this.initData();
                        }
                    });
                    Intent intent = new Intent(VoteDetailFragment.this.getActivity(), ShopActivity.class);
                    // The request code comes from the same callback type the reload was registered
                    // under.
                    VoteDetailFragment.this.getActivity().startActivityForResult(intent, callbackType.toRequestCode());
                    return;
                }
                dialogInterface.dismiss();
            }
        });
    }

    /**
     * Message only; the confirm button does nothing further.
     */
    final void errorNotEnoughTimeReward() {
        DialogUtil.makeConfirmUsingString(getActivity(), null, LocaleManager.getInstance().getString(R.string.not_enough_point), getActivity().getString(R.string.confirm), null, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        });
    }

    /**
     * Shows an error whose button finishes the host activity; any exception while building the
     * dialog is swallowed.
     */
    final void errorPopupAndFinish(int messageResId) {
        try {
            DialogUtil.makeConfirmWithCancelDialog(getActivity(), R.string.error_occur, messageResId, 0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    VoteDetailFragment.this.getActivity().finish();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE; the three divider lines and the comment list always
     * change together.
     */
    private void getCommentSet(boolean visible) {
        if (visible) {
            this.commentDivideLine1.setVisibility(0);
            this.commentDivideLine11.setVisibility(0);
            this.commentDivideLine12.setVisibility(0);
            this.mCommentListView.setVisibility(0);
            return;
        }
        this.commentDivideLine1.setVisibility(8);
        this.commentDivideLine11.setVisibility(8);
        this.commentDivideLine12.setVisibility(8);
        this.mCommentListView.setVisibility(8);
    }

    /**
     * Loads the vote group for the "vote_id" argument and binds it through setVoteGroupDummy. A
     * cached result from ApiCacheManager is used directly; otherwise the VOTE_VIEW request runs
     * and its success fills the cache. Called on first show, on swipe and scroll, after votes and
     * from dialog retries.
     */
    final void initData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("vote_id", getArguments().getString("vote_id"));
        this.id = getArguments().getString("vote_id");
        // Cache hit: no request is made, so the finishing steps of onComplete (spinner, isRefresh,
        // level-up) are repeated here.
        VoteGroupDummy voteDetail = this.apiCacheMangaer.getVoteDetail(this.id);
        if (voteDetail != null) {
            setVoteGroupDummy(voteDetail);
            checkLevelUp();
            this.mSwipeRefreshLayout.setRefreshing(false);
            this.isRefresh = false;
            return;
        }
        // getProgress reuses the fragment's progress dialog when one exists.
        ApiClient.onRequestCallback(getActivity(), getProgress(), ApiRequestType.VOTE_VIEW, hashMap, new RequestCallback<VoteGroupDummy>() {
            @Override
            public void onFail(Throwable throwable) {
                VoteDetailFragment.this.dismissProgressDialog();
                if (throwable instanceof ApiException) {
                    // Known API error codes map to messages: 5, 6 and 41 also finish the activity
                    // after the message, 92 offers the shop, and any other code is dropped without
                    // a message.
                    switch (ListHelper.getErrorCode((ApiException) throwable)) {
                        case 5:
                            VoteDetailFragment.this.errorPopupAndFinish(R.string.error14);
                            return;
                        case 6:
                            VoteDetailFragment.this.errorPopupAndFinish(R.string.error55);
                            return;
                        case 41:
                            VoteDetailFragment.this.errorPopupAndFinish(R.string.errora1);
                            return;
                        case 42:
                            Toast.makeText(VoteDetailFragment.this.getActivity(), R.string.v513_toast_15, 0).show();
                            return;
                        case 90:
                            VoteDetailFragment.this.errorNotEnoughTimeReward();
                            return;
                        case 92:
                            VoteDetailFragment.this.errorNotEnoughReward();
                            return;
                        case 93:
                            DialogUtil.makeConfirmDialog(VoteDetailFragment.this.getActivity(), R.string.chart_day_site_block_msg);
                            return;
                        default:
                            return;
                    }
                } else {
                    // For other failures the loading footer is hidden. Interruptions and
                    // IgnorableException stay silent; anything else gets an error dialog whose
                    // positive button retries.
                    VoteDetailFragment.this.voteAdapter.useFooter(false);
                    if ((throwable instanceof IgnorableException) || (throwable instanceof InterruptedException) || (throwable instanceof InterruptedIOException)) {
                        return;
                    }
                    DialogUtil.showErrorDialog(VoteDetailFragment.this.getContext(), throwable, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (-1 == which) {
                                VoteDetailFragment.this.initData();
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess(VoteGroupDummy voteGroupDummy) {
                VoteDetailFragment.this.dismissProgressDialog();
                // Cached before binding, so later initData calls for this id can skip the request.
                VoteDetailFragment.this.apiCacheMangaer.setVoteDetail(voteGroupDummy, VoteDetailFragment.this.id);
                VoteDetailFragment.this.setVoteGroupDummy(voteGroupDummy);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // refresh is the base class flag; on a refresh that was not cancelled, the adapter
                // is cleared after the refresh completes.
                if (VoteDetailFragment.this.refresh && !VoteDetailFragment.this.mCancel) {
                    VoteDetailFragment.this.onRefreshComplete();
                    VoteDetailFragment.this.voteAdapter.clear();
                }
                VoteDetailFragment voteDetailFragment = VoteDetailFragment.this;
                // The load ends with both mLoading and mCancel false.
                voteDetailFragment.mLoading = true;
                voteDetailFragment.mCancel = false;
                voteDetailFragment.mLoading = false;
                voteDetailFragment.mSwipeRefreshLayout.setRefreshing(false);
                VoteDetailFragment.this.isRefresh = false;
                // Shows any level-up stored by afterVoting after every network load.
                VoteDetailFragment.this.checkLevelUp();
            }
        });
    }

    /**
     * Binds the views, creates the adapter and the CommentDelegate, and starts the first load;
     * onViewCreated calls it once per view.
     */
    private void initView(View view) {
        this.voteRecyclerView = (RecyclerView) view.findViewById(R.id.vote_recyclerview);
        this.voteRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.voteRecyclerView.setNestedScrollingEnabled(false);
        this.voteRecyclerView.setHasFixedSize(false);
        this.voteAdapter = new VoteAdapter(this);
        this.voteRecyclerView.setAdapter(this.voteAdapter);
        this.mPauseOnScrollListener = new PauseOnScrollListener(ImageManager.imageLoader, false, false);
        this.commentDivideLine1 = view.findViewById(R.id.comment_list_divider_line1);
        this.commentDivideLine11 = view.findViewById(R.id.comment_list_divider_line_1);
        this.commentDivideLine12 = view.findViewById(R.id.comment_list_divider_line_2);
        this.svFull = (NestedScrollView) view.findViewById(R.id.svFull);
        this.mCommentListView = (ListView) view.findViewById(R.id.comment_list_view);
        this.progressDialog = DialogUtil.getProgressDialog(getActivity());
        this.mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        this.mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent);
        this.voteId = getArguments().getString("vote_id");
        this.mViewCommentLayout = (ViewCommentLayout) view.findViewById(R.id.v_comment_save);
        this.mViewCommentBottomLayout = (ViewCommentBottomLayout) view.findViewById(R.id.view_data_comment_bottom);
        // The delegate gets the argument id here, because voteId is only replaced once data has
        // loaded.
        this.commentDelegate = new CommentDelegate(getActivity(), 2, this.progressDialog, this.voteId, this, this.mCommentListView, this.svFull, this.mViewCommentLayout, this.mViewCommentBottomLayout);
        this.mCommentListView.setOnScrollListener(this);
        this.voteRecyclerView.addOnScrollListener(this.mScrollListener);
        this.mViewCommentLayout.initDelegate(this.commentDelegate, true, true, false, true);
        this.mViewCommentBottomLayout.initDelegate(this.commentDelegate);
        // A freshly created adapter is empty, so this starts the first load through onRefresh.
        if (this.voteAdapter != null && this.voteAdapter.getBasicItemCount() == 0) {
            onRefresh();
        }
        this.mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe while a load is running is ignored.
                if (!VoteDetailFragment.this.isRefresh.booleanValue()) {
                    VoteDetailFragment.this.isRefresh = true;
                    VoteDetailFragment.this.initData();
                }
            }
        });
    }

    /**
     * Recomputes isSignPermitted, then fetches the certificate; VoteSignCallback shows it, and
     * fromMenu decides whether closing it may reload.
     */
    private void makeSignDialog(boolean fromMenu) {
        setMenuItems();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("vote_id", getArguments().getString("vote_id"));
        ApiClient.onRequestCallback(getActivity(), ApiRequestType.GET_VOTE_SIGN, hashMap, new VoteSignCallback(this, fromMenu));
    }

    /**
     * Returns the balance that pays for voting under the current join type: the total for
     * RUBY_TIME, ruby for RUBY, time for TIME, and ruby for any other value.
     */
    private long myChamsimForVoting() {
        long rubyChamsim = this.userInfo.getRubyChamsim();
        if (this.joinType == JoinType.RUBY_TIME) {
            return this.userInfo.getTotalHeartChamsim();
        }
        if (this.joinType == JoinType.RUBY) {
            return this.userInfo.getRubyChamsim();
        }
        if (this.joinType == JoinType.TIME) {
            return this.userInfo.getTimeChamsim();
        }
        return rubyChamsim;
    }

    /**
     * Sends times votes for ans unless a mission is pending. The progress dialog shown here is
     * dismissed in VotePutCallback.onComplete.
     */
    final void onVotePut(Ans ans, int times) {
        if (this.mission != null) {
            showMissionNoticeDialog();
            return;
        }
        showProgressDialog();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ans_id", ans.getId());
        hashMap.put("times", Integer.valueOf(times));
        ApiClient.onRequestCallback(getActivity(), ApiRequestType.VOTE_PUT, hashMap, new VotePutCallback(this, ans, times));
    }

    /**
     * The certificate is available only when data is loaded, results are shown, the vote no longer
     * permits voting and the user has voted. For example, results shown, voting closed and voted
     * gives true; the same state without a vote gives false.
     */
    private void setMenuItems() {
        this.isSignPermitted = false;
        if (this.mVoteGroupDummy != null && this.vote != null) {
            if (this.isResultDisplay) {
                if (this.vote.getVotable().isPermit()) {
                    this.isSignPermitted = false;
                } else if (this.vote.isVoted()) {
                    this.isSignPermitted = true;
                } else {
                    this.isSignPermitted = false;
                }
            } else {
                this.isSignPermitted = false;
            }
        }
    }

    /**
     * Creates the animation manager once and reuses it; each time an animation ends,
     * checkNeedInitData decides whether to reload.
     */
    private void setScreenAnimation() {
        if (this.squareScreenAnimationManager == null) {
            this.squareScreenAnimationManager = new SquareScreenAnimationManager(getActivity(), "data_chart.json", SquareScreenAnimationManager.POSITION_TOP);
            this.squareScreenAnimationManager.setAnimationListener(new SquareScreenAnimationManager.IAnimationListener() {
                @Override
                public void animationEnd() {
                    VoteDetailFragment.this.checkNeedInitData();
                }
            });
        }
    }

    /**
     * Applies loaded data to the fields, the adapter, the title, the comment section and the menu
     * state, and may show an ad, a notice or the duplicate-vote notice. Skipped when the fragment
     * is detached, since most steps need the activity.
     */
    private void setVoteGroupDummy(VoteGroupDummy voteGroupDummy) {
        if (getActivity() == null) {
            return;
        }
        this.userInfo = voteGroupDummy.getUser();
        this.mission = voteGroupDummy.getMission();
        this.currentDate = voteGroupDummy.getDate();
        this.voteAdapter.useFooter(false);
        this.mVoteGroupDummy = voteGroupDummy;
        this.voteAdapter.setVoteGroupDummy(this.mVoteGroupDummy);
        // Assumes the group holds at least one vote; only the first one is shown.
        this.vote = voteGroupDummy.getVoteGroup().getVoteList().get(0);
        this.isResultDisplay = this.vote.getIsResultDisplay();
        this.voteId = this.vote.getId();
        getActivity().setTitle(getTitle());
        // The ad shows when the group has ended or voting is not permitted.
        if (!voteGroupDummy.getVoteGroup().isOngoing()) {
            showAd();
        } else if (!this.vote.getVotable().isPermit()) {
            showAd();
        }
        // With hidden results and voting closed, the server's own message explains why.
        if (!this.isResultDisplay && !this.vote.getVotable().isPermit()) {
            DialogUtil.makeConfirmUsingString(getContext(), getString(R.string.error_occur), this.vote.getNotResultMessage(), getString(R.string.confirm), null, false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                }
            });
        }
        Vote vote = this.vote;
        if (vote != null) {
            Votable votable = vote.getVotable();
            if (votable != null) {
                // Logs a voting-screen view while votes remain and a voted-screen view otherwise.
                if (votable.getRemain() > 0) {
                    AnalyticsLogger.logFacebookEventViewedContent(AnalyticsLogger.ScreenName.voting_screen, getArguments().getString("vote_id"));
                } else {
                    AnalyticsLogger.logFacebookEventViewedContent(AnalyticsLogger.ScreenName.voted_screen, getArguments().getString("vote_id"));
                }
                // Once set, remainCount only moves down: e.g. local 1 with loaded 3 keeps 1, while
                // local 0 takes 3.
                if (this.remainCount == 0 || this.remainCount > votable.getRemain()) {
                    this.remainCount = votable.getRemain();
                }
                setMenuItems();
            }
            ArrayList<Comment> commentList = this.vote.getCommentList();
            // The comment filter and the order key go back to 0 on every load.
            this.mViewCommentLayout.getCommentFilterUpdate(0);
            this.commentDelegate.mCommentListAdapter.setListData(commentList, 0, -1);
            this.commentDelegate.setUserInfo(this.userInfo);
            // View type 1 hides the list and puts both comment layouts in save mode; any other
            // type shows the list.
            if (this.vote.getCommentViewType() == 1) {
                getCommentSet(false);
                this.mViewCommentLayout.setCommentSaveMode();
                this.mViewCommentBottomLayout.setCommentBottomSaveMode();
            } else {
                getCommentSet(true);
                int commentCount = 0;
                // The top layout counts the comments loaded with the vote, 0 for a null or empty
                // list; the bottom one shows the vote's total comment count.
                if (commentList != null && !commentList.isEmpty() && commentList.size() != 0) {
                    commentCount = commentList.size();
                }
                this.commentDelegate.mCommentOrderKey = 0;
                this.mViewCommentLayout.setCommentDefaultMode(commentCount, false, 0);
                this.mViewCommentBottomLayout.setCommentBottomDefaultMode(this.vote.getCommentCnt());
            }
        }
        // Join type and reward are read after the comment setup; a non-default join type prepares
        // the reward animation.
        this.joinType = JoinType.joinType(this.vote.getJoinType());
        this.reward = this.vote.getReward();
        if (this.joinType != JoinType.DEFAULT) {
            setScreenAnimation();
        }
        // The notice shows at most once per server date, and only when duplicate voting is
        // possible. The server date is in seconds, so ×1000 gives milliseconds; e.g. 86400 becomes
        // 86400000. The date is stored before the dialog is added.
        if (PreferenceManager.getInstance().checkIsNewDate("show_duplicate_vote_notice", new Date(this.mVoteGroupDummy.getDate() * 1000L)) && checkSupportDuplicateVoting()) {
            PreferenceManager.getInstance().updateStoredDate("show_duplicate_vote_notice", new Date(this.mVoteGroupDummy.getDate() * 1000L));
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state.
            supportFragmentManager.beginTransaction().add(new DuplicateVoteNoticeDialog(), "DuplicateVoteNoticeDialog").commitAllowingStateLoss();
        }
    }

    /**
     * Creates a new interstitial on each call, loads it with the bias-targeted request and shows
     * it once it has loaded; any exception is reported to Crashlytics instead of thrown.
     */
    private void showAd() {
        try {
            this.mPublisherInterstitialAd = new PublisherInterstitialAd(getActivity());
            this.mPublisherInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
            if (!this.mPublisherInterstitialAd.isLoaded()) {
                this.mPublisherInterstitialAd.loadAd(AdRequestFactory.getInstance().getBiasTargetRequest());
            }
            this.mPublisherInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    VoteDetailFragment.this.mPublisherInterstitialAd.show();
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("Vote Ad Error : " + e));
        }
    }

    private void showMissionNoticeDialog() {
        DialogUtil.showMissionNotice(getActivity(), this.mission, false, null);
    }

    private void showScreenAnimation() {
        // setScreenAnimation runs first so the manager exists even if no load has created it.
        setScreenAnimation();
        this.squareScreenAnimationManager.play();
    }

    /**
     * Reuses the dialog while it exists. Save marks the certificate as pending and fetches it.
     * Dismiss drops the dialog reference before checkNeedInitData, so the closed dialog no longer
     * holds back the reload.
     */
    private void showVoteCompleteDialog() {
        if (this.voteCompleteDialog == null) {
            this.voteCompleteDialog = new VoteCompleteDialog(getContext());
        }
        this.voteCompleteDialog.show();
        this.voteCompleteDialog.setVoteCompleteListener(new VoteCompleteDialog.VoteCompleteListener() {
            @Override
            public void clickNo() {
                VoteDetailFragment.this.needCheckSignDialog = false;
            }

            @Override
            public void clickSave() {
                VoteDetailFragment.this.needCheckSignDialog = true;
                VoteDetailFragment.this.makeSignDialog(false);
            }

            @Override
            public void dismiss() {
                VoteDetailFragment.this.voteCompleteDialog = null;
                VoteDetailFragment.this.checkNeedInitData();
            }
        });
    }

    @Override
    public void buttonAnimateStart() {
        showProgressDialog();
    }

    @Override
    public void checkChamsimAndVotePut(Ans ans) {
        dismissProgressDialog();
        if (this.joinType == JoinType.DEFAULT) {
            onVotePut(ans, 1);
        } else if (myChamsimForVoting() >= this.reward) {
            onVotePut(ans, 1);
        } else if (this.joinType == JoinType.TIME) {
            errorNotEnoughTimeReward();
        } else {
            String id = LoginManager.getInstance().getMember().getUserId();
            if (this.userInfo != null) {
                id = this.userInfo.getId();
            }
            this.offerwallLoadUtil.checkNeedShowOfferwallToday(this.currentDate, id);
        }
    }

    @Override
    public void checkDuplicateVote(Ans ans) {
        if (checkSupportDuplicateVoting()) {
            dismissProgressDialog();
            DuplicateVoteDialog duplicateVoteDialog = new DuplicateVoteDialog();
            duplicateVoteDialog.setAnswerData(this.remainCount, this.reward, this.joinType, ans, new DuplicateVoteDialog.DuplicateVoteListener() {
                @Override
                public void duplicateVoting(Ans selectedAns) {
                    VoteDetailFragment.this.onVotePut(selectedAns, DuplicateVoteDialog.DUPLICATE_VOTE_COUNT);
                }
            });
            getActivity().getSupportFragmentManager().beginTransaction().add(duplicateVoteDialog, "duplicateVoteDialog").commitAllowingStateLoss();
            return;
        }
        checkChamsimAndVotePut(ans);
    }

    @Override
    public void clickOptionMenu(ContentsMenuType contentsMenuType) {
        // ordinal 0 opens the voting guide, ordinal 1 the vote certificate
        int ordinal = contentsMenuType.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                if (this.isSignPermitted) {
                    makeSignDialog(true);
                } else {
                    // Explains why the certificate is unavailable: hidden results first, then not
                    // voted yet; the generic message covers missing data or a vote that is still
                    // open.
                    int messageResId = R.string.vote_result_no_page;
                    if (this.mVoteGroupDummy != null && this.vote != null) {
                        if (!this.vote.isResultDisplay()) {
                            messageResId = R.string.vote_results_incorrect;
                        } else if (!this.vote.isVoted()) {
                            messageResId = R.string.vote_results_before_voting;
                        }
                    }
                    DialogUtil.makeConfirmDialog(getActivity(), messageResId);
                }
            }
        } else {
            Intent intent = new Intent(getActivity(), StackActivity.class);
            Bundle createBundle = ListHelper.createBundle(BaseWebFragment.class, intent, "content");
            createBundle.putString("title", getActivity().getString(R.string.title_guide_vote));
            createBundle.putString("address", UrlConfig.getUrlGuideVote());
            intent.putExtra("bundle", createBundle);
            getActivity().startActivity(intent);
        }
        // The base class handles the menu type after the handling here.
        super.clickOptionMenu(contentsMenuType);
    }

    @Override
    protected ArrayList createMenuList() {
        ArrayList list = new ArrayList<>();
        list.add(ContentsMenuType.CERTIFICATE);
        ContentsMenuType contentsMenuType = ContentsMenuType.GUIDE;
        contentsMenuType.setMenuTitle(getString(R.string.menu_guide_vote));
        list.add(contentsMenuType);
        return list;
    }

    @Override
    protected ContentsShare createShareInfo() {
        ContentsShare contentsShare;
        if (this.mVoteGroupDummy == null) {
            contentsShare = new ContentsShare();
        } else {
            String str = "https://promo-web.example/app_proxy.html?type=vote&id=" + getArguments().getString("vote_id");
            Extras extras = new Extras(ExtraType.VOTE);
            extras.setItemValue(getArguments().getString("vote_id"));
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setImgUrl(ImageManager.convertHostUrl(this.voteAdapter.getImageUrl()));
            imageInfo.setHeight(this.voteAdapter.getImageHeight());
            imageInfo.setWidth(this.voteAdapter.getImageWidth());
            contentsShare = new ContentsShare(str);
            contentsShare.setKakaoShareContents(extras, imageInfo, this.voteAdapter.getTitle(), R.string.share_check_vote);
            contentsShare.setTwitterText(getTitle(), this.voteAdapter.getTitle());
            contentsShare.setUrlShareText(this.voteAdapter.getTitle());
        }
        return contentsShare;
    }

    @Override
    public String getContentId() {
        // The content id comes from the CommentDelegate built in initView.
        return this.commentDelegate.mContentId;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_vote_detail;
    }

    @Override
    protected ProgressDialog getProgress() {
        // Falls back to a new dialog when initView has not yet set one.
        return this.progressDialog != null ? this.progressDialog : DialogUtil.getProgressDialog(getContext());
    }

    @Override
    protected String getTitle() {
        // The "complete" title is used only for a loaded group that is no longer ongoing.
        return this.mVoteGroupDummy == null ? getString(R.string.vote_title_list) : this.mVoteGroupDummy.getVoteGroup().isOngoing() ? getString(R.string.vote_title_list) : getString(R.string.vote_complete_list);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fragment adds to the options menu, whose entries come from createMenuList.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog so it does not outlive the fragment.
        dismissProgressDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the load-more listener so the destroyed view cannot start loads.
        this.voteRecyclerView.removeOnScrollListener(this.mScrollListener);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        this.mLastId = null;
        this.mFrom = 0;
        this.mPage = 0;
        initData();
        this.mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // initView runs before the offerwall helper exists, so the first load must not need it;
        // the helper's callbacks map to the progress dialog and the shop prompt.
        super.onViewCreated(view, bundle);
        initView(view);
        this.adiscopeErrorUtil = new AdiscopeErrorUtil(getActivity());
        this.offerwallLoadUtil = new OfferwallLoadUtil(getActivity(), new OfferwallLoadUtil.OfferwallListener() {
            @Override
            public void dismissProgress() {
                VoteDetailFragment.this.dismissProgressDialog();
            }

            @Override
            public void showProgress() {
                VoteDetailFragment.this.showProgressDialog();
            }

            @Override
            public void notEnoughChamsim() {
                VoteDetailFragment.this.errorNotEnoughReward();
            }
        }, this.adiscopeErrorUtil);
    }

    @Override
    public void restartApp() {
        try {
            Intent intent = new Intent(getActivity(), IntroActivity.class);
            intent.setFlags(268468224);
            getActivity().startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void updateDetailInfo() {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
