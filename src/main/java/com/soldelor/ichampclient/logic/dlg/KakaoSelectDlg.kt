/*
 * Shows a popup with two choices and a cancel button, and passes the chosen option to
 * positiveListener as an integer key. Unlike the other popups it starts cancelable, and
 * blockCancelable turns that off. Each button dismisses with dismissAllowingStateLoss and then
 * calls its own callback. dismissListener fires from onDismiss on every dismissal, including a
 * back press or outside touch while cancelable, which calls neither the positive nor the negative
 * listener.
 */
package com.soldelor.ichampclient.logic.dlg

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.soldelor.ichampclient.databinding.FragmentPopupKakaoSelectBinding

class KakaoSelectDlg : DialogFragment() {

    companion object {

        fun instance(): KakaoSelectDlg {
            return KakaoSelectDlg()
        }
    }

    var dismissListener: (() -> Unit)? = null
    var positiveListener: ((key: Int) -> Unit)? = null
    var negativeListener: (() -> Unit)? = null

    private lateinit var binding: FragmentPopupKakaoSelectBinding

    init {
        // Default state; blockCancelable reverses it.
        isCancelable = true
    }

    @JvmName("blockCancelable")
    fun blockCancelable(): KakaoSelectDlg {
        isCancelable = false
        return this
    }

    @JvmName("dismissListener")
    fun dismissListener(listener: (() -> Unit)?): KakaoSelectDlg {
        dismissListener = listener
        return this
    }

    @JvmName("positiveListener")
    fun positiveListener(listener: ((key: Int) -> Unit)?): KakaoSelectDlg {
        positiveListener = listener
        return this
    }

    @JvmName("negativeListener")
    fun negativeListener(listener: (() -> Unit)?): KakaoSelectDlg {
        negativeListener = listener
        return this
    }

    private fun initialize() {
        // Wired only after onCreateView has assigned the lateinit binding.
        binding.let {
            it.tvUseKakaoTalk.setOnClickListener(::onUseKakaoTalkClick)
            it.tvUseKakaoAccount.setOnClickListener(::onUseKakaoAccountClick)
            it.btnCancel.setOnClickListener(::onCancelClick)
        }
    }

    private fun onUseKakaoTalkClick(v: View) {
        // dismissAllowingStateLoss closes the dialog without the exception dismiss raises once the
        // host's state has been saved.
        dismissAllowingStateLoss()
        // Key 0 comes from tvUseKakaoTalk and key 1 from tvUseKakaoAccount; callers branch on
        // these values.
        positiveListener?.invoke(0)
    }

    private fun onUseKakaoAccountClick(v: View) {
        dismissAllowingStateLoss()
        positiveListener?.invoke(1)
    }

    private fun onCancelClick(v: View) {
        dismissAllowingStateLoss()
        // Only the cancel button reaches negativeListener.
        negativeListener?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentPopupKakaoSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }
}
