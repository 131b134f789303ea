/*
 * Runs LINE sign-in for a LoginSnsDialog and reports the outcome through the inherited onSuccess,
 * onCancel and onFail. On creation, a background thread first tries the token the LINE SDK already
 * holds. If that token is expired it is refreshed, then verified, and on success the profile and
 * token go straight into a SnsMember. If verification fails or throws, a LINE login intent is
 * started through a launcher registered at construction. The result then passes through
 * handleLoginResult into processLoginResult, which maps it to one of the three callbacks.
 */
package com.soldelor.ichampclient.logic.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.LineProfile
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.linecorp.linesdk.auth.LineLoginResult
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.data.model.Error
import com.soldelor.ichampclient.dao.ErrorCode
import com.soldelor.ichampclient.dao.member.LoginService
import com.soldelor.ichampclient.dao.member.SnsMember
import com.soldelor.ichampclient.exception.ApiFailException
import com.soldelor.ichampclient.ext.exIsExpiredMilli
import com.soldelor.ichampclient.ext.SafeToast
import com.soldelor.ichampclient.frag.login.LoginSnsDialog
import com.soldelor.ichampclient.mgr.RestartMgr
import com.soldelor.ichampclient.util.Logger

import java.util.Locale

class LoginLineDialog : LoginSnsDialog() {
    /**
     * Only the profile scope is requested, which is what supplies the user id and display name
     * placed in SnsMember.
     */
    private val scopeList = listOf(Scope.PROFILE)

    /**
     * Registered in a property initializer because the Activity Result API needs registration
     * before the fragment is started; launching later reuses this one registration.
     */
    private val loginResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleLoginResult(result.resultCode, result.data)
        }

    private fun createLoginAuthParam(
        scopes: List<Scope>,
        nonce: String?,
        botPrompt: LineAuthenticationParams.BotPrompt?,
        uiLocale: Locale?
    ): LineAuthenticationParams {
        return LineAuthenticationParams.Builder()
            .scopes(scopes)
            .nonce(nonce)
            .uiLocale(uiLocale)
            .botPrompt(botPrompt)
            .build()
    }

    /**
     * onlyWebLogin selects the browser-only intent instead of one that may switch to the LINE app.
     * Both call sites pass only context, channel id and scopeList, so the defaults apply and the
     * app-capable intent is used.
     */
    private fun createLoginIntent(
        context: Context,
        channelId: String,
        scopes: List<Scope> = emptyList(),
        nonce: String? = null,
        botPrompt: LineAuthenticationParams.BotPrompt? = null,
        uiLocale: Locale? = null,
        onlyWebLogin: Boolean = false
    ): Intent {
        val params = createLoginAuthParam(scopes, nonce, botPrompt, uiLocale)
        return if (onlyWebLogin) {
            LineLoginApi.getLoginIntentWithoutLineAppAuth(context, channelId, params)
        } else {
            LineLoginApi.getLoginIntent(context, channelId, params)
        }
    }

    /**
     * Any non-OK code becomes a failure, with the intent's data string in the message. An OK code
     * with a null intent is ignored, so no callback runs.
     */
    private fun handleLoginResult(resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            intent?.let(::processLoginResultFromIntent)
        } else {
            onFail(ApiFailException(Error(ErrorCode.API_ERR_AUTH_LOGIN_FAIL, "error response : ${intent?.dataString}")))
        }
    }

    private fun processLoginResult(result: LineLoginResult) {
        when {
            result.isSuccess -> {
                // Profile and credential are read with safe calls, so any missing part reaches
                // SnsMember as null.
                onSuccess(
                    SnsMember(
                        LoginService.LINE,
                        result.lineProfile?.userId,
                        result.lineCredential?.accessToken?.tokenString,
                        result.lineProfile?.displayName
                    )
                )
            }
            // Response codes are matched by enum name. Both a user cancel and an authentication
            // agent error lead to onCancel rather than onFail.
            result.responseCode.name == "CANCEL" ||
                    result.responseCode.name == "AUTHENTICATION_AGENT_ERROR" -> {
                onCancel()
            }
            else -> {
                // Every other response code is reported with its name and the SDK's error message.
                onFail(
                    ApiFailException(
                        Error(
                            ErrorCode.API_ERR_AUTH_LOGIN_FAIL,
                            "error code : ${result.responseCode.name}, message : ${result.errorData.message}"
                        )
                    )
                )
            }
        }
    }

    private fun processLoginResultFromIntent(intent: Intent) {
        processLoginResult(LineLoginApi.getLoginResultFromIntent(intent))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null bundle means the dialog is being recreated, so the user sees an error toast
        // and the app is restarted.
        if (savedInstanceState != null) {
            SafeToast.show(getString(R.string.error_fail))
            RestartMgr.restartApp(activity)
        }

        val context = requireContext()
        val channelId = getString(R.string.line_channel_id)
        // The LINE API client calls below are blocking network calls, so they run on a separate
        // thread rather than the main thread.
        Thread {
            try {
                val lineApiClient = LineApiClientBuilder(context, channelId).build()
                // The token's estimated expiry time (issue time plus lifetime) is passed to the
                // expiry check; only when that check reports expired is a refresh attempted, and
                // the refresh result is not inspected, so verification below decides the outcome.
                if ((lineApiClient.getCurrentAccessToken().responseData as LineAccessToken).estimatedExpirationTimeMillis.exIsExpiredMilli()) {
                    Logger.log("line login - token refresh")
                    //만료된 경우 토큰 리프레시
                    val result = lineApiClient.refreshAccessToken()
                    result.getResponseData()
                }
                // Verification checks the currently stored token, whether or not it was just
                // refreshed.
                val result = lineApiClient.verifyToken()
                if (result.isSuccess) {
                    val user = result.getResponseData()
                    val lineScope = (user as LineCredential).getScopes()
                    Scope.join(lineScope)
                    // The profile is fetched twice here, once for the user id and once for the
                    // display name, and onSuccess runs on this worker thread.
                    this.onSuccess(
                        SnsMember(
                            LoginService.LINE,
                            (lineApiClient.getProfile().responseData as LineProfile).userId,
                            (lineApiClient.getCurrentAccessToken().responseData as LineAccessToken).tokenString,
                            (lineApiClient.getProfile().responseData as LineProfile).displayName
                        )
                    )
                } else {
                    // No valid stored token, so the flow falls back to interactive login.
                    loginResultLauncher.launch(createLoginIntent(context, channelId, scopeList))
                }
            } catch (e: Throwable) {
                Logger.loge("line login verify exception : e:$e")
                // Any throwable, such as a failed cast when a response carries no data, also falls
                // back to interactive login, but only while the fragment is still attached.
                if (isAdded) {
                    loginResultLauncher.launch(createLoginIntent(context, channelId, scopeList))
                }
            }
        }.start()
    }
}
