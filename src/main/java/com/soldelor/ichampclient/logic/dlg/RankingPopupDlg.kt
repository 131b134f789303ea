/*
 * Shows an idol ranking popup as a dialog pinned to the bottom of the screen, with the ranking
 * date, a circle-cropped idol image, the name in Korean or English, and a background image picked
 * once per date. newInstance puts the data into the arguments bundle, and it is read lazily once
 * the view is created. Shared preferences hold three values: the date blocked by "don't show
 * today", the date a background was last picked, and that background's number. Callers are
 * expected to check shouldShow with the same date before showing the dialog.
 */
package com.soldelor.ichampclient.logic.dlg

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.soldelor.ichampclient.data.popup.RankingPopupData
import com.soldelor.ichampclient.databinding.FragmentPopupRankingBinding
import com.soldelor.ichampclient.libs.DeviceManager
import com.soldelor.ichampclient.libs.ImageManager
import com.soldelor.ichampclient.libs.LocaleManager
import com.soldelor.ichampclient.util.WidgetUtil
import com.soldelor.ichampclient.util2.DateUtil
import com.soldelor.ichampclient.util2.SPMgr

class RankingPopupDlg : DialogFragment() {

    companion object {
        private const val BUNDLE_DATA = "BUNDLE_DATA"
        private const val SP_RANKING_POPUP_BLOCK_TODAY = "SP_RANKING_POPUP_BLOCK_TODAY"
        private const val SP_RANKING_POPUP_LATEST_USED = "SP_RANKING_POPUP_LATEST_USED"
        private const val SP_RANKING_POPUP_LATEST_NUM = "SP_RANKING_POPUP_LATEST_NUM"

        fun newInstance(rankingPopupData: RankingPopupData): RankingPopupDlg {
            return RankingPopupDlg().apply {
                arguments = Bundle().apply {
                    putParcelable(BUNDLE_DATA, rankingPopupData)
                }
            }
        }

        /**
         * Both sides are formatted with DateUtil.formatDate1, so the block matches by formatted
         * day only. It matches only when the date passed in formats the same as the date stored by
         * onTodayNotShowClicked.
         */
        fun shouldShow(date: Long): Boolean {
            return DateUtil.formatDate1(date) != SPMgr.getString(SP_RANKING_POPUP_BLOCK_TODAY)
        }

        private fun onCloseClicked(dlg: RankingPopupDlg, view: View) {
            dlg.dismiss()
        }

        private fun onTodayNotShowClicked(dlg: RankingPopupDlg, view: View) {
            // 오늘 날짜 하루는 안 보이게 하는 버튼
            SPMgr.setString(SP_RANKING_POPUP_BLOCK_TODAY, dlg.getCurrentDateText())
            dlg.dismiss()
        }

        private fun onRootClicked(dlg: RankingPopupDlg, view: View) {
            dlg.dismiss()
        }
    }

    /**
     * The !! throws if the fragment was built without newInstance. It is first read in initialize,
     * after the arguments are in place.
     */
    val data: RankingPopupData by lazy { arguments?.getParcelable<RankingPopupData>(BUNDLE_DATA)!! }
    var positiveListener: (() -> Unit)? = null
    private lateinit var binding: FragmentPopupRankingBinding

    /**
     * "Today" here is the date carried in data, not the device clock. Blocking and the daily
     * background are both keyed to this text.
     */
    private fun getCurrentDateText(): String {
        return DateUtil.formatDate1(data.date)
    }

    /**
     * Runs from onViewCreated, so binding has already been inflated. The root, the close icon and
     * the "don't show today" text all dismiss the dialog, and only the last also writes the block
     * date.
     */
    private fun initialize(view: View) {
        setBackground()

        binding.tvRpDate.text = getCurrentDateText()
        Glide.with(view)
            .load(ImageManager.convertHostUrl(data.idolImgUrl))
            .circleCrop()
            .into(binding.ivRpIdolImage)
        binding.tvRpIdolName.text =
            if (LocaleManager.getInstance().langParam == "ko") {
                data.idolNameKor
            } else {
                data.idolNameEng
            }
        binding.layoutBottom.ivPopupClose.setOnClickListener {
            onCloseClicked(this@RankingPopupDlg, it)
        }
        binding.layoutBottom.tvPopupTodayNotShow.setOnClickListener {
            onTodayNotShowClicked(this@RankingPopupDlg, it)
        }
        binding.root.setOnClickListener {
            onRootClicked(this@RankingPopupDlg, it)
        }
    }

    /**
     * Keeps the background fixed for every opening with the same date text, and picks a new one
     * when the date text changes.
     */
    private fun setBackground() {
        val recentUseDate = SPMgr.getString(SP_RANKING_POPUP_LATEST_USED)
        val currentDate = getCurrentDateText()
        val currentNum = SPMgr.getInt(SP_RANKING_POPUP_LATEST_NUM)

        // 최근의 팝업 사용한 날짜가 오늘과 같다면 랜덤으로 뽑아 두었던 배경 표시
        if (recentUseDate == currentDate) {
            setBackgroundByImageNum(currentNum)
        }

        // 최근 사용한 날짜가 다르다면? = 오늘 새로 사용할 배경을 뽑는다.
        // 이후 뽑은 배경 값을 SP_RANKING_POPUP_LATEST_NUM 에 저장, SP_RANKING_POPUP_LATEST_USED 를 오늘 날짜로 갱신
        // 이렇게 함으로써 다음에 다시 진입해도 오늘 하루 배경이 고정됨
        else {
            // The stored number is excluded, so a new date never repeats the last background. For
            // example, if currentNum is 3, the pick comes from 1, 2, 4, 5 and 6. If the stored
            // value is not in 1..6, all six stay candidates.
            val targetNum = (1..6).toList()
                .filter { it != currentNum }
                .shuffled()
                .first()
            setBackgroundByImageNum(targetNum)
            SPMgr.setInt(SP_RANKING_POPUP_LATEST_NUM, targetNum)
            SPMgr.setString(SP_RANKING_POPUP_LATEST_USED, currentDate)
        }
    }

    private fun setBackgroundByImageNum(imageNum: Int) {
        val resName = "ranking_popup_bg_$imageNum"
        // getIdentifier returns 0 when no such drawable exists, and setBackgroundResource(0)
        // clears the background.
        val resId = resources.getIdentifier(resName, "drawable", requireActivity().packageName)
        binding.layoutContent.setBackgroundResource(resId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window gets a light dim and a transparent background, so only the inflated layout's
        // own shapes show.
        dialog?.window?.apply {
            setDimAmount(0.2f)
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding = FragmentPopupRankingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val displayDpWidth = DeviceManager.getInstance().displayDpWidth
        val dialogWidth = WidgetUtil.convertDpToPixel(displayDpWidth)
        // The width comes from the display width in dp converted to pixels, and the height is set
        // to match parent.
        dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize(view)
    }

    /**
     * This builder-style setter stores the listener and returns the dialog for chaining.
     */
    fun positiveListener(listener: (() -> Unit)?): RankingPopupDlg {
        positiveListener = listener
        return this
    }
}
