/*
 * Base for Kotlin screens that drive their host activity's action bar and option menu. A screen
 * calls consistOptionMenu to choose a close button and/or a side menu; the flags are stored and
 * the menu rebuilt, so onCreateOptionsMenu adds the items and onOptionsItemSelected routes taps to
 * the close action or to showSideMenu. showSideMenu posts the chosen entry to the activity-scoped
 * RightSideMenu view model. showHideProgress keeps at most one modal progress dialog.
 */
package com.soldelor.ichampclient.logic.base

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.data.misc.RightSideMenuType
import com.soldelor.ichampclient.logic.dlg.ModalProgress
import com.soldelor.ichampclient.logic.misc.viewmodels.RightSideMenu

/**
 * Base of the Kotlin screens hosted by BaseFragmentActivity: the host's title bar, an option menu
 * with a close button and/or the right side menu, and a modal progress.
 */
open class NewBaseFragment : Fragment() {
    private var closeActionListener: (() -> Unit)? = null
    private var showClose = false
    private var sideMenu: Bundle? = null
    private var progressDlg: AlertDialog? = null

    /**
     * With no AppCompatActivity host or no action bar, nothing happens.
     */
    fun showTitleBar(title: String, showBack: Boolean = true) {
        (activity as? AppCompatActivity)?.supportActionBar?.run {
            show()
            this.title = title
            setDisplayHomeAsUpEnabled(showBack)
        }
    }

    fun hideTitleBar() {
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
    }

    /**
     * close adds a close button (it runs the close action, by default finishing the screen);
     * bundle adds the right side menu: "TITLE" and the RightSideMenuType names in "CONTENT", SHARE
     * standing for the three share targets. A pick is posted to the activity's RightSideMenu.
     */
    fun consistOptionMenu(close: Boolean = false, bundle: Bundle? = null) {
        showClose = close
        sideMenu = bundle
        setHasOptionsMenu(true)
        // Invalidating makes the activity rebuild its menu, so a call made after the menu was
        // first built still takes effect.
        activity?.invalidateOptionsMenu()
    }

    fun setCloseActionListener(listener: () -> Unit) {
        closeActionListener = listener
    }

    fun showHideProgress(show: Boolean) {
        if (show) {
            // Repeated show calls keep the first dialog; hiding dismisses it and clears the field
            // so the next show creates a fresh one.
            if (progressDlg == null) progressDlg = ModalProgress.createDlg(activity)
        } else {
            progressDlg?.dismiss()
            progressDlg = null
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        sideMenu?.let {
            // The side item has order 0 and the close item order 1, so the side menu comes before
            // close.
            menu.add(0, MENU_SIDE, 0, it.getString("TITLE")).setIcon(android.R.drawable.ic_menu_more)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        if (showClose) {
            menu.add(0, MENU_CLOSE, 1, R.string.btn_close).setIcon(R.drawable.ic_x_btn_w)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        MENU_CLOSE -> {
            // A set listener returns Unit, which is non-null, so finish is skipped; only a null
            // listener falls through to finishing the activity.
            closeActionListener?.invoke() ?: activity?.finish()
            true
        }
        MENU_SIDE -> {
            showSideMenu()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun showSideMenu() {
        val menu = sideMenu ?: return
        // Each name in CONTENT must match a RightSideMenuType constant or valueOf throws; e.g.
        // VOTE_GUIDE, SHARE, DIVIDER becomes VOTE_GUIDE, SHARE_KAKAO, SHARE_TWITTER, SHARE_URL.
        val items = menu.getStringArrayList("CONTENT").orEmpty().flatMap {
            if (it == RightSideMenuType.SHARE.name) {
                listOf(RightSideMenuType.SHARE_KAKAO, RightSideMenuType.SHARE_TWITTER, RightSideMenuType.SHARE_URL)
            } else {
                listOf(RightSideMenuType.valueOf(it))
            }
        }.filter { it != RightSideMenuType.DIVIDER }
        // The labels are built from items in the same order, so which indexes straight back into
        // items; the view model comes from the activity, so observers elsewhere in that activity
        // receive the pick.
        AlertDialog.Builder(requireContext()).setTitle(menu.getString("TITLE"))
            .setItems(items.map { getString(menuTitle(it)) }.toTypedArray()) { _, which ->
                ViewModelProvider(requireActivity()).get(RightSideMenu::class.java).clickMenu.value = items[which]
            }.show()
    }

    /**
     * SHARE_URL and any other type fall to the else branch and get the copy-address label.
     */
    private fun menuTitle(type: RightSideMenuType) = when (type) {
        RightSideMenuType.SHARE_KAKAO -> R.string.menu_share_kakao
        RightSideMenuType.SHARE_TWITTER -> R.string.menu_share_twitter
        RightSideMenuType.VOTE_CERTIFICATE -> R.string.menu_vote_certificate
        RightSideMenuType.VOTE_GUIDE -> R.string.menu_guide_vote
        RightSideMenuType.FAD_CERTIFICATE -> R.string.menu_fad_certificate
        RightSideMenuType.FAD_RANKING -> R.string.menu_fad_ranking
        else -> R.string.share_url_copy
    }

    private companion object {
        const val MENU_CLOSE = Menu.FIRST + 900
        const val MENU_SIDE = Menu.FIRST + 901
    }
}
