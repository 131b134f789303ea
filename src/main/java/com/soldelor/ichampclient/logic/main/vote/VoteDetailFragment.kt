/*
 * Shows the detail screen for one vote, chosen by the vote id in the fragment arguments, and lets
 * the user cast votes, read comments and share it. initialize() sets up click handlers, the
 * comment delegate and observers for the side menu and two view-model results, then requests the
 * detail. Each successful detail result updates vote, userInfo and joinType, and consistUI
 * rebuilds the screen around the group's first vote, picking one of three answer adapters. Tapping
 * an answer in an ongoing, permitted vote calls postVoteUsingEvent; processVoteResult then reloads
 * the detail and shows either an error alert or an interstitial ad followed by a chain of popups.
 */
package com.soldelor.ichampclient.logic.main.vote

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.act.ShopActivity
import com.soldelor.ichampclient.dao.ErrorCode
import com.soldelor.ichampclient.dao.comment.CommentDelegate
import com.soldelor.ichampclient.dao.reward.JoinType
import com.soldelor.ichampclient.dao.shop.ImageInfo
import com.soldelor.ichampclient.dao.user.UserInfo
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.misc.RightSideMenuType
import com.soldelor.ichampclient.data.misc.ShareKind
import com.soldelor.ichampclient.data.shop.ShopTab
import com.soldelor.ichampclient.data.vote.Ans
import com.soldelor.ichampclient.data.vote.NewReason
import com.soldelor.ichampclient.data.vote.NewVote
import com.soldelor.ichampclient.data.vote.VoteAnswer
import com.soldelor.ichampclient.data.vote.VoteDetailResult
import com.soldelor.ichampclient.databinding.FragmentVoteDetailBinding
import com.soldelor.ichampclient.databinding.ItemResultVoteDetailAnsOngoingBinding
import com.soldelor.ichampclient.databinding.ItemVoteDetailAnsOngoingBinding
import com.soldelor.ichampclient.databinding.ItemVoteDetailAnsTerminateBinding
import com.soldelor.ichampclient.dialog.VoteCompleteDialog
import com.soldelor.ichampclient.exception.ApiFailException
import com.soldelor.ichampclient.ext.SafeToast
import com.soldelor.ichampclient.ext.ToastEx
import com.soldelor.ichampclient.ext.drawableRightImg
import com.soldelor.ichampclient.ext.setHtmlStyle
import com.soldelor.ichampclient.ext.setOnSingleClickListener
import com.soldelor.ichampclient.libs.ImageManager
import com.soldelor.ichampclient.logic.common.SimpleWebFragment
import com.soldelor.ichampclient.logic.dlg.ModalProgress
import com.soldelor.ichampclient.logic.dlg.MsgPopupDlg
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.logic.misc.viewmodels.RightSideMenu
import com.soldelor.ichampclient.manager.SquareScreenAnimationManager
import com.soldelor.ichampclient.mgr.AppsFlyerMgr
import com.soldelor.ichampclient.mgr.RestartMgr
import com.soldelor.ichampclient.mgr.SnsShareMgr
import com.soldelor.ichampclient.mgr.ad.AdiscopeMgr
import com.soldelor.ichampclient.mgr.login.LoginMgr
import com.soldelor.ichampclient.util.ConfigUtil
import com.soldelor.ichampclient.util.WebUtil
import com.soldelor.ichampclient.util.WidgetUtil
import com.soldelor.ichampclient.util2.AlertUtil
import com.soldelor.ichampclient.util2.DateUtil
import com.soldelor.ichampclient.util2.DesignUtil
import com.soldelor.ichampclient.util2.DialogUtil
import com.soldelor.ichampclient.util2.EnvironmentUtil
import com.soldelor.ichampclient.util2.ImageUtil
import com.soldelor.ichampclient.util2.Utils
import com.soldelor.ichampclient.widget.ICommentAdapterContext
import com.soldelor.ichampclient.widget2.RecyclerViewDecoration
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Also acts as the ICommentAdapterContext for the comment widgets, answering getContentId from the
 * comment delegate and taking updateDetailInfo as a no-op.
 */
@AndroidEntryPoint
class VoteDetailFragment : Hilt_VoteDetailFragment(), ICommentAdapterContext {

    /**
     * Set in onCreateView, so every method that touches a view must run after that; the observers
     * and click handlers are attached only in initialize(), which onViewCreated calls.
     */
    private lateinit var binding: FragmentVoteDetailBinding
    private val viewModel: VoteDetailViewModel by viewModels()

    /**
     * Stays true until the first successful detail result, so share setup and the side menu are
     * built once, while later reloads (such as the one after each vote) only call consistUI.
     */
    private var firstInit = true

    /**
     * Lazily read and non-null asserted, so the arguments must hold a string under BUNDLE_VOTE_ID;
     * without one, the first access throws a NullPointerException.
     */
    val voteId: String by lazy { arguments?.getString(BUNDLE_VOTE_ID)!! }

    /**
     * Created in initComment() during initialize(); consistUI, getContentId and onResume all
     * dereference it, so they depend on initialize() having run first.
     */
    private lateinit var mCommentDelegate: CommentDelegate

    /**
     * Latest successful detail result; postVoteUsingEvent asserts it non-null, which holds because
     * answer rows that can vote only exist after a detail result has been shown.
     */
    var voteDetailResult: VoteDetailResult? = null
    private var vote: NewVote? = null
    /**
     * Parsed from the vote's joinType string through JoinType.joinType on each successful detail
     * load; it stays DEFAULT until then.
     */
    var joinType: JoinType = JoinType.DEFAULT
    private var userInfo: UserInfo? = null

    /**
     * Created on the first call to setScreenAnimation and reused afterwards.
     */
    private var squareScreenAnimationManager: SquareScreenAnimationManager? = null

    /**
     * Injected by Hilt and filled by initSnsShare only while its valid flag is false, so the share
     * text and images are set up once.
     */
    @Inject
    lateinit var snsShare: SnsShareMgr

    private val korean = LoginMgr.isKoreaCcd()
    /**
     * Taken from the vote in consistUI, with null read as false; when true, the day-limit text and
     * remaining counter are skipped, and showPopups never opens the vote-complete dialog.
     */
    private var isUnlimit = false
    /**
     * Held so that repeated show requests reuse one dialog and a hide request can dismiss exactly
     * that dialog.
     */
    private var mNonCancelableProgressDlg: AlertDialog? = null
    /**
     * Set when the comment list or comment writer is opened; onResume uses it to refresh comments
     * once on return and then clears it.
     */
    private var gotoCmmentActivity = false

    /**
     * Chosen in consistUI from the vote state and logged as a screen view on every resume; it
     * stays null until the first detail has been shown.
     */
    private var firebasePageName: String? = null

    private var remainCount: Int = 0

    /**
     * Maps the refusal reason of a vote answer with permit false to one action: a missing session
     * restarts the app, and the limit, date and state reasons each show their alert; any other
     * reason is ignored silently.
     */
    private fun answerErrorProcess(reason: NewReason) {
        when (reason) {
            NewReason.VOTE_FAIL_NOSESSION -> {
                RestartMgr.restartApp(activity)
            }
            NewReason.VOTE_FAIL_DAYLIMIT -> {
                AlertUtil.show(activity, R.string.error_vote_daylimit)
            }
            NewReason.VOTE_FAIL_TOOEARLY, NewReason.VOTE_FAIL_EXPIRED -> {
                AlertUtil.show(activity, R.string.error_vote_date)
            }
            NewReason.VOTE_FAIL_USER_DAYLIMIT, NewReason.VOTE_FAIL_DEVICE_DAYLIMIT -> {
                AlertUtil.show(activity, R.string.error_vote_limit)
            }
            NewReason.VOTE_FAIL_NOTACTIVE -> {
                AlertUtil.show(activity, R.string.error_vote_state)
            }
            else -> {
            }
        }
    }

    private fun appsFlyerVoteEvent() {
        AppsFlyerMgr.eventVote(voteId)
    }

    /**
     * Used by the complete dialog's save button, the bottom certificate button and the side menu.
     * It does nothing while no vote is loaded, opens the certificate dialog when results are
     * displayed, and otherwise shows a confirm dialog saying there is no result yet.
     */
    private fun checkAndPopupCertificate() {
        vote?.let {
            if (it.isResultDisplay) {
                DialogUtil.safePopup(activity, VoteCertificateDlg.newInstance(voteId))
            } else {
                com.soldelor.ichampclient.util.DialogUtil.makeConfirmDialog(activity, R.string.alarm_vote_sign_no_result)
            }
        }
    }

    /**
     * Rebuilds the whole screen from a detail result and runs after every successful load,
     * including the reload after each vote. Only the group's first vote is used; with an empty
     * vote list, only the scroll view is made visible.
     */
    @SuppressLint("SetTextI18n")
    private fun consistUI(data: VoteDetailResult) {
        binding.scrollVote.visibility = View.VISIBLE

        data.voteGroup.voteList.getOrNull(0)?.let { vote ->
            firebasePageName = if (data.voteGroup.ongoing) {
                "vote_view"
            } else {
                vote.resultRewardInfo?.let {
                    "vote_reward"
                } ?: "vote_reward_none"
            }

            isUnlimit = vote.isUnlimit ?: false

            val resultDisplay = vote.isResultDisplay
            val votable = vote.votable
            // When results are hidden and voting is not permitted, the server's message is shown
            // as a popup; a null message shows nothing. The check runs on every reload, so the
            // popup can appear again after each one.
            if (!resultDisplay && !votable.permit) {
                vote.notResultMessage?.let { message ->
                    DialogUtil.safePopup(activity, MsgPopupDlg.newInstance("", message))
                }
            }

            if (!isUnlimit) {
                // Unlimited votes leave this text as the layout sets it.
                binding.tvVoteDayLimit.text = Utils.cvtSpanned(R.string.vote_daylimit, vote.dayLimit)
            }

            // The "default" join type hides the cost row; any other type shows the reward as a
            // negative cost, for example a reward of 10 gives "-10", followed by that type's icon.
            if (vote.joinType == "default") {
                binding.layoutVoteRewardValue.visibility = View.GONE
            } else {
                binding.tvVoteRewardValue.text = "-${vote.reward.toString()}"

                binding.tvVoteRewardValue.drawableRightImg(DesignUtil.cvtRewardType12(vote.joinType))
            }

            // Ended votes get a grey period bar and the terminated label; there is no branch here
            // that hides them again.
            if (!data.voteGroup.ongoing) {
                binding.layoutVotePeriod.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.grey_060
                    )
                )
                binding.layoutVotePeriodTerminate.visibility = View.VISIBLE
            }

            // Date.time is in milliseconds, while the formatter takes seconds, so each value is
            // divided by 1000, for example 5000 ms becomes 5.
            binding.tvVotePeriod.text = DateUtil.formatDateTime1Period(
                data.voteGroup.startDate.time / 1000,
                data.voteGroup.endDate.time / 1000
            )

            val resultRewardInfo = vote.resultRewardInfo
            val question = resultRewardInfo?.question
            val answer = resultRewardInfo?.answer
            // The reward result replaces the normal title, image and description only when all
            // five fields are non-blank: the question's image and title, and the answer's content,
            // image and link. If any one of them is blank, the vote's own title, image and
            // description are shown.
            val hasQuestion = !(question?.imgUrl.isNullOrBlank() || question?.title.isNullOrBlank())
            val hasAnswer = !(answer?.content.isNullOrBlank() || answer?.imgUrl.isNullOrBlank() || answer?.link.isNullOrBlank())
            if (hasQuestion && hasAnswer) {
                binding.tvVoteTitle.text = question?.title

                Glide.with(this)
                    .load(Utils.cvtHostUrl(question?.imgUrl ?: ""))
                    .centerCrop()
                    .into(binding.ivVoteMainImage)

                binding.layoutRewardResult.visibility = View.VISIBLE
                binding.tvVoteDesc.visibility = View.GONE

                binding.tvRewardResultText.text = answer?.content

                answer?.imgUrl?.let {
                    Glide.with(this)
                        .load(Utils.cvtHostUrl(it))
                        .centerCrop()
                        .into(binding.ivVoteRewardResultImage)
                }

                // The link is read again from the vote when the click happens, and a null link
                // opens nothing.
                binding.layoutVoteRewardResultLink.setOnSingleClickListener {
                    vote.resultRewardInfo?.answer?.link?.let { link ->
                        WebUtil.openUrlView(activity, link)
                    }
                }
            } else {
                binding.tvVoteTitle.text = vote.title

                Glide.with(this)
                    .load(Utils.cvtHostUrl(vote.mainImgUrl))
                    .centerCrop()
                    .into(binding.ivVoteMainImage)

                binding.layoutRewardResult.visibility = View.GONE
                binding.tvVoteDesc.visibility = View.VISIBLE

                binding.tvVoteDesc.text = Utils.cvtSpanned(vote.desc)
            }


            // The bonus guide is shown only for a non-blank text; a null or blank text leaves the
            // layout as it was.
            vote.bonusGuideInfo?.let {
                if (it.isNotBlank()) {
                    binding.layoutVoteVonusGuide.visibility = View.VISIBLE
                    binding.tvVoteVonusGuideInfo.text = vote.bonusGuideInfo
                }
            }


            // The daily counter is shown only for limited, ongoing votes. A remain of 0 shows the
            // exhausted label; otherwise, for example, remain 3 with a day limit of 5 shows "3"
            // and "/5".
            if (!isUnlimit && data.voteGroup.ongoing) {
                if (vote.votable.remain == 0) {
                    binding.tvVoteTodayExhaust.visibility = View.VISIBLE
                    binding.layoutVoteTodayRemain.visibility = View.GONE
                } else {
                    binding.tvVoteTodayExhaust.visibility = View.GONE
                    binding.layoutVoteTodayRemain.visibility = View.VISIBLE
                    binding.tvVoteTodayRemain.text = vote.votable.remain.toString()
                    binding.tvVoteTodayLimit.text = "/" + vote.dayLimit
                }
            } else {
                binding.tvVoteTodayExhaust.visibility = View.GONE
                binding.layoutVoteTodayRemain.visibility = View.GONE
            }


            // Toggles the description section and switches the arrow icon to match. Each consistUI
            // call sets a new listener, which replaces the previous one.
            binding.layoutVoteFold.setOnSingleClickListener {
                if (binding.layoutVoteDesc.visibility == View.VISIBLE) {
                    binding.layoutVoteDesc.visibility = View.GONE
                    binding.ivVoteFoldArrow.setImageResource(R.drawable.vote_ic_detail_arrow_down_grey_18)
                } else {
                    binding.layoutVoteDesc.visibility = View.VISIBLE
                    binding.ivVoteFoldArrow.setImageResource(R.drawable.vote_ic_detail_arrow_up_grey_18)
                }
            }


            // A banner ad is requested on every consistUI call, so each reload loads another ad.
            binding.admobBanner.adView.loadAd()


            val ansList = vote.ansList
            // With a null answer list, the sum and the gap are both 0. For example, vote counts
            // 120, 80 and 30 give a sum of 230 and a gap of 40.
            val sumVoteCount: Long = ansList?.sumOf { it.voteCount } ?: 0L
            // gap between the first and the second answer
            val difference1: Long = (ansList?.getOrNull(0)?.voteCount ?: 0L) - (ansList?.getOrNull(1)?.voteCount ?: 0L)
            // An ongoing vote with results shown gets ranked rows with progress and a gap tooltip;
            // an ongoing vote with results hidden gets plain votable rows; an ended vote gets
            // read-only rows. A new adapter is created on every load.
            if (data.voteGroup.ongoing) {
                binding.recyclerVote.adapter = if (vote.isResultDisplay) {
                    ResultDisplayVoteOngoingAnsAdapter(vote, sumVoteCount, difference1)
                } else {
                    NoResultDisplayVoteOngoingAnsAdapter(vote, sumVoteCount, difference1)
                }
            } else {
                binding.recyclerVote.adapter = VoteTerminateAnsAdapter(vote, sumVoteCount)
            }


            val commentList = vote.commentList
            // Resets the comment filter to 0, replaces the list data with the vote's comments and
            // passes the current user to the delegate before the display mode is chosen.
            binding.viewCommentLayout.getCommentFilterUpdate(0)
            mCommentDelegate.mCommentListAdapter.setListData(commentList, 0, -1)
            mCommentDelegate.setUserInfo(data.user)

            with(binding.root.findViewById(R.id.comment_list) as ListView) {
                // View type 1 hides the inline list, switches the comment layout to save mode and
                // labels the bottom button "All". Any other type shows the list sorted by order
                // key 0 and shows the comment count on the bottom button.
                if (vote.commentViewType == 1) { //저장 형태
                    visibility = View.GONE
                    binding.viewCommentLayout.setCommentSaveMode()
                    binding.layoutBottom.tvVoteDetailBottomViewLabel.text = "All"
                } else { //목록 형태
                    visibility = View.VISIBLE
                    mCommentDelegate.mCommentOrderKey = 0
                    binding.viewCommentLayout.setCommentDefaultMode(
                        commentList?.size ?: 0, false,
                        mCommentDelegate.mCommentOrderKey
                    )


                    // Counts above 9999999 are capped for display, for example 12000000 shows
                    // "9999999+", while 1500 shows "1500".
                    val commentCnt = (if ((vote.commentCnt
                            ?: 0) > 9999999
                    ) "9999999+" else vote.commentCnt).toString()

                    binding.layoutBottom.tvVoteDetailBottomViewLabel.text = commentCnt
                }

            }
        }
    }

    /**
     * Builds the bundle for the right-side menu: a title, three item keys and the vote id. It
     * calls initSnsShare again, which does nothing once the share data is valid, before handing
     * the bundle to consistOptionMenu.
     */
    private fun createSideMenu() {
        val extra = Bundle()
        extra.putString("TITLE", getString(R.string.vote_detail_navi_title))
        val arList = ArrayList<String>()
        arList.add("SHARE")
        arList.add("VOTE_CERTIFICATE")
        arList.add("VOTE_GUIDE")
        extra.putStringArrayList("CONTENT", arList)

        extra.putString("BUNDLE_EXTRA_ID", voteId)

        initSnsShare()
        consistOptionMenu(bundle = extra)
    }

    /**
     * Binds the comment delegate to this vote id, the inline comment ListView, the scroll view and
     * the comment layout. Its change listener copies the live comment count to the bottom label,
     * except in save mode (view type 1), where that label keeps "All".
     */
    private fun initComment() {
        mCommentDelegate = CommentDelegate(
            activity,
            2,
            null,
            voteId,
            this,
            binding.root.findViewById<ListView>(R.id.comment_list),
            binding.scrollVote,
            binding.viewCommentLayout,
            null
        )
        binding.viewCommentLayout.initDelegate(
            mCommentDelegate,
            true,
            true,
            false,
            true
        )

        mCommentDelegate.setCommentChangeListener { commentCount, _ ->
            if (vote?.commentViewType != 1) {
                binding.layoutBottom.tvVoteDetailBottomViewLabel.text = commentCount.toString()
            }
        }
    }

    /**
     * Requests the vote detail again; the result arrives through the voteDetailInfo observer and
     * redraws the screen.
     */
    private fun initData() {
        viewModel.getVoteDetail(voteId)
    }

    /**
     * Fills the share data only while it is not valid, and returns early if no detail result is
     * loaded yet. The local vote here is the vote group, which supplies the period, while
     * this.vote supplies the title. Kakao gets the period with the shorter date format, Twitter
     * gets the period with the longer format plus the title, and both images are loaded
     * asynchronously, so they arrive later.
     */
    private fun initSnsShare() {
        if (!snsShare.valid) {
            val vote = voteDetailResult?.voteGroup ?: return

            val date = DateUtil.formatDateTime4(vote.startDate.time / 1000) + " ~ " + DateUtil.formatDateTime4(vote.endDate.time / 1000)

            val text = DateUtil.formatDateTime1(vote.startDate.time / 1000) + " ~ " + DateUtil.formatDateTime1(vote.endDate.time / 1000)

            val title = this.vote?.title ?: ""

            snsShare.contentType = SnsShareMgr.What.Vote
            snsShare.setId(voteId)

            snsShare.setKakaoText(date)
            snsShare.setKakaoSubText(title)
            snsShare.setKakaoBtnText(getString(R.string.share_vote))
            this.setKakaoImage()

            snsShare.twitterText = text + " \n " + title
            this.setTwitterImagePath()

            snsShare.setCopyUrlDesc(title)
        }
    }

    /**
     * Public and called from the answer rows; times defaults to 1. It logs the AppsFlyer event,
     * posts the vote through the view model, and logs a Firebase event with the group id, count,
     * vote id, answer title and reward. Both detail fields are asserted non-null, so it must run
     * only after a detail load.
     */
    fun postVoteUsingEvent(ansItem: Ans, times: Int = 1) {
        appsFlyerVoteEvent()

        viewModel.postVote(ansItem.id, times)

        FirebaseEvent.eventLogParams("voting_click", mapOf(Pair("voting_group_id", voteDetailResult!!.voteGroup.id),
                Pair("voting_count", times.toString()),
                Pair("voting_id", voteId),
                Pair("voting_artist", ansItem.mainTitle),
                Pair("voting_ruby_revenue", vote!!.reward.toString())))
    }

    /**
     * API failures with a known code get specific handling: not-found, foreign-user and inactive
     * votes close the activity when the popup is dismissed; too little reward offers the in-app
     * shop through the positive button; an invalid IP shows a toast; two codes only show a
     * message. Any other error shows the generic error popup.
     */
    private fun processError(error: Throwable) {
        if (error is ApiFailException) {
            when (error.error.code) {
                ErrorCode.EAPI_VOTE_NOTFOUND -> {
                    showProcessErrorPopup(R.string.error_not_exist_content, null, { activity?.finish() })
                }

                ErrorCode.EAPI_FOREIGN_AUTH -> {
                    showProcessErrorPopup(R.string.error_foreign_user_vote, null, { activity?.finish() })
                }

                ErrorCode.EAPI_VOTE_NOTACTIVE -> {
                    showProcessErrorPopup(R.string.error_not_exist_vote, null, { activity?.finish() })
                }

                ErrorCode.EAPI_NOT_ENOUGH_REWARD -> {
                    showProcessErrorPopup(R.string.shop_chamsim_heart_charge, {
                        ShopActivity.open(activity, ShopTab.INAPP)
                    }, null)
                }

                ErrorCode.EAPI_NOT_ENOUGH_TIME_HEART -> {
                    showProcessErrorPopup(R.string.error_not_enough_time_reward, null, null)
                }

                ErrorCode.EAPI_GETIP_INVALID_IP -> {
                    ToastEx.show(R.string.error_getip_invalid_ip)
                }

                ErrorCode.NON_PAYABLE_TIME_DUE_TO_PD_RANKING -> {
                    showProcessErrorPopup(R.string.non_payable_time_due_to_pd_ranking, null, null)
                }

                ErrorCode.VOTE_FAIL_TIME_LIMIT -> {
                    showProcessErrorPopup(R.string.error_dup_vote_10times, null, null)
                }

                else -> {
                    DialogUtil.showErrorPopup(activity, error)
                }
            }
        } else {
            DialogUtil.showErrorPopup(activity, error)
        }
    }

    /**
     * Handles a successful vote request. It stores the remaining count and reloads the detail in
     * every case. A refused vote hides the progress dialog and shows the reason. An accepted vote
     * shows a toast with the vote count, keeps the progress dialog up while the interstitial ad
     * runs, and then shows the popups.
     */
    private fun processVoteResult(result: VoteAnswer) {
        remainCount = result.remain

        initData()

        if (!result.permit) {
            showHideNonCancelableProgress(false)
            answerErrorProcess(result.reason)
        } else {
            SafeToast.show(getString(R.string.vote_infi_popup_popup2_confirm, result.times))

            val activity = activity ?: return

            showHideNonCancelableProgress(true)

            // The first callback passes a Boolean: when it is false, the progress dialog is hidden
            // and the popups show at once; otherwise they wait for the second callback.
            AdiscopeMgr.showInterstitial(activity, EnvironmentUtil.getAdiscopeVoteInterstitialUnitId(), {
                if (!it) {
                    showHideNonCancelableProgress(false)

                    showPopups(result)
                }
            }, {
                showHideNonCancelableProgress(false)

                showPopups(result)
            })
        }
    }

    /**
     * Loads the main image as a bitmap only to learn its width and height, then gives the share
     * manager the image URL together with that size.
     */
    private fun setKakaoImage() {
        vote?.let {
            val imageUrl = ImageManager.convertHostUrl(it.mainImgUrl)

            Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val imageInfo = ImageInfo()
                        imageInfo.imgUrl = imageUrl
                        imageInfo.width = resource.width
                        imageInfo.height = resource.height
                        snsShare.setKakaoImageInfo(imageInfo)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /**
     * Creates the top-positioned animation manager only once; its listener calls checkNeedInitData
     * when the animation reports back.
     */
    private fun setScreenAnimation() {
        if (squareScreenAnimationManager == null) {
            squareScreenAnimationManager = SquareScreenAnimationManager(
                activity, "data_chart.json",
                SquareScreenAnimationManager.POSITION_TOP
            ).also { animationManager ->
                animationManager.setAnimationListener { checkNeedInitData() }
            }
        }
    }

    /**
     * Loads the main image as a bitmap, saves it to the app cache under the share manager's file
     * name, and passes the saved path to the share manager when the save finishes.
     */
    private fun setTwitterImagePath() {
        if (vote == null) {
            return
        }

        vote?.let {
            Glide.with(this)
                .asBitmap()
                .load(ImageManager.convertHostUrl(it.mainImgUrl))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        ImageUtil.saveImageToMyCache(
                            context, resource,
                            SnsShareMgr.TWITTER_CACHE_FILE_NAME, false
                        ) { imagePath -> snsShare.setTwitterImagePath(imagePath) }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /**
     * Show creates a dialog only if none is held, so repeated Progress states never stack dialogs.
     * Hide dismisses the dialog and forgets it. Any exception is swallowed, for example from a
     * dismiss after the window is gone.
     */
    private fun showHideNonCancelableProgress(show: Boolean) {
        try {
            if (show) {
                activity?.let {
                    if (mNonCancelableProgressDlg == null) {
                        mNonCancelableProgressDlg = ModalProgress.createDlg(it)
                    }
                }
            } else {
                mNonCancelableProgressDlg?.dismiss()
                mNonCancelableProgressDlg = null
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * A null user in the answer gives level 0, no level-up reward and no grade-up. The roulette
     * banner always comes first and the level-up popup always comes last. Only when no votes
     * remain, the vote is limited, the reward is positive and results are displayed, the screen
     * animation and the vote-complete dialog run between them, and the level-up waits for that
     * dialog to close.
     */
    private fun showPopups(result: VoteAnswer) {
        val user = result.user
        val levelUpReward = user?.levelUpReward ?: 0
        val isGradeUp = user?.isGradeUp ?: false
        val level = user?.level ?: 0

        activity?.let { activity ->
            if (result.remain == 0) {
                if (isUnlimit || result.reward <= 0 || vote?.isResultDisplay != true) {
                    DialogUtil.showRouletteBannerPopup(activity) {
                        DialogUtil.showLevelUpPopup(activity, level, levelUpReward, isGradeUp)
                    }
                    return
                }

                DialogUtil.showRouletteBannerPopup(activity) {
                    showScreenAnimation()

                    showVoteCompleteDialog {
                        DialogUtil.showLevelUpPopup(activity, level, levelUpReward, isGradeUp)
                    }
                }
            } else {
                DialogUtil.showRouletteBannerPopup(activity) {
                    DialogUtil.showLevelUpPopup(activity, level, levelUpReward, isGradeUp)
                }
            }
        }
    }

    /**
     * Shows a message popup with an empty title; each listener is optional, and a null listener
     * makes that button or dismissal do nothing extra.
     */
    private fun showProcessErrorPopup(msgId: Int, positiveListener: (() -> Unit)?, dismissListener: (() -> Unit)?) {
        DialogUtil.safePopup(activity, MsgPopupDlg.newInstance("", getString(msgId))
                .positiveListener { positiveListener?.invoke() }
                .dismissListener { dismissListener?.invoke() })
    }

    private fun showScreenAnimation() {
        setScreenAnimation()
        squareScreenAnimationManager?.play()
    }

    /**
     * The dialog's save button opens the certificate flow, its no button does nothing, and the
     * callback runs when the dialog is dismissed.
     */
    private fun showVoteCompleteDialog(callback: (() -> Unit)? = null) {
        val voteCompleteDialog = VoteCompleteDialog(requireContext())
        voteCompleteDialog.show()
        voteCompleteDialog.setVoteCompleteListener(object : VoteCompleteDialog.IVoteCompleteListener {
            override fun clickSave() {
                checkAndPopupCertificate()
            }

            override fun clickNo() {}

            override fun dismiss() {
                callback?.let { it() }
            }
        })
    }

    /**
     * Returns an empty string when the delegate has no content id; this value is logged as the
     * content id in the Firebase events.
     */
    override fun getContentId(): String {
        return mCommentDelegate.mContentId ?: ""
    }

    override fun updateDetailInfo() {}

    private fun checkNeedInitData() {

    }

    companion object {

        /**
         * The extras must hold the vote id under BUNDLE_VOTE_ID, because voteId asserts that it is
         * present.
         */
        fun newInstance(extras: Bundle?): VoteDetailFragment {
            return VoteDetailFragment().also {
                it.arguments = extras
            }
        }

        const val BUNDLE_VOTE_ID = "BUNDLE_VOTE_ID"
    }

    /**
     * Order matters: initComment must run before the detail observer, because consistUI uses the
     * comment delegate. The detail request is made last, after both observers are attached.
     */
    fun initialize() {
        val title = getString(R.string.vote_detail_navi_title)
        showTitleBar(title)

        // Converts 15 dp to pixels for the spacing between answer rows.
        val verticalMargin = WidgetUtil.convertDpToPixel(context, 15f)
        binding.recyclerVote.addItemDecoration(RecyclerViewDecoration(verticalMargin))

        // Opens the share-kind picker, passes the chosen kind to the share manager, and logs a
        // share screen view.
        binding.layoutBottom.ivVoteDetailBottomShare.setOnSingleClickListener {
            DialogUtil.safePopup(activity, VoteSharePopupDlg.newInstance().shareListener { shareKind ->
                snsShare.share(activity, shareKind)
            })

            FirebaseEvent.screenView(
                "vote_share",
                javaClass.simpleName,
                "Contents_ID",
                getContentId()
            )
        }
        // Opens the full comment screen and sets the flag, so comments are refreshed when this
        // fragment resumes.
        binding.layoutBottom.layoutVoteDetailBottomView.setOnSingleClickListener {
            mCommentDelegate.showAllCommentActivity()
            gotoCmmentActivity = true

            FirebaseEvent.eventLog(
                "vote_comment_list_click",
                "vote_comment_view_id",
                getContentId()
            )
        }
        // Opens the comment writer; the second argument tells it whether the vote is in comment
        // save mode (view type 1).
        binding.layoutBottom.ivVoteDetailBottomWrite.setOnSingleClickListener {
            mCommentDelegate.showCommentWriterActivity(
                null,
                vote?.commentViewType == 1,
                -1,
                -1
            )
            gotoCmmentActivity = true
        }
        binding.layoutBottom.tvVoteDetailBottomCertificate.setOnSingleClickListener {
            checkAndPopupCertificate()
        }

        initComment()

        // This observes with the view lifecycle as owner, so the observer is removed with this
        // fragment's view; a handled click is cleared, so the next view's observer does not
        // repeat it.
        ViewModelProvider(requireActivity()).get(RightSideMenu::class.java)
                .clickMenu
                .observe(viewLifecycleOwner) { menu ->
                    when (menu) {
                        RightSideMenuType.SHARE_KAKAO -> {
                            snsShare.share(activity, ShareKind.KAKAO)
                        }

                        RightSideMenuType.SHARE_TWITTER -> {
                            snsShare.share(activity, ShareKind.TWITTER)
                        }

                        RightSideMenuType.SHARE_URL -> {
                            snsShare.share(activity, ShareKind.URL)
                        }

                        RightSideMenuType.VOTE_CERTIFICATE -> {
                            checkAndPopupCertificate()
                        }

                        RightSideMenuType.VOTE_GUIDE -> {
                            SimpleWebFragment.openActivity(requireActivity(), getString(R.string.vote_guide_title), ConfigUtil.getConfig().guideVoteUrl)
                        }

                        else -> {}
                    }
                    if (menu != null) ViewModelProvider(requireActivity()).get(RightSideMenu::class.java).clickMenu.value = null
                }

        // Progress shows the normal progress indicator. Success stores the result, derives the
        // first vote, user, join type and remaining count, runs the one-time setup, then rebuilds
        // the UI. Failure hides the progress and routes the error.
        viewModel.voteDetailInfo.observe(viewLifecycleOwner) {
            when (it) {
                is VMResult.Progress -> showHideProgress(true)

                is VMResult.Suc -> {
                    showHideProgress(false)

                    voteDetailResult = it.data
                    // Only the first vote of the group is used; a group without votes leaves
                    // it null.
                    voteDetailResult?.let { voteDetail ->
                        vote = voteDetail.voteGroup?.voteList?.getOrNull(0)
                        userInfo = voteDetail.user
                        joinType = JoinType.joinType(vote?.joinType)
                        remainCount = vote?.votable?.remain ?: 0
                    }

                    if (firstInit) {
                        initSnsShare()
                        createSideMenu()
                        firstInit = false
                    }
                    // consistUI receives the result object directly, while the fields set just
                    // above are what the click handlers and popups read later.
                    consistUI(it.data)
                }

                is VMResult.Fail -> {
                    showHideProgress(false)
                    processError(it.throwable)
                }
            }
        }
        // Votes use the non-cancelable progress dialog; it stays up on success until
        // processVoteResult decides between the error alert and the ad flow.
        viewModel.joinVoteResult.observe(viewLifecycleOwner) {
            when (it) {
                is VMResult.Progress -> showHideNonCancelableProgress(true)

                is VMResult.Suc -> processVoteResult(it.data)

                is VMResult.Fail -> {
                    showHideNonCancelableProgress(false)

                    processError(it.throwable)
                }
            }
        }

        // 투표 데이터를 가져온다.
        viewModel.getVoteDetail(voteId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentVoteDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        FirebaseEvent.screenView("vote_optionbar", javaClass.simpleName)

        return super.onOptionsItemSelected(item)
    }

    /**
     * When returning from a comment screen with a vote loaded, the comments are refreshed once.
     * The page view is logged only after consistUI has chosen a page name, while the detail-view
     * event is logged on every resume.
     */
    override fun onResume() {
        super.onResume()

        if (gotoCmmentActivity && vote != null) {
            gotoCmmentActivity = false
            mCommentDelegate.commentRefreshForKotlin()
        }

        firebasePageName?.let {
            FirebaseEvent.screenView(
                it,
                javaClass.simpleName,
                "Contents_ID",
                getContentId()
            )
        }

        FirebaseEvent.eventLog(
            "vote_detail_view",
            "vote_detail_view_id",
            getContentId()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
    }

    /**
     * Read-only rows for an ended vote. When results are displayed, the first row is highlighted
     * in pink and every row shows its share of the votes; otherwise all rows are grey with no
     * percentage.
     */
    inner class VoteTerminateAnsAdapter(
        private val vote: NewVote,
        private val sumVoteCount: Long,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class VoteAnsViewHolder(
            private val itemBinding: ItemVoteDetailAnsTerminateBinding,
        ) : RecyclerView.ViewHolder(itemBinding.root) {

            fun bind(item: Ans, position: Int) {
                if (vote.isResultDisplay && position == 0) {
                    itemBinding.root.foreground =
                        ContextCompat.getDrawable(requireContext(), R.drawable.vote_bg_ans_pink_roundrect_5)
                    itemBinding.tvAnsTitle.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.grey_080))
                    itemBinding.tvAnsSubTitle.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.grey_055))
                    itemBinding.tvAnsPercent.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.ruby_050))
                    itemBinding.tvAnsPercentRight.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.ruby_050))
                } else {
                    itemBinding.root.foreground =
                        ContextCompat.getDrawable(requireContext(), R.drawable.vote_bg_ans_gray_roundrect_5)
                    itemBinding.tvAnsTitle.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.grey_050))
                    itemBinding.tvAnsSubTitle.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.grey_050))
                    itemBinding.tvAnsPercent.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.grey_050))
                    itemBinding.tvAnsPercentRight.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.grey_050))
                }

                Glide.with(requireContext())
                    .load(Utils.cvtHostUrl(item.imgUrl))
                    .into(itemBinding.ivAnsImage)


                itemBinding.tvAnsTitle.text = item.mainTitle

                if (!item.subTitle.isNullOrEmpty()) {
                    itemBinding.tvAnsSubTitle.visibility = View.VISIBLE
                    itemBinding.tvAnsSubTitle.text = item.subTitle
                } else {
                    itemBinding.tvAnsSubTitle.visibility = View.GONE
                }

                if (vote.isResultDisplay) {
                    itemBinding.layoutAnsPercent.visibility = View.VISIBLE

                    // Percentage to two decimals: for example 80 votes out of 230 gives 8000 / 230
                    // = 34.78. A sum of 0 shows "0.00", which avoids a division by zero.
                    itemBinding.tvAnsPercent.text =
                        if (sumVoteCount == 0L) "0.00" else String.format(
                            "%.2f",
                            (item.voteCount * 100).toDouble() / sumVoteCount
                        )
                } else {
                    itemBinding.layoutAnsPercent.visibility = View.GONE
                }
            }
        }

        /**
         * A null answer list gives zero rows, so onBindViewHolder, which asserts the list is
         * non-null, is only reached when the list exists.
         */
        override fun getItemCount(): Int = vote.ansList?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemVoteDetailAnsTerminateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VoteAnsViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is VoteAnsViewHolder) {
                holder.bind(vote.ansList!![position], position)
            }
        }

    }

    /**
     * Rows for an ongoing vote with results shown, with rank badge, progress bar, gap tooltip on
     * the second row, and vote on click when permitted.
     */
    inner class ResultDisplayVoteOngoingAnsAdapter(
        val vote: NewVote,
        private val sumVoteCount: Long,
        private val voteDifference: Long,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class VoteAnsViewHolder(
            private val itemBinding: ItemResultVoteDetailAnsOngoingBinding,
        ) :
            RecyclerView.ViewHolder(itemBinding.root) {
            /**
             * Fades the tooltip in over 300 ms; the attached listener then keeps fading it out and
             * in again.
             */
            private fun tooltipAnimationStart(view: View) {
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                    duration = 300
                    addListener(VoteDifferenceTooltipAnimatorListener(view, this))
                    start()
                }
            }

            fun bind(item: Ans, position: Int) {
                itemBinding.tvAnsRanking.text = item.rank?.toString() ?: ""
                // mutate() gives this row its own drawable state, so tinting does not change other
                // users of the same resource. The first three positions are tinted blue and the
                // rest grey.
                val bg = ContextCompat.getDrawable(requireContext(), R.drawable.vote_ans_result_ranking_bg)?.mutate()
                if (bg != null) {
                    DrawableCompat.wrap(bg)
                    DrawableCompat.setTint(
                        bg,
                        ContextCompat.getColor(
                            requireContext(),
                            if (position <= 2) R.color.pasblue_050 else R.color.grey_045
                        )
                    )
                    itemBinding.tvAnsRanking.background = bg
                }

                Glide.with(itemBinding.root)
                    .load(Utils.cvtHostUrl(item.imgUrl))
                    .into(itemBinding.ivAnsImage)

                itemBinding.tvAnsTitle.text = item.mainTitle

                if (!item.subTitle.isNullOrEmpty()) {
                    itemBinding.tvAnsSubTitle.visibility = View.VISIBLE
                    itemBinding.tvAnsSubTitle.text = item.subTitle
                } else {
                    itemBinding.tvAnsSubTitle.visibility = View.GONE
                }

                // The gap tooltip appears only on the second row, and only when the leader is at
                // most 10000 votes ahead; for example, counts 120 and 80 give a gap of 40, so it
                // is shown.
                if (vote.isResultDisplay && position == 1 && voteDifference <= 10000) {
                    itemBinding.layoutTooltip.root.visibility = View.VISIBLE
                    itemBinding.layoutTooltip.tvTooltip.setHtmlStyle(R.string.vote_infi_gap_2, voteDifference)
                    tooltipAnimationStart(itemBinding.layoutTooltip.root)
                } else {
                    itemBinding.layoutTooltip.root.visibility = View.GONE
                }

                // Fills the bar with this answer's votes relative to the total; for example, 80 of
                // 230 fills a little over a third.
                itemBinding.viewGradientProgress.setProgress(item.voteCount, sumVoteCount)

                itemBinding.ivAnsRewardType.setImageResource(DesignUtil.cvtVoteRewardType48(vote.joinType))

                // When voting is permitted, the reward icon is fully opaque and tapping the row
                // casts one vote. Otherwise the icon is dimmed to alpha 70 and no click listener
                // is set here.
                if (vote.votable.permit) {
                    itemBinding.ivAnsRewardType.drawable.alpha = 255

                    itemBinding.root.setOnSingleClickListener {
                        postVoteUsingEvent(item)
                    }
                } else {
                    itemBinding.ivAnsRewardType.drawable.alpha = 70
                }
            }
        }

        override fun getItemCount(): Int = vote.ansList?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemResultVoteDetailAnsOngoingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return VoteAnsViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is VoteAnsViewHolder) {
                holder.bind(vote.ansList!![position], position)
            }
        }

    }

    /**
     * Rows for an ongoing vote with results hidden: image with 2 dp rounded corners, titles and
     * reward icon, with no rank, progress or tooltip. The vote-on-click rule is the same as in the
     * result adapter.
     */
    inner class NoResultDisplayVoteOngoingAnsAdapter(
        private val vote: NewVote,
        private val sumVoteCount: Long,
        private val voteDifference: Long,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class VoteAnsViewHolder(
            private val itemBinding: ItemVoteDetailAnsOngoingBinding,
        ) : RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(item: Ans, position: Int) {
                Glide.with(requireContext())
                    .load(Utils.cvtHostUrl(item.imgUrl))
                    .apply(RequestOptions().transform(RoundedCorners(WidgetUtil.convertDpToPixel(2f))))
                    .into(itemBinding.ivAnsImage)


                itemBinding.tvAnsTitle.text = item.mainTitle

                if (!item.subTitle.isNullOrEmpty()) {
                    itemBinding.tvAnsSubTitle.visibility = View.VISIBLE
                    itemBinding.tvAnsSubTitle.text = item.subTitle
                } else {
                    itemBinding.tvAnsSubTitle.visibility = View.GONE
                }

                itemBinding.ivAnsRewardType.setImageResource(DesignUtil.cvtVoteRewardType48(vote.joinType))

                if (vote.votable.permit) {
                    itemBinding.ivAnsRewardType.drawable.alpha = 255

                    itemBinding.root.setOnSingleClickListener {
                        postVoteUsingEvent(item)
                    }
                } else {
                    itemBinding.ivAnsRewardType.drawable.alpha = 70
                }
            }
        }

        override fun getItemCount(): Int = vote.ansList?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemVoteDetailAnsOngoingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VoteAnsViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is VoteAnsViewHolder) {
                holder.bind(vote.ansList!![position], position)
            }
        }

    }

    /**
     * Loops the tooltip animation: after a fade-in ends, it waits 4000 ms and reverses to fade
     * out; after that reverse ends, it waits 1000 ms and starts again. The flag records which
     * direction has just finished.
     */
    inner class VoteDifferenceTooltipAnimatorListener(
        private val view: View,
        private val objectAnimator: ObjectAnimator,
    ) : Animator.AnimatorListener {
        /**
         * True while the next end event belongs to a fade-in; it flips on every end.
         */
        private var tooltipAnimateFadeIn = true

        override fun onAnimationStart(animator: Animator) {

        }

        override fun onAnimationEnd(animator: Animator) {
            if (tooltipAnimateFadeIn) {
                tooltipAnimateFadeIn = false

                view.postDelayed({ objectAnimator.reverse() }, 4000)
            } else {
                tooltipAnimateFadeIn = true

                view.postDelayed({ objectAnimator.start() }, 1000)
            }
        }

        override fun onAnimationCancel(animator: Animator) {

        }

        override fun onAnimationRepeat(animator: Animator) {

        }
    }
}
