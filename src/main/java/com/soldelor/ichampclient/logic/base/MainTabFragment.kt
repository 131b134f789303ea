/*
 * Fragment base for tabs that may only be hosted by MainActivity and rejects any other host on
 * attach. Subclasses use its helpers to pad their root view below the status bar, to wire a shared
 * title region (title text, an optional help icon opening a web page, and a shop icon), and to
 * toggle one held progress dialog.
 */
package com.soldelor.ichampclient.logic.base

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.act.ShopActivity
import com.soldelor.ichampclient.data.shop.ShopTab
import com.soldelor.ichampclient.ext.exSetOnSingleClickListener
import com.soldelor.ichampclient.logic.common.SimpleWebFragment
import com.soldelor.ichampclient.logic.dlg.ModalProgress
import com.soldelor.ichampclient.logic.main.MainActivity
import com.soldelor.ichampclient.util.ToolbarUtil

open class MainTabFragment : Fragment() {

    private var mProgressDlg: AlertDialog ? = null

    fun addTopPadding(mainView: ViewGroup) {
        mainView.setPadding(0, ToolbarUtil.getStatusBarHeight(activity), 0, 0)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is available once super.onAttach returns, so a wrong host fails here
        // at attach time.
        if(activity !is MainActivity) {
            throw IllegalStateException("Incorrect usage")
        }
    }

    fun setupTitleRegion(
        viewGroup: ViewGroup,
        titleResId: Int? = null,
        guideTitleResId: Int? = null,
        guideUrl: String? = null) {

        titleResId?.let { viewGroup.findViewById<TextView>(R.id.tvTitle)?.text = getString(it) }
        // The help icon is wired only when both the guide title and URL are given. Views missing
        // from the layout are skipped by the safe calls.
        guideTitleResId?.let { titleResId ->
            guideUrl?.let { url ->
                viewGroup.findViewById<ImageView>(R.id.ivHelp)?.exSetOnSingleClickListener {
                    SimpleWebFragment.openActivity(requireActivity(), getString(titleResId), url)
                }
            }
        }

        viewGroup.findViewById<ImageView>(R.id.ivShop)?.exSetOnSingleClickListener {
            ShopActivity.open(requireActivity(), ShopTab.FREE_CHARGE)
        }
    }

    /**
     * Unlike the other bases, this has no try/catch, so a failure while creating or dismissing the
     * dialog propagates to the caller.
     */
    fun showHideProgress(show: Boolean) {
        if(show) {
            activity?.let { activity ->
                if (mProgressDlg == null) mProgressDlg = ModalProgress.createDlg(activity)
            }
        } else {
            mProgressDlg?.dismiss()
            mProgressDlg = null
        }
    }
}
