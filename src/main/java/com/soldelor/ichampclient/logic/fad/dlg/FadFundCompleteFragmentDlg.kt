/*
 * Fund-complete dialog that reads a title, reward type and fund value from its arguments and fills
 * its layout with them. It logs a screen view each time it resumes. Cancel only dismisses the
 * dialog. OK dismisses it, runs the optional positiveListener, then logs a click event. The
 * BUNDLE_ keys are shared with FadFundCompleteEffectDlg, which creates this dialog from its own
 * arguments.
 */
package com.soldelor.ichampclient.logic.fad.dlg

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.util2.Utils

class FadFundCompleteFragmentDlg: DialogFragment() {
    var positiveListener: (() -> Unit)? = null

    companion object {
        const val BUNDLE_TITLE = "BUNDLE_TITLE"
        const val BUNDLE_REWARD_TYPE = "BUNDLE_REWARD_TYPE"
        const val BUNDLE_FUND_VALUE = "BUNDLE_FUND_VALUE"
        /**
         * These two keys are not read here. The effect dialog uses them to carry the ids that
         * CertificateFragment receives.
         */
        const val BUNDLE_FAD_ID = "BUNDLE_FAD_ID"
        const val BUNDLE_IDOL_ID = "BUNDLE_IDOL_ID"

        fun newInstance(args: Bundle?): FadFundCompleteFragmentDlg {
            return FadFundCompleteFragmentDlg().apply {
                arguments = args
            }
        }

    }

    /**
     * Chained setter for the action run after OK closes the dialog.
     */
    fun positiveListener(listener: (() -> Unit)?): FadFundCompleteFragmentDlg {
        positiveListener = listener
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A transparent window background leaves only the layout's own shape visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_fad_fund_complete, container, false)
    }


    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the dialog from the background logs the
        // screen view again.
        FirebaseEvent.screenView("fandom_fund_complete_popup", this.javaClass.simpleName)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize(view)
    }

    private fun initialize(view: View) {
        val title = arguments?.getString(BUNDLE_TITLE, "") ?: ""
        val rewardType = arguments?.getString(BUNDLE_REWARD_TYPE, "") ?: ""
        // An absent fund value becomes 0, so the dialog shows "0" rather than failing.
        val fundValue = arguments?.getInt(BUNDLE_FUND_VALUE, 0) ?: 0

        view.findViewById<TextView>(R.id.tv_fad_fund_complete_title).apply {
            text = Utils.cvtSpanned(R.string.fad_fund_complete_dialog_text_1, title)
        }
        view.findViewById<TextView>(R.id.iv_fad_fund_complete_fund_value).apply {
            text = fundValue.toString()
        }
        view.findViewById<ImageView>(R.id.iv_fad_fund_complete_reward_type).apply {
            // Example mapping: "ruby" gives the ruby icon, "time" gives the time icon, and any
            // other value, including the empty default, gives the combined icon.
            setImageResource(
                when (rewardType) {
                    "ruby" -> R.drawable.all_ic_heart_ruby_16
                    "time" -> R.drawable.all_ic_heart_time_16
                    else -> R.drawable.all_ic_heart_ruby_and_time_16
                }
            )
        }
        view.findViewById<Button>(R.id.btn_fad_fund_complete_cancel).apply {
            setOnClickListener {
                dismiss()
            }
        }
        view.findViewById<Button>(R.id.btn_fad_fund_complete_ok).apply {
            setOnClickListener {
                // The dialog is dismissed before positiveListener runs, so the listener's new
                // screen does not open underneath this dialog.
                dismiss()
                positiveListener?.invoke()
                FirebaseEvent.eventLog("fandomAD_certificate_click")
            }
        }


    }
}
