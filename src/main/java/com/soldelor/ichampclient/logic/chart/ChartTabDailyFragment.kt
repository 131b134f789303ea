/*
 * Shows a daily ranking chart in a RecyclerView and refreshes it from ChartTabViewModel every five
 * seconds while the fragment is resumed. Each result from the view model's chartDaily LiveData
 * goes through onChartDailyResult. It flattens the ChartDaily into a mixed list: a top-three List,
 * a 0L marker for the countdown row, RankInfo rows and an optional Banners row, and submits it to
 * ChartDailyAdapter. The adapter picks a view holder by each item's runtime type and lets DiffUtil
 * rebind only changed rows. The countdown row's checkbox switches isMyIdolMode and requests new
 * data at once, and rank rows open RankChamsimAddDlg through clickAction.
 */
package com.soldelor.ichampclient.logic.chart

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.chart.Banners
import com.soldelor.ichampclient.data.chart.ChartDaily
import com.soldelor.ichampclient.data.chart.RankInfo
import com.soldelor.ichampclient.databinding.FragmentChartTabDailyBinding
import com.soldelor.ichampclient.databinding.ItemChartCommonBannerBinding
import com.soldelor.ichampclient.databinding.ItemChartCommonRankBinding
import com.soldelor.ichampclient.databinding.ItemChartDailyTimeBinding
import com.soldelor.ichampclient.databinding.ItemChartDailyTop3Binding
import com.soldelor.ichampclient.ext.exCircleCrop
import com.soldelor.ichampclient.ext.exDpToPx
import com.soldelor.ichampclient.ext.exPopup
import com.soldelor.ichampclient.ext.exSetOnSingleClickListener
import com.soldelor.ichampclient.ext.exToCommaText1
import com.soldelor.ichampclient.ext.toCommaText
import com.soldelor.ichampclient.logic.chart.dlg.RankChamsimAddDlg
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.logic.shop.ShopBaseFragment
import com.soldelor.ichampclient.util2.DialogUtil
import com.soldelor.ichampclient.widget2.SpinBannerPagerAdapter
import java.util.Calendar
import java.util.TimeZone
import java.util.Timer
import kotlin.concurrent.timer

class ChartTabDailyFragment : ShopBaseFragment() {
    private val viewModel : ChartTabViewModel by viewModels()
    private lateinit var binding: FragmentChartTabDailyBinding

    /**
     * Stays true until the first success or failure arrives, and only while it is true is the
     * progress indicator toggled or an error popup shown, so later timer refreshes neither flicker
     * the progress nor repeat error popups.
     */
    private var firstRequest = true
    /**
     * Set by the adapter's diff callback when any of the top three idolIds differ between the old
     * and new list, and cleared by Top3ViewHolder.bind once it has started the fade-in.
     */
    var top3Changed = false

    companion object {
        /**
         * Used as both the initial delay and the period of the refresh timer, so the first timed
         * refresh after onResume comes five seconds later.
         */
        const val UPDATE_DATA_INTERVAL = 5000L //업데이트 주기:5초
        fun newInstance(): ChartTabDailyFragment {
            return ChartTabDailyFragment()
        }

        /**
         * Receives every VMResult for the fragment. On success it creates the adapter if needed,
         * casts the data to ChartDaily and submits the flattened list. Progress and failure only
         * matter before the first result.
         */
        private fun onChartDailyResult(fragment: ChartTabDailyFragment, result: VMResult<*>) {
            when (result) {
                is VMResult.Suc<*> -> {
                    if(fragment.firstRequest) {
                        fragment.firstRequest = false
                        fragment.showHideProgress(false)
                    }

                    // The adapter is created only once, so later submissions are diffed against
                    // the previous list instead of rebuilding every row. The language flag is true
                    // when the lang_type string resource is "ko".
                    if(fragment.binding.recyclerContent.adapter == null) {
                        fragment.binding.recyclerContent.adapter =
                            fragment.ChartDailyAdapter(fragment.getString(R.string.lang_type) == "ko")
                    }

                    val chartDaily = result.data as ChartDaily
                    (fragment.binding.recyclerContent.adapter as ChartDailyAdapter).submitList(
                        fragment.processData(chartDaily)
                    )
                }
                is VMResult.Progress -> {
                    // Only the very first request shows progress; periodic refreshes load
                    // silently.
                    if(fragment.firstRequest) fragment.showHideProgress(true)
                }
                is VMResult.Fail -> {
                    // A failure after the first result is ignored, and the current list stays on
                    // screen.
                    if(fragment.firstRequest) {
                        fragment.firstRequest = false
                        fragment.showHideProgress(false)
                        DialogUtil.showErrorPopup(fragment.activity, result.throwable)
                    }
                }
            }
        }
    }
    private var updateDataTimer : Timer? = null
    private var isMyIdolMode = false

    private fun initialize() {
        // The observer is tied to viewLifecycleOwner, so results stop arriving once the view is
        // destroyed. The first request is sent here, and the timer started in onResume sends the
        // later ones.
        viewModel.chartDaily.observe(viewLifecycleOwner) { onChartDailyResult(this, it) }
        updateData()

        // Scans only the activity's top-level fragments for a MainChartTabFragment and registers
        // this fragment's view model as its bias change listener.
        for(fragment in requireActivity().supportFragmentManager.fragments) {
            if(fragment is MainChartTabFragment) {
                fragment.setBiasChangeListener(viewModel)
            }
        }
    }

    private fun updateData() {
        viewModel.getChartDaily(isMyIdolMode)
    }

    /**
     * Builds the adapter list. Outside my-idol mode, seven ranks with center banners give ten
     * items: [top3 list, 0L, r1..r5, Banners, r6, r7]. Four ranks give [top3 list, 0L, r1..r4],
     * with no banner below five ranks. Two ranks give [0L, r1, r2], with no top-three row below
     * three. In my-idol mode the result is [0L, all ranks]. The top three also appear again as
     * ordinary rank rows.
     */
    private fun processData(chartDaily: ChartDaily): List<Any>  {
        val result = arrayListOf<Any>()
        if(isMyIdolMode) { //마이아이돌모드면서 1위~3위는 없음
            result.add(0L) // 시간/모드 항목을 위해서 0L 구분자 삽입
            result.addAll(chartDaily.rankList)
        } else {
            // 센터배너 데이터 설정 + 상단에 Top3
            chartDaily.rankList.also { ranks ->
                if(ranks.size >= 3) {
                    // top3List holds a single three-item list, so addAll puts that list into the
                    // result as one element, which getItemViewType maps to the top-three row.
                    arrayListOf<List<RankInfo>>().also { top3List ->
                        arrayListOf<RankInfo>().also { ranking ->
                            ranks.slice(0..2).forEach {
                                it.apply {
                                    // Percentage of the chart's total rewards. With totalRewards
                                    // 250 and rankTotalRewards 1000, the result is 25000 / 1000 =
                                    // 25.0. A null or zero value on either side gives 0.0 and
                                    // avoids dividing by zero. The text is written into the
                                    // RankInfo itself, so the same objects in the rank rows carry
                                    // it too.
                                    val percent : Double =
                                        if(totalRewards == null || totalRewards == 0L || chartDaily.rankTotalRewards == 0L)
                                            0.0
                                        else
                                            ((totalRewards * 100).toDouble() / chartDaily.rankTotalRewards.toDouble())
                                    percentTextForClient = percent.exToCommaText1()
                                }
                                ranking += it
                            }
                            top3List += ranking
                        }
                        result.addAll(top3List)
                    }
                }
                // 상단 Top3 다음의 시간/모드 항목을 위해서 0L 구분자 삽입
                result.add(0L)
                // 랭킹데이터가 5개미만일때는 센터배너를 넣지 않기 위해서 >=조건을 사용
                if(chartDaily.banners.centerBanners.isNotEmpty() && ranks.size >= 5) {
                    // 센터배너 위에는 5등까지 적재
                    result.addAll(ranks.slice(0..4))
                    // 센터배너를 넣어야 하므로 데이터 1개 삽입
                    result.add(chartDaily.banners)
                    // Appends ranks from the sixth onward after the banner row.
                    if(ranks.size > 5) result.addAll(ranks.slice(5 until ranks.size))
                } else {
                    result.addAll(ranks)
                }

            }
        }
        return result
    }

    /**
     * Seconds left until midnight in Seoul time. At 23:59:30 the result is 86400 - 86370 = 30, and
     * at exactly 00:00:00 it is 86400.
     */
    private fun todayRemainSec() : Int {
        val cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"))
        return (24 *3600) - ((cal.get(Calendar.HOUR_OF_DAY) * 3600) + (cal.get(Calendar.MINUTE) * 60) + (cal.get(Calendar.SECOND)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChartTabDailyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Refreshing and banner spinning run only between onResume and onPause.
        updateDataTimerRestart()
        (binding.recyclerContent.adapter as? ChartDailyAdapter)?.resumeBannerSpin()
        FirebaseEvent.screenView("chart_daily" ,  "ChartTabDailyFragment")
    }
    override fun onPause() {
        super.onPause()
        updateDataTimerStop()
        (binding.recyclerContent.adapter as? ChartDailyAdapter)?.stopBannerSpin()
    }

    private fun updateDataTimerStop() {
        updateDataTimer?.cancel()
    }

    private fun updateDataTimerRestart() {
        updateDataTimer?.cancel()
        // Kotlin's timer runs its action on a background thread, so the request is posted to the
        // UI thread. When the fragment has no activity the tick does nothing.
        updateDataTimer = timer(period = UPDATE_DATA_INTERVAL, initialDelay = UPDATE_DATA_INTERVAL) {
            activity?.runOnUiThread{
                updateData()
            }
        }
    }

    private fun changeMode(isMyIdol: Boolean) {
        // Only stores the flag; the caller must call updateData so the next list is built for the
        // new mode.
        isMyIdolMode = isMyIdol
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    inner class ChartDailyAdapter(private val isKor: Boolean) : ListAdapter<Any, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any):Boolean {
                // Any two lists, any two Longs and any two Banners count as the same item, so the
                // top-three, countdown and banner rows each act as a single fixed slot. Rank rows
                // are matched by idolId.
                return  (oldItem is List<*> && newItem is List<*>) ||
                        (oldItem is Long && newItem is Long) ||
                        (oldItem is Banners && newItem is Banners) ||
                        (oldItem is RankInfo && newItem is RankInfo && oldItem.idolId == newItem.idolId)
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any):Boolean {
                fun sameContentsRankInfo(item1: RankInfo, item2: RankInfo) :Boolean {
                    return ((item1.currentRank == item2.currentRank) &&
                            (item1.totalRewards == item2.totalRewards))
                }

                fun sameContentsRankInfoOfTop3(item1: RankInfo, item2: RankInfo) :Boolean {
                    return ((item1.idolId == item2.idolId) &&
                            (item1.currentRank == item2.currentRank) &&
                            (item1.percentTextForClient == item2.percentTextForClient))
                }

                // The top-three row counts as unchanged only if all three positions keep the same
                // idolId, rank and percent text. A change in any top idolId also sets top3Changed
                // as a side effect. Countdown and banner rows always compare equal, so a new list
                // never rebinds them.
                return when(oldItem) {
                    is List<*>    -> {
                        (oldItem as List<RankInfo>).let { oldTop3List ->
                            (newItem as List<RankInfo>).let { newTop3List ->
                                if(oldTop3List[0].idolId != newTop3List[0].idolId ||
                                    oldTop3List[1].idolId != newTop3List[1].idolId ||
                                    oldTop3List[2].idolId != newTop3List[2].idolId)
                                    top3Changed = true

                                (sameContentsRankInfoOfTop3(
                                    oldTop3List[0],
                                    newTop3List[0]
                                ) &&
                                        sameContentsRankInfoOfTop3(
                                            oldTop3List[1],
                                            newTop3List[1]
                                        ) &&
                                        sameContentsRankInfoOfTop3(
                                            oldTop3List[2],
                                            newTop3List[2]
                                        ))
                            }
                        }
                    }
                    is Long       -> true
                    is Banners  -> true
                    is RankInfo -> sameContentsRankInfo(oldItem, newItem as RankInfo )

                    else -> false
                }
            }
        }
    ) {
        // View type codes that getItemViewType returns and onCreateViewHolder reads.
        private val VIEWTYPE_TOP3 = 1
        private val VIEWTYPE_TIME = 2
        private val VIEWTYPE_RANK = 3
        private val VIEWTYPE_BANNER= 4
        private var spinBannerPagerAdapter : SpinBannerPagerAdapter? = null

        // Any item type other than the four that processData produces throws.
        override fun getItemViewType(position: Int): Int {
            return when(val item = getItem(position)) {
                is List<*>    -> VIEWTYPE_TOP3
                is Long       -> VIEWTYPE_TIME
                is RankInfo -> VIEWTYPE_RANK
                is Banners  -> VIEWTYPE_BANNER
                else -> throw RuntimeException("ChartDailyAdapter invalid type item in getItemViewType")
            }
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when(viewType) {
                VIEWTYPE_TOP3   -> {
                    val ib = ItemChartDailyTop3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                    Top3ViewHolder(ib)
                }
                VIEWTYPE_TIME  -> {
                    val ib = ItemChartDailyTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    TimeViewHolder(ib)
                }
                VIEWTYPE_RANK  -> {
                    val ib = ItemChartCommonRankBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    RankViewHolder(ib)
                }
                VIEWTYPE_BANNER -> {
                    val ib = ItemChartCommonBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    BannerViewHolder(ib)
                }
                else -> throw RuntimeException("ChartDailyAdapter invalid type item in onCreateViewHolder")
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when(holder) {
                is Top3ViewHolder   -> holder.bind(getItem(position) as List<RankInfo>)
                is TimeViewHolder   -> holder.bind()
                is RankViewHolder   -> holder.bind(getItem(position) as RankInfo)
                is BannerViewHolder -> holder.bind(getItem(position) as Banners)
            }
        }

        inner class Top3ViewHolder(private val itemBinding: ItemChartDailyTop3Binding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            fun bind(item: List<RankInfo>) {
                // Fades the whole top-three block in over two seconds, only on the bind that
                // follows a change in the top three.
                if(top3Changed){
                    top3Changed = false
                    itemBinding.layoutTop3.apply {
                        alpha = 0f
                        val duration: Long = 2000
                        animate().alpha(1f)
                            .setDuration(duration)
                            .setListener(null)
                    }
                }
                // The list must hold at least three entries; processData only builds it when there
                // are three or more ranks.
                setData2(item[0], itemBinding.layoutRanking1.root)
                setData2(item[1], itemBinding.layoutRanking2.root)
                setData2(item[2], itemBinding.layoutRanking3.root)
            }

            /**
             * Each ranking slot is an included layout, so its views are looked up by id. The name
             * comes from idolName, not from the language-specific fields.
             */
            private fun setData2(item: RankInfo, viewGroup: ViewGroup){
                with(viewGroup){
                    val ivProfile = this.findViewById<ImageView>(R.id.ivProfile)
                    val tvRanking = this.findViewById<TextView>(R.id.tvRanking)
                    val tvName = this.findViewById<TextView>(R.id.tvName)
                    val tvPercent = this.findViewById<TextView>(R.id.tvPercent)

                    ivProfile.exCircleCrop(itemBinding.root, item.idolImgUrl)
                    tvRanking.text = item.currentRank.toString()
                    tvName.text = item.idolName
                    tvPercent.text = item.percentTextForClient
                }
            }
        }
        inner class TimeViewHolder(private val itemBinding: ItemChartDailyTimeBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            fun bind() {
                itemBinding.checkMyIdol.apply {
                    isChecked = isMyIdolMode
                    setOnCheckedChangeListener { buttonView, isChecked ->
                        changeMode(isChecked)

                        // Toggling requests data at once instead of waiting for the next timer
                        // tick.
                        updateData()
                    }
                }

                // The countdown mode of Chronometer needs API 24, so on older devices the timer
                // text is not started.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    startCountTimer()
                }
            }
            @SuppressLint("SetTextI18n")
            @RequiresApi(Build.VERSION_CODES.N)
            fun startCountTimer() {
                itemBinding.tvCountDown.apply {
                    // Sets the countdown target to midnight. With 30 seconds remaining, base lies
                    // 30000 ms ahead of elapsedRealtime.
                    base = SystemClock.elapsedRealtime() + (1000 * todayRemainSec())
                    setCountDown(true)
                    start()

                    setOnChronometerTickListener {
                        // Seconds until base. For example, 3725 seconds gives h = 1, m = 125 / 60
                        // = 2 and s = 5, shown as 01:02:05.
                        val time = (it.base - SystemClock.elapsedRealtime()) / 1000
                        // At zero the text is pinned to zeros and the chronometer stops. One
                        // second later it restarts, and todayRemainSec then measures to the next
                        // midnight.
                        if(time <= 0) { // 00:00:00
                            it.text = "00:00:00"
                            it.stop()

                           itemBinding.root.postDelayed(Runnable {
                                startCountTimer()
                            }, 1000)
                        } else {
                            val h = time / 3600
                            val m = time % 3600 / 60
                            val s = time % 3600 % 60
                            it.text = String.format("%02d:%02d:%02d", h, m, s)
                        }
                    }
                }
            }
        }

        inner class RankViewHolder(private val itemBinding: ItemChartCommonRankBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            fun bind(item: RankInfo) {
                itemBinding.ivProfile.exCircleCrop(itemBinding.root, item.idolImgUrl)
                itemBinding.tvRanking.text = item.currentRank.toString()
                itemBinding.tvName.text = if(isKor) item.idolNameKor else item.idolNameEng
                // A null reward shows empty text instead of "null".
                itemBinding.tvReward.text = item.totalRewards?.toCommaText() ?: ""

                itemBinding.ivBirthday.visibility =
                    if(item.birthYn == true) View.VISIBLE else View.GONE
                itemBinding.ivDebut.visibility =
                    if(item.debutYn == true) View.VISIBLE else View.GONE

                itemBinding.ivChamsimAdd.visibility = View.VISIBLE
                // The add button is always visible, and a tap opens the same dialog as
                // clickAction.
                itemBinding.ivChamsimAdd.exSetOnSingleClickListener {
                    clickAction(item)
                }

                // My-idol rows get their own background and a 1.5 dp inset around the photo; other
                // rows get 0.5 dp. The profile image must sit in a FrameLayout, or this cast
                // throws.
                if(item.isMyIdol == true) {
                    itemBinding.layoutProfile.setBackgroundResource(R.drawable.chart_bg_item_my_idol_profile)
                    (itemBinding.ivProfile.layoutParams as android.widget.FrameLayout.LayoutParams).apply {
                        val dp = 1.5f.exDpToPx()
                        setMargins(dp,dp,dp,dp)
                    }
                } else {
                    itemBinding.layoutProfile.setBackgroundResource(R.drawable.chart_bg_item_profile)
                    (itemBinding.ivProfile.layoutParams as android.widget.FrameLayout.LayoutParams).apply {
                        val dp = 0.5f.exDpToPx()
                        setMargins(dp,dp,dp,dp)
                    }
                }

                itemBinding.ivBias.visibility = if(item.isBias == true) View.VISIBLE else View.GONE
            }
        }

        inner class BannerViewHolder(private val itemBinding: ItemChartCommonBannerBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(item: Banners) {
                // The pager adapter is created only the first time this pager view is bound, with
                // the banners of that bind, and it starts spinning every 3000 ms.
                // spinBannerPagerAdapter keeps the latest one for resume and stop.
                if (itemBinding.viewPagerBanner.adapter == null) {
                    spinBannerPagerAdapter = SpinBannerPagerAdapter(
                        item.centerBanners,
                        itemBinding.viewPagerBanner,
                        { banner ->
                            banner.randingInfo?.popupRanding(
                                requireActivity()
                            )
                        }
                    ).apply {
                        activateSpin(3000L)
                    }

                    itemBinding.viewPagerBanner.adapter = spinBannerPagerAdapter
                }
            }
        }

        // Does nothing until a banner row has been bound.
        fun resumeBannerSpin(){
            spinBannerPagerAdapter?.spinResume()
        }

        fun stopBannerSpin(){
            spinBannerPagerAdapter?.spinStop()
        }
    }

    /**
     * Lets code outside the list open the same add dialog for a given rank.
     */
    fun biasChamsimAddAction(item: RankInfo){
        clickAction(item)
    }

    fun clickAction(item: RankInfo){
        // Builds the dialog for the tapped rank and shows it through the exPopup extension on the
        // hosting activity.
        RankChamsimAddDlg.newInstance(item).setFragmentActivity(requireActivity()).exPopup(requireActivity())
    }
}
