/*
 * Shows the ranking of users who gave to one idol: the first three givers fill fixed profile
 * slots, and the rest are appended page by page to a recycler list. For the first page,
 * getUserList chooses among three sources: the in-memory firstPagegiverRank while its client cache
 * time has not run out, the ApiCacheMangaer entry keyed by the idol id as a string, or a
 * GET_FUND_USER_LIST request. Later pages always come from the request with last_id set. Every
 * result goes through setData, which stores it in giverRank for the scroll listener, and then
 * setUserList, which fills the views and closes the progress dialog. isLoading is set before each
 * request and cleared in both callbacks, so scrolling does not start another page while one is
 * pending.
 */
package com.soldelor.ichampclient.frag.ranking;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.adfund.AdFundUser;
import com.soldelor.ichampclient.dao.adfund.GiverRank;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.manager.ApiCacheMangaer;
import com.soldelor.ichampclient.mgr.BlockUserMgr;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.Logger;
import com.soldelor.ichampclient.widget.AdUserAdapter;
import com.soldelor.ichampclient.widget.LevelLabel;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.widget.UserProfileView;

import java.util.HashMap;

public class DailyChartUserFragment extends BaseFragment implements AdUserAdapter.IClickProfileViewListener {

    /**
     * Idol whose givers are listed. It stays -1 when the arguments have no "idolId", and it is
     * sent as the request's "id" and used as the cache key.
     */
    public int mIdolId = -1;
    private String type;

    public String mTitle;

    private RecyclerView recyclerJoinUserList;
    private AdUserAdapter adapter;
    private TextView tvTop3Title, tvTitleUser;
    private UserProfileView userProfileView1, userProfileView2, userProfileView3;

    private TextView tvUserNickname1, tvUserNickname2, tvUserNickname3;
    private TextView tvChamsimTotal1, tvChamsimTotal2, tvChamsimTotal3;
    private LevelLabel levelUser1, levelUser2, levelUser3;

    private ApiCacheMangaer apiCacheMangaer;
    /**
     * Last page applied by setData; the scroll listener reads its next id to decide whether
     * another page exists.
     */
    public GiverRank giverRank;
    /**
     * First-page result, reused from memory and written to ApiCacheMangaer; later pages only copy
     * their client cache time into it.
     */
    public GiverRank firstPagegiverRank;
    /**
     * Prefetch margin: the next page is requested once the last visible position is within this
     * many items of the end.
     */
    private final int visibleHold = 2;
    private Boolean isLoading = false;
    /**
     * Time of the latest successful response; 0 means nothing has arrived yet, which disables the
     * in-memory first-page shortcut.
     */
    public long resultWriteTimeMillis = 0;

    public DailyChartUserFragment(){
        apiCacheMangaer = ApiCacheMangaer.getInstance();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().containsKey("idolId"))
            mIdolId = getArguments().getInt("idolId");
        Logger.log("idolId : %s", mIdolId);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_join_user;
    }

    @Override
    public ProgressDialog getProgress() {
        // Reuses the dialog held by the base class, or else asks DialogUtil for one for the
        // current context.
        if (progressDialog != null)
            return progressDialog;
        return DialogUtil.getProgressDialog(getContext());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list type comes from the hosting activity's intent, not the fragment arguments, and
        // is handed to AdUserAdapter.
        type = getLifecycleActivity().getIntent().getStringExtra("type");
        tvTop3Title = view.findViewById(R.id.tv_top3_title);
        tvTitleUser = view.findViewById(R.id.tv_title_user);
        userProfileView1 = view.findViewById(R.id.user_profile_view_1);
        userProfileView2 = view.findViewById(R.id.user_profile_view_2);
        userProfileView3 = view.findViewById(R.id.user_profile_view_3);

        tvUserNickname1 = view.findViewById(R.id.tv_user_1_nickname);
        tvUserNickname2 = view.findViewById(R.id.tv_user_2_nickname);
        tvUserNickname3 = view.findViewById(R.id.tv_user_3_nickname);

        tvChamsimTotal1 = view.findViewById(R.id.tv_chamsim_total_1);
        tvChamsimTotal2 = view.findViewById(R.id.tv_chamsim_total_2);
        tvChamsimTotal3 = view.findViewById(R.id.tv_chamsim_total_3);

        levelUser1 = view.findViewById(R.id.level_user_1);
        levelUser2 = view.findViewById(R.id.level_user_2);
        levelUser3 = view.findViewById(R.id.level_user_3);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        tvTitleUser.setText(R.string.ad_join_user_title2);

        recyclerJoinUserList = view.findViewById(R.id.recycler_join_user_list);
        recyclerJoinUserList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int itemCount;
            private int lastVisiblePosition;
            private LinearLayoutManager layoutManagerLocal = (LinearLayoutManager) recyclerJoinUserList.getLayoutManager();

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                itemCount = linearLayoutManager.getItemCount();
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

                // Example: with 20 items loaded and last visible position 18, 20 <= 18 + 2 holds,
                // so the page after giverRank's next id is requested; a next id of 0 or less means
                // there are no more pages.
                if (!isLoading && giverRank != null && giverRank.getNextId() > 0 && itemCount <= (lastVisiblePosition + visibleHold)) {
                    getUserList(mIdolId, giverRank.getNextId());
                }
            }
        });

        tvTop3Title.setText(R.string.ad_csplus_user_title1);
        adapter = new AdUserAdapter(type, getLifecycleActivity(), this);

        recyclerJoinUserList.setLayoutManager(linearLayoutManager);
        recyclerJoinUserList.setHasFixedSize(false);
        recyclerJoinUserList.setAdapter(adapter);

        // Resets the three top slots to their empty state until the first page arrives; a slot
        // with no matching top entry keeps this state.
        userProfileView1.setUserInfo(null);
        userProfileView2.setUserInfo(null);
        userProfileView3.setUserInfo(null);
        levelUser1.setGrade(null, 0);
        levelUser2.setGrade(null, 0);
        levelUser3.setGrade(null, 0);
        tvChamsimTotal1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_rt_16, 0, 0, 0);
        tvChamsimTotal2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_rt_16, 0, 0, 0);
        tvChamsimTotal3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_rt_16, 0, 0, 0);
        // lastId 0 selects the first-page path, which can be served from memory or from
        // ApiCacheMangaer.
        getUserList(mIdolId, 0);
    }

    @Override
    public String getTitle() {
        return getString(R.string.ad_csplus_user_title);
    }

    private void getUserList(final int id, final int lastId) {
        long currentTimeMillis = System.currentTimeMillis();

        // While the first page's client cache time has not expired, store it in the cache again and skip the request.
        if (lastId == 0 && firstPagegiverRank != null && resultWriteTimeMillis != 0) {
            // Client cache time is in seconds, so 60 becomes 60000 ms; a first page received 30000
            // ms ago is still fresh and is reused, while 0 or less skips this shortcut.
            long cacheTime = firstPagegiverRank.getClientCacheTime() * 1000;
            if (cacheTime > 0) {
                Logger.log("cache time: " + cacheTime);
                if (cacheTime > currentTimeMillis - resultWriteTimeMillis) {
                    Logger.log("cache time: " + cacheTime + " currentTimeMillis: " + currentTimeMillis + " resultWriteTimeMillis: " + resultWriteTimeMillis);
                    // This early return only serves the first page. It
                    // returns before showProgressDialog, so no dialog is left open.
                    apiCacheMangaer.setDailyChartUserResult(firstPagegiverRank, mIdolId + "");
                    setData(firstPagegiverRank);
                    return;
                }
            }
        }

        // From here the dialog is closed by setUserList on every result, or by onFail when the
        // request fails.
        showProgressDialog();
        if (lastId == 0) {
            // A hit becomes the in-memory first page, but resultWriteTimeMillis is not updated, so
            // the memory shortcut still depends on an earlier network success.
            GiverRank result = apiCacheMangaer.getDailyChartUserResult(mIdolId + "");
            if (result != null) {
                firstPagegiverRank = result;
                setData(result);
                dismissProgressDialog();
                return;
            }
        }
        Callback<GiverRank> callback = new Callback<GiverRank>() {
            @Override
            public void onSuccess(GiverRank result) {

                // Stamped on every page, so loading a later page also restarts the freshness
                // window of the in-memory first page.
                resultWriteTimeMillis = System.currentTimeMillis();
                isLoading = false;
                setData(result);

                // Only the first page is cached; a later page refreshes the first page's cache
                // time so the server's newest value applies to it.
                if (lastId <= 0) {
                    firstPagegiverRank = result;
                } else {
                    firstPagegiverRank.setClientCacheTime(result.getClientCacheTime());
                }

                // A cache time of 0 or less keeps the result out of ApiCacheMangaer.
                if (firstPagegiverRank.getClientCacheTime() > 0) {
                    apiCacheMangaer.setDailyChartUserResult(firstPagegiverRank, mIdolId + "");
                }
            }

            @Override
            public void onFail(Throwable t) {
                // Clearing the flag lets the scroll listener retry the same next id on the next
                // scroll.
                isLoading = false;
                dismissProgressDialog();
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        // The first page is requested without last_id; later pages pass the previous page's next
        // id.
        if (lastId > 0)
            params.put("last_id", lastId);

        params.put("type", "rank");
        params.put("id", mIdolId);
        // Set before the call so scrolls during the request do not start a second one.
        isLoading = true;
        RequestExecute.onRequestCallback(getLifecycleActivity(), RequestProcotols.GET_FUND_USER_LIST, params, callback);
    }

    private void setData(GiverRank rank) {

        // Stored first because setUserList reads the top list through this field.
        giverRank = rank;

        setUserList(rank);
    }

    private void setUserList(GiverRank rank) {

        // Fills at most three slots in list order; entries past the third are ignored, and a null
        // or empty top list leaves the slots as they were.
        if (giverRank.getTopList() != null && giverRank.getTopList().size() > 0) {
            int count = 0;
            for (final AdFundUser fundUser : giverRank.getTopList()) {
                final UserInfo userInfo = fundUser.getUser();
                if (count == 0) {
                    userProfileView1.setUserInfo(userInfo);
                    tvUserNickname1.setText(userInfo.getNickname());
                    tvChamsimTotal1.setText(fundUser.getReward() + "");
                    levelUser1.setGrade(userInfo.getMemberGrade(), userInfo.getLevel());
                    // The listener captures this entry's user, so a click opens that user's
                    // profile.
                    userProfileView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickProfile(userInfo.getId());
                        }
                    });
                } else if (count == 1) {
                    userProfileView2.setUserInfo(userInfo);
                    tvUserNickname2.setText(userInfo.getNickname());
                    tvChamsimTotal2.setText(fundUser.getReward() + "");
                    levelUser2.setGrade(userInfo.getMemberGrade(), userInfo.getLevel());
                    userProfileView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickProfile(userInfo.getId());
                        }
                    });
                } else if (count == 2) {
                    userProfileView3.setUserInfo(userInfo);
                    tvUserNickname3.setText(userInfo.getNickname());
                    tvChamsimTotal3.setText(fundUser.getReward() + "");
                    levelUser3.setGrade(userInfo.getMemberGrade(), userInfo.getLevel());
                    userProfileView3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickProfile(userInfo.getId());
                        }
                    });
                }
                count++;
            }
        }

        dismissProgressDialog();

        if (rank.getJoinList() != null && rank.getJoinList().size() > 0) {
            // Join entries are appended rather than replaced, so each page extends the list below
            // the top three.
            adapter.add(rank.getJoinList());
        }
    }

    @Override
    public void clickProfile(String userId) {

        // A blocked user only gets a toast, and no profile request is made.
        if (BlockUserMgr.isBlockUser(userId)) {
            Toast.makeText(getContext(), R.string.block_is_block_user, Toast.LENGTH_LONG).show();
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("user_id", userId);
            showProgressDialog();
            RequestExecute.onRequestCallback(getLifecycleActivity(), RequestProcotols.NEW_PROFILE_GET, params, new Callback<UserInfo>() {
                @Override
                public void onSuccess(UserInfo data) {
                    // The dialog reports back a flag; when it is true, the whole list is redrawn.
                    DialogUtil.showUserProfileDialog(getLifecycleActivity(), data, aBoolean -> {
                        if (aBoolean)
                            adapter.notifyDataSetChanged();
                    });
                }

                @Override
                public void onComplete() {
                    // The progress dialog is closed in onComplete rather than in onSuccess.
                    dismissProgressDialog();
                }

                @Override
                public void onFail(Throwable t) {
                    t.printStackTrace();
                }
            });
        }
    }
}
