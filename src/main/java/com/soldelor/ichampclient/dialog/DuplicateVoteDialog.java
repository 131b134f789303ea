/*
 * Shows a frame-less confirmation dialog before a repeated vote on one answer. It dims the screen
 * behind it and cannot be cancelled by the back key or by an outside touch. The caller passes the
 * remaining vote count, the reward per vote, the join type, the answer and a listener through
 * setAnswerData before the view is built. onViewCreated then reads those fields to fill three
 * texts and wire two buttons. The close icon only dismisses the dialog, while the vote button
 * dismisses it and then hands the answer to the listener.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.reward.JoinType;
import com.soldelor.ichampclient.data.vote.Ans;
import com.soldelor.ichampclient.util.WidgetUtil;

public class DuplicateVoteDialog extends DialogFragment {
    /**
     * Multiplier applied to the reward in the warning text. It is public and not final, so a
     * change from outside affects every dialog shown afterwards.
     */
    public static int DUPLICATE_VOTE_COUNT = 10;
    /**
     * These five values are written only by setAnswerData, and nothing here stores them in saved
     * state. A fragment rebuilt by the system therefore starts with joinType and ans null and
     * closes itself in onViewCreated.
     */
    private int remain;
    private int reward;
    private JoinType joinType;
    private Ans ans;
    private TextView tvRemains;
    private TextView tvChamsim;
    private TextView tvDupDesc;
    private ImageView ivClose;
    private Button btnVoting;
    private IDuplicateVotingListener duplicateVotingListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the default dialog frame, so the layout draws its own box.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        // A transparent window background lets the layout's own shape show through. The flag set
        // below dims whatever lies behind the window, with a dim amount of 0.7.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams windowParam = window.getAttributes();
        windowParam.dimAmount = 0.7f;
        windowParam.flags = windowParam.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParam);

        return inflater.inflate(R.layout.dialog_duplicate_vote, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guards against being shown without setAnswerData, since both values are dereferenced
        // further down.
        if (joinType == null || ans == null) {
            dismissAllowingStateLoss();
            return;
        }
        tvRemains = view.findViewById(R.id.tv_remains);
        tvChamsim = view.findViewById(R.id.tv_chamsim);
        tvDupDesc = view.findViewById(R.id.tv_dup_desc);
        ivClose = view.findViewById(R.id.iv_close);
        btnVoting = view.findViewById(R.id.btn_voting);

        // 남은투표수
        String remainText = getString(R.string.vote_dup_remains, remain);
        String acc = getString(R.string.vote_dup_remains_acc, remain);
        // The remaining count is formatted into both the full sentence and the part to stress, and
        // WidgetUtil makes the matching part bold.
        tvRemains.setText(WidgetUtil.spannableStringAccBold(remainText, acc));

        // 보상정보
        int resId = R.drawable.heart_ruby_20;
        // joinType is non-null here; any type other than TIME and RUBY_TIME keeps the ruby icon
        // set above.
        switch (joinType) {
            case TIME:
                resId = R.drawable.heart_time_20;
                break;
            case RUBY_TIME:
                resId = R.drawable.heart_rt_20;
                break;
        }
        // The icon goes only into the right drawable slot. The text is the reward as a plain
        // decimal, so a reward of 5 shows "5".
        tvChamsim.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        tvChamsim.setText(new StringBuilder().append(reward).toString());

        // 주의사항
        String dupDesc = getString(R.string.vote_dup_desc, ans.getMainTitle(), reward * DUPLICATE_VOTE_COUNT);
        String accDup = getString(R.string.vote_dup_desc_acc, reward * DUPLICATE_VOTE_COUNT);
        tvDupDesc.setText(WidgetUtil.spannableStringAccColorAndBold(dupDesc, accDup, "#e4127e"));


        // 닫기 ok cancel
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        btnVoting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the listener runs while the dialog is already
                // closing. With a null listener the tap only closes the dialog.
                dismissAllowingStateLoss();
                if (duplicateVotingListener != null) {
                    duplicateVotingListener.duplicateVoting(ans);
                }
            }
        });
    }

    /**
     * Must be called before the dialog is shown, because the values live only in fields.
     */
    public void setAnswerData(int remain, int reward, JoinType joinType, Ans ans, IDuplicateVotingListener duplicateVotingListener) {
        this.remain = remain;
        this.reward = reward;
        this.joinType = joinType;
        this.ans = ans;
        this.duplicateVotingListener = duplicateVotingListener;
    }

    public interface IDuplicateVotingListener {
        void duplicateVoting(Ans ans);
    }
}
