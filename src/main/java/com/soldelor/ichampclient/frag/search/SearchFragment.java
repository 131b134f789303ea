/*
 * Shows a list of suggested keywords and a search box placed in the activity toolbar. Picking a
 * keyword or submitting typed text opens SearchResultFragment in the StackActivity with that text.
 * onCreateView inflates the toolbar layout and binds the box and its clear button before the base
 * class builds the list. onActivityCreated, which comes later in the lifecycle, wires the
 * listeners. Keywords load from KEYWORD_LIST through the base callback, and the close menu item
 * finishes the whole activity.
 */
package com.soldelor.ichampclient.frag.search;

import android.content.Context;
import android.os.AsyncTask;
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
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import quizchamp1.ListHelper;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.dao.keyword.KeywordList;
import com.soldelor.ichampclient.frag.base.BaseRecyclerFragment;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.ScreenUtil;
import com.soldelor.ichampclient.util.ToolbarItems;
import com.soldelor.ichampclient.widget.KeywordAdapter;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

public class SearchFragment extends BaseRecyclerFragment<KeywordList>
        implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener, TextView.OnEditorActionListener, TextWatcher {
    /**
     * These widgets live in the toolbar's custom view, not in this fragment's own layout.
     */
    protected EditText mEtSearch;
    protected ImageButton mBtnDelete;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mEtSearch.setOnEditorActionListener(this);
        // Removing before adding keeps this watcher registered once if onActivityCreated runs
        // again; a duplicate would fire every text callback twice.
        mEtSearch.removeTextChangedListener(this);
        mEtSearch.addTextChangedListener(this);
        mBtnDelete.setOnClickListener(this);

        // Keyword taps are routed to onItemClick.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of characters inserted by this edit. Clearing the box gives 0 and
        // hides the delete button; typing shows it.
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
        if (v.getId() == R.id.imgBtnDelete) {
            // Clearing the text goes through onTextChanged, which then hides this button.
            mEtSearch.setText("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);

        // custom toolbar 설정
        View customView = inflater.inflate(R.layout.search_toolbar, container, false);
        mEtSearch = customView.findViewById(R.id.etSearch);
        mBtnDelete = customView.findViewById(R.id.imgBtnDelete);
        ScreenUtil.setSearchToolbar((AppCompatActivity) getActivity(), toolbar, customView);
        // The base class builds this fragment's own view; the toolbar widgets are already bound by
        // this point.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this flag, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        return new KeywordAdapter(this);
    }

    @Override
    protected AsyncTask<?, ?, ?> getAsyncTask() {
        // Passing the base class's mCallback sends the response to onSuccess and onComplete.
        return RequestExecute.onRequestCallback(getActivity(), RequestProcotols.KEYWORD_LIST, this.mCallback);
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        // The loading flag is cleared after the base completion handling.
        mLoading = false;
    }

    @Override
    public void onSuccess(KeywordList response) {
        // Keywords are added before super.onSuccess, so the base class sees a filled adapter.
        mAdapter.addAll(response.getKeywordList());

        super.onSuccess(response);
    }

    @Override
    public void onItemClick(View view, int position) {
        // List positions are one ahead of the keyword list, so position 1 maps to get(0).
        onSearchResult(((KeywordAdapter) mAdapter).get(position - 1));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL also covers the Enter key, so hardware Enter searches just like the keyboard's
        // search action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_NULL) {
            if (!TextUtils.isEmpty(v.getText().toString())) {
                onSearchResult(v.getText().toString());
            }
            // The action is consumed even when the box is empty; in that case no search starts.
            return true;
        }
        return false;
    }

    private void onSearchResult(String keyword) {
        // SearchResultFragment reads this text back from its "keyword" argument.
        Bundle bundle = ListHelper.createBundle("keyword", keyword);
        Fragment instantiate = Fragment.instantiate(getContext(), SearchResultFragment.class.getName(), bundle);
        ((StackActivity) getContext()).setContent(instantiate);

        //키보드를 내린다.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The search box's window token is used to close the soft keyboard once the result screen
        // is pushed.
        imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
    }

    @Nullable
    @Override
    protected ProgressDialog getProgress() {
        return null;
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
            // Closing finishes the whole activity rather than popping only this fragment.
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
