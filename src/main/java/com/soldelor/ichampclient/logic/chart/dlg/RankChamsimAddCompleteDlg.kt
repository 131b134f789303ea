/*
 * Shows a popup after a rank entry is added, with an option to fetch and show a certificate for
 * it. newInstance packs the join id, rank info and optional user info into arguments, and
 * onViewCreated reads them back. It then wires the buttons and observes the view model's
 * certificate result. Close and OK run the level-up check and then dismiss. A successful
 * certificate fetch opens ChartCertificateDialog, sets doCertificate and dismisses.
 * setFragmentActivity and dismissListener return this so they can be chained before showing.
 */
package com.soldelor.ichampclient.logic.chart.dlg

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.soldelor.ichampclient.dao.rank.RankCertificate
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.chart.RankInfo
import com.soldelor.ichampclient.data.user.UserInfo
import com.soldelor.ichampclient.databinding.FragmentPopupRankChamsimAddCompleteBinding
import com.soldelor.ichampclient.dialog.ChartCertificateDialog
import com.soldelor.ichampclient.ext.exSetOnSingleClickListener
import com.soldelor.ichampclient.logic.base.BaseDialogFragment
import com.soldelor.ichampclient.logic.chart.ChartTabViewModel
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.util.DialogUtil

class RankChamsimAddCompleteDlg : BaseDialogFragment() {

    private lateinit var binding: FragmentPopupRankChamsimAddCompleteBinding

    // data
    private var doCertificate: Boolean = false
    private var userInfo: UserInfo? = null // 서버에서 추가된 유저정보 (레벨업 정보를 위해 필요)
    private lateinit var rankInfo: RankInfo
    /**
     * Stays 0 when the argument is absent, because getLong defaults to 0.
     */
    private var joinId: Long = 0
    /**
     * May never be set; checkAndLevelUpPopup checks isInitialized before using it.
     */
    private lateinit var dlgActivity: FragmentActivity


    /**
     * Scoped to this fragment, so the certificate request and its result belong to this dialog
     * only.
     */
    private val viewModel by viewModels<ChartTabViewModel>()

    companion object {
        private const val BUNDLE_USER_INFO = "BUNDLE_USER_INFO"
        private const val BUNDLE_RANK_INFO = "BUNDLE_RANK_INFO"
        private const val BUNDLE_JOIN_ID = "BUNDLE_JOIN_ID"

        // addResultUserInfo may be null, and then no level-up popup is shown.
        fun newInstance(joinId: Long, rankInfo: RankInfo, addResultUserInfo: UserInfo?): RankChamsimAddCompleteDlg {
            val args = Bundle()
            args.putLong(BUNDLE_JOIN_ID, joinId)
            args.putParcelable(BUNDLE_RANK_INFO, rankInfo)
            args.putParcelable(BUNDLE_USER_INFO, addResultUserInfo)
            val dlg = RankChamsimAddCompleteDlg()
            dlg.arguments = args
            return dlg
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back or outside-touch dismissal skips checkAndLevelUpPopup but still reaches onDismiss,
        // with doCertificate false.
        isCancelable = true

        // Clears the window's default background so only the inflated layout's own drawing is
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = FragmentPopupRankChamsimAddCompleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userInfo = arguments?.getParcelable(BUNDLE_USER_INFO)
        // rankInfo is required; if the argument is missing, !! throws.
        rankInfo = arguments?.getParcelable(BUNDLE_RANK_INFO)!!
        joinId = arguments?.getLong(BUNDLE_JOIN_ID) ?: 0L

        initialize()

        // Bound to viewLifecycleOwner, so results stop arriving once this dialog's view is
        // destroyed.
        viewModel.rankCertificate.observe(viewLifecycleOwner) { result ->
            when (result) {
                is VMResult.Progress -> showHideProgress(true)
                is VMResult.Suc -> {
                    showHideProgress(false)
                    // The cast relies on this LiveData's success data being a RankCertificate.
                    popupCertificate(result.data as RankCertificate)
                }
                is VMResult.Fail -> {
                    showHideProgress(false)
                    // Fully qualified because the imported DialogUtil is the one in the util
                    // package.
                    com.soldelor.ichampclient.util2.DialogUtil.showErrorPopup(activity, result.throwable)
                }
                else -> {}
            }
        }

        // Log
        FirebaseEvent.eventLog("chart_certificate_click", "chart_certificate_artist", rankInfo.idolName.toString())
        // The idol id is logged with a prefix, for example id 12 becomes "idol_12".
        FirebaseEvent.screenView("chart_complete", this::class.java.simpleName, "IDOL_ID", "idol_${rankInfo.idolId}")
    }

    private fun initialize() {
        binding.ivClose.exSetOnSingleClickListener {
            checkAndLevelUpPopup()
            // Runs the check before dismiss, while the fragment still has its activity.
            dismiss()
        }

        binding.btnOk.exSetOnSingleClickListener {
            checkAndLevelUpPopup()
            dismiss()
        }

        binding.btnCertificate.exSetOnSingleClickListener {
            // Each successful fetch opens a new certificate dialog through the observer.
            viewModel.getRankCertificate(joinId)
        }
    }

    private fun popupCertificate(rankCertificate: RankCertificate) {
        activity?.let { activity ->
            ChartCertificateDialog(activity, rankCertificate)
                .apply {
                    show()
                    // Here the level-up check waits for the certificate dialog's listener instead
                    // of running on dismiss.
                    setChartCertificateListener { checkAndLevelUpPopup() }
                }
            // Set before dismiss so that onDismiss reports true.
            doCertificate = true
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reports doCertificate to the caller on every dismissal, whether from close, OK or the
        // certificate path; it is true once the certificate was shown.
        dismissListener?.invoke(doCertificate)
    }

    /**
     * Shows the level-up dialog only when the server returned a user; with null userInfo this does
     * nothing. It uses dlgActivity when setFragmentActivity set it, else the attached activity.
     */
    private fun checkAndLevelUpPopup() {
        if (userInfo != null) {
            val act = if (::dlgActivity.isInitialized) dlgActivity else activity ?: return
            DialogUtil.checkLevelUpDialog(act, userInfo!!.level, userInfo!!.levelUpReward, userInfo!!.isGradeUp)
        }
    }

    /**
     * The certificate dialog's listener can run after this dialog is gone and activity is null;
     * this gives the level-up check an activity to use then.
     */
    fun setFragmentActivity(fragmentActivity: FragmentActivity) = this.apply { dlgActivity = fragmentActivity }

    var dismissListener: ((Boolean) -> Unit)? = null

    /**
     * Returns this so it can be chained with newInstance and setFragmentActivity.
     */
    fun dismissListener(listener: ((Boolean) -> Unit)?) = this.apply {
        dismissListener = listener
    }
}
