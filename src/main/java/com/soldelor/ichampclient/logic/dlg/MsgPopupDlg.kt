/*
 * Shows a titled message popup that only its close and OK buttons can dismiss, with an optional
 * bold, colored range in the body. Title and body travel in the arguments bundle, while the styled
 * body goes through the shared companion field spannableBody, which initialize consumes.
 * onViewCreated reads both keys into title and body before initialize uses them. onDismiss calls
 * dismissListener on every dismissal, while positiveListener runs only for OK.
 */
package com.soldelor.ichampclient.logic.dlg

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.soldelor.ichampclient.MainApp
import com.soldelor.ichampclient.databinding.FragmentPopupMsgBinding
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

class MsgPopupDlg : DialogFragment() {

    companion object {

        const val BUNDLE_TITLE = "BUNDLE_TITLE"
        const val BUNDLE_BODY = "BUNDLE_BODY"

        // Styled body for the next dialog shown; cleared once it has been applied.
        var spannableBody: SpannableStringBuilder? = null

        fun newInstance(title: String, body: String): MsgPopupDlg {
            return MsgPopupDlg().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_TITLE, title)
                    putString(BUNDLE_BODY, body)
                }
            }
        }

        /** The strings resolve on the app's context, as the new dialog is not attached yet. */
        fun newInstance(@StringRes title: Int, @StringRes body: Int): MsgPopupDlg {
            return MsgPopupDlg().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_TITLE, MainApp.mCtx.getString(title))
                    putString(BUNDLE_BODY, MainApp.mCtx.getString(body))
                }
            }
        }

        /**
         * Builds the same arguments and also stores a styled copy of body in spannableBody for the
         * next view to pick up.
         */
        fun newInstance(title: String, body: String, startIndex: Int, endIndex: Int, @ColorInt color: Int): MsgPopupDlg {
            return MsgPopupDlg().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_TITLE, title)
                    putString(BUNDLE_BODY, body)

                    // Clamps the end: body "Hello" (length 5) with start 1 and end 10 gives
                    // validEndIdx 5, so "ello" is bold and colored.
                    val validEndIdx = if (endIndex > body.length) body.length else endIndex
                    // A negative start, or one past the clamped end (start 6 in that example),
                    // sets no span and leaves spannableBody unchanged; a start equal to the end
                    // styles nothing.
                    if (startIndex in 0..validEndIdx) {
                        spannableBody = SpannableStringBuilder(body).apply {
                            // Exclusive on both sides, so text inserted at either edge of the
                            // range does not take on the style.
                            val spanFlag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            setSpan(ForegroundColorSpan(color), startIndex, validEndIdx, spanFlag)
                            setSpan(StyleSpan(Typeface.BOLD), startIndex, validEndIdx, spanFlag)
                        }
                    }
                }
            }
        }
    }

    var dismissListener: (() -> Unit)? = null
    var positiveListener: (() -> Unit)? = null

    private lateinit var binding: FragmentPopupMsgBinding
    /**
     * Set in onViewCreated; reading either one before then throws.
     */
    private lateinit var title: String
    private lateinit var body: String

    @JvmName("dismissListener")
    fun dismissListener(listener: (() -> Unit)?): MsgPopupDlg {
        dismissListener = listener
        return this
    }

    @JvmName("positiveListener")
    fun positiveListener(listener: (() -> Unit)?): MsgPopupDlg {
        positiveListener = listener
        return this
    }

    private fun initialize() {
        // The text is still assigned below, but the view stays hidden.
        if (title == "") {
            binding.tvTitle.visibility = View.GONE
        }
        binding.tvTitle.text = title
        // The styled body wins over the plain one when present.
        binding.tvBody.text = spannableBody ?: body
        // Cleared at once so a later dialog built without a range does not show this one's
        // styling.
        spannableBody = null
        binding.ivClose.setOnClickListener(::onCloseClick)
        binding.btnOk.setOnClickListener(::onPositiveClick)
    }

    private fun onPositiveClick(v: View) {
        dismissAllowingStateLoss()
        positiveListener?.invoke()
    }

    /**
     * Closes without positiveListener; dismissListener still runs through onDismiss.
     */
    private fun onCloseClick(v: View) = dismissAllowingStateLoss()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Back press and outside touch do not dismiss, so only the close icon and OK end the
        // dialog.
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentPopupMsgBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing keys become empty strings, so the lateinit fields are always set before
        // initialize reads them.
        title = arguments?.getString(BUNDLE_TITLE) ?: ""
        body = arguments?.getString(BUNDLE_BODY) ?: ""
        initialize()
    }
}
