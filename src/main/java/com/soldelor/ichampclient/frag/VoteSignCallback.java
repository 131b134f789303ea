/*
 * Shows the vote certificate fetched by makeSignDialog. On success, if the fragment is still
 * attached, the dialog is stored in voteSignDialog so that checkNeedInitData sees it as showing,
 * and VoteSignDismissListener handles its closing. A failed request shows nothing.
 */
package com.soldelor.ichampclient.frag;

import com.soldelor.ichampclient.dao.vote.VoteSign;
import com.soldelor.ichampclient.dialog.VoteSignDialog;
import com.soldelor.ichampclient.network.RequestCallback;

class VoteSignCallback extends RequestCallback<VoteSign> {

    final VoteDetailFragment fragment;

    // true when opened from the option menu; then closing the dialog does not reload the data
    final boolean fromMenu;

    VoteSignCallback(VoteDetailFragment voteDetailFragment, boolean fromMenu) {
        this.fragment = voteDetailFragment;
        this.fromMenu = fromMenu;
    }

    @Override
    public void onSuccess(VoteSign voteSign) {
        if (this.fragment.getActivity() != null) {
            this.fragment.voteSignDialog = new VoteSignDialog(this.fragment.getActivity(), voteSign);
            this.fragment.voteSignDialog.show();
            this.fragment.voteSignDialog.setVoteCertificateListener(new VoteSignDismissListener(this));
        }
    }

    @Override
    public void onFail(Throwable throwable) {
    }
}
