/*
 * Sets status bar colours through WindowCompat, pads the main tabs below the status bar, and maps
 * reward-type strings to icon resources. Each mapper returns a default icon for null or unknown
 * types.
 */
package com.soldelor.ichampclient.util2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.WindowCompat
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.util.ToolbarUtil

/**
 * Status bar colours, the app font and the icons of the reward (heart) types.
 */
object DesignUtil {

    @JvmStatic
    fun setStatusBarBgWhite(activity: Activity?) {
        // A null activity leaves the status bar untouched.
        val window = activity?.window ?: return
        // On a white bar, light-appearance mode makes the bar's icons dark so they stay visible.
        window.statusBarColor = Color.WHITE
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    @JvmStatic
    fun setStatusBarTextWhite(activity: Activity?) {
        val window = activity?.window ?: return
        // Only the icons turn light; the bar colour stays as the screen set it, for dark
        // backgrounds.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
    }

    /** Moves the view below the status bar, which the main screen draws under. */
    @JvmStatic
    fun setTopPaddingOfMainActivityTab(activity: Activity, view: View) {
        // Only the top padding changes, and it becomes 0 when the status bar height cannot be
        // found.
        view.setPadding(view.paddingLeft, ToolbarUtil.getStatusBarHeight(activity), view.paddingRight, view.paddingBottom)
    }

    /** Noto Sans is the system sans-serif family. */
    @JvmStatic
    fun getNotoSansFont(context: Context): Typeface = Typeface.SANS_SERIF

    /**
     * Null or any type other than "TIME" and "STAR" gives the heart icon.
     */
    @JvmStatic
    @DrawableRes
    fun cvtRewardType10(type: String?): Int = when (type) {
        "TIME" -> R.drawable.ic_time_small
        "STAR" -> R.drawable.ic_star_small
        else -> R.drawable.ic_heart
    }

    /**
     * Null and unknown join types fall back to the ruby heart icon.
     */
    @JvmStatic
    @DrawableRes
    fun cvtRewardType12(joinType: String?): Int = when (joinType) {
        "TIME" -> R.drawable.heart_time_12
        "RUBY_TIME" -> R.drawable.heart_rt_12
        else -> R.drawable.heart_ruby_12
    }

    /**
     * Uses the same mapping as cvtRewardType12, with the larger drawables.
     */
    @JvmStatic
    @DrawableRes
    fun cvtVoteRewardType48(joinType: String?): Int = when (joinType) {
        "TIME" -> R.drawable.heart_time_20
        "RUBY_TIME" -> R.drawable.heart_rt_20
        else -> R.drawable.heart_ruby_20
    }
}
