/*
 * Shows a three-page chart pager (daily, monthly and champ charts) under a header with a shop
 * badge and a help icon. onViewCreated first wires the header: the shop dot, the activity-scoped
 * ShopNotify observer, the shop click and the status-bar padding. It then reads the starting page
 * from the intent's "rank_tab" int, lets a numeric item value in the JSON "extras" extra override
 * it, and posts the page switch. Selecting a page refreshes that child and scrolls every other
 * child to the top, and the activity's "my first idol" layout is shown only on the daily page.
 * Static wrappers expose the private status-bar, shop-dot and guide actions to callers outside the
 * class.
 */
package com.soldelor.ichampclient.frag.ranking;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.HelpClickListener;
import com.soldelor.ichampclient.act.ShopActivity;
import com.soldelor.ichampclient.act.ShopNewObserver;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.data.shop.ShopTab;
import com.soldelor.ichampclient.frag.MainTabActivated;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.libs.GsonManager;
import com.soldelor.ichampclient.logic.common.SimpleWebFragment;
import com.soldelor.ichampclient.logic.misc.viewmodels.ShopNotify;
import com.soldelor.ichampclient.util.ConfigUtil;
import com.soldelor.ichampclient.util.Logger;
import com.soldelor.ichampclient.util.ToolbarUtil;
import com.soldelor.ichampclient.util2.DesignUtil;
import com.soldelor.ichampclient.widget.ChartPagerAdapter;
import com.soldelor.ichampclient.widget.MainViewPager;
import com.soldelor.ichampclient.widget.ProgressDialog;

/**
 * 챠트 페이지
 */
public class RankingChartFragment extends BaseFragment implements MainTabActivated {
    /**
     * Page indices match the order in which initView adds the children; index 2, the champ chart,
     * has no constant.
     */
    public static final int TAB_DAILY = 0;
    public static final int TAB_MONTHLY = 1;


    private MainViewPager mViewPager;
    private ChartPagerAdapter mAdapter;
    /**
     * Assigned in setupActionBarAndNavigation, so onTabActivated and the shop-dot setter work only
     * after onViewCreated has run.
     */
    public View iconShopDot;

    /**
     * Starting page, taken from "rank_tab" and possibly replaced by the "extras" item value before
     * setCurrentPage clamps it.
     */
    private int changePage = TAB_DAILY;

    public static Fragment newInstance() {
        RankingChartFragment f = new RankingChartFragment();
        Bundle b = new Bundle();
        f.setArguments(b);
        return f;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_ranking_chart;
    }

    @Nullable
    @Override
    public ProgressDialog getProgress() {
        return null;
    }

    @Override
    public String getTitle() {
        return getString(R.string.chart_title);
    }

    /**
     * Needs initView to have set the pager and adapter; pages that are not ChartPagerChildFragment
     * are skipped here.
     */
    public void loadFirstData() {
        int nowPage = mViewPager.getCurrentItem();
        Fragment frag = (Fragment) mAdapter.getmFragmentList().get(nowPage);
        if (frag instanceof ChartPagerChildFragment){
            ((ChartPagerChildFragment) frag).loadFirstData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onTabActivated() {
        // Posting through the shop dot view delays the status-bar change to that view's next
        // message-queue turn.
        iconShopDot.post(() -> setStatusBarWhite(this));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before initView so iconShopDot and the observer exist before any page is chosen.
        setupActionBarAndNavigation(view);

        changePage = getLifecycleActivity().getIntent().getIntExtra("rank_tab", TAB_DAILY);

        initView(view);
        TextView tv = view.findViewById(R.id.tv_main_title);
        if (tv != null) {
            tv.setText(getString(R.string.chart_title));
        }

        ImageView imageView = view.findViewById(R.id.iv_help);
        if (imageView != null) {
            imageView.setOnClickListener(new HelpClickListener(this));
        }
    }

    private void initView(View view) {
        mViewPager = view.findViewById(R.id.vp_chart);
        // A limit of 2 keeps every one of the three pages alive whichever page is current.
        mViewPager.setOffscreenPageLimit(2);
        mAdapter = new ChartPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);

        // Order sets the page indices: daily 0, monthly 1, champ 2, which matches the bound of 3
        // in setCurrentPage.
        mAdapter.addFragment(Fragment.instantiate(getContext(), DailyChartFragment.class.getName(), new Bundle()));
        mAdapter.addFragment(Fragment.instantiate(getContext(), MonthlyChartFragment.class.getName(), new Bundle()));
        mAdapter.addFragment(Fragment.instantiate(getContext(), ChampChartFragment.class.getName(), new Bundle()));

        Bundle arg = getLifecycleActivity().getIntent().getExtras();
        // With no "extras" extra this default stays null, so the page read from "rank_tab" is
        // kept.
        String itemValue = null;
        if(getLifecycleActivity().getIntent().hasExtra("extras")) {
            String json = getLifecycleActivity().getIntent().getStringExtra("extras");
            Extras extra = GsonManager.getInstance().fromJson(json, new TypeToken<Extras>(){}.getType());

            if(extra != null) {
                itemValue = extra.getItemValue();
            }
        }
        // For example, an item value of "2" opens the champ chart even when "rank_tab" is 0, while
        // "5" parses here and is then reset to 0 by setCurrentPage.
        try {
            changePage = Integer.parseInt(itemValue);
        } catch (Exception e) {
            // an invalid value keeps the current page
        }
        setCurrentPage(changePage);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                int cnt = mAdapter.getCount();
                ChartPagerChildFragment itemFrag;
                for (int i = 0; i < cnt; i++) {
                    if (i == position) {
                        itemFrag = (ChartPagerChildFragment) mAdapter.getItem(i);
                        itemFrag.onRefresh();
                    }
                    else {
                        itemFrag = (ChartPagerChildFragment) mAdapter.getItem(i);
                        itemFrag.scrollToTop();
                    }
                }

                // The layout is looked up in the host activity, not in this fragment's view.
                if (position == TAB_DAILY) {
                    getLifecycleActivity().findViewById(R.id.layout_my_first_idol).setVisibility(View.VISIBLE);
                } else {
                    getLifecycleActivity().findViewById(R.id.layout_my_first_idol).setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void setCurrentPage(int i) {
        // Values outside 0..2, such as -1 or 3, fall back to the daily page.
        if (i < 0 || i >= 3) i = 0;

        final int page = i;
        // The switch runs after initView returns, by which point the page-change listener is
        // registered.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(page);
            }
        });
    }

    // fragment 동작
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.log("setUserVisibleHint" + isVisibleToUser);
        if (isVisibleToUser) {
            // Becoming visible reloads the current page's first data.
            loadFirstData();
        }
    }

    public void setupActionBarAndNavigation(View view) {
        iconShopDot = view.findViewById(R.id.icon_shop_dot);
        // The provider is scoped to the activity, so ShopNotify is shared across the activity and
        // the observer follows the activity's lifecycle.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        viewModelProvider.get(ShopNotify.class).getShopNew().observe(requireActivity(), new ShopNewObserver(this));

        view.findViewById(R.id.layout_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopActivity.open(getLifecycleActivity(), ShopTab.FREE_CHARGE, false);
            }
        });

        View dl_main = view.findViewById(R.id.dl_main);
        // Top padding equals the status-bar height so the header sits below it; the cast requires
        // the host to be an AppCompatActivity.
        dl_main.setPadding(dl_main.getPaddingLeft(), ToolbarUtil.getStatusBarHeight((AppCompatActivity) getLifecycleActivity()), dl_main.getPaddingRight(), dl_main.getPaddingBottom());
    }

    private void openChartGuideInternal(View view) {
        // Title and URL come from a string resource and the app config's daily-chart guide URL.
        SimpleWebFragment.openActivity(getLifecycleActivity(), getString(R.string.chart_guide), ConfigUtil.getConfig().getGuideDailyChartUrl(), false, true);

    }

    //////////
    //Private
    //////////
    private void setStatusBarWhiteInternal() {
        DesignUtil.setStatusBarBgWhite(getLifecycleActivity());
    }

    private void setShopDotVisibleInternal(Boolean shopNew) {
        // shopNew is unboxed, so it must not be null; INVISIBLE keeps the dot's layout space.
        iconShopDot.setVisibility(shopNew ? View.VISIBLE : View.INVISIBLE);
    }

    //////////
    // static
    //////////
    public static void setStatusBarWhite(RankingChartFragment fragment) {
        // These static entry points forward to the private methods, so callers need only a
        // fragment reference.
        fragment.setStatusBarWhiteInternal();
    }

    public static void setShopDotVisible(RankingChartFragment fragment, Boolean shopNew) {
        fragment.setShopDotVisibleInternal(shopNew);
    }

    public static void openChartGuide(RankingChartFragment fragment, View view) {
        fragment.openChartGuideInternal(view);
    }
}
