/*
 * Shows a dialog for spending a chosen amount of chamsim on the idol whose RankInfo is passed in
 * its arguments. When the view is created it reads that RankInfo, wires up the controls and asks
 * RankChamsimAddViewModel for the user's balances. The chamsimAddInfo observer caches the reply
 * and redraws the balances and the OK button state. Every edit to the input checks the typed
 * amount against heart time plus ruby. Confirming posts the amount; on success the dialog
 * dismisses itself and opens the completion effect dialog.
 */
package com.soldelor.ichampclient.logic.main.chart.dlg

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

class RankChamsimAddDlg : BaseDialogFragment() {

    private lateinit var binding: FragmentPopupRankChamsimAddBinding

    private val viewModel: RankChamsimAddViewModel by viewModels()

    private var rankInfo: RankInfo? = null
    /**
     * Last successful balance reply, cached for updateUI, checkChamsimEnable and the not-enough
     * message. While it is null the total counts as 0, so the OK button stays disabled for any
     * input.
     */
    private var chamsimAddInfo: ChamsimAddInfo? = null

    // 충전 완료후 새로고침 여부
    private var mustRefresh = false

    /**
     * Called from onDismiss on every dismissal, including the one that follows a successful add.
     */
    var dismissListener: (() -> Unit)? = null

    /**
     * Chaining setter that returns this, so it can follow newInstance in a single expression.
     */
    fun dismissListener(listener: (() -> Unit)?): RankChamsimAddDlg {
        dismissListener = listener
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isCancelable = true
        // Clears the window's default background so only the inflated layout is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = FragmentPopupRankChamsimAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onResume() {
        super.onResume()

        // Only the charge button sets this flag. It is cleared before the reload is scheduled so a
        // later resume does not reload again; the one-second delay pushes the reload past the
        // return from the shop.
        if (mustRefresh) {
            mustRefresh = false
            binding.root.postDelayed(::refreshAfterDelay, 1000)
        }

        // If rankInfo is null, the idol id is logged as the text "null".
        FirebaseEvent.screenView("chart_chamsim", this.javaClass.simpleName, "IDOL_ID",
            rankInfo?.idolId.toString()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this argument the dialog closes at once and initialize is skipped, so nothing
        // gets wired or loaded.
        rankInfo = arguments?.getParcelable(BUNDLE_RANK_INFO)
        if (rankInfo == null) {
            dismiss()
            return
        }

        initialize()
    }

    private fun refreshAfterDelay() {
        updateData()
    }

    private fun initialize() {
        rankInfo?.let { rankInfo ->
            val isKo = getString(R.string.lang_type) == "ko"

            binding.ivProfile.exCircleCrop(this, rankInfo.idolImgUrl)
            // The Korean name is used only when the lang_type resource equals "ko"; any other
            // value shows the English name.
            binding.tvName.text = if (isKo) rankInfo.idolNameKor else rankInfo.idolNameEng

            binding.ivClose.exSetOnSingleClickListener { dismiss() }
            binding.tvChargeChamsim.exSetOnSingleClickListener {
                // Set before leaving for the shop so that onResume reloads the balances when the
                // user comes back.
                mustRefresh = true
                ShopActivity.open(requireActivity(), ShopTab.FREE_CHARGE)
            }

            binding.editInputChamsim.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    checkChamsimEnable()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            binding.ivClearChamsim.exSetOnSingleClickListener {
                binding.editInputChamsim.text.clear()
                // Clearing the text runs checkChamsimEnable through the watcher, but its empty
                // branch never hides this icon, so it is hidden here.
                binding.ivClearChamsim.visibility = View.GONE
            }

            binding.btnOk.exSetOnSingleClickListener { _ ->
                val input = binding.editInputChamsim.text.toString()
                // Empty input sends nothing, yet the analytics event below is still logged.
                if (input.isNotEmpty()) {
                    viewModel.postChamsimAdd(rankInfo.idolId, input.toLong())
                }
                FirebaseEvent.eventLog("chart_chamsim_plus", "chart_chamsim_plus_count",
                    input.toCommaText()
                )
            }
        }


        // Balance loads show progress, update the cached info and UI on success, or show the
        // generic error popup on failure.
        viewModel.chamsimAddInfo.observe(viewLifecycleOwner) { vmResult ->
            when (vmResult) {
                is VMResult.Progress -> {
                    showHideProgress(true)
                }
                is VMResult.Suc -> {
                    showHideProgress(false)
                    chamsimAddInfo = vmResult.data
                    updateUI()
                }
                is VMResult.Fail -> {
                    showHideProgress(false)
                    DialogUtil.showErrorPopup(activity, vmResult.throwable)
                }
            }
        }

        viewModel.chamsimAdd.observe(viewLifecycleOwner) { vmResult ->
            when (vmResult) {
                is VMResult.Progress -> {
                    showHideProgress(true)
                }
                is VMResult.Suc -> {
                    showHideProgress(false)

                    // Dismissing first fires dismissListener before the effect dialog opens over
                    // the activity.
                    dismiss()
                    goEffectDlg(vmResult.data)
                }
                is VMResult.Fail -> {
                    showHideProgress(false)
                    val throwable = vmResult.throwable
                    // For the not-enough-time-heart API error only, the message is filled with
                    // availableTimeReward from the cached info; every other failure uses the
                    // generic error popup.
                    if (throwable is ApiFailException && throwable.error.code == ErrorCode.EAPI_NOT_ENOUGH_TIME_HEART_TO_USE) {
                        val msg = String.format(getString(R.string.not_enough_chamsim), chamsimAddInfo?.availableTimeReward)
                        DialogUtil.safePopup(activity, MsgPopupDlg.newInstance("", msg))
                    }
                    else {
                        DialogUtil.showErrorPopup(activity, throwable)
                    }
                }
            }
        }

        // Initial balance load; the same call is repeated after returning from the shop.
        updateData()
    }

    private fun updateData() {
        rankInfo?.let { rankInfo ->
            viewModel.getChamsimAddInfo(rankInfo.idolId)
        }
    }

    private fun updateUI() {
        chamsimAddInfo?.let { info ->
            binding.tvChamsimDesc.text = getString(R.string.chart_chamsim_howtoused, info.availableTimeReward)

            // If itemInfo or any nested value is null, the safe calls yield null and both balance
            // texts are set to null.
            info.user.itemInfo.let { itemInfo ->
                binding.tvHeartRuby.text = itemInfo?.chamsims?.heart?.ruby?.exToCommaText()
                binding.tvHeartTime.text = itemInfo?.chamsims?.heart?.time?.exToCommaText()
            }

            checkChamsimEnable()
        }
    }

    private fun checkChamsimEnable() {
        val input = binding.editInputChamsim.text.toString()
        if (input.isEmpty()) {
            binding.btnOk.isEnabled = false
            binding.tvChamsimDesc.visibility = View.VISIBLE
            binding.tvChamsimLackDesc.visibility = View.GONE
        }
        else {
            binding.ivClearChamsim.visibility = View.VISIBLE

            // Text that cannot be parsed as a Long is treated as 0, which lands in the disabled
            // branch below.
            val inputNumber = try {
                input.toLong()
            } catch (e: NumberFormatException) {
                0L
            }

            // Available total is heart time plus ruby. For example, with time 30 and ruby 20 the
            // total is 50: an input of 50 enables OK, while 51 disables it and swaps in the lack
            // description.
            val totalChamsim = (chamsimAddInfo?.user?.itemInfo?.chamsims?.heart?.run { time + ruby } ?: 0L)
            if (inputNumber == 0L) {
                binding.btnOk.isEnabled = false
                binding.tvChamsimDesc.visibility = View.VISIBLE
                binding.tvChamsimLackDesc.visibility = View.GONE
            }
            else if (inputNumber <= totalChamsim) {
                binding.btnOk.isEnabled = true
                binding.tvChamsimDesc.visibility = View.VISIBLE
                binding.tvChamsimLackDesc.visibility = View.GONE
            }
            else {
                binding.btnOk.isEnabled = false
                binding.tvChamsimDesc.visibility = View.GONE
                binding.tvChamsimLackDesc.visibility = View.VISIBLE
            }
        }
    }

    private fun goEffectDlg(rankChamsimAddResult: RankChamsimAddResult) {
        // rankInfo is non-null here, because initialize, and with it this observer, only runs
        // after the argument check passed.
        RankChamsimAddCompleteEffectDlg.newInstance(rankChamsimAddResult.joinId, rankInfo!!, rankChamsimAddResult.user)
            .setFragmentActivity(requireActivity())
            .exPopup(requireActivity())
    }

    companion object {
        private const val BUNDLE_RANK_INFO = "BUNDLE_RANK_INFO"

        /**
         * Builds the dialog with the RankInfo stored in its arguments bundle, which onViewCreated
         * reads back under the same key.
         */
        fun newInstance(rankInfo: RankInfo): RankChamsimAddDlg {
            return RankChamsimAddDlg().apply {
                arguments = Bundle().apply {
                    putParcelable(BUNDLE_RANK_INFO, rankInfo)
                }
            }
        }
    }
}
