/*
 * Shows the chart screen: a ViewPager2 of three chart pages linked to a TabLayout with custom text
 * tabs, plus a bias row above the pages that shows an idol taken from daily chart results.
 * onCreateView inflates the binding, and onViewCreated then wires the title region, the shop-new
 * badge, the pager and tabs, the quiz button and the bias row styling. The bias row is shown only
 * while page 0 is selected and is filled through setBiasChangeListener, which observes with
 * viewLifecycleOwner and so must be called while the view exists. Tapping the quiz icon sends a
 * QuizViewModel request whose result toggles progress and then opens the quiz or an error popup.
 */
package com.soldelor.ichampclient.logic.main.chart

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.chart.RankInfo
import com.soldelor.ichampclient.databinding.FragmentMainTabChartBinding
import com.soldelor.ichampclient.ext.exCircleCrop
import com.soldelor.ichampclient.ext.exDpToPx
import com.soldelor.ichampclient.ext.exSetOnSingleClickListener
import com.soldelor.ichampclient.ext.exStyleBold
import com.soldelor.ichampclient.ext.exStyleNormal
import com.soldelor.ichampclient.ext.toCommaText
import com.soldelor.ichampclient.frag.MainTabActivated
import com.soldelor.ichampclient.logic.base.MainTabFragment
import com.soldelor.ichampclient.logic.common.QuizViewModel
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.logic.misc.viewmodels.ShopNotify
import com.soldelor.ichampclient.mgr.QuizChampMgr
import com.soldelor.ichampclient.util.ConfigUtil
import com.soldelor.ichampclient.util2.DesignUtil
import com.soldelor.ichampclient.util2.DialogUtil

class MainChartTabFragment : MainTabFragment(), MainTabActivated {

    companion object {
        fun newInstance(): MainChartTabFragment {
            return MainChartTabFragment()
        }
    }

    private val quizViewModel by viewModels<QuizViewModel>()

    /**
     * Declaration order sets both the pager position and the tab index, so DAILY must stay first:
     * the page-0 bias visibility rule and the 0/1/2 analytics mapping in onTabSelected both depend
     * on it. Each creator builds a new fragment whenever the adapter asks for one.
     */
    enum class ChartTab(val tabNameResId: Int, val creator: () -> Fragment) {
        DAILY(R.string.chart_dailychart, { ChartTabDailyFragment.newInstance() }),
        MONTHLY(R.string.chart_ichamchart, { ChartTabMonthlyFragment.newInstance() }),
        CHAMP(R.string.chart_champ, { ChartTabChampFragment.newInstance() }),
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMainTabChartBinding.inflate(inflater, container, false)
        return binding.root
    }
    /**
     * Assigned in onCreateView and replaced each time the view is recreated, so any access before
     * the first inflate throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMainTabChartBinding
    private val viewModel: MainChartTabViewModel by viewModels()

    override fun onTabActivated() {
        // Posting defers the status bar change until the current main-thread work has finished,
        // instead of running it inside the activation call.
        Handler(Looper.getMainLooper()).post {
            DesignUtil.setStatusBarBgWhite(activity)
        }
    }

    /**
     * Text color comes from a selector, so selected and unselected colors switch on their own;
     * bold weight is applied here only for the initially active tab and is toggled later by the
     * tab listener.
     */
    private fun createTabText(@StringRes strResId: Int, isActive: Boolean = false): TextView {
        return TextView(context).apply {
            setText(strResId)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setTextColor(
                ContextCompat.getColorStateList(
                    context,
                    R.color.chart_tab_title_color_selector
                )
            )
            if (isActive) {
                setTypeface(DesignUtil.getNotoSansFont(requireContext()), Typeface.BOLD)
            }

            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
        }
    }

    inner class ChartFragmentStateAdapter(fa: Fragment) : FragmentStateAdapter(fa) {
        /**
         * The position indexes ChartTab directly, so positions 0..2 map to DAILY, MONTHLY and
         * CHAMP.
         */
        override fun createFragment(position: Int): Fragment = ChartTab.values()[position].creator.invoke()
        override fun getItemCount(): Int = ChartTab.values().size
    }

    /**
     * Restyles the bias row: background, text colors, a framed profile background with a 1.5dp
     * inset on the image so the frame shows around it, and a visible ivBias. Row visibility itself
     * is set by onPageSelected and updateMyBias.
     */
    private fun initBiasLayout() {
        binding.layoutBias.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_100,
            )
        )
        binding.layoutBias.tvRanking.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_000,
            )
        )
        binding.layoutBias.tvName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_000,
            )
        )
        binding.layoutBias.tvReward.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_040,
            )
        )
        binding.layoutBias.layoutProfile.setBackgroundResource(R.drawable.chart_bg_item_my_idol_profile)
        (binding.layoutBias.ivProfile.layoutParams as FrameLayout.LayoutParams).setMargins(
            exDpToPx(1.5f),
            exDpToPx(1.5f),
            exDpToPx(1.5f),
            exDpToPx(1.5f)
        )
        binding.layoutBias.ivBias.visibility = View.VISIBLE
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addTopPadding(binding.layoutMain)

        setupTitleRegion(binding.root, R.string.chart_title, R.string.chart_guide, ConfigUtil.getConfig().guideDailyChartUrl)

        binding.layoutTitle.ivQuiz.exSetOnSingleClickListener {
            quizViewModel.getMyInfoForQuizChamp()
        }

        // This observer is bound to the view's lifecycle, so it stops when this fragment's view is
        // destroyed. Each onViewCreated adds one observer for the new view.
        ViewModelProvider(requireActivity()).get(ShopNotify::class.java).shopNew.observe(
            viewLifecycleOwner
        ) { isShopNew ->
            run {
                binding.layoutTitle.ivShopNew.visibility = if (isShopNew) View.VISIBLE else View.GONE
            }
        }

        // Passing this fragment makes every page a child fragment, which is what updateMyBias
        // relies on when it searches childFragmentManager.
        binding.viewPagerChart.adapter = ChartFragmentStateAdapter(this)
        // Swiping is off, so the page changes only through tab taps or selectTab.
        binding.viewPagerChart.isUserInputEnabled = false

        // Must run after the adapter is set: attach reads the adapter to create one tab per item,
        // and without those tabs getTabAt would return null and no custom views would be set.
        initTabLayout()
        binding.viewPagerChart.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The bias row appears only on the daily page; updateMyBias also makes it visible
                // whenever new data arrives.
                binding.layoutBias.root.visibility = if (position == 0) View.VISIBLE else View.GONE

            }
        })

        // Progress shows the spinner; on success the spinner is hidden and the quiz opens with the
        // returned data; on failure the spinner is hidden and an error popup shows the throwable.
        quizViewModel.myInfoForQuiz.observe(viewLifecycleOwner) {res ->
            when (res){
                is VMResult.Progress -> {
                    showHideProgress(true)
                }
                is VMResult.Suc ->{
                    showHideProgress(false)
                    QuizChampMgr.openQuizChamp(activity, res.data)
                }
                is VMResult.Fail -> {
                    showHideProgress(false)
                    DialogUtil.showErrorPopup(activity, res.throwable)
                }
            }
        }

        initBiasLayout()

    }

    private fun initTabLayout() {

        // A transparent ripple removes the touch highlight on tabs.
        binding.tabChart.setTabRippleColorResource(android.R.color.transparent)

        // Tab titles are set as custom views below
        TabLayoutMediator(binding.tabChart, binding.viewPagerChart) { _, _ -> }.attach()

        // Moves the bold style from the old tab to the new one and logs one analytics event per
        // selection; reselecting the current tab does nothing.
        binding.tabChart.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.let {
                    if (it is TextView) {
                        it.exStyleBold()
                    }
                }

                // Positions outside 0..2 log no event.
                when(tab.position) {
                    0 -> FirebaseEvent.eventLog("chart_day_click")
                    1 -> FirebaseEvent.eventLog("chart_month_click")
                    2 -> FirebaseEvent.eventLog("chart_champ_click")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.let { if (it is TextView) it.exStyleNormal() }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Replaces each tab's view with a TextView label. Only index 0 starts bold because the
        // pager opens on position 0, and the listener restyles tabs only on later selection
        // changes.
        ChartTab.values().forEachIndexed {idx, v ->
            binding.tabChart.getTabAt(idx)?.customView = createTabText(v.tabNameResId, idx==0)
        }

    }
    /**
     * An out-of-range index yields a null tab, so nothing happens; a valid select makes the
     * mediator move the pager to that page.
     */
    fun selectTab(idx: Int) {
        binding.tabChart.getTabAt(idx)?.select()
    }

    /**
     * Observes the daily chart of the given view model, which need not be this fragment's own
     * viewModel field. viewLifecycleOwner throws IllegalStateException if no view exists, so call
     * this only between onCreateView and onDestroyView. Only success results update the row;
     * progress and failure leave it unchanged.
     */
    fun setBiasChangeListener(viewModel: MainChartTabViewModel) {
        viewModel.chartDaily.observe(viewLifecycleOwner) {res ->
            if (res is VMResult.Suc) {
                updateMyBias(res.data.biasIdolInfo)
            }
        }
    }


    /**
     * A null biasIdolInfo leaves the row as it is. The name language follows the lang_type string
     * resource: "ko" picks the Korean name and any other value picks the English one. A null
     * reward shows empty text, and a null birthYn or debutYn hides its icon.
     */
    private fun updateMyBias(biasIdolInfo: RankInfo?) {
        biasIdolInfo?.let {
            val isKoreanLang = getString(R.string.lang_type) == "ko"
            binding.layoutBias.root.visibility = View.VISIBLE

            binding.layoutBias.ivProfile.exCircleCrop(this, biasIdolInfo.idolImgUrl)
            binding.layoutBias.tvRanking.text = biasIdolInfo.currentRank.toString()
            binding.layoutBias.tvName.text = if (isKoreanLang) biasIdolInfo.idolNameKor else biasIdolInfo.idolNameEng
            binding.layoutBias.tvReward.text = biasIdolInfo.totalRewards?.toCommaText() ?: ""
            binding.layoutBias.ivBirthday.visibility = if (biasIdolInfo.birthYn == true) View.VISIBLE else View.GONE
            binding.layoutBias.ivDebut.visibility = if (biasIdolInfo.debutYn == true) View.VISIBLE else View.GONE
            binding.layoutBias.ivChamsimAdd.visibility = View.VISIBLE

            // Each update replaces the click listener, so it always acts on the latest info. It
            // calls only the first ChartTabDailyFragment found among the child fragments, and if
            // none exists yet the tap does nothing.
            binding.layoutBias.ivChamsimAdd.exSetOnSingleClickListener {
                for (frag in childFragmentManager.fragments) {
                    if (frag is ChartTabDailyFragment) {
                        frag.biasChamsimAddAction(biasIdolInfo)
                        break
                    }
                }
            }
        }
    }

}
