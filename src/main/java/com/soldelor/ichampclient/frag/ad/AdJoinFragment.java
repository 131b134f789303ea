/*
 * Shows a swipeable three-page pager of ad-fund pages keyed by fund date: the middle page is the
 * current date and the side pages are the previous and next dates. On view creation it requests
 * the join list for the date in the activity intent, or with no date, and fills the adapter from
 * the result. It then jumps to the middle page. Swiping to a side page locks swiping, loads that
 * page's date into the middle page, and relies on child pages calling settab, completePrev and
 * completeNext to recentre, reload the neighbours and reopen swiping. Menu actions and the ad-type
 * and idol filters are pushed to every child page, and a broadcast closes the screen.
 */
package com.soldelor.ichampclient.frag.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import quizchamp1.ListHelper;

import com.soldelor.ichampclient.dao2.app.AppConfig;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.dao.adfund.AdJoinResult;
import com.soldelor.ichampclient.dao.contents.ContentsMenuType;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.frag.base.BaseWebFragment;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.widget.AdJoinPagerAdapter;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdJoinFragment extends BaseFragment {
    /**
     * Pages handed to the adapter; entries are appended in dateGet's success callback, and the
     * list is passed to the adapter on failure too.
     */
    private List<Fragment> fragmentList;
    private AdJoinPagerAdapter adapter;
    private CustomViewPager viewPager;
    private int adType = 0;
    /**
     * isSelf marks a page change made by code so that onPageSelected ignores it once; noNext
     * records that the last result had no next date.
     */
    private Boolean isSelf = false, noNext = false;
    /**
     * Dates copied from the selected page in refreshViewpager; settab later uses prev and next to
     * reload pages 0 and 2.
     */
    private String curr, prev, next;
    /**
     * Index that settab compares with the current item; refreshViewpager resets it to 1, and
     * settab sets it to 0 when there is no previous date.
     */
    private int setposition = 1;
    /**
     * preFlag and nextFlag gate movePrevTab and moveNextTab, and once both are true setSwipe
     * reopens swiping in all directions.
     */
    private Boolean preFlag = false, nextFlag = false, isMyIdol = false;
    private BroadcastReceiver finishBroadcastReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentList = new ArrayList<>();
    }

    @Override
    protected String getTitle() {
        return getString(2131820623);
    }

    @Override
    public void clickOptionMenu(ContentsMenuType menuType) {
        switch (menuType) {
            case AD_FUND_CREATE:
                Extras extras = new Extras(ExtraType.AD_MAKE);
                ExtraUtil.onExtraInit(getActivity(), extras);
                break;
            case GUIDE:
                // Opens the ad guide page in a web fragment hosted by StackActivity
                Intent intent = new Intent(getContext(), StackActivity.class);
                Bundle bundle = ListHelper.prepareBundle(BaseWebFragment.class, intent, "content");
                bundle.putString("title", getString(2131820612));
                bundle.putString("address", AppConfig.getUrlGuideAd());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            case AD_FUND_MY:
                // Only switches the filter on when it is off; setMyIdol also pushes the flag to
                // every child page.
                if (!isMyIdol) {
                    setMyIdol(true);
                }
                break;
        }
        super.clickOptionMenu(menuType);
    }

    @Override
    protected ArrayList createMenuList() {
        ArrayList arrayList = new ArrayList();

        // GUIDE is an enum constant, so the title set here stays on that shared constant for every
        // later use of it.
        ContentsMenuType guide = ContentsMenuType.GUIDE;
        guide.setMenuTitle(getString(2131821092));
        arrayList.add(guide);

        arrayList.add(ContentsMenuType.AD_FUND_MY);
        arrayList.add(ContentsMenuType.AD_FUND_CREATE);

        return arrayList;
    }

    @Override
    protected int getContentLayout() {
        return 2131492957;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        registerFinishBroadcastRecevier();
        viewPager = (CustomViewPager) view.findViewById(R.id.join_viewpager);
        adapter = new AdJoinPagerAdapter(getChildFragmentManager());

        // A fund date passed in the activity intent selects the first set of pages; without one
        // the request omits fund_date.
        if(getActivity().getIntent().getStringExtra("fundDate") != null) {
            dateGet(getActivity().getIntent().getStringExtra("fundDate"));
        }else {
            dateGet(null);
        }

        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A setCurrentItem made by code sets isSelf first, so the first selection callback
                // after it is skipped and the flag is cleared.
                if (isSelf) {
                    isSelf = false;
                    return;
                }

                isSelf = false;
                // A page whose neighbour dates are not yet known is not used for a refresh.
                if (adapter.getChildFragment(position).getPreDate() == null || adapter.getChildFragment(position).getNextDate() == null)
                    return;

                refreshViewpager(adapter.getCurrentFragment(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void dateGet(String fundDate) {
        HashMap<String, Object> params = new HashMap<>();
        // The type is always sent as 0, whatever adType holds.
        params.put("type", 0);
        if(fundDate != null)
            params.put("fund_date", fundDate);

        Context context = getActivity();
        RequestExecute.onRequestCallback(context,
                RequestProcotols.GET_AD_JOIN_LIST_AUTH,
                params,
                new Callback<AdJoinResult>() {

                    @Override
                    public void onFail(Throwable error) {
                        // On failure the adapter still receives the list as it stands.
                        adapter.setmFragmentList(fragmentList);
                    }

                    @Override
                    public void onSuccess(AdJoinResult result) {

                        adapter.clear();

                        preFlag = true;
                        nextFlag = true;

                        // With no previous date, the first slot repeats the current date and only
                        // rightward swipes are allowed; for example, prev null, fund F and next N
                        // give pages [F, F, N].
                        if (result.getPrevFundDate() != null) {
                            fragmentList.add(new AdJoinChildFragment(getActivity(), result.getPrevFundDate()));
                        } else {
                            fragmentList.add(new AdJoinChildFragment(getActivity(), result.getFundDate()));
                            viewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.right);
                        }

                        // If the result has no current date, only two pages are added, and the
                        // jump below then happens only when noNext is set.
                        if (result.getFundDate() != null) {
                            fragmentList.add(new AdJoinChildFragment(getActivity(), result.getFundDate()));
                        }

                        // With no next date, the last slot repeats the current date, only leftward
                        // swipes are allowed and noNext is set; when both neighbours are missing,
                        // this setting replaces the rightward one.
                        if (result.getNextFundDate() != null) {
                            fragmentList.add(new AdJoinChildFragment(getActivity(), result.getNextFundDate()));
                            noNext = false;

                        } else {
                            fragmentList.add(new AdJoinChildFragment(getActivity(), result.getFundDate()));
                            viewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.left);
                            noNext = true;
                        }

                        adapter.setmFragmentList(fragmentList);

                        // Jumps to the middle page without animation, and isSelf keeps this jump
                        // from triggering a refresh.
                        if (fragmentList.size() == 3 || noNext) {
                            isSelf = true;
                            viewPager.setCurrentItem(1, false);
                        }
                    }
                });
    }

    /**
     * Moves one page only while nextFlag allows it; the resulting selection triggers
     * refreshViewpager.
     */
    public void moveNextTab() {
        if (nextFlag) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    public void movePrevTab() {
        if (preFlag) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    /**
     * Called when the previous side has finished loading; swiping reopens only after completeNext
     * has also run.
     */
    public void completePrev() {
        preFlag = true;
        setSwipe();
    }

    public void completeNext() {
        nextFlag = true;
        setSwipe();
    }

    private void setSwipe() {
        if (preFlag && nextFlag) {
            viewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.all);
        }
    }


    /**
     * Clears both flags and locks swiping, stores the selected page's previous, current and next
     * dates, then loads the current date into page 1; for example, selecting page 2 with date N
     * calls getList(0,1,N) on the middle page.
     */
    private void refreshViewpager(Fragment fragment) {

        nextFlag = preFlag = false;
        viewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.none);

        AdJoinChildFragment currFrag = (AdJoinChildFragment) fragment;

        prev = currFrag.getPreDate();
        curr = currFrag.getFundDate();
        next = currFrag.getNextDate();

        setposition = 1;
        if (adapter.getChildFragment(viewPager.getCurrentItem()).getFundDate() != null) {
            adapter.getChildFragment(1).setFundDate(curr);
            adapter.getChildFragment(1).getList(0,1,curr);
        }
    }

    /**
     * Recentres on page 1 without animation and reloads the side pages from the stored dates.
     * isSelf stays set only when the current item differs from setposition, so the recentring jump
     * is not taken as a user swipe.
     */
    public void settab() {
        isSelf = true;

        if (viewPager.getCurrentItem() == setposition)
            isSelf = false;

        viewPager.setCurrentItem(1, false);


        if (prev != null) {
            adapter.getChildFragment(0).setFundDate(prev);
            adapter.getChildFragment(0).setNoResume(false);
            adapter.getChildFragment(0).getList(0,0,prev);
        }else{
            // With no previous date, page 0 keeps its old content, and setposition 0 is used by
            // the next call.
            setposition = 0;
        }


        // With no next date, page 2 is left unchanged.
        if (next != null) {
            adapter.getChildFragment(2).setFundDate(next);
            adapter.getChildFragment(2).setNoResume(false);
            adapter.getChildFragment(2).getList(0,2,next);
        }
    }

    public void setAdType(int adType) {
        this.adType = adType;
        // Pushes the new type to each child page; setAdTypeData below only stores the value.
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getChildFragment(i).setTabLayout(adType);
        }
    }

    public void setAdTypeData(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }


    public void setMyIdol(Boolean isIdol) {
        this.isMyIdol = isIdol;
        // Pushes the flag to each child page's radio group; setMyIdolData only stores it.
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getChildFragment(i).setRadioGroup(isMyIdol);
        }
    }

    public void setMyIdolData(Boolean isIdol) {
        this.isMyIdol = isIdol;
    }

    public Boolean getMyIdol() {
        return isMyIdol;
    }

    @Override
    protected ProgressDialog getProgress() {
        // Returns null, so the base class gets no progress dialog from this fragment.
        return null;
    }

    /**
     * Registers on the host activity so that the close broadcast calls finish, which unregisters
     * the receiver before finishing.
     */
    private void registerFinishBroadcastRecevier() {
        finishBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        getActivity().registerReceiver(finishBroadcastReceiver,
                new IntentFilter("com.soldelor.ichampclient.AD_JOIN_CLOSE"));

    }

    @Override
    public void finish() {
        // Unregisters the receiver first, while the activity reference is still used, so it stops
        // receiving before the fragment closes.
        getActivity().unregisterReceiver(finishBroadcastReceiver);

        super.finish();
    }
}
