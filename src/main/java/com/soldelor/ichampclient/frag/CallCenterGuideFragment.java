/*
 * Shows a static recording guide in its own layout with a back-arrow up icon. Opened from the
 * record screen through StackActivity, it has no progress dialog and reads no arguments.
 */
package com.soldelor.ichampclient.frag;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.widget.ProgressDialog;

public class CallCenterGuideFragment extends BaseFragment {

    @Override
    protected int getContentLayout() {
        return R.layout.callcenter_guide_fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.title_callcenter_guide);
    }

    @Override
    protected ProgressDialog getProgress() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The host must be a StackActivity with a support action bar, or this cast or call fails.
        super.onCreate(savedInstanceState);
        ((StackActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
