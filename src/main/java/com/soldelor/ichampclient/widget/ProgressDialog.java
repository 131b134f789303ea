package com.soldelor.ichampclient.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A spinner over the screen while a request runs; it cannot be cancelled by the user.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
        if (getWindow() != null) {
            // The window background is transparent, so only the spinner shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void showProgress() {
        // Repeated calls show the dialog once, and extra dismisses do nothing.
        if (!isShowing()) show();
    }

    public void dismissProgress() {
        if (isShowing()) dismiss();
    }
}
