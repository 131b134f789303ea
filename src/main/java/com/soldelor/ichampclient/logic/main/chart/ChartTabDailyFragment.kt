/*
 * Shows the daily idol ranking as a single RecyclerView list and refreshes it on a timer while the
 * screen is in the foreground. Each result from the view model's chartDaily stream is reshaped by
 * processData into a mixed list. That list holds an optional top-three group (a List of RankInfo),
 * a Long marker row, RankInfo rows and an optional Banners row. ChartDailyAdapter picks each row's
 * view type from the item's runtime class. A Timer started in onResume and cancelled in onPause
 * calls updateData every UPDATE_DATA_INTERVAL. The checkbox in the marker row flips isMyIdolMode,
 * which changes both the request and the list layout.
 */
package com.soldelor.ichampclient.logic.main.chart

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
import com.soldelor.ichampclient.logic.main.chart.dlg.RankChamsimAddDlg
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.logic.shop.ShopBaseFragment
import com.soldelor.ichampclient.mgr.LinkMgr
import com.soldelor.ichampclient.util2.DialogUtil
import com.soldelor.ichampclient.widget2.SpinBannerPagerAdapter
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import java.util.TimeZone
import quizchamp1.ChronometerHelper

class ChartTabDailyFragment : ShopBaseFragment() {
    companion object {
        @JvmField
        val UPDATE_DATA_INTERVAL = 5000L // 일간차트 실시간 인기 갱신 주기
        fun newInstance() = ChartTabDailyFragment()
    }

    private val viewModel : MainChartTabViewModel by viewModels()
    private lateinit var binding: FragmentChartTabDailyBinding
    /**
     * Passed to getChartDaily on every request and read by processData. When true, the top-three
     * group and the banner row are left out.
     */
    private var isMyIdolMode: Boolean = false
    /**
     * Set inside the diff callback when any of the top three idol ids change, and cleared by the
     * first Top3ViewHolder.bind that follows, so the fade-in plays once per change.
     */
    var top3Changed = false
    /**
     * Replaced on every onResume. A cancelled java.util.Timer cannot be scheduled again, so a new
     * one is built each time.
     */
    private var updateDataTimer: Timer? = null
    
    // 최초 1회 데이터를 받아서 프로그레스를 처리하기 위한 변수
    private var firstRequest = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChartTabDailyBinding.inflate(inflater,container,false)
        return binding.root
    }

    /**
     * Stops polling and banner spinning while the screen is not visible. The adapter is absent
     * until the first successful response, hence the type check.
     */
    override fun onPause() {
        super.onPause()
        updateDataTimerStop()

        val adapter = binding.recyclerContent.adapter
        if (adapter is ChartDailyAdapter) {
            adapter.stopBannerSpin()
        }
    }

    /**
     * Restarts polling and resumes the banner spin that onPause stopped.
     */
    override fun onResume() {
        super.onResume()
        updateDataTimerRestart()

        val adapter = binding.recyclerContent.adapter
        if (adapter is ChartDailyAdapter) {
            adapter.resumeBannerSpin()
        }

        FirebaseEvent.screenView("chart_daily", "ChartTabDailyFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun changeMode(isMyIdolMode: Boolean) {
        this.isMyIdolMode = isMyIdolMode
    }
    private fun initialize() {

        
        // 일간차트 데이터 받아서 처리
        viewModel.chartDaily.observe(viewLifecycleOwner) { result ->
            when (result) {
                is VMResult.Progress -> {
                    // The progress indicator covers only the first request. Timer-driven refreshes
                    // update the list silently.
                    if (firstRequest) showHideProgress(true)
                }
                is VMResult.Suc -> {
                    if (firstRequest) {
                        firstRequest = false
                        showHideProgress(false)
                    }
                    
                    // The adapter is created lazily on the first successful result. Its isKor flag
                    // is fixed from the lang_type string resource and chooses which idol name
                    // RankViewHolder shows.
                    if (binding.recyclerContent.adapter == null) {
                        val isKor = getString(R.string.lang_type) == "ko"
                        binding.recyclerContent.adapter = ChartDailyAdapter(isKor)
                    }
                    
                    (binding.recyclerContent.adapter as ChartDailyAdapter).submitList(
                        processData(result.data)
                    )
                }
                is VMResult.Fail -> {
                    // Only a failure of the first request shows an error popup. Later polling
                    // failures leave the current list on screen.
                    if (firstRequest) {
                        firstRequest = false
                        showHideProgress(false)
                        DialogUtil.showErrorPopup(activity, result.throwable)
                    }
                }
            }
        }

        updateData()
        
        // Registers this fragment's view model with each MainChartTabFragment among the activity's
        // top-level fragments.
        val fragments = requireActivity().supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is MainChartTabFragment) {
                fragment.setBiasChangeListener(viewModel)
            }
        }
    }

    // 일간차트 데이터를 별도 기능 추가 및 비율(퍼센트) 계산을 위해 이렇게 별도의 리스트로 만듬
    private fun processData(data: ChartDaily): List<Any> {
        // Output order example for 7 ranks with center banners in normal mode: [top3List, 0L,
        // r1..r5, banners, r6, r7]. In my-idol mode it is [0L, r1..r7].
        val rankList = data.rankList

        val filteredRankList = ArrayList<Any>()

        if (isMyIdolMode) {
            // 내 최애 모드에서는 전체 count 표시를 위해 Long 만 추가
            filteredRankList.add(0L)
            filteredRankList.addAll(rankList)
        } else {
            // 일간차트용 top3 데이터 추가
            if (rankList.size >= 3) {
                // apply returns the same RankInfo objects, so percentTextForClient is also set on
                // the first three entries that later appear as ordinary rank rows.
                val top3List = rankList.slice(0..2).map { item ->
                    item.apply {
                        val rewards = totalRewards
                        val ttlRewards = data.rankTotalRewards
                        val percent: Double =
                            if ((rewards != null && rewards != 0L) &&
                                ttlRewards != 0L
                            ) {
                                // Share of the total, for example 250 rewards out of 1000 gives
                                // 250*100/1000 = 25.0. A null or zero reward, or a zero total,
                                // gives 0.0.
                                rewards.times(100).toDouble().div(ttlRewards)
                            } else 0.0

                        percentTextForClient = percent.exToCommaText1()
                    }
                }

                filteredRankList.add(top3List)
            }

            // 전체 rankList 기준 count 표시를 위해 Long 만 추가
            filteredRankList.add(0L)

            // The banner row is inserted after fifth place only when there are center banners and
            // at least five ranks. Otherwise the ranks are added without a banner.
            if (data.banners.centerBanners.isNotEmpty() && rankList.size >= 5) {
                // 1등~5등까지 추가
                filteredRankList.addAll(rankList.slice(0..4))
                // banner 데이터 추가
                filteredRankList.add(data.banners)
                // 나머지 등수 추가
                if (rankList.size > 5) {
                    filteredRankList.addAll(rankList.slice(5 until rankList.size))
                }
            } else {
                filteredRankList.addAll(rankList)
            }
        }
        return filteredRankList
    }


    /**
     * Seconds left until midnight in the Asia/Seoul time zone. At 23:00:00 that is 86400 - 82800 =
     * 3600, and at exactly midnight it is the full 86400.
     */
    private fun todayRemainSec(): Int {
        val tz = TimeZone.getTimeZone("Asia/Seoul")
        val cal = Calendar.getInstance(tz)
        val sec = cal.get(Calendar.HOUR_OF_DAY) * 3600 + cal.get(Calendar.MINUTE) * 60 + cal.get(Calendar.SECOND)
        val todaySec = 60 * 60 * 24
        return todaySec - sec
    }

    /**
     * Rows are diffed by runtime class. Any two Lists, Longs or Banners count as the same row, so
     * there is at most one of each. RankInfo rows match by idolId.
     */
    inner class ChartDailyAdapter(private val isKor: Boolean) : ListAdapter<Any, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when {
                    oldItem is List<*> && newItem is List<*> -> {
                        true
                    }
                    oldItem is Long && newItem is Long -> {
                        true
                    }
                    oldItem is Banners && newItem is Banners -> {
                        true
                    }
                    oldItem is RankInfo && newItem is RankInfo -> {
                        oldItem.idolId == newItem.idolId
                    }
                    else -> {
                        false
                    }
                }
            }

            /**
             * areContentsTheSame is only reached after areItemsTheSame, so both items have the
             * same class. The top-three lists always hold exactly three entries because
             * processData slices 0..2.
             */
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return if (oldItem is List<*>) {
                    oldItem as List<RankInfo>
                    newItem as List<RankInfo>
                    // Changing top3Changed here is a side effect of diffing. Top3ViewHolder.bind
                    // reads it when the row is rebound.
                    if (oldItem[0].idolId != newItem[0].idolId || oldItem[1].idolId != newItem[1].idolId || oldItem[2].idolId != newItem[2].idolId) {
                        top3Changed = true
                    }

                    val top1Compare = sameContentsRankInfoOfTop3(oldItem[0], newItem[0])
                    val top2Compare = sameContentsRankInfoOfTop3(oldItem[1], newItem[1])
                    val top3Compare = sameContentsRankInfoOfTop3(oldItem[2], newItem[2])
                    // top3 데이터가 모두 같은 경우에만 true 처리
                    top1Compare && top2Compare && top3Compare
                } else if (oldItem is Long || oldItem is Banners) {
                    // Long, Banner 데이터는 항상 같은 내용으로 처리
                    true
                } else if (oldItem is RankInfo) {
                    // Long and Banners rows always report unchanged contents. A data refresh
                    // therefore never rebinds the marker row, whose countdown keeps running, or
                    // the banner row.
                    sameContentsRankInfo(oldItem, newItem as RankInfo)
                } else {
                    false
                }
            }
            /**
             * Only rank and total rewards are compared, so a ranking row is rebound only when one
             * of these two values changes.
             */
            private fun sameContentsRankInfo(item1: RankInfo, item2: RankInfo): Boolean {
                return (item1.currentRank == item2.currentRank
                        && item1.totalRewards == item2.totalRewards)
            }
            
            /**
             * percentTextForClient is included, so a change in share alone also rebinds the
             * top-three row.
             */
            private fun sameContentsRankInfoOfTop3(item1: RankInfo, item2: RankInfo): Boolean {
                return (item1.idolId == item2.idolId &&
                        item1.currentRank == item2.currentRank &&
                        item1.percentTextForClient == item2.percentTextForClient)
            }
        }) {
        private val VIEWTYPE_TOP3 = 1
        private val VIEWTYPE_TIME = 2
        private val VIEWTYPE_RANK = 3
        private val VIEWTYPE_BANNER = 4
        private var spinBannerPagerAdapter: SpinBannerPagerAdapter? = null

        // processData only produces these four classes. Any other item throws.
        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            return when (item) {
                is List<*> -> VIEWTYPE_TOP3
                is Long -> VIEWTYPE_TIME
                is RankInfo -> VIEWTYPE_RANK
                is Banners -> VIEWTYPE_BANNER
                else -> {
                    throw RuntimeException("ChartDailyAdapter invalid type item in getItemViewType")
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is Top3ViewHolder -> {
                    holder.bind(getItem(position) as List<RankInfo>)
                }
                is TimeViewHolder -> {
                    holder.bind()
                }
                is RankViewHolder -> {
                    holder.bind(getItem(position) as RankInfo)
                }
                is BannerViewHolder -> {
                    holder.bind(getItem(position) as Banners)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                VIEWTYPE_TOP3 -> {
                    Top3ViewHolder(
                        ItemChartDailyTop3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                    )
                }
                VIEWTYPE_TIME -> {
                    TimeViewHolder(
                        ItemChartDailyTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    )
                }
                VIEWTYPE_RANK -> {
                    RankViewHolder(
                        ItemChartCommonRankBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    )
                }
                VIEWTYPE_BANNER -> {
                    BannerViewHolder(
                        ItemChartCommonBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    )
                }
                else -> {
                    throw RuntimeException("ChartDailyAdapter invalid type item in onCreateViewHolder")
                }
            }
        }

        inner class Top3ViewHolder(val itemBinding: ItemChartDailyTop3Binding) : RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(item: List<RankInfo>) {
                // The fade-in runs only when the flag is set. Plain percent updates rebind the row
                // without animation.
                if (top3Changed) {
                    // flag 한번만 처리하고 바로 false 변경
                    top3Changed = false
                    
                    // top3 데이터가 변경된 경우 애니메이션 처리
                    itemBinding.layoutTop3.apply {
                        alpha = 0f
                        animate().alpha(1f).setDuration(2000L).setListener(null)
                    }
                }
                
                // The three entries fill the first-, second- and third-place layouts in list
                // order.
                setData2(item[0], itemBinding.layoutRanking1.root)
                setData2(item[1], itemBinding.layoutRanking2.root)
                setData2(item[2], itemBinding.layoutRanking3.root)
            }
            
            private fun setData2(item: RankInfo, viewGroup: ViewGroup) {
                val ivProfile = viewGroup.findViewById<ImageView>(R.id.ivProfile)
                val tvRanking = viewGroup.findViewById<TextView>(R.id.tvRanking)
                val tvName = viewGroup.findViewById<TextView>(R.id.tvName)
                val tvPercent = viewGroup.findViewById<TextView>(R.id.tvPercent)
                
                ivProfile.exCircleCrop(itemBinding.root, item.idolImgUrl)
                tvRanking.text = "${item.currentRank}"
                tvName.text = item.idolName
                tvPercent.text = item.percentTextForClient
            }
        }

        inner class TimeViewHolder(val itemBinding: ItemChartDailyTimeBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            fun bind() {
                itemBinding.checkMyIdol.isChecked = isMyIdolMode
                // The listener is attached after isChecked is set, so restoring the checkbox state
                // on bind does not trigger a mode change or a request.
                itemBinding.checkMyIdol.setOnCheckedChangeListener { _, isChecked ->
                    changeMode(isChecked)
                    updateData()
                }

                // startCountTimer requires API 24 or higher. On older devices the countdown view
                // is not started.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    startCountTimer()
                }
            }

            @SuppressLint("SetTextI18n")
            @RequiresApi(Build.VERSION_CODES.N)
            fun startCountTimer() {
                // The Chronometer base is placed in the future at now + seconds until Seoul
                // midnight, so base minus elapsedRealtime counts down to zero at midnight.
                itemBinding.tvCountDown.base = SystemClock.elapsedRealtime() + todayRemainSec() * 1000

                ChronometerHelper.setup(itemBinding.tvCountDown)

                itemBinding.tvCountDown.start()
                itemBinding.tvCountDown.setOnChronometerTickListener { chronometer ->
                    val countTimer = (chronometer.base - SystemClock.elapsedRealtime()) / 1000

                    // At zero the view shows 00:00:00, stops, and restarts one second later.
                    // todayRemainSec then returns close to a full day for the next countdown.
                    if (countTimer <= 0) {
                        chronometer.text = "00:00:00"
                        chronometer.stop()

                        itemBinding.root.postDelayed({ startCountTimer() },1000L)
                    } else {
                        // Example: 3725 seconds gives 1 hour, (3725 % 3600) / 60 = 2 minutes and 5
                        // seconds, shown as 01:02:05.
                        val hour = countTimer / 3600
                        val minutes = countTimer % 3600 / 60
                        val seconds = countTimer % 3600 % 60
                        chronometer.text = String.format("%02d:%02d:%02d",hour,minutes,seconds)
                    }
                }
            }
        }

        inner class RankViewHolder(val itemBinding: ItemChartCommonRankBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(item: RankInfo) {
                itemBinding.ivProfile.exCircleCrop(itemBinding.root, item.idolImgUrl)
                itemBinding.tvRanking.text = item.currentRank.toString()
                // The display language was fixed when the adapter was built. The top-three row
                // uses idolName instead.
                itemBinding.tvName.text = if (isKor) item.idolNameKor else item.idolNameEng
                itemBinding.tvReward.text = item.totalRewards?.toCommaText() ?: ""

                itemBinding.ivBirthday.visibility = if (item.birthYn == true) View.VISIBLE else View.GONE
                itemBinding.ivDebut.visibility = if (item.debutYn == true) View.VISIBLE else View.GONE

                itemBinding.ivChamsimAdd.visibility = View.VISIBLE
                itemBinding.ivChamsimAdd.exSetOnSingleClickListener {
                    clickAction(item)
                }

                // The my-idol background uses a 1.5 dp profile image inset, and other rows use 0.5
                // dp. Both branches reset the margins because row views are recycled.
                if (item.isMyIdol == true) {
                    itemBinding.layoutProfile.setBackgroundResource(R.drawable.chart_bg_item_my_idol_profile)

                    (itemBinding.ivProfile.layoutParams as FrameLayout.LayoutParams).let {
                        val px = 1.5f.exDpToPx()
                        it.setMargins(px, px, px, px)
                    }
                } else {
                    itemBinding.layoutProfile.setBackgroundResource(R.drawable.chart_bg_item_profile)

                    (itemBinding.ivProfile.layoutParams as FrameLayout.LayoutParams).let {
                        val px = 0.5f.exDpToPx()
                        it.setMargins(px, px, px, px)
                    }
                }

                itemBinding.ivBias.visibility = if (item.isBias == true) View.VISIBLE else View.GONE
            }
        }

        inner class BannerViewHolder(val itemBinding: ItemChartCommonBannerBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(item: Banners) {
                // The pager adapter is built only on the first bind of this view. It keeps the
                // banner list it got then, and the stored reference lets the fragment pause and
                // resume its spin.
                if (itemBinding.viewPagerBanner.adapter == null) {
                    spinBannerPagerAdapter = SpinBannerPagerAdapter(item.centerBanners, itemBinding.viewPagerBanner) { banner ->
                        banner.deepLink?.let {
                            activity?.let { activity ->
                                LinkMgr.appBannerLink(activity, it)
                            }
                        }
                    }.apply {
                        activateSpin(3000L)
                    }
                    itemBinding.viewPagerBanner.adapter = spinBannerPagerAdapter
                }
            }
        }

        // Both calls do nothing until a banner row has been bound.
        fun resumeBannerSpin() {
            spinBannerPagerAdapter?.spinResume()
        }

        fun stopBannerSpin() {
            spinBannerPagerAdapter?.spinStop()
        }
    }

    /**
     * Opens the add dialog for the given rank entry. biasChamsimAddAction exposes the same action
     * outside this fragment.
     */
    private fun clickAction(item: RankInfo) {
        RankChamsimAddDlg.newInstance(item).exPopup(requireActivity())
    }

    fun biasChamsimAddAction(item: RankInfo) {
        clickAction(item)
    }

    fun updateData() {
        viewModel.getChartDaily(isMyIdolMode)
    }

    private fun updateDataTimerRestart() {
        // Cancels any existing timer first, so repeated onResume calls never leave two polling
        // timers running.
        updateDataTimer?.cancel()

        val timer = Timer(false).apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's own thread, so the request is posted to the UI
                    // thread. When the fragment is detached, activity is null and the tick is
                    // skipped.
                    activity?.runOnUiThread { updateData() }
                }
            }, UPDATE_DATA_INTERVAL, UPDATE_DATA_INTERVAL)
        }
        updateDataTimer = timer
    }

    private fun updateDataTimerStop() {
        updateDataTimer?.cancel()
    }
}
