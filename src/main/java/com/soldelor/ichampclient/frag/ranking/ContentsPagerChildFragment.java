/*
 * Base for the bonus pages. It binds a list, an empty-state view and a progress dialog, then calls
 * the subclass hooks setRecyclerViewAdapter and getData in that order. The idol id comes from the
 * parent fragment, which must be a BonusChamsimContentsFragment for the cast to succeed.
 */
package com.soldelor.ichampclient.frag.ranking;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.frag.base.BaseSwipeFragment;
import com.soldelor.ichampclient.util.DialogUtil;

public abstract class ContentsPagerChildFragment extends BaseSwipeFragment {

    protected int mIdolId;
    protected LinearLayout mEmptyView;
    protected TextView mEmptyTv;
    protected RecyclerView mContentsRecyclerView;
    protected Dialog progressDialog;

    private void initView(View view) {
        mEmptyView = view.findViewById(R.id.empty_view);
        mEmptyTv = view.findViewById(R.id.empty_tv);
        mContentsRecyclerView = view.findViewById(R.id.recyclerview_contents);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mContentsRecyclerView.setLayoutManager(layoutManager);
        progressDialog = DialogUtil.getProgressDialog(getContext());
        // The adapter hook runs before getData so the request callbacks find their adapter already
        // set. The empty views are bound earlier because subclasses set their text and visibility
        // in that hook.
        setRecyclerViewAdapter();
        getData();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.title_bonus_point);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_contents_pager_child;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mIdolId must be set before initView, because getData sends it as the request's idol_id
        // parameter.
        mIdolId = ((BonusChamsimContentsFragment)getParentFragment()).getIdolId();
        initView(view);
    }

    /**
     * 이 메소드 안에서 페이지별 데이터 통신 및 초기 데이터 설정을 함.
     */
    abstract void getData();

    /**
     * Implementations create their adapter, attach it to mContentsRecyclerView and prepare the
     * empty view; this runs before getData.
     */
    abstract void setRecyclerViewAdapter();
}
