/*
 * Shows a popup that back press and outside touch cannot close, adds an error code from its
 * arguments to the message, and reports the OK press and every dismissal through two optional
 * callbacks. A caller builds it with newInstance, chains the listener setters and shows it. Once
 * the view exists, initialize fills the text and wires both buttons, and each way of closing ends
 * in onDismiss, which calls dismissListener.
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
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.databinding.FragmentPopupErrorBinding

class ErrorPopupDlg : DialogFragment() {

    companion object {

        const val BUNDLE_ERROR_CODE = "BUNDLE_ERROR_CODE"

        /**
         * The bundle becomes the arguments as given; a null bundle, or one without
         * BUNDLE_ERROR_CODE, leaves the message as the layout defines it.
         */
        fun newInstance(bundle: Bundle?): ErrorPopupDlg {
            return ErrorPopupDlg().apply {
                arguments = bundle
            }
        }
    }

    var dismissListener: (() -> Unit)? = null
    var positiveListener: (() -> Unit)? = null

    private lateinit var binding: FragmentPopupErrorBinding
    /**
     * Read once, on first use in initialize after the view exists.
     */
    private val errorCode: String? by lazy { arguments?.getString(BUNDLE_ERROR_CODE) }

    @JvmName("dismissListener")
    fun dismissListener(listener: (() -> Unit)?): ErrorPopupDlg {
        dismissListener = listener
        return this
    }

    @JvmName("positiveListener")
    fun positiveListener(listener: (() -> Unit)?): ErrorPopupDlg {
        positiveListener = listener
        return this
    }

    private fun initialize() {
        errorCode?.let {
            // A blank code is skipped; for code "E42" the text becomes the
            // attendance_common_error1 string, a line break, then "(E42)".
            if (it.isNotBlank()) {
                binding.tvEpContext.text =
                    String.format("%s\n(%s)", getString(R.string.attendance_common_error1), it)
            }
        }
        binding.ivEpClose.setOnClickListener(::onCloseClick)
        binding.btnEpOk.setOnClickListener(::onOkClick)
    }

    private fun onCloseClick(v: View) = dismiss()

    private fun onOkClick(v: View) {
        // Only OK reaches positiveListener; the close icon runs just the dismiss path.
        dismiss()
        positiveListener?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With back press and outside touch turned off, the two buttons are the only way to close
        // the popup.
        isCancelable = false
        // Replaces the window's default background with a transparent one so only the inflated
        // layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentPopupErrorBinding.inflate(inflater, container, false)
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
