/*
 * Handles a tap on an answer by posting a vote for it through the owning fragment, either directly
 * or from the UnlimitedVoteDlg positive callback.
 */
package com.soldelor.ichampclient.logic.main.vote

import android.os.Bundle
import android.view.View
import com.soldelor.ichampclient.dao.reward.JoinType
import com.soldelor.ichampclient.data.vote.Ans
import com.soldelor.ichampclient.util2.DialogUtil

class NoResultDisplayVoteOngoingAnsClick(
    private val fragment: VoteDetailFragment,
    private val ans: Ans
) : (View)->Unit {
    override fun invoke(view: View) {
        // Taps are ignored while the fragment has no loaded vote detail.
        fragment.voteDetailResult?.let { vote->
            // Non-default join types pick a vote count in a dialog first
            if (fragment.joinType != JoinType.DEFAULT) {
                // The dialog gets the loaded vote, its id and the tapped answer.
                val b = Bundle()
                b.putParcelable("BUNDLE_VOTE_INFO", vote)
                b.putString("BUNDLE_VOTE_ID", fragment.voteId)
                b.putParcelable("BUNDLE_VOTE_ANS", ans)
                DialogUtil.safePopup(
                    fragment.activity,
                    UnlimitedVoteDlg.newInstance(b).positiveListener {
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
