/*
 * Dialog fragment base that holds a single progress dialog built from its host activity. Showing
 * without an attached activity does nothing, and hiding dismisses and drops the held dialog, with
 * any Throwable swallowed.
 */
package com.soldelor.ichampclient.logic.base

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.soldelor.ichampclient.logic.dlg.ModalProgress

open class BaseDialogFragment : DialogFragment() {

    private var mProgressDlg: AlertDialog ? = null

    fun showHideProgress(show: Boolean) {
        try {
            if(show) {
                activity?.let { activity ->
                    if (mProgressDlg == null) mProgressDlg = ModalProgress.createDlg(activity)
                }
            } else {
                mProgressDlg?.dismiss()
                mProgressDlg = null
            }
        } catch(e: Throwable) {}
    }
}
