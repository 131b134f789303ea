package com.soldelor.ichampclient.systemui

import android.app.Activity
import android.view.View

/** Immersive: the content takes the whole screen and the system bars come back only on a swipe. */
fun setImmersiveMode(on: Boolean, activity: Activity) {
    // IMMERSIVE_STICKY takes effect only while the bars are hidden (setSystemBarVisible false).
    // The LAYOUT flags keep the content full-size when the bars show or hide.
    val flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    val view = activity.window.decorView
    // Only these three flags change; the view's other flags are kept.
    view.systemUiVisibility = if (on) view.systemUiVisibility or flags else view.systemUiVisibility and flags.inv()
}

/** Shows (false hides) the status and navigation bars. */
fun setSystemBarVisible(visible: Boolean, activity: Activity) {
    val flags = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    val view = activity.window.decorView
    // Only these two flags change, so immersive mode set elsewhere is kept.
    view.systemUiVisibility = if (visible) view.systemUiVisibility and flags.inv() else view.systemUiVisibility or flags
}
