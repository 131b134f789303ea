/*
 * Shows a popup after a chart entry completes, with a choice to close or to fetch a rank
 * certificate for the join. The arguments from newInstance are read back in onViewCreated. Closing
 * runs the level-up check right away. A certificate request goes through the view model, and its
 * observed result opens the certificate dialog and then dismisses this one. onDismiss tells the
 * caller through dismissListener whether that certificate path was taken.
 */
package com.soldelor.ichampclient.logic.main.chart.dlg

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
import com.soldelor.ichampclient.logic.main.chart.MainChartTabViewModel
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.util.DialogUtil

class RankChamsimAddCompleteDlg : BaseDialogFragment() {
    companion object {
        private const val BUNDLE_RANK_INFO = "BUNDLE_RANK_INFO"
        private const val BUNDLE_JOIN_ID = "BUNDLE_JOIN_ID"
        private const val BUNDLE_USER_INFO = "BUNDLE_USER_INFO"

        /**
         * Values go into the arguments Bundle and are read back in onViewCreated; a null
         * addResultUserInfo means no level-up popup is ever shown.
         */
        fun newInstance(joinId: Long, rankInfo: RankInfo, addResultUserInfo: UserInfo?) =
                RankChamsimAddCompleteDlg().apply {
                    arguments = Bundle().apply {
                        putLong(BUNDLE_JOIN_ID, joinId)
                        putParcelable(BUNDLE_RANK_INFO, rankInfo)
                        putParcelable(BUNDLE_USER_INFO, addResultUserInfo)
                    }
                }
    }

    /**
     * Becomes true only in popupCertificate, just before dismiss; closing by the close button, OK
     * or cancel leaves it false.
     */
    private var doCertificate = false
    private val viewModel : MainChartTabViewModel by viewModels()

    /**
     * This is set through setFragmentActivity. When it is not set, checkAndLevelUpPopup uses the
     * activity the dialog is attached to.
     */
    private lateinit var dlgActivity: FragmentActivity
    private lateinit var binding: FragmentPopupRankChamsimAddCompleteBinding
    private lateinit var rankInfo: RankInfo
    private var joinId:Long = 0
    private var userInfo: UserInfo? = null
    var dismissListener: ((Boolean)->Unit)? = null

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun dismissListener(listener: ((Boolean)->Unit)?) : RankChamsimAddCompleteDlg {
        dismissListener = listener
        return this
    }

    fun setFragmentActivity(fragmentActivity: FragmentActivity) : RankChamsimAddCompleteDlg {
        dlgActivity = fragmentActivity
        return this
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // A back press or outside touch dismisses without running checkAndLevelUpPopup.
        isCancelable = true

        // Clears the window background so only the inflated layout is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = FragmentPopupRankChamsimAddCompleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initialize() {
        // The level-up check runs before dismiss, while the fragment is still attached and
        // activity is available as a fallback.
        binding.ivClose.exSetOnSingleClickListener {
            checkAndLevelUpPopup()
            dismiss()
        }

        binding.btnOk.exSetOnSingleClickListener {
            checkAndLevelUpPopup()
            dismiss()
        }

        // The result arrives through the observer registered in onViewCreated.
        binding.btnCertificate.exSetOnSingleClickListener {
            viewModel.getRankCertificate(joinId)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs after super so the caller sees the dialog already dismissed; true means the
        // certificate dialog took over.
        dismissListener?.invoke(doCertificate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userInfo = arguments?.getParcelable(BUNDLE_USER_INFO)
        // Throws if the rank info argument is missing.
        rankInfo = arguments?.getParcelable<RankInfo>(BUNDLE_RANK_INFO)!!
        joinId = arguments?.getLong(BUNDLE_JOIN_ID)?:0

        initialize()

        // Progress shows the spinner. Suc hides it and opens the certificate. Fail hides it and
        // shows an error popup on the attached activity.
        viewModel.getRankCertificate().observe(viewLifecycleOwner) {
            when {
                it is VMResult.Progress -> showHideProgress(true)
                it is VMResult.Suc -> {
                    showHideProgress(false)
                    popupCertificate(it.data)
                }
                it is VMResult.Fail -> {
                    showHideProgress(false)
                    com.soldelor.ichampclient.util2.DialogUtil.showErrorPopup(activity, it.throwable)
                }
            }
        }

        FirebaseEvent.eventLog(
                "chart_certificate_click",
                "chart_certificate_artist",
                rankInfo.idolName.toString()
        )
        FirebaseEvent.screenView(
                "chart_complete",
                this::class.java.simpleName,
                "IDOL_ID",
                "idol_${rankInfo.idolId}"
        )
    }

    private fun checkAndLevelUpPopup() {
        userInfo?.let {
            val levelUpReward = it.levelUpReward
            val gradeUp = it.isGradeUp
            val currLv = it.level
            // Prefers dlgActivity when it has been set, else the attached activity; with neither,
            // the check is skipped.
            val act = if (::dlgActivity.isInitialized) dlgActivity else activity ?: return
            DialogUtil.checkLevelUpDialog(act, currLv, levelUpReward, gradeUp)
        }
    }

    /**
     * doCertificate is set before dismiss so onDismiss reports true. The level-up check waits for
     * the certificate dialog's listener instead of running here, and nothing happens when the
     * fragment is detached.
     */
    private fun popupCertificate(rankCertificate: RankCertificate) {
        activity?.let {
            ChartCertificateDialog(it, rankCertificate).apply {
                show()
                // show the level-up popup once the certificate dialog is closed
                setChartCertificateListener {
                    checkAndLevelUpPopup()
                }
            }
            doCertificate = true
            dismiss()
        }
    }
}
