/*
 * Builds a three-page swipe view for one idol's bonus content, with one tab per page: vote, fandom
 * ad and star nanum. initView reads the idol id from the host activity's intent and stores it in
 * idolId. It then adds the pages to a ChartPagerAdapter and links the tabs to the pager. Each page
 * reads the id back through getIdolId in its own onViewCreated.
 */
package com.soldelor.ichampclient.frag.ranking;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.frag.base.BaseSwipeFragment;
import com.soldelor.ichampclient.widget.ChartPagerAdapter;
import com.soldelor.ichampclient.widget.ProgressDialog;

public class BonusChamsimContentsFragment extends BaseSwipeFragment {

    private TypedArray tabTitleArray = null;

    TabLayout mTabContents;
    private ViewPager mViewPager;

    private ChartPagerAdapter mAdapter;

    private int idolId;

    private void initView(View view) {
        // getExtras() must be non-null here; if the bundle lacks "idol_id", Bundle.getInt returns
        // 0.
        idolId = getActivity().getIntent().getExtras().getInt("idol_id");
        mTabContents = view.findViewById(R.id.tab_contents);
        mViewPager = view.findViewById(R.id.view_pager);

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        mAdapter = new ChartPagerAdapter(getChildFragmentManager());
        // The order of these three calls fixes the tab order, and the titles below are matched to
        // tabs by the same index.
        mAdapter.addFragment(Fragment.instantiate(getContext(), VoteContentsFragment.class.getName(), new Bundle()));
        mAdapter.addFragment(Fragment.instantiate(getContext(), FandomAdContentsFragment.class.getName(), new Bundle()));
        mAdapter.addFragment(Fragment.instantiate(getContext(), StarNanumContentsFragment.class.getName(), new Bundle()));

        mViewPager.setAdapter(mAdapter);
        mTabContents.setupWithViewPager(mViewPager);

        tabTitleArray = getResources().obtainTypedArray(R.array.bonus_chart_titles);
        // Tabs past the end of the title array keep the title setupWithViewPager gave them; with a
        // two-entry array, the third tab is left unchanged.
        for (int i = 0; i < mTabContents.getTabCount(); i++) {
            if (tabTitleArray.length() > i) {
                String title = tabTitleArray.getText(i).toString();
                mTabContents.getTabAt(i).setText(title);
            }
        }
    }

    /**
     * ContentsPagerChildFragment calls this through getParentFragment(); it returns 0 until
     * initView has run.
     */
    public int getIdolId() {
        return idolId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_bonus_chamsim_contents;
    }

    @Nullable
    @Override
    protected ProgressDialog getProgress() {
        return null;
    }
}
