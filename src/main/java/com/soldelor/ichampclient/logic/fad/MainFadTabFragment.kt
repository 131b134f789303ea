/*
 * A main tab that hosts a web list page whose URL comes from config, or is empty when unset. In
 * onViewCreated it pads the root below the status bar, wires the help, shop, quiz and create
 * buttons, and observes two LiveData sources. The activity-shared ShopNotify flag toggles the shop
 * dot. The quiz info result drives a progress indicator, then opens the quiz or shows an error
 * popup. Activating the tab whitens the status bar and asks the page to switch to sub-tab 0
 * through JavaScript.
 */
package com.soldelor.ichampclient.logic.fad

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.act.ShopActivity
import com.soldelor.ichampclient.dao.extras.ExtraType
import com.soldelor.ichampclient.dao.extras.Extras
import com.soldelor.ichampclient.dao.popup.RandingInfo
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.shop.ShopTab
import com.soldelor.ichampclient.frag.MainTabActivated
import com.soldelor.ichampclient.libs.GsonManager
import com.soldelor.ichampclient.logic.base.NewWebMainTabFragment
import com.soldelor.ichampclient.logic.common.SimpleWebFragment
import com.soldelor.ichampclient.logic.misc.viewmodels.ShopNotify
import com.soldelor.ichampclient.mgr.QuizChampMgr
import com.soldelor.ichampclient.util.ConfigUtil
import com.soldelor.ichampclient.util.ExtraUtil
import com.soldelor.ichampclient.util.PopupRandingUtil
import com.soldelor.ichampclient.util.ToolbarUtil
import com.soldelor.ichampclient.util2.DesignUtil
import com.soldelor.ichampclient.util2.DialogUtil

class MainFadTabFragment : NewWebMainTabFragment(), MainTabActivated {
    companion object {
        @JvmStatic
        fun newInstance() : MainFadTabFragment {
            return MainFadTabFragment()
        }
    }

    /**
     * Fragment-scoped view model: the quiz button only starts a request, and the outcome arrives
     * later through myInfoForQuiz.
     */
    private val viewModel by viewModels<MainFadTabViewModel>()

    /**
     * Assigned in onViewCreated; onTabActivated posts through it, so calling onTabActivated before
     * the view is created throws UninitializedPropertyAccessException.
     */
    private lateinit var iconShopDot: View

    override val title: String
        get() = resources.getString(R.string.fad_list_main_title)

    override val url: String
        get() = ConfigUtil.getConfig().fandomList ?: ""

    override fun onTabActivated() {
        // Posted through a view so the status-bar change runs on the UI thread after the work
        // already queued there.
        iconShopDot.post {
            DesignUtil.setStatusBarBgWhite(activity)
        }
        activateSubTab(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBarAndNavigation(view)
        val tvMainTitle = view.findViewById<TextView>(R.id.tv_main_title)
        tvMainTitle.text = getString(R.string.fad_list_main_title)

        // The ?. lets the layout leave out the help icon; in that case no listener is set.
        view.findViewById<ImageView>(R.id.iv_help)?.setOnClickListener {
            activity?.let {
                SimpleWebFragment.openActivity(
                    it,
                    getString(R.string.menu_ad_fund_guide),
                    ConfigUtil.getConfig().guideFadUrl
                )
            }
        }

        // Unlike the help icon, iv_shop, iv_quiz and iv_fad_list_create must exist in the layout,
        // or the non-null calls on them fail.
        view.findViewById<View>(R.id.iv_shop).setOnClickListener {
            ShopActivity.open(requireActivity(), ShopTab.FREE_CHARGE)
        }
        // Must be assigned before the ShopNotify observer below is registered, because that
        // observer writes this view's visibility.
        iconShopDot = view.findViewById(R.id.icon_shop_dot)
        view.findViewById<View>(R.id.iv_quiz).setOnClickListener {
            viewModel.getMyInfoForQuizChamp()
        }

        view.findViewById<ImageView>(R.id.iv_fad_list_create).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                activity?.let {
                    ExtraUtil.onExtraInit(it, Extras(ExtraType.AD_FANDOM_CREATE))
                }
            }


        }

        // Shared activity-scoped ShopNotify is observed with the view lifecycle as owner, so updates
        // stop arriving once this fragment's view is gone.
        ViewModelProvider(requireActivity()).get(ShopNotify::class.java).shopNew.observe(viewLifecycleOwner) { shopNew ->
            iconShopDot.visibility = if(shopNew) View.VISIBLE else View.INVISIBLE
        }
        // Progress shows the indicator, and both Suc and Fail hide it before acting, so a finished
        // request never leaves the indicator showing.
        viewModel.myInfoForQuiz.observe(viewLifecycleOwner) {
            when(it) {
                is VMResult.Progress -> showHideProgress(true)
                is VMResult.Suc -> {
                    showHideProgress(false)
                    QuizChampMgr.openQuizChamp(activity, it.data)
                }
                is VMResult.Fail -> {
                    showHideProgress(false)
                    DialogUtil.showErrorPopup(activity, it.throwable)
                }
            }
        }
    }

    fun setupActionBarAndNavigation(view: View) {
        // Sets dl_main's top padding to the status bar height and keeps its other paddings, so the
        // content starts below the status bar.
        val rootView = view.findViewById<View>(R.id.dl_main)
        rootView.setPadding(rootView.paddingLeft, ToolbarUtil.getStatusBarHeight(activity as AppCompatActivity?), rootView.paddingRight, rootView.paddingBottom)
    }

    /**
     * Same handling as the search result screen: param is JSON parsed into RandingInfo and shown
     * as a popup, and it is skipped while the fragment is detached.
     */
    override fun webBridgeRanding(param: String) {
        activity?.let { activity ->
            val rand = GsonManager.getInstance().fromJson(
                param,
                RandingInfo::class.java
            )

            PopupRandingUtil.popupRanding(
                activity,
                rand
            )
        }
    }

    fun activateSubTab(tabNum: Int) {
        // For tabNum 0 this builds gotoTab('0'), so the number reaches the page as a quoted
        // string.
        val script = "gotoTab('$tabNum')"
        webView.evaluateJavascript(script, null)
        // run the script again after a delay
        webView.postDelayed(Runnable {
            webView.evaluateJavascript(script, null)
        }, 800)
    }
}
