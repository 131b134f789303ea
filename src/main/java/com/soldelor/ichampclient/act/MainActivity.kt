package com.soldelor.ichampclient.act

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.reflect.TypeToken
import com.kakao.auth.Session
import com.soldelor.ichampclient.Const
import com.soldelor.ichampclient.MainApp
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.dao.ErrorCode
import com.soldelor.ichampclient.dao.extras.ExtraType
import com.soldelor.ichampclient.dao.extras.Extras
import com.soldelor.ichampclient.dao.popup.RandingInfo
import com.soldelor.ichampclient.data.app.ServiceCheck
import com.soldelor.ichampclient.data.enums.MainTab
import com.soldelor.ichampclient.data.shop.AdType
import com.soldelor.ichampclient.databinding.ActivityMainBinding
import com.soldelor.ichampclient.exception.ApiFailException
import com.soldelor.ichampclient.frag.MainTabActivated
import com.soldelor.ichampclient.frag.TerminateDialog
import com.soldelor.ichampclient.libs.CallbackManager
import com.soldelor.ichampclient.libs.GsonManager
import com.soldelor.ichampclient.libs.LocaleManager
import com.soldelor.ichampclient.libs.LoginManager
import com.soldelor.ichampclient.logic.chart.MainChartTabFragment
import com.soldelor.ichampclient.logic.misc.FrontPopupMgr
import com.soldelor.ichampclient.logic.misc.viewmodels.ShopNotify
import com.soldelor.ichampclient.mgr.AppsFlyerMgr
import com.soldelor.ichampclient.mgr.BillingMgr
import com.soldelor.ichampclient.mgr.BirthdayCheckAndAdMgr
import com.soldelor.ichampclient.mgr.BlockUserMgr
import com.soldelor.ichampclient.mgr.ad.AdiscopeMgr
import com.soldelor.ichampclient.net.Comm
import com.soldelor.ichampclient.request.Callback
import com.soldelor.ichampclient.util.AdTargetManager
import com.soldelor.ichampclient.util.DialogUtil
import com.soldelor.ichampclient.util.ExtraUtil
import com.soldelor.ichampclient.util.LanguageChangeReceiver
import com.soldelor.ichampclient.util.Logger
import com.soldelor.ichampclient.util.PopupRandingUtil
import com.soldelor.ichampclient.util.Utils
import com.soldelor.ichampclient.util.WidgetUtil
import com.soldelor.ichampclient.widget.ProgressDialog
import com.soldelor.ichampclient.widget2.MainTabView

class MainActivity : AppCompatActivity() {
	// 메인액티비티가 준비되기 전에 호출된 intent 보관해두기
	private var allTabFragmentCreated = false
	/**
	 * Holds only the latest deferred job, so a second onNewIntent before the tabs are ready
	 * replaces the first; the completion callback runs it once and then clears it.
	 */
	private var allTabFragmentCreatedAfterJob: (() -> Unit)? = null

	private lateinit var binding: ActivityMainBinding
	/**
	 * setConfigService sets shopNew on this activity-scoped ViewModel to true only when the
	 * server's shopYn is exactly "Y".
	 */
	internal val shopNotifier: ShopNotify by viewModels()

	/**
	 * Built lazily by showProgressDialog(true) and set back to null on hide, so the next show
	 * builds a fresh dialog.
	 */
	private var progressDialog: ProgressDialog? = null
	private var languageChangeReceiver = LanguageChangeReceiver()

	/**
	 * Maps a pager position to a popup type: 0 gives HOME_TAB, 1 gives CHART_TAB, and any other
	 * position, e.g. 3, gives ETC_TAB; called from onPageSelected and onResume.
	 */
	private fun checkAndShowPopup(tabIdx: Int) {
		val targetType =
			when (tabIdx) {
				0 -> FrontPopupMgr.Type.HOME_TAB
				1 -> FrontPopupMgr.Type.CHART_TAB
				else -> FrontPopupMgr.Type.ETC_TAB
			}
		FrontPopupMgr.checkAndShow(this@MainActivity, targetType)
	}

	private fun checkAppsFlyerDeepLink() {
		if (AppsFlyerMgr.haveStoredDeepLinkData()) {
			// The pair's first value goes in as the deep link value and its second as sub1.
			AppsFlyerMgr.getStoredDeepLinkDataAndClear()?.let {
				processAppsFlyerDeepLink(it.first, it.second)
			}
		}
	}

	/**
	 * One intent can carry three independent requests: a JSON "extras" payload, a need_refresh
	 * flag and a rank_tab index, and each one present is handled in turn; called with the launch
	 * intent once all tabs exist, and from onNewIntent.
	 */
	private fun initIntent(intent: Intent?) {
		Logger.log("MainActivity.initIntent. getIntent:$intent")

		// intent extras
		if (intent?.hasExtra("extras") == true) {
			GsonManager.getInstance().fromJson<Extras>(
				intent.getStringExtra("extras"),
				object : TypeToken<Extras>() {}.type,
			)?.let { extras ->
				if (ExtraType.OFFERWALL == extras.type) {
					// Uppercasing lets "tapjoy" match; a null itemValue becomes "" and is rejected
					// on the next line, so the else branch of the when below is never reached.
					val offerwallType = extras.itemValue?.uppercase() ?: ""
					// Leaves only the extras block; the need_refresh and rank_tab checks below
					// still run.
					if (offerwallType !in listOf("TAPJOY", "IRONSOURCE", "ADISCOPE", "FYBER")) return@let
					val tab =
						when (offerwallType) {
							"TAPJOY" -> AdType.TAPJOY_OFFERWALL
							"IRONSOURCE" -> AdType.IRONSOURCE_OFFERWALL
							"ADISCOPE" -> AdType.ADISCOPE_OFFERWALL
							"FYBER" -> AdType.FYBER_OFFERWALL
							else -> AdType.ADISCOPE_OFFERWALL
						}
					showProgressDialog(true)
					// The progress dialog shown just above is hidden only through the lambda
					// passed here.
					BirthdayCheckAndAdMgr.checkAndShowAd(this@MainActivity, tab, "", { showProgressDialog(false) }, null, null)
				} else if (ExtraType.GOTOTAB == extras.type) {
					// 탭 이동 요청
					try {
						// A non-numeric value throws NumberFormatException, which the empty catch
						// drops, so no tab changes.
						val tab = extras.itemValue.toInt()
						binding.viewPagerMain.post { selectTab(tab) }
					} catch (_: Exception) {
					}
				} else {
					ExtraUtil.onExtraInit(this@MainActivity, extras)
				}
			}
		}

		// refresh home
		if (intent?.getBooleanExtra("need_refresh", false) == true) {
			// Switches to the home tab before broadcasting REFRESH_HOME; the !! throws if
			// MainApp.mOldCtx is null.
			selectTab(0)
			MainApp.mOldCtx!!.sendBroadcast(Intent("com.soldelor.ichampclient.REFRESH_HOME"))
		}

		// rank tab
		if (intent != null && intent.getIntExtra("rank_tab", -1) >= 0) {
			binding.viewPagerMain.post {
				selectTab(MainTab.CHART.ordinal)
				binding.viewPagerMain.postDelayed({
					val rankTab = intent.getIntExtra("rank_tab", -1)
					if (rankTab <= 2 && currentTabFragment() is MainChartTabFragment) {
						(currentTabFragment() as MainChartTabFragment).selectTab(rankTab)
					}
				}, 200)
			}
		}
	}

	/**
	 * 탭레이아웃과 메인뷰페이저를 붙이기위해 fragment 생성
	 */

	// 프레그먼트들과 탭을 붙이기 위한 어댑터
	inner class MainFragmentStateAdapter(act: FragmentActivity, val completeListener: () -> Unit) : FragmentStateAdapter(act) {
		/**
		 * Position i maps to MainTab.values()[i], so the tab order follows the enum order.
		 */
		override fun getItemCount() = MainTab.values().size

		override fun createFragment(position: Int): Fragment {
			// The completion callback depends on the last position being created: if it never is,
			// allTabFragmentCreated stays false and onNewIntent keeps deferring; if that fragment
			// is created again, the callback runs again and re-reads the launch intent.
			if (position == MainTab.values().size - 1) {
				// 마지막 탭 생성 후 완료 알림
				Handler(Looper.getMainLooper()).postDelayed({
					completeListener()
				}, 200)
			}
			return MainTab.values()[position].creator.invoke()
		}
	}

	private fun initTabLayoutAndViewPager() {
		// 탭레이아웃과 Viewpager2를 붙인다
		binding.viewPagerMain.offscreenPageLimit = MAX_OFFSCREEN_PAGE_LIMIT
		// On completion the flag is set first, then the launch intent is handled, then any intent
		// deferred by onNewIntent runs.
		binding.viewPagerMain.adapter = MainFragmentStateAdapter(this) {
			allTabFragmentCreated = true
			initIntent(intent)
			allTabFragmentCreatedAfterJob?.let { it() }
			allTabFragmentCreatedAfterJob = null
		}
		binding.viewPagerMain.isUserInputEnabled = false // 스와이프로 페이지 이동하지 못하게 한다

		binding.tabLayoutMain.setTabRippleColorResource(android.R.color.transparent) // disable RIPPLE

		binding.tabLayoutMain.also {
			// The configure callback is empty; attach creates one tab per adapter item, which is
			// why the loop below must run after this to find tabs with getTabAt.
			TabLayoutMediator(binding.tabLayoutMain, binding.viewPagerMain) { _, _ -> }.attach()
		}.addOnTabSelectedListener(
			object : TabLayout.OnTabSelectedListener {
				override fun onTabUnselected(tab: TabLayout.Tab) {}

				override fun onTabReselected(tab: TabLayout.Tab) {}

				override fun onTabSelected(tab: TabLayout.Tab) {
					// No smooth scroll, so a tab tap jumps straight to its page.
					binding.viewPagerMain.setCurrentItem(tab.position, false)
				}
			},
		)

		binding.viewPagerMain.registerOnPageChangeCallback(
			object : ViewPager2.OnPageChangeCallback() {
				override fun onPageSelected(position: Int) {
					super.onPageSelected(position)
					// Null when the fragment has not been created yet; the cast throws
					// ClassCastException if a tab's fragment does not implement MainTabActivated.
					getTabFragment(position)?.let {
						val tabFragment = it as MainTabActivated
						tabFragment.onTabActivated()
					}

					checkAndShowPopup(position)
				}
			},
		)
		for ((idx, enum) in MainTab.values().withIndex()) {
			binding.tabLayoutMain.getTabAt(idx)?.let {
				val tabView = MainTabView(this@MainActivity)
				tabView.setResource(enum)
				it.customView = tabView
			}
		}
	}

	/**
	 * Showing happens only while the home tab is current; hiding always happens.
	 */
	fun showProgress(show: Boolean) {
		if (show) {
			// 진행프로그레스는 홈이 활성일때만 보여준다
			if (binding.viewPagerMain.currentItem == MainTab.HOME.ordinal) {
				binding.layoutProgress.visibility = View.VISIBLE
			}
		} else {
			binding.layoutProgress.visibility = View.GONE
		}
	}

	private fun showProgressDialog(show: Boolean) {
		// Does nothing while the activity is finishing, so a late callback does not touch the
		// dialog.
		if (isFinishing) return

		if (show) {
			if (progressDialog == null) {
				progressDialog = DialogUtil.getProgressDialog(this)
			}
			progressDialog?.showProgress()
		} else {
			progressDialog?.dismissProgress()
			progressDialog = null
		}
	}

	/**
	 * Found by fragment class through getTabFragment, not by the pager's fragment tags.
	 */
	fun currentTabFragment(): Fragment? = getTabFragment(binding.viewPagerMain.currentItem)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityMainBinding.inflate(layoutInflater)
		setContentView(binding.root)
		WidgetUtil.setWindowStyle(window.decorView)

		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(languageChangeReceiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
		initTabLayoutAndViewPager()

		setConfigService()
		BlockUserMgr.updateList()
		checkAppsFlyerDeepLink()
		// The first lambda shows the purchase-complete confirm dialog; the second checks
		// subscription items.
		BillingMgr.checkNonConsumeItem({
			DialogUtil.makeConfirmDialog(this, R.string.shop_complete_buy)
		}) {
			BillingMgr.checkSubsItem()
		}
		AdiscopeMgr.initialize(this, {})
	}

	override fun onDestroy() {
		super.onDestroy()
		unregisterReceiver(languageChangeReceiver)
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		Logger.log("MainActivity.onNewIntent. intent:$intent")
		// Before all tab fragments exist the intent is kept as a job and handled by the adapter's
		// completion callback.
		if (allTabFragmentCreated) {
			initIntent(intent)
		} else {
			allTabFragmentCreatedAfterJob = { initIntent(intent) }
		}
	}

	override fun onBackPressed() {
		// 종료 팝업을 띄운다
		TerminateDialog().show(supportFragmentManager, "")
	}

	override fun onResume() {
		super.onResume()
		LanguageChangeReceiver.checkNeedRestart(this)

		// 홈 탭이 아니면 팝업을 확인한다
		if (binding.tabLayoutMain.selectedTabPosition > 0) {
			checkAndShowPopup(binding.tabLayoutMain.selectedTabPosition)
		}
	}

	override fun onPause() {
		super.onPause()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(Bundle()) // 빈 번들로 넘김
	}

	override fun onRestoreInstanceState(savedInstanceState: Bundle) {
		// 번들을 사용하지 않는다
	}

	@Deprecated("Deprecated in Java")
	override fun onActivityResult(
		requestCode: Int,
		resultCode: Int,
		data: Intent?,
	) {
		super.onActivityResult(requestCode, resultCode, data)

		// global toast 가 있으면 보여준다
		if (data?.extras?.containsKey(Const.KEY_GLOBAL_TOAST) == true) {
			val toastMsg = data.extras!!.getString(Const.KEY_GLOBAL_TOAST)
			if (!TextUtils.isEmpty(toastMsg)) WidgetUtil.showSnackbar(binding.root, toastMsg)
		}

		// A result handled by CallbackManager never reaches the Kakao session.
		if (CallbackManager.getInstance().onActivityResult(requestCode, resultCode, data)) return

		// 카카오 로그인 처리
		try {
			// An IllegalStateException from the Kakao session is dropped and the method ends.
			Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)
		} catch (e: IllegalStateException) {
		}
	}

	fun showWebProgress(show: Boolean) {
		// Posted to the UI thread so it can be called from other threads; like showProgress, it
		// only shows on the home tab.
		runOnUiThread {
			if (show) {
				if (binding.viewPagerMain.currentItem == MainTab.HOME.ordinal) {
					binding.layoutWebProgress.visibility = View.VISIBLE
				}
			} else {
				binding.layoutWebProgress.visibility = View.GONE
			}
		}
	}

	fun selectTab(idx: Int) {
		// An out-of-range index yields null and nothing happens; selecting a tab fires
		// onTabSelected, which moves the pager, which calls onPageSelected.
		val tab = binding.tabLayoutMain.getTabAt(idx)
		tab?.select()
	}

	/**
	 * Closes the older main screen's drawer (frag.menu.SideMenuFragment) before its rows act. This
	 * screen has no drawer: its side menu (SidebarFragment) is a screen of its own, so none is open.
	 */
	fun closeMenu() {}

	fun processAppsFlyerDeepLink(
		deepLinkValue: String,
		deepLinkSub1: String,
	) {
		// The deep link value becomes itemType and sub1 becomes itemValue.
		val randingInfo = RandingInfo()
		randingInfo.itemType = deepLinkValue
		randingInfo.itemValue = deepLinkSub1
		PopupRandingUtil.popupRanding(this, randingInfo)
	}

	private fun getTabFragment(position: Int): Fragment? {
		// An out-of-range position throws here; the match below needs the exact class, so a
		// subclass of fragmentClass is not found.
		val targetClass = MainTab.values()[position].fragmentClass
		return supportFragmentManager.fragments.firstOrNull { fragment ->
			fragment.javaClass == targetClass
		}
	}

	private fun setConfigService() {
		// Other errors are ignored; a user-leave error shows a confirm dialog whose button logs
		// out and then opens the intro screen.
		Comm.req(Comm.svc.getServiceCheck()) { e, result: ServiceCheck? ->
			if (e != null) {
				if (e is ApiFailException && e.errorCode == ErrorCode.EAPI_USER_LEAVE) {
					val msg = LocaleManager.getInstance().getString(R.string.withdraw_fail_login)
					val confirmMsg = LocaleManager.getInstance().getString(R.string.btn_confirm)
					DialogUtil.makeConfirmUsingString(this, null, msg, confirmMsg, null, false) { _, _ ->
						LoginManager.getInstance().onIdolLogout(
							this@MainActivity,
							object : Callback<Boolean>() {
								override fun onSuccess(result: Boolean) {}

								override fun onFail(e: Throwable) {}

								// Navigation is in onComplete while onSuccess and onFail are
								// empty, so the move to intro is made in onComplete whichever of
								// those two runs.
								override fun onComplete() {
									super.onComplete()
									Utils.moveToIntro(this@MainActivity)
								}
							},
						)
					}
				}
			} else {
				result?.newIcon?.let { newIcon ->
					shopNotifier.shopNew.value = newIcon.shopYn == "Y"
				}

				// 선택 bias 아이디를 서버에서 동기화
				result?.biasId?.let { biasId ->
					AdTargetManager.getInstance().setMyBiasId(biasId.toInt())
				}
			}
		}
	}

	companion object {
		/**
		 * Used as the pager's offscreenPageLimit in initTabLayoutAndViewPager.
		 */
		private const val MAX_OFFSCREEN_PAGE_LIMIT = 4
	}
}
