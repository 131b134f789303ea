/*
 * Shows a bridge screen built from images supplied by BridgeViewModel, then asks StatusViewModel
 * for the live state unless the member's country is in the config's disabled list. onCreate
 * registers every LiveData observer before the first refresh call, so the first response is
 * handled. Each bridge response clears the container and adds one full-width ImageView per image
 * path; an empty list or an error shows the retry button instead. A live status arms
 * pendingReloads so the next onResume refreshes once, while any other status shows the replay
 * layout.
 */
package com.soldelor.ichampclient.ui.mbclive

import com.soldelor.ichampclient.databinding.ActivityMbcLiveBridgeBinding
import com.soldelor.ichampclient.mbclive.BridgeViewModel
import com.soldelor.ichampclient.mbclive.StatusViewModel
import com.soldelor.ichampclient.ext.setOnSingleClickListener as setOnThrottleClick
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.moloco.sdk.internal.publisher.K_2
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.data.mbclive.MbcLiveConfig
import com.soldelor.ichampclient.session.MemberSession
import java.util.Locale
import com.soldelor.ichampclient.util.Logger as ScreenLogger
import com.soldelor.ichampclient.logic.base.BaseActivity

/**
 * MBC LIVE 브릿지 화면
 */
class MbcLiveBridgeActivity : BaseActivity() {

    private val bridgeViewModel by viewModels<BridgeViewModel>()
    private val statusViewModel by viewModels<StatusViewModel>()
    private val binding by lazy {
        ActivityMbcLiveBridgeBinding.inflate(layoutInflater)
    }

    /**
     * Refreshes still owed to onResume; set to 1 on a live status and decremented before
     * refreshing, so a return to the screen reloads at most once per live response.
     */
    private var pendingReloads = DEFAULT_ZERO
    /**
     * Last bridge response that had images; an empty response leaves the previous value in place.
     */
    private var config: MbcLiveConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        window?.let {
            val view = it.decorView
            view?.let {
                // 상태바 색상 변경
                window.statusBarColor = ContextCompat.getColor(this, R.color.white)
                // 상태바 아이콘 밝게 변경
                view.systemUiVisibility = view.windowSystemUiVisibility and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
            }
        }

        binding.backBtn.setOnThrottleClick {
            finish()
        }

        binding.swipeRefresh.setColorSchemeResources(R.color.theme_primary, R.color.theme_secondary)
        binding.swipeRefresh.setOnRefreshListener {
            bridgeViewModel.refresh()
        }

        // LIVE 정보 응답
        bridgeViewModel.bridgeLiveData.observe(this) {
            // Stops the pull-to-refresh spinner and drops the previous images so repeated
            // refreshes don't stack them.
            binding.swipeRefresh.isRefreshing = false
            binding.container.removeAllViews()
            if (it.imageList.isEmpty()) {
                showRetryButton()
                return@observe
            }

            // 이미지 추가
            it.imageList.forEach { path ->
                val imageView = addImageView()
                loadImage(imageView, path)
            }
            // Stored before the country check because isCountryDisabled reads it.
            config = it

            // disabledCountryCodes 설정에 따라 국가코드 확인
            // 비활성화 국가인 경우 라이브 상태를 조회하지 않음
            if (isCountryDisabled()) {
                return@observe
            }
            statusViewModel.checkStatusLive()
        }

        // 데이터 응답 실패
        bridgeViewModel.errorLiveData.observe(this) {
            binding.swipeRefresh.isRefreshing = false
            showRetryButton()
        }

        // 라이브 응답
        statusViewModel.statusLiveData.observe(this) { status ->
            hideButtons()
            // Only the exact string "Y" counts as live; a null status or any other value shows the
            // replay layout.
            if (status?.live == "Y") {
                // 화면 복귀 시 다시 조회
                pendingReloads = 1
            } else {
                // 라이브 준비중
                binding.layoutReplayBtn.visibility = View.VISIBLE
            }
        }

        bridgeViewModel.refresh()
    }

    override fun onResume() {
        super.onResume()

        ScreenLogger.log("mbc_bridge_view", TAG, Handler(Looper.getMainLooper()))

        if (pendingReloads > DEFAULT_ZERO) {
            pendingReloads--
            bridgeViewModel.refresh()
        }
    }

    /**
     * 새로고침 버튼 표시
     */
    private fun showRetryButton() {
        hideButtons()

        binding.layoutBtn.visibility = View.VISIBLE
        binding.retryButton.text = getString(R.string.retry)
        binding.retryButton.isEnabled = true
        // Retry runs the same refresh as pull-to-refresh, so success rebuilds the images and hides
        // this button through the observers.
        binding.retryButton.setOnThrottleClick { bridgeViewModel.refresh() }
    }

    /**
     * 전체 버튼 숨김 처리
     */
    private fun hideButtons() {
        binding.layoutBtn.visibility = View.GONE
        // Disabled as well as hidden, so the retry action can't fire while another state is shown.
        binding.retryButton.isEnabled = false
        binding.layoutReplayBtn.visibility = View.GONE
    }

    /**
     * 동적 이미지 뷰 추가
     */
    private fun addImageView(): ImageView {
        return ImageView(this@MbcLiveBridgeActivity).apply {
            layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            // With match-parent width and wrap-content height, this lets the height follow the
            // image's aspect ratio.
            adjustViewBounds = true
        }.also { imageView ->
            binding.container.addView(imageView)
        }
    }

    /**
     * 국가 별 비활성화 여부
     */
    private fun isCountryDisabled(): Boolean {
        // 멤버가 없는 경우 none 고정
        val ccd = (MemberSession.member()?.ccd ?: "none").lowercase(Locale.ROOT)
        // Matches case-insensitively: member code "KR" matches entry "kr", and with no member
        // "none" is compared. A missing config, bridgeInfo or list gives false, so the status is
        // still checked.
        return config?.bridgeInfo?.disabledCountryCodes?.map { it.lowercase(Locale.ROOT) }?.contains(ccd) ?: false
    }

    /**
     * 이미지 로딩
     */
    private fun loadImage(imageView: ImageView, path: String) {
        // The path goes through two K_2 calls, and the result is passed to Glide unchanged.
        val resolved = K_2.x(K_2.z(path), null, 6)
        // DATA caches the fetched source bytes on disk, and SIZE_ORIGINAL stops Glide from
        // downscaling to the view's size.
        Glide.with(this)
            .load(resolved)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .into(imageView)
    }

    companion object {

        private const val TAG = "MbcLiveBridgeActivity"

        /**
         * Baseline for pendingReloads; any value above it means a refresh is owed on resume.
         */
        private const val DEFAULT_ZERO = 0
    }
}
