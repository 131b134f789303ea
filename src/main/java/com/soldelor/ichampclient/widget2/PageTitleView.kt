package com.soldelor.ichampclient.widget2

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.soldelor.ichampclient.R

/**
 * Screen title bar: optional back button on the left, the title, and on the right an optional
 * extra action button and the action button (a close button unless the screen sets another image).
 */
class PageTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Public so screens can change these images and listeners directly.
     */
    val ivBack = ImageView(context)
    val ivAction = ImageView(context)
    val ivActionExtend = ImageView(context)
    private val tvTitle = TextView(context)

    var title: CharSequence?
        get() = tvTitle.text
        set(value) { tvTitle.text = value }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 48 dp in px. It sizes the square buttons and, divided by 3, the title's side padding.
        val size = (48 * resources.displayMetrics.density).toInt()
        minimumHeight = size
        ivBack.setImageResource(R.drawable.ic_arrow_back_black_24dp)
        ivBack.visibility = View.GONE
        // By default this goes back in the host activity. It does nothing when the context is not
        // an Activity, such as a wrapped context.
        ivBack.setOnClickListener { (context as? Activity)?.onBackPressed() }
        // Visible with a close image by default, but it has no click action until
        // setActionBtnClickListener.
        ivAction.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        ivActionExtend.visibility = View.GONE
        tvTitle.textSize = 18f
        tvTitle.setTypeface(tvTitle.typeface, Typeface.BOLD)
        tvTitle.setPadding(size / 3, 0, size / 3, 0)
        tvTitle.isSingleLine = true
        // CENTER keeps each icon at its own size inside the 48 dp box.
        for (iv in listOf(ivBack, ivActionExtend, ivAction)) iv.scaleType = ImageView.ScaleType.CENTER
        addView(ivBack, LayoutParams(size, size))
        // Width 0 with weight 1 gives the title whatever space the buttons leave.
        addView(tvTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(ivActionExtend, LayoutParams(size, size))
        addView(ivAction, LayoutParams(size, size))
    }

    /** Sets the title and which buttons show; the action button shows only when both its flags allow it. */
    fun initialize(
        @StringRes titleRes: Int,
        isBackBtnUsed: Boolean = false,
        isActionBtnUsed: Boolean = true,
        showAction: Boolean = true,
        showExtendAction: Boolean = false
    ) {
        tvTitle.setText(titleRes)
        ivBack.visibility = if (isBackBtnUsed) View.VISIBLE else View.GONE
        // Both flags must be true for the action button to show.
        ivAction.visibility = if (isActionBtnUsed && showAction) View.VISIBLE else View.GONE
        // Calling this after setActionExtendBtn hides the extra button again unless
        // showExtendAction is true.
        ivActionExtend.visibility = if (showExtendAction) View.VISIBLE else View.GONE
    }

    fun setBackBtnClickListener(listener: View.OnClickListener) = ivBack.setOnClickListener(listener)

    fun setActionBtnClickListener(listener: View.OnClickListener) = ivAction.setOnClickListener(listener)

    /** Shows the extra action button with the given image and click action. */
    fun setActionExtendBtn(@DrawableRes icon: Int, listener: View.OnClickListener) {
        ivActionExtend.setImageResource(icon)
        // This shows the button whatever initialize set before.
        ivActionExtend.visibility = View.VISIBLE
        ivActionExtend.setOnClickListener(listener)
    }
}
