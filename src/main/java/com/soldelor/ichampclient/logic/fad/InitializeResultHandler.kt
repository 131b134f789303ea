/*
 * A callback that takes an error and a loaded form. It always dismisses the loading dialog first,
 * then either stores the form on the fragment and builds the UI from it, or shows the common error
 * popup with the error.
 */
package com.soldelor.ichampclient.logic.fad

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.soldelor.ichampclient.data.fandom.FadForm

internal class InitializeResultHandler(
    private val dialog: AlertDialog?,
    private val fragment: FadCreateFragment,
    private val view: View
) : (Throwable?, FadForm?) -> Unit {
    override fun invoke(e: Throwable?, form: FadForm?) {
        // 로딩 다이얼로그 종료
        dialog?.dismiss()

        // 화면 동작
        if (form != null) {
            fragment.mFadForm = form
            fragment.initializeUI(view, form)
        } else
            FadCreateFragment.fandomCommonErrorPopup(fragment.activity, e)
    }
}
