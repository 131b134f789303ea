/*
 * Shows the home tab as a WebView page with a floating awards button, and turns some in-page link
 * clicks into native actions. Every page load goes through updateData, which sets a pending flag
 * so that onPageFinished writes the request headers into sessionStorage once the new page is done.
 * Each navigation first passes through doHomeTabAdditionProcess, which logs analytics by path
 * segment; a chamsim-add link requests user info, and that result opens an add dialog that reloads
 * the page when dismissed. Pull-to-refresh, the retry button, a broadcast and the error dialog's
 * positive button all reload through updateData. initAndRequestAwardsInfo hides and resets the
 * awards button and requests new data; applyAwardsInfo shows the button once its thumbnail either
 * loads or fails.
 */
package com.soldelor.ichampclient.logic.main.home

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.act.BaseFragmentActivity
import com.soldelor.ichampclient.act.ShopActivity
import com.soldelor.ichampclient.dao.ErrorCode
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.awards.AwardsInfo
import com.soldelor.ichampclient.data.chart.RankInfo
import com.soldelor.ichampclient.data.shop.ShopTab
import com.soldelor.ichampclient.data.user.UserMyIdolInfo
import com.soldelor.ichampclient.databinding.FragmentMainTabHomeBinding
import com.soldelor.ichampclient.exception.ApiFailException
import com.soldelor.ichampclient.ext.exPopup
import com.soldelor.ichampclient.ext.exSetOnSingleClickListener
import com.soldelor.ichampclient.frag.MainTabActivated
import com.soldelor.ichampclient.logic.awards.AwardsInfoViewModel
import com.soldelor.ichampclient.logic.awards.AwardsVoteListActivity
import com.soldelor.ichampclient.logic.base.MainTabFragment
import com.soldelor.ichampclient.logic.common.QuizViewModel
import com.soldelor.ichampclient.logic.main.AwardsNotify
import com.soldelor.ichampclient.logic.main.MainActivity
import com.soldelor.ichampclient.logic.main.chart.dlg.RankChamsimAddDlg
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.logic.misc.viewmodels.ShopNotify
import com.soldelor.ichampclient.logic.my.SidebarFragment
import com.soldelor.ichampclient.mgr.AwardsFloatingMgr
import com.soldelor.ichampclient.mgr.QuizChampMgr
import com.soldelor.ichampclient.mgr.RestartMgr
import com.soldelor.ichampclient.net.Comm
import com.soldelor.ichampclient.util.ConfigUtil
import com.soldelor.ichampclient.util.Logger
import com.soldelor.ichampclient.util2.DesignUtil
import com.soldelor.ichampclient.util2.DialogUtil
import com.soldelor.ichampclient.util2.ImageUtilEx
import com.soldelor.ichampclient.util2.Utils
import com.soldelor.ichampclient.util2.WebViewUtil
import com.soldelor.ichampclient.util2.web.WebAppCustomizer
import com.soldelor.ichampclient.util2.web.WebAppInterface
import com.soldelor.ichampclient.logic.base.AnalyticsWebInterface

class MainHomeTabFragment : MainTabFragment(), MainTabActivated {

    /**
     * Assigned in onCreateView; because it is lateinit, any read before that throws instead of
     * returning null.
     */
    lateinit var binding: FragmentMainTabHomeBinding
        private set

    /**
     * These three view models are scoped to this fragment through viewModels(). ShopNotify and
     * AwardsNotify below come from activity-scoped providers instead.
     */
    private val viewModel: MainHomeTabViewModel by viewModels()
    private val quizViewModel: QuizViewModel by viewModels()
    private val awardsInfoViewModel: AwardsInfoViewModel by viewModels()

    /**
     * Created in onViewCreated from the floating thumbnail layout. initAndRequestAwardsInfo and
     * awardsAnimateActivate use it, so neither may run before that.
     */
    private lateinit var awardsFloatingAnimateMgr: AwardsFloatingMgr
    /**
     * Null until a successful awards result arrives, and reset to null on every re-request. While
     * it is null, the floating button click and the animation start do nothing.
     */
    private var awardsInfo: AwardsInfo? = null

    /**
     * Kept so that onDestroyView unregisters the same instance that onViewCreated registered.
     */
    private var refreshBroadcastReceiver: BroadcastReceiver? = null

    /**
     * Id from the last chamsim-add link. It is compared as a string against idolId.toString() when
     * the user info arrives, and a newer link overwrites it before an earlier result lands.
     */
    private var chamsimAddIdolId = ""

    /**
     * Read from config once, when the fragment is created; it falls back to an empty string if the
     * config has no home URL.
     */
    private var sourceUrl = ConfigUtil.config.homeUrl ?: ""

    /**
     * True from a reload request until the next onPageFinished, which clears it so the headers are
     * written once per reload.
     */
    private var pendingSessionStorage = false

    private fun registerRefreshBroadcastRecevier() {
        refreshBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                updateData()
            }
        }

        // Registered on the activity for REFRESH_HOME_ACTION only; each matching broadcast reloads
        // the page.
        requireActivity().registerReceiver(refreshBroadcastReceiver, IntentFilter(REFRESH_HOME_ACTION))
    }

    private fun unregisterRefreshBroadcastRecevier() {
        // Called from onDestroyView, so each view creation registers one receiver and each view
        // destruction removes it.
        requireActivity().unregisterReceiver(refreshBroadcastReceiver)
    }

    internal fun updateData() {
        // loadUrl returns before the page loads, so the sessionStorage write is deferred until
        // the new page has finished loading.
        pendingSessionStorage = true
        // loadUrl reloads sourceUrl even when the WebView already shows it, which is why this also
        // serves as refresh.
        binding.webView.loadUrl(sourceUrl)
    }

    private fun setSessionStorage() {
        // Base64 output has only letters, digits, '+', '/' and '=', so the header JSON can sit
        // inside the single-quoted JS literal without escaping quotes. NO_WRAP keeps it free of
        // line breaks.
        val headerJson = Comm.createHeaderJsonString()
        val headerJsonBase64 = Base64.encodeToString(
            headerJson.toByteArray(Charsets.UTF_8),
            Base64.NO_WRAP
        )
        val script = "sessionStorage.setItem('headers', '${headerJsonBase64}')"
        // The script runs in the page that is currently loaded, so the value lands in that page's
        // sessionStorage; the result callback is null because nothing reads it.
        binding.webView.evaluateJavascript(script, null)
    }

    private fun showErrorPage(show: Boolean) {
        // The retry overlay is hidden whenever a page starts loading and shown on main-frame load
        // errors.
        binding.layoutErrorRetry.root.isVisible = show
    }

    private fun showChamsimAddPopup(data: UserMyIdolInfo) {
        // Takes the first idol whose id string matches chamsimAddIdolId. If the idol list is null
        // or nothing matches, no event is logged and no dialog opens.
        data.user.idolInfo.idols?.find { it.idolId.toString() == chamsimAddIdolId }?.also { idol ->
            RankInfo(
                null,
                idol.idolId,
                idol.idolName,
                idol.idolName,
                idol.idolName,
                idol.idolImgUrl,
                null,
                null,
                0L,
                null,
                null,
                null
            ).also { rankInfo ->
                FirebaseEvent.eventLog(
                    "home_chamsim_plus",
                    "home_chamsim_plus_artist",
                    idol.idolName
                )
                // The RankInfo carries the idol name in three name slots plus the image URL, with
                // the rest null or 0. Dismissing the dialog reloads the home page.
                RankChamsimAddDlg.newInstance(rankInfo)
                    .dismissListener { updateData() }
                    .exPopup(requireActivity())
            }
        }
    }

    /**
     * Example: prefix + "/event/12" leaves "/event/12", which splits into ["", "event", "12"], so
     * type is "event" and id is "12". A bare prefix + "/event" gives an empty id and logs the
     * "more" click instead.
     */
    private fun doHomeTabAdditionProcess(url: String) {
        val prefix = "https://app.idolchamp.com/open"
        // URLs without the prefix are ignored. This method only logs or starts requests; it never
        // decides whether a URL is intercepted.
        if (!url.startsWith(prefix)) return

        val params = url.removePrefix(prefix).split("/")
        val type = params.getOrNull(1)
        val id = params.getOrNull(2).orEmpty()

        // Types not listed here fall through with no action.
        when (type) {
            "announcement" -> {
                FirebaseEvent.eventLog(
                    "home_notice_view",
                    "notification_detail_view_id",
                    id
                )
            }

            "event" -> {
                if (id.isEmpty()) FirebaseEvent.eventLog("home_event_more_click")
                else FirebaseEvent.eventLog(
                    "home_event_click",
                    "home_event_view_id",
                    id
                )
            }

            "clip" -> {
                if (id.isEmpty()) FirebaseEvent.eventLog("home_clip_more_click")
                else FirebaseEvent.eventLog(
                    "home_clip_click",
                    "home_clip_view_id",
                    id
                )
            }

            "starnanum" -> {
                // Here the id is logged as "star_" + id, e.g. "star_5".
                if (id.isEmpty()) FirebaseEvent.eventLog("home_stargiving_btn_click")
                else FirebaseEvent.eventLog(
                    "home_stargiving_click",
                    "home_stargiving_view_id",
                    "star_$id"
                )
            }

            "chamsim-add" -> {
                // The id is stored before the request so the success handler in the
                // myInfoForChamsimAdd observer can look it up.
                chamsimAddIdolId = id
                viewModel.getMyInfoForChamsimAdd()
            }

            "fund" -> {
                // Only the detail subpath is logged. For example, prefix + "/fund/detail/7" has
                // params[3] = "7" and is logged as "id7"; other fund links log nothing.
                if (id == "detail") {
                    val fundId = params.getOrNull(3).orEmpty()
                    FirebaseEvent.eventLog(
                        "home_fandom_click",
                        "home_fandom_view_id",
                        "id$fundId"
                    )
                }
            }
        }
    }

    private fun initWebView(webView: WebView) {
        WebViewUtil.setCommonWebSettings(webView.settings)

        // Page scripts call the methods of each interface through the name given here.
        webView.addJavascriptInterface(AnalyticsWebInterface(), "AnalyticsWebInterface")

        // NOTE: 메인 탭등 단일 WebView를 갖는 클래스인 경우. WebAppCustomizer 내에 Activity를 종료하는 로직이 필요 없습니다별도 인스턴스를 사용.
        val webInterfaceForFrag =
            WebAppInterface(requireActivity(), object : WebAppCustomizer {
                // 프로그래스 상태 변경
                override fun showProgressImpl(show: Boolean) {
                    // Toggles the progress overlay that covers the WebView while the web interface
                    // is busy.
                    binding.layoutWebProgress.visibility = if (show) View.VISIBLE else View.GONE
                }

                // 공통 오류처리 내용을 처리후 추가 처리 프로세스
                override fun handleErrorImpl(e: Throwable) {
                    // An invalid session restarts the app instead of showing a dialog. Any other
                    // error shows the error dialog, whose positive button reloads the page.
                    if (e is ApiFailException && e.errorCode == ErrorCode.EAPI_INVALID_SESSION)
                        RestartMgr.restartApp(activity)
                    else
                        com.soldelor.ichampclient.util.DialogUtil.showErrorDialog(
                            activity,
                            e,
                            DialogInterface.OnClickListener { _, which ->
                                if (DialogInterface.BUTTON_POSITIVE == which) updateData()
                            }
                        )
                }
            })

        // Exposed to page scripts as the object named "ichamp".
        webView.addJavascriptInterface(webInterfaceForFrag, "ichamp")

        // WebChromeClient
        webView.webChromeClient = WebViewUtil.createCommonWebChromeClient(requireActivity())

        // WebViewClient
        webView.webViewClient = @Suppress("DEPRECATION") object : WebViewClient() {

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Logger.log("MainHomeTabFragment.onPageStarted. url:$url")
                // The spinner shows for every page load, not only for pull-to-refresh;
                // onPageFinished hides it.
                binding.swipe.isRefreshing = true
                // Clears an earlier error, so a retry that starts loading removes the overlay
                // right away.
                showErrorPage(false)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                Logger.log("MainHomeTabFragment.onPageFinished. url:$url")
                binding.swipe.isRefreshing = false
                // The headers are written only after a reload started by updateData, not after
                // in-page navigations.
                if (pendingSessionStorage) {
                    pendingSessionStorage = false
                    setSessionStorage()
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                Logger.log("MainHomeTabFragment.onReceivedError. errorCode:$errorCode, description:$description")
                showErrorPage(true)
            }

            // Both onReceivedError overloads show the error page so failures are reported on old
            // and new API levels alike. The newer overload also fires for subresources, so only
            // main-frame failures show it.
            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (request?.isForMainFrame != true) return
                val errorCode  = error?.errorCode
                val description  = error?.description
                Logger.log("MainHomeTabFragment.onReceivedError. errorCode:$errorCode, description:$description")
                showErrorPage(true)
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Logger.log("MainHomeTabFragment.shouldOverrideUrlLoading. url:$url")

                // The analytics and chamsim side effects run for every navigation, including ones
                // the intercept check then lets the WebView load.
                doHomeTabAdditionProcess(url)

                // Returning true stops the WebView from loading the URL; false lets it load.
                return WebViewUtil.checkInterceptUrl(activity, url)
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                Logger.log("MainHomeTabFragment.shouldOverrideUrlLoading. request.url:${request.url}")

                // Same handling as the deprecated overload, using the request URL as a string.
                doHomeTabAdditionProcess(request.url.toString())

                return WebViewUtil.checkInterceptUrl(activity, request.url.toString())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentMainTabHomeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutMain.addTopPadding()

        // This must be created before any awards call, including the one in the AwardsNotify
        // observer below.
        awardsFloatingAnimateMgr = AwardsFloatingMgr(binding.layoutFloatingThumbnail)

        binding.layoutTitle.ivMenu.exSetOnSingleClickListener {
            BaseFragmentActivity.openActivity(
                requireActivity(),
                SidebarFragment::class.java.name,
                null
            )
        }

        binding.layoutTitle.ivShop.exSetOnSingleClickListener {
            ShopActivity.open(activity, ShopTab.FREE_CHARGE, false)
        }

        binding.layoutTitle.ivQuiz.exSetOnSingleClickListener {
            // The result arrives in the myInfoForQuiz observer, which opens the quiz.
            quizViewModel.getMyInfoForQuizChamp()
        }

        // 스와이프 Pull down to refresh
        binding.swipe.setColorSchemeResources(R.color.default_pink, R.color.default_blue)
        // Pull-to-refresh reloads the page and also re-requests the awards info.
        binding.swipe.setOnRefreshListener {
            updateData()
            initAndRequestAwardsInfo()
        }

        // 샵 신규
        ViewModelProvider(requireActivity()).get<ShopNotify>().shopNew.observe(viewLifecycleOwner) { isNew ->
            binding.layoutTitle.ivShopNew.isVisible = isNew
        }

        // 어워즈
        ViewModelProvider(requireActivity()).get<AwardsNotify>().isAwards.observe(viewLifecycleOwner) {
            // Null values are ignored. A non-null value is stored in the shared AwardsFloatingMgr
            // flag, which initAndRequestAwardsInfo then checks.
            if (it != null) {
                AwardsFloatingMgr.awardsActivated = it
                initAndRequestAwardsInfo()
            }
        }

        binding.layoutErrorRetry.btnRetry.exSetOnSingleClickListener { updateData() }

        binding.layoutAwardsFloating.exSetOnSingleClickListener {
            // Tapping does nothing until awards info has loaded.
            awardsInfo?.let { info ->
                FirebaseEvent.eventLog("awards_floating_btn_click")

                activity?.let {
                    Intent(it, AwardsVoteListActivity::class.java).also { intent ->
                        intent.putExtra("BUNDLE_ID", info.id)
                        it.startActivity(intent)
                    }
                }

                // Called after startActivity, so the two animations apply to this transition.
                activity?.overridePendingTransition(
                    R.anim.awards_list_show_enter,
                    R.anim.awards_list_show_exit
                )
            }
        }

        // WebView 처리
        binding.webView.let { webView ->
            initWebView(webView)
            // The first load comes after the interfaces and clients are set up, so the first page
            // can reach them and gets its headers when it finishes.
            updateData()
        }

        // Paired with the unregister call in onDestroyView.
        registerRefreshBroadcastRecevier()

        // Shows progress while the user info loads. On success it opens the chamsim add dialog; on
        // failure it shows an error popup.
        viewModel.myInfoForChamsimAdd.observe(viewLifecycleOwner) {
            when (it) {
                is VMResult.Progress -> {
                    showHideProgress(true)
                }

                is VMResult.Suc -> {
                    showHideProgress(false)
                    showChamsimAddPopup(it.data)
                }

                is VMResult.Fail -> {
                    showHideProgress(false)
                    DialogUtil.showErrorPopup(activity, it.throwable)
                }
            }
        }

        quizViewModel.myInfoForQuiz.observe(viewLifecycleOwner) {
            when (it) {
                is VMResult.Progress -> {
                    showHideProgress(true)
                }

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

        // Progress is ignored, so the floating button stays hidden. Failures other than
        // AWARDS_NOT_FOUND also leave it hidden without a message.
        awardsInfoViewModel.awardsInfo.observe(viewLifecycleOwner) {
            when (it) {
                is VMResult.Progress -> Unit

                is VMResult.Suc -> {
                    awardsInfo = it.data
                    applyAwardsInfo()
                }

                is VMResult.Fail -> {
                    if (it.throwable is ApiFailException && it.throwable.error.code == ErrorCode.AWARDS_NOT_FOUND) {
                        (activity as MainActivity).awardsDisappear()
                    }
                }
            }
        }

        // Initial awards request; it does nothing unless the awards flag is true.
        initAndRequestAwardsInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        unregisterRefreshBroadcastRecevier()
    }

    /**
     * Clears the old info, hides the button and stops the animation before requesting, so a stale
     * award never shows during a refresh.
     */
    private fun initAndRequestAwardsInfo() {
        awardsInfo = null
        binding.layoutAwardsFloating.isVisible = false
        awardsFloatingAnimateMgr.animateStop()

        // Only an explicit true sends the request; both null and false skip it.
        if (AwardsFloatingMgr.awardsActivated == true) {
            awardsInfoViewModel.getAwardsInfo()
        }
    }

    private fun applyAwardsInfo() {
        // The button becomes visible only in the Glide callbacks. On failure it shows without a
        // thumbnail.
        awardsInfo?.let { info ->
            binding.tvAwardsName.text = info.floatingTitle

            // The animation starts before the thumbnail finishes loading.
            awardsAnimateActivate(true)

            // Glide.with(this) ties the image request to this fragment's lifecycle.
            Glide.with(this)
                .asBitmap()
                .load(Utils.cvtHostUrl(info.floatingThumbnailPath))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        binding.layoutAwardsFloating.isVisible = true
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        binding.ivAwardsThumbnail.setImageBitmap(ImageUtilEx.createSquircleBitmapForAwards(resource))
                        binding.layoutAwardsFloating.isVisible = true
                    }

                    // Nothing extra to release when Glide clears the target.
                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                })
        }
    }

    /**
     * Starting needs awardsInfo to be set; stopping always runs.
     */
    private fun awardsAnimateActivate(activate: Boolean) {
        if (activate) {
            awardsInfo?.let { awardsFloatingAnimateMgr.animateStart() }
        } else {
            awardsFloatingAnimateMgr.animateStop()
        }
    }

    override fun onResume() {
        super.onResume()

        FirebaseEvent.screenView("home", "MainHomeTabFragment")

        // Restarts the floating animation when the tab comes back; this does nothing if no awards
        // info is loaded.
        awardsAnimateActivate(true)
    }

    override fun onPause() {
        super.onPause()

        // Stops the animation while the fragment is paused.
        awardsAnimateActivate(false)
    }

    override fun onTabActivated() {
        // Posted to the main looper, so the status bar change runs after the main thread's current
        // work finishes.
        Handler(Looper.getMainLooper()).post {
            DesignUtil.setStatusBarBgWhite(activity)
        }
    }

    companion object {
        /**
         * Broadcasts must use exactly this action to trigger a home reload.
         */
        const val REFRESH_HOME_ACTION = "com.soldelor.ichampclient.REFRESH_HOME"

        fun newInstance(): MainHomeTabFragment = MainHomeTabFragment()
    }

}
