/*
 * Shows a paged list of funds held by the FundManager singleton, with an auto-sliding banner pager
 * above it. checkAfterResume starts the first load, and scrolling to the bottom of the
 * NestedScrollView asks for the next page. The manager reports back through onCompleteFundListLoad
 * or onFailFundListLoad, and the isLoading flag keeps requests from overlapping. Each completed
 * load rebinds the list adapter and rebuilds the banner pages from the manager's current data.
 * Tapping a fund selects it in the manager and opens StackActivity to host the detail fragment.
 */
package com.soldelor.ichampclient.frag;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.dao.contents.ContentsMenuType;
import com.soldelor.ichampclient.dao.home.Display;
import com.soldelor.ichampclient.dao.reward.MyIdolFund;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.logic.common.SimpleWebFragment;
import com.soldelor.ichampclient.logic.misc.FirebaseEvent;
import com.soldelor.ichampclient.manager.FundManager;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.ConfigUtil;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ViewPagerSlidUtil;
import com.soldelor.ichampclient.widget.AdPagerAdapter;
import com.soldelor.ichampclient.widget.MyIdolFundViewHolder;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.widget.StarNanumAdapter;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class StarNanumFragment extends BaseFragment implements MyIdolFundViewHolder.MyIdolFundBtnListener, FundManager.IFundListLoad {

    @Override
    public int getContentLayout() {
        return R.layout.fragment_myidol_fund;
    }

    private RecyclerView recyclerView;
    private StarNanumAdapter adapter;
    /**
     * Set while a fund list request is in flight. It is cleared in onCompleteFundListLoad and in
     * onFailFundListLoad, so page loads can start again after either outcome.
     */
    private boolean isLoading = false;

    /**
     * Package-level accessor that the anonymous scroll listener uses to measure the scroll view
     * and its content.
     */
    NestedScrollView getScrollView(){
        return scrollView;
    }

    private NestedScrollView scrollView;

    private ViewPager mPager;
    private AdPagerAdapter adPagerAdapter;
    private TabLayout mTab;

    boolean isLoading() {
        return isLoading;
    }

    void setLoading() {
        this.isLoading = true;
    }

    @Override
    public void checkAfterResume() {
        // The flag is raised before the request goes out, so a scroll to the bottom during this
        // first load cannot start a second, overlapping request.
        isLoading = true;
        showProgressDialog();
        FundManager.getInstance().loadFundList(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseEvent.INSTANCE.screenView("stargivig_list", this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the fragment add menu items, which createMenuList supplies and clickOptionMenu
        // handles.
        setHasOptionsMenu(true);
    }

    @Override
    public void clickOptionMenu(ContentsMenuType type) {
        super.clickOptionMenu(type);

        switch (type) {
            case GUIDE:
                String title = getString(R.string.help_title_star_nanum);
                String url = ConfigUtil.getConfig().getGuideFundUrl();
                SimpleWebFragment.openActivity(requireActivity(), title, url, true, false);
                break;
        }
    }

    @Override
    public ArrayList createMenuList() {
        ArrayList<ContentsMenuType> menu = new ArrayList<>();

        // GUIDE is an enum constant, so it is one shared instance, and the title set here is seen
        // everywhere GUIDE is used.
        ContentsMenuType type = ContentsMenuType.GUIDE;
        type.setMenuTitle(getString(R.string.menu_fund_guide));
        menu.add(type);

        return menu;
    }

    @Override
    public String getTitle() {
        return getString(R.string.star_nanum_list);
    }

    /**
     * View.setOnScrollChangeListener, used below, only exists from API 23 (M), so this method
     * carries the same requirement.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        scrollView = view.findViewById(R.id.scroll_view_fund);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        mPager = (ViewPager) view.findViewById(R.id.top_viewpager);
        mTab = (TabLayout) view.findViewById(R.id.top_tab);

        // Makes this fragment the manager's fund-list listener, so load results come back through
        // onCompleteFundListLoad and onFailFundListLoad.
        FundManager.getInstance().setFundListLoadListener(this);

        adPagerAdapter = new AdPagerAdapter(getActivity(), getActivity().getLayoutInflater(), new AdPagerAdapter.onAdPagerSelected() {
            @Override
            public void onSelect(Display display) {
                if (getActivity() != null && display.getDeepLink() != null) {
                    ExtraUtil.appBannerLink(getActivity(), display.getDeepLink());
                }
            }
        });
        mPager.setAdapter(adPagerAdapter);
        mTab.setupWithViewPager(mPager);

        // Starts the banner auto-slide with a new Timer and an interval argument of 1500;
        // onDestroy stops it through endSlid.
        ViewPagerSlidUtil.startSlide(new Timer(), mPager, adPagerAdapter, 1500);

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The distance the content can scroll. For example, content 3000 tall in a view
                // 1000 tall gives 2000, so scrollY reaches 2000 at the bottom.
                final int heightDiff = getScrollView().getChildAt(0).getHeight() - getScrollView().getHeight();

                // Requiring scrollY > 0 skips the case where the content fits in the view, where
                // heightDiff is zero or less and would otherwise match at scrollY 0.
                if (scrollY > 0 && heightDiff <= scrollY) {
                    int page = FundManager.getInstance().getFundList().getPage();
                    int newPage = page + 1;

                    // 10 items per page
                    int maxPage = (int) Math.ceil(FundManager.getInstance().getFundList().getTotalCount() / 10.0F);

                    // With a total count of 25, maxPage is ceil(2.5) = 3, so pages 1 and 2 load a
                    // next page and page 3 stops. Nothing is requested while a load is already
                    // running.
                    if (page < maxPage && !isLoading()) {
                        StarNanumFragment.this.setLoading();
                        StarNanumFragment.this.showProgressDialog();
                        // The next page number is sent as a string, such as "2" when the current
                        // page is 1.
                        FundManager.getInstance().loadFundList(StarNanumFragment.this.getActivity(), "" + newPage);
                    }
                }
            }
        });
    }

    @Override
    public ProgressDialog getProgress() {
        // Falls back to a new source-in progress dialog when the inherited progressDialog field is
        // null. The new dialog is not stored here.
        return progressDialog != null ? progressDialog : DialogUtil.getProgressDialogSrcIn(getActivity());
    }

    @Override
    public void onFailFundListLoad() {
        // Clears the flag so a later scroll to the bottom can retry. The list and banners are left
        // as they were.
        dismissProgressDialog();
        isLoading = false;
    }

    @Override
    public void onCompleteFundListLoad() {
        dismissProgressDialog();
        isLoading = false;
        // The adapter is created on the first successful load. Later loads give the manager's
        // current list to the same adapter and redraw every row.
        if (adapter == null) {
            adapter = new StarNanumAdapter(FundManager.getInstance().getFundList().getFundList(), getContext());
            adapter.setListener(StarNanumFragment.this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.initFundItemDataList((FundManager.getInstance().getFundList().getFundList()));
            adapter.notifyDataSetChanged();
        }

        // Rebuilds the banner pages from each response, so the banners always match the latest
        // load.
        setTopeAd(FundManager.getInstance().getFundList().getTopBannerList());
    }

    /**
     * The fund is selected in the manager before the detail screen opens, and the id also travels
     * in the intent.
     */
    public void onClickFundBtn(MyIdolFund fund) {
        // 나눔글보기 요청
        FundManager.getInstance().selectFund(fund);

        // 상세화면 표시.
        if (getActivity() != null) {
            // StackActivity gets the detail fragment's class name under "content" and the fund id
            // under "fundId".
            Intent intent = new Intent(getActivity(), StackActivity.class);
            intent.putExtra("content", StarNanumDetailFragment.class.getName());
            intent.putExtra("fundId", fund.getFundId());

            startActivityLogged(getActivity(), intent);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the banner slide started in onViewCreated before the base teardown runs.
        ViewPagerSlidUtil.endSlid();

        super.onDestroy();
    }

    /**
     * Replaces all banner pages with the given list. The list must not be null, and an empty list
     * leaves the pager with no pages.
     */
    public void setTopeAd(List<Display> item) {
        adPagerAdapter.clear();

        for(Display ad : item) {
            adPagerAdapter.add(ad);
        }
    }

    /**
     * Logs a fixed trace line, then starts the activity. A null intent returns after logging
     * without starting anything.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
