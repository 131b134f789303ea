package com.soldelor.ichampclient.widget2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the given space (px) between consecutive rows of a vertical list.
 */
class RecyclerViewDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Space above every row but the first, so none at the list's ends; rows at position -1 get
        // none either.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = space
    }
}
