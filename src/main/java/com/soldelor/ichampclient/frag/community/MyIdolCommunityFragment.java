/*
 * Shows one idol's community page: community content in a RecyclerView and its comments in a
 * ListView, both inside a NestedScrollView. onViewCreated reads the idol and the is_randing flag
 * from the host activity's intent, builds a CommentDelegate over the comment views, and then
 * initData fetches the community and its first comments in one request. Later comment pages are
 * requested from two places, the ListView's scroll callback and the NestedScrollView reaching its
 * bottom. Both use the same lock flags and paging cursor kept on the CommentDelegate. The
 * is_randing flag decides whether a progress dialog is used and whether the app bar gets a top
 * image.
 */
package com.soldelor.ichampclient.frag.community;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.dao.comment.Comment;
import com.soldelor.ichampclient.dao.comment.CommentDelegate;
import com.soldelor.ichampclient.dao.community.Community;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.myidol.MyIdol;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.frag.comment.ViewCommentBottomLayout;
import com.soldelor.ichampclient.frag.comment.ViewCommentLayout;
import com.soldelor.ichampclient.manager.CommentCountManager;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.widget.CommunityAdapter;
import com.soldelor.ichampclient.widget.ICommentAdapterContext;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyIdolCommunityFragment extends BaseFragment
        implements ICommentAdapterContext, AbsListView.OnScrollListener,
        NestedScrollView.OnScrollChangeListener, CommentCountManager.CommentCountListener,
        CommunityAdapter.ClickListener, CommunityAdapter.SetUiListener{
    /**
     * Read from the intent extra "is_randing" (false when absent); it also goes to the
     * CommunityAdapter.
     */
    private boolean isRanding;
    private Community idolInfoCommunity;
    private MyIdol idolInfo;
    private UserInfo userInfo;
    private RecyclerView communityRecyclerView;
    private ListView commentList;
    private NestedScrollView svFull;
    private ViewCommentLayout mViewCommentLayout;
    private ViewCommentBottomLayout mViewCommentBottomLayout;
    private CommunityAdapter communityAdapter;
    private CommentDelegate commentDelegate;
    /**
     * Replaced by the idol id in onViewCreated and again after the community loads.
     */
    private String currentCummunityId = "1";
    private int commentType = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.my_idol_community_frag;
    }

    @Override
    protected boolean isExpandableAppBar() {
        return true;
    }

    @Override
    public void updateDetailInfo() {

    }

    @Override
    protected ProgressDialog getProgress() {
        // With is_randing false no dialog is supplied, so progress is shown only in that mode.
        if(!isRanding) {
            return null;
        }
        if(progressDialog != null) {
            return progressDialog;
        }else {
            return DialogUtil.getProgressDialog(getActivity());
        }
    }

    @Override
    public String getTitle() {
        // Reads the idol from the activity intent on its own and falls back to the generic
        // community title when none was passed.
        idolInfo = (MyIdol) getActivity().getIntent().getExtras().getSerializable("idol_info");
        if(null!=idolInfo){
            return idolInfo.getIdolName();
        } else {
            return getString(R.string.title_community);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle intentExtras = getActivity().getIntent().getExtras();
        idolInfo = (MyIdol) intentExtras.getSerializable("idol_info");
        // With no idol in the intent, community 1 is used as the default.
        if(idolInfo == null) {
            idolInfo = new MyIdol();
            idolInfo.setIdolId(1);
        }
        isRanding = intentExtras.getBoolean("is_randing", false);
        currentCummunityId = idolInfo.getIdolId()+"";
        communityRecyclerView = view.findViewById(R.id.fCommentList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        communityRecyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the surrounding NestedScrollView does the scrolling
        // and its bottom check below can drive paging.
        communityRecyclerView.setNestedScrollingEnabled(false);
        communityRecyclerView.setHasFixedSize(false);
        // The fragment fills the adapter's comment-context, click and UI-setter roles itself; the
        // footer row is disabled.
        communityAdapter = new CommunityAdapter(this,this, this, this.isRanding);
        communityAdapter.useFooter(false);
        communityRecyclerView.setAdapter(communityAdapter);

        commentList = view.findViewById(R.id.list);
        commentList.setScrollingCacheEnabled(false);
        commentList.isAnimationCacheEnabled();
        svFull = view.findViewById(R.id.sv_full);
        svFull.setOnScrollChangeListener(this);
        mViewCommentLayout = view.findViewById(R.id.viewCommentLayout);
        mViewCommentBottomLayout = view.findViewById(R.id.viewCommentBottomLayout);
        // The dialog is created before the CommentDelegate so the delegate receives it; without
        // is_randing it is handed whatever progressDialog already holds.
        if(isRanding) {
            progressDialog = DialogUtil.getProgressDialog(getActivity());
        }
        // Registers for comment count results, handled in the two CommentCountManager callbacks at
        // the end.
        CommentCountManager.getInstance().addListener(this);
        commentDelegate = new CommentDelegate(getActivity(), 8, progressDialog, currentCummunityId, this,
                commentList, svFull,  mViewCommentLayout,  mViewCommentBottomLayout) ;
        mViewCommentLayout.initDelegate(commentDelegate, true,false, true, true);
        commentList.setAdapter(commentDelegate.mCommentListAdapter);
        mViewCommentBottomLayout.initDelegate(commentDelegate);
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastInScreen = firstVisibleItem + visibleItemCount;
        if(commentDelegate.mLockCommentListView){
            return;
        }

        if(commentDelegate.mLockNewCommentSet){
            return;
        }

        // The last row is on screen when first visible plus visible count reaches the total: first
        // 5, visible 3, total 8 gives 8, which triggers a request.
        if(lastInScreen == totalItemCount){
            // In order mode 0, a next id of -1 means no more pages; in any other order mode,
            // paging continues while mCommentSize is non-zero.
            if(commentDelegate.mCommentOrderKey == 0) {
                if (commentDelegate.mCommentNextId != -1) {
                    // The lock is raised before the request so that repeated scroll events do not
                    // send the same page twice.
                    commentDelegate.mLockCommentListView = true;
                    getCommentList(commentDelegate.mCommentNextId, commentDelegate.mCommentOrderKey);
                }
            }else{
                if (commentDelegate.mCommentSize != 0) {
                    commentDelegate.mLockCommentListView = true;
                    getCommentList(commentDelegate.mCommentNextId, commentDelegate.mCommentOrderKey);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any change of scroll state clears mLockNewCommentSet, which onScroll checks before
        // paging.
        commentDelegate.mLockNewCommentSet = false;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if(scrollY > oldScrollY){
            Log.d("onScrollChange", "Scroll DOWN");
        }
        if (scrollY < oldScrollY) {
            Log.d("onScrollChange", "Scroll UP");
        }
        if (scrollY == 0) {
            Log.d("onScrollChange", "TOP SCROLL");
        }
        Log.d("onScrollChange", "scrollY: " + scrollY + " getChildAt: " + v.getChildAt(0).getMeasuredHeight()  + " getMeasuredHeight: " + v.getMeasuredHeight());
        // True once the view is scrolled to its bottom: with content 2400 tall in a 1600 viewport,
        // any scrollY of 800 or more counts.
        if (scrollY >= (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
            // As in onScroll, no new request is made while a comment request is still running.
            if(commentDelegate.mLockCommentListView){
                return;
            }
            if(commentDelegate.mCommentOrderKey == 0) {
                if (commentDelegate.mCommentNextId != -1) {
                    commentDelegate.mLockCommentListView = true;
                    getCommentList(commentDelegate.mCommentNextId, commentDelegate.mCommentOrderKey);
                }
            }else{
                if (commentDelegate.mCommentSize != 0) {
                    commentDelegate.mLockCommentListView = true;
                    getCommentList(commentDelegate.mCommentNextId, commentDelegate.mCommentOrderKey);
                }
            }
        }
    }

    public void clickRankContainer() {
        Extras extras = new Extras(ExtraType.RANK);
        ExtraUtil.onExtraInit(getActivity(), extras);
    }

    public void clickCharityContainer() {
        Extras extras = new Extras(ExtraType.BONUS_CONTENTS);
        extras.setItemValue(idolInfo.getIdolId());
        ExtraUtil.onExtraInit(getActivity(), extras);
    }

    @Override
    public void clickPdRanking() {
        Extras extras = new Extras(ExtraType.PD_RANKING);
        extras.setIdolInfo(idolInfo);
        ExtraUtil.onExtraInit(getActivity(), extras);
    }

    @Override
    public void setCommunityTitle(String title) {
        getActivity().setTitle(title);
    }

    @Override
    public void setTopImage(String path) {
        // Only in is_randing mode; the host activity must then be a StackActivity, or the cast
        // fails.
        if(isRanding)   ((StackActivity)getActivity()).setAppbarBackgroundImage(path);
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("community_id",  idolInfo.getIdolId());
        showProgressDialog();
        // One request returns the community, its user and its first page of comments; the dialog
        // is dismissed in onComplete.
        RequestExecute.onRequestCallback(getActivity(), RequestProcotols.COMMUNITY_GET, params, new Callback<Community>() {
            @Override
            public void onComplete() {
                dismissProgressDialog();
            }

            @Override
            @SuppressLint("ResourceAsColor")
            public void onSuccess(Community data) {
                if(null!=data){
                    idolInfo = data.getIdolInfo();
                    communityAdapter.setCommunity(data);
                    idolInfoCommunity = data;
                    commentDelegate.setContentId(data.getIdolInfo().getIdolId()+"");
                    ArrayList<Comment> commentList = data.getCommentList();
                    commentDelegate.mCommentListAdapter.setListData(commentList);
                    userInfo = data.getUser();
                    commentDelegate.setUserInfo(userInfo);
                    // A null or empty list counts as 0 comments; otherwise the list size is used.
                    int comment_cnt = (commentList == null || commentList.isEmpty() || commentList.size() == 0) ? 0 : commentList.size();
                    mViewCommentLayout.setCommentDefaultMode(comment_cnt, true, commentDelegate.mCommentOrderKey);
                    mViewCommentBottomLayout.setCommentBottomCommunityMode();
                    // The community id and the comment cursor are taken from the response, so
                    // later page requests follow the loaded idol rather than the one from the
                    // intent.
                    currentCummunityId = data.getIdolInfo().getIdolId()+"";
                    commentDelegate.mCommentNextId = data.getCommentNextId();
                }
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    private void setCommunity(Community community) {}

    private void getCommentList(int next_id, int next_key) {
        commentDelegate.getCommentList(next_id, next_key);
    }

    @Override
    public void onCompleteCommunityCommentCountLoad() {
        // Returns early when the fragment is no longer attached, because there is then no activity
        // to post to.
        if(getActivity() == null) return;
        // The count is read on the UI thread because this callback may arrive on another thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommentCountManager.getInstance().getCommentCount();
            }
        });
    }

    @Override
    public void onFailCommunityCommentCountLoad() {
        if(getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public String getContentId() {
        return commentDelegate.mContentId;
    }
}
