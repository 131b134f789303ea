/*
 * When the certificate dialog closes, clears the fragment's pending flag and dialog reference so
 * neither holds back checkNeedInitData, then lets it decide on a reload unless fromMenu is set.
 */
package com.soldelor.ichampclient.frag;

import com.soldelor.ichampclient.dialog.VoteSignDialog;

class VoteSignDismissListener implements VoteSignDialog.VoteCertificateListener {

    final VoteSignCallback callback;

    VoteSignDismissListener(VoteSignCallback voteSignCallback) {
        this.callback = voteSignCallback;
    }

    @Override
    public void dismiss() {
        this.callback.fragment.needCheckSignDialog = false;
        this.callback.fragment.voteSignDialog = null;
        if (!this.callback.fromMenu) {
            this.callback.fragment.checkNeedInitData();
        }
    }
}
