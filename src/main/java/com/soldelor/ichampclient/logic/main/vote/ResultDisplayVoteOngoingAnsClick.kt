/*
 * Handles a tap on an answer by posting a vote for it through the owning fragment. The vote is
 * posted directly, or through UnlimitedVoteDlg when the adapter's vote is unlimited or the join
 * type isn't default.
 */
package com.soldelor.ichampclient.logic.main.vote

import android.os.Bundle
import android.view.View
import com.soldelor.ichampclient.dao.reward.JoinType
import com.soldelor.ichampclient.data.vote.Ans
import com.soldelor.ichampclient.util2.DialogUtil

class ResultDisplayVoteOngoingAnsClick(
    private val fragment: VoteDetailFragment,
    private val adapter: VoteDetailFragment.ResultDisplayVoteOngoingAnsAdapter,
    private val ans: Ans
) : (View)->Unit {
    override fun invoke(view: View) {
        fragment.voteDetailResult?.let { vote->
            // Unlimited votes or non-default join types pick a vote count in a dialog first
            if (adapter.vote.isUnlimit() ?: false || fragment.joinType != JoinType.DEFAULT) {
                val b = Bundle()
                b.putParcelable("BUNDLE_VOTE_INFO", vote)
                b.putString("BUNDLE_VOTE_ID", fragment.voteId)
                b.putParcelable("BUNDLE_VOTE_ANS", ans)
                DialogUtil.safePopup(fragment.activity,UnlimitedVoteDlg.newInstance(b).positiveListener {
                    fragment.postVoteUsingEvent(ans, it)
                }.closeListener {
                    // Closing the dialog re-requests the vote detail for the same id.
                    fragment.viewModel.getVoteDetail(fragment.voteId)
                })
            } else {
                fragment.postVoteUsingEvent(ans)
            }
        }
    }
}
