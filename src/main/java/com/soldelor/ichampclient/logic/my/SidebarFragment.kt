/*
 * Builds the side menu in code: plain TextViews in a vertical LinearLayout inside a ScrollView.
 * onCreateView only creates the empty container. onResume clears and refills it on every resume,
 * choosing the top rows by login state. Each row's tap runs a lambda that opens a shop tab, an
 * activity, an extras screen or the terms page.
 */
package com.soldelor.ichampclient.logic.my

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.act.ShopActivity
import com.soldelor.ichampclient.dao.extras.ExtraType
import com.soldelor.ichampclient.dao.extras.Extras
import com.soldelor.ichampclient.data.shop.ShopTab
import com.soldelor.ichampclient.ext.exDpToPx
import com.soldelor.ichampclient.libs.LoginManager
import com.soldelor.ichampclient.logic.base.NewBaseFragment
import com.soldelor.ichampclient.logic.common.SimpleWebFragment
import com.soldelor.ichampclient.logic.login.LoginDialog
import com.soldelor.ichampclient.util.ConfigUtil
import com.soldelor.ichampclient.util.ExtraUtil

/**
 * The side menu the home tab's menu icon opens: the user (or a login entry), the my-idol setting
 * and the menu entries: shop, notifications and their settings, notice, event, Q&A and terms.
 */
class SidebarFragment : NewBaseFragment() {
    /**
     * This is set in onCreateView, which the fragment lifecycle runs before onResume fills it.
     */
    private lateinit var menu: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScrollView(inflater.context).apply {
            menu = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            addView(menu)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title bar shows the app name with no back arrow. consistOptionMenu gets the same
        // flag SimpleWebFragment passes for its close button, and here it is always true.
        showTitleBar(getString(R.string.app_name), false)
        consistOptionMenu(true)
    }

    /** Rebuilt on every return, as logging in or out changes the first entries. */
    override fun onResume() {
        super.onResume()
        // Clearing first stops rows from piling up, since onResume runs again each time the user
        // comes back to this screen.
        menu.removeAllViews()
        val act = requireActivity()
        if (LoginManager.getInstance().checkLogin()) {
            // The nickname row has no icon, no subtitle and an empty action, so tapping it does
            // nothing.
            row(LoginManager.getInstance().nickname, 0, 0) {}
            row(getString(R.string.my_bias_select_navi_title), 0, 0) {
                ExtraUtil.onExtraInit(act, Extras(ExtraType.SELECT_MY_BIAS))
            }
        } else {
            // The login dialog is shown on the parent fragment manager under the tag "Login".
            row(getString(R.string.side_menu_login), 0, 0) { LoginDialog().show(parentFragmentManager, "Login") }
        }
        row(getString(R.string.side_menu_free_chamsim_title), R.drawable.icon_side_free, R.string.side_menu_free_chamsim_subtitle) {
            ShopActivity.open(act, ShopTab.FREE_CHARGE)
        }
        row(getString(R.string.side_menu_chamsim_puchase_title), R.drawable.icon_side_chamsim, R.string.side_menu_chamsim_puchase_subtitle) {
            ShopActivity.open(act, ShopTab.INAPP)
        }
        // A subtitle of 0 makes this a single-line row.
        row(getString(R.string.side_menu_notifications), R.drawable.icon_side_noti, 0) {
            startActivity(Intent(act, NotificationsActivity::class.java))
        }
        row(getString(R.string.side_menu_push_setting), R.drawable.icon_side_plance, R.string.side_menu_push_setting_subtitle) {
            startActivity(Intent(act, NotificationSettingActivity::class.java))
        }
        // This row uses the same icon_side_noti drawable as the notifications row above.
        row(getString(R.string.side_menu_notice_title), R.drawable.icon_side_noti, R.string.side_menu_notice_subtitle) {
            ExtraUtil.onExtraInit(act, Extras(ExtraType.ANNOUNCEMENT))
        }
        row(getString(R.string.side_menu_event_title), R.drawable.icon_side_event, R.string.side_menu_event_subtitle) {
            ExtraUtil.onExtraInit(act, Extras(ExtraType.EVENT))
        }
        row(getString(R.string.side_menu_qna_title), R.drawable.icon_side_cus_con, R.string.side_menu_qna_subtitle) {
            ExtraUtil.onExtraInit(act, Extras(ExtraType.CUSTOMER_SERVICE))
        }
        row(getString(R.string.side_menu_terms_title), R.drawable.icon_side_terms, R.string.side_menu_terms_subtitle) {
            // With no config or no termsUrl, the tap does nothing. Otherwise the terms page opens
            // with openActivity's defaults: back arrow shown and close button hidden.
            ConfigUtil.getConfig()?.termsUrl?.let { SimpleWebFragment.openActivity(act, getString(R.string.side_menu_terms_title), it) }
        }
    }

    /**
     * An icon of 0 adds no left drawable, and a subtitle of 0 gives a one-line row.
     */
    private fun row(title: String?, @DrawableRes icon: Int, @StringRes subtitle: Int, action: () -> Unit) {
        menu.addView(TextView(requireContext()).apply {
            // For example, a title "Notice" with a subtitle resource gives two lines, "Notice", a
            // newline, then the subtitle text. A null title prints as "null" in the template but
            // stays null when the subtitle is 0.
            text = if (subtitle == 0) title else "$title\n${getString(subtitle)}"
            setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            // The dp values go through exDpToPx, so the spacing scales with screen density.
            compoundDrawablePadding = 12f.exDpToPx()
            setPadding(20f.exDpToPx(), 14f.exDpToPx(), 20f.exDpToPx(), 14f.exDpToPx())
            setOnClickListener { action() }
        })
    }
}
