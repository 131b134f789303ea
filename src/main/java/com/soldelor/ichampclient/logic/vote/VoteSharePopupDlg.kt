/*
 * Shows a share dialog that cannot be cancelled, on a transparent window background, with a close
 * icon and three share targets. Each target requests dismissal and then passes its ShareKind to
 * the listener set through shareListener(). If no listener is set, tapping a target only dismisses
 * the dialog.
 */
package com.soldelor.ichampclient.logic.vote

import android.graphics.Color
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
    /**
     * Assigned in onCreateView, and initialize() reads it, so initialize() may only run after
     * inflation, as onViewCreated ensures.
     */
    private lateinit var binding: FragmentPopupShareVoteBinding

    private var shareListener: ((ShareKind) -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(): VoteSharePopupDlg = VoteSharePopupDlg()
    }

    private fun initialize() {
        binding.ivVoteDetailSharePopupClose.setOnClickListener {
            this.dismiss()
        }

        binding.ivVoteDetailSharePopupKakao.setOnClickListener {
            this.dismiss()
            // The listener runs after dismiss() has been requested, so it should not rely on the
            // dialog still being shown.
            shareListener?.let { it(ShareKind.KAKAO) }
        }
        binding.ivVoteDetailSharePopupTwitter.setOnClickListener {
            this.dismiss()
            shareListener?.let { it(ShareKind.TWITTER) }
        }
        binding.ivVoteDetailSharePopupUrl.setOnClickListener {
            this.dismiss()
            shareListener?.let { it(ShareKind.URL) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Back presses and taps outside the dialog do not close it, so only the close icon or a
        // share choice ends it.
        setCancelable(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentPopupShareVoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
    }

    /**
     * Returns this so the call can be chained onto newInstance(). The listener is kept in a plain
     * field, not in the fragment's arguments or saved state.
     */
    fun shareListener(listener: ((ShareKind) -> Unit)?): VoteSharePopupDlg {
        shareListener = listener
        return this
    }
}
