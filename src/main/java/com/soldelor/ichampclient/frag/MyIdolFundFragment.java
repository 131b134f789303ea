/*
 * Shows a paged list of idol funds under an auto-sliding banner pager, and opens the matching
 * screen when a banner, a fund or the help menu item is tapped. Loading goes through the
 * FundManager singleton: checkAfterResume and the scroll listener start a load, and FundManager
 * reports back through onCompleteFundListLoad or onFailFundListLoad. On success the fragment reads
 * the list, paging counters and banners from FundManager.getInstance().getFundList() rather than
 * from a callback argument. The isLoading flag makes sure only one page request is pending from
 * this fragment at a time.
 */
package com.soldelor.ichampclient.frag;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.manager.FundManager;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.home.Display;
import com.soldelor.ichampclient.dao.reward.MyIdolFund;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.util.ToolbarItems;
import com.soldelor.ichampclient.util.ViewPagerSlidUtil;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.widget.AdPagerAdapter;
import com.soldelor.ichampclient.widget.MyIdolFundAdapter;
import com.soldelor.ichampclient.widget.MyIdolFundViewHolder;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.util.List;
import java.util.Timer;

public class MyIdolFundFragment extends BaseFragment implements MyIdolFundViewHolder.MyIdolFundBtnListener, FundManager.IFundListLoad {

    private TabLayout mTab;
    private ViewPager mPager;
    private AdPagerAdapter adPagerAdapter;

    private RecyclerView recyclerView;
    private MyIdolFundAdapter adapter;
    /**
     * Set before every load request and cleared in both result callbacks; the scroll listener
     * starts no new page request while it is true.
     */
    private boolean isLoading = false;

    @Override
    protected int getContentLayout() {
        return R.layout.my_idol_fund_frag;
    }
    @Override
    protected ProgressDialog getProgress() {
        if(progressDialog != null) {
            return progressDialog;
        }else {
            return DialogUtil.getProgressDialogSrcIn(getActivity());
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.title_myidol_fund);
    }

    @Override
    protected void checkAfterResume() {
        isLoading = true;
        showProgressDialog();
        FundManager.getInstance().loadFundList(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        toolbarMenuUtil.addToolbarMenu(ToolbarItems.MenuType.MENU_TYPE_HELP);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the help item is handled here; any other item id falls through to the base class.
        switch (ToolbarItems.MenuType.menuType(itemId)) {
            case MENU_TYPE_HELP: {
                Extras extras = new Extras(ExtraType.MYIDOL_FUND_HELP);
                ExtraUtil.onExtraInit(getActivity(), extras);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);

    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(scrollListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        mPager = (ViewPager) view.findViewById(R.id.viewPager);
        mTab = (TabLayout) view.findViewById(R.id.indicator);

        // Registers this fragment as the receiver of FundManager's load results, which drive the
        // list and banner updates below.
        FundManager.getInstance().setFundListLoadListener(this);

        adPagerAdapter = new AdPagerAdapter(getActivity(), getActivity().getLayoutInflater(), new AdPagerAdapter.onAdPagerSelected() {
            @Override
            public void onSelect(Display selectedItems) {
                // Banner kinds are matched by exact string; a kind not listed here does nothing
                // when tapped.
                if (selectedItems.getKind().equals("CLIP")) {
                    Extras extras = new Extras(ExtraType.CLIP);
                    extras.setItemValue(selectedItems.getKindContent());
                    ExtraUtil.onExtraInit(getActivity(), extras);
                } else if (selectedItems.getKind().equals("VOD")) {
                    Extras extras = new Extras(ExtraType.VOD);
                    extras.setItemValue(selectedItems.getKindContent());
                    ExtraUtil.onExtraInit(getActivity(), extras);
                } else if (selectedItems.getKind().equals("VOTE")) {
                    Extras extras = new Extras(ExtraType.VOTE);
                    extras.setItemValue(selectedItems.getKindContent());
                    ExtraUtil.onExtraInit(getActivity(), extras);
                } else if (selectedItems.getKind().equals("QUIZ")) {
                    Extras extras = new Extras(ExtraType.QUIZ);
                    extras.setItemValue(selectedItems.getKindContent());
                    ExtraUtil.onExtraInit(getActivity(), extras);
                } else if (selectedItems.getKind().equals("LINK")) {
                    Extras extras = new Extras(ExtraType.LINK);
                    extras.setItemValue(selectedItems.getKindContent());
                    // Only the exact value "Y" marks the link as needing login; any other value
                    // sets it to false.
                    if(selectedItems.getNeedLogin().equals("Y")) {
                        extras.setNeedLogin(true);
                    }else{
                        extras.setNeedLogin(false);
                    }
                    ExtraUtil.onExtraInit(getActivity(), extras);
                } else if (selectedItems.getKind().equals("AD_FUND")) {
                    Extras extras;
                    // An empty content string opens the join screen instead of a particular ad
                    // fund.
                    if (selectedItems.getKindContent().equals("")) {
                        extras = new Extras(ExtraType.AD_JOIN);
                    } else {
                        extras = new Extras(ExtraType.AD_FUND);
                        try {
                            extras.setItemValue(selectedItems.getKindContent());
                        } catch (NumberFormatException e) {
                            return;
                        }
                    }
                    ExtraUtil.onExtraInit(getActivity(), extras);
                }
            }
        });
        mPager.setAdapter(adPagerAdapter);
        mTab.setupWithViewPager(mPager);
        // Starts auto-advancing the pager with an interval of 1500; onDestroy stops it through
        // endSlid.
        ViewPagerSlidUtil.startSlide(new Timer(), mPager, adPagerAdapter, 1500);
    }

    /**
     * Clears the banner adapter before adding, so each load replaces the banners instead of
     * appending to them.
     */
    public void setTopeAd(List<Display> adFundBanners) {
        adPagerAdapter.clear();
        for (Display adBanner : adFundBanners) {
            adPagerAdapter.add(adBanner);
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Skips the check until the first row exists and has a height, so events fired before
            // layout do not trigger paging.
            if (recyclerView.getChildAt(0) == null || recyclerView.getChildAt(0).getHeight() < 1) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int currentPage = FundManager.getInstance().getFundList().getPage();
            int nextPage = currentPage+1;
            // Dividing by 10f keeps the fraction so ceil counts a partly filled last page: 23
            // items gives 2.3, which rounds up to 3 pages, where integer division would give 2.
            int totalPage = (int) Math.ceil(FundManager.getInstance().getFundList().getTotalCount()/10f);
            // Requests the next page only when the last adapter row is visible and pages remain;
            // with page 3 of 3 nothing is loaded.
            if(lastVisibleItemPosition == adapter.getItemCount()-1 && currentPage<totalPage) {
                if(!isLoading) {
                    isLoading = true;
                    showProgressDialog();
                    FundManager.getInstance().loadFundList(getActivity(),nextPage+"");
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Stops the banner slide started in onViewCreated.
        ViewPagerSlidUtil.endSlid();
        super.onDestroy();
    }

    @Override
    public void onFailFundListLoad() {
        dismissProgressDialog();
        isLoading = false;
    }
    @Override
    public void onCompleteFundListLoad() {
        dismissProgressDialog();
        // isLoading is cleared on success and on failure, so the scroll listener can request
        // pages again after either outcome.
        isLoading = false;
        // The adapter is built on the first successful load; later loads refill the same adapter
        // with FundManager's current list.
        if(adapter==null) {
            adapter = new MyIdolFundAdapter(FundManager.getInstance().getFundList().getFundList(), getContext());
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);
        }else{
            adapter.initFundItemDataList(FundManager.getInstance().getFundList().getFundList());
            adapter.notifyDataSetChanged();
        }
        setTopeAd(FundManager.getInstance().getFundList().getTopBannerList());
    }

    @Override
    public void onClickFundBtn(MyIdolFund fundItem) {
        // Stores the tapped fund in FundManager before opening the detail screen, which receives
        // only the fund id.
        FundManager.getInstance().selectFund(fundItem);
        Extras extras = new Extras(ExtraType.MYIDOL_FUND_DETAIL);
        extras.setItemValue(fundItem.getFundId());
        ExtraUtil.onExtraInit(getActivity(), extras);
    }
}
