/*
 * Base fragment for tabs hosted only by MainActivity, which holds at most one modal progress
 * dialog at a time and stores a close-action callback. Subclasses call showHideProgress(true) and
 * later showHideProgress(false) to show and remove the dialog.
 */
package com.soldelor.ichampclient.logic.base

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.soldelor.ichampclient.act.MainActivity
import com.soldelor.ichampclient.logic.dlg.ModalProgress

open class NewMainTabFragment() : Fragment() {
    private var mCloseActionListener: (()->Unit)? = null
    private var mOptionMenu: Int? = null
    private var mProgressDlg: AlertDialog? = null

    /**
     * Attaching to any activity other than MainActivity throws IllegalStateException, so
     * subclasses may assume that host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? MainActivity) ?: throw IllegalStateException("Incorrect usage")
    }

    fun showTitleBar(title: String, showBack: Boolean = true){

    }

    fun changeTitle(title: String){

    }

    fun showHideProgress(show: Boolean){
        if(show){
            val act = activity
            // The null check keeps repeated show calls from stacking dialogs, and a detached
            // fragment, where activity is null, shows nothing.
            if(act != null && mProgressDlg == null){
                mProgressDlg = ModalProgress.createDlg(act)
            }
        }else{
            // Clearing the reference lets a later show call create a new dialog, and hiding when
            // nothing is shown does nothing.
            mProgressDlg?.dismiss()
            mProgressDlg = null
        }
    }

    fun setCloseActionListener(listener: ()->Unit){
        mCloseActionListener = listener
    }
}
