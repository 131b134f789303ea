/*
 * The chart tab's champ page. On view creation and on each pull to refresh it asks
 * ChartTabViewModel for the champ data and observes chartChamp: progress shows the modal spinner,
 * success sets a new two-row adapter, failure shows an error popup. ChartChampAdapter uses the row
 * position as view type, so row 0 gets the idol layout and row 1 the heart summary, both kept in
 * one generic Holder.
 */
package com.soldelor.ichampclient.logic.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.chart.ChartChamp
import com.soldelor.ichampclient.databinding.FragmentChartBinding
import com.soldelor.ichampclient.databinding.ItemChartChampChamsimInfoBinding
import com.soldelor.ichampclient.databinding.ItemChartChampMonthBinding
import com.soldelor.ichampclient.ext.exCircleCrop
import com.soldelor.ichampclient.ext.exLoad
import com.soldelor.ichampclient.ext.exPopup
import com.soldelor.ichampclient.ext.exSetOnSingleClickListener
import com.soldelor.ichampclient.ext.toCommaText
import com.soldelor.ichampclient.logic.chart.dlg.RankBonusInfoDlg
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.logic.shop.ShopBaseFragment
import com.soldelor.ichampclient.util.FormatUtil
import com.soldelor.ichampclient.util2.DialogUtil

/**
 * The champ sub-tab of the chart tab: the month's leading idol and the hearts it gathered, split
 * into the fans' hearts and the bonus hearts; tapping the split opens the idol's bonus details.
 */
class ChartTabChampFragment : ShopBaseFragment() {

    companion object {
        fun newInstance() = ChartTabChampFragment()
    }

    /**
     * Scoped to this fragment; getChartChamp is called each time the view is created, so the data
     * is fetched anew whenever the view is rebuilt.
     */
    private val viewModel: ChartTabViewModel by viewModels()
    private lateinit var binding: FragmentChartBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.chartRecycler.layoutManager = LinearLayoutManager(context)
        binding.chartSwipe.setOnRefreshListener { viewModel.getChartChamp() }
        viewModel.chartChamp.observe(viewLifecycleOwner) { result ->
            when (result) {
                // A pull to refresh shows its own spinner instead of the modal progress.
                is VMResult.Progress -> if (!binding.chartSwipe.isRefreshing) showHideProgress(true)
                is VMResult.Suc -> {
                    // Both the modal progress and the swipe spinner are cleared, since either one
                    // may be showing.
                    showHideProgress(false)
                    binding.chartSwipe.isRefreshing = false
                    // A fresh adapter is set on every success; isKor is true when the locale's
                    // lang_type string is "ko" and picks which idol name goes into the info text.
                    binding.chartRecycler.adapter = ChartChampAdapter(result.data, getString(R.string.lang_type) == "ko")
                }
                is VMResult.Fail -> {
                    showHideProgress(false)
                    binding.chartSwipe.isRefreshing = false
                    // Any list from an earlier success stays on screen behind the error popup.
                    DialogUtil.showErrorPopup(activity, result.throwable)
                }
            }
        }
        // Starts the first load for this view.
        viewModel.getChartChamp()
    }

    override fun onResume() {
        super.onResume()
        // Logged on each resume, so returning to the tab counts as another screen view.
        FirebaseEvent.screenView("chart_champ", ChartTabChampFragment::class.java.simpleName)
    }

    /**
     * Holds either row's binding; onBindViewHolder tells them apart by type.
     */
    class Holder(val itemBinding: ViewBinding) : RecyclerView.ViewHolder(itemBinding.root)

    /** Two rows from one ChartChamp: the idol, then its hearts. */
    inner class ChartChampAdapter(private val champ: ChartChamp, private val isKor: Boolean) : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = 2

        /**
         * Position 0 is the idol row and 1 the heart row; onCreateViewHolder inflates by that
         * value.
         */
        override fun getItemViewType(position: Int) = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val inflater = LayoutInflater.from(parent.context)
            return Holder(
                if (viewType == 0) ItemChartChampMonthBinding.inflate(inflater, parent, false)
                else ItemChartChampChamsimInfoBinding.inflate(inflater, parent, false)
            )
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            when (val b = holder.itemBinding) {
                is ItemChartChampMonthBinding -> {
                    b.ivBackground.exLoad(b.root, champ.idolImgUrl)
                    b.ivIdol.exCircleCrop(b.root, champ.idolImgUrl)
                    b.tvIdolNameKor.text = champ.idolNameKor
                    b.tvIdolNameEng.text = champ.idolNameEng
                }
                is ItemChartChampChamsimInfoBinding -> {
                    // The title carries champDate as year and month, the info line the month alone
                    // together with the idol's Korean or English name chosen by isKor.
                    b.tvChamsimTitle.text = getString(R.string.chart_champ_top_month, FormatUtil.setDateFormatYM(champ.champDate))
                    b.tvChamsimInfo.text = getString(R.string.chart_champ_chamsim_info,
                        if (isKor) champ.idolNameKor else champ.idolNameEng, FormatUtil.setDateFormatM(champ.champDate))
                    b.tvTotalChamsim.text = champ.totalReward.toCommaText()
                    b.tvChamsim.text = champ.reward.toCommaText()
                    b.tvBonusChamsim.text = champ.bonusReward.toCommaText()
                    // The bar is split in proportion to the two parts, e.g. 300 and 100 give 3/4 and 1/4.
                    b.viewChamsim.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, champ.reward.toFloat())
                    // A width of 0 with a weight lets the two views share the row's width in the
                    // ratio of the two counts.
                    b.viewBonusChamsim.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, champ.bonusReward.toFloat())
                    // The tap opens the bonus dialog for this idol's id and logs a click event.
                    b.layoutChamsimInfo.exSetOnSingleClickListener {
                        RankBonusInfoDlg.newInstance(champ.idolId).exPopup(activity)
                        FirebaseEvent.eventLog("chart_champ_more_click")
                    }
                }
            }
        }
    }
}
