/*
 * Shows one idol's bonus chamsim record. onCreate reads the title and idol id from the fragment
 * arguments. Once the views are bound in onViewCreated, the fragment sends a single
 * GET_RANK_BONUS_CHAMSIM request for that idol. The success callback fills the profile header with
 * a month label and the formatted total reward. It then either attaches a BonusChamsimListAdapter
 * over the returned bonus list or shows the empty-state layout. The views must be bound before the
 * request is sent, because the callback writes to them directly.
 */
package com.soldelor.ichampclient.frag.ranking;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.rank.IdolBonusItemInfo;
import com.soldelor.ichampclient.dao.rank.RankBonusChamsim;
import com.soldelor.ichampclient.frag.base.BaseSwipeFragment;
import com.soldelor.ichampclient.libs.LocaleManager;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.FormatUtil;
import com.soldelor.ichampclient.util.Logger;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BonusChamsimFragment extends BaseSwipeFragment {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout mLlBonusChamsim;
    private LinearLayout mLlBonusChamsimNoItem;
    private ListView mLvChamsim;
    private ViewIdolProfileLayout mViewIdolProfileLayout;
    private List<IdolBonusItemInfo> mPopupCsList;
    private BonusChamsimListAdapter mPopupCsAdapter;

    /**
     * -1 means no idol id was passed in the arguments. In that case setBonusChamsimDetail sends no
     * request, and the screen keeps its layout defaults.
     */
    private int mIdolId = -1;
    public String mTitle;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The title is written back into the arguments bundle rather than into outState. This way
        // onCreate finds it under the same "title" key when the fragment is recreated.
        getArguments().putString("title", mTitle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onRefresh only signals the base refresh and completes it at once. The data itself is
        // loaded by setBonusChamsimDetail, called from onViewCreated.
        onRefresh();
    }

    @Override
    public ProgressDialog getProgress() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_popup_bonuschamsim;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments().containsKey("title"))
            mTitle = getArguments().getString("title");
        Logger.log("title : %s", mTitle);

        if(getArguments().containsKey("idolId"))
            mIdolId = getArguments().getInt("idolId");
    }

    private void setBonusChamsimDetail() {
        if(mIdolId != -1) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("idol_id", mIdolId);

            RequestExecute.onRequestCallback(getLifecycleActivity(), RequestProcotols.GET_RANK_BONUS_CHAMSIM, param, new Callback<RankBonusChamsim>() {
                @Override
                public void onSuccess(final RankBonusChamsim item) {
                    try {
                        // The server date is in seconds and Date takes milliseconds, so a value of
                        // 60 becomes 60,000.
                        Date date = new Date(item.getDate() * 1000L);
                        String monthStr = "";

                        // Only the Korean locale gets the formatted month inserted into the label.
                        // Every other language formats the same string resource with an empty
                        // argument.
                        if (LocaleManager.getInstance().getLangParam().equalsIgnoreCase("ko"))
                            monthStr = getString(R.string.bonus_chamsim_month, FormatUtil.setDateFormatM(date));
                        else
                            monthStr = getString(R.string.bonus_chamsim_month, "");

                        mViewIdolProfileLayout.setBonusChamsimDiscription(monthStr, FormatUtil.setHeartChamsimFormat(item.getTotalReward()));
                    } catch (Exception e) {}

                    mViewIdolProfileLayout.setIdolProfile(item.getIdolImgUrl(), false, item.getIdolNameEng(), item.getIdolNameKor());

                    // A null or empty bonus list selects the empty-state layout. Otherwise a new
                    // adapter is built over the returned list on each success.
                    mPopupCsList = item.getBonusList();

                    if (mPopupCsList != null && !mPopupCsList.isEmpty()) {
                        mLlBonusChamsimNoItem.setVisibility(View.GONE);
                        mLlBonusChamsim.setVisibility(View.VISIBLE);

                        mPopupCsAdapter = new BonusChamsimListAdapter(getContext(), mPopupCsList);
                        mLvChamsim.setAdapter(mPopupCsAdapter);
                        mPopupCsAdapter.notifyDataSetChanged();
                    } else{
                        mLlBonusChamsim.setVisibility(View.GONE);
                        mLlBonusChamsimNoItem.setVisibility(View.VISIBLE);
                        Log.d("IDOL", "보너스 참심 적립내역 목록없음 " + item.getBonusList());
                    }
                }
                @Override
                public void onFail(Throwable t) {}
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLlBonusChamsim = view.findViewById(R.id.bonus_chamsim);
        mLlBonusChamsimNoItem = view.findViewById(R.id.bonus_chamsim_no_item);
        mLvChamsim = view.findViewById(R.id.bonus_chamsim_list);
        mViewIdolProfileLayout = view.findViewById(R.id.view_idol_profile_layout);

        // Starts as an empty list until a successful response replaces it with the server's bonus
        // list.
        mPopupCsList = new ArrayList<>();
        setBonusChamsimDetail();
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        super.onRefreshComplete();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }
}
