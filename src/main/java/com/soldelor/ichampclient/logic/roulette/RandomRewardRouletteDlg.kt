/*
 * Shows a roulette dialog whose title text and image are picked from a view-type string in the
 * arguments. Only the close button has an action, and it dismisses the dialog.
 */
package com.soldelor.ichampclient.logic.roulette

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.soldelor.ichampclient.R

/**
 * The random reward roulette of a view type: "VIEW_TYPE_LEVEL" (the level-up roulette) or
 * "VIEW_TYPE_TIME" (the time roulette).
 */
class RandomRewardRouletteDlg : DialogFragment() {

    companion object {
        private const val BUNDLE_VIEW_TYPE = "BUNDLE_VIEW_TYPE"

        fun newInstance(viewType: String) = RandomRewardRouletteDlg().apply {
            arguments = Bundle().apply { putString(BUNDLE_VIEW_TYPE, viewType) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dlg_random_reward_roulette, container, false)
        // Any other value shows the level roulette, including a missing argument or a fragment
        // with no arguments.
        val time = arguments?.getString(BUNDLE_VIEW_TYPE) == "VIEW_TYPE_TIME"
        view.findViewById<TextView>(R.id.tv_title).setText(if (time) R.string.roulette_time else R.string.roulette_level)
        view.findViewById<ImageView>(R.id.iv_roulette).setImageResource(if (time) R.drawable.roulette_time else R.drawable.roulette_level)
        // dismissAllowingStateLoss lets the close tap work even after the host activity's state
        // has been saved.
        view.findViewById<View>(R.id.btn_close).setOnClickListener { dismissAllowingStateLoss() }
        return view
    }
}
