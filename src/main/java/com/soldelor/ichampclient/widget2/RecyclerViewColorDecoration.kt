/*
 * Reserves height px above every row after the first and paints that gap in the colour, between
 * the list's left and right padding.
 */
package com.soldelor.ichampclient.widget2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider of the given height (px) and colour between consecutive rows of a vertical list.
 */
class RecyclerViewColorDecoration(private val height: Int, color: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets no gap, and neither do views no longer in the adapter (position -1).
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) <= 0) continue
            // translationY is added so the bar follows rows while they animate; the bar fills the
            // height px just above the row's top.
            val bottom = child.top.toFloat() + child.translationY
            c.drawRect(parent.paddingLeft.toFloat(), bottom - height, (parent.width - parent.paddingRight).toFloat(), bottom, paint)
        }
    }
}
