/*
 * Hosts the app's main screen: a ViewPager2 with one fragment per MainTab entry, switched only
 * through a TabLayout because swiping is disabled. onCreate builds the tabs, starts the startup
 * checks (blocked users, stored AppsFlyer deep link, notifications, unconsumed purchases), opens
 * the GDPR popup if needed, observes the service-check result to drive the shop and awards
 * notifiers, and initializes ads. Links and tab requests from new intents wait until the adapter
 * signals that the last tab fragment exists; allTabFragmentCreated and
 * allTabFragmentCreatedAfterJob carry that state between the adapter callback and onNewIntent. The
 * nested PushTokenMgr compares the FCM token stored on the server with the device's current one
 * and uploads or patches it.
 */
package com.soldelor.ichampclient.logic.main

import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.messaging.FirebaseMessaging
import com.soldelor.ichampclient.Const
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.dao.ErrorCode
import com.soldelor.ichampclient.dao.myidol.MyIdol
import com.soldelor.ichampclient.data.app.ServiceCheck
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.enums.MainTab
import com.soldelor.ichampclient.databinding.ActivityMainBinding
import com.soldelor.ichampclient.exception.ApiFailException
import com.soldelor.ichampclient.frag.MainTabActivated
import com.soldelor.ichampclient.frag.TerminateDialog
import com.soldelor.ichampclient.frag.community.CommunityFragment
import com.soldelor.ichampclient.libs.CallbackManager
import com.soldelor.ichampclient.libs.LocaleManager
import com.soldelor.ichampclient.logic.base.BaseActivity
import com.soldelor.ichampclient.logic.main.chart.MainChartTabFragment
import com.soldelor.ichampclient.logic.main.fad.MainFadTabFragment
import com.soldelor.ichampclient.logic.misc.FrontPopupMgr
import com.soldelor.ichampclient.logic.misc.viewmodels.ShopNotify
import com.soldelor.ichampclient.mgr.AppsFlyerMgr
import com.soldelor.ichampclient.mgr.BillingMgr
import com.soldelor.ichampclient.mgr.BlockUserMgr
import com.soldelor.ichampclient.mgr.IdolNotificationMgr
import com.soldelor.ichampclient.mgr.LinkMgr
import com.soldelor.ichampclient.mgr.RestartMgr
import com.soldelor.ichampclient.mgr.UMPMgr
import com.soldelor.ichampclient.mgr.login.LoginMgr
import com.soldelor.ichampclient.util.AdTargetManager
import com.soldelor.ichampclient.util.DialogUtil
import com.soldelor.ichampclient.util.LanguageChangeReceiver
import com.soldelor.ichampclient.util.Logger
import com.soldelor.ichampclient.util.WidgetUtil
import com.soldelor.ichampclient.widget.ProgressDialog
import com.soldelor.ichampclient.widget2.MainTabView

import quizchamp1.IntentExtras
import quizchamp1.LogMessages

class MainActivity : BaseActivity() {
    companion object {
        const val BUNDLE_TAB = "BUNDLE_TAB"                           // Serializable
        const val BUNDLE_SUB_TAB_NAME = "BUNDLE_SUB_TAB_NAME"         // String, selectSubTab
        /**
         * When an intent carries both this extra and BUNDLE_TAB, only this one is handled, because
         * newIntentProcess tests it first in a single when.
         */
        const val BUNDLE_SHOW_OFFERWALL = "BUNDLE_SHOW_OFFERWALL"     // String

        /**
         * TabLayoutMediator calls this once per tab position; the tabs' custom views are set
         * separately at the end of initTabLayoutAndViewPager.
         */
        fun configureTabLayoutTab(tab: TabLayout.Tab, position: Int) { }

        /**
         * 광고 초기화 완료 시 호출된다
         *
         * @param initStatus 광고 초기화 상태
         */
        fun onMobileAdsInitialized(initStatus: InitializationStatus) { }

        /**
         * 하위 탭을 선택한다
         *
         * @param tabType  탭타입
         * @param subTab   하위 탭 값
         * @param activity 액티비티
         */
        fun selectSubTab(tabType: MainTab, subTab: String?, activity: MainActivity) {
            // Acts only if the fragment currently shown is of the type the tab expects, which is
            // why newIntentProcess calls this 200 ms after selectTab rather than immediately.
            when (tabType) {
                MainTab.CHART -> {
                    // For example "monthly" maps to 1 and calls selectTab(1) on the chart
                    // fragment; an unknown or null subTab gives null and nothing happens.
                    val state = when (subTab) {
                        "daily" -> 0
                        "monthly" -> 1
                        "champ" -> 2
                        else -> null
                    }
                    if (state != null) {
                        val curTabFragment = activity.currentTabFragment()
                        if (curTabFragment is MainChartTabFragment) {
                            Logger.log("newIntentProcess.MainChartTabFragment subTab:$state")
                            curTabFragment.selectTab(state)
                        }
                    }
                }
                MainTab.AD_FANDOM -> {
                    // For example "closed" maps to 3; any other string leaves the fad tab's
                    // sub-tab unchanged.
                    val state = when (subTab) {
                        "idol" -> 0
                        "my" -> 1
                        "ongoing" -> 2
                        "closed" -> 3
                        else -> null
                    }
                    if (state != null) {
                        val curTabFragment = activity.currentTabFragment()
                        if (curTabFragment is MainFadTabFragment) {
                            Logger.log("newIntentProcess.MainFadTabFragment subTab:$state")
                            curTabFragment.activateSubTab(state)
                        }
                    }
                }
                MainTab.COMMUNITY -> {
                    // Here subTab is an idol id, so "12" becomes 12 and is passed as a MyIdol
                    // holding only that id; a null or non-numeric value does nothing.
                    val idolId = subTab?.toIntOrNull()
                    if (idolId != null) {
                        val curTabFragment = activity.currentTabFragment()
                        if (curTabFragment is CommunityFragment) {
                            Logger.log("newIntentProcess.CommunityFragment idolId:$idolId")
                            curTabFragment.changeIdolInfo(MyIdol().apply {
                                this.idolId = idolId
                            })
                        }
                    }
                }
                else -> { }
            }
        }
    }

    /**
     * Becomes true only when the adapter's completion listener runs, about 200 ms after the last
     * tab fragment is created.
     */
    private var allTabFragmentCreated = false
    /**
     * Holds at most one deferred job; a second onNewIntent before the fragments exist replaces the
     * first one's job.
     */
    private var allTabFragmentCreatedAfterJob: (() -> Unit)? = null

    private lateinit var binding: ActivityMainBinding
    private lateinit var pushTokenMgr: PushTokenMgr

    private var progressDialog: ProgressDialog? = null
    private var languageChangeReceiver = LanguageChangeReceiver()
    private val shopNotifier by viewModels<ShopNotify>()
    private val awardsNotifier by viewModels<AwardsNotify>()
    private val viewModel by viewModels<MainViewModel>()
    private val pushTokenViewModel by viewModels<PushTokenViewModel>()

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // super를 호출하지 않아 저장된 상태를 복원하지 않는다
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // 빈 Bundle을 넘겨 상태를 저장하지 않는다
        super.onSaveInstanceState(Bundle())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before initTabLayoutAndViewPager and the other helpers that read
        // binding.root or the tab views.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        WidgetUtil.setWindowStyle(window.decorView)
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(languageChangeReceiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))

        initTabLayoutAndViewPager()

        BlockUserMgr.updateList()
        checkAppsFlyerDeepLink()
        checkNotifications()

        // Constructing the manager registers its observers and then requests the server's stored
        // token, so it needs the view model ready here.
        pushTokenMgr = PushTokenMgr(this, pushTokenViewModel)

        // Shop 비동기 항목 체크
        BillingMgr.checkNonConsumeItem({
            DialogUtil.makeConfirmDialog(this, R.string.shop_complete_buy)
        }, {
            BillingMgr.checkSubsItem()
        })

        viewModel.apply {
            val serviceCheck = getServiceCheck()
            // Progress shows the shared progress dialog; Suc and Fail both dismiss it before
            // handling the result.
            serviceCheck.observe(this@MainActivity) {
                if(it is VMResult.Progress) {
                    showProgressDialog(true)
                }
                else if(it is VMResult.Suc) {
                    showProgressDialog(false)
                    doServiceCheckSuc(it.data)
                }
                else if(it is VMResult.Fail) {
                    showProgressDialog(false)
                    doServiceCheckError(it.throwable)
                }
            }
            UMPMgr.openGDPRPopupIfNeed(this@MainActivity)
            getServiceCheck_2()
            // Ad initialization completion is forwarded to the companion's onMobileAdsInitialized.
            MobileAds.initialize(this@MainActivity, object : OnInitializationCompleteListener {
                override fun onInitializationComplete(initStatus: InitializationStatus) {
                    onMobileAdsInitialized(initStatus)
                }
            })
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        // Back never finishes the activity directly; it shows a TerminateDialog instead.
        TerminateDialog().show(supportFragmentManager, "")
    }

    private fun initTabLayoutAndViewPager() {
        // With a limit of 4, neighbouring tab pages are created ahead of time, so getTabFragment
        // can find them in supportFragmentManager before they are shown.
        binding.viewPagerMain.offscreenPageLimit = 4
        // The completion listener marks the tabs ready, replays any BUNDLE_LINK from the launching
        // intent, then runs and clears a deferred new-intent job.
        binding.viewPagerMain.adapter = MainFragmentStateAdapter(this) {
            allTabFragmentCreated = true
            intent?.getStringExtra("BUNDLE_LINK")?.let {
                Logger.log("MainActivity.onCreate BUNDLE_LINK:$it")
                LinkMgr.reEntryLink(this, it)
            }
            allTabFragmentCreatedAfterJob?.invoke()
            allTabFragmentCreatedAfterJob = null
        }
        // With swiping off, pages change only through tab selection or selectTab.
        binding.viewPagerMain.isUserInputEnabled = false
        binding.tabLayoutMain.setTabRippleColorResource(android.R.color.transparent)
        TabLayoutMediator(binding.tabLayoutMain, binding.viewPagerMain) { tab, position ->
            configureTabLayoutTab(tab, position)
        }.attach()

        binding.tabLayoutMain.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Passing false jumps straight to the page without scrolling through the tabs in
                // between.
                binding.viewPagerMain.setCurrentItem(tab.position, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        binding.viewPagerMain.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Assumes every tab fragment implements MainTabActivated; one that does not would
                // throw ClassCastException here. A fragment not yet created gives null and is
                // skipped.
                getTabFragment(position)?.let {
                    (it as MainTabActivated).onTabActivated()
                }
                checkAndShowPopup(position)
            }
        })

        // Tab index matches MainTab ordinal because the mediator creates one tab per adapter item
        // and the item count is MainTab.values().size.
        MainTab.values().forEachIndexed { index, mainTab ->
            binding.tabLayoutMain.getTabAt(index)?.apply {
                MainTabView(this@MainActivity).apply {
                    setResource(mainTab)
                }.let {
                    customView = it
                }
            }
        }
    }

    /**
     * Matches the exact class, not subclasses, and returns the first hit; it gives null until that
     * tab's fragment has been created.
     */
    private fun getTabFragment(tabIdx: Int) = supportFragmentManager.fragments
        .find { it.javaClass == MainTab.values()[tabIdx].fragmentClass }

    fun currentTabFragment(): Fragment? = getTabFragment(binding.viewPagerMain.currentItem)

    /**
     * Skipped while finishing; the dialog is created lazily and dropped on dismiss, so the next
     * show builds a fresh one.
     */
    private fun showProgressDialog(show: Boolean) {
        if (isFinishing) return
        if (show) {
            if (progressDialog == null) progressDialog = DialogUtil.getProgressDialog(this)
            progressDialog?.showProgress()
        }
        else {
            progressDialog?.dismissProgress()
            progressDialog = null
        }
    }

    private fun checkAppsFlyerDeepLink() {
        // The stored link data is cleared as it is read, so it is handled at most once.
        if (AppsFlyerMgr.haveStoredDeepLinkData()) {
            AppsFlyerMgr.getStoredDeepLinkDataAndClear()?.let {
                LinkMgr.appsFlyerLink(this, it)
            }
        }
    }

    private fun checkNotifications() {
        IdolNotificationMgr.checkAndUploadProcess(this, binding.root)
    }

    private fun doServiceCheckSuc(data: ServiceCheck) {
        data.newIcon.apply {
            // Only the exact string "Y" turns the shop badge on; any other value turns it off.
            shopNotifier.shopNew.value = (shopYn == "Y")
        }
        data.biasId?.let {
            // The bias id is converted with toInt before being stored for ad targeting.
            AdTargetManager.getInstance().setMyBiasId(it.toInt())
        }
        awardsNotifier.isAwards.value = data.isAwards
    }

    private fun doServiceCheckError(error: Throwable) {
        // Only the user-left error is handled; other failures just dismiss the progress dialog.
        // Confirming logs out and then restarts the app.
        if(error is ApiFailException && error.errorCode == ErrorCode.EAPI_USER_LEAVE) {
            DialogUtil.makeConfirmUsingString(this,
                null,
                LocaleManager.getInstance().getString(R.string.withdraw_fail_login),
                LocaleManager.getInstance().getString(R.string.btn_confirm),
                null, false,
                DialogInterface.OnClickListener { _, _ ->
                    LoginMgr.logout(this@MainActivity) { RestartMgr.restartApp(this@MainActivity) }
                })
        }
    }

    /**
     * Public so other screens can clear the awards badge through the shared notifier.
     */
    fun awardsDisappear() {
        awardsNotifier.isAwards.value = false
    }

    override fun onResume() {
        super.onResume()

        // 언어 설정에 따른 앱 재실행 처리
        LanguageChangeReceiver.checkNeedRestart(this)
        // Only positions after the first re-check popups on resume; -1 means nothing is selected,
        // and position 0 is covered by onPageSelected.
        if (binding.tabLayoutMain.selectedTabPosition > 0) {
            checkAndShowPopup(binding.tabLayoutMain.selectedTabPosition)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(languageChangeReceiver)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        Logger.log("MainActivity.onNewIntent. intent:$intent")
        // If the tab fragments exist the intent is handled now; otherwise handling is deferred
        // until the adapter's completion listener runs.
        intent?.let { it ->
            if (allTabFragmentCreated) {
                newIntentProcess(it)
            }
            else {
                allTabFragmentCreatedAfterJob = { newIntentProcess(it) }
            }
        }
    }

    /**
     * onNewIntent Process
     *
     * @param intent intent
     */
    private fun newIntentProcess(intent: Intent) {
        Logger.log("newIntentProcess:$intent")

        when {
            intent.hasExtra(BUNDLE_SHOW_OFFERWALL) -> {
                Logger.log("newIntentProcess:BUNDLE_SHOW_OFFERWALL")
                // The offerwall value is handled as a link through reEntryLink.
                intent.getStringExtra(BUNDLE_SHOW_OFFERWALL)?.let {
                    LinkMgr.reEntryLink(this, it)
                }
            }

            intent.hasExtra(BUNDLE_TAB) -> {
                Logger.log("newIntentProcess:BUNDLE_TAB")
                // On TIRAMISU and above a helper reads the extra and may yield null; below, the
                // deprecated call is cast to a non-null MainTab, relying on the hasExtra check
                // above.
                val tabType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    IntentExtras.getSerializable(intent) as MainTab?
                }
                else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra(BUNDLE_TAB) as MainTab
                }
                val subTab = intent.getStringExtra(BUNDLE_SUB_TAB_NAME)
                tabType?.let {
                    Logger.log("newIntentProcess.selectTab:${it.ordinal}")
                    selectTab(it.ordinal)
                    // The 200 ms delay lets the page switch so selectSubTab finds the new tab's
                    // fragment as current.
                    binding.viewPagerMain.postDelayed(
                        { selectSubTab(it, subTab, this) }, 200L
                    )
                }
            }
        }
    }

    private fun checkAndShowPopup(tabIdx: Int) {
        // Tab 0 maps to HOME_TAB, tab 1 to CHART_TAB, and every later tab to ETC_TAB.
        FrontPopupMgr.checkAndShow(this, when (tabIdx) {
            0 -> FrontPopupMgr.Type.HOME_TAB
            1 -> FrontPopupMgr.Type.CHART_TAB
            else -> FrontPopupMgr.Type.ETC_TAB
        })
    }

    fun selectTab(idx: Int) {
        // An out-of-range index gives a null tab and does nothing; a valid one fires
        // onTabSelected, which moves the pager.
        binding.tabLayoutMain.getTabAt(idx)?.select()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            // A non-empty KEY_GLOBAL_TOAST string in the result is shown as a snackbar.
            if (it.extras?.containsKey(Const.KEY_GLOBAL_TOAST) == true) {
                val message = it.extras?.getString(Const.KEY_GLOBAL_TOAST)
                if (!TextUtils.isEmpty(message)) {
                    WidgetUtil.showSnackbar(binding.root, message!!)
                }
            }
        }
        // Every result is still forwarded to CallbackManager, whether or not it carried a toast.
        CallbackManager.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * FCM Push Token을 관리한다.
     */
    class PushTokenMgr(val act: AppCompatActivity, val pushTokenViewModel: PushTokenViewModel) {
        companion object {
            /**
             * 저장된 PushToken을 읽어들여 변경 여부를 검사한다. 변경되었다면 변경산 토큰을 서버에 업로드한다.
             *
             * @param mgr 토큰 관리자
             * @param task fcm token task
             */
            fun handleSavedTokenCheck(savedTokenInServer: String, mgr: PushTokenMgr, task: Task<String>) {
                // Patches only when the FCM fetch succeeded and the token differs from the
                // server's; a failed fetch changes nothing.
                if(task.isSuccessful && task.result != savedTokenInServer) {
                    mgr.pushTokenViewModel.patchPushToken(task.result)
                }
            }
        }

        init {
            // Observers are registered before the first request so its result reaches them.
            setObserves()
            checkFcmToken()
        }

        private fun setObserves() {
            // Check Push Token saved in server
            pushTokenViewModel.getPushToken.observe(act) {
                if(it is VMResult.Progress) {
                }
                else if(it is VMResult.Suc) {
                    // The server has a token, so the current FCM token is compared with it.
                    checkAndUpdatePushToken(it.data.pushToken)
                }
                else if(it is VMResult.Fail) {
                    Logger.logi(LogMessages.join("PushTokenMgr.getPushToken fail:",it.throwable))
                    val throwable = it.throwable
                    // A token-not-found error means nothing is stored yet, so the token is
                    // uploaded for the first time with put.
                    if(throwable is ApiFailException && throwable.error.code == ErrorCode.NOTIFICATION_PUSH_TOKEN_NOT_FOUND) {
                        uploadPushToken()
                    }
                }
            }

            // Transfer Push Token First Time
            pushTokenViewModel.putPushToken.observe(act) {
                if(it is VMResult.Progress) {

                }
                else if(it is VMResult.Suc) {

                }
                else if(it is VMResult.Fail) {
                    Logger.loge(LogMessages.join("PushTokenMgr.putPushToken fail:",it.throwable))
                }
            }

            // Transfer Push Token if Changed
            pushTokenViewModel.patchPushToken.observe(act) {
                if(it is VMResult.Progress) {

                }
                else if(it is VMResult.Suc) {

                }
                else if(it is VMResult.Fail) {
                    Logger.loge(LogMessages.join("PushTokenMgr.patchPushToken fail:",it.throwable))
                }
            }
        }

        private fun checkFcmToken() {
            // Starts the chain: getPushToken result, then compare-and-patch or first-time put.
            pushTokenViewModel.getPushToken()
        }

        private fun checkAndUpdatePushToken(savedTokenInServer: String) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                handleSavedTokenCheck(savedTokenInServer, this, task)
            }
        }

        private fun uploadPushToken() {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if(task.isSuccessful) {
                    // A failed FCM fetch uploads nothing.
                    pushTokenViewModel.putPushToken(task.result)
                }
            }
        }
    }

    inner class MainFragmentStateAdapter(act: FragmentActivity, val completeListener: () -> Unit) : FragmentStateAdapter(act) {
        override fun getItemCount() = MainTab.values().size
        override fun createFragment(position: Int): Fragment {
            // Runs each time the last position's fragment is created, scheduling the listener 200
            // ms later on the main looper.
            if (position == itemCount - 1) {
                // last index
                Handler(Looper.getMainLooper()).postDelayed({
                    completeListener()
                }, 200L)
            }
            // Position indexes MainTab.values(), so tab order follows the enum's order.
            return MainTab.values()[position].creator()
        }
    }
}
