/*
 * Wraps FirstTutorialDialog in a non-cancelable DialogFragment and routes its start button to the
 * listener. With no listener set, the button simply dismisses the fragment.
 */
package com.soldelor.ichampclient.frag;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.soldelor.ichampclient.dialog.FirstTutorialDialog;

/**
 * The intro's one-time tutorial: FirstTutorialDialog's pages, whose start button on the last page
 * ends the tutorial (TutorialStartListener.clickEndTuto).
 */
public class NewFirstTutorialDialog extends DialogFragment {
    public interface TutorialStartListener {
        void clickEndTuto();
    }

    private TutorialStartListener listener;

    public void setFirstTutorialStartListener(TutorialStartListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back and outside taps cannot close the tutorial, so the start button is the only way
        // out.
        setCancelable(false);
        FirstTutorialDialog dialog = new FirstTutorialDialog(requireContext());
        dialog.setStartOnClickListener(v -> {
            if (listener != null) {
                // With a listener set, the fragment does not dismiss itself; closing is left to
                // the listener.
                listener.clickEndTuto();
            } else {
                dismiss();
            }
        });
        return dialog;
    }
}
