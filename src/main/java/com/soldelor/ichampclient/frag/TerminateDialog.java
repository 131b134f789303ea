/*
 * Builds an AlertDialog asking whether to quit. OK finishes the host activity; Cancel only closes
 * the dialog.
 */
package com.soldelor.ichampclient.frag;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soldelor.ichampclient.R;

/**
 * The main screen's Back question: confirming closes the activity, cancelling stays.
 */
public class TerminateDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity is resolved at tap time and throws if the fragment is no longer attached
        // then.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.terminate_msg)
                .setPositiveButton(R.string.confirm_ok, (dialog, which) -> requireActivity().finish())
                .setNegativeButton(R.string.confirm_cancel, null)
                .create();
    }
}
