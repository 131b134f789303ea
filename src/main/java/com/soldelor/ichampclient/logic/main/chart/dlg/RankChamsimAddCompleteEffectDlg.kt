/*
 * Plays a completion animation in a bottom-anchored, transparent, non-cancelable dialog, then
 * hands off to RankChamsimAddCompleteDlg. newInstance packs joinId, rankInfo and the optional
 * userInfo into arguments, and onViewCreated reads them back before registering the animation
 * listener. When the Lottie animation ends, the dialog dismisses itself and, inside the callback
 * of DialogUtil.showRouletteBannerPopup, opens the follow-up dialog with the same three values.
 * setFragmentActivity must be called before the animation ends, because the callback reads the
 * lateinit dlgActivity.
 */
package com.soldelor.ichampclient.logic.main.chart.dlg

import android.animation.Animator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.soldelor.ichampclient.data.chart.RankInfo
import com.soldelor.ichampclient.data.user.UserInfo
import com.soldelor.ichampclient.databinding.FragmentPopupCompleteEffectBinding
import com.soldelor.ichampclient.ext.exPopup
import com.soldelor.ichampclient.libs.DeviceManager
import com.soldelor.ichampclient.logic.base.BaseDialogFragment
import com.soldelor.ichampclient.logic.chart.dlg.RankChamsimAddCompleteDlg
import com.soldelor.ichampclient.util.WidgetUtil
import com.soldelor.ichampclient.util2.DialogUtil

class RankChamsimAddCompleteEffectDlg : BaseDialogFragment() {

    private lateinit var binding: FragmentPopupCompleteEffectBinding

    var dismissListener: (() -> Unit)? = null

    /**
     * Builder-style setter that returns this, so it can be chained with setFragmentActivity and
     * exPopup.
     */
    fun dismissListener(listener: (() -> Unit)?) = this.also {
        dismissListener = listener
    }

    companion object {
        private const val BUNDLE_JOIN_ID = "BUNDLE_JOIN_ID"
        private const val BUNDLE_USER_INFO = "BUNDLE_USER_INFO"
        private const val BUNDLE_RANK_INFO = "BUNDLE_RANK_INFO"

        /**
         * Values go into arguments so they are restored if the fragment is recreated; a null
         * addResultUserInfo is stored as null.
         */
        fun newInstance(
            joinId: Long,
            rankInfo: RankInfo,
            addResultUserInfo: UserInfo?
        ): RankChamsimAddCompleteEffectDlg {
            return RankChamsimAddCompleteEffectDlg().apply {
                arguments = Bundle().apply {
                    putLong(BUNDLE_JOIN_ID, joinId)
                    putParcelable(BUNDLE_RANK_INFO, rankInfo)
                    putParcelable(BUNDLE_USER_INFO, addResultUserInfo)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Back presses and outside touches cannot close it, so the animation-end handler is the
        // only dismissal path in this class.
        isCancelable = false

        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        binding = FragmentPopupCompleteEffectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()

        // Width is the display width in dp converted back to pixels, and height fills the screen.
        dialog?.window?.setLayout(
            WidgetUtil.convertDpToPixel(DeviceManager.getInstance().getDisplayDpWidth()),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    lateinit var dlgActivity: FragmentActivity
    var userInfo: UserInfo? = null
    lateinit var rankInfo: RankInfo
    var joinId: Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userInfo = arguments?.getParcelable(BUNDLE_USER_INFO)
        // Throws if the rank info argument is missing, so instances are expected to come from
        // newInstance.
        rankInfo = arguments?.getParcelable(BUNDLE_RANK_INFO)!!
        // Falls back to 0 when arguments or the key are absent.
        joinId = arguments?.getLong(BUNDLE_JOIN_ID, 0) ?: 0

        binding.lottieImage.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Dismissing while allowing state loss avoids the exception a plain dismiss throws
                // if state was already saved when the animation finishes.
                dismissAllowingStateLoss()

                DialogUtil.showRouletteBannerPopup(activity) {
                    RankChamsimAddCompleteDlg.newInstance(
                        joinId,
                        rankInfo,
                        userInfo
                    ).dismissListener {
                        // The caller's listener runs again when the follow-up dialog closes.
                        dismissListener?.invoke()
                    }.setFragmentActivity(dlgActivity).exPopup(dlgActivity)
                    // Runs right after the follow-up dialog is shown, in addition to the call from
                    // this dialog's onDismiss.
                    dismissListener?.invoke()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}

        })
    }

    /**
     * Returns this so it can be chained after dismissListener.
     */
    fun setFragmentActivity(fragmentActivity: FragmentActivity): RankChamsimAddCompleteEffectDlg {
        dlgActivity = fragmentActivity
        return this
    }
}
