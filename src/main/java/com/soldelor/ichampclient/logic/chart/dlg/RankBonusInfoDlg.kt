/*
 * Shows a bottom-anchored popup with one idol's ranking bonus breakdown for an id passed in
 * through the fragment arguments. Once the view is created, it reads the id and dismisses the
 * popup if the id is zero. Otherwise it observes the view model's rankingBonusInfo results and
 * asks the view model to load them. Progress, success and failure results either toggle the
 * progress indicator, fill in the header and detail list, or show an error popup. The detail list
 * is a flattened mix of category label strings and log entries, drawn by the inner adapter using
 * two view types, and the scroll area grows taller the first time the user scrolls.
 */
package com.soldelor.ichampclient.logic.chart.dlg

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.soldelor.ichampclient.R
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
import com.soldelor.ichampclient.logic.chart.ChartTabViewModel
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.util.WidgetUtil
import com.soldelor.ichampclient.util2.DialogUtil
import kotlin.math.abs

class RankBonusInfoDlg: BaseDialogFragment() {

    /**
     * Assigned in onViewCreated, which runs before onResume in the fragment lifecycle, so the
     * screen-view event always sees the loaded id.
     */
    private var idolId: Long = 0L

    private val viewModel: ChartTabViewModel by viewModels()
    private lateinit var binding: FragmentPopupRankBonusInfoBinding
    /**
     * This only ever moves from true to false, so the height change is applied once per dialog
     * instance and never reverted.
     */
    private var isSmallSize: Boolean = true //true 일때 작은 사이즈, 스크롤 시 false 로 바뀌며 높이를 85%로 늘린다

    companion object {
        const val BUNDLE_ID = "BUNDLE_ID"

        /**
         * The id goes into arguments rather than a constructor, so it is kept if the framework
         * recreates the fragment; onViewCreated reads it back under the same key.
         */
        fun newInstance(id: Long): RankBonusInfoDlg {
            val dlg = RankBonusInfoDlg()
            val bundle = Bundle()
            bundle.putLong(BUNDLE_ID, id)
            dlg.arguments = bundle
            return dlg
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Lets the back key and touches outside the popup dismiss it.
        isCancelable = true
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL) //하단
            setBackgroundDrawable(ColorDrawable(0))     //투명 배경
        }
        binding = FragmentPopupRankBonusInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        FirebaseEvent.screenView("chart_bonus", this.javaClass.simpleName, "IDOL_ID", "idol_$idolId")
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The width is the device's display width in dp converted to pixels, so the popup
            // spans the screen horizontally, while the height is left to the inner layout's
            // constraints.
            val width: Int = WidgetUtil.convertDpToPixel(DeviceManager.getInstance().displayDpWidth)
            setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getLong returns 0 for a missing key, so absent arguments and a missing id both
        // end up dismissing the dialog.
        val id = arguments?.getLong(BUNDLE_ID) ?: 0L
        this.idolId = id
        if (id == 0L) {
            dismiss()
        } else {
            initialize(id)
        }
    }

    private fun initialize(idolId: Long) {
        // The listener fires on every scroll change, but the isSmallSize check means the layout
        // params are rewritten only on the first one. That first rewrite switches the scroll view
        // to 85% of its parent's height.
        binding.scrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, _: Int, _: Int, _: Int ->
            if (isSmallSize) {
                isSmallSize = false
                binding.scrollView.layoutParams = (binding.scrollView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    matchConstraintPercentHeight = 0.85F
                }
            }
        }

        // Tied to viewLifecycleOwner so updates stop once the view is destroyed; the observer is
        // registered before the load request below is issued.
        viewModel.rankingBonusInfo.observe(viewLifecycleOwner) { result ->
            when (result) {
                is VMResult.Progress -> {
                    showHideProgress(true)
                }
                is VMResult.Suc -> {
                    showHideProgress(false)
                    updateUI(result.data)
                }
                is VMResult.Fail -> {
                    showHideProgress(false)
                    // On failure the popup stays open behind the error popup, with its content
                    // left as it was.
                    DialogUtil.showErrorPopup(activity, result.throwable)
                }
            }
        }
        viewModel.getRankBonusInfo(idolId)
    }

    /**
     * The list must contain only String labels and CategorizedBonusReward.Log entries; any other
     * element type throws when its view type is requested.
     */
    inner class BonusInfoDetailAdapter(private val list: List<Any>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val VIEWTYPE_LABEL = 1
        private val VIEWTYPE_ITEM = 2

        override fun getItemViewType(position: Int): Int {
            // The view type is chosen from the runtime class of each element. For example,
            // ["Events", log] gives LABEL for position 0 and ITEM for position 1.
            return when (list[position]) {
                // 리스트에 저장된 아이템이 어떤 모양의 아이템인지 판별
                is String -> VIEWTYPE_LABEL
                is CategorizedBonusReward.Log -> VIEWTYPE_ITEM
                else -> throw RuntimeException("BonusInfoDetailAdapter invalid type item in getItemViewType")
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when(viewType) {
                VIEWTYPE_LABEL -> {
                    LabelViewHolder(ItemChartChampBonusDetailLabelBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ))
                }
                VIEWTYPE_ITEM -> {
                    ItemViewHolder(ItemChartChampBonusDetailItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ))
                }
                else -> throw RuntimeException("BonusInfoDetailAdapter invalid type item in onCreateViewHolder")
            }
        }

        /**
         * Each holder's class follows from the view type of its position, so the casts below match
         * the element stored there.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when(holder) {
                is LabelViewHolder -> {
                    holder.bind(list[position] as String)       //onCreateViewHolder가 생성한 viewHolder를 받아서 데이터를 넣어준다.
                }
                is ItemViewHolder -> {
                    holder.bind(list[position] as CategorizedBonusReward.Log)
                }
            }
        }

        override fun getItemCount(): Int {
            return list.size // 전체 데이터 갯수 리턴
        }

        inner class LabelViewHolder(private val itemBinding: ItemChartChampBonusDetailLabelBinding): RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(item: String) {
                itemBinding.tvName.text = item
            }
        }

        /**
         * Rows show the log's content name and result joined by a space, and the bonus with comma
         * separators; a null bonus leaves the value text empty.
         */
        inner class ItemViewHolder(private val itemBinding: ItemChartChampBonusDetailItemBinding): RecyclerView.ViewHolder(itemBinding.root) {
            @SuppressLint("SetTextI18n")
            fun bind(item: CategorizedBonusReward.Log) {
                //"""1위 명곡 생성"""
                itemBinding.tvName.text = item.contentName + " " + item.contentResult
                //+100
                itemBinding.tvValue.text = item.bonusReward?.toCommaText()
            }
        }
    }

    /**
     *  랭킹 보너스 상세 정보 데이터 매핑
     */
    private fun processBonusDetailData(srcList: List<CategorizedBonusReward>?): List<Any> {
        // A null source list yields an empty list, though updateUI only calls this with a
        // non-empty one.
        if(srcList == null) return emptyList()

        val result = mutableListOf<Any>()

        /**
         * srcList 을 Object 리스트로 변환 (카테고리 이름 뒤에 해당 로그들)
         */
        srcList.forEach {
            // Each category contributes its label followed by its logs. For example, [{category
            // "A", logs [l1, l2]}, {category null, logs null}] becomes ["A", l1, l2, ""], so even
            // a nameless category with no logs still produces a label row.
            r->
            val subList = mutableListOf<Any>()
            subList.add(r.category ?: "")
            r.logs?.run {       // 널이 아닐때만 데이터를 넣어주는 처리
                subList.addAll(this)
            }
            result.addAll(subList)
        }
        return result
    }

    @SuppressLint("SetTextI18n")
    /**
     * 팝업 UI SET
     */
    private fun updateUI(item: RankBonusInfo) {
        // The scroll area is made visible only here, when a successful result arrives.
        binding.scrollView.visibility = View.VISIBLE

        //프로필 이미지
        binding.ivProfile.exCircleCrop(this, item.idolImgUrl)

        //현재 순위
        val currentRank = item.currentRank ?: 0L
        // A missing rank is shown as "0".
        binding.tvRanking.text = currentRank.toString()

        //순위 증가 분
        val changeRanking = item.changeRank ?: 0L
        // A change of 3 shows an up triangle followed by "3" in the up color, and a change of -2
        // shows a down triangle followed by "2", using abs, in the down color. A null or zero
        // change shows "-" in grey.
        when {
            changeRanking > 0L -> { // 올라간 순위
                binding.tvRankingUpDown.text = "\u25B2" + changeRanking
                binding.tvRankingUpDown.setTextColor(Color.parseColor("#ec3030"))
            }
            changeRanking < 0L -> { // 내려간 순위
                binding.tvRankingUpDown.text = "\u25BC" + abs(changeRanking).toString()
                binding.tvRankingUpDown.setTextColor(Color.parseColor("#2d99ed"))
            }
            else -> {
                binding.tvRankingUpDown.text = "-"
                binding.tvRankingUpDown.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_080))
            }
        }

        //이름
        binding.tvName.text = if (getString(R.string.lang_type) == "ko") {
            item.idolNameKor
        } else {
            item.idolNameEng
        }

        //총 보상
        binding.tvReward.text = item.totalReward?.toCommaText() ?: ""

        //현재 랭킹 +100
        binding.tvPlusChamsimValue.text = item.reward?.exToCommaText() ?: ""

        //보너스 점수 + 3,700
        binding.tvBonusChamsimValue.text = item.bonusReward?.exToCommaText() ?: ""

        //상세 보너스 리스트
        if (!item.categorizedBonusRewards.isNullOrEmpty()) {
            // With a null or empty category list, the empty-state text and recycler keep whatever
            // visibility they already have; a new adapter is built on every successful result.
            binding.tvEmpty.visibility = View.GONE
            binding.recyclerBonusDetail.visibility = View.VISIBLE
            binding.recyclerBonusDetail.adapter = BonusInfoDetailAdapter(processBonusDetailData(item.categorizedBonusRewards))
        }

        //닫기
        binding.tvClose.exSetOnSingleClickListener {
            // The close label dismisses the popup; its listener is re-set on every successful
            // load.
            dismiss()
        }
    }

}
