package com.soldelor.ichampclient.logic.vote

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.soldelor.ichampclient.dao.popup.RandingInfo
import com.soldelor.ichampclient.dao.reward.JoinType
import com.soldelor.ichampclient.data.misc.ShareKind
import com.soldelor.ichampclient.data.vote.Ans
import com.soldelor.ichampclient.data.vote.NewVote
import com.soldelor.ichampclient.data.vote.VoteDetailResult
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.util.PopupRandingUtil
import com.soldelor.ichampclient.util2.DialogUtil
import quizchamp1.ViewModelStoreHelper
import java.util.Locale

class VoteDetailFragment : Fragment() {

    private class NoResultVoteAnsClick(private val fragment: VoteDetailFragment, private val ans: Ans) : (View) -> Unit {
        override fun invoke(it: View) {
            // A click before the vote detail has loaded does nothing, since the dialog needs the
            // loaded result as its argument.
            val nonull: VoteDetailResult = fragment.voteDetailResult ?: return
            // Without the result-display adapter there is no unlimited flag to check, so the join
            // type alone decides whether a single vote posts directly.
            if (fragment.joinType == JoinType.DEFAULT) {
                fragment.postVoteUsingEvent(ans)
            } else {
                val activity: FragmentActivity? = fragment.activity
                val params = Bundle().apply {
                    putParcelable("BUNDLE_VOTE_INFO", nonull)
                    putString("BUNDLE_VOTE_ID", fragment.voteId)
                    putParcelable("BUNDLE_VOTE_ANS", ans)
                }
                DialogUtil.safePopup(
                    activity,
                    UnlimitedVoteDlg.newInstance(params).positiveListener { voteCnt ->
                        fragment.postVoteUsingEvent(ans, voteCnt)
                    }.closeListener {
                        // Closing the dialog reloads the vote detail so the screen reflects any
                        // votes cast while it was open.
                        fragment.viewModel.getVoteDetail(fragment.voteId)
                    })
            }
        }
    }

    private class ResultVoteAnsClick(
        private val fragment: VoteDetailFragment,
        private val adapter: ResultDisplayVoteOngoingAnsAdapter,
        private val ans: Ans
    ) : (View) -> Unit {
        override fun invoke(it: View) {
            val nonull: VoteDetailResult = fragment.voteDetailResult ?: return
            // Only a limited vote under the default join type posts straight away; an unlimited
            // vote or any other join type goes through the count dialog.
            if ((adapter.vote.isUnlimit != true) && fragment.joinType == JoinType.DEFAULT) {
                fragment.postVoteUsingEvent(ans)
            } else {
                val activity: FragmentActivity? = fragment.activity
                val params = Bundle().apply {
                    putParcelable("BUNDLE_VOTE_INFO", nonull)
                    putString("BUNDLE_VOTE_ID", fragment.voteId)
                    putParcelable("BUNDLE_VOTE_ANS", ans)
                }
                DialogUtil.safePopup(
                    activity,
                    UnlimitedVoteDlg.newInstance(params).positiveListener { voteCnt ->
                        fragment.postVoteUsingEvent(ans, voteCnt)
                    }.closeListener {
                        // Closing the dialog reloads the vote detail so the screen reflects any
                        // votes cast while it was open.
                        fragment.viewModel.getVoteDetail(fragment.voteId)
                    })
            }
        }
    }

    private class ResultRewardLinkClick(private val vote: NewVote, private val fragment: VoteDetailFragment) : (View) -> Unit {
        override fun invoke(it: View) {
            // Nothing opens when the reward info, its answer or its link is absent.
            val link = vote.resultRewardInfo?.answer?.link ?: return
            val randing = RandingInfo()
            randing.itemType = "LINK"
            randing.itemValue = link
            PopupRandingUtil.popupRanding(fragment.requireActivity(), randing)
        }
    }

    private class ShareKindSelected(private val fragment: VoteDetailFragment) : (ShareKind) -> Unit {
        override fun invoke(shareKind: ShareKind) {
            // The extra Twitter text is cleared before each share so text from an earlier share is
            // not reused.
            fragment.snsShare.twitterCertAdditionText = ""
            fragment.snsShare.share(fragment.activity, shareKind, false)
            // "URL" is logged as is, every other kind in lower case
            val kindName = shareKind.toString()
            // "URL" is logged unchanged; every other share kind is logged lower-cased with
            // Locale.ROOT, so the event value does not depend on the device language.
            FirebaseEvent.eventLog("vote_share_SNS_click", "vote_certificate_share_sns", if (kindName == "URL") kindName else kindName.lowercase(Locale.ROOT))
        }
    }

    private class TwitterImagePathReady(private val fragment: VoteDetailFragment) : (String?) -> Unit {
        override fun invoke(it: String?) {
            val imagePath = it
            // A null or blank path leaves any previously set image path in place.
            if (imagePath.isNullOrBlank()) return
            fragment.snsShare.twitterImageFilePath = imagePath
        }
    }

    /**
     * The three level-up classes run the same check; each keeps its own copy of the levels and the
     * result flag.
     */
    private class LevelUpPopupFirst(private val activity: FragmentActivity, private val beforeLevel: Int, private val afterLevel: Int, private val resultRight: Boolean) : () -> Unit {
        override fun invoke() {
            com.soldelor.ichampclient.util.DialogUtil.checkLevelUpDialog(activity, beforeLevel, afterLevel, resultRight)
        }
    }

    private class LevelUpPopupSecond(private val activity: FragmentActivity, private val beforeLevel: Int, private val afterLevel: Int, private val resultRight: Boolean) : () -> Unit {
        override fun invoke() {
            com.soldelor.ichampclient.util.DialogUtil.checkLevelUpDialog(activity, beforeLevel, afterLevel, resultRight)
        }
    }

    private class LevelUpPopupThird(private val activity: FragmentActivity, private val beforeLevel: Int, private val afterLevel: Int, private val resultRight: Boolean) : () -> Unit {
        override fun invoke() {
            com.soldelor.ichampclient.util.DialogUtil.checkLevelUpDialog(activity, beforeLevel, afterLevel, resultRight)
        }
    }

    /**
     * A null action makes this a no-op.
     */
    private class ProcessErrorFirst(private val action: (()->Unit)?) : () -> Unit {
        override fun invoke() {
            action?.invoke()
        }
    }

    private class ProcessErrorSecond(private val action: (()->Unit)?) : () -> Unit {
        override fun invoke() {
            action?.invoke()
        }
    }

    private class SpecialFragmentProvider(private val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment = fragment
    }

    private class SpecialOwnerProvider(private val producer: ()-> Any) : () -> ViewModelStoreOwner {
        /**
         * Unchecked cast: a producer that returns something other than a ViewModelStoreOwner fails
         * here with ClassCastException when the store is first requested.
         */
        override fun invoke(): ViewModelStoreOwner = producer() as ViewModelStoreOwner
    }

    private class SpecialStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
        /**
         * The owner is resolved lazily, so the store is only looked up when the ViewModel is first
         * created, not when this provider is built.
         */
        override fun invoke(): ViewModelStore = ViewModelStoreHelper.viewModelStoreOf(ownerLazy, "owner.viewModelStore")
    }

    private class SpecialExtrasProvider(private val function: (() -> CreationExtras)?, private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
        /**
         * An explicitly supplied extras function wins; otherwise the owner's default extras are
         * used when it has a default factory, and CreationExtras.Empty is the last fallback.
         */
        override fun invoke(): CreationExtras = function?.invoke() ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
