/*
 * Shows a frame-less notice about duplicate voting over a dimmed screen. It has two description
 * lines whose accented parts are coloured and made bold. The dialog cannot be cancelled by the
 * back key or an outside touch, so the close icon is the only way to dismiss it. Views are looked
 * up in onViewCreated and kept in public fields.
 */
package com.soldelor.ichampclient.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.util.WidgetUtil;

public class DuplicateVoteNoticeDialog extends DialogFragment {
    public static final String SHOW_DUPLICATE_VOTE_NOTICE = "show_duplicate_vote_notice";

    public ImageView ivClose;
    public TextView tvDesc1;
    public TextView tvDesc2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        // A transparent window background lets the layout's own shape show. FLAG_DIM_BEHIND with a
        // dim amount of 0.7 darkens the screen behind the dialog.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams windowParam = window.getAttributes();
        windowParam.dimAmount = 0.7f;
        windowParam.flags = windowParam.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParam);

        return inflater.inflate(R.layout.dialog_duplicate_vote_notice, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivClose = view.findViewById(R.id.iv_close);
        tvDesc1 = view.findViewById(R.id.tv_desc1);
        tvDesc2 = view.findViewById(R.id.tv_desc2);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss would raise if a
                // tap arrives after state has been saved.
                dismissAllowingStateLoss();
            }
        });

        // Each call passes, by resource ID, a full string and the part of it to accent. The
        // accented part receives the given hex colour and bold.
        tvDesc1.setText(WidgetUtil.spannableStringAccColorAndBold(R.string.vote_dup_notice_desc1, R.string.vote_dup_notice_desc1_acc, "#e4127e"));
        tvDesc2.setText(WidgetUtil.spannableStringAccColorAndBold(R.string.vote_dup_notice_desc2, R.string.vote_dup_notice_desc2_acc, "#e4127e"));
    }
}
