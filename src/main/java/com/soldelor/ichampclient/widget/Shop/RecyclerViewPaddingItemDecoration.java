/*
 * Adds padding above the first adapter item and below the last one in a RecyclerView. The two
 * amounts arrive in dp and go through ColorUtils.convertDpToPixel once, in the constructor, so
 * getItemOffsets only compares positions.
 */
package com.soldelor.ichampclient.widget.Shop;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.util.ColorUtils;

public class RecyclerViewPaddingItemDecoration extends RecyclerView.ItemDecoration {
    int top;
    int bottom;

    public RecyclerViewPaddingItemDecoration(int top, int bottom) {
        this.top = ColorUtils.convertDpToPixel(top);
        this.bottom = ColorUtils.convertDpToPixel(bottom);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A value of zero or less turns that side off. With a single item, position 0 is both
        // first and last, so it gets both paddings.
        if (top > 0) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = top;
            }
        }
        parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        if (bottom > 0) {
            if (parent.getChildAdapterPosition(view) == (itemCount - 1)) {
                outRect.bottom = bottom;
            }
        }
    }
}
