/*
 * Lets the user spend a typed amount of chamsim on the idol described by a RankInfo, then hands
 * off to a completion effect dialog. newInstance puts the RankInfo into the fragment arguments.
 * onViewCreated reads it back and either dismisses or runs initialize, which wires the listeners
 * and the two view model observers and then loads the user's holdings. Each edit, and each new
 * load, re-runs checkChamsimEnable, which compares the input with the holdings to enable the OK
 * button. A successful add dismisses this dialog and opens the effect dialog, and a visit to the
 * shop triggers one delayed reload on return.
 */
package com.soldelor.ichampclient.logic.chart.dlg

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.act.ShopActivity
import com.soldelor.ichampclient.dao.ErrorCode
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.chart.ChamsimAddInfo
import com.soldelor.ichampclient.data.chart.RankChamsimAddResult
import com.soldelor.ichampclient.data.chart.RankInfo
import com.soldelor.ichampclient.data.shop.ShopTab
import com.soldelor.ichampclient.databinding.FragmentPopupRankChamsimAddBinding
import com.soldelor.ichampclient.exception.ApiFailException
import com.soldelor.ichampclient.ext.exCircleCrop
import com.soldelor.ichampclient.ext.exPopup
import com.soldelor.ichampclient.ext.exSetOnSingleClickListener
import com.soldelor.ichampclient.ext.exToCommaText
import com.soldelor.ichampclient.ext.toCommaText
import com.soldelor.ichampclient.logic.base.BaseDialogFragment
import com.soldelor.ichampclient.logic.dlg.MsgPopupDlg
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.util2.DialogUtil
import com.soldelor.ichampclient.logic.main.chart.dlg.RankChamsimAddCompleteEffectDlg

class RankChamsimAddDlg : BaseDialogFragment() {
    companion object {
        private const val BUNDLE_RANK_INFO = "BUNDLE_RANK_INFO"

        /**
         * The RankInfo travels in the arguments Bundle rather than a field, so it is still
         * available when the framework recreates the fragment.
         */
        fun newInstance(rankInfo: RankInfo): RankChamsimAddDlg {
            val dlg = RankChamsimAddDlg()
            val bundle = Bundle().apply {
                putParcelable(BUNDLE_RANK_INFO, rankInfo)
            }
            dlg.arguments = bundle
            return dlg
        }
    }

    private lateinit var binding: FragmentPopupRankChamsimAddBinding

    private val viewModel: RankChamsimAddViewModel by viewModels()
    private var rankInfo: RankInfo? = null
    private var chamsimAddInfo: ChamsimAddInfo? = null

    private lateinit var dlgActivity: FragmentActivity
    var dismissListener: (() -> Unit)? = null
    /**
     * Set when the shop is opened; onResume consumes it once to reload the holdings after the user
     * comes back.
     */
    private var mustRefresh = false

    /**
     * Returns this so the setter can be chained after newInstance.
     */
    fun setFragmentActivity(fragmentActivity: FragmentActivity) : RankChamsimAddDlg {
        this.dlgActivity = fragmentActivity
        return this
    }

    fun dismissListener(listener: (() -> Unit)?) : RankChamsimAddDlg {
        this.dismissListener = listener
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The transparent window background lets the inflated layout supply the popup's visible
        // shape.
        setCancelable(true)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        binding = FragmentPopupRankChamsimAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one after a successful add and the one made when
        // no RankInfo was supplied.
        dismissListener?.invoke()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the reload is scheduled, so later resumes do not reload
        // again; the reload runs 1000 ms after this resume.
        if(mustRefresh) {
            mustRefresh = false
            binding.root.postDelayed({
                updateData()
            }, 1000)
        }
        // When rankInfo is null the logged id is the text "null".
        FirebaseEvent.screenView("chart_chamsim", "RankChamsimAddDlg", "IDOL_ID", rankInfo?.idolId.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rankInfo = arguments?.getParcelable(BUNDLE_RANK_INFO)
        if(rankInfo == null) {
            // Without a RankInfo there is nothing to show, so no listeners or observers are wired.
            dismiss()
        } else {
            initialize()
        }
    }

    private fun initialize() {
        rankInfo?.let {info ->
            val isKorLang = getString(R.string.lang_type) == "ko"
            binding.ivProfile.exCircleCrop(this, info.idolImgUrl)
            binding.tvName.text = if(isKorLang)info.idolNameKor else info.idolNameEng

            //닫기
            binding.ivClose.exSetOnSingleClickListener {
                dismiss()
            }

            //참심 충전 샵
            binding.tvChargeChamsim.exSetOnSingleClickListener {
                // Marked before leaving so that onResume refreshes the holdings the user may have
                // bought in the shop.
                mustRefresh = true
                ShopActivity.open(requireActivity(), ShopTab.FREE_CHARGE)
            }

            // 참심 입력
            binding.editInputChamsim.addTextChangedListener(object:TextWatcher{
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Re-validates on every edit, so the OK button and hint texts always follow
                    // the current input.
                    checkChamsimEnable()
                }

            })

            binding.ivClearChamsim.exSetOnSingleClickListener {
                // Clearing the text fires afterTextChanged with empty input, which disables OK;
                // the icon itself is hidden here because the empty branch of checkChamsimEnable
                // leaves its visibility alone.
                binding.editInputChamsim.text.clear()
                binding.ivClearChamsim.visibility = View.GONE
            }

            // 참심 적용
            binding.btnOk.exSetOnSingleClickListener {
                val chamsim = binding.editInputChamsim.text.toString()
                // An empty field sends no request, but the analytics event below is still logged
                // with whatever text was present.
                if(chamsim.isNotEmpty()) {
                    viewModel.postChamsimAdd(info.idolId, chamsim.toLong())
                }
                FirebaseEvent.eventLog("chart_chamsim_plus", "chart_chamsim_plus_count", chamsim.toCommaText())
            }
        }

        // 옵져버
        viewModel.chamsimAddInfo.observe(viewLifecycleOwner) {
            if(it is VMResult.Progress) {
                showHideProgress(true)
            } else if(it is VMResult.Suc) {
                showHideProgress(false)
                chamsimAddInfo = it.data
                updateUI()
            } else if(it is VMResult.Fail) {
                showHideProgress(false)
                DialogUtil.showErrorPopup(activity, it.throwable)
            }
        }

        viewModel.chamsimAdd.observe(viewLifecycleOwner) {
            if(it is VMResult.Progress) {
                showHideProgress(true)
            } else if(it is VMResult.Suc) {
                showHideProgress(false)
                // This dialog is dismissed before the effect dialog opens, so dismissListener runs
                // first.
                dismiss()
                goEffectDlg(it.data)
            } else if(it is VMResult.Fail) {
                showHideProgress(false)
                // For this error the message is filled with availableTimeReward from the last
                // loaded info, which is null if no load has succeeded yet.
                if(it.throwable is ApiFailException && it.throwable.error.code == ErrorCode.EAPI_NOT_ENOUGH_TIME_HEART_TO_USE) {
                    DialogUtil.safePopup(activity,
                        MsgPopupDlg.newInstance(
                            "",
                            String.format(getString(R.string.not_enough_chamsim), chamsimAddInfo?.availableTimeReward)
                        )
                    )
                } else {
                    DialogUtil.showErrorPopup(activity, it.throwable)
                }
            }
        }

        // The load starts only after both observers are registered, so its result reaches them.
        updateData()
    }

    private fun updateData() {
        rankInfo?.let { info ->
            viewModel.getChamsimAddInfo(info.idolId)
        }
    }

    private fun updateUI() {
        // Nothing is drawn until a load has succeeded.
        chamsimAddInfo?.let {
            binding.tvChamsimDesc.text = getString(R.string.chart_chamsim_howtoused, it.availableTimeReward)
            binding.tvHeartRuby.text = it.user.itemInfo?.chamsims?.heart?.ruby?.exToCommaText()
            binding.tvHeartTime.text = it.user.itemInfo?.chamsims?.heart?.time?.exToCommaText()
            checkChamsimEnable()
        }
    }

    // 보유 차임이랑 입력한 차임양 체크해서 체크 가능한지 여부, 문구 설정 등
    private fun checkChamsimEnable() {
        // 입력된 차임양
        val inputChamsim = binding.editInputChamsim.text.toString()

        // Empty input disables OK and restores the normal description without touching the clear
        // icon.
        if(inputChamsim.isEmpty()) {
            binding.btnOk.isEnabled = false
            binding.tvChamsimDesc.isVisible = true
            binding.tvChamsimLackDesc.isVisible = false
            // 빈 칸일 때는 처리 하지 않음
            return
        }
        binding.ivClearChamsim.visibility = View.VISIBLE

        // 숫자 변환
        val inputChamsimNum = try {
            inputChamsim.toLong()
        } catch(e: NumberFormatException) {
            0L
        }

        //보유한 참심수
        val userChamsim = chamsimAddInfo?.user?.itemInfo?.chamsims?.heart?.let {
            it.time + it.ruby
        } ?: 0L

        //수량 체크
        when {
            // Zero is treated like empty input: OK is disabled and the normal description is
            // shown.
            inputChamsimNum == 0L -> {
                binding.btnOk.isEnabled = false
                binding.tvChamsimDesc.isVisible = true
                binding.tvChamsimLackDesc.isVisible = false
                return
            }
            inputChamsimNum <= userChamsim -> {
                binding.btnOk.isEnabled = true
                binding.tvChamsimDesc.isVisible = true
                binding.tvChamsimLackDesc.isVisible = false
                return
            }
            else -> {
                // An amount above the holdings swaps the normal description for the lack
                // description and blocks submission.
                binding.btnOk.isEnabled = false
                binding.tvChamsimDesc.isVisible = false
                binding.tvChamsimLackDesc.isVisible = true
                return
            }
        }
    }

    private fun goEffectDlg(chamsimAddResult: RankChamsimAddResult) {
        // rankInfo is non-null here because the add request that leads to this call can only be
        // sent from initialize, which runs only when rankInfo was found.
        val joinId = chamsimAddResult.joinId
        val frag = RankChamsimAddCompleteEffectDlg.newInstance(
            joinId,
            rankInfo!!,
            chamsimAddResult.user
        ).setFragmentActivity(requireActivity())

        // The effect dialog is shown on the hosting activity, since this dialog has already been
        // dismissed.
        frag.exPopup(requireActivity())
    }
}
