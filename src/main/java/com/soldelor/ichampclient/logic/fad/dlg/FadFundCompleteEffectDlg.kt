/*
 * Shows a transparent, non-cancelable dialog anchored at the bottom that plays a Lottie animation.
 * When the animation ends, the dialog dismisses itself and shows a roulette banner popup. After
 * that it opens FadFundCompleteFragmentDlg with the same arguments, and that dialog's OK button
 * opens CertificateFragment with the fad and idol ids. setFragmentActivity must be called before
 * the animation finishes, because dlgActivity is lateinit and goFadFundCompleteDlg reads it. The
 * optional dismissListener runs whenever the dialog is dismissed, including its own dismiss at
 * animation end.
 */
package com.soldelor.ichampclient.logic.fad.dlg

import android.animation.Animator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity

import com.soldelor.ichampclient.act.BaseFragmentActivity
import com.soldelor.ichampclient.databinding.FragmentPopupCompleteEffectBinding
import com.soldelor.ichampclient.ext.exPopup
import com.soldelor.ichampclient.libs.DeviceManager
import com.soldelor.ichampclient.logic.base.BaseDialogFragment
import com.soldelor.ichampclient.logic.fad.CertificateFragment
import com.soldelor.ichampclient.util.WidgetUtil
import com.soldelor.ichampclient.util2.DialogUtil

class FadFundCompleteEffectDlg: BaseDialogFragment() {
    private lateinit var dlgActivity: FragmentActivity

    var dismissListener: (() -> Unit)? = null

    private lateinit var binding: FragmentPopupCompleteEffectBinding

    /**
     * Builder-style setter that returns this so calls can be chained after newInstance.
     */
    fun dismissListener(listener: (() -> Unit)?): FadFundCompleteEffectDlg {
        dismissListener = listener
        return this
    }

    companion object {
        fun newInstance(args: Bundle?): FadFundCompleteEffectDlg {
            return FadFundCompleteEffectDlg().apply {
                arguments = args
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Back press and outside touch cannot close the dialog, so the animation always plays to
        // its end unless the code dismisses it.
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
        // The width is the device width in dp converted to pixels, and the height fills the
        // screen. This is set in onStart, once the dialog window exists.
        val size = WidgetUtil.convertDpToPixel(DeviceManager.getInstance().displayDpWidth)
        dialog?.window?.setLayout(size, ViewGroup.LayoutParams.MATCH_PARENT)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to 0 and an empty string. These values are forwarded
        // unchanged to the certificate screen.
        val fadId = arguments?.getInt(FadFundCompleteFragmentDlg.BUNDLE_FAD_ID, 0) ?: 0
        val idolId = arguments?.getString(FadFundCompleteFragmentDlg.BUNDLE_IDOL_ID, "") ?: ""

        binding.lottieImage.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // The effect dialog is dismissed before the banner appears. The lambda keeps fadId
                // and idolId so they can still be used after this fragment is gone.
                dismiss()
                DialogUtil.showRouletteBannerPopup(activity) {
                    goFadFundCompleteDlg(fadId, idolId)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

    }

    /**
     * Chained setter for the activity that later hosts the follow-up dialog and starts the
     * certificate screen.
     */
    fun setFragmentActivity(fragmentActivity: FragmentActivity): FadFundCompleteEffectDlg {
        dlgActivity = fragmentActivity
        return this
    }

    /**
     * The original arguments bundle is passed on, so title, reward type and fund value reach the
     * next dialog without being copied key by key.
     */
    fun goFadFundCompleteDlg(fadId: Int, idolId: String) {
        val dlg = FadFundCompleteFragmentDlg.newInstance(arguments)
            .positiveListener {
                BaseFragmentActivity.openActivity(dlgActivity, CertificateFragment::class.java.name, Bundle().apply {
                    putInt(FadFundCompleteFragmentDlg.BUNDLE_FAD_ID, fadId)
                    putString(FadFundCompleteFragmentDlg.BUNDLE_IDOL_ID, idolId)
                })
            }
        dlg.exPopup(dlgActivity)
    }


}
