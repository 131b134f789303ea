/*
 * Shows a message popup whose body is a string resource id kept in the arguments. The chained
 * builder methods store the listeners and options in plain fields before the popup is shown, and
 * onCreateView applies them to the inflated binding. Only the body travels in the arguments
 * bundle. Button taps dismiss the popup first and then call their listener. onDismiss calls the
 * dismiss listener however the popup closes.
 */
package com.soldelor.ichampclient.logic.dlg

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.soldelor.ichampclient.databinding.FragmentPopupMsgExBinding

/**
 * Message popup without a title: OK, and a cancel button when a negative listener is set. Built
 * by chaining, e.g. MsgDlg.instance(msg).positiveListener { }.exPopup(activity).
 */
class MsgDlg : DialogFragment() {

    companion object {
        private const val BUNDLE_BODY = "BUNDLE_BODY"

        fun instance(@StringRes body: Int) = MsgDlg().apply {
            arguments = Bundle().apply { putInt(BUNDLE_BODY, body) }
        }
    }

    private var positiveListener: (() -> Unit)? = null
    private var negativeListener: (() -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null
    /**
     * 0 keeps the layout's own OK text, and any other value replaces it in onCreateView.
     */
    @StringRes private var positiveText = 0
    private var cancelable = true

    fun positiveListener(listener: () -> Unit) = apply { positiveListener = listener }

    fun negativeListener(listener: () -> Unit) = apply { negativeListener = listener }

    fun dismissListener(listener: () -> Unit) = apply { dismissListener = listener }

    /** Replaces the OK button's text. */
    fun changeText(@StringRes text: Int) = apply { positiveText = text }

    /** Back and outside touches no longer close the popup. */
    fun blockCancelable() = apply { cancelable = false }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The builder flag is copied into isCancelable here, so blockCancelable only takes effect
        // if it is called before the view is created.
        isCancelable = cancelable
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = FragmentPopupMsgExBinding.inflate(inflater, container, false)
        binding.tvTitle.visibility = View.GONE
        binding.tvBody.setText(requireArguments().getInt(BUNDLE_BODY))
        if (positiveText != 0) binding.btnOk.setText(positiveText)
        // The cancel button appears only when a negative listener was set. For example,
        // instance(msg).positiveListener { } shows a single OK button.
        binding.btnCancel.visibility = if (negativeListener == null) View.GONE else View.VISIBLE
        binding.btnOk.setOnClickListener {
            // Dismissal comes before the listener runs. The allowing-state-loss variant does not
            // throw when the host's state has already been saved.
            dismissAllowingStateLoss()
            positiveListener?.invoke()
        }
        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
            negativeListener?.invoke()
        }
        // The close icon only dismisses. It calls neither the positive nor the negative listener,
        // and only dismissListener runs, through onDismiss.
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every close path (OK, cancel, the close icon, back or an outside touch), so
        // after a button tap it fires after that button's listener.
        dismissListener?.invoke()
    }
}
