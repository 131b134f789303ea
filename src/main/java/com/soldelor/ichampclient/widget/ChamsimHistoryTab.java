package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.soldelor.ichampclient.R;

/**
 * One tab of the chamsim history (charged / used, hearts / stars); the selected tab is bold and
 * in the accent colour.
 */
public class ChamsimHistoryTab extends AppCompatTextView {

    public ChamsimHistoryTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // This goes through the override, so a new tab starts in normal weight and grey.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        setTextColor(selected ? ContextCompat.getColor(getContext(), R.color.colorAccent) : 0xFF999999);
    }
}
