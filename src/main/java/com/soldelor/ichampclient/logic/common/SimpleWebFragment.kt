/*
 * Opens a web page inside BaseFragmentActivity. openActivity packs the title, URL and two button
 * flags into the fragment arguments. getTitle and getUrl read them back for NewBaseWebFragment,
 * and onViewCreated uses the flags to set up the title bar and the option menu.
 */
package com.soldelor.ichampclient.logic.common

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.soldelor.ichampclient.act.BaseFragmentActivity
import com.soldelor.ichampclient.logic.base.NewBaseWebFragment

/**
 * A plain web page (guides and the like) under its title, opened in BaseFragmentActivity with a
 * back arrow and/or a close button.
 */
class SimpleWebFragment : NewBaseWebFragment() {
    companion object {
        private const val BUNDLE_TITLE = "BUNDLE_TITLE"
        private const val BUNDLE_URL = "BUNDLE_URL"
        private const val BUNDLE_SHOW_BACK = "BUNDLE_SHOW_BACK"
        private const val BUNDLE_SHOW_CLOSE = "BUNDLE_SHOW_CLOSE"

        @JvmStatic
        @JvmOverloads
        fun openActivity(act: Activity, title: String?, url: String?, showBack: Boolean = true, showClose: Boolean = false) =
            BaseFragmentActivity.openActivity(act, SimpleWebFragment::class.java.name, Bundle().apply {
                putString(BUNDLE_TITLE, title)
                putString(BUNDLE_URL, url)
                putBoolean(BUNDLE_SHOW_BACK, showBack)
                putBoolean(BUNDLE_SHOW_CLOSE, showClose)
            })
    }

    /**
     * A missing title or URL, or a fragment with no arguments at all, gives an empty string rather
     * than null.
     */
    override fun getTitle() = arguments?.getString(BUNDLE_TITLE) ?: ""

    override fun getUrl() = arguments?.getString(BUNDLE_URL) ?: ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment was created without arguments, so this screen
        // must be started through openActivity. Bundle.getBoolean gives false for an absent key.
        showTitleBar(getTitle(), requireArguments().getBoolean(BUNDLE_SHOW_BACK))
        consistOptionMenu(requireArguments().getBoolean(BUNDLE_SHOW_CLOSE))
    }
}
