package com.soldelor.ichampclient.util2

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.soldelor.ichampclient.exception.ApiException
import com.soldelor.ichampclient.exception.ServerException
import com.soldelor.ichampclient.ext.toCommaText
import com.soldelor.ichampclient.logic.dlg.ErrorPopupDlg
import com.soldelor.ichampclient.logic.dlg.MsgPopupDlg

/**
 * Shows the app's dialog fragments only while their activity can still take them.
 */
object DialogUtil {

    /** Shows dlg unless the activity is gone, finishing or has saved its state. */
    @JvmStatic
    fun safePopup(activity: Activity?, dlg: DialogFragment) {
        val act = activity as? FragmentActivity ?: return
        // Showing after the state is saved would throw IllegalStateException on commit. Such a
        // popup is dropped, not held until later.
        if (act.isFinishing || act.supportFragmentManager.isStateSaved) return
        // The tag is the class name, so every popup of one class shares a tag.
        dlg.show(act.supportFragmentManager, dlg.javaClass.simpleName)
    }

    /** The error popup, with the server's error code or HTTP status when there is one. */
    @JvmStatic
    fun showErrorPopup(activity: Activity?, t: Throwable?) {
        // Any other error, null included, shows the popup with a null code.
        val code = when (t) {
            is ApiException -> t.errorCode.name
            is ServerException -> "HTTP ${t.raw.code}"
            else -> null
        }
        safePopup(activity, ErrorPopupDlg.newInstance(Bundle().apply { putString(ErrorPopupDlg.BUNDLE_ERROR_CODE, code) }))
    }

    /**
     * Shows the new level and the level-up reward when there is a reward or a grade-up; next runs
     * when it closes, or at once when there is nothing to show.
     */
    @JvmStatic
    @JvmOverloads
    fun showLevelUpPopup(activity: Activity?, level: Int, levelUp: Int, isGradeUp: Boolean, next: (() -> Unit)? = null) {
        // With no activity, next still runs so the flow after the popup goes on.
        if (activity == null || (levelUp <= 0 && !isGradeUp)) {
            next?.invoke()
            return
        }
        // A grade-up with no reward shows the level with an empty reward text.
        safePopup(activity, MsgPopupDlg.newInstance("Lv.$level", if (levelUp > 0) "+${levelUp.toCommaText()}" else "")
            .dismissListener(next))
    }

    /**
     * The roulette banner comes before the popups that follow a vote or a fund join; the server
     * sends the app no roulette banner, so this goes straight on to next.
     */
    @JvmStatic
    fun showRouletteBannerPopup(activity: Activity?, next: () -> Unit) {
        next()
    }
}
