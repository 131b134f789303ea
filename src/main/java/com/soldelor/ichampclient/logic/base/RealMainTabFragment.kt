/*
 * Fragment base for tabs that must be attached to MainActivity, with one toggle for a modal
 * progress dialog.
 */
package com.soldelor.ichampclient.logic.base

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.soldelor.ichampclient.act.MainActivity
import com.soldelor.ichampclient.logic.dlg.ModalProgress

open class RealMainTabFragment() : Fragment() {
    private var mProgressDlg: AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? MainActivity) ?: throw IllegalStateException("Incorrect usage")
    }

    fun showHideProgress(show: Boolean){
        if(show){
            val act = activity
            // Creates a dialog only when attached and none is held, so repeated show calls give
            // one dialog, and hiding clears it for reuse.
            if(act != null && mProgressDlg == null){
                mProgressDlg = ModalProgress.createDlg(act)
            }
        }else{
            mProgressDlg?.dismiss()
            mProgressDlg = null
        }
    }
}
