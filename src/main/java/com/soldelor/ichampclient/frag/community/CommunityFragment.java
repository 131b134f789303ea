package com.soldelor.ichampclient.frag.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldelor.ichampclient.dao.myidol.MyIdol;
import com.soldelor.ichampclient.frag.MainTabActivated;
import com.soldelor.ichampclient.net.Comm;
import com.soldelor.ichampclient.util2.DesignUtil;

import kotlin.Unit;

/**
 * The main screen's COMMUNITY tab: the idol community screen (MyIdolCommunityFragment) as a tab,
 * for the user's bias idol. That screen takes its idol from the host's intent, so the tab first
 * asks the server for the bias (service check) and puts it there.
 */
public class CommunityFragment extends MyIdolCommunityFragment implements MainTabActivated {
    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        // An idol already in the intent, from the launch or an earlier check, skips the request.
        if (intent.hasExtra("idol_info")) {
            super.onViewCreated(view, savedInstanceState);
            return;
        }
        // super.onViewCreated waits for the check, so the community screen finds the idol in the
        // intent.
        Comm.req(Comm.svc.getServiceCheck(), (e, check) -> {
            // The reply can arrive after this view was destroyed or replaced; it is then dropped,
            // and a new view runs its own check.
            if (getView() != view || getActivity() == null) return Unit.INSTANCE;
            // With no bias, or a failed check, the screen is built without an idol.
            if (check != null && check.getBiasId() > 0) intent.putExtra("idol_info", new MyIdol(check.getBiasId()));
            super.onViewCreated(view, savedInstanceState);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onTabActivated() {
        DesignUtil.setStatusBarBgWhite(getActivity());
    }
}
