/*
 * Reloads the vote data on any button of the ended-vote dialog that VotePutCallback shows for API
 * code 106.
 */
package com.soldelor.ichampclient.frag;

import android.content.DialogInterface;

class VotePutInitDataListener implements DialogInterface.OnClickListener {

    final VotePutCallback callback;

    VotePutInitDataListener(VotePutCallback votePutCallback) {
        this.callback = votePutCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.callback.fragment.initData();
    }
}
