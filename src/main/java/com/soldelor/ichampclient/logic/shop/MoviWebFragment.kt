/*
 * Shows a web page in a fragment that a caller opens for a result, and reacts to two calls coming
 * from the page's script bridge. openActivityForResult puts the URL into a bundle under BUNDLE_URL
 * and asks BaseFragmentActivity to host this class by its name. getUrl later reads that URL back
 * from the fragment arguments. When the page closes the game, the hosting activity finishes and
 * reports RESULT_OK only for a CHARGE item.
 */
package com.soldelor.ichampclient.logic.shop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher

import com.soldelor.ichampclient.act.BaseFragmentActivity
import com.soldelor.ichampclient.dao.popup.RandingInfo
import com.soldelor.ichampclient.libs.GsonManager
import com.soldelor.ichampclient.logic.base.NewBaseWebFragment
import com.soldelor.ichampclient.util.PopupRandingUtil

import kotlin.jvm.JvmStatic

class MoviWebFragment : NewBaseWebFragment() {

    companion object {
        const val BUNDLE_URL = "BUNDLE_URL"

        /**
         * The bundle may be null, in which case getUrl yields an empty string.
         */
        fun newInstance(bundle: Bundle?): MoviWebFragment {
            val fragment = MoviWebFragment()
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun openActivityForResult(
            activityResultLauncher: ActivityResultLauncher<Intent>,
            parentAct: Activity,
            url: String
        ) = BaseFragmentActivity.openActivityForResult(
            activityResultLauncher,
            parentAct,
            MoviWebFragment::class.java.name,
            Bundle().apply {
                putString(BUNDLE_URL, url)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideTitleBar()
        // Pull-to-refresh on the inherited swipe layout is turned off, so a swipe down does not
        // reload the page.
        swipeRefreshLayout.isEnabled = false
    }

    // 웹뷰가 게임 종료하는 메소드
    override fun webBridgeMoviWebViewGameClose(param: String) {
        // Both bridge handlers do nothing when the fragment is not attached to an activity.
        activity?.run {
            val randingInfo = GsonManager.getInstance().fromJson(param, RandingInfo::class.java)
            // The constant is on the left so a null itemType compares false; e.g. itemType
            // "CHARGE" sets RESULT_OK with an empty Intent, while any other value sets no result
            // here before finish.
            if ("CHARGE" == randingInfo.itemType) {
                setResult(Activity.RESULT_OK, Intent())
            }
            finish()
        }
    }

    // 커스을 랜딩모달 오픈
    override fun webBridgeRanding(param: String) {
        activity?.run {
            PopupRandingUtil.popupRanding(this, GsonManager.getInstance().fromJson(param, RandingInfo::class.java))
        }
    }

    override fun getTitle() = ""

    override fun getUrl() = arguments?.getString(BUNDLE_URL) ?: ""
}
