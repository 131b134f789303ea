package com.soldelor.ichampclient.ext

import android.app.Activity
import android.graphics.Typeface
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.soldelor.ichampclient.libs.ImageManager
import com.soldelor.ichampclient.util2.DialogUtil
import com.soldelor.ichampclient.util2.Utils

/**
 * Clicks closer together than this are dropped.
 */
private const val SINGLE_CLICK_INTERVAL_MS = 600L

/** A click listener that ignores a second click within 600 ms of the last one it passed on. */
fun View.exSetOnSingleClickListener(onClick: (View) -> Unit) {
    // Held per listener, so each view keeps its own time. 0 lets the first click through.
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime does not jump when the wall clock changes, so a clock change cannot
        // block clicks.
        if (now - last >= SINGLE_CLICK_INTERVAL_MS) {
            last = now
            onClick(it)
        }
    }
}

/**
 * The same as exSetOnSingleClickListener.
 */
fun View.setOnSingleClickListener(onClick: (View) -> Unit) = exSetOnSingleClickListener(onClick)

fun TextView.exStyleBold() = setTypeface(typeface, Typeface.BOLD)

/**
 * Typeface.create with NORMAL drops the bold while keeping the current family.
 */
fun TextView.exStyleNormal() = setTypeface(Typeface.create(typeface, Typeface.NORMAL))

fun TextView.drawableLeftImg(@DrawableRes id: Int) = setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)

fun TextView.drawableRightImg(@DrawableRes id: Int) = setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0)

/** Sets the string resource, filled with args, read as HTML. */
fun TextView.setHtmlStyle(@StringRes resId: Int, vararg args: Any?) {
    text = Utils.cvtSpanned(resId, *args)
}

/** Shows the view sliding up from below its place. */
fun View.exLoginResultSlideUp() {
    visibility = View.VISIBLE
    // Starts one view height below its place. Before layout, height is 0 and nothing slides.
    translationY = height.toFloat()
    animate().translationY(0f).setDuration(300).start()
}

/**
 * The url always passes through ImageManager.convertHostUrl before loading.
 */
private fun RequestManager.loadInto(iv: ImageView, url: String?, circle: Boolean) =
    load(ImageManager.convertHostUrl(url)).let { if (circle) it.circleCrop() else it }.into(iv)

/** Loads the image cut to a circle, for as long as view is shown. */
fun ImageView.exCircleCrop(view: View, url: String?) = Glide.with(view).loadInto(this, url, true)

/**
 * The load is tied to the fragment's lifecycle.
 */
fun ImageView.exCircleCrop(fragment: Fragment, url: String?) = Glide.with(fragment).loadInto(this, url, true)

fun ImageView.exLoad(view: View, url: String?) = Glide.with(view).loadInto(this, url, false)

fun ImageView.exLoad(activity: Activity, url: String?) = Glide.with(activity).loadInto(this, url, false)

/** Shows the dialog on the activity while it can take one. */
fun DialogFragment.exPopup(activity: Activity?) = DialogUtil.safePopup(activity, this)
