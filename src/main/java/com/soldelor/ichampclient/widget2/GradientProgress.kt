/*
 * Draws a progress bar with round ends. setProgress turns value and max into a ratio between 0 and
 * 1 and redraws. onDraw paints the full-width track, then a fill of width × ratio: either the set
 * image stretched to that width or a two-colour gradient.
 */
package com.soldelor.ichampclient.widget2

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Horizontal bar showing value / max as a rounded fill over a grey track; the fill is a gradient
 * unless a fill image is set with setProgressBackgroundImg.
 */
class GradientProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFEEEEEE.toInt() }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var fillImage: Drawable? = null
    private var ratio = 0f

    fun setProgress(value: Long, max: Long) {
        // A max of zero or less gives an empty bar; otherwise the ratio is clamped, so 3 of 4
        // gives 0.75 and 5 of 4 gives 1.
        ratio = if (max <= 0) 0f else (value.toFloat() / max).coerceIn(0f, 1f)
        invalidate()
    }

    fun setProgressBackgroundImg(@DrawableRes res: Int) {
        fillImage = ContextCompat.getDrawable(context, res)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The bar is 8 dp tall unless the parent's height spec says otherwise; its width takes
        // what the spec offers.
        val h = (8 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // Using half the height as the corner radius makes both ends fully round.
        val r = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, r, r, trackPaint)
        val w = width * ratio
        if (w <= 0f) return
        val image = fillImage
        if (image != null) {
            image.setBounds(0, 0, w.toInt(), height)
            image.draw(canvas)
        } else {
            // The gradient is rebuilt on each draw to span only the filled width, so both colours
            // show whatever the progress.
            fillPaint.shader = LinearGradient(0f, 0f, w, 0f, 0xFFFF6CA0.toInt(), 0xFF8A63F5.toInt(), Shader.TileMode.CLAMP)
            // rect is reset by set() at the start of the next draw, so narrowing it here affects
            // only this fill.
            rect.right = w
            canvas.drawRoundRect(rect, r, r, fillPaint)
        }
    }
}
