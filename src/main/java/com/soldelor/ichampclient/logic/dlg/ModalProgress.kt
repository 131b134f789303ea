/*
 * Shows a blocking progress dialog built from the widget_progress layout and returns it so the
 * caller can dismiss it later, optionally in a dimmed style.
 */
package com.soldelor.ichampclient.logic.dlg

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.soldelor.ichampclient.R

class ModalProgress {

    companion object {

        @JvmStatic
        fun createDlg(act: Activity?): AlertDialog? {
            return createDlg(act, false)
        }

        @JvmStatic
        fun createDlg(act: Activity?, dimEnable: Boolean): AlertDialog? {
            // A null activity yields null instead of a dialog, so callers must null-check before
            // dismissing.
            act ?: return null
            val style = if (dimEnable) R.style.modalDimProgress else R.style.modalProgress

            // show() runs here, so the returned dialog is already visible and the user cannot
            // cancel it.
            return AlertDialog.Builder(act, style)
                .setView(act.layoutInflater.inflate(R.layout.widget_progress, null))
                .setCancelable(false)
                .show()
        }
    }
}
