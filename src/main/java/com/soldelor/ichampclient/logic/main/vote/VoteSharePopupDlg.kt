/*
 * Shows a non-cancelable share dialog for a vote, with buttons for Kakao, Twitter, a URL and
 * closing. Callers create it with newInstance, attach a callback through the chainable
 * shareListener and then show it. onCreateView inflates the binding, and onViewCreated wires the
 * buttons; each share button dismisses the dialog before reporting its ShareKind.
 */
package com.soldelor.ichampclient.logic.main.vote

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.soldelor.ichampclient.data.misc.ShareKind
import com.soldelor.ichampclient.databinding.FragmentPopupShareVoteBinding

import kotlin.jvm.JvmStatic

class VoteSharePopupDlg : DialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): VoteSharePopupDlg {
            return VoteSharePopupDlg()
        }
    }

    /**
     * Assigned in onCreateView, which runs before initialize reads it in onViewCreated.
     */
    private lateinit var binding: FragmentPopupShareVoteBinding

    /**
     * When null, the share buttons only dismiss the dialog.
     */
    private var shareListener: ((kind: ShareKind) -> Unit)? = null
    /**
     * Returns the dialog itself so the call can be chained after newInstance.
     */
    fun shareListener(listener: ((kind: ShareKind) -> Unit)?): VoteSharePopupDlg {
        shareListener = listener
        return this
    }

    private fun initialize() {
        binding.ivVoteDetailSharePopupClose.setOnClickListener {
            dismiss()
        }

        binding.ivVoteDetailSharePopupKakao.setOnClickListener {
            dismiss()
            shareListener?.invoke(ShareKind.KAKAO)
        }

        binding.ivVoteDetailSharePopupTwitter.setOnClickListener {
            dismiss()
            shareListener?.invoke(ShareKind.TWITTER)
        }

        binding.ivVoteDetailSharePopupUrl.setOnClickListener {
            dismiss()
            shareListener?.invoke(ShareKind.URL)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Turns off back-button and outside-touch dismissal, so only the buttons close the dialog.
        isCancelable = false

        // Color 0 is fully transparent, hiding the default window background behind the layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        binding = FragmentPopupShareVoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
    }
}
