/*
 * Handles the error dialog for an unlisted API error on VOTE_PUT: the positive button (-1) resends
 * the same vote and count, and any other button finishes the activity.
 */
package com.soldelor.ichampclient.frag;

import android.content.DialogInterface;

class VotePutNetworkErrorListener implements DialogInterface.OnClickListener {

    final VotePutCallback callback;

    VotePutNetworkErrorListener(VotePutCallback votePutCallback) {
        this.callback = votePutCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (-1 == which) {
            this.callback.fragment.onVotePut(this.callback.ans, this.callback.times);
        } else {
            this.callback.fragment.getActivity().finish();
        }
    }
}
