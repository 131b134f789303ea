/*
 * Hosts a web page in a main tab, loaded from the configured fandom list address, with a native
 * header around it: a title, a help icon that opens a guide page, a shop entry with a new-item
 * dot, and a create button that starts an extra flow. When the tab is activated, the status bar
 * turns white and the page is told by JavaScript to show sub-tab 0. The shop dot follows an
 * activity-scoped ShopNotify flag. A bridge callback turns JSON from the page into a RandingInfo
 * popup.
 */
package com.soldelor.ichampclient.logic.fad

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.act.ShopActivity
import com.soldelor.ichampclient.dao.extras.ExtraType
import com.soldelor.ichampclient.dao.extras.Extras
import com.soldelor.ichampclient.dao.popup.RandingInfo
import com.soldelor.ichampclient.data.shop.ShopTab
import com.soldelor.ichampclient.frag.MainTabActivated
import com.soldelor.ichampclient.libs.GsonManager
import com.soldelor.ichampclient.logic.base.NewWebMainTabFragment
import com.soldelor.ichampclient.logic.common.SimpleWebFragment
import com.soldelor.ichampclient.logic.misc.viewmodels.ShopNotify
import com.soldelor.ichampclient.util.ConfigUtil
import com.soldelor.ichampclient.util.ExtraUtil
import com.soldelor.ichampclient.util.PopupRandingUtil
import com.soldelor.ichampclient.util.ToolbarUtil
import com.soldelor.ichampclient.util2.DesignUtil

class FadListFragment : NewWebMainTabFragment(), MainTabActivated {

    companion object {
        @JvmStatic
        fun newInstance() = FadListFragment()
    }

    fun activateSubTab(tabNum: Int) {
        val exp = "gotoTab('${tabNum}')"
        // No result callback is passed, so whether the page handled gotoTab is never checked; the
        // same expression is run again 800 ms later.
        webView.evaluateJavascript(exp, null)
        webView.postDelayed({webView.evaluateJavascript(exp, null)},800L)
    }

    /**
     * Requires onViewCreated to have run, because iconShopDot is lateinit and reading it earlier
     * throws; posting to it also defers the status bar change to that view's message queue.
     */
    override fun onTabActivated() {
        iconShopDot.post {
            DesignUtil.setStatusBarBgWhite(activity)
        }
        activateSubTab(0)
    }

    private lateinit var iconShopDot: View
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBarAndNavigation(view)

        view.findViewById<TextView>(R.id.tv_main_title).text = getString(R.string.fad_list_main_title)
        view.findViewById<ImageView>(R.id.iv_help)?.setOnClickListener {
            activity?.let {
                SimpleWebFragment.openActivity(it, getString(R.string.menu_ad_fund_guide), ConfigUtil.getConfig().guideFadUrl)
            }
        }
        view.findViewById<View>(R.id.layout_shop).setOnClickListener {
            ShopActivity.open(requireActivity(), ShopTab.FREE_CHARGE)
        }

        iconShopDot = view.findViewById(R.id.icon_shop_dot)

        // The button is forced visible here whatever the layout declares, and a tap is ignored
        // once the fragment is detached.
        view.findViewById<ImageView>(R.id.iv_fad_list_create).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                activity?.let {
                    ExtraUtil.onExtraInit(it, Extras(ExtraType.AD_FANDOM_CREATE))
                }
            }
        }

        // The ViewModel is scoped to the activity and the observer to this fragment's view,
        // so the dot stays in step with the activity's shop state.
        ViewModelProvider(requireActivity()).get(ShopNotify::class.java)
            .shopNew.observe(viewLifecycleOwner, Observer {
                // INVISIBLE keeps the dot's layout space, so the header does not shift when the
                // flag changes.
                iconShopDot.visibility = if (it) View.VISIBLE else View.INVISIBLE
            })
    }

    fun setupActionBarAndNavigation(view: View) {
        // Only the top padding changes, to the status bar height, so content sits below it; the
        // cast needs the host to be an AppCompatActivity.
        view.findViewById<View>(R.id.dl_main).apply{
            setPadding(
                paddingLeft,
                ToolbarUtil.getStatusBarHeight(activity as AppCompatActivity),
                paddingRight,
                paddingBottom
            )
        }
    }

    override fun webBridgeRanding(param: String) {
        activity?.let {
            // The page passes a JSON string, which Gson maps onto RandingInfo; nothing is shown
            // when the fragment has no activity.
            PopupRandingUtil.popupRanding(it, GsonManager.getInstance().fromJson(param, RandingInfo::class.java))
        }
    }

    override val title: String get() = resources.getString(R.string.fad_list_main_title)

    /**
     * A missing config value becomes an empty string rather than null.
     */
    override val url: String get() = ConfigUtil.getConfig().fandomList ?: ""

}
