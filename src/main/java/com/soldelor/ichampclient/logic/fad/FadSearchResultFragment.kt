/*
 * Shows a web page whose URL comes from the fragment arguments, under a fixed search-result title,
 * and turns web-bridge landing requests into popups. After the view is created, it turns on the
 * option menu and installs a close action. That action marks the hosting activity's result as
 * RESULT_OK with RES_CLOSE_SEARCH set to true, then finishes the activity, so whoever reads the
 * result sees the flag.
 */
package com.soldelor.ichampclient.logic.fad

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.dao.popup.RandingInfo
import com.soldelor.ichampclient.libs.GsonManager
import com.soldelor.ichampclient.logic.base.NewBaseWebFragment
import com.soldelor.ichampclient.util.PopupRandingUtil

class FadSearchResultFragment : NewBaseWebFragment() {
    companion object {
        const val BUNDLE_SEARCH_RESULT_URL = "BUNDLE_SEARCH_RESULT_URL"
        const val RES_CLOSE_SEARCH = "RES_CLOSE_SEARCH"

        fun newInstance(bundle: Bundle?) = FadSearchResultFragment().also {
            it.arguments = bundle
        }
    }

    override fun getTitle() :String = getString(R.string.fad_search_result_main_title)
    /**
     * Falls back to an empty string when there are no arguments or the key is missing, so the URL
     * is never null.
     */
    override fun getUrl() = arguments?.getString(BUNDLE_SEARCH_RESULT_URL, "")?:""

    private fun initialize() {
        consistOptionMenu(true)

        // The result is set before finish() so it goes out with RESULT_OK and the true flag; with
        // no attached activity, neither step runs.
        setCloseActionListener {
            activity?.apply {
                val data = Intent()
                data.putExtra(RES_CLOSE_SEARCH, true)
                setResult(Activity.RESULT_OK, data)
            }
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    /**
     * param is JSON parsed into RandingInfo and handed to the popup helper; nothing happens while
     * the fragment is detached from an activity.
     */
    override fun webBridgeRanding(param: String) {
        activity?.let { activity ->
            val rand = GsonManager.getInstance().fromJson(
                param,
                RandingInfo::class.java
            )

            PopupRandingUtil.popupRanding(
                activity,
                rand
            )
        }
    }
}
