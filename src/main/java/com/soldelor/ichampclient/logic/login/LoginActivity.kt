/*
 * Runs a login screen that starts one of five login flows through LoginMgr and handles the outcome
 * through the LoginListener callbacks this activity implements. Each button stores its LoginType
 * in triedLoginType before calling LoginMgr.login, so a later error dialog can repeat the same
 * attempt by clicking that button again. The GOOGLE and LINE flows pass launchers registered when
 * the activity is built, and their results go straight to LoginMgr rather than back here. Success
 * sets RESULT_OK and closes the screen, while failures become toasts, a dormant-account popup or a
 * retry dialog, chosen by exception type and error code.
 */
package com.soldelor.ichampclient.logic.login

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.dao.ErrorCode
import com.soldelor.ichampclient.data.enums.LoginType
import com.soldelor.ichampclient.data.member.Member
import com.soldelor.ichampclient.databinding.ActivityLoginBinding
import com.soldelor.ichampclient.exception.ApiFailException
import com.soldelor.ichampclient.exception.CanceledException
import com.soldelor.ichampclient.ext.ToastEx
import com.soldelor.ichampclient.ext.exSetOnSingleClickListener
import com.soldelor.ichampclient.logic.base.BaseActivity
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.mgr.login.LoginListener
import com.soldelor.ichampclient.mgr.login.LoginMgr
import com.soldelor.ichampclient.util.DialogUtil
import com.soldelor.ichampclient.util.Logger
import com.soldelor.ichampclient.util.WebUtil
import com.soldelor.ichampclient.util2.AlertUtil

class LoginActivity : BaseActivity(), LoginListener {
    private lateinit var binding: ActivityLoginBinding
    /**
     * The last login type attempted. It stays null until some attempt starts, and while it is null
     * the retry in handleEtcError does nothing.
     */
    private var triedLoginType: LoginType? = null

    // 구글의 경우 Activity 런처를 통해 구글 계정 선택 화면을 띄어야 한다.
    private val activityLauncherForGoogleLogin = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LoginMgr::processGoogleLoginResult)

    // 라인의 경우 Activity 런처를 통해 라인 로그인 화면을 띄어야 한다.
    private val activityLauncherForLineLogin = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LoginMgr::processLineLoginResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cache is cleared before any listener is attached, so no login can start with stale
        // data.
        LoginMgr.clearCache()

        initialize()
        initializeMBC()
    }

    override fun onResume() {
        super.onResume()
        FirebaseEvent.screenView("login", this.javaClass.simpleName)
    }

    private fun initialize() {
        binding.btnGoogle.exSetOnSingleClickListener {
            triedLoginType = LoginType.GOOGLE
            LoginMgr.login(this, this, LoginType.GOOGLE, activityLauncherForGoogleLogin)
        }
        binding.btnFacebook.exSetOnSingleClickListener {
            triedLoginType = LoginType.FACEBOOK
            LoginMgr.login(this, this, LoginType.FACEBOOK)
        }
        binding.btnKakao.exSetOnSingleClickListener {
            triedLoginType = LoginType.KAKAO
            LoginMgr.login(this, this, LoginType.KAKAO)
        }
        // 라인의 경우 Activity 런처를 통해 라인 로그인 화면을 띄어야 한다.
        binding.btnLine.exSetOnSingleClickListener {
            triedLoginType = LoginType.LINE
            // LINE passes null in the slot GOOGLE uses for its launcher and gives its own launcher
            // as the next argument.
            LoginMgr.login(this, this, LoginType.LINE, null, activityLauncherForLineLogin)
        }
    }

    private fun initializeMBC() {
        binding.etId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only while the field has text. Tapping it empties the
                // field, which fires afterTextChanged again and hides the icon.
                binding.ivIdClear.visibility =
                    if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
            }
        })
        binding.etId.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            binding.layoutId.isActivated = hasFocus
        }
        binding.ivIdClear.exSetOnSingleClickListener { binding.etId.text.clear() }

        binding.etPw.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.ivPwClear.visibility =
                    if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
            }
        })
        binding.etPw.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            binding.layoutPw.isActivated = hasFocus
        }
        binding.ivPwClear.exSetOnSingleClickListener { binding.etPw.text.clear() }

        binding.layoutMBCSignUp.exSetOnSingleClickListener {
            WebUtil.openUrlView(this, "https://m.mbcplus.com/web/index.do")
        }

        binding.btnMBCLogin.exSetOnSingleClickListener {
            val id = binding.etId.text.toString()
            val pw = binding.etPw.text.toString()
            // isNotBlank also rejects whitespace, so an id of "  " shows the login-failed toast
            // and leaves triedLoginType unchanged.
            if (id.isNotBlank() && pw.isNotBlank()) {
                triedLoginType = LoginType.MBCPLUS
                LoginMgr.login(
                    this,
                    this,
                    LoginType.MBCPLUS,
                    mbcPlusId = id,
                    mbcPlusPw = pw
                )
            } else
                ToastEx.show(R.string.toast_login_fail)
        }
    }

    private fun mbcDormantAccountPopup() {
        // Shown for API_ERR_AUTH_LOGIN_HM_FAIL. Its OK action opens a web page through WebUtil and
        // does not retry the login.
        AlertUtil.show(this,
            R.string.login_error_hm_title,
            R.string.login_error_hm_content,
            false,
            okClicked = {
                WebUtil.openUrlView(this, "https://www.mbcplus.com/web/member/login.do")
            },
            null)
    }

    override fun onSuccess(member: Member) {
        Logger.log("login onSuccess. type:${member.loggedInInfoForClient?.loginType}, id:${member.loggedInInfoForClient?.id}")
        // RESULT_OK tells a caller that launched this screen for a result that login succeeded
        // before the screen closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onFail(e: Throwable) {
        Logger.logi("login onFail. e:$e")
        // ApiFailException is split further by errorCode. Unlisted codes and any other Throwable
        // fall through to the retry dialog.
        when (e) {
            is ApiFailException -> {
                when (e.errorCode) {
                    ErrorCode.EAPI_USER_LEAVE -> {
                        ToastEx.show(R.string.withdraw_fail_login)
                    }
                    ErrorCode.QUOTA_ALL_USED, ErrorCode.EAPI_THROTTLE_ERROR -> {
                        ToastEx.show(R.string.error_account10_popup)
                    }
                    ErrorCode.API_ERR_AUTH_LOGIN_FAIL -> {
                        ToastEx.show(R.string.toast_login_fail)
                    }
                    ErrorCode.API_ERR_AUTH_LOGIN_HM_FAIL -> {
                        mbcDormantAccountPopup()
                    }
                    else -> {
                        handleEtcError(e)
                    }
                }
            }
            is CanceledException -> {
                // 재시도 하지 않는다
            }
            else -> {
                handleEtcError(e)
            }
        }
    }

    override fun onCancel() {
        // Only logs, so the screen stays open for another attempt.
        Logger.logi("login onCancel.")
    }

    private fun handleEtcError(e: Throwable) {
        // Only the positive button retries, by running the listener attached to the last-used
        // button again. That listener sets triedLoginType again, and for MBCPLUS it re-reads and
        // re-checks whatever the fields hold at that moment.
        DialogUtil.showErrorDialog(this, e) { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                when (triedLoginType) {
                    LoginType.GOOGLE -> binding.btnGoogle.performClick()
                    LoginType.FACEBOOK -> binding.btnFacebook.performClick()
                    LoginType.KAKAO -> binding.btnKakao.performClick()
                    LoginType.LINE -> binding.btnLine.performClick()
                    LoginType.MBCPLUS -> binding.btnMBCLogin.performClick()
                    else -> {}
                }
            }
        }
    }
}
