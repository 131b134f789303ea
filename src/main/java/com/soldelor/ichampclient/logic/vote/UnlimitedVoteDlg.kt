/*
 * A dialog that lets the user spend a chosen number of votes on one answer of a vote, with the
 * vote detail, vote id and answer read from the arguments bundle. onViewCreated hands them to
 * initialize, which fills either the ranked profile layout or the plain one, depending on the
 * first vote entry's isResultDisplay, and then wires the count input, max, charge and vote
 * buttons. The spendable balance comes from getEnableChamsim, which prefers a MyChamsim refreshed
 * after returning from the shop and otherwise falls back to the balance inside the vote detail.
 * Confirming passes the entered count to positiveListener, logs an analytics event and dismisses.
 */
package com.soldelor.ichampclient.logic.vote

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.act.ShopActivity
import com.soldelor.ichampclient.data.shop.ShopTab
import com.soldelor.ichampclient.data.user.MyChamsim
import com.soldelor.ichampclient.data.vote.Ans
import com.soldelor.ichampclient.data.vote.VoteDetailResult
import com.soldelor.ichampclient.databinding.FragmentUnlimitedVoteBinding
import com.soldelor.ichampclient.ext.drawableLeftImg
import com.soldelor.ichampclient.ext.drawableRightImg
import com.soldelor.ichampclient.ext.setHtmlStyle
import com.soldelor.ichampclient.ext.setOnSingleClickListener
import com.soldelor.ichampclient.ext.toCommaText
import com.soldelor.ichampclient.ext.ToastEx
import com.soldelor.ichampclient.logic.base.BaseDialogFragment
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.net.Comm
import com.soldelor.ichampclient.util.WidgetUtil
import com.soldelor.ichampclient.util2.DesignUtil
import com.soldelor.ichampclient.util2.Utils

/**
 * Must be built through newInstance (or given arguments some other way), because every input is
 * read lazily from arguments and the dialog dismisses itself when the vote detail or answer is
 * missing.
 */
class UnlimitedVoteDlg : BaseDialogFragment() {
    private lateinit var binding: FragmentUnlimitedVoteBinding

    /**
     * Null when there are no arguments or the key is absent; onViewCreated then dismisses before
     * anything reads it.
     */
    private val voteDetail: VoteDetailResult? by lazy {
        arguments?.getParcelable(BUNDLE_VOTE_INFO)
    }

    private val voteId: String? by lazy {
        arguments?.getString(BUNDLE_VOTE_ID)
    }

    private val ans: Ans? by lazy {
        arguments?.getParcelable(BUNDLE_VOTE_ANS)
    }

    /**
     * These three values are copied from the first vote entry in initialize and stay false or 0 if
     * the vote list is empty; votableCount is the count still allowed under the daily limit.
     */
    private var isUnlimit = false
    private var dayLimit = 0
    private var votableCount = 0
    /**
     * Cost of one vote in balance units, taken from the first vote entry and defaulting to 1.
     */
    var reward = 1
    /**
     * Stays null until updateMyChamsim succeeds; while null, getEnableChamsim reads the balance
     * from the vote detail, and the close button skips closeListener.
     */
    private var myChamsim: MyChamsim? = null

    /**
     * Registered when the field is initialised, which the Activity Result API requires to happen
     * before the fragment starts; the callback ignores the result code and always refetches the
     * balance.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { updateMyChamsim() }

    var closeListener: (() -> Unit)? = null
    /**
     * Receives the entered vote count, not the total cost (count times reward).
     */
    var positiveListener: ((Int) -> Unit)? = null

    companion object {
        const val BUNDLE_VOTE_INFO = "BUNDLE_VOTE_INFO"
        const val BUNDLE_VOTE_ID = "BUNDLE_VOTE_ID"
        const val BUNDLE_VOTE_ANS = "BUNDLE_VOTE_ANS"

        fun newInstance(bundle: Bundle?): UnlimitedVoteDlg {
            return UnlimitedVoteDlg().apply {
                arguments = bundle
            }
        }
    }

    /**
     * runCatching swallows a failed parse, such as empty text or a number too large for Int, so
     * the dialog simply stays open.
     */
    private fun doVote() {
        kotlin.runCatching {
            val chamsim = binding.editChamsim.text.toString().toInt()
            positiveListener?.invoke(chamsim)

            // The answer title is read from whichever profile layout initialize made visible.
            val comboPerson = if (binding.layoutProfile.root.isShown) binding.layoutProfile.tvAnsTitle.text.toString() else binding.layoutNoResultDisplayProfile.tvAnsTitle.text.toString()
            // This is the total cost as displayed, so it carries the comma formatting from
            // toCommaText.
            val personAll = binding.tvChamsim.text.toString()

            FirebaseEvent.eventLogParams(
                "voting_click", mapOf(
                    "voting_group_id" to voteDetail!!.voteGroup.id,
                    "voting_count" to "$chamsim",
                    "voting_id" to "$voteId",
                    "voting_artist" to "$comboPerson",
                    "voting_ruby_revenue" to "$personAll"
                )
            )
            dismissAllowingStateLoss()
        }
    }

    /**
     * The first vote entry's joinType picks the balance: "heart" and "time" each use one pool, and
     * anything else uses their sum, e.g. 30 heart plus 20 time gives 50. Returns 0 when there is
     * no vote detail.
     */
    private fun getEnableChamsim(): Long {
        val vote = voteDetail ?: return 0L

        return myChamsim?.let {
            when (vote.voteGroup.voteList.getOrNull(0)?.joinType) {
                "heart" -> it.myHeartReward.toLong()
                "time" -> it.myTimeReward.toLong()
                else -> it.myHeartReward.toLong() + it.myTimeReward.toLong()
            }
        }
            ?: run {
                // Reached only when myChamsim is null, so the fallback reads the balance carried
                // in the vote detail.
                when (vote.voteGroup.voteList.getOrNull(0)?.joinType) {
                    "heart" -> vote.user.itemInfo.chamsims.heart.ruby.toLong()
                    "time" -> vote.user.itemInfo.chamsims.heart.time.toLong()
                    else -> vote.user.itemInfo.chamsims.heart.totalHeart.toLong()
                }
            }
    }

    @SuppressLint("SetTextI18n")
    private fun initialize(view: View, result: VoteDetailResult, ans: Ans) {
        // Only the first vote entry is ever consulted, here and throughout initialize.
        reward = result.voteGroup.voteList.getOrNull(0)?.reward ?: 1

        val resultDisplay = result.voteGroup.voteList.getOrNull(0)?.isResultDisplay ?: false

        if (resultDisplay) {
            binding.layoutNoResultDisplayProfile.root.visibility = View.GONE
            binding.layoutProfile.root.visibility = View.VISIBLE
            binding.layoutProfile.viewGradientProgress.setProgressBackgroundImg(R.drawable.gradient_progress_color_small_bg)
        } else {
            binding.layoutNoResultDisplayProfile.root.visibility = View.VISIBLE
            binding.layoutProfile.root.visibility = View.GONE
        }

        // If the vote list is empty this whole block is skipped: the input is never prefilled and
        // the limits keep their zero defaults.
        result.voteGroup.voteList.getOrNull(0)?.run {
            // Qualified with this@UnlimitedVoteDlg because the vote entry receiver has members of
            // the same names.
            this@UnlimitedVoteDlg.isUnlimit = isUnlimit ?: false
            this@UnlimitedVoteDlg.dayLimit = dayLimit
            votableCount = votable.remain

            // Shows the per-vote cost as a deduction next to the reward-type icon.
            binding.tvOneUseChamsim.text = "-$reward"
            binding.tvOneUseChamsim.drawableRightImg(DesignUtil.cvtRewardType12(joinType))

            if (resultDisplay) {
                Glide.with(binding.root)
                    .load(Utils.cvtHostUrl(ans.imgUrl))
                    .apply(RequestOptions().transform(RoundedCorners(WidgetUtil.convertDpToPixel(2f))))
                    .into(binding.layoutProfile.ivAnsImage)

                binding.layoutProfile.tvAnsTitle.text = ans.mainTitle

                if (!ans.subTitle.isNullOrEmpty()) {
                    binding.layoutProfile.tvAnsSubTitle.visibility = View.VISIBLE
                    binding.layoutProfile.tvAnsSubTitle.text = ans.subTitle
                } else {
                    binding.layoutProfile.tvAnsSubTitle.visibility = View.GONE
                }

                // Starts at 100, so an answer not found in ansList shows as rank 101 with the grey
                // badge; matching uses ==, and the last match wins.
                var ranking = 100
                ansList?.forEachIndexed { index, ans1 ->
                    if (ans == ans1) {
                        ranking = index
                    }
                }

                // ranking is a zero-based index and is shown one-based.
                binding.layoutProfile.tvAnsRanking.text = "${ranking + 1}"
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.vote_ans_result_ranking_bg)
                drawable?.let { drawable1 ->
                    DrawableCompat.wrap(drawable1)
                    // Indices 0 to 2, the top three, get the blue badge; every other rank gets
                    // grey.
                    if (ranking <= 2) {
                        DrawableCompat.setTint(drawable1, ContextCompat.getColor(requireContext(), R.color.pasblue_050))
                    } else {
                        DrawableCompat.setTint(drawable1, ContextCompat.getColor(requireContext(), R.color.grey_045))
                    }
                    binding.layoutProfile.tvAnsRanking.background = drawable1
                }

                // The gap tooltip appears only for second and third place, which have a leader to
                // compare against.
                if (ranking == 1 || ranking == 2) {
                    if (this.isResultDisplay) {
                        val firstVoteCount = this.ansList?.getOrNull(0)?.voteCount ?: 0L
                        val rankingVoteCount = this.ansList?.getOrNull(ranking)?.voteCount ?: 0L

                        // Gap to first place, e.g. 25,000 minus 18,500 gives 6500, while a gap of
                        // 12,000 is shown as "10K+".
                        val differenceInt = firstVoteCount - rankingVoteCount

                        binding.layoutProfile.layoutTooltip.root.visibility = View.VISIBLE
                        binding.layoutProfile.layoutTooltip.tvTooltip.setHtmlStyle(
                            R.string.vote_infi_gap_2, if (differenceInt < 10000) differenceInt else "10K+"
                        )

                        // Starts a fade loop that keeps showing and hiding the tooltip for as long
                        // as the dialog is open.
                        tooltipAnimationStart(binding.layoutProfile.layoutTooltip.root)
                    } else {
                        binding.layoutProfile.layoutTooltip.root.visibility = View.GONE
                    }
                } else {
                    binding.layoutProfile.layoutTooltip.root.visibility = View.GONE
                }
            } else {
                // Without result display, no rank, tooltip or progress is shown, only the image
                // and titles.
                binding.layoutNoResultDisplayProfile.layoutAnsRewardType.visibility = View.GONE
                Glide.with(binding.root)
                    .load(Utils.cvtHostUrl(ans.imgUrl))
                    .apply(RequestOptions().transform(RoundedCorners(WidgetUtil.convertDpToPixel(2f))))
                    .into(binding.layoutNoResultDisplayProfile.ivAnsImage)

                binding.layoutNoResultDisplayProfile.tvAnsTitle.text = ans.mainTitle

                if (!ans.subTitle.isNullOrEmpty()) {
                    binding.layoutNoResultDisplayProfile.tvAnsSubTitle.visibility = View.VISIBLE
                    binding.layoutNoResultDisplayProfile.tvAnsSubTitle.text = ans.subTitle
                } else {
                    binding.layoutNoResultDisplayProfile.tvAnsSubTitle.visibility = View.GONE
                }
            }

            // Unlimited votes have no daily cap, so the today-remaining counter is hidden.
            if (this@UnlimitedVoteDlg.isUnlimit) {
                binding.layoutVoteTodayRemain.visibility = View.GONE
            } else {
                binding.layoutVoteTodayRemain.visibility = View.VISIBLE
                binding.tvVoteTodayRemain.text = "$votableCount"
                binding.tvVoteTodayLimit.text = "/${this@UnlimitedVoteDlg.dayLimit}"
            }

            // The total over all answers is the denominator for this answer's share in the
            // progress bar.
            var sum = 0L
            this.ansList?.forEach { ans1 -> sum += ans1.voteCount }

            binding.layoutProfile.viewGradientProgress.setProgress(ans.voteCount, sum)
            binding.layoutProfile.ivAnsRewardType.visibility = View.GONE

            // The balance shown here is the one that validation and the max button check against.
            binding.tvEnableChamsim.text = getEnableChamsim().toCommaText()
            binding.tvEnableChamsim.drawableLeftImg(DesignUtil.cvtRewardType12(joinType))

            // Start with a single vote entered
            binding.editChamsim.postDelayed({
                // Runs after the TextWatcher below has been attached, so setting "1" also computes
                // the cost and the error state and enables the vote button.
                binding.editChamsim.setText("1")
            }, 200)

            binding.tvChamsim.drawableLeftImg(DesignUtil.cvtRewardType12(joinType))
        }

        binding.ivClose.setOnSingleClickListener {
            // closeListener fires only when the balance was refreshed through the shop flow.
            myChamsim?.let { closeListener?.invoke() }
            dismissAllowingStateLoss()
        }
        binding.tvCharge.setOnSingleClickListener {
            // Returning from the shop triggers activityLauncher's callback, which refetches the
            // balance.
            ShopActivity.openLauncher(activityLauncher, requireActivity(), ShopTab.FREE_CHARGE)
            FirebaseEvent.eventLog("vote_popup_charge_click")
        }
        binding.editChamsim.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Checks run in order: the daily limit first, then the balance, and the button is
            // enabled only for a nonzero cost. With reward 3, input 4 and a limited vote with 2
            // remaining, the daily-limit error wins; if unlimited with balance 10, the cost of 12
            // gives the balance error.
            override fun afterTextChanged(s: Editable?) {
                try {
                    val chamsim = s.toString().toLong()
                    val totalChamsim = reward * chamsim
                    binding.tvChamsim.text = totalChamsim.toCommaText()

                    if (!isUnlimit && votableCount < chamsim) {
                        binding.tvErrorMsg.visibility = View.VISIBLE
                        binding.tvErrorMsg.setText(R.string.error_vote_daylimit)
                        binding.tvVote.isEnabled = false
                    } else if (totalChamsim > getEnableChamsim()) {
                        binding.tvErrorMsg.visibility = View.VISIBLE
                        binding.tvErrorMsg.setText(R.string.vote_infi_popup_error)
                        binding.tvVote.isEnabled = false
                    } else {
                        binding.tvErrorMsg.visibility = View.GONE
                        binding.tvVote.isEnabled = totalChamsim != 0L
                    }
                } catch (e: Throwable) {
                    // Empty or non-numeric input lands here, showing a cost of 0 with the button
                    // disabled.
                    binding.tvChamsim.text = "0"
                    binding.tvErrorMsg.visibility = View.GONE
                    binding.tvVote.isEnabled = false
                }
            }
        })
        binding.ivEditClear.setOnSingleClickListener {
            // Clearing the text runs the watcher's catch path, which resets the cost and disables
            // voting.
            binding.editChamsim.text.clear()
        }

        updateMaxTimesUI()

        binding.tvMaxTimes.setOnSingleClickListener {
            // Integer division rounds down, e.g. balance 50 and reward 3 give 16, capped to
            // votableCount when limited, so 5 remaining gives 5.
            val maxTime = getEnableChamsim() / reward
            val result = if (isUnlimit || votableCount >= maxTime) {
                maxTime
            } else {
                votableCount.toLong()
            }
            binding.editChamsim.setText("$result")

            FirebaseEvent.eventLog("vote_popup_max_click")
        }

        binding.tvVote.setOnSingleClickListener {
            doVote()
        }
    }

    /**
     * Fades the tooltip in over 300 ms; the listener then keeps alternating it between shown and
     * hidden.
     */
    private fun tooltipAnimationStart(view: View) {
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            duration = 300
            addListener(VoteDifferenceTooltipAnimatorListener(view, this))
            start()
        }
    }

    /**
     * Reuses a single animator for both directions, since onAnimationEnd fires after start and
     * after reverse alike.
     */
    inner class VoteDifferenceTooltipAnimatorListener(private val view: View, private val objectAnimator: ObjectAnimator) :
        Animator.AnimatorListener {

        /**
         * True while the last run was a fade-in; each end toggles it to choose the next step.
         */
        private var tooltipAnimateFadeIn = true

        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            if (tooltipAnimateFadeIn) {
                tooltipAnimateFadeIn = false

                // Keeps the tooltip visible for 4 s, then fades it out.
                view.postDelayed({ objectAnimator.reverse() }, 4000)
            } else {
                tooltipAnimateFadeIn = true

                // Keeps the tooltip hidden for 1 s, then fades it in again.
                view.postDelayed({ objectAnimator.start() }, 1000)
            }
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }

    private fun updateMaxTimesUI() {
        // The max button is offered only when the balance covers at least one vote.
        if (reward <= getEnableChamsim()) {
            binding.tvMaxTimesDisable.visibility = View.GONE
            binding.tvMaxTimes.visibility = View.VISIBLE
        } else {
            binding.tvMaxTimesDisable.visibility = View.VISIBLE
            binding.tvMaxTimes.visibility = View.GONE
        }
    }

    /**
     * Refetches the user's balance, typically after the shop closes, and updates everything that
     * depends on it.
     */
    private fun updateMyChamsim() {
        showHideProgress(true)
        Comm.req(Comm.svc.getMyInfo()) { _, resp ->
            showHideProgress(false)

            if (resp != null) {
                myChamsim = resp

                binding.tvEnableChamsim.text = getEnableChamsim().toCommaText()
                // Assigning the text to itself re-runs the TextWatcher, so the current input is
                // checked again against the new balance.
                binding.editChamsim.apply { text = text }

                updateMaxTimesUI()
            } else {
                ToastEx.show(R.string.error_fail)
                // A failed refresh closes the dialog instead of leaving a stale balance on screen.
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Returns the dialog so the setters can be chained after newInstance.
     */
    fun closeListener(onClose: (() -> Unit)?): UnlimitedVoteDlg {
        closeListener = onClose
        return this
    }

    fun positiveListener(onPositive: ((Int) -> Unit)?): UnlimitedVoteDlg {
        positiveListener = onPositive
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.run {
            // A transparent window background lets only the layout's own shape show.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Resolves to the fragment's isCancelable, so the back key and outside taps don't
            // close the dialog; only the close and vote buttons do.
            isCancelable = false
        }

        binding = FragmentUnlimitedVoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        FirebaseEvent.screenView("vote_popup", this.javaClass.simpleName, "Contents_ID", voteId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vote = voteDetail
        val ans = ans
        // Both the vote detail and the answer are required; without either, nothing is drawn and
        // the dialog closes.
        if (vote != null && ans != null) {
            initialize(view, vote, ans)
        } else {
            dismissAllowingStateLoss()
        }
    }

}
