/*
 * Shows a non-cancelable dialog in which the user picks how many votes to cast for one answer,
 * charging each vote at the first vote's reward and checking the total against the user's balance
 * and, unless the vote is unlimited, the votes left today. The vote detail, answer and vote id
 * come from the arguments. initialize fills one of two profile layouts depending on whether
 * results are displayed, then wires the amount field, the max, charge, close and vote buttons. The
 * balance is read from the vote detail until a return from the shop runs updateMyChamsim, after
 * which getEnableChamsim reads the fetched MyChamsim instead. The chosen count reaches the caller
 * through positiveListener, set in chain style with newInstance.
 */
package com.soldelor.ichampclient.logic.main.vote

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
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

class UnlimitedVoteDlg : BaseDialogFragment() {
    /**
     * Read lazily from the arguments, once, on first access; onViewCreated dismisses the dialog
     * when this or the answer is missing, so later code unwraps them with !!.
     */
    private val voteDetail by lazy { arguments?.getParcelable<VoteDetailResult>(BUNDLE_VOTE_INFO) }
    private val voteId by lazy { arguments?.getString(BUNDLE_VOTE_ID) }
    private val ans by lazy { arguments?.getParcelable<Ans>(BUNDLE_VOTE_ANS) }

    private lateinit var binding: FragmentUnlimitedVoteBinding

    /**
     * Receives the number of votes typed in the field when the vote button is pressed, before
     * analytics are logged and the dialog closes.
     */
    var positiveListener: ((voteCount: Int) -> Unit)? = null
    var closeListener: (() -> Unit)? = null

    /**
     * Chamsim cost of a single vote, taken from the first vote in initialize (1 when the list is
     * empty); the amount field, the max button and updateMaxTimesUI all multiply or divide by it.
     */
    var reward = 1
    private var isUnlimit = false
    private var dayLimit = 0
    private var votableCount = 0
    /**
     * Stays null until a refresh after the shop succeeds; it switches getEnableChamsim to the
     * fetched balance and is also what lets the close button fire closeListener.
     */
    private var myChamsim: MyChamsim? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A transparent window lets the layout's own shaped background show, and isCancelable
        // false means back or an outside touch does not close the dialog, leaving only the close
        // and vote buttons.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isCancelable = false
        }

        binding = FragmentUnlimitedVoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        FirebaseEvent.screenView("vote_popup", "UnlimitedVoteDlg", "Contents_ID", voteId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (voteDetail == null || ans == null) {
            dismissAllowingStateLoss()
            return
        }

        initialize(view, voteDetail!!, ans!!)
    }

    /**
     * Loops the tooltip forever: after the 300 ms fade-in ends it waits 4000 ms and reverses, and
     * after the reversed fade-out ends it waits 1000 ms and starts again, a cycle of about 5.6 s.
     * The flag tells the two ends apart, because onAnimationEnd is called for both directions.
     */
    inner class VoteDifferenceTooltipAnimatorListener(private val view: View, private val objectAnimator: ObjectAnimator) : Animator.AnimatorListener {
        private var tooltipAnimateFadeIn = true
        override fun onAnimationEnd(animator: Animator) {
            if (tooltipAnimateFadeIn) {
                tooltipAnimateFadeIn = false
                view.postDelayed({ objectAnimator.reverse() }, 4000)
            } else {
                tooltipAnimateFadeIn = true
                view.postDelayed({ objectAnimator.start() }, 1000)
            }
        }

        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}

        override fun onAnimationStart(animator: Animator) {}
    }

    @SuppressLint("SetTextI18n")
    private fun initialize(view: View, voteDetail: VoteDetailResult, ans: Ans) {
        // Only the first entry of the vote list drives the cost, result display, limits and reward
        // icons.
        reward = voteDetail.voteGroup.voteList.getOrNull(0)?.reward ?: 1
        val isNeedResultDisplay = voteDetail.voteGroup.voteList.getOrNull(0)?.isResultDisplay ?: false
        if (isNeedResultDisplay) {
            binding.layoutNoResultDisplayProfile.root.visibility = View.GONE
            binding.layoutProfile.root.visibility = View.VISIBLE
            binding.layoutProfile.viewGradientProgress.setProgressBackgroundImg(R.drawable.gradient_progress_color_small_bg)
        } else {
            binding.layoutNoResultDisplayProfile.root.visibility = View.VISIBLE
            binding.layoutProfile.root.visibility = View.GONE
        }

        voteDetail.voteGroup.voteList.getOrNull(0)?.let {
            isUnlimit = it.isUnlimit ?: false
            dayLimit = it.dayLimit
            votableCount = it.votable.remain

            binding.tvOneUseChamsim.text = "-" + it.reward
            binding.tvOneUseChamsim.drawableRightImg(DesignUtil.cvtRewardType12(it.joinType))

            if (isNeedResultDisplay) {
                val circleCornerOptions = RequestOptions().transform(
                        RoundedCorners(WidgetUtil.convertDpToPixel(2f))
                )
                Glide.with(binding.root)
                        .load(Utils.cvtHostUrl(ans.imgUrl))
                        .apply(circleCornerOptions)
                        .into(binding.layoutProfile.ivAnsImage)

                binding.layoutProfile.tvAnsTitle.text = ans.mainTitle
                if (!ans.subTitle.isNullOrEmpty()) {
                    binding.layoutProfile.tvAnsSubTitle.visibility = View.VISIBLE
                    binding.layoutProfile.tvAnsSubTitle.text = ans.subTitle
                } else {
                    binding.layoutProfile.tvAnsSubTitle.visibility = View.GONE
                }

                // Index of the shown answer in the answer list, 100 when it is not there
                val myRank = it.ansList?.withIndex()?.filter { (idx, ansItem) ->
                    ans == ansItem
                }?.map { idx ->
                    idx.index
                }?.lastOrNull() ?: 100
                // The badge text shows the answer's own rank field and is left blank when it is
                // null.
                binding.layoutProfile.tvAnsRanking.text = ans.rank?.toString() ?: ""

                val ansRankingBackground: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.vote_ans_result_ranking_bg)
                ansRankingBackground?.let { drawable ->
                    DrawableCompat.wrap(drawable)

                    // Indexes 0 to 2 are tinted blue, every other index grey.
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(requireContext(), if (myRank <= 2) R.color.pasblue_050 else R.color.grey_045))
                    binding.layoutProfile.tvAnsRanking.background = drawable
                }

                // Only the second and third entries show how many votes separate them from the
                // first; for example 12000 and 9500 votes give a gap of 2500, while a gap of 10000
                // or more is shown as "10K+".
                if (it.isResultDisplay && (myRank == 1 || myRank == 2)) {
                    val remainVoteCount = (it.ansList?.getOrNull(0)?.voteCount ?: 0) - (it.ansList?.getOrNull(myRank)?.voteCount
                            ?: 0)
                    binding.layoutProfile.layoutTooltip.root.visibility = View.VISIBLE
                    binding.layoutProfile.layoutTooltip.tvTooltip.setHtmlStyle(R.string.vote_infi_gap_2, if (remainVoteCount >= 10000) "10K+" else remainVoteCount)
                    tooltipAnimationStart(binding.layoutProfile.layoutTooltip.root)
                } else {
                    binding.layoutProfile.layoutTooltip.root.visibility = View.GONE
                }
            } else {
                binding.layoutNoResultDisplayProfile.layoutAnsRewardType.visibility = View.GONE

                val circleCornerOptions = RequestOptions().transform(
                        RoundedCorners(WidgetUtil.convertDpToPixel(2f))
                )
                Glide.with(binding.root)
                        .load(Utils.cvtHostUrl(ans.imgUrl))
                        .apply(circleCornerOptions)
                        .into(binding.layoutNoResultDisplayProfile.ivAnsImage)

                binding.layoutNoResultDisplayProfile.tvAnsTitle.text = ans.mainTitle
                if (!ans.subTitle.isNullOrEmpty()) {
                    binding.layoutNoResultDisplayProfile.tvAnsSubTitle.visibility = View.VISIBLE
                    binding.layoutNoResultDisplayProfile.tvAnsSubTitle.text = ans.subTitle
                } else {
                    binding.layoutNoResultDisplayProfile.tvAnsSubTitle.visibility = View.GONE
                }
            }

            // A limited vote shows today's remaining count over the daily limit, for example "7"
            // and "/10".
            if(isUnlimit) {
                binding.layoutVoteTodayRemain.visibility = View.GONE
            } else {
                binding.layoutVoteTodayRemain.visibility = View.VISIBLE
                binding.tvVoteTodayRemain.text = votableCount.toString()
                binding.tvVoteTodayLimit.text = "/$dayLimit"
            }

            // The progress bar fills by this answer's votes over the sum of all answers' votes,
            // with 0 as the total when there is no answer list.
            val totalCount = it.ansList?.sumOf { ansItem ->
                ansItem.voteCount
            } ?: 0L

            binding.layoutProfile.viewGradientProgress.setProgress(ans.voteCount, totalCount)

            binding.layoutProfile.ivAnsRewardType.visibility = View.GONE

            binding.tvEnableChamsim.text = getEnableChamsim().toCommaText()
            binding.tvEnableChamsim.drawableLeftImg(DesignUtil.cvtRewardType12(it.joinType))

            // Posted rather than set right away, so it lands after the text watcher below is
            // registered and the default of one vote is validated like typed input.
            binding.editChamsim.postDelayed({
                binding.editChamsim.setText("1")
            }, 200)

            binding.tvChamsim.drawableLeftImg(DesignUtil.cvtRewardType12(it.joinType))
        }

        binding.ivClose.setOnSingleClickListener {
            // closeListener is called only when myChamsim has been loaded, which happens after
            // returning from the shop; the dialog is dismissed either way.
            myChamsim?.apply {
                closeListener?.invoke()
            }
            dismissAllowingStateLoss()
        }

        binding.tvCharge.setOnSingleClickListener {
            // Opens the shop through activityLauncher, so coming back triggers updateMyChamsim and
            // a fresh balance.
            ShopActivity.openLauncher(activityLauncher, requireActivity(), ShopTab.FREE_CHARGE)
            FirebaseEvent.eventLog("vote_popup_charge_click")
        }

        binding.editChamsim.addTextChangedListener(object : TextWatcher {
            // Recomputes the cost on every edit: with reward 3 and input 5 the cost is 15; the
            // vote button is disabled when 5 exceeds the remaining daily count on a limited vote,
            // or when 15 exceeds the balance, and otherwise enabled unless the cost is 0.
            override fun afterTextChanged(s: Editable?) {
                try {
                    val input = s.toString().toLong()
                    val chamsim = input * reward
                    binding.tvChamsim.text = chamsim.toCommaText()

                    // 일일보유 투표 제한 수량을 초과 했을 때
                    if (!isUnlimit && votableCount < input) {
                        binding.tvErrorMsg.visibility = View.VISIBLE
                        binding.tvErrorMsg.setText(R.string.error_vote_daylimit)
                        binding.tvVote.isEnabled = false
                        // 가지고 있는 참심이 보다 많을 때
                    } else if (chamsim > getEnableChamsim()) {
                        binding.tvErrorMsg.visibility = View.VISIBLE
                        binding.tvErrorMsg.setText(R.string.vote_infi_popup_error)
                        binding.tvVote.isEnabled = false
                    } else {
                        binding.tvErrorMsg.visibility = View.GONE
                        binding.tvVote.isEnabled = (chamsim != 0L)
                    }

                } catch (e: Throwable) {
                    binding.tvChamsim.text = "0"
                    binding.tvErrorMsg.visibility = View.GONE
                    binding.tvVote.isEnabled = false
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.ivEditClear.setOnSingleClickListener {
            binding.editChamsim.text.clear()
        }

        // Run once here and again after each balance refresh, since the balance is the only input
        // that changes.
        updateMaxTimesUI()

        binding.tvMaxTimes.setOnSingleClickListener {
            // Integer division gives the most votes the balance affords, for example balance 10
            // and reward 3 give 3, then a limited vote is capped at the remaining daily count;
            // setting the text runs the watcher's checks.
            var count = getEnableChamsim() / reward
            if (!isUnlimit && votableCount < count) {
                count = votableCount.toLong()
            }
            binding.editChamsim.setText(count.toString())
            FirebaseEvent.eventLog("vote_popup_max_click")
        }

        binding.tvVote.setOnSingleClickListener {
            doVote()
        }
    }

    /**
     * The count is parsed as Int, so a Long that passed the watcher but does not fit an Int throws
     * here and is swallowed, leaving the dialog open without calling the listener.
     */
    private fun doVote() {
        try {
            val count = binding.editChamsim.text.toString().toInt()
            positiveListener?.invoke(count)
            FirebaseEvent.eventLogParams("voting_click" , mapOf(
                "voting_group_id" to voteDetail!!.voteGroup.id,
                "voting_count" to count.toString(),
                "voting_id" to voteId.toString(),
                "voting_artist" to if(binding.layoutProfile.root.isShown) binding.layoutProfile.tvAnsTitle.text.toString() else binding.layoutNoResultDisplayProfile.tvAnsTitle.text.toString(),
                "voting_ruby_revenue" to binding.tvChamsim.text.toString()
            ))
            dismissAllowingStateLoss()
        } catch (e: Throwable) {
        }
    }

    /**
     * Swaps the max button for its disabled twin when the balance cannot pay for even one vote.
     */
    private fun updateMaxTimesUI() {
        if (reward.toLong() > getEnableChamsim()) {
            binding.tvMaxTimesDisable.visibility = View.VISIBLE
            binding.tvMaxTimes.visibility = View.GONE
        } else {
            binding.tvMaxTimesDisable.visibility = View.GONE
            binding.tvMaxTimes.visibility = View.VISIBLE
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as registerForActivityResult requires; the result itself is ignored and any return from the
     * shop refreshes the balance.
     */
    private val activityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        updateMyChamsim()
    }

    /**
     * Fetches the user's info and, on success, stores it and redraws the balance; any failure
     * shows an error toast and closes the dialog.
     */
    private fun updateMyChamsim() {
        showHideProgress(true)
        Comm.req(Comm.svc.getMyInfo()) { err: Throwable?, value: MyChamsim? ->
            showHideProgress(false)
            if (value != null) {
                myChamsim = value

                binding.tvEnableChamsim.text = getEnableChamsim().toCommaText()

                // Setting the field to its own text fires the watcher again, so the error message
                // and the vote button are rechecked against the new balance.
                binding.editChamsim.setText(binding.editChamsim.text)
                updateMaxTimesUI()
            } else {
                ToastEx.show(R.string.error_fail)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Picks the balance for the first vote's join type: "heart" and "time" use one field each, and
     * any other type uses the vote detail's total or, after a refresh, the sum of both fetched
     * rewards. Returns 0 when the vote detail is missing.
     */
    private fun getEnableChamsim(): Long {
        return if (voteDetail != null) {
            if (myChamsim == null) {
                val data = voteDetail?.voteGroup?.voteList?.getOrNull(0)
                when (data?.joinType) {
                    "heart" -> {
                        voteDetail!!.user.itemInfo.chamsims.heart.ruby
                    }
                    "time" -> {
                        voteDetail!!.user.itemInfo.chamsims.heart.time
                    }
                    else -> {
                        voteDetail!!.user.itemInfo.chamsims.heart.totalHeart
                    }
                }
            } else {
                val data = voteDetail!!.voteGroup.voteList.getOrNull(0)
                when (data?.joinType) {
                    "heart" -> {
                        myChamsim!!.myHeartReward.toLong()
                    }
                    "time" -> {
                        myChamsim!!.myTimeReward.toLong()
                    }
                    else -> {
                        myChamsim!!.myHeartReward.toLong() + myChamsim!!.myTimeReward
                    }
                }
            }
        } else 0
    }

    /**
     * Starts the first fade-in; the listener keeps the animation looping from then on.
     */
    private fun tooltipAnimationStart(view: View) {
        val alphaAnimate = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        alphaAnimate.duration = 300
        alphaAnimate.addListener(VoteDifferenceTooltipAnimatorListener(view, alphaAnimate))
        alphaAnimate.start()
    }

    companion object {
        const val BUNDLE_VOTE_INFO = "BUNDLE_VOTE_INFO"
        const val BUNDLE_VOTE_ID = "BUNDLE_VOTE_ID"
        const val BUNDLE_VOTE_ANS = "BUNDLE_VOTE_ANS"

        /**
         * Expects a bundle carrying the three keys above; the dialog closes itself when the vote
         * info or the answer is absent.
         */
        fun newInstance(args: Bundle?): UnlimitedVoteDlg {
            val dlg = UnlimitedVoteDlg()
            dlg.arguments = args
            return dlg
        }
    }

    /**
     * Returns this so the setters can be chained onto newInstance.
     */
    fun closeListener(listener:(() -> Unit)? = null): UnlimitedVoteDlg {
        closeListener = listener
        return this
    }

    fun positiveListener(listener:((voteCount: Int) -> Unit)? = null): UnlimitedVoteDlg {
        positiveListener = listener
        return this
    }
}
