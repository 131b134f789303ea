/*
 * Login dialog that offers an ID/password login and three social logins through LoginManager, each
 * reporting back through a Callback. On success, either path calls onLoginCompleted, which
 * notifies the success listener, and then dismisses the dialog. On failure it shows a snackbar, a
 * special confirm dialog, or an error dialog whose positive button retries the same login. Setup
 * must happen before the dialog is created: setNeedCloseBtn is read in onCreate and onViewCreated,
 * while the listeners are read later, when a login completes and when the view is destroyed.
 * onCreate clears LoginManager's cached data each time the dialog is created.
 */
package com.soldelor.ichampclient.frag.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.IntroActivity;
import com.soldelor.ichampclient.dao.ErrorCode;
import com.soldelor.ichampclient.dao.member.LoginService;
import com.soldelor.ichampclient.dao.member.Member;
import com.soldelor.ichampclient.exception.ApiFailException;
import com.soldelor.ichampclient.exception.CanceledException;
import com.soldelor.ichampclient.exception.RequestFailException;
import com.soldelor.ichampclient.libs.LoginManager;
import com.soldelor.ichampclient.logic.dlg.ModalProgress;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.WebUtil;
import com.soldelor.ichampclient.util.WidgetUtil;

import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public class LoginDialog extends DialogFragment implements View.OnClickListener {
    private boolean isWindowsValid = false;
    private boolean needCloseBtn = false;
    private EditText mEtId;
    private EditText mEtPw;
    private ImageButton btnClose;
    private ILoginSuccessListener mLoginSuccessListener;
    private IDismissListener mDismissListener;
    /**
     * Every ID listed here must exist in fragment_login, because onActivityCreated attaches the
     * click listener to each one without a null check. onClick dispatches on these same IDs.
     */
    private static final int[] LOGIN_ITEM = {
            R.id.btn_close,
            R.id.btn_login,
            R.id.btn_singup,
            R.id.btn_facebook,
            R.id.btn_google,
            R.id.btn_kakao,
    };


    private void onMbcLogin() {
        // Whitespace-only input counts as empty and stops the login before any request is made.
        // The request itself receives the untrimmed field text.
        if (mEtId.getText().toString().trim().length() <= 0
                || mEtPw.getText().toString().trim().length() <= 0) {
            WidgetUtil.showSnackbar(getView(), R.string.toast_login_fail);
            return;
        }

        // Both callbacks close the progress dialog before handling the result.
        final AlertDialog progressDialog = ModalProgress.createDlg(getActivity());
        LoginManager.getInstance().onMBCwithIdolLogin(mEtId.getText().toString(), mEtPw.getText().toString(),
                new Callback<Member>() {
                    @Override
                    public void onSuccess(Member member) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        onLoginCompleted();
                        // Allows state loss like the social path, so a saved state does not throw.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        // Three API error codes get their own handling and return early. Any other
                        // ApiFailException, like any other error, falls through to the generic
                        // error dialog below.
                        if (e instanceof ApiFailException) {
                            ApiFailException err = (ApiFailException) e;
                            if (err.getError().getCode() == ErrorCode.EAPI_USER_LEAVE) {
                                WidgetUtil.showSnackbar(getView(), R.string.withdraw_fail_login);
                                return;
                            } else if (err.getError().getCode() == ErrorCode.API_ERR_AUTH_LOGIN_FAIL) {
                                WidgetUtil.showSnackbar(getView(), R.string.toast_login_fail);
                                return;
                            } else if (err.getError().getCode() == ErrorCode.API_ERR_AUTH_LOGIN_HM_FAIL) {
                                // The confirm button opens an external web page and leaves this
                                // dialog open. Cancel closes only the confirm dialog.
                                DialogUtil.makeConfirmWithCancelDialog(getActivity(), R.string.login_error_hm_title, getString(R.string.login_error_hm_content), R.string.btn_confirm, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tvnet.example/web/member/login.do"));
                                            startActivity(i);
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                }, false);
                                return;
                            }
                        }

                        // The positive button calls onMbcLogin again, which re-reads both fields,
                        // so any edits made in the meantime are used.
                        DialogUtil.showErrorDialog(getContext(), e, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (DialogInterface.BUTTON_POSITIVE == which) {
                                    onMbcLogin();
                                }
                            }
                        });

                    }
                }, getContext());
    }


    final void onSnsLogin(final LoginService service) {
        LoginManager.getInstance().onSNSwithIdolLogin(getActivity(), service, false, new Callback<Member>() {
            @Override
            public void onSuccess(Member member) {
                onLoginCompleted();
                dismissAllowingStateLoss();
            }

            @Override
            public void onFail(Throwable e) {
                // Unlike the ID path, this one reads getErrorCode and singles out only the
                // user-leave code. Every other API code gets the retry dialog.
                if (e instanceof ApiFailException) {
                    ApiFailException err = (ApiFailException) e;
                    if (err.getErrorCode() == ErrorCode.EAPI_USER_LEAVE) {

                        // The callback can arrive after the dialog is gone, when getView or
                        // getContext may be null. These checks skip the UI in that case.
                        if (getView() != null) {
                            WidgetUtil.showSnackbar(getView(), R.string.withdraw_fail_login);
                        }
                    } else {
                        if (getContext() != null) {
                            DialogUtil.showErrorDialog(getContext(), e, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (DialogInterface.BUTTON_POSITIVE == which) {
                                        onSnsLogin(service);
                                    }
                                }
                            });
                        }
                    }
                }else if(e instanceof CanceledException) {
                    if (getContext() != null) {
                    }
                    if(getContext() instanceof IntroActivity) {

                    }
                } else {
                    // Timeouts, request failures and unknown hosts are not sent to Crashlytics,
                    // and neither is anything else when the context is null. The error dialog
                    // below is shown in every case of this branch.
                    if (getContext() != null &&
                            !((e instanceof TimeoutException) || (e instanceof RequestFailException) || (e instanceof UnknownHostException))) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    DialogUtil.showErrorDialog(getContext(), e, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (DialogInterface.BUTTON_POSITIVE == which) {
                                onSnsLogin(service);
                            }
                        }
                    });
                }
            }
        }, getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view exists, so getView is non-null here. An ID from LOGIN_ITEM that is
        // missing from the layout would throw.
        for (int id : LOGIN_ITEM) {
            getView().findViewById(id).setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                // Uses a plain dismiss, unlike the login success paths, which allow state loss.
                dismiss();
                break;

            case R.id.btn_login:
                onMbcLogin();
                break;

            case R.id.btn_singup:
                WebUtil.openUrlView(getContext(), "https://m.tvnet.example/web/index.do");
                break;

            case R.id.btn_google:
                onSnsLogin(LoginService.GOOGLE);
                break;

            case R.id.btn_facebook:
                onSnsLogin(LoginService.FACEBOOK);
                break;

            case R.id.btn_kakao:
                onSnsLogin(LoginService.KAKAO);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached login data is removed on every creation, including when the system recreates the
        // dialog.
        LoginManager.getInstance().removeCacheData();
        setStyle(STYLE_NORMAL, R.style.AppTheme);
        isWindowsValid = true;

        // needCloseBtn must already be set at this point. Without a close button the dialog is
        // made non-cancellable; with one, it keeps the default.
        if (!needCloseBtn) {
            setCancelable(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isWindowsValid = false;
        // Fires whenever the view is torn down, so the dismiss listener runs after a successful
        // login, after the close button, or on any other teardown.
        if (mDismissListener != null) {
            mDismissListener.onDismiss();
        }
    }

    public void onLoginCompleted() {
        if (mLoginSuccessListener != null) {
            mLoginSuccessListener.onSuccess();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEtId = (EditText) view.findViewById(R.id.et_id);
        mEtPw = (EditText) view.findViewById(R.id.et_pw);
        btnClose = (ImageButton) view.findViewById(R.id.btn_close);

        // The button starts hidden and becomes visible only when needCloseBtn was set before the
        // view was built.
        btnClose.setVisibility(View.GONE);
        if (needCloseBtn) {
            btnClose.setVisibility(View.VISIBLE);
        }
    }

    public interface ILoginSuccessListener {
        void onSuccess();
    }

    public interface IDismissListener {
        void onDismiss();
    }

    /**
     * Takes effect only if called before the dialog is created, since onCreate and onViewCreated
     * read the flag.
     */
    public void setNeedCloseBtn(boolean needCloseBtn) {
        this.needCloseBtn = needCloseBtn;
    }

    public void setLoginSuccessListener(ILoginSuccessListener listener) {
        mLoginSuccessListener = listener;
    }

    public void setDissmissListener(IDismissListener listener) {
        mDismissListener = listener;
    }
}
