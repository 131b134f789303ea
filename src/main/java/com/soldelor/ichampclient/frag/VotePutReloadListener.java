/*
 * Reloads the vote data on any button of the dialog that VotePutCallback shows for API code 107.
 */
package com.soldelor.ichampclient.frag;

import android.content.DialogInterface;

class VotePutReloadListener implements DialogInterface.OnClickListener {

    final VotePutCallback callback;

    VotePutReloadListener(VotePutCallback votePutCallback) {
        this.callback = votePutCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.callback.fragment.initData();
    }
}
