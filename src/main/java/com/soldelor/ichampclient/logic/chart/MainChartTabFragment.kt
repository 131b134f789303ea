/*
 * Hosts three chart pages (daily, monthly, champ) in a ViewPager2 that cannot be swiped and is
 * driven by a TabLayout with custom TextView labels, plus a "bias" summary row that is hidden
 * whenever a page other than the first is selected. onViewCreated runs initialize, which sets the
 * pager adapter before initTabLayout so the mediator can create one tab per page, then
 * initBiasLayout restyles the row. Data for the row comes through setBiasChangeListener, whose
 * given ChartTabViewModel feeds successful chartDaily results into updateMyBias. The quiz button
 * goes through this fragment's own view model and reacts to its progress, success and failure
 * states.
 */
package com.soldelor.ichampclient.logic.chart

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
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.act.ShopActivity
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.chart.RankInfo
import com.soldelor.ichampclient.data.shop.ShopTab
import com.soldelor.ichampclient.databinding.FragmentMainTabChartBinding
import com.soldelor.ichampclient.ext.exCircleCrop
import com.soldelor.ichampclient.ext.exDpToPx
import com.soldelor.ichampclient.ext.exSetOnSingleClickListener
import com.soldelor.ichampclient.ext.exStyleBold
import com.soldelor.ichampclient.ext.exStyleNormal
import com.soldelor.ichampclient.ext.toCommaText
import com.soldelor.ichampclient.frag.MainTabActivated
import com.soldelor.ichampclient.logic.base.RealMainTabFragment
import com.soldelor.ichampclient.logic.common.SimpleWebFragment
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.mgr.QuizChampMgr
import com.soldelor.ichampclient.util.ConfigUtil
import com.soldelor.ichampclient.util2.DesignUtil
import com.soldelor.ichampclient.util2.DialogUtil

class MainChartTabFragment : RealMainTabFragment(), MainTabActivated {
    companion object {
        fun newInstance() = MainChartTabFragment()
    }

    private val viewModel: ChartTabViewModel by viewModels()

    private lateinit var binding : FragmentMainTabChartBinding

    /**
     * Each entry pairs a tab title with a factory for its page, and declaration order sets the
     * position: DAILY is 0, MONTHLY 1, CHAMP 2. This order must match the event names logged in
     * initTabLayout and the position check in onPageSelected.
     */
    enum class ChartTab(@StringRes val tabNameResId : Int, val creator: () -> Fragment) {
        DAILY(R.string.chart_dailychart, { ChartTabDailyFragment.newInstance(); }),
        MONTHLY(R.string.chart_ichamchart, { ChartTabMonthlyFragment.newInstance() }),
        CHAMP(R.string.chart_champ, { ChartTabChampFragment.newInstance() }),
    }

    /**
     * Count and pages come straight from ChartTab, so a new entry adds a page. Pages are created
     * as children of this fragment, which is why updateMyBias can find the daily page in
     * childFragmentManager.
     */
    inner class ChartFragmentStateAdapter(fa: Fragment) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = ChartTab.values().size

        override fun createFragment(position: Int): Fragment {
            return ChartTab.values()[position].creator()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMainTabChartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onTabActivated() {
        // Posting to the main looper runs the status bar change after the current message is
        // handled, not inside this callback.
        Handler(Looper.getMainLooper()).post() {
            DesignUtil.setStatusBarBgWhite(activity)
        }
    }

    /**
     * The color selector switches colors by selection state, but the bold weight is only set here
     * for the initially active tab; afterwards the selection listener in initTabLayout swaps bold
     * and normal.
     */
    private fun createTabText(strResId: Int, isActive: Boolean = false): TextView {
        return TextView(context).apply {
            setText(strResId)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setTextColor(ContextCompat.getColorStateList(context, R.color.chart_tab_title_color_selector))

            if (isActive) {
                setTypeface(DesignUtil.getNotoSansFont(requireContext()), Typeface.BOLD)
            }

            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
        }
    }

    /**
     * Restyles the included row for this screen: grey background and text colors, a profile frame,
     * and a 1.5 dp inset around the profile image so the frame shows around it.
     */
    private fun initBiasLayout() {
        binding.layoutBias.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_100))
        binding.layoutBias.tvRanking.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_000))
        binding.layoutBias.tvName.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_000))
        binding.layoutBias.tvReward.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_040))

        binding.layoutBias.layoutProfile.setBackgroundResource(R.drawable.chart_bg_item_my_idol_profile)

        (binding.layoutBias.ivProfile.layoutParams as FrameLayout.LayoutParams).apply {
            val margin = (1.5f).exDpToPx()
            setMargins(margin, margin, margin, margin)
        }

        binding.layoutBias.ivBias.visibility = View.VISIBLE
    }

    private fun initTabLayout() {
        binding.tabChart.setTabRippleColorResource(android.R.color.transparent)
        // Tab views are set below, so the mediator does not configure tabs
        TabLayoutMediator(binding.tabChart, binding.viewPagerChart) { _, _ -> }.attach()
        binding.tabChart.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView
                if (customView is TextView) customView.exStyleBold()

                // Positions follow ChartTab order; any other position logs nothing.
                when(tab.position) {
                    0 -> FirebaseEvent.eventLog("chart_day_click")
                    1 -> FirebaseEvent.eventLog("chart_month_click")
                    2 -> FirebaseEvent.eventLog("chart_champ_click")
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                if (customView is TextView) customView.exStyleNormal()
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Only the tab at index 0 starts bold, matching the pager's initial page.
        for ((index, tab) in ChartTab.values().withIndex()) {
            binding.tabChart.getTabAt(index)?.customView =
                createTabText(tab.tabNameResId, index == 0)
        }
    }

    private fun initialize() {
        binding.ivChartTitleInfo.exSetOnSingleClickListener {
            SimpleWebFragment.openActivity(requireActivity(), getString(R.string.chart_guide), ConfigUtil.getConfig().guideDailyChartUrl, false, true)
        }

        binding.ivShop.exSetOnSingleClickListener {
            ShopActivity.open(activity, ShopTab.FREE_CHARGE)
        }

        binding.ivQuiz.exSetOnSingleClickListener {
            viewModel.getMyInfoForQuizChamp()
        }

        DesignUtil.setTopPaddingOfMainActivityTab(requireActivity(), binding.layoutMain)

        binding.viewPagerChart.adapter = ChartFragmentStateAdapter(this)
        // With swiping off, pages change only through the tabs or selectTab.
        binding.viewPagerChart.isUserInputEnabled = false

        initTabLayout()

        binding.viewPagerChart.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Position 0 is the daily page, the only one that shows the bias row.
                if (position == 0)
                    binding.layoutBias.root.visibility = View.VISIBLE
                else
                    binding.layoutBias.root.visibility = View.GONE
            }
        })

        // Progress shows the spinner; success hides it and opens the quiz with the returned data;
        // failure hides it and shows an error popup. Any other result type changes nothing.
        viewModel.myInfoForQuiz.observe(viewLifecycleOwner) { result ->
            if (result is VMResult.Progress) {
                showHideProgress(true)
            } else if (result is VMResult.Suc) {
                showHideProgress(false)
                QuizChampMgr.openQuizChamp(activity, result.data)
            } else if (result is VMResult.Fail) {
                showHideProgress(false)
                DialogUtil.showErrorPopup(activity, result.throwable)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initialize runs before initBiasLayout, so the pager and tabs exist before the row is
        // styled.
        initialize()
        initBiasLayout()
    }

    /**
     * getTabAt returns null for an index outside 0 to 2, so such a call does nothing.
     */
    fun selectTab(idx : Int) {
        binding.tabChart.getTabAt(idx)?.select()
    }

    /**
     * Observes the model passed in, not this fragment's own viewModel, and is bound to
     * viewLifecycleOwner, so it can only be called once the view exists. Only success results
     * update the row; progress and failure leave it as it was.
     */
    fun setBiasChangeListener(viewModel: ChartTabViewModel) {
        viewModel.chartDaily.observe(viewLifecycleOwner) { result ->
            when (result) {
                is VMResult.Suc -> {
                    updateMyBias(result.data.biasIdolInfo)
                }
                else -> {}
            }
        }
    }

    /**
     * A null rankInfo leaves the row untouched. Otherwise the row is made visible even if a page
     * other than the daily one is selected.
     */
    private fun updateMyBias(rankInfo: RankInfo?) {
        rankInfo?.let {
            // The lang_type resource picks the name field: "ko" shows the Korean name, any other
            // value the English one.
            val isKo = getString(R.string.lang_type).equals("ko")

            binding.layoutBias.root.visibility = View.VISIBLE

            binding.layoutBias.ivProfile.exCircleCrop(this, rankInfo.idolImgUrl)
            binding.layoutBias.tvRanking.text = rankInfo.currentRank.toString()
            binding.layoutBias.tvName.text = if (isKo) rankInfo.idolNameKor else rankInfo.idolNameEng
            // Missing total rewards show as empty text rather than a number.
            binding.layoutBias.tvReward.text = rankInfo?.totalRewards?.toCommaText() ?: ""

            // The flags are nullable; only an explicit true shows each icon, and null or false
            // hides it.
            binding.layoutBias.ivBirthday.visibility = if (rankInfo.birthYn == true) View.VISIBLE else View.GONE
            binding.layoutBias.ivDebut.visibility = if (rankInfo.debutYn == true) View.VISIBLE else View.GONE

            binding.layoutBias.ivChamsimAdd.visibility = View.VISIBLE
            // Each update replaces the listener so it captures the latest rankInfo. The click goes
            // to the first ChartTabDailyFragment among the child fragments; if that page has not
            // been created yet, the click does nothing.
            binding.layoutBias.ivChamsimAdd.exSetOnSingleClickListener {
                for (childFrag in childFragmentManager.fragments) {
                    if (childFrag is ChartTabDailyFragment) {
                        childFrag.biasChamsimAddAction(rankInfo)
                        break
                    }
                }
            }
        }
    }
}
