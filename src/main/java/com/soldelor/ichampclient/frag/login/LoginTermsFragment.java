package com.soldelor.ichampclient.frag.login;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.member.Member;
import com.soldelor.ichampclient.frag.base.BaseWebFragment;
import com.soldelor.ichampclient.libs.LoginManager;
import com.soldelor.ichampclient.net.Comm;
import com.soldelor.ichampclient.util.DialogUtil;

/**
 * The join terms after a first login: the terms page ("address") with an agree box; confirming
 * with it ticked records the agreement on the server (the page's form) and lets the login flow go on (idol choice, nickname).
 */
public class LoginTermsFragment extends BaseWebFragment {
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_login_terms;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CheckBox agree = view.findViewById(R.id.cb_terms_agree);
        view.findViewById(R.id.btn_terms_confirm).setOnClickListener(v -> {
            // Without the tick nothing is sent.
            if (!agree.isChecked()) {
                Toast.makeText(getContext(), R.string.error_confirm_agree, Toast.LENGTH_SHORT).show();
                return;
            }
            // accepted on the page's own form, so the server keeps it for the next logins
            Comm.req(Comm.svc.acceptTerms(mAddress, "Y"), (e, ok) -> {
                // On error the screen stays open, so the user can confirm again.
                if (e != null) {
                    DialogUtil.showErrorDialog(getContext(), e);
                    return null;
                }
                Member member = LoginManager.getInstance().getMember();
                // The local member is updated too, so checks later in this session see the terms
                // as agreed.
                if (member != null) member.setTermsYn("Y");
                // The terms screen closes before the login flow goes on to its next step.
                finish();
                LoginManager.getInstance().processAfterTerms();
                return null;
            });
        });
    }
}
