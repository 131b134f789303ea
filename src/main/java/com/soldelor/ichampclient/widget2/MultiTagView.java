/*
 * Lays out tags as wrapping TextViews. Each tag's checked state is the view's selected flag, and
 * its tag object is the int id. addTagItem builds and styles each tag from the current settings.
 * Taps and initial checks both go through setChecked, which repaints the tag and reports to the
 * listener. getCheckedIds reads the selected flags back in child order. Settings apply only to
 * tags added after they are set.
 */
package com.soldelor.ichampclient.widget2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.soldelor.ichampclient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapping row of checkable tags, each carrying an int id. Tapping a tag toggles it; in single
 * select mode checking one tag unchecks the others. A balanced layout stretches the tags of a row
 * to equal widths.
 */
public class MultiTagView extends FlexboxLayout {

    /** Told of every check change: the tag's id and its new state. */
    public interface ItemSelectedListener {
        void onItemSelected(int id, boolean checked);
    }

    private boolean multiSelectable = true;
    private boolean balanced = false;
    private int textStyle = Typeface.NORMAL;
    private float textSizeSp = 13f;
    private ItemSelectedListener listener;

    public MultiTagView(Context context) {
        this(context, null);
    }

    public MultiTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setMultiSelectable(boolean multiSelectable) {
        this.multiSelectable = multiSelectable;
    }

    public void setBalancedLayout(boolean balanced) {
        this.balanced = balanced;
    }

    public void setTextStyle(int style, float sizeSp) {
        textStyle = style;
        textSizeSp = sizeSp;
    }

    public void setItemSelectedListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    public void addTagItem(String text, int id, boolean checked) {
        addTagItem(text, id, checked, true);
    }

    /** Adds a tag; notify says whether an initially checked tag is reported to the listener. */
    public void addTagItem(String text, int id, boolean checked, boolean notify) {
        TextView tv = new TextView(getContext());
        int pad = dp(10);
        tv.setPadding(pad, dp(6), pad, dp(6));
        tv.setGravity(Gravity.CENTER);
        tv.setTypeface(null, textStyle);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        tv.setText(text);
        tv.setTag(id);
        // A tap toggles the tag from its current selected flag and always notifies the listener.
        tv.setOnClickListener(v -> setChecked(v, !v.isSelected(), true));
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(3), dp(3), dp(3), dp(3));
        // flexGrow 1 on every tag shares each row's leftover width equally among its tags.
        if (balanced) lp.setFlexGrow(1f);
        addView(tv, lp);
        // An unchecked new tag is still painted, so every tag gets its background; in
        // single-select mode a checked new tag unchecks the earlier ones.
        setChecked(tv, checked, notify && checked);
    }

    public void removeAll() {
        removeAllViews();
    }

    public List<Integer> getCheckedIds() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // Children keep the order they were added in, so ids come back in that order; after
            // removeAll the list is empty.
            if (getChildAt(i).isSelected()) ids.add((Integer) getChildAt(i).getTag());
        }
        return ids;
    }

    public int getCheckItemCount() {
        return getCheckedIds().size();
    }

    /** The id of the first checked tag, or -1 when none is checked. */
    public int getFirstCheckedId() {
        List<Integer> ids = getCheckedIds();
        return ids.isEmpty() ? -1 : ids.get(0);
    }

    /**
     * Every child is cast to TextView and its tag to Integer, so only views added through
     * addTagItem may live in this layout.
     */
    private void setChecked(View v, boolean checked, boolean notify) {
        // Only checking clears the others. In single-select mode the tapped tag can still be
        // unchecked, which leaves none checked and makes getFirstCheckedId return -1.
        if (checked && !multiSelectable) {
            for (int i = 0; i < getChildCount(); i++) {
                // The other tags are repainted unchecked without notifying, so the listener hears
                // only about the tag that changed.
                if (getChildAt(i) != v) paint((TextView) getChildAt(i), false);
            }
        }
        paint((TextView) v, checked);
        if (notify && listener != null) listener.onItemSelected((Integer) v.getTag(), checked);
    }

    private void paint(TextView tv, boolean checked) {
        tv.setSelected(checked);
        int accent = ContextCompat.getColor(getContext(), R.color.colorAccent);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(16));
        bg.setStroke(dp(1), checked ? accent : Color.LTGRAY);
        bg.setColor(checked ? accent : Color.WHITE);
        tv.setBackground(bg);
        tv.setTextColor(checked ? Color.WHITE : Color.DKGRAY);
    }

    private int dp(float v) {
        // The result is truncated: 10 dp at density 2.75 is 27.5, which gives 27 px.
        return (int) (v * getResources().getDisplayMetrics().density);
    }
}
