package com.soldelor.ichampclient.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldelor.ichampclient.R;

/** The bar under a list of comments that invites a comment; its host opens the writer on a tap. */
public class CommentBottomView extends LinearLayout {
    private final TextView prompt;

    public CommentBottomView(Context context) {
        // A view built from code has no attributes.
        this(context, null);
    }

    public CommentBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 14dp padding is converted to pixels with the screen density.
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(pad, pad, pad, pad);
        prompt = new TextView(context);
        addView(prompt, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The community's form: a prompt to write a comment. */
    public void setCommentBottomCommunityModeUI() {
        // As a hint, the prompt shows only while the text is empty.
        prompt.setHint(R.string.comment_hint);
    }
}
