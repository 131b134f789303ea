/*
 * Builds a login button as a compound view: it inflates an icon-and-title layout as its only child
 * and styles it from XML attributes. Construction always inflates the layout and looks up the icon
 * and title views. Every constructor except the single-argument one then reads the styled
 * attributes and applies them, so code-created buttons show the layout's defaults. Pressed state
 * is pushed to the inflated view and both of its children so their selectors follow the button.
 */
package com.soldelor.ichampclient.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.soldelor.ichampclient.R;

public class LoginButton extends LinearLayout {

    private View mView = null;
    private ImageView btnIcon = null;
    private TextView btnTitle = null;
    /**
     * The four resource ids below are 0 when the attribute is absent, and setView skips or changes
     * its behavior for each 0.
     */
    private int iconRes;
    private int backgroundRes;
    private int titleColorRes;
    private int titleTextRes;

    public LoginButton(Context context) {
        super(context);
        // No attributes are read here, so setView never runs for buttons made with this
        // constructor.
        initView();
    }

    public LoginButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initFromAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
        initFromAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LoginButton, defStyleAttr, defStyleRes);
        // Indices into R.styleable.LoginButton
        iconRes = a.getResourceId(1, 0);
        backgroundRes = a.getResourceId(0, 0);
        titleColorRes = a.getResourceId(2, 0);
        titleTextRes = a.getResourceId(3, 0);
        // The TypedArray must be recycled after its values are copied into the fields.
        a.recycle();

        // Runs only after all four ids are set, because setView reads every one of them.
        setView();
    }

    private void initView() {
        // The null check keeps the layout from being added twice.
        if( mView == null ) {
            // Inflated with attachToRoot false and then added explicitly, so the layout params
            // from the XML root are kept.
            mView = LayoutInflater.from(getContext()).inflate(R.layout.item_login_button, this, false);
            addView(mView);
        }
        btnIcon = (ImageView) mView.findViewById(R.id.btn_icon);
        btnTitle = (TextView) mView.findViewById(R.id.btn_title);
    }

    private void setView() {
        // With no icon, the icon view is removed from layout and the title is centered; this
        // assumes the title's parent is a RelativeLayout.
        if( iconRes == 0 ) {
            btnIcon.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // -1 is the value of RelativeLayout.TRUE, which turns the rule on.
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            btnTitle.setLayoutParams(lp);
        } else {
            btnIcon.setImageResource(iconRes);
        }
        if( backgroundRes != 0 ) {
            mView.setBackgroundResource(backgroundRes);
        }
        if( titleColorRes != 0 ) {
            try {
                // The color id is parsed as an XML color state list so the title color can change
                // with pressed state.
                XmlResourceParser xmlResourceParser = getResources().getXml(titleColorRes);
                ColorStateList colorStateList = null;
                colorStateList = ColorStateList.createFromXml(getResources(), xmlResourceParser);
                btnTitle.setTextColor(colorStateList);
            } catch (Exception e) {
            }
        }
        if( titleTextRes != 0 ) {
            btnTitle.setText(titleTextRes);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // LinearLayout does not push its own pressed state to the inflated child by default, so
        // each view is set here.
        mView.setPressed(pressed);
        btnIcon.setPressed(pressed);
        btnTitle.setPressed(pressed);
    }
}
