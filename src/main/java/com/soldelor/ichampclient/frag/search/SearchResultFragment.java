/*
 * Shows results for one keyword in four tabs: total, vote, clip and VOD. Every tab gets the same
 * keyword argument, and the toolbar box lets the user search again. Instead of inflating its own
 * toolbar, it takes the action bar's current custom view, which SearchFragment installed. The
 * lifecycle steps build the screen in order: onCreate makes the pager adapter, onCreateView binds
 * the toolbar widgets, onViewCreated binds the pager and tabs, and onActivityCreated fills the
 * text and builds the tabs. A new search pushes a fresh SearchResultFragment rather than reloading
 * this one.
 */
package com.soldelor.ichampclient.frag.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import quizchamp1.ListHelper;

import com.google.android.material.tabs.TabLayout;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.frag.tabs.ClipFragment;
import com.soldelor.ichampclient.frag.tabs.VodFragment;
import com.soldelor.ichampclient.frag.tabs.VoteFragment;
import com.soldelor.ichampclient.util.ToolbarItems;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.widget.base.SearchTabPagerAdapter;

public class SearchResultFragment extends BaseFragment
        implements View.OnClickListener, TextView.OnEditorActionListener
        , TabLayout.OnTabSelectedListener, TextWatcher {

    /**
     * Created once per fragment instance in onCreate, so it outlives the views; setupTabs clears
     * it before refilling it.
     */
    private SearchTabPagerAdapter adapter;

    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    private EditText mEtSearch;
    private ImageButton mBtnDelete;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mEtSearch.setOnEditorActionListener(this);
        mEtSearch.removeTextChangedListener(this);
        // The watcher is added before setText below, so the delete button's visibility already
        // matches the incoming keyword.
        mEtSearch.addTextChangedListener(this);
        mBtnDelete.setOnClickListener(this);
        mEtSearch.setText(getArguments().getString("keyword"));
        Editable editable = mEtSearch.getText();
        if(editable != null) {
            // Moves the cursor to the end of the pre-filled keyword.
            mEtSearch.setSelection(editable.length());
        }
        // This must follow setText, because setupTabs reads the keyword from the box.
        setupTabs();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the child fragment manager, so the tab pages belong to this fragment.
        adapter = new SearchTabPagerAdapter(getChildFragmentManager(), getContext());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of characters this edit inserted; clearing the box gives 0 and hides
        // the button.
        if (count == 0) {
            mBtnDelete.setVisibility(View.INVISIBLE);
        } else {
            mBtnDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnDelete:
                mEtSearch.setText("");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // custom toolbar 설정
        View customView = ((AppCompatActivity)getActivity()).getSupportActionBar().getCustomView();
        mEtSearch = customView.findViewById(R.id.etSearch);
        mBtnDelete = customView.findViewById(R.id.imgBtnDelete);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getView() here is the same view passed in, so the pager and tabs come from this
        // fragment's layout.
        mViewPager = getView().findViewById(R.id.view_pager);
        mTabLayout = getView().findViewById(R.id.tab_layout);

        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_NULL) {
            if (!TextUtils.isEmpty(v.getText().toString())) {
                onSearchResult(v.getText().toString());
            }
            return true;
        }
        return false;
    }

    private void onSearchResult(String keyword) {
        Bundle bundle = ListHelper.createBundle("keyword", keyword);
        // Pushes a new instance of this same class with the new keyword instead of reusing this
        // one.
        Fragment instantiate = Fragment.instantiate(getContext(), SearchResultFragment.class.getName(), bundle);
        ((StackActivity) getContext()).setContent(instantiate);

        //키보드를 내린다.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
    }

    private void setupTabs() {
        // Clearing first means a repeated call still ends with four pages, not eight.
        adapter.clear();

        Bundle args = new Bundle();
        // All four tabs share this one Bundle and so receive the same keyword.
        args.putString("keyword", mEtSearch.getText().toString());

        adapter.addFragment(Fragment.instantiate(getContext(), TotalFragment.class.getName(), args));
        adapter.addFragment(Fragment.instantiate(getContext(), VoteFragment.class.getName(), args));
        adapter.addFragment(Fragment.instantiate(getContext(), ClipFragment.class.getName(), args));
        adapter.addFragment(Fragment.instantiate(getContext(), VodFragment.class.getName(), args));

        // The adapter is attached only on the first call; later calls keep the existing
        // attachment.
        if(mViewPager.getAdapter() == null) {
            mViewPager.setAdapter(adapter);
        }
        mTabLayout.setupWithViewPager(mViewPager);
        // Tab taps then move the pager through onTabSelected(int).
        mTabLayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        onTabSelected(tab.getPosition());
    }

    /**
     * Public so the pager can also be switched by index from outside.
     */
    public void onTabSelected(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_search_result;
    }

    @Nullable
    @Override
    protected ProgressDialog getProgress() {
        return null;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // close버튼과 down버튼 Add
        toolbarMenuUtil.addToolbarMenu(ToolbarItems.MenuType.MENU_TYPE_CLOSE_DOWN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 닫기
        if (ToolbarItems.MenuType.menuType(item.getItemId()).ordinal() == 4) {
            // Closing finishes the whole activity, not just this result screen.
            getActivity().finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean needCloseDownAnimation() {
        return true;
    }
}
