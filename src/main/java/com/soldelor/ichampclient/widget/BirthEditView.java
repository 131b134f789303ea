package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One digit of a birth date (yyyyMMdd is typed into eight of these). Each change is reported with
 * the field's position so the screen can move focus.
 */
public class BirthEditView extends AppCompatEditText {

    /** A field's text changed; s is its new text ("" when cleared). */
    public interface BirthEditTextChangedListener {
        void birthEditTextChanged(int currentIndex, String s);
    }

    private int position;
    private BirthEditTextChangedListener listener;

    public BirthEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input past one character is dropped, so the field holds at most one digit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        setGravity(Gravity.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires for text set by code. The position is 0 until setPosition is
                // called.
                if (listener != null) listener.birthEditTextChanged(position, s.toString());
            }
        });
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setBirthEditTextChanged(BirthEditTextChangedListener listener) {
        this.listener = listener;
    }

    /** True when the field holds one digit. */
    public boolean validate() {
        // Character.isDigit also accepts non-ASCII digits, such as Arabic-Indic ones.
        return getText() != null && getText().length() == 1 && Character.isDigit(getText().charAt(0));
    }

    @Override
    public String toString() {
        // Returns the text, not a view description; "" when there is none.
        return getText() == null ? "" : getText().toString();
    }
}
