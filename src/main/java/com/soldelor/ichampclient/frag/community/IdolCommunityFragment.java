/*
 * Shows an idol's community screen: a header built from community data, followed by a paged
 * comment list where users can write, reply to, like, report and delete comments. getAsyncTask
 * picks the request from mFrom, the shared counter. When it is 0, the community data is fetched;
 * otherwise the next page of comments is fetched. onSuccess feeds either result into
 * IdolCommunityAdapter and sets mFrom from the adapter's item count, which decides the next
 * request. Sorting, pagination cursors and the refresh-versus-append choice all live in fields
 * that refreshSortComment, getAsyncTask and onSuccess read and reset in turn.
 */
package com.soldelor.ichampclient.frag.community;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quizchamp1.ListHelper;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.exception.ApiException;
import com.soldelor.ichampclient.libs.CallbackManager;
import com.soldelor.ichampclient.libs.LoginManager;
import com.soldelor.ichampclient.manager.PreferenceManager;
import com.soldelor.ichampclient.dao.comment.Comment;
import com.soldelor.ichampclient.dao.comment.CommentResult;
import com.soldelor.ichampclient.dao.comment.RecommendResult;
import com.soldelor.ichampclient.dao.community.Community;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.myidol.MyIdol;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.dialog.ImageSaveDialog;
import com.soldelor.ichampclient.dialog.MissionNoticeDialog;
import com.soldelor.ichampclient.frag.base.BaseRecyclerFragment;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.AnalyticsLogger;
import com.soldelor.ichampclient.util.ColorUtils;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.ScreenUtil;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;
import com.soldelor.ichampclient.widget.comment.Comment2Adapter;
import com.soldelor.ichampclient.widget.comment.CommentBottomView;
import com.soldelor.ichampclient.widget.comment.CommentSortBar;
import com.soldelor.ichampclient.widget.community.IdolCommunityAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class IdolCommunityFragment extends BaseRecyclerFragment implements Comment2Adapter.CommentEventListener, CommentSortBar.SortTypeListener, IdolCommunityAdapter.IdolCommunityListener {

    /**
     * Comes from the launching intent; null there switches the screen into my-idol mode. After a
     * community response it is replaced by the idol the server returns, or by the one picked in
     * clickIdolList.
     */
    private MyIdol idolInfo;
    private UserInfo userInfo;
    private ImageView ivClose;
    private Community community;
    /**
     * True only when the intent carried no idol. It hides the action bar, shows the close button,
     * and turns off the expandable app bar.
     */
    private boolean isMyIdol = false;
    private CommentBottomView viewCommentBottomLayout;

    /**
     * Also decides how paging works: NEW pages by a next-id cursor, and every other sort type
     * pages by page number.
     */
    CommentSortBar.SortType sortType = CommentSortBar.SortType.NEW;
    /**
     * Shared by delete, report and like so that a second tap is ignored while one of those
     * requests is still running.
     */
    private boolean isLoading = false;
    private final int COMMENT_PAGE_SIZE = 10;
    /**
     * When set, the next CommentResult replaces the adapter's comment list instead of being
     * appended. It also lets a non-NEW request through even when all counted comments are already
     * loaded.
     */
    private boolean isRefreshSortType = false;
    /**
     * Taken from the most recent CommentResult and compared with the adapter's comment count to
     * stop page-number paging.
     */
    private int totalCommentCount = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The idol is read before super.onCreate so that idolInfo and isMyIdol are already set for
        // anything the base class does during its own onCreate.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            idolInfo = (MyIdol) bundle.getSerializable("idol_info");
        }
        if (idolInfo == null) {
            isMyIdol = true;
            if (getActivity() instanceof StackActivity) {
                ((StackActivity) getActivity()).hideActionBar();
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_idol_community;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ivClose = view.findViewById(R.id.iv_close);
        // In my-idol mode the action bar is hidden, so the close button is shown instead. Its top
        // margin grows by the status bar height so it sits below that bar.
        if (isMyIdol == false) {
            ivClose.setVisibility(View.GONE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ivClose.getLayoutParams();
            lp.topMargin += ScreenUtil.getStatusBarHeight((AppCompatActivity) getActivity());
            ivClose.setLayoutParams(lp);
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        viewCommentBottomLayout = view.findViewById(R.id.layout_comment_bottom);
        viewCommentBottomLayout.setCommentBottomCommunityModeUI();
        viewCommentBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The nickname comes from the loaded user first and from stored preferences
                // otherwise. If it is empty, writing is refused with a dialog.
                String nickName = "";
                if (userInfo != null) {
                    nickName = userInfo.getNickname();
                } else {
                    nickName = PreferenceManager.getInstance().getString("nickname", "");
                }
                if ("".equals(nickName)) {
                    DialogUtil.makeConfirmDialog(getContext(), R.string.comment_write_no_nick, null);
                    return;
                }
                if (idolInfo == null) return;

                // The mission check runs before the writer opens, and the writer is only reached
                // through missionComplete.
                DialogUtil.checkMissionAndShowMissionNotice(getActivity(), true, new MissionNoticeDialog.MissionProgressListener() {
                    @Override
                    public void missionComplete() {
                        // Registered before the write screen launches, so that a successful write
                        // reloads the list and jumps to the top, where a NEW-sorted list puts the
                        // new comment.
                        CallbackManager.getInstance().registerCallback(CallbackManager.CallbackType.COMMENT_WRITE, new Callback<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                onRefresh();
                                if (mRecyclerView != null) {
                                    mRecyclerView.scrollToPosition(0);
                                }
                            }

                            @Override
                            public void onFail(Throwable throwable) {

                            }
                        });
                        Extras extras = new Extras(ExtraType.COMMENT_WRITE);
                        // Comment type 8 is the same value clickCommentReply passes, so written
                        // comments and replies share one comment type.
                        extras.setCommentWriteType(2);
                        extras.setItemValue(idolInfo.getIdolId());
                        extras.setCommentType(8);
                        extras.setUserInfo(userInfo);
                        ExtraUtil.onExtraInit(getActivity(), extras);
                    }

                    @Override
                    public void showProgress() {
                        IdolCommunityFragment.this.showProgressDialog();
                    }

                    @Override
                    public void dismissProgress() {
                        IdolCommunityFragment.this.dismissProgressDialog();
                    }
                });

            }
        });

        // Turning off the change animation stops updateCommentData from cross-fading a row when a
        // like or delete rebinds it.
        mRecyclerView.getItemAnimator().setChangeDuration(0);

        // Posted so that the light status bar setting runs after the view is laid out.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (isMyIdol) {
                    ColorUtils.setStatusBarLightUi(getActivity(), false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public boolean needCloseDownAnimation() {
        // Only my-idol mode forces the closing animation; other modes defer to the base class.
        if (isMyIdol) {
            return true;
        }
        return super.needCloseDownAnimation();
    }

    @Override
    protected boolean isExpandableAppBar() {
        return !isMyIdol;
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // The fragment is passed as all three adapter listeners: comment events, sort changes and
        // community header clicks.
        return new IdolCommunityAdapter(this, isMyIdol, this, this, this);
    }

    @Override
    protected AsyncTask<?, ?, ?> getAsyncTask() {
        // mFrom is 0 before the first successful load, or after clickIdolList resets it, and then
        // the community itself is requested. If idolInfo is null, the request carries no id.
        if (mFrom == 0) {
            HashMap<String, Object> map = new HashMap<>();
            if (idolInfo != null) {
                map.put("id", idolInfo.getIdolId());
            }
            return RequestExecute.onRequestCallback(getActivity(), RequestProcotols.COMMUNITY_GET, map, Callback.typed(Community.class, mCallback));
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("content_id", idolInfo.getIdolId());
            // The order key is sent for every sort, although only the NEW sort uses the next-id
            // cursor below.
            map.put("order_key", sortType.getOrderKey());
            map.put("content_type", "community");
            map.put("comment_view_type", 2);

            if (sortType == CommentSortBar.SortType.NEW) {
                int nextId = 0;
                // mLastId is null right after refreshSortComment, so parseInt throws and nextId
                // stays 0, which requests the first page. For example, "57" sends comment_next_id
                // 57.
                try {
                    nextId = Integer.parseInt(mLastId);
                } catch (Exception ignore) {
                }
                // A negative next id ends NEW paging: the footer spinner is hidden and no task is
                // returned. For example, mLastId "-1" stops here.
                if (nextId < 0) {
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.useFooter(false);
                        }
                    });
                    return null;
                }
                if (nextId > 0) {
                    map.put("comment_next_id", nextId);
                }
            } else {
                // Page-number paging stops once the adapter holds at least totalCommentCount
                // comments. For example, with 30 in total and 30 loaded, it stops; with 20 loaded,
                // it asks for the next page. A sort refresh always passes.
                int commentCount = ((IdolCommunityAdapter) mAdapter).getCommentCount();
                if (commentCount >= totalCommentCount && !isRefreshSortType) {
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.useFooter(false);
                        }
                    });
                    return null;
                }
                // mPage is incremented before use, so the first request after refreshSortComment
                // resets it to 0 asks for page 1.
                map.put("page", ++mPage);
                map.put("size", COMMENT_PAGE_SIZE);
            }
            return RequestExecute.onRequestCallback(getActivity(), RequestProcotols.COMMENT_TYPE_GET, map, Callback.typed(CommentResult.class, mCallback));
        }
    }

    @Override
    public String getTitle() {
        if (idolInfo != null) {
            return idolInfo.getIdolName();
        }
        return getString(R.string.app_name_champ);
    }

    @Override
    protected void onSuccess(Object data) {
        super.onSuccess(data);

        // The response can arrive after the fragment has left its activity, and everything below
        // needs the activity.
        if (getActivity() == null) return;

        if (data instanceof Community) {
            Community community = (Community) data;
            this.community = community;

            // The community response replaces userInfo and idolInfo, so later clicks use the
            // server's values instead of the intent's.
            userInfo = this.community.getUser();
            idolInfo = this.community.getIdolInfo();
            // The community response also carries the first comments and the cursor for the next
            // NEW page, so the first scroll load continues from there.
            mLastId = "" + this.community.getCommentNextId();

            getActivity().setTitle(idolInfo.getIdolName());

            // Only outside my-idol mode is there an expandable app bar to hold the community
            // image. The cast assumes the host is a StackActivity.
            if (!isMyIdol) {
                ((StackActivity) getActivity()).setAppbarBackgroundImage(community.getCommunityImgUrl());
            }
            ((IdolCommunityAdapter) mAdapter).setCommunityData(community, sortType);
            ((IdolCommunityAdapter) mAdapter).setCommentList(this.community.getCommentList());
        } else if (data instanceof CommentResult) {
            CommentResult result = (CommentResult) data;
            mLastId = "" + result.getCommentNextId();
            totalCommentCount = result.getCommentCnt();
            // A sort refresh rebuilds the header with the new sort type and replaces the list.
            // Plain scroll loads only append.
            if (isRefreshSortType) {
                ((IdolCommunityAdapter) mAdapter).setCommunityData(community, sortType);
                ((IdolCommunityAdapter) mAdapter).setCommentList(result.getCommentList());
                // Cleared once it has been used, so the next scroll page appends.
                isRefreshSortType = false;
            } else {
                ((IdolCommunityAdapter) mAdapter).appendCommentList(result.getCommentList());
            }
        }
        // After any success mFrom becomes the adapter's item count. It is nonzero once anything is
        // shown, which sends later tasks to the comment branch. If the count is 0, the next task
        // fetches the community again.
        mFrom = mAdapter.getBasicItemCount();
    }

    @Override
    protected void onFail(Throwable throwable) {
        super.onFail(throwable);
        // Cleared on failure, so a later scroll load appends instead of replacing. This also
        // restores the count check for non-NEW paging.
        isRefreshSortType = false;
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        dismissProgressDialog();
    }

    @Override
    protected ProgressDialog getProgress() {
        // The existing progressDialog is reused if there is one. Otherwise a new one is built each
        // call and is not stored in the field.
        if (progressDialog != null) {
            return progressDialog;
        }
        ProgressDialog progress = DialogUtil.getProgressDialog(getActivity());
        return progress;
    }

    @Override
    protected RecyclerView.OnScrollListener setScrollListener() {
        return new RecyclerView.OnScrollListener() {
            int childCount, itemCount, firstVisiblePosition;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The scroll state is forwarded to the shared pause listener, which is given no
                // view.
                mPauseOnScrollListener.onScrollStateChanged(null, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load-more only applies while the base class says scroll loading is needed.
                if (!needScrollDataLoad()) return;

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                childCount = layoutManager.getChildCount();
                itemCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                // A load starts only when scrolling down while mLoading allows it and the last
                // visible row is within visibleThreshold of the end. For example, 5 children from
                // position 12 with a threshold of 3 gives 20, which triggers at 20 items.
                if (dy > 0 && mLoading && (childCount + firstVisiblePosition + visibleThreshold >= itemCount)) {
                    // The footer is switched on through post so that the adapter is not changed
                    // inside the scroll callback.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.useFooter(true);
                        }
                    });
                    onTaskExecute();
                }

                // In my-idol mode the close icon and status bar color follow whether the first row
                // is still the top visible one.
                if (isMyIdol) {
                    if (firstVisiblePosition == 0) {
                        ivClose.setImageResource(R.drawable.ic_arrow_top_w);
                        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.champ_client_black));
                    } else {
                        ivClose.setImageResource(R.drawable.ic_x_btn_w);
                        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.idol_community_system_ui_bg_color));
                    }
                }
            }
        };
    }

    /**
     * Shows the progress dialog until the profile request completes. A failure only prints the
     * stack trace, and no dialog opens.
     */
    private void showUerProfile(String userId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("user_id", userId);
        showProgressDialog();
        RequestExecute.onRequestCallback(getActivity(), RequestProcotols.NEW_PROFILE_GET, param, new Callback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                DialogUtil.showUserProfileDialog(getActivity(), data);
            }

            @Override
            public void onFail(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * mFrom is left unchanged, so once content is loaded this reloads only comments. Setting
     * isRefreshSortType makes the response replace the list, and the cursor and page reset make it
     * start from the first page.
     */
    private void refreshSortComment(CommentSortBar.SortType type) {
        sortType = type;
        isRefreshSortType = true;

        mLastId = null;
        mPage = 0;
        onTaskExecute();
    }

    @Override
    public void setSortTypeSet(CommentSortBar.SortType type) {
        refreshSortComment(type);
    }

    private void deleteComment(final Comment comment) {
        // The isLoading guard is shared with report and like. It is cleared only in onComplete, so
        // it holds through success and failure alike.
        if (isLoading) return;

        isLoading = true;

        HashMap<String, Object> params = new HashMap<>();
        params.put("content_id", comment.getContentId());
        params.put("comment_id", comment.getCommentId());
        params.put("content_type", "community");
        showProgressDialog();
        RequestExecute.onRequestCallback(getActivity(), RequestProcotols.COMMENT_TYPE_DELETE, params, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // A deleted comment stays in the list, marked "Y" and rebound through
                // updateCommentData, instead of being removed.
                comment.setDeleteYn("Y");
                ((IdolCommunityAdapter) mAdapter).updateCommentData(comment);
            }

            @Override
            public void onFail(Throwable throwable) {
            }

            @Override
            public void onComplete() {
                isLoading = false;
                dismissProgressDialog();
            }
        });
    }

    /**
     * 댓글 추천
     */
    private void commentLike(final Comment comment) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content_id", comment.getContentId());
        params.put("comment_id", comment.getCommentId());
        // The flag sent is the opposite of the current state, so one tap toggles the like.
        if (comment.isLikeByMe()) {
            params.put("recommend_yn", "N");
        } else {
            params.put("recommend_yn", "Y");
        }
        params.put("content_type", "community");
        showProgressDialog();
        RequestExecute.onRequestCallback(getActivity(), RequestProcotols.COMMENT_RECOMMEND_TYPE_PUT, params, new Callback<RecommendResult>() {
            @Override
            public void onSuccess(RecommendResult result) {
                // The like state and count are taken from the server response, not flipped
                // locally, so the row matches what the server recorded.
                if ("Y".equals(result.getRecommendYn())) {
                    comment.setIsLikeByMe(true);
                } else {
                    comment.setIsLikeByMe(false);
                }
                comment.setLikeCnt(result.getRecommendCount());
                ((IdolCommunityAdapter) mAdapter).updateCommentData(comment);
            }

            @Override
            public void onFail(Throwable throwable) {
                // API error codes 32 and 33 each show their own confirm dialog, and any other API
                // error shows a retry toast. Stream failures are also logged before the toast.
                if (throwable instanceof ApiException) {
                    int errorCode = ListHelper.getErrorCode((ApiException) throwable);
                    switch (errorCode) {
                        case 32:
                            DialogUtil.makeConfirmUsingString(getActivity(), null, getActivity().getString(R.string.comment_like_itself), getActivity().getString(R.string.confirm), null, false, null);
                            break;
                        case 33:
                            DialogUtil.makeConfirmUsingString(getActivity(), null, getActivity().getString(R.string.comment_like_deleted), getActivity().getString(R.string.confirm), null, false, null);
                            break;

                        default:
                            Toast.makeText(getActivity(), R.string.please_try, Toast.LENGTH_SHORT).show();
                            break;
                    }
                } else if (throwable instanceof IOException) {
                    AnalyticsLogger.logUnexpecedEndOfStream(throwable, "COMMENT RECOMMEND API");
                    Toast.makeText(getActivity(), R.string.please_try, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), R.string.please_try, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
                isLoading = false;
            }
        });
    }

    /**
     * 댓글 신고
     */
    private void declareComment(final Comment comment) {
        // isLoading is set only after the guard, so while a report, delete or like is pending a
        // second tap does nothing.
        if (isLoading) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("content_id", comment.getContentId());
        params.put("comment_id", comment.getCommentId());
        params.put("content_type", "community");
        isLoading = true;
        showProgressDialog();
        RequestExecute.onRequestCallback(getActivity(), RequestProcotols.COMMENT_DECLARE_TYPE_POST, params, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSuccess) {
                DialogUtil.makeConfirmUsingString(getActivity(), null, getActivity().getString(R.string.comment_declare_success), getActivity().getString(R.string.confirm), null, false, null);
            }

            @Override
            public void onFail(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    int errorCode = ListHelper.getErrorCode((ApiException) throwable);
                    // Error code 31 gets its own confirm dialog. Every other failure ends in the
                    // same retry toast, and IOExceptions are logged first.
                    switch (errorCode) {
                        case 31:
                            DialogUtil.makeConfirmUsingString(getActivity(), null, getActivity().getString(R.string.comment_declare_init), getActivity().getString(R.string.confirm), null, false, null);
                            break;
                        default:
                            Toast.makeText(getActivity(), R.string.please_try, Toast.LENGTH_SHORT).show();
                            break;
                    }
                } else if (throwable instanceof IOException) {
                    AnalyticsLogger.logUnexpecedEndOfStream(throwable, "COMMENT DECLARE API");
                    Toast.makeText(getActivity(), R.string.please_try, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), R.string.please_try, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplete() {
                isLoading = false;
                dismissProgressDialog();
            }
        });
    }

    void makeCommentMenu(final Comment comment, View anchorView) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), anchorView);
        popupMenu.getMenuInflater().inflate(R.menu.menu_comment, popupMenu.getMenu());
        // The menu is built per comment. Rows of depth above 0 lose the reply item, and the
        // current member's own comments show delete instead of report.
        String memberId = LoginManager.getInstance().getMember().getUserId();
        if (comment.getDepth() > 0) {
            MenuItem item = popupMenu.getMenu().findItem(R.id.menu_comment_reply);
            item.setVisible(false);
        }
        // Ownership is judged by comparing the logged-in member's user id with the comment
        // author's id.
        if (memberId.equals(comment.getUser().getId())) {
            MenuItem item_declare = popupMenu.getMenu().findItem(R.id.menu_comment_declare);
            item_declare.setVisible(false);

            MenuItem item_delete = popupMenu.getMenu().findItem(R.id.menu_comment_delete);
            item_delete.setVisible(true);
        } else {
            MenuItem item_declare = popupMenu.getMenu().findItem(R.id.menu_comment_declare);
            item_declare.setVisible(true);
            MenuItem item_delete = popupMenu.getMenu().findItem(R.id.menu_comment_delete);
            item_delete.setVisible(false);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_comment_reply:
                        clickCommentReply(comment);
                        break;
                    case R.id.menu_comment_declare:
                        declareComment(comment);
                        break;
                    case R.id.menu_comment_delete:
                        deleteComment(comment);
                        break;
                }
                // The click is always reported as consumed, including for items not listed in the
                // switch.
                return true;
            }
        });
        popupMenu.show();
    }

    private void makeImageSaveDialog(Comment comment) {
        ImageSaveDialog dialog = new ImageSaveDialog(getContext(), comment);
        dialog.show();
    }

    @Override
    public void clickCharityContainer() {
        Extras extras = new Extras(ExtraType.BONUS_CONTENTS);
        // Opens the bonus contents for the current idol id, so it relies on idolInfo being set.
        extras.setItemValue(idolInfo.getIdolId());
        ExtraUtil.onExtraInit(getActivity(), extras);
    }

    @Override
    public void clickRankContainer() {
        Extras extras = new Extras(ExtraType.RANK);
        ExtraUtil.onExtraInit(getActivity(), extras);
    }

    @Override
    public void clickIdolList() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The names are built in the same order as idolList, so the index the dialog returns maps
        // straight back to the chosen idol.
        final ArrayList<MyIdol> idolList = userInfo.getMyIdolList();
        ArrayList<String> idolNameList = new ArrayList<>();
        for (MyIdol info : idolList) {
            idolNameList.add(info.getIdolName());
        }
        builder.setItems(idolNameList.toArray(new CharSequence[idolNameList.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int index) {
                MyIdol selectedIdol = idolList.get(index);
                // Replacing idolInfo here means the community request below is sent with the
                // chosen idol's id.
                idolInfo = selectedIdol;
                // refresh() runs refreshSortComment, which sets isRefreshSortType; that flag only
                // acts on a comment response, so it is cleared here and the community response
                // rebuilds the adapter directly.
                mFrom = 0;
                refresh();
                isRefreshSortType = false;
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void clickProfile(String userId) {
        showUerProfile(userId);
    }

    @Override
    public void clickThumbnail(Comment comment) {
        makeImageSaveDialog(comment);
    }

    @Override
    public void clickLike(final Comment comment) {
        // Likes are refused while another comment request is in flight, and the mission check must
        // complete before commentLike runs.
        if (isLoading) return;
        DialogUtil.checkMissionAndShowMissionNotice(getActivity(), true, new MissionNoticeDialog.MissionProgressListener() {
            @Override
            public void missionComplete() {
                commentLike(comment);
            }

            @Override
            public void showProgress() {
                showProgressDialog();
            }

            @Override
            public void dismissProgress() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void clickCommentReply(Comment comment) {
        // The reply targets the parent comment's content and comment id, with the same comment
        // type 8 used for new comments.
        Extras extras = new Extras(ExtraType.COMMENT_COMMUNITY);
        extras.setUserInfo(userInfo);
        extras.setItemValue(comment.getContentId());
        extras.setCommentType(8);
        extras.setReplyCommentId(comment.getCommentId());
        ExtraUtil.onExtraInit(getActivity(), extras);
    }

    @Override
    public void clickPdRanking() {
        Extras extras = new Extras(ExtraType.PD_RANKING);
        // The whole idolInfo object is passed, not just its id.
        extras.setIdolInfo(idolInfo);
        ExtraUtil.onExtraInit(getActivity(), extras);
    }

    @Override
    public void clickCommentMenu(Comment comment, View view) {
        makeCommentMenu(comment, view);
    }

    @Override
    public void refresh() {
        // Reloads the comments under the current sort, starting from the first page.
        refreshSortComment(sortType);
    }
}
