package com.soldelor.ichampclient.frag.login;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.soldelor.ichampclient.dao.member.SnsMember;
import com.soldelor.ichampclient.exception.CanceledException;
import com.soldelor.ichampclient.request.Callback;

/**
 * Base of the SNS login screens: a subclass signs in with its SDK and reports the SNS member, a
 * failure, or a cancel (a failure with CanceledException). Reports reach the login callback on the
 * main thread; a failure also closes the screen (a success is closed by LoginManager after the
 * server login).
 */
public abstract class LoginSnsDialog extends DialogFragment {

    /**
     * SDK callbacks may arrive on other threads; every report is posted to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Callback<SnsMember> loginCallback;
    protected boolean autoLogin;

    public void setLoginCallback(Callback<SnsMember> loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    protected void onSuccess(SnsMember member) {
        // setLoginCallback must be called before any report, since the post reads the callback. A
        // success leaves the dialog open.
        mainHandler.post(() -> loginCallback.onSuccess(member));
    }

    protected void onFail(Throwable t) {
        mainHandler.post(() -> {
            loginCallback.onFail(t);
            // Allows state loss, so a failure that arrives after the activity saved its state
            // still closes the dialog.
            dismissAllowingStateLoss();
        });
    }

    protected void onCancel() {
        // Goes through onFail, so a cancel also closes the dialog.
        onFail(new CanceledException());
    }
}
