/*
 * Shows a monthly idol ranking chart in a RecyclerView, fed by the view model's chartMonthly
 * LiveData. On each successful result the data is stored, flattened by processData into a mixed
 * list (a Long date, rank rows, an optional Banners block or an "empty" string), and submitted to
 * ChartMonthlyAdapter, which picks a row layout from each item's runtime class. The checkbox in
 * the date row flips isMyIdolMode and rebuilds the list from the stored data through updateData,
 * with no new request. The banner pager's spinning is stopped in onPause and resumed in onResume.
 */
package com.soldelor.ichampclient.logic.main.chart

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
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
import com.soldelor.ichampclient.logic.main.chart.dlg.RankBonusInfoDlg
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.logic.shop.ShopBaseFragment
import com.soldelor.ichampclient.mgr.LinkMgr
import com.soldelor.ichampclient.util2.DialogUtil
import com.soldelor.ichampclient.widget2.SpinBannerPagerAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ChartTabMonthlyFragment : ShopBaseFragment(){
    lateinit private var binding : FragmentChartTabMonthlyBinding
    private val viewModel : MainChartTabViewModel by viewModels()

    /**
     * Last successful result; processData reads it, so until the first success every rebuilt list
     * is empty.
     */
    private var chartMonthly : ChartMonthly? = null
    /**
     * Starts false, so the full chart is shown first; read by processData to filter rows and by
     * TimeViewHolder to set the checkbox.
     */
    private var isMyIdolMode = false

    /**
     * Only stores the flag and logs when switching on; the caller must also call updateData for
     * the list to change.
     */
    private fun changeMode(isMyIdol : Boolean){
        isMyIdolMode = isMyIdol
        if(isMyIdol) FirebaseEvent.eventLog("chart_myidol_click")
    }

    /**
     * Opens the bonus info dialog for the tapped row's idol, then logs the tap.
     */
    fun clickAction(item : MonthlyRankInfo) {
        RankBonusInfoDlg.newInstance(item.idolId).exPopup(activity)
        FirebaseEvent.eventLog("chart_month_more_click")
    }

    /**
     * Rank rows are matched by idolId and rebound only when currentRank or totalReward differs.
     * Any two Strings, Longs or Banners count as the same item with the same contents, so those
     * rows are never rebound by a diff.
     */
    inner class ChartMonthlyAdapter(private val isKor : Boolean) : ListAdapter<Any, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Any>() {
        private fun sameContentsRankInfo(item1 : MonthlyRankInfo , item2 : MonthlyRankInfo) : Boolean{
            return item1.currentRank == item2.currentRank &&
                    item1.totalReward == item2.totalReward
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem is String && newItem is String) ||
                    (oldItem is Long && newItem is Long) ||
                    (oldItem is Banners && newItem is Banners) ||
                    (oldItem is MonthlyRankInfo && newItem is MonthlyRankInfo &&
                            oldItem.idolId == newItem.idolId)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // The cast is safe because DiffUtil only compares contents for pairs that
            // areItemsTheSame accepted, and that requires both items to be MonthlyRankInfo.
            return when(oldItem){
                is String -> true
                is Long -> true
                is Banners -> true
                is MonthlyRankInfo -> sameContentsRankInfo(oldItem, newItem as MonthlyRankInfo)
                else -> false
            }
        }
    }){
        // Each constant maps one-to-one to an item class in getItemViewType and to a binding in
        // onCreateViewHolder.
        private val VIEWTYPE_BIAS_EMPTY = 1
        private val VIEWTYPE_TIME = 2
        private val VIEWTYPE_RANK = 3
        private val VIEWTYPE_BANNER = 4
        // Set by the first BannerViewHolder bind; until then resumeBannerSpin and stopBannerSpin
        // do nothing.
        private var spinBannerPagerAdapter : SpinBannerPagerAdapter? = null

        // Any item class other than these four throws, so processData may only add String, Long,
        // MonthlyRankInfo or Banners.
        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            return when(item){
                is String -> VIEWTYPE_BIAS_EMPTY
                is Long -> VIEWTYPE_TIME
                is MonthlyRankInfo -> VIEWTYPE_RANK
                is Banners -> VIEWTYPE_BANNER
                else -> throw RuntimeException("ChartMonthlyAdapter invalid type item in getItemViewType")
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when(viewType){
                VIEWTYPE_BIAS_EMPTY -> BiasEmptyViewHolder(ItemChartMonthlyBiasEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                VIEWTYPE_TIME -> TimeViewHolder(ItemChartMonthlyTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                VIEWTYPE_RANK -> RankViewHolder(ItemChartCommonRankBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                VIEWTYPE_BANNER -> BannerViewHolder(ItemChartCommonBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                else -> throw RuntimeException("ChartMonthlyAdapter invalid type item in onCreateViewHolder")
            }
        }

        // BiasEmptyViewHolder shows static content and is not bound here.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when(holder){
                is TimeViewHolder-> holder.bind(getItem(position) as Long)
                is RankViewHolder-> holder.bind(getItem(position) as MonthlyRankInfo)
                is BannerViewHolder -> holder.bind(getItem(position) as Banners)
            }
        }

        fun resumeBannerSpin(){
            spinBannerPagerAdapter?.spinResume()
        }

        fun stopBannerSpin(){
            spinBannerPagerAdapter?.spinStop()
        }

        inner class BannerViewHolder(private val itemBinding: ItemChartCommonBannerBinding) : RecyclerView.ViewHolder(itemBinding.root){
            fun bind(item : Banners){
                // The pager adapter is built only when the pager has none. A recycled holder keeps
                // its first banner list even if a later Banners item differs.
                if(itemBinding.viewPagerBanner.adapter == null){
                    spinBannerPagerAdapter =  SpinBannerPagerAdapter(item.centerBanners, itemBinding.viewPagerBanner) {
                        // Only banners with a deepLink react to taps, and nothing happens once the
                        // fragment has no activity.
                        it.deepLink?.let {
                            activity?.let { a -> LinkMgr.appBannerLink(a, it) }
                        }
                    }.apply {
                        activateSpin(3000)
                    }
                    itemBinding.viewPagerBanner.adapter = spinBannerPagerAdapter
                }
            }
        }

        inner class BiasEmptyViewHolder(private val itemBinding: ItemChartMonthlyBiasEmptyBinding) : RecyclerView.ViewHolder(itemBinding.root){
            fun bind(){

            }
        }

        inner class TimeViewHolder(private val itemBinding: ItemChartMonthlyTimeBinding) : RecyclerView.ViewHolder(itemBinding.root){
            fun bind(item : Long){
                // Mirrors the current mode whenever this row is bound.
                itemBinding.checkMyIdol.isChecked = isMyIdolMode

                // Dates are shown in Seoul time, whatever the device zone. The item is in seconds,
                // hence the multiplication by 1000: for example, 60 becomes Date(60000), shown as
                // "1970.01.01  09:01".
                val time = SimpleDateFormat("yyyy.MM.dd  HH:mm", Locale.getDefault())
                time.timeZone = TimeZone.getTimeZone("Asia/Seoul")

                itemBinding.tvDayTime.text = time.format(Date(item*1000))

                // Toggling rebuilds the list from the stored chartMonthly, so rank rows appear or
                // disappear without a network call.
                itemBinding.checkMyIdol.setOnCheckedChangeListener { _, isChecked ->
                    changeMode(isChecked)
                    updateData()
                }

                // Shows the fragment-level tooltip and attaches its close handler each time it
                // opens; the scroll listener in initialize also hides it.
                itemBinding.ivMonthlyInfo.exSetOnSingleClickListener {
                    binding.layoutInfoTooltip.visibility = View.VISIBLE
                    binding.ivClose.exSetOnSingleClickListener {
                        binding.layoutInfoTooltip.visibility = View.GONE
                    }
                }
            }
        }

        inner class RankViewHolder(private val itemBinding: ItemChartCommonRankBinding) : RecyclerView.ViewHolder(itemBinding.root){
            @SuppressLint("SetTextI18n")
            fun bind(item : MonthlyRankInfo){
                with(itemBinding){
                    ivProfile.exCircleCrop(root,
                            item.idolImgUrl)

                    tvRanking.text = item.currentRank.toString()
                    tvRankingUpDown.visibility = View.VISIBLE
                    // Positive changes show an up arrow in red, negative ones a down arrow with
                    // the absolute value in blue (-3 gives "▼3"), and zero shows a grey dash.
                    if( item.changeRank > 0 ){
                        tvRankingUpDown.text = "▲" + item.changeRank
                        tvRankingUpDown.setTextColor(Color.parseColor("#ec3030"))
                    }
                    else if( item.changeRank < 0 ) {
                        tvRankingUpDown.text = "▼" + Math.abs(item.changeRank)
                        tvRankingUpDown.setTextColor(Color.parseColor("#2d99ed"))
                    }
                    else {
                        tvRankingUpDown.text = "-"
                        tvRankingUpDown.setTextColor(ContextCompat.getColor(
                                requireContext(),
                                R.color.grey_080))
                    }

                    tvName.text = if(isKor) item.idolNameKor else item.idolNameEng
                    // A null reward leaves the text blank.
                    tvReward.text = item.totalReward?.toCommaText() ?: ""

                    // The flags are nullable Booleans, so comparing with true treats null as
                    // hidden.
                    ivBirthday.visibility = if(item.birthYn == true) View.VISIBLE else View.GONE
                    ivDebut.visibility = if(item.debutYn == true) View.VISIBLE else View.GONE

                    ivMenu.visibility = View.VISIBLE
                    ivMenu.exSetOnSingleClickListener {
                        clickAction(item)
                    }

                    // Both branches set the background and margins explicitly because holders are
                    // reused. Without this, a recycled row would keep the other state's 1.5dp or
                    // 0.5dp margin.
                    if(item.myIdolYn == "Y"){
                        layoutProfile.setBackgroundResource(R.drawable.chart_bg_item_my_idol_profile)
                        with(ivProfile.layoutParams as FrameLayout.LayoutParams){
                            val margin = 1.5f.exDpToPx()
                            setMargins(margin , margin, margin, margin)
                        }
                    }
                    else{
                        layoutProfile.setBackgroundResource(R.drawable.chart_bg_item_profile)
                        with(ivProfile.layoutParams as FrameLayout.LayoutParams){
                            val margin = 0.5f.exDpToPx()
                            setMargins(margin , margin, margin, margin)
                        }
                    }

                    ivBias.visibility = if(item.firstLoveYn == "Y") View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun initialize(){
        binding.recyclerContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the tooltip closes as soon as
                // the user starts dragging the list.
                if (newState == 1)
                    if (binding.layoutInfoTooltip.visibility == View.VISIBLE) binding.layoutInfoTooltip.visibility = View.GONE
            }
        })

        viewModel.chartMonthly.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is VMResult.Progress -> showHideProgress(true)
                is VMResult.Suc -> {
                    showHideProgress(false)

                    chartMonthly = result.data

                    // The adapter is created once, on the first success, with the language fixed
                    // from the lang_type string. Later results only submit new lists.
                    if (binding.recyclerContent.adapter == null) {
                        val isKor = getString(R.string.lang_type) == "ko"

                        binding.recyclerContent.adapter = ChartMonthlyAdapter(isKor)
                    }

                    (binding.recyclerContent.adapter as ChartMonthlyAdapter).submitList(
                            processData()
                    )
                }
                is VMResult.Fail -> {
                    showHideProgress(false)
                    DialogUtil.showErrorPopup(
                            activity,
                            result.throwable
                    )
                }
            }
        })
        // The request is made after the observer is registered, so its progress and result states
        // reach it.
        viewModel.requestChartMonthly()
    }

    /**
     * In full mode with center banners and at least five ranks, the banner follows the fifth row.
     * For example, 7 ranks give [date, r1..r5, banners, r6, r7], and exactly 5 ranks give the
     * banner last. Otherwise every rank follows the date, with no banner. In my-idol mode banners
     * are left out, and only rows whose myIdolYn is "Y" are kept, or the single "empty" marker if
     * there are none.
     */
    private fun processData() : List<Any>{
        val result = mutableListOf<Any>()

        chartMonthly?.let {
            result.add(it.date)

            if(isMyIdolMode){
                val myIdols = it.rankList.filter { it.myIdolYn == "Y" }
                if(myIdols.isNullOrEmpty()) result.add("empty")
                else result.addAll(myIdols)
            }
            else {
                with(it.rankList){
                    if(it.banners.centerBanners.isNotEmpty() && this.size >= 5){
                        result.addAll(this.slice(0..4))
                        result.add(it.banners)
                        if(this.size > 5) result.addAll(this.slice(5 until this.size))
                    }
                    else result.addAll(this)
                }
            }
        }

        return result
    }

    /**
     * The non-null cast holds because this is only called from the date row, which exists only
     * once the adapter has been set.
     */
    private fun updateData(){
        (binding.recyclerContent.adapter as ChartMonthlyAdapter).submitList(
                processData()
        )
    }

    companion object {
        /**
         * Plain factory with no arguments; the fragment loads its data itself in onViewCreated.
         */
        fun newInstance(): ChartTabMonthlyFragment {
            return ChartTabMonthlyFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before onViewCreated runs initialize and before the lifecycle
        // callbacks below touch recyclerContent.
        binding = FragmentChartTabMonthlyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    /**
     * The safe cast allows pausing before the first success, when no adapter exists yet.
     */
    override fun onPause() {
        super.onPause()
        (binding.recyclerContent.adapter as? ChartMonthlyAdapter)?.stopBannerSpin()
    }

    override fun onResume() {
        super.onResume()
        (binding.recyclerContent.adapter as? ChartMonthlyAdapter)?.resumeBannerSpin()
        // Each resume also logs a screen view under "chart_month".
        FirebaseEvent.screenView("chart_month", this.javaClass.simpleName)
    }
}
