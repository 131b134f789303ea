/*
 * Shows AlertDialogs, doing nothing when the activity is null or already finishing.
 */
package com.soldelor.ichampclient.util2

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.soldelor.ichampclient.R

/**
 * A plain alert with a confirm button, or with confirm and cancel and their actions.
 */
object AlertUtil {

    /**
     * JvmOverloads gives Java callers a two-argument form where cancelable is true.
     */
    @JvmStatic
    @JvmOverloads
    fun show(activity: Activity?, @StringRes msg: Int, cancelable: Boolean = true) {
        // A finishing activity can no longer host the dialog, so none is shown.
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity).setMessage(msg).setCancelable(cancelable)
            .setPositiveButton(R.string.btn_confirm, null).show()
    }

    @JvmStatic
    fun show(activity: Activity?, @StringRes title: Int, @StringRes msg: Int, cancelable: Boolean,
             okClicked: (() -> Unit)?, cancelClicked: (() -> Unit)?) {
        if (activity == null || activity.isFinishing) return
        // A null callback makes its button just close the dialog; a cancel by back press or
        // outside touch calls neither.
        AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setCancelable(cancelable)
            .setPositiveButton(R.string.btn_confirm) { _, _ -> okClicked?.invoke() }
            .setNegativeButton(R.string.btn_cancel) { _, _ -> cancelClicked?.invoke() }.show()
    }
}
