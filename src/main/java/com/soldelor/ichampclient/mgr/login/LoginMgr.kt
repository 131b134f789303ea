package com.soldelor.ichampclient.mgr.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.soldelor.ichampclient.dao.member.LoginService
import com.soldelor.ichampclient.data.enums.LoginType
import com.soldelor.ichampclient.data.member.Member
import com.soldelor.ichampclient.libs.LoginManager
import com.soldelor.ichampclient.libs.StoreManager
import com.soldelor.ichampclient.request.Callback
import com.soldelor.ichampclient.util.Logger
import com.soldelor.ichampclient.dao.member.Member as StoredMember

/**
 * The login API of the newer screens, on top of LoginManager, which does the work: the SNS
 * sign-in screens and the MBC+ account login, the server login, the stored member and logout.
 */
object LoginMgr {

    /** Account type of the stored login, null when nobody is logged in. */
    @JvmStatic
    val loginType: LoginType?
        get() = StoreManager.getInstance().getString(LoginManager.KEY_LOGIN_SERVICE, null)?.let {
            // Any stored value ending in the MBCPLUS name counts as MBC+. Others must be an exact
            // LoginType name, or valueOf throws IllegalArgumentException.
            if (it.endsWith(LoginType.MBCPLUS.name)) LoginType.MBCPLUS else LoginType.valueOf(it)
        }

    @JvmStatic
    var nickname: String?
        get() = LoginManager.getInstance().member?.nickname
        set(value) {
            // When logged out there is no member, and the new nickname is dropped.
            LoginManager.getInstance().member?.nickname = value
        }

    /** The user id prefixed with its account type ("GOOGLE:12345"), "" when logged out. */
    @JvmStatic
    val typeUserId: String
        get() = LoginManager.getInstance().member?.let { "${loginType?.name}:${it.userId}" } ?: ""

    /**
     * Compared ignoring case, so "KR" counts too. A null ccd gives false.
     */
    @JvmStatic
    fun isKoreaCcd(): Boolean = LoginManager.getInstance().ccd.equals("kr", ignoreCase = true)

    /** Drops the stored login, so a new login starts clean. */
    @JvmStatic
    fun clearCache() = LoginManager.getInstance().removeCacheData()

    /**
     * MBC+ logs in with the given id and password; the SNS types open their sign-in screen, which
     * reports to LoginManager itself (the launchers are not needed for that).
     */
    fun login(
        act: Activity,
        listener: LoginListener,
        type: LoginType,
        googleLauncher: ActivityResultLauncher<Intent>? = null,
        lineLauncher: ActivityResultLauncher<Intent>? = null,
        mbcPlusId: String? = null,
        mbcPlusPw: String? = null,
    ) {
        // Turns the stored member into the newer Member type, keeping only the type and the id.
        val callback = object : Callback<StoredMember>() {
            // A member with a null id gives an empty user id.
            override fun onSuccess(result: StoredMember) = listener.onSuccess(Member(Member.LoggedInInfo(type, result.id ?: "")))
            override fun onFail(t: Throwable) = listener.onFail(t)
        }
        // For SNS types, act must be a FragmentActivity or the cast throws ClassCastException.
        // type's name must also be a LoginService name, or valueOf throws.
        if (type == LoginType.MBCPLUS) LoginManager.getInstance().onMBCwithIdolLogin(mbcPlusId, mbcPlusPw, callback, act)
        else LoginManager.getInstance().onSNSwithIdolLogin(act as FragmentActivity, LoginService.valueOf(type.name), false, callback, act)
    }

    /** Google sign-in runs in its own screen (LoginGoogleDialog), so no result is expected here. */
    fun processGoogleLoginResult(result: ActivityResult) = Logger.log("LoginMgr: unexpected Google result ${result.resultCode}")

    /** LINE sign-in runs in its own screen (LoginLineDialog), so no result is expected here. */
    fun processLineLoginResult(result: ActivityResult) = Logger.log("LoginMgr: unexpected LINE result ${result.resultCode}")

    /** Logs out on the server and of the SNS account, clears the stored login, then runs onDone. */
    fun logout(context: Context, onDone: () -> Unit) {
        LoginManager.getInstance().onIdolLogout(context, object : Callback<Boolean>() {
            // Only onComplete is overridden, so onDone is the one report the caller gets.
            override fun onComplete() = onDone()
        })
    }
}
