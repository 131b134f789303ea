/*
 * Abstract activity base that logs creation and destruction under the concrete subclass's simple
 * name, and holds at most one dialog from ModalProgress.createDlg that it dismisses and clears
 * when told to hide.
 */
package com.soldelor.ichampclient.logic.base

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.soldelor.ichampclient.logic.dlg.ModalProgress
import com.soldelor.ichampclient.util.Logger

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.log("[" + this::class.java.simpleName + "] activity created")
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        Logger.log("..destroy [" + this::class.java.simpleName + "] activity")
        super.onDestroy()
    }

    private var progressDlg: AlertDialog? = null
    /**
     * Repeated show calls reuse the held dialog instead of creating another. Hiding with nothing
     * held does nothing. Any Throwable is swallowed, leaving the field as it was.
     */
    fun showProgress(show: Boolean = true) {
        try {
            if (show) {
                if (progressDlg == null) {
                    progressDlg = ModalProgress.createDlg(this)
                }
            } else {
                progressDlg?.dismiss()
                progressDlg = null
            }
        } catch (e: Throwable) {
        }
    }
}
