/*
 * Carries one VOTE_PUT request's outcome back to VoteDetailFragment. Success goes to afterVoting.
 * Failures become messages or dialogs chosen by API error code, and the dialog listeners read this
 * callback's fragment, ans and times to reload or to resend the same vote. onComplete always
 * dismisses the progress dialog shown by onVotePut.
 */
package com.soldelor.ichampclient.frag;

import android.widget.Toast;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.vote.Ans;
import com.soldelor.ichampclient.dao.vote.VoteAnswer;
import com.soldelor.ichampclient.exception.ApiException;
import com.soldelor.ichampclient.network.RequestCallback;
import com.soldelor.ichampclient.util.DialogUtil;

import quizchamp1.ListHelper;

class VotePutCallback extends RequestCallback<VoteAnswer> {

    final VoteDetailFragment fragment;

    /**
     * The answer row voted on and how many votes were sent; retries reuse both.
     */
    final Ans ans;

    final int times;

    VotePutCallback(VoteDetailFragment voteDetailFragment, Ans ans, int times) {
        this.fragment = voteDetailFragment;
        this.ans = ans;
        this.times = times;
    }

    @Override
    public void onSuccess(VoteAnswer voteAnswer) {
        this.fragment.afterVoting(voteAnswer, this.ans);
    }

    @Override
    public void onFail(Throwable throwable) {
        if (throwable instanceof ApiException) {
            // Same code mapping as the vote detail load, plus 106 and 107, whose dialogs reload
            // the data on click.
            switch (ListHelper.getErrorCode((ApiException) throwable)) {
                case 5:
                    this.fragment.errorPopupAndFinish(R.string.error14);
                    return;
                case 6:
                    this.fragment.errorPopupAndFinish(R.string.error55);
                    return;
                case 41:
                    this.fragment.errorPopupAndFinish(R.string.errora1);
                    return;
                case 42:
                    Toast.makeText(this.fragment.getActivity(), R.string.v513_toast_15, 0).show();
                    return;
                case 90:
                    this.fragment.errorNotEnoughTimeReward();
                    return;
                case 92:
                    this.fragment.errorNotEnoughReward();
                    return;
                case 93:
                    DialogUtil.makeConfirmDialog(this.fragment.getActivity(), R.string.chart_day_site_block_msg);
                    return;
                case 106:
                    DialogUtil.makeConfirmDialog(this.fragment.getActivity(), R.string.dialog_msg_ended_vote, new VotePutInitDataListener(this));
                    return;
                case 107:
                    DialogUtil.makeConfirmDialog(this.fragment.getActivity(), R.string.dialog_msg_full_pick_vote, new VotePutReloadListener(this));
                    return;
                // Unlisted API codes get the generic error dialog, which offers retry or finish.
                default:
                    DialogUtil.showErrorDialog(this.fragment.getContext(), throwable, new VotePutNetworkErrorListener(this));
                    return;
            }
        } else {
            // Non-API failures also offer retry or finish.
            DialogUtil.showErrorDialog(this.fragment.getContext(), throwable, new VotePutErrorListener(this));
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        this.fragment.dismissProgressDialog();
    }
}
