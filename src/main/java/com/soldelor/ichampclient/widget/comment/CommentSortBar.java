/*
 * Builds, in code, one tappable label per SortType, followed by a refresh label that fills the
 * remaining width. Tapping an unselected label marks it through setSortType and reports the type
 * to the listener, while refresh only calls the listener. Callers also use setSortType to show the
 * current order, which notifies no one.
 */
package com.soldelor.ichampclient.widget.comment;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldelor.ichampclient.R;

/** The comment list's order switch (newest / popular) and its refresh button. */
public class CommentSortBar extends LinearLayout {

    /** The orders, with the order key the server takes. */
    public enum SortType {
        NEW(0), LIKE(1);

        private final int orderKey;

        SortType(int orderKey) {
            this.orderKey = orderKey;
        }

        public int getOrderKey() {
            return orderKey;
        }
    }

    public interface SortTypeListener {
        void setSortTypeSet(SortType type);

        void refresh();
    }

    /**
     * Indexed by SortType ordinal, so its order must match the enum's.
     */
    private static final int[] NAMES = {R.string.comment_order_new, R.string.comment_order_like};
    private final TextView[] sorts = new TextView[NAMES.length];
    private SortTypeListener listener;

    public CommentSortBar(Context context) {
        this(context, null);
    }

    public CommentSortBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(pad, pad, pad, pad);
        for (SortType type : SortType.values()) {
            TextView sort = new TextView(context);
            sort.setText(NAMES[type.ordinal()]);
            sort.setPadding(0, 0, pad, 0);
            sort.setOnClickListener(v -> {
                // Taps do nothing until a listener is set, and tapping the order already shown
                // sends nothing.
                if (listener == null || v.isSelected()) return;
                setSortType(type);
                listener.setSortTypeSet(type);
            });
            sorts[type.ordinal()] = sort;
            addView(sort);
        }
        TextView refresh = new TextView(context);
        refresh.setText(R.string.refresh);
        refresh.setGravity(Gravity.END);
        refresh.setOnClickListener(v -> {
            if (listener != null) listener.refresh();
        });
        // Width 0 with weight 1 lets refresh take the leftover space, and END gravity pushes its
        // text to the right edge.
        addView(refresh, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setSortTypeListener(SortTypeListener listener) {
        this.listener = listener;
    }

    /** Marks type as the order shown. */
    public void setSortType(SortType type) {
        for (TextView sort : sorts) {
            // The matching label is found by identity at the type's ordinal. The other labels are
            // dimmed to half alpha.
            boolean shown = sort == sorts[type.ordinal()];
            sort.setSelected(shown);
            sort.setTypeface(null, shown ? Typeface.BOLD : Typeface.NORMAL);
            sort.setAlpha(shown ? 1f : 0.5f);
        }
    }
}
