/*
 * Shows the monthly idol chart as a single RecyclerView list. The view model's chartMonthly result
 * is stored, then processData flattens it into a mixed list of a date Long, rank rows, an optional
 * Banners row or an "empty" String. ChartMonthlyAdapter picks a row layout from each element's
 * type. The date row holds the my-idol checkbox: toggling it flips isMyIdolMode and rebuilds the
 * list from the stored result without a new request. The adapter keeps the banner pager's spin
 * adapter so onPause and onResume can stop and restart it.
 */
package com.soldelor.ichampclient.logic.chart

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.chart.Banners
import com.soldelor.ichampclient.data.chart.ChartMonthly
import com.soldelor.ichampclient.data.chart.MonthlyRankInfo
import com.soldelor.ichampclient.databinding.FragmentChartTabMonthlyBinding
import com.soldelor.ichampclient.databinding.ItemChartCommonBannerBinding
import com.soldelor.ichampclient.databinding.ItemChartCommonRankBinding
import com.soldelor.ichampclient.databinding.ItemChartMonthlyBiasEmptyBinding
import com.soldelor.ichampclient.databinding.ItemChartMonthlyTimeBinding
import com.soldelor.ichampclient.ext.exCircleCrop
import com.soldelor.ichampclient.ext.exDpToPx
import com.soldelor.ichampclient.ext.exPopup
import com.soldelor.ichampclient.ext.exSetOnSingleClickListener
import com.soldelor.ichampclient.ext.toCommaText
import com.soldelor.ichampclient.logic.chart.dlg.RankBonusInfoDlg
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.logic.shop.ShopBaseFragment
import com.soldelor.ichampclient.util2.DialogUtil
import com.soldelor.ichampclient.widget2.SpinBannerPagerAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

class ChartTabMonthlyFragment : ShopBaseFragment() {

    companion object {
        fun newInstance(): ChartTabMonthlyFragment {
            return ChartTabMonthlyFragment()
        }
    }

    /**
     * Scoped to this fragment by viewModels(); its chartMonthly LiveData is observed in initialize
     * and filled by getChartMonthly.
     */
    private val viewModel: ChartTabViewModel by viewModels()

    /**
     * Read by processData to choose the filtered list and by TimeViewHolder.bind to set the
     * checkbox, so a rebuilt list and the checkbox agree; starts false on each new fragment
     * instance.
     */
    private var isMyIdolMode = false

    /**
     * Called from the date row's checkbox listener; only switching on logs the chart_myidol_click
     * event, while switching off just clears the flag.
     */
    private fun changeMode(isMyIdol: Boolean) {
        isMyIdolMode = isMyIdol

        if (isMyIdolMode) {
            FirebaseEvent.eventLog("chart_myidol_click")
        }
    }

    /**
     * Assigned in onCreateView; every other member, including the adapter's view holders, reaches
     * the list and tooltip through it, so none of them may run before the view is created.
     */
    internal lateinit var binding: FragmentChartTabMonthlyBinding

    /**
     * Last successful result, kept so updateData can rebuild the list when the mode changes; while
     * it is null, processData returns an empty list.
     */
    private var chartMonthly: ChartMonthly? = null

    /**
     * Casts without a check because it is only reached from the date row's checkbox, which exists
     * only after initialize has set a ChartMonthlyAdapter.
     */
    private fun updateData() {
        (binding.recyclerContent.adapter as ChartMonthlyAdapter).submitList(processData())
    }

    /**
     * Invoked by the menu icon on each rank row; opens the bonus info dialog for that idol's id
     * and logs the click.
     */
    internal fun clickAction(item: MonthlyRankInfo) {
        RankBonusInfoDlg.newInstance(item.idolId).exPopup(activity)

        FirebaseEvent.eventLog("chart_month_more_click")
    }

    /**
     * Builds the list in display order: the date Long first, then either the my-idol rows or the
     * full ranking. Example: with 8 ranks and center banners the result is date, ranks 1 to 5,
     * Banners, ranks 6 to 8, which is 10 items; with 4 ranks the banner is dropped and the result
     * is date plus 4 ranks.
     */
    private fun processData(): List<Any> {

        val listTmp = arrayListOf<Any>()

        chartMonthly?.let { data ->
            listTmp.add(data.date)

            if (isMyIdolMode) {
                // Keeps only rows flagged "Y"; when none match, the single "empty" String is added
                // so the adapter shows its empty layout under the date row.
                val list = data.rankList.filter { it.myIdolYn == "Y" }
                if (list.isEmpty()) {
                    listTmp.add("empty")
                } else {
                    listTmp.addAll(list)
                }
            } else {
                // The banner is placed right after the top 5 when there are banners and at least 5 ranks
                val list = data.rankList
                if (data.banners.centerBanners.isNotEmpty() && list.size >= 5) {
                    listTmp.addAll(list.slice(0..4))
                    listTmp.add(data.banners)
                    // With exactly 5 ranks the Banners row is last and no tail slice is added.
                    if (list.size > 5) {
                        listTmp.addAll(list.slice(5 until list.size))
                    }
                } else {
                    listTmp.addAll(list)
                }
            }
        }

        return listTmp
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentChartTabMonthlyBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Stops the banner auto-spin while the fragment is not visible; before the first successful
     * load the adapter is null, the type check fails and nothing happens.
     */
    override fun onPause() {
        super.onPause()

        if(binding.recyclerContent.adapter is ChartMonthlyAdapter) {
            val adapter = (binding.recyclerContent.adapter as ChartMonthlyAdapter)
            adapter.stopBannerSpin()
        }
    }

    /**
     * Restarts the spin paused in onPause; the adapter only forwards this once a banner row has
     * created its pager adapter.
     */
    override fun onResume() {
        super.onResume()

        if(binding.recyclerContent.adapter is ChartMonthlyAdapter) {
            val adapter = (binding.recyclerContent.adapter as ChartMonthlyAdapter)
            adapter.resumeBannerSpin()
        }

        // Logs a screen view on every resume, not only on first display.
        FirebaseEvent.screenView("chart_month", ChartTabMonthlyFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
    }

    /**
     * Sets up the list and starts loading; the observer is attached before getChartMonthly is
     * called.
     */
    private fun initialize() {

        // Hide the info tooltip once the user starts dragging the list
        binding.recyclerContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (binding.layoutInfoTooltip.visibility == View.VISIBLE) {
                        binding.layoutInfoTooltip.visibility = View.GONE
                    }
                }
            }

        })
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed; Progress and Fail
        // only toggle the progress indicator or show an error popup, while Suc stores the data and
        // resubmits the list.
        viewModel.chartMonthly.observe(viewLifecycleOwner) { result ->
            when (result) {
                is VMResult.Progress -> {
                    showHideProgress(true)
                }
                is VMResult.Suc -> {
                    showHideProgress(false)
                    chartMonthly = result.data

                    // The adapter is created on the first success only, so later results reuse it
                    // and DiffUtil applies just the changed rows; isKor is fixed at that moment
                    // from the lang_type string resource.
                    if (binding.recyclerContent.adapter == null) {
                        val isKor = getString(R.string.lang_type) == "ko"
                        binding.recyclerContent.adapter = ChartMonthlyAdapter(isKor)
                    }

                    (binding.recyclerContent.adapter as ChartMonthlyAdapter).submitList(processData())
                }
                is VMResult.Fail -> {
                    showHideProgress(false)
                    DialogUtil.showErrorPopup(activity, result.throwable)
                }
            }
        }
        viewModel.getChartMonthly()
    }

    /**
     * Inner class so its view holders can read isMyIdolMode, binding and the fragment's callbacks;
     * it takes the untyped list from processData, whose elements are String, Long, MonthlyRankInfo
     * or Banners.
     */
    inner class ChartMonthlyAdapter(private val isKor: Boolean) : ListAdapter<Any, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<Any>() {
            /**
             * String, Long and Banners rows count as the same item whenever both sides have that
             * type, since processData adds at most one of each; rank rows match by idolId.
             */
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return (oldItem is String && newItem is String)
                        || (oldItem is Long && newItem is Long)
                        || (oldItem is Banners && newItem is Banners)
                        || (oldItem is MonthlyRankInfo && newItem is MonthlyRankInfo && oldItem.idolId == newItem.idolId)
            }

            /**
             * Non-rank rows are always reported unchanged, so DiffUtil does not rebind them. The
             * cast relies on DiffUtil calling this only after areItemsTheSame returned true, which
             * for a MonthlyRankInfo requires both sides to be one.
             */
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when {
                    oldItem is String || oldItem is Long || oldItem is Banners-> true
                    oldItem is MonthlyRankInfo -> sameContentsRankInfo(oldItem, newItem as MonthlyRankInfo)
                    else -> false
                }
            }

            /**
             * Only currentRank and totalReward are compared, so a change limited to the name,
             * image, changeRank or flags does not trigger a rebind.
             */
            private fun sameContentsRankInfo(item1: MonthlyRankInfo, item2: MonthlyRankInfo): Boolean {
                return item1.currentRank == item2.currentRank && item1.totalReward == item2.totalReward
            }
        }
    ) {

        // Set by BannerViewHolder when it first builds the pager adapter, and kept here so the
        // fragment's onPause and onResume can reach it; null while no banner row has been bound.
        private var spinBannerPagerAdapter: SpinBannerPagerAdapter? = null
        private val VIEWTYPE_BIAS_EMPTY = 1
        private val VIEWTYPE_TIME = 2
        private val VIEWTYPE_RANK = 3
        private val VIEWTYPE_BANNER = 4

        // Maps each element type to a layout; any other element throws, and processData only adds
        // these four types.
        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            return when (item) {
                is String -> VIEWTYPE_BIAS_EMPTY
                is Long -> VIEWTYPE_TIME
                is MonthlyRankInfo -> VIEWTYPE_RANK
                is Banners -> VIEWTYPE_BANNER
                else -> throw RuntimeException("ChartMonthlyAdapter invalid type item in getItemViewType")
            }
        }

        // BiasEmptyViewHolder has no branch here because its layout is bound to no data.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is TimeViewHolder -> holder.bind(getItem(position) as Long)
                is RankViewHolder -> holder.bind(getItem(position) as MonthlyRankInfo)
                is BannerViewHolder -> holder.bind(getItem(position) as Banners)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                VIEWTYPE_BIAS_EMPTY -> BiasEmptyViewHolder(
                    ItemChartMonthlyBiasEmptyBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
                VIEWTYPE_TIME -> TimeViewHolder(
                    ItemChartMonthlyTimeBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
                VIEWTYPE_RANK -> RankViewHolder(
                    ItemChartCommonRankBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
                VIEWTYPE_BANNER -> BannerViewHolder(
                    ItemChartCommonBannerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
                else -> throw RuntimeException("ChartMonthlyAdapter invalid type item in onCreateViewHolder")
            }
        }

        fun resumeBannerSpin() {
            spinBannerPagerAdapter?.spinResume()
        }

        fun stopBannerSpin() {
            spinBannerPagerAdapter?.spinStop()
        }

        inner class BiasEmptyViewHolder(private val itemBinding: ItemChartMonthlyBiasEmptyBinding) : RecyclerView.ViewHolder(
            itemBinding.root
        ) {

            fun bind() {
            }

        }

        inner class TimeViewHolder(private val itemBinding: ItemChartMonthlyTimeBinding) : RecyclerView.ViewHolder(
            itemBinding.root
        ) {

            /**
             * item is a Unix time in seconds, multiplied by 1000 for Date's milliseconds and
             * formatted in the Asia/Seoul zone whatever the device zone is.
             */
            fun bind(item: Long) {
                // Checked state comes from the fragment's flag, so the row shows the current mode
                // after being recreated or recycled.
                itemBinding.checkMyIdol.isChecked = isMyIdolMode

                val sdf = SimpleDateFormat("yyyy.MM.dd  HH:mm", Locale.getDefault())
                sdf.timeZone = TimeZone.getTimeZone("Asia/Seoul")
                val result = sdf.format(Date(item * 1000))
                itemBinding.tvDayTime.text = result

                // Toggling switches the mode and rebuilds the list from the stored data; the date
                // row itself is not rebound, because its contents always compare equal.
                itemBinding.checkMyIdol.setOnCheckedChangeListener { _, isChecked ->
                    changeMode(isChecked)
                    updateData()
                }

                // The tooltip lives in the fragment layout, outside the list; the scroll listener
                // in initialize also hides it when a drag starts.
                itemBinding.ivMonthlyInfo.exSetOnSingleClickListener {
                    binding.layoutInfoTooltip.visibility = View.VISIBLE

                    binding.ivClose.exSetOnSingleClickListener {
                        binding.layoutInfoTooltip.visibility = View.GONE
                    }
                }
            }

        }

        inner class RankViewHolder(private val itemBinding: ItemChartCommonRankBinding) : RecyclerView.ViewHolder(
            itemBinding.root
        ) {

            @SuppressLint("SetTextI18n")
            fun bind(item: MonthlyRankInfo) {

                itemBinding.ivProfile.exCircleCrop(itemBinding.root, item.idolImgUrl)
                itemBinding.tvRanking.text = item.currentRank.toString()
                // Visibility, text and color are set on every bind because rows are recycled and
                // would otherwise keep a previous idol's values.
                itemBinding.tvRankingUpDown.visibility = View.VISIBLE
                // Positive changeRank shows ▲ with the count, negative shows ▼ with its absolute
                // value (for example -3 shows ▼3), and zero shows a dash in the grey_080 color.
                if (item.changeRank > 0) {
                    itemBinding.tvRankingUpDown.text = "▲${item.changeRank}"
                    itemBinding.tvRankingUpDown.setTextColor(Color.parseColor("#ec3030"))
                } else if (item.changeRank < 0) {
                    itemBinding.tvRankingUpDown.text = "▼${abs(item.changeRank)}"
                    itemBinding.tvRankingUpDown.setTextColor(Color.parseColor("#2d99ed"))
                } else {
                    itemBinding.tvRankingUpDown.text = "-"
                    itemBinding.tvRankingUpDown.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_080))
                }
                itemBinding.tvName.text = if (isKor) item.idolNameKor else item.idolNameEng
                // A null totalReward sets blank text instead of leaving a recycled row's previous
                // value.
                itemBinding.tvReward.text = item.totalReward?.toCommaText() ?: ""
                itemBinding.ivBirthday.visibility = if (item.birthYn == true) View.VISIBLE else View.GONE
                itemBinding.ivDebut.visibility = if (item.debutYn == true) View.VISIBLE else View.GONE
                itemBinding.ivMenu.visibility = View.VISIBLE

                itemBinding.ivMenu.exSetOnSingleClickListener {
                    clickAction(item)
                }

                // Both branches set the background and margins, so a recycled row never keeps the
                // my-idol styling: my-idol rows get a 1.5dp inset, others 0.5dp.
                if (item.myIdolYn == "Y") {
                    itemBinding.layoutProfile.setBackgroundResource(R.drawable.chart_bg_item_my_idol_profile)
                    (itemBinding.ivProfile.layoutParams as FrameLayout.LayoutParams).apply {
                        val px1dot5 = 1.5f.exDpToPx()
                        this.setMargins(px1dot5, px1dot5, px1dot5, px1dot5)
                    }
                } else {
                    itemBinding.layoutProfile.setBackgroundResource(R.drawable.chart_bg_item_profile)
                    (itemBinding.ivProfile.layoutParams as FrameLayout.LayoutParams).apply {
                        val px0dot5 = 0.5f.exDpToPx()
                        this.setMargins(px0dot5, px0dot5, px0dot5, px0dot5)
                    }
                }
                itemBinding.ivBias.visibility = if(item.firstLoveYn == "Y") View.VISIBLE else View.GONE

            }

        }

        inner class BannerViewHolder(private val itemBinding: ItemChartCommonBannerBinding) : RecyclerView.ViewHolder(
            itemBinding.root
        ) {

            fun bind(item: Banners) {
                // The pager adapter is built only once per pager view; later binds, even with
                // different Banners, keep the existing adapter and its running spin.
                if (itemBinding.viewPagerBanner.adapter == null) {
                    // Auto-spin the banners every 3 seconds
                    spinBannerPagerAdapter = SpinBannerPagerAdapter(item.centerBanners, itemBinding.viewPagerBanner) {
                        // A banner click opens its randingInfo popup and does nothing when
                        // randingInfo is null.
                        it.randingInfo?.popupRanding(requireActivity())
                    }
                    spinBannerPagerAdapter?.activateSpin(3000L)
                    itemBinding.viewPagerBanner.adapter = spinBannerPagerAdapter
                }
            }

        }

    }

}
