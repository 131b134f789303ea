package com.soldelor.ichampclient.dialog;

import android.content.Context;
import android.view.Window;

import com.soldelor.ichampclient.R;

/**
 * Shown when a rewarded vote with public results has used up today's votes: offers to save the
 * vote certificate. The listener hears the choice and the closing.
 */
public class VoteCompleteDialog extends android.app.Dialog {

    public interface IVoteCompleteListener {
        void clickSave();

        void clickNo();

        void dismiss();
    }

    /**
     * May stay null; every call checks it first.
     */
    private IVoteCompleteListener listener;

    public VoteCompleteDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_vote_complete);
        // Each button tells the listener its choice, then closes. The close also calls
        // listener.dismiss, so dismiss always follows clickSave or clickNo.
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            if (listener != null) listener.clickSave();
            dismiss();
        });
        findViewById(R.id.btn_no).setOnClickListener(v -> {
            if (listener != null) listener.clickNo();
            dismiss();
        });
        setOnDismissListener(d -> {
            if (listener != null) listener.dismiss();
        });
    }

    public void setVoteCompleteListener(IVoteCompleteListener listener) {
        this.listener = listener;
    }
}
