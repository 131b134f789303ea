/*
 * Builds a comment input bar in code: a count label, a text field that takes the remaining width
 * and a send button in one row with 12dp side padding. The send button hands the field's text to
 * the CommentDelegate set by initDelegate, with a callback that empties the field; before
 * initDelegate a tap does nothing. The mode methods switch the count label's visibility and the
 * field's hint.
 */
package com.soldelor.ichampclient.frag.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.comment.CommentDelegate;

/**
 * The input bar under a content's comments: the comment count, a text field and a send button
 * that writes the text through CommentDelegate. Community mode leaves the count out; save mode
 * hints that a comment is saved rather than listed.
 */
public class ViewCommentBottomLayout extends LinearLayout {
    private final TextView countView;
    private final BackPressEditText input;
    private CommentDelegate delegate;

    public ViewCommentBottomLayout(Context context) {
        this(context, null);
    }

    public ViewCommentBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp in pixels, e.g. 36 at a density of 3.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(pad, 0, pad, 0);
        countView = new TextView(context);
        input = new BackPressEditText(context);
        input.setHint(R.string.comment_hint);
        // A back press inside the field only clears its focus.
        input.setOnBackPressListener(input::clearFocus);
        TextView send = new TextView(context);
        send.setText(R.string.comment_send);
        send.setPadding(pad, pad, 0, pad);
        send.setOnClickListener(v -> {
            // No check for empty text here; the field is emptied only when the delegate runs the
            // callback, and null goes as the second argument.
            if (delegate != null) delegate.writeComment(input.getText().toString(), null, () -> input.setText(""));
        });
        addView(countView);
        // Width 0 with weight 1 gives the field all the width the count label and send button
        // leave.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(send);
    }

    public void initDelegate(CommentDelegate delegate) {
        this.delegate = delegate;
    }

    public void setCommentBottomDefaultMode(int count) {
        countView.setVisibility(VISIBLE);
        setCommentCount(count);
        input.setHint(R.string.comment_hint);
    }

    public void setCommentBottomCommunityMode() {
        countView.setVisibility(GONE);
        input.setHint(R.string.comment_hint);
    }

    public void setCommentBottomSaveMode() {
        countView.setVisibility(GONE);
        input.setHint(R.string.comment_hint_save);
    }

    public void setCommentCount(int count) {
        countView.setText(String.valueOf(count));
    }
}
