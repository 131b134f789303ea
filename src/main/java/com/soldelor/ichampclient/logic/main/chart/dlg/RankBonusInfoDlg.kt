/*
 * Shows a bottom-anchored dialog with an idol's rank, rank change, reward totals and a categorized
 * list of bonus rewards, loaded for the id passed in its arguments. newInstance stores the id;
 * onViewCreated reads it back and dismisses on a zero or missing id. Otherwise it observes the
 * view model's LiveData and then asks it to fetch. A successful result drives updateUI, which
 * flattens the categories into one mixed list of String labels and Log rows that the inner adapter
 * tells apart by runtime type. The scroll view grows to 85% height on its first scroll.
 */
package com.soldelor.ichampclient.logic.main.chart.dlg

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.chart.CategorizedBonusReward
import com.soldelor.ichampclient.data.chart.RankBonusInfo
import com.soldelor.ichampclient.databinding.FragmentPopupRankBonusInfoBinding
import com.soldelor.ichampclient.databinding.ItemChartChampBonusDetailItemBinding
import com.soldelor.ichampclient.databinding.ItemChartChampBonusDetailLabelBinding
import com.soldelor.ichampclient.ext.exCircleCrop
import com.soldelor.ichampclient.ext.exSetOnSingleClickListener
import com.soldelor.ichampclient.ext.exToCommaText
import com.soldelor.ichampclient.ext.toCommaText
import com.soldelor.ichampclient.libs.DeviceManager
import com.soldelor.ichampclient.logic.base.BaseDialogFragment
import com.soldelor.ichampclient.logic.main.chart.MainChartTabViewModel
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.util.WidgetUtil
import com.soldelor.ichampclient.util2.DialogUtil
import kotlin.math.abs

class RankBonusInfoDlg : BaseDialogFragment() {
    companion object {
        const val BUNDLE_ID = "BUNDLE_ID"
        /**
         * Create the dialog through this factory. The plain constructor leaves arguments null, and
         * onViewCreated then dismisses the dialog at once.
         */
        fun newInstance(id : Long) : RankBonusInfoDlg {
            val dlg = RankBonusInfoDlg()
            val bundle = Bundle()
            bundle.putLong(BUNDLE_ID, id)
            dlg.arguments = bundle
            return dlg
        }
    }

    private lateinit var binding: FragmentPopupRankBonusInfoBinding
    /**
     * viewModels() scopes this view model to the dialog fragment itself, so its LiveData belongs
     * to this dialog alone.
     */
    private val viewModel : MainChartTabViewModel by viewModels()
    /**
     * 0 means no id, and onViewCreated dismisses in that case. onResume still logs whatever value
     * is held.
     */
    private var idolId : Long = 0
    /**
     * Single-use flag: it stays true until the first scroll event enlarges the scroll view.
     */
    private var isSmallSize = true


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isCancelable = true
        dialog?.window?.let {
            // Anchors the window to the bottom, centered horizontally. The transparent window
            // background leaves only the inflated layout's own drawing visible.
            it.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        binding = FragmentPopupRankBonusInfoBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The width is the display width in dp converted back to pixels, and the height matches
        // the parent. This runs in onStart, when the dialog's window exists, and again on every
        // restart.
        WidgetUtil.convertDpToPixel(DeviceManager.getInstance().displayDpWidth).let {
            dialog?.window?.setLayout(it, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getLong returns 0 for a missing key, so a bundle without the id takes the zero
        // branch. Only null arguments reach the elvis dismiss.
        arguments?.getLong(BUNDLE_ID)?.let {
            idolId = it
            if ( idolId == 0L ) {
                // The return leaves onViewCreated, so initialize is never called and no request is
                // made.
                dismiss()
                return
            }

            initialize(idolId)
        } ?: dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the dialog logs another screen view.
        FirebaseEvent.screenView(
            "chart_bonus",
            RankBonusInfoDlg::class.java.simpleName,
            "IDOL_ID",
            "idol_${idolId}"
        )
    }

    private fun initialize(idolId : Long) {
        // The listener fires on every scroll change. The flag limits the layout-param swap to the
        // first one.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (isSmallSize) {
                isSmallSize = false
                binding.scrollView.layoutParams = ( binding.scrollView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    matchConstraintPercentHeight = 0.85f
                }
            }
        })

        // The observer is registered on viewLifecycleOwner before the request below, so the
        // Progress, Suc and Fail states that the request produces reach it. Observation ends when
        // the view is destroyed.
        viewModel.getRankingBonusInfo().observe(viewLifecycleOwner) {
            when (it) {
                is VMResult.Progress -> { showHideProgress(true) }

                is VMResult.Suc -> {
                    showHideProgress(false)
                    updateUI(it.data)
                }

                is VMResult.Fail -> {
                    showHideProgress(false)
                    DialogUtil.showErrorPopup(activity, it.throwable)
                }
            }
        }

        viewModel.getRankBonusInfo(idolId)
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI(item : RankBonusInfo) {
        binding.scrollView.visibility = View.VISIBLE
        binding.ivProfile.exCircleCrop(this, item.idolImgUrl)
        // A missing rank is shown as "0".
        binding.tvRanking.text = (item.currentRank ?: 0L).toString()

        (item.changeRank ?: 0L).also {
            when {
                it > 0 -> {
                    binding.tvRankingUpDown.text = "▲$it"
                    binding.tvRankingUpDown.setTextColor(Color.parseColor("#ec3030"))
                }

                it < 0 -> {
                    binding.tvRankingUpDown.text = "▼${abs(it)}"
                    binding.tvRankingUpDown.setTextColor(Color.parseColor("#2d99ed"))
                }

                else -> {
                    binding.tvRankingUpDown.text = "-"
                    binding.tvRankingUpDown.setTextColor(ContextCompat.getColor(requireContext(), com.soldelor.ichampclient.R.color.grey_080))
                }
            }
        }

        // The lang_type resource is resolved by the device locale. Any value other than "ko" shows
        // the English name.
        val isKo = getString(com.soldelor.ichampclient.R.string.lang_type) == "ko"
        binding.tvName.text = if(isKo) item.idolNameKor else item.idolNameEng
        // totalReward is formatted with toCommaText, while reward and bonusReward use
        // exToCommaText. A null field shows empty text.
        binding.tvReward.text = item.totalReward?.toCommaText() ?: ""

        binding.tvPlusChamsimValue.text = item.reward?.exToCommaText() ?: ""
        binding.tvBonusChamsimValue.text = item.bonusReward?.exToCommaText() ?: ""

        // When the list is null or empty, nothing changes here, so tvEmpty and the recycler keep
        // the visibility set in the layout.
        if( !item.categorizedBonusRewards.isNullOrEmpty())
        {
            binding.tvEmpty.visibility = View.GONE
            binding.recyclerBonusDetail.visibility = View.VISIBLE
            binding.recyclerBonusDetail.adapter = BonusInfoDetailAdapter(processBonusDetailData(item.categorizedBonusRewards))
        }

        // The close listener is attached only after a successful load. Until then the dialog can
        // be closed only through isCancelable.
        binding.tvClose.exSetOnSingleClickListener {  dismiss()  }
    }

    // Flattens the categories into one list: each category label followed by its logs
    private fun processBonusDetailData(srcList : List<CategorizedBonusReward>?) : List<Any> {
        if( srcList == null ) return emptyList()

        val list = mutableListOf<Any>()
        // Example: category A with two logs and category B with none give ["A", logA1, logA2,
        // "B"]. A null category becomes "", so its label row still appears with blank text.
        srcList.forEach {
            val labelAndItems = mutableListOf<Any>()
            labelAndItems.add(it.category ?: "")
            labelAndItems.addAll(it.logs ?: emptyList())
            list.addAll(labelAndItems)
        }

        return list
    }

    inner class BonusInfoDetailAdapter(list : List<Any>) : RecyclerView.Adapter<ViewHolder>() {
        /**
         * getItemViewType maps a String to the label type and a Log to the item type. Any other
         * element throws, so the list must contain only those two types.
         */
        private val VIEWTYPE_LABEL = 1
        private val VIEWTYPE_ITEM = 2
        private val list = list

        inner class LabelViewHolder(private val itemBinding : ItemChartChampBonusDetailLabelBinding)
            : ViewHolder(itemBinding.root) {

            fun bind(item : String) {
                itemBinding.tvName.text = item
            }
        }

        inner class ItemViewHolder(private val itemBinding : ItemChartChampBonusDetailItemBinding)
            : ViewHolder(itemBinding.root){
            @SuppressLint("SetTextI18n")
            fun bind( item : CategorizedBonusReward.Log ) {
                // Name and result are joined with a single space, so a null field is printed as
                // the text "null".
                itemBinding.tvName.text = "${item.contentName} ${item.contentResult}"

                // A null bonusReward sets null text, which TextView shows as empty.
                itemBinding.tvValue.text = item.bonusReward?.toCommaText()
            }
        }

        override fun getItemCount(): Int = list.size

        override fun getItemViewType(position: Int): Int {
            val item = list[position]
            return when( item ) {
                is String -> { VIEWTYPE_LABEL }
                is CategorizedBonusReward.Log -> { VIEWTYPE_ITEM }
                else -> { throw RuntimeException("BonusInfoDetailAdapter invalid type item in getItemViewType") }
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The holder's class decides the cast. This matches because onCreateViewHolder built
            // the holder for the view type at that position.
            when( holder ) {
                is LabelViewHolder -> { holder.bind(list[position] as String) }
                is ItemViewHolder -> { holder.bind(list[position] as CategorizedBonusReward.Log) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            when ( viewType ) {
                VIEWTYPE_LABEL -> {
                    val itemBinding = ItemChartChampBonusDetailLabelBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )

                    LabelViewHolder(itemBinding)
                }
                VIEWTYPE_ITEM -> {
                    val itemBinding = ItemChartChampBonusDetailItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )

                    ItemViewHolder(itemBinding)
                }

                else -> { throw RuntimeException("BonusInfoDetailAdapter invalid type item in onCreateViewHolder") }
            }
    }
}
