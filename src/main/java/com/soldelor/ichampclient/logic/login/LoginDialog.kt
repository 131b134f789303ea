/*
 * Shows a login dialog with ID and password fields and social sign-in buttons, and reports a
 * successful sign-in to one registered listener. onCreate asks LoginManager to remove its cache
 * data, onCreateView inflates the binding, and onViewCreated wires the field helpers and buttons
 * to onMbcLogin or onSnsLogin. Both login paths hand a Callback to LoginManager. On success they
 * call onLoginCompleted and then dismiss the dialog. On failure they map the error to a snackbar,
 * a confirm dialog or an error dialog whose positive button retries.
 */
package com.soldelor.ichampclient.logic.login

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.dao.ErrorCode
import com.soldelor.ichampclient.dao.member.LoginService
import com.soldelor.ichampclient.dao.member.Member
import com.soldelor.ichampclient.databinding.FragmentLoginBinding
import com.soldelor.ichampclient.exception.ApiFailException
import com.soldelor.ichampclient.exception.CanceledException
import com.soldelor.ichampclient.exception.RequestFailException
import com.soldelor.ichampclient.ext.exSetOnSingleClickListener
import com.soldelor.ichampclient.libs.LoginManager
import com.soldelor.ichampclient.logic.dlg.ModalProgress
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.mgr.IdolNotificationMgr
import com.soldelor.ichampclient.request.Callback
import com.soldelor.ichampclient.util.DialogUtil
import com.soldelor.ichampclient.util.Logger
import com.soldelor.ichampclient.util.WebUtil
import com.soldelor.ichampclient.util.WidgetUtil
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.TimeoutException

class LoginDialog : DialogFragment() {
    /**
     * Assigned in onCreateView. Every listener and login path reads it, so touching it before the
     * view exists throws.
     */
    private lateinit var binding: FragmentLoginBinding

    /**
     * Only one listener is kept, and a later set replaces it. While it is null, a success is not
     * reported to anyone.
     */
    private var mLoginSuccessListener: ILoginSuccessListener? = null

    /**
     * Progress dialog for the ID/password login only; onSnsLogin never sets it.
     */
    var modal: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoginManager.getInstance().removeCacheData()
        // STYLE_NORMAL with the app theme styles the dialog window from that theme rather than
        // from a default dialog theme.
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // dialog is null when the fragment is not shown as a dialog, and then the outside-touch
        // setting is skipped.
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false)
        }
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        FirebaseEvent.screenView("login", "LoginDialog")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.etId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable returns early and leaves the clear icon as it was. Otherwise the
                // icon shows for any text and hides for empty text.
                val isVisible = s?.let {
                    s.isNotEmpty()
                } ?: return

                binding.ivIdClear.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        })
        // Lets the wrapping layout's activated-state styling follow the field's focus.
        binding.etId.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.layoutId.isActivated = hasFocus
        }
        // Clearing the text fires the watcher above, which then hides this icon.
        binding.ivIdClear.exSetOnSingleClickListener {
            binding.etId.text.clear()
        }
        // The same clear-icon and focus rules as the ID field.
        binding.etPw.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val isVisible = s?.let {
                    s.isNotEmpty()
                } ?: return

                binding.ivPwClear.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        })
        binding.etPw.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.layoutPw.isActivated = hasFocus
        }
        binding.ivPwClear.exSetOnSingleClickListener {
            binding.etPw.text.clear()
        }

        //click
        binding.btnSingup.exSetOnSingleClickListener {
            // Sign-up happens on an external web page, not inside this dialog.
            WebUtil.openUrlView(context, "https://m.mbcplus.com/web/index.do")
        }
        binding.btnLogin.exSetOnSingleClickListener {
            onMbcLogin()
        }
        // Each social button passes its own LoginService value, and all of them share onSnsLogin's
        // failure handling.
        binding.btnFacebook.exSetOnSingleClickListener {
            onSnsLogin(LoginService.FACEBOOK)
        }
        binding.btnGoogle.exSetOnSingleClickListener {
            onSnsLogin(LoginService.GOOGLE)
        }
        binding.btnKakao.exSetOnSingleClickListener {
            onSnsLogin(LoginService.KAKAO)
        }
        binding.btnLine.exSetOnSingleClickListener {
            onSnsLogin(LoginService.LINE)
        }

        IdolNotificationMgr.setExplicitLogin()
    }

    fun onMbcLogin() {
        // The fields are trimmed only for this emptiness check, and the untrimmed text is what
        // gets sent. For example, a password of two spaces shows the failure snackbar without
        // making a request.
        if (binding.etId.text.toString().trim().isNotEmpty() && binding.etPw.text.toString().trim().isNotEmpty()) {

            // Shown before the request and dismissed in onSuccess, onFail and onComplete, so
            // whichever of them runs closes it.
            modal = ModalProgress.createDlg(activity)
            LoginManager.getInstance().onMBCwithIdolLogin(binding.etId.text.toString(), binding.etPw.text.toString(),
                object : Callback<Member>() {
                    override fun onSuccess(result: Member?) {
                        modal?.dismiss()

                        // The listener runs before the dismissal. dismissAllowingStateLoss avoids
                        // the exception a plain dismiss throws once the host's state has been
                        // saved.
                        onLoginCompleted()
                        dismissAllowingStateLoss()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        modal?.dismiss()
                    }

                    override fun onFail(e: Throwable) {
                        modal?.dismiss()

                        // Only ApiFailException carries a server error code here. Each matched
                        // code returns early, so the user gets exactly one response.
                        if (e is ApiFailException) {
                            if (e.error.code == ErrorCode.EAPI_USER_LEAVE) { //탈퇴유저
                                WidgetUtil.showSnackbar(view, R.string.withdraw_fail_login)
                                return
                            }

                            if (e.error.code == ErrorCode.API_ERR_AUTH_LOGIN_FAIL) { //로그인 실패
                                WidgetUtil.showSnackbar(view, R.string.toast_login_fail)
                                return
                            }

                            // Choosing the positive button opens the web login page in an external
                            // viewer through ACTION_VIEW. Any other button just closes the dialog.
                            if (e.error.code == ErrorCode.API_ERR_AUTH_LOGIN_HM_FAIL) { //통합회원 전환 필요
                                DialogUtil.makeConfirmWithCancelDialog(activity, R.string.login_error_hm_title,
                                    getString(R.string.login_error_hm_content), R.string.btn_confirm, R.string.btn_cancel,
                                    DialogInterface.OnClickListener { dialog, which ->
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mbcplus.com/web/member/login.do")))
                                        } else {
                                            dialog.dismiss()
                                        }
                                    },
                                    false)
                                return
                            }

                            // Quota and throttle errors share one message and offer no retry.
                            if (e.error.code == ErrorCode.QUOTA_ALL_USED || e.error.code == ErrorCode.EAPI_THROTTLE_ERROR) {
                                DialogUtil.makeConfirmDialog(activity, R.string.error_account10_popup)
                            } else {
                                // The positive button retries by calling onMbcLogin again, which
                                // rereads the fields. If the fields were emptied in the meantime,
                                // only the snackbar appears.
                                DialogUtil.showErrorDialog(context, e,
                                    DialogInterface.OnClickListener { dialog, which ->
                                        if (DialogInterface.BUTTON_POSITIVE == which) {
                                            onMbcLogin()
                                        }
                                    })
                            }
                        } else {
                            // Failures without an API code, such as network errors, get the same
                            // retry dialog.
                            DialogUtil.showErrorDialog(context, e,
                                DialogInterface.OnClickListener { dialog, which ->
                                    if (DialogInterface.BUTTON_POSITIVE == which) {
                                        onMbcLogin()
                                    }
                                })
                        }
                    }
                },
                context)
        } else {
            // An empty ID or password reuses the login-failure message, and no request is made.
            WidgetUtil.showSnackbar(view, R.string.toast_login_fail)
        }
    }

    fun onSnsLogin(loginService: LoginService) {
        // Unlike the ID path, no progress dialog is shown while this request runs.
        LoginManager.getInstance().onSNSwithIdolLogin(activity, loginService, false, object : Callback<Member>() {
            override fun onSuccess(result: Member?) {
                // The logged service name is read from LoginManager rather than from the
                // loginService argument, and it is lowercased with the default locale.
                FirebaseEvent.eventLog("login_complete",
                    "login_complete_sns",
                    LoginManager.getInstance().loginService.name.lowercase(Locale.getDefault()))

                onLoginCompleted()
                dismissAllowingStateLoss()
            }

            override fun onFail(e: Throwable) {
                if (e is ApiFailException) {
                    // view is checked for null here. When it is null, the withdrawn-user case
                    // shows nothing.
                    if (e.errorCode == ErrorCode.EAPI_USER_LEAVE) {
                        if (view != null) {
                            WidgetUtil.showSnackbar(view, R.string.withdraw_fail_login)
                        }
                    } else if (e.errorCode == ErrorCode.QUOTA_ALL_USED || e.errorCode == ErrorCode.EAPI_THROTTLE_ERROR) {
                        DialogUtil.makeConfirmDialog(activity, R.string.error_account10_popup)
                    } else if (context != null) {
                        DialogUtil.showErrorDialog(context, e,
                            DialogInterface.OnClickListener { dialog, which ->
                                if (DialogInterface.BUTTON_POSITIVE == which) {
                                    onSnsLogin(loginService)
                                }
                            })
                    }
                } else if (e is CanceledException) {
                    // A canceled sign-in is only logged, and the user sees no message.
                    Logger.log("cancel!")
                } else {
                    if (context != null) {
                        // Timeouts, request failures and unknown hosts are not recorded to
                        // Crashlytics. Every other unexpected error is recorded, but only while a
                        // context exists.
                        if (e !is TimeoutException && e !is RequestFailException && e !is UnknownHostException) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                    // Unlike the API branch, this dialog is requested even when context is null.
                    // Its retry repeats the same service.
                    DialogUtil.showErrorDialog(context, e,
                        DialogInterface.OnClickListener { dialog, which ->
                            if (DialogInterface.BUTTON_POSITIVE == which) {
                                onSnsLogin(loginService)
                            }
                        })
                }
            }
        }, context)
    }

    /**
     * Does nothing if no listener has been set.
     */
    fun onLoginCompleted() {
        mLoginSuccessListener?.onSuccess()
    }

    fun setLoginSuccessListener(loginSuccessListener: ILoginSuccessListener?) {
        mLoginSuccessListener = loginSuccessListener
    }

    /**
     * Implemented by callers that want to know when either login path succeeds.
     */
    interface ILoginSuccessListener {
        fun onSuccess()
    }
}
