/*
 * An EditText that reports the Back key to an optional listener before the input method handles
 * it, then lets the normal handling continue.
 */
package com.soldelor.ichampclient.frag.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class BackPressEditText extends EditText {

    private OnBackPressListener _listener;

    public BackPressEditText(Context context) {
        super(context);
    }

    /**
     * Fires for each Back key event, both down and up. Because it returns super's result, the key
     * is never consumed here.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (_listener != null) {
                _listener.onBackPress();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnBackPressListener(OnBackPressListener listener) {
        _listener = listener;
    }

    public BackPressEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackPressEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set through setOnBackPressListener; when none is set, Back passes through unreported.
     */
    public interface OnBackPressListener {
        public void onBackPress();
    }
}
