/*
 * Shares through the fragment's snsShare for the picked kind and logs the click.
 */
package com.soldelor.ichampclient.logic.main.vote

import com.soldelor.ichampclient.data.misc.ShareKind
import com.soldelor.ichampclient.logic.misc.FirebaseEvent

class ShareKindListener(
    private val fragment: VoteDetailFragment
) : (ShareKind)->Unit {
    override fun invoke(shareKind: ShareKind) {
        // Clears any extra Twitter text before each share.
        fragment.snsShare.twitterCertAdditionText = ""
        fragment.snsShare.share(fragment.activity, shareKind, false)
        // URL is logged as is, and every other kind in lowercase.
        FirebaseEvent.eventLog("vote_share_SNS_click","vote_certificate_share_sns",if(shareKind.toString()=="URL") shareKind.toString() else shareKind.toString().lowercase())
    }
}
