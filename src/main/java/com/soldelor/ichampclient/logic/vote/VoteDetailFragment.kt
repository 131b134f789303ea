/*
 * Shows the detail screen for one vote group and lets the user vote on its first vote's answers.
 * initialize wires the click listeners, creates the comment delegate and subscribes to two
 * view-model streams. It then calls initData, which asks VoteDetailViewModel for the detail of
 * voteId. Each successful detail result is stored in vote, userInfo and joinType and drawn by
 * consistUI, which picks one of three answer adapters. An answer click either posts a vote
 * directly or goes through UnlimitedVoteDlg; the joinVoteResult stream then hands the answer to
 * processVoteResult, which reloads the detail and runs the ad and popup chain. mCommentDelegate is
 * shared by the observers, the click handlers and onResume, so initComment has to run before any
 * result is drawn.
 */
package com.soldelor.ichampclient.logic.vote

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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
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
import com.soldelor.ichampclient.dao.popup.RandingInfo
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
import com.soldelor.ichampclient.libs.LoginManager
import com.soldelor.ichampclient.logic.base.NewBaseFragment
import com.soldelor.ichampclient.logic.common.SimpleWebFragment
import com.soldelor.ichampclient.logic.dlg.ModalProgress
import com.soldelor.ichampclient.logic.dlg.MsgPopupDlg
import com.soldelor.ichampclient.logic.login.LoginDialog
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.logic.misc.viewmodels.RightSideMenu
import com.soldelor.ichampclient.manager.SquareScreenAnimationManager
import com.soldelor.ichampclient.mgr.AppsFlyerMgr
import com.soldelor.ichampclient.mgr.SnsShareMgr
import com.soldelor.ichampclient.mgr.ad.AdiscopeMgr
import com.soldelor.ichampclient.util.ConfigUtil
import com.soldelor.ichampclient.util.PopupRandingUtil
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
import java.util.Locale
import javax.inject.Inject
import quizchamp1.ViewModelStoreHelper

/**
 * Hilt injects snsShare into the fragment. The screen's state is filled by the two view-model
 * observers, and is read by the nested click classes, which hold a reference back to the fragment.
 * getContentId answers from the comment delegate for the interfaces this class implements.
 */
@AndroidEntryPoint(NewBaseFragment::class)
class VoteDetailFragment: Hilt_VoteDetailFragment(), ICommentAdapterContext {

    /**
     * Assigned in onCreateView; any access before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentVoteDetailBinding

    /**
     * The first vote of the most recently loaded group; it stays null until a detail result with
     * at least one vote arrives.
     */
    private var vote: NewVote ?= null
    private var userInfo: UserInfo ?= null

    /**
     * The remaining vote count, taken first from the loaded detail (0 when there is no vote) and
     * then from each vote answer.
     */
    private var remainCount: Int = 0

    /**
     * Created on the first call to showScreenAnimation and reused for every later play.
     */
    private var squareScreenAnimationManager: SquareScreenAnimationManager? = null

    /**
     * Set by consistUI. onResume logs a screen view only when it is non-null, so a resume that
     * happens before the first detail result logs no page name.
     */
    private var firebasePageName: String? = null
    /**
     * Read from arguments on first use. The !! throws when the fragment was created without a
     * bundle holding BUNDLE_VOTE_ID, so newInstance callers must put the id in the bundle.
     */
    val voteId: String by lazy {
        arguments?.getString(BUNDLE_VOTE_ID)!!
    }
    /**
     * Copied from the vote's isUnlimit, with null read as false. When true, the daily limit and
     * remaining counters are not drawn, and showPopups takes the plain level-up path.
     */
    private var isUnlimit = false

    /**
     * Compares the login country code with "kr", ignoring case, once when the fragment instance is
     * constructed.
     */
    private val korean:Boolean = LoginManager.getInstance().ccd.equals("kr", ignoreCase = true)
    /**
     * Set when the comment list or the comment writer is opened. The next onResume reloads the
     * comments once and clears the flag.
     */
    private var gotoCmmentActivity: Boolean = false

    /**
     * Scoped to this fragment, so the same view model and its LiveData streams are kept across
     * view recreation.
     */
    private val viewModel: VoteDetailViewModel by viewModels()
    /**
     * Holds the last successful detail result. The answer click classes return without acting
     * while it is null.
     */
    private var voteDetailResult: VoteDetailResult?= null
  

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentVoteDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Logs an option-bar screen view for every menu item, then leaves the handling to the base
        // class.
        FirebaseEvent.screenView("vote_optionbar",this@VoteDetailFragment.javaClass.simpleName)
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The refresh needs loaded vote data, so returning from the comment screens before the
        // first result arrives leaves the flag set for a later resume.
        if (gotoCmmentActivity && vote != null) {
            gotoCmmentActivity = false
            mCommentDelegate.commentRefreshForKotlin()
        }
        // contentId comes from getContentId, that is, the comment delegate's content id, or an
        // empty string.
        firebasePageName?.let {
            FirebaseEvent.screenView(it, this@VoteDetailFragment.javaClass.simpleName, "Contents_ID", contentId)
        }

        // Logged on every resume, including returns from other screens, not only on first display.
        FirebaseEvent.eventLog("vote_detail_view", "vote_detail_view_id", contentId)
    }

    /**
     * Filled by Hilt. Its share fields are set in initSnsShare and by the two asynchronous image
     * loads.
     */
    @Inject
    lateinit var snsShare: SnsShareMgr
    /**
     * Created in initComment. consistUI, onResume, getContentId and the bottom-bar listeners all
     * depend on it being set first.
     */
    private lateinit var mCommentDelegate: CommentDelegate
    /**
     * Makes the share setup and the side menu run on the first successful detail result only;
     * later reloads skip them.
     */
    private var firstInit = true
    /**
     * At most one modal progress dialog exists; it is null whenever no dialog is showing.
     */
    private var mNonCancelableProgressDlg: AlertDialog?= null
    /**
     * Derived from the vote's joinType on each detail result. The click classes compare it with
     * DEFAULT to choose between a direct vote and the count dialog.
     */
    private var joinType: JoinType = JoinType.DEFAULT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All listener and observer wiring happens here because it needs the binding created in
        // onCreateView.
        initialize()

    }

    /**
     * Order matters here. The listeners and initComment come before the observers, because a
     * success result reaches consistUI, which uses mCommentDelegate. initData comes last, so the
     * request starts only after both observers are registered on the view lifecycle.
     */
    fun initialize() {
        showTitleBar(getString(R.string.vote_detail_navi_title))
        // Adds 15 dp of spacing, converted to pixels, between answer rows. The binding is new for
        // each view, so the decoration is not stacked on one RecyclerView.
        binding.recyclerVote.addItemDecoration(
            RecyclerViewDecoration(
                WidgetUtil.convertDpToPixel(
                    context,
                    15F
                )
            )
        )

        binding.layoutBottom.ivVoteDetailBottomShare.setOnSingleClickListener {
            // The share popup reports the chosen kind to ShareKindSelected, which shares through
            // snsShare and logs the kind.
            val dlg = VoteSharePopupDlg.newInstance().shareListener(ShareKindSelected(this))
            DialogUtil.safePopup(activity, dlg)
            FirebaseEvent.screenView("vote_share",this@VoteDetailFragment.javaClass.simpleName, "Contents_ID", contentId)
        }

        // Setting the flag makes onResume reload the comments after the full comment list is
        // closed.
        binding.layoutBottom.layoutVoteDetailBottomView.setOnSingleClickListener {
            mCommentDelegate.showAllCommentActivity()
            gotoCmmentActivity = true
            FirebaseEvent.eventLog("vote_comment_list_click", "vote_comment_view_id", contentId)
        }
        binding.layoutBottom.ivVoteDetailBottomWrite.setOnSingleClickListener {
            // The second argument is true only when the vote's commentViewType is 1; it is false
            // before any vote has loaded.
            mCommentDelegate.showCommentWriterActivity(
                null,
                vote?.commentViewType == 1,
                -1, -1
            )
            gotoCmmentActivity = true
        }
        binding.layoutBottom.tvVoteDetailBottomCertificate.setOnSingleClickListener {
            checkAndPopupCertificate()
        }

        initComment()
        // Observed against the view lifecycle, so the observer goes with this fragment's view; a
        // handled click is cleared, so the next view's observer does not repeat it.
        ViewModelProvider(requireActivity()).get(RightSideMenu::class.java)
            .getClickMenu().observe(viewLifecycleOwner, Observer { type ->
                when(type) {
                    // Each share case relies on the snsShare fields that initSnsShare filled on
                    // the first successful load.
                    RightSideMenuType.SHARE_KAKAO ->{
                        snsShare.share(activity, ShareKind.KAKAO)
                    }
                    RightSideMenuType.SHARE_TWITTER ->{
                        snsShare.share(activity, ShareKind.TWITTER)
                    }
                    RightSideMenuType.SHARE_URL ->{
                        snsShare.share(activity, ShareKind.URL)
                    }
                    RightSideMenuType.VOTE_CERTIFICATE ->{
                        checkAndPopupCertificate()
                    }
                    RightSideMenuType.VOTE_GUIDE ->{
                        // Opens the vote guide page from the app config in a simple web screen.
                        SimpleWebFragment.openActivity(requireActivity(), getString(R.string.vote_guide_title), ConfigUtil.getConfig().guideVoteUrl)

                    }
                    else -> {}
               }
                if (type != null) ViewModelProvider(requireActivity()).get(RightSideMenu::class.java).clickMenu.value = null
            })

        // Progress shows the base progress indicator. Suc refreshes the cached state and redraws.
        // Fail maps the error to a popup.
        viewModel.voteDetailInfo.observe(viewLifecycleOwner, androidx.lifecycle.Observer { result ->
            when(result) {
                is VMResult.Progress -> {
                    showHideProgress(true)
                }
                is VMResult.Suc -> {
                    showHideProgress(false)
                    // The cached fields below are updated before consistUI runs, so click handlers
                    // and share setup see the new detail.
                    voteDetailResult = result.data as VoteDetailResult?
                    voteDetailResult?.let {
                        // Only the first vote of the group is used; a group without votes
                        // leaves it null, and consistUI draws nothing.
                        vote = it.voteGroup?.voteList?.getOrNull(0)
                        userInfo = it.user
                        // Maps the vote's join type string to the enum that decides which
                        // answer-click path is taken.
                        joinType = JoinType.joinType(vote?.joinType)
                        // Falls back to 0 when the group has no vote.
                        remainCount = vote?.votable?.remain ?: 0
                    }
                    // The share data and the side menu need the first loaded result, so they are
                    // built here rather than in initialize.
                    if(firstInit) {
                        initSnsShare()
                        createSideMenu()
                        firstInit = false
                    }
                    // Every successful result redraws the whole screen, including after each vote
                    // and after the count dialog closes.
                    consistUI(result.data as VoteDetailResult)
                }
                is VMResult.Fail -> {
                    showHideProgress(false)
                    processError(result.throwable)
                }
            }
        })

        // Progress opens the non-cancelable dialog. Suc leaves it open, and processVoteResult
        // closes it on each of its paths. Fail closes it before showing the error.
        viewModel.joinVoteResult.observe(viewLifecycleOwner, androidx.lifecycle.Observer { result ->
            when(result) {
                is VMResult.Progress -> {
                    showHideNonCancelableProgress(true)
                }
                is VMResult.Suc -> {
                    processVoteResult(result.data as VoteAnswer)
                }

                is VMResult.Fail -> {
                    showHideNonCancelableProgress(false)
                    processError(result.throwable)
                }
            }
        })

        initData()
    }

   
    /**
     * Lists the answers of an ongoing vote whose results are hidden. Each row shows only the
     * image, the titles and the reward icon, and rows can be tapped only while the vote permits
     * voting.
     */
    inner class NoResultDisplayVoteOngoingAnsAdapter(
        private val vote: NewVote,
        private val sumVoteCount: Long,
        private val voteDifference: Long
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            // A null answer list gives zero rows, so onBindViewHolder never reaches the !! with a
            // null list.
            return vote.ansList?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only one view type exists, so the holder check always matches holders created by
            // this adapter.
            if (holder is VoteAnsViewHolder) {
                holder.bind(vote.ansList!![position], position)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val itemBinding = ItemVoteDetailAnsOngoingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return VoteAnsViewHolder(itemBinding)
        }

        inner class VoteAnsViewHolder(private val itemBinding: ItemVoteDetailAnsOngoingBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            fun bind(item: Ans, position: Int) {

                // Loads the host-converted image URL with corners rounded by 2 dp.
                Glide.with(requireContext()).load(Utils.cvtHostUrl(item.imgUrl))
                    .apply(
                        RequestOptions().transform(
                            RoundedCorners(
                                WidgetUtil.convertDpToPixel(
                                    2F
                                ).toInt()
                            )
                        )
                    ).into(itemBinding.ivAnsImage)

                itemBinding.tvAnsTitle.text = item.mainTitle
                // Both branches set the visibility because holders are recycled; a row without a
                // subtitle must hide a subtitle left visible by an earlier row.
                if(!item.subTitle.isNullOrEmpty()) {
                    itemBinding.tvAnsSubTitle.visibility = View.VISIBLE
                    itemBinding.tvAnsSubTitle.text = item.subTitle
                }
                else {
                    itemBinding.tvAnsSubTitle.visibility = View.GONE
                }
                // The reward icon depends only on the vote's join type, so every row shows the
                // same icon.
                itemBinding.ivAnsRewardType.setImageResource(DesignUtil.cvtVoteRewardType48(vote.joinType))

                // permit belongs to the whole vote, so all rows are either active with full alpha
                // (255) or dimmed to alpha 70 of 255 with no click listener set.
                if(vote.votable.permit) {
                    itemBinding.ivAnsRewardType.drawable.alpha = 255
                    itemBinding.root.setOnSingleClickListener(NoResultVoteAnsClick(this@VoteDetailFragment, item))
                }
                else {
                    itemBinding.ivAnsRewardType.drawable.alpha = 70
                }
            }
        }
    }


    /**
     * Lists the answers of an ongoing vote with visible results: rank badge, gradient progress
     * against the total count, and a gap tooltip on the second row. vote is public because
     * ResultVoteAnsClick reads its isUnlimit.
     */
    inner class ResultDisplayVoteOngoingAnsAdapter(
        val vote: NewVote,
        private val sumVoteCount: Long,
        private val voteDifference: Long
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return vote.ansList?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is VoteAnsViewHolder) {
                holder.bind(vote.ansList!![position], position)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val itemBinding = ItemResultVoteDetailAnsOngoingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return VoteAnsViewHolder(itemBinding)
        }

        inner class VoteAnsViewHolder(private val itemBinding: ItemResultVoteDetailAnsOngoingBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            /**
             * Fades the tooltip from alpha 0 to 1 over 300 ms. The attached listener then keeps it
             * cycling between hidden and shown.
             */
            private fun tooltipAnimationStart(view: View) {
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                    duration = 300
                    addListener(VoteDifferenceTooltipAnimatorListener(view, this))
                }.start()
            }

            fun bind(item: Ans, position: Int) {
                // Ranks are 1-based, so position 0 shows "1".
                itemBinding.tvAnsRanking.text = (position +1).toString()
                // mutate keeps the tint from spreading to other users of the same drawable
                // resource. Positions 0 to 2, the top three, get the blue tint and every later
                // rank gets grey.
                ContextCompat.getDrawable(requireContext(), R.drawable.vote_ans_result_ranking_bg)?.mutate()?.apply {
                    DrawableCompat.wrap(this)
                    val tint = if(position <= 2) R.color.pasblue_050 else R.color.grey_045
                    DrawableCompat.setTint(this, ContextCompat.getColor(requireContext(), tint))
                    itemBinding.tvAnsRanking.background = this
                }

                Glide.with(itemBinding.root).load(Utils.cvtHostUrl(item.imgUrl)).into(itemBinding.ivAnsImage)
                itemBinding.tvAnsTitle.text = item.mainTitle

                if(!item.subTitle.isNullOrEmpty()) {
                    itemBinding.tvAnsSubTitle.visibility = View.VISIBLE
                    itemBinding.tvAnsSubTitle.text = item.subTitle
                }
                else {
                    itemBinding.tvAnsSubTitle.visibility = View.GONE
                }

                // The tooltip appears only on the second row (position 1), and only when the lead
                // of the first answer is at most 10000. For example, 15200 against 9800 gives 5400
                // and shows the tooltip, while 30000 against 12000 gives 18000 and hides it.
                if(vote.isResultDisplay && position == 1 && voteDifference <= 10000) {
                    itemBinding.layoutTooltip.root.visibility = View.VISIBLE
                    itemBinding.layoutTooltip.tvTooltip.setHtmlStyle(R.string.vote_infi_gap_2, voteDifference)
                    tooltipAnimationStart(itemBinding.layoutTooltip.root)
                }
                else {
                    itemBinding.layoutTooltip.root.visibility = View.GONE
                }

                // The bar length is this answer's count relative to the sum of all answers' counts
                // computed in consistUI.
                itemBinding.viewGradientProgress.setProgress(item.voteCount, sumVoteCount)
                itemBinding.ivAnsRewardType.setImageResource(DesignUtil.cvtVoteRewardType48(vote.joinType))

                // As in the hidden-result adapter, permit decides for all rows whether they are
                // clickable and fully opaque.
                if(vote.votable.permit) {
                    itemBinding.ivAnsRewardType.drawable.alpha = 255
                    itemBinding.root.setOnSingleClickListener(ResultVoteAnsClick(this@VoteDetailFragment, this@ResultDisplayVoteOngoingAnsAdapter, item))
                }
                else {
                    itemBinding.ivAnsRewardType.drawable.alpha = 70
                }
            }
        }
    }

    /**
     * Lists the answers of an ended vote. When results are shown, the first row is highlighted and
     * each row shows its share of the total as a percentage.
     */
    inner class VoteTerminateAnsAdapter(private val vote: NewVote, private val sumVoteCount: Long) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return vote.ansList?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is VoteAnsViewHolder) {
                holder.bind(vote.ansList!![position], position)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val itemBinding = ItemVoteDetailAnsTerminateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return VoteAnsViewHolder(itemBinding)
        }

        inner class VoteAnsViewHolder(private val itemBinding: ItemVoteDetailAnsTerminateBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            fun bind(item: Ans, position: Int) {
                // Each branch sets the foreground and all four text colors, so a recycled holder
                // never keeps the highlight of the first row.
                if (vote.isResultDisplay && position == 0) {
                    itemBinding.root.foreground = ContextCompat.getDrawable(requireContext(), R.drawable.vote_bg_ans_pink_roundrect_5)
                    itemBinding.tvAnsTitle.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.grey_080))
                    itemBinding.tvAnsSubTitle.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.grey_055))
                    itemBinding.tvAnsPercent.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.ruby_050))
                    itemBinding.tvAnsPercentRight.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.ruby_050))
                } else {
                    itemBinding.root.foreground = ContextCompat.getDrawable(requireContext(), R.drawable.vote_bg_ans_gray_roundrect_5)
                    itemBinding.tvAnsTitle.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.grey_050))
                    itemBinding.tvAnsSubTitle.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.grey_050))
                    itemBinding.tvAnsPercent.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.grey_050))
                    itemBinding.tvAnsPercentRight.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.grey_050))
                }

                Glide.with(requireContext()).load(Utils.cvtHostUrl(item.imgUrl))
                    .into(itemBinding.ivAnsImage)
                itemBinding.tvAnsTitle.text = item.mainTitle

                if(!item.subTitle.isNullOrEmpty()) {
                    itemBinding.tvAnsSubTitle.visibility = View.VISIBLE
                    itemBinding.tvAnsSubTitle.text = item.subTitle
                }
                else {
                    itemBinding.tvAnsSubTitle.visibility = View.GONE
                }

                if(vote.isResultDisplay) {
                    itemBinding.layoutAnsPercent.visibility = View.VISIBLE

                    // The share is voteCount × 100 / sum with two decimals; for example, 1234 of
                    // 5000 gives 123400 / 5000 = 24.68. A zero sum prints "0.00" instead of
                    // dividing by zero. String.format uses the default locale, so the decimal
                    // separator follows the device.
                    itemBinding.tvAnsPercent.text =
                            if (sumVoteCount == 0L) "0.00"
                            else String.format("%.2f", (item.voteCount * 100).toDouble() / sumVoteCount)
                }
                else {
                    itemBinding.layoutAnsPercent.visibility = View.GONE
                }

            }
        }
    }

    /**
     * Builds the CommentDelegate around the comment ListView inside the layout, the scroll view
     * and the comment layout, with this fragment as its adapter context. It is then registered
     * with the comment layout.
     */
    private fun initComment() {
        val commentList :ListView = binding.root.findViewById(R.id.comment_list)


        mCommentDelegate = CommentDelegate(
            activity,  2,
            null, voteId, this, commentList,
            binding.scrollVote,
            binding.viewCommentLayout,
            null
        )

        binding.viewCommentLayout.initDelegate(
            mCommentDelegate,
            isJoin = true,
            isNewUI = true,
            isAnswerExpectation = false,
            isPushSend = true
        )

        // Only the default comment view updates the count label; for commentViewType 1, consistUI
        // fixes the label to "All".
        mCommentDelegate.setCommentChangeListener { commentCnt, _ ->
            if (vote?.commentViewType != 1) {
                binding.layoutBottom.tvVoteDetailBottomViewLabel.text = commentCnt.toString()
            }
        }
    }

    /**
     * Known API error codes get specific popups. The first three close the activity when their
     * popup is dismissed. A missing paid heart offers the shop, and an invalid IP shows only a
     * toast. Every other error, API or not, goes to the generic error popup.
     */
    private fun processError(error: Throwable) {
        if(error is ApiFailException) {
            when(error.error.code) {
                ErrorCode.EAPI_VOTE_NOTFOUND -> {
                    // The finish call is passed as the dismiss listener, so the activity closes
                    // however the popup is closed.
                    showProcessErrorPopup(R.string.error_not_exist_content, null) {
                        activity?.finish() }
                }
                ErrorCode.EAPI_FOREIGN_AUTH -> {
                    showProcessErrorPopup(R.string.error_foreign_user_vote, null) {
                        activity?.finish() }
                }
                ErrorCode.EAPI_VOTE_NOTACTIVE -> {
                    showProcessErrorPopup(R.string.error_not_exist_vote, null) {
                        activity?.finish() }
                }
                ErrorCode.EAPI_NOT_ENOUGH_REWARD -> {
                    //참심 하트가 부족합니다 
                    showProcessErrorPopup(R.string.shop_chamsim_heart_charge, {
                        ShopActivity.open(activity, ShopTab.INAPP)
                    }, null)
                }
                ErrorCode.EAPI_NOT_ENOUGH_TIME_HEART -> {
                    //시간 하트가 부족합니다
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
                    DialogUtil.showErrorPopup(activity, error )
                }
            }
        }
        else {
            DialogUtil.showErrorPopup(activity, error )
        }
    }

    /**
     * Stores the new remaining count and reloads the detail so counts redraw. On success, it
     * toasts the vote count and keeps the modal progress up while an interstitial ad is requested.
     * The first callback shows the popups only when loading failed; the second closes the progress
     * and shows them. On refusal, it closes the progress and maps the reason.
     */
    private fun processVoteResult(d: VoteAnswer) {
        remainCount = d.remain
        initData()

        if(d.permit) {
            SafeToast.show(getString(R.string.vote_infi_popup_popup2_confirm, d.times))
            activity?.let {
                // No second dialog is created here, because the one opened by the Progress state
                // still exists, and creation happens only when the field is null.
                showHideNonCancelableProgress(true)
                AdiscopeMgr.showInterstitial(it, EnvironmentUtil.getAdiscopeVoteInterstitialUnitId(), { loaded ->
                    if(!loaded) {
                        showHideNonCancelableProgress(false)
                        showPopups(d)
                    }
                }, { loaded ->
                    showHideNonCancelableProgress(false)
                    showPopups(d)
                })
            }
        }
        else {
            showHideNonCancelableProgress(false)
            answerErrorProcess(d.reason)
        }
    }

    /**
     * Maps refusal reasons to a login dialog or an alert. Reasons not listed here show nothing.
     */
    private fun answerErrorProcess(reason: NewReason) {
        when(reason) {
            NewReason.VOTE_FAIL_NOSESSION -> {
                DialogUtil.safePopup(activity, LoginDialog())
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
            else -> {}
        }
    }

    /**
     * Chooses the popup path from the answer. If votes remain, a banner is shown and then the
     * level-up check runs. If none remain and the vote is unlimited, gives no reward, is missing
     * or hides results, the same plain path is used. Otherwise, the screen animation and the
     * vote-complete dialog run, and the level-up check waits for that dialog's dismissal. For
     * example, remain 0, reward 5, results shown and not unlimited takes the last path.
     */
    private fun showPopups(d: VoteAnswer) {
        // The user's level, level-up reward and grade-up flag fall back to 0, 0 and false when the
        // answer carries no user.
        val levelUp = d.user?.levelUpReward ?: 0
        val isGradeUp = d.user?.isGradeUp ?: false
        val level = d.user?.level ?: 0

        activity?.let { activity ->
            if (d.remain != 0) {
                DialogUtil.showRouletteBannerPopup(activity, LevelUpPopupFirst(activity, level, levelUp, isGradeUp))
            }
            else {
                // vote!! cannot fail because the earlier vote == null test short-circuits the
                // condition first.
                if(isUnlimit || d.reward <= 0 || vote == null || !vote!!.isResultDisplay) {
                    DialogUtil.showRouletteBannerPopup(activity, LevelUpPopupSecond(activity, level, levelUp, isGradeUp))
                }
                else {
                    DialogUtil.showRouletteBannerPopup(
                        activity
                    ) {
                        showScreenAnimation()
                        showVoteCompleteDialog(LevelUpPopupThird(activity, level, levelUp, isGradeUp))
                    }
                }
            }
        }
    }

    private fun showScreenAnimation() {
        setScreenAnimation()
        squareScreenAnimationManager?.play()
    }

    /**
     * Builds the manager on first use, with the "data_chart.json" animation placed at the top. Its
     * end listener calls checkNeedInitData.
     */
    private fun setScreenAnimation() {
        if (squareScreenAnimationManager == null) {
            squareScreenAnimationManager = SquareScreenAnimationManager(
                activity,
                "data_chart.json",
                SquareScreenAnimationManager.POSITION_TOP
            )
            squareScreenAnimationManager?.let {
                it.setAnimationListener {
                    checkNeedInitData()
                }
            }
        }
    }

    private fun checkNeedInitData() {

    }

    /**
     * The listener is attached after show. Saving opens the certificate flow, and dismissal runs
     * the optional callback, which is how the third popup path defers its level-up check.
     */
    private fun showVoteCompleteDialog(b: (() -> Unit)? = null) {
        val dialog = VoteCompleteDialog(requireContext())
        dialog.show()
        dialog.setVoteCompleteListener(object : VoteCompleteDialog.IVoteCompleteListener {
            override fun clickSave() {
                checkAndPopupCertificate()
            }

            override fun clickNo() {}

            override fun dismiss() {
                b?.invoke()
            }

        })
    }

    private fun appsFlyerVoteEvent() {
        AppsFlyerMgr.eventVote(voteId)
    }

    /**
     * Internal so the nested click classes can call it. It logs the AppsFlyer event, posts the
     * vote, whose outcome arrives on joinVoteResult, and logs the Firebase parameters. It needs
     * voteDetailResult and vote to be loaded, because both are dereferenced with !!.
     */
    internal fun postVoteUsingEvent(ansItem: Ans, times: Int = 1){
        appsFlyerVoteEvent()

        viewModel.postVote(ansItem.id, times)
        FirebaseEvent.eventLogParams("voting_click", mapOf(
            "voting_group_id" to voteDetailResult!!.voteGroup.id,
            "voting_count" to times.toString(),
            "voting_id" to voteId,
            "voting_artist" to ansItem.mainTitle,
            "voting_ruby_revenue" to vote!!.reward.toString()
        ))
    }

    /**
     * The result comes back through the voteDetailInfo observer, which redraws the screen.
     */
    private fun initData() {
        viewModel.getVoteDetail(voteId)
    }

    /**
     * Shows a popup with an empty title and the given message. Either listener may be null, and
     * the wrapper classes then do nothing.
     */
    private fun showProcessErrorPopup(msgId: Int, positiveListener: (() -> Unit)?, dismissListener: (() -> Unit)?) {
        DialogUtil.safePopup(activity, MsgPopupDlg
            .newInstance("", getString(msgId))
            .positiveListener(ProcessErrorFirst(positiveListener))
            .dismissListener(ProcessErrorSecond(dismissListener)))
    }

    /**
     * Returns an empty string while the delegate has no content id, so analytics calls always get
     * a non-null value.
     */
    override fun getContentId(): String {
        return mCommentDelegate.mContentId ?: ""
    }

    /**
     * Keeps at most one modal progress dialog. Showing is skipped when the fragment has no
     * activity, and hiding always clears the field. Any throwable raised while creating or
     * dismissing the dialog is ignored.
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
                mNonCancelableProgressDlg?.let {
                    it.dismiss()
                }
                mNonCancelableProgressDlg = null
            }
        } catch (t: Throwable) {

        }
    }

    /**
     * Does nothing on this screen.
     */
    override fun updateDetailInfo() {

    }

    /**
     * Passes the base menu setup a bundle with the title, the names of the share, certificate and
     * guide menu types, and the vote id.
     */
    private fun createSideMenu() {

        val args = Bundle()
        args.putString("TITLE", getString(R.string.vote_detail_navi_title))
        val list = ArrayList<String>()
        list.add(RightSideMenuType.SHARE.name)
        list.add(RightSideMenuType.VOTE_CERTIFICATE.name)
        list.add(RightSideMenuType.VOTE_GUIDE.name)

        args.putStringArrayList("CONTENT", list)

        args.putString("BUNDLE_EXTRA_ID", voteId)

        initSnsShare()
        consistOptionMenu(bundle = args)
    }

    /**
     * Draws everything from the first vote of the group and does nothing when the group has none.
     * The page name is "vote_view" while the group is ongoing, "vote_reward_none" when it has
     * ended without reward info, and "vote_reward" otherwise.
     */
    @SuppressLint("SetTextI18n")
    private fun consistUI(data: VoteDetailResult) {
        binding.scrollVote.visibility = View.VISIBLE

        data.voteGroup.voteList.getOrNull(0)?.let { infoVote ->

            firebasePageName = when {
                data.voteGroup.ongoing -> "vote_view"
                infoVote.resultRewardInfo == null -> "vote_reward_none"
                else -> "vote_reward"
            }

            isUnlimit = infoVote.isUnlimit ?: false
            // When results are hidden and the user cannot vote, the vote's optional notice message
            // is shown once per redraw.
            if(!infoVote.isResultDisplay && !infoVote.votable.permit) {
                infoVote.notResultMessage?.let( {
                    DialogUtil.safePopup(activity, MsgPopupDlg.newInstance("", it))
                })
            }

            // The daily limit text is skipped for unlimited votes.
            if(!isUnlimit) {
                binding.tvVoteDayLimit.text = Utils.cvtSpanned(R.string.vote_daylimit, infoVote.dayLimit)
            }

            // A "default" join type hides the cost row. Otherwise the cost is shown negated with
            // its reward icon, so a reward of 10 displays as "-10".
            if(infoVote.joinType == "default") {
                binding.layoutVoteRewardValue.visibility = View.GONE
            }
            else {
                binding.tvVoteRewardValue.text = "-" + infoVote.reward
                binding.tvVoteRewardValue.drawableRightImg(DesignUtil.cvtRewardType12(infoVote.joinType))
            }

            if(!data.voteGroup.ongoing) {
                binding.layoutVotePeriod.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_060))
                binding.layoutVotePeriodTerminate.visibility = View.VISIBLE
            }

            // The group dates are converted from milliseconds to seconds before formatting.
            binding.tvVotePeriod.text = DateUtil.formatDateTime1Period(data.voteGroup.startDate.time / 1000, data.voteGroup.endDate.time / 1000)

            // The reward-result layout is used only when all six question and answer fields are
            // present and non-blank. Otherwise the plain title, main image and description are
            // shown.
            if (infoVote.resultRewardInfo?.question != null && !infoVote.resultRewardInfo.question.imgUrl.isNullOrBlank() && !infoVote.resultRewardInfo.question.title.isNullOrBlank()
                && infoVote.resultRewardInfo.answer != null && !infoVote.resultRewardInfo.answer.content.isNullOrBlank()
                && !infoVote.resultRewardInfo.answer.imgUrl.isNullOrBlank() && !infoVote.resultRewardInfo.answer.link.isNullOrBlank()) {

                binding.tvVoteTitle.text = infoVote.resultRewardInfo.question?.title
                Glide.with(this@VoteDetailFragment).load(Utils.cvtHostUrl(infoVote.resultRewardInfo.question?.imgUrl?:""))
                    .centerCrop().into(binding.ivVoteMainImage)

                binding.layoutRewardResult.visibility = View.VISIBLE
                binding.tvVoteDesc.visibility = View.GONE
                binding.tvRewardResultText.text = infoVote.resultRewardInfo.answer?.content
                infoVote.resultRewardInfo.answer?.imgUrl?.let {
                    Glide.with(this@VoteDetailFragment).load(Utils.cvtHostUrl(it))
                        .centerCrop().into(binding.ivVoteRewardResultImage)
                }
                binding.layoutVoteRewardResultLink.setOnSingleClickListener {
                    // Opens the answer link in a web screen titled with the vote title.
                    SimpleWebFragment.openActivity(requireActivity(), infoVote.title ?: "", infoVote.resultRewardInfo?.answer?.link ?: "")
                }
            }
            else {
                binding.tvVoteTitle.text = infoVote.title
                Glide.with(this@VoteDetailFragment).load(Utils.cvtHostUrl(infoVote.mainImgUrl))
                    .centerCrop().into(binding.ivVoteMainImage)

                binding.layoutRewardResult.visibility = View.GONE
                binding.tvVoteDesc.visibility = View.VISIBLE
                binding.tvVoteDesc.text = Utils.cvtSpanned(infoVote.desc)
            }

            if (!infoVote.bonusGuideInfo.isNullOrBlank()) {
                binding.layoutVoteVonusGuide.visibility = View.VISIBLE
                binding.tvVoteVonusGuideInfo.text = infoVote.bonusGuideInfo
            }

            // The counters appear only for limited, ongoing votes. A remain of 0 shows the
            // exhausted label; otherwise, for example, remain 3 with dayLimit 10 shows "3" and
            // "/10".
            if (!isUnlimit && data.voteGroup.ongoing) {
                if (infoVote.votable.remain == 0) {
                    binding.tvVoteTodayExhaust.visibility = View.VISIBLE
                    binding.layoutVoteTodayRemain.visibility = View.GONE
                } else {
                    binding.tvVoteTodayExhaust.visibility = View.GONE
                    binding.layoutVoteTodayRemain.visibility = View.VISIBLE

                    binding.tvVoteTodayRemain.text = infoVote.votable.remain.toString()
                    binding.tvVoteTodayLimit.text = "/" + infoVote.dayLimit
                }
            } else {
                binding.tvVoteTodayExhaust.visibility = View.GONE
                binding.layoutVoteTodayRemain.visibility = View.GONE
            }

            // Each tap flips the description between shown and hidden and swaps the arrow to
            // match.
            binding.layoutVoteFold.setOnSingleClickListener {
                if (binding.layoutVoteDesc.visibility == View.VISIBLE) {
                    binding.layoutVoteDesc.visibility = View.GONE
                    binding.ivVoteFoldArrow.setImageResource(R.drawable.vote_ic_detail_arrow_down_grey_18)
                } else {
                    binding.layoutVoteDesc.visibility = View.VISIBLE
                    binding.ivVoteFoldArrow.setImageResource(R.drawable.vote_ic_detail_arrow_up_grey_18)
                }
            }

            // The banner ad is requested again on every redraw.
            binding.admobBanner.adView.loadAd()

            // Missing answer lists give a sum of 0, which the ended-vote adapter guards against.
            val sumVoteCount = infoVote.ansList?.sumOf { it.voteCount } ?: 0L

            // 1,2위 차이
            val voteCount1 = infoVote.ansList?.getOrNull(0)?.voteCount ?: 0L
            val voteCount2 = infoVote.ansList?.getOrNull(1)?.voteCount ?: 0L
            // Uses the first two rows as given, without sorting. For example, 15200 and 9800 give
            // 5400, and with fewer than two answers the missing counts are 0.
            val voteDifference = voteCount1 - voteCount2

            // A new adapter is set on every successful load, so rows always reflect the latest
            // counts and permit state.
            if(data.voteGroup.ongoing) {
                binding.recyclerVote.adapter = if(infoVote.isResultDisplay) ResultDisplayVoteOngoingAnsAdapter(infoVote, sumVoteCount, voteDifference) else NoResultDisplayVoteOngoingAnsAdapter(infoVote, sumVoteCount, voteDifference)
            }
            else {
                binding.recyclerVote.adapter = VoteTerminateAnsAdapter(infoVote, sumVoteCount)
            }

            // comment
            binding.viewCommentLayout.getCommentFilterUpdate(0)
            // Seeds the delegate's list with the comments that came inside the vote detail.
            mCommentDelegate.mCommentListAdapter.setListData(infoVote.commentList, 0, -1)

            mCommentDelegate.setUserInfo(data.user)

            val commentList :ListView = binding.root.findViewById(R.id.comment_list)
            // For commentViewType 1, the inline list is hidden, the layout switches to save mode
            // and the label reads "All". Otherwise, the default mode uses the comment order key 0
            // and the count label, capped so that counts above 9999999 read "9999999+".
            if (infoVote.commentViewType == 1) {
                commentList.visibility = View.GONE
                binding.viewCommentLayout.setCommentSaveMode()
                binding.layoutBottom.tvVoteDetailBottomViewLabel.text = "All"
            } else {
                commentList.visibility = View.VISIBLE
                mCommentDelegate.mCommentOrderKey = 0
                binding.viewCommentLayout.setCommentDefaultMode(infoVote.commentList?.size ?: 0, false, mCommentDelegate.mCommentOrderKey)
                val desc = if ((infoVote.commentCnt ?: 0) > 9999999) "9999999+" else infoVote.commentCnt.toString()
                binding.layoutBottom.tvVoteDetailBottomViewLabel.text = desc
            }
        }
    }

    /**
     * Fills the share fields only while snsShare reports itself not valid, and only once a detail
     * result with a group exists. The Kakao and Twitter date texts use different formatters. The
     * two images load asynchronously, so their fields are set some time after this returns.
     */
    private fun initSnsShare() {
        if(!snsShare.valid) {
            voteDetailResult?.let {
                it.voteGroup?.let { voteGroup ->

                    val startDateTime = DateUtil.formatDateTime4(voteGroup.startDate.time / 1000)
                    val endDateTime = DateUtil.formatDateTime4(voteGroup.endDate.time / 1000)

                    val startDateTimeT = DateUtil.formatDateTime1(voteGroup.startDate.time / 1000)
                    val endDateTimeT = DateUtil.formatDateTime1(voteGroup.endDate.time / 1000)

                    val title = vote?.title ?: ""

                    snsShare.contentType = SnsShareMgr.What.Vote
                    snsShare.id = voteId
                    snsShare.kakaoText = "$startDateTime ~ $endDateTime"
                    snsShare.kakaoSubText = title
                    snsShare.kakaoBtnText = getString(R.string.share_vote)
                    setKakaoImage()
                    snsShare.twitterText = "$startDateTimeT ~ $endDateTimeT \n $title"
                    setTwitterImagePath()
                    snsShare.copyUrlDesc = title
                }
            }
        }
    }

    /**
     * Loads the main image as a bitmap only to record its URL, width and height for the Kakao
     * share.
     */
    private fun setKakaoImage() {
        vote?.let {
            val url = ImageManager.convertHostUrl(it.mainImgUrl)
            Glide.with(this).asBitmap().load(url)
                .into(object: CustomTarget<Bitmap>() {
                    // Nothing is held from the bitmap, so there is nothing to release when it is
                    // cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val imageInfo = ImageInfo()
                        imageInfo.imgUrl = url
                        imageInfo.width = resource.width
                        imageInfo.height = resource.height
                        snsShare.kakaoImageInfo = imageInfo;
                    }
                })
        }
    }

    /**
     * Loads the main image as a bitmap so that it can be written to the app cache for Twitter
     * sharing.
     */
    private fun setTwitterImagePath() {
        vote?.let {
            Glide.with(this)
                .asBitmap()
                .load(ImageManager.convertHostUrl(it.mainImgUrl))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Caches the bitmap under the Twitter cache file name for sharing; the
                        // resulting path becomes the Twitter share's image.
                        ImageUtil.saveImageToMyCache(this@VoteDetailFragment.context, resource, SnsShareMgr.TWITTER_CACHE_FILE_NAME,  false, object : ImageUtil.ImageUrlCallback{
                            override fun imageUrl(imageurl: String?) {
                                // TwitterImagePathReady keeps the path only when it is non-blank.
                                TwitterImagePathReady(this@VoteDetailFragment).invoke(imageurl)
                            }
                        })
                    }

                })
        }
    }

    /**
     * Does nothing until a vote is loaded. The certificate dialog opens only when results are
     * displayed; otherwise a confirm dialog explains that results are hidden.
     */
    private fun checkAndPopupCertificate() {
        vote?.let {
            if(it.isResultDisplay) {
                DialogUtil.safePopup(activity, VoteCertificateDlg.newInstance(voteId))
            }
            else {
                //결과 비공개
                com.soldelor.ichampclient.util.DialogUtil.makeConfirmDialog(activity,  R.string.alarm_vote_sign_no_result)
            }
        }
    }

    // 1초 후에 열리고, 4초 동안 있다가 사라진다.
    inner class VoteDifferenceTooltipAnimatorListener(private val view: View, private val objectAnimator: ObjectAnimator) : Animator.AnimatorListener {
        /**
         * Tracks which half of the cycle just ended. The reverse fade-out also ends through
         * onAnimationEnd, which flips the flag back, so one full loop takes 300 + 4000 + 300 +
         * 1000 = 5600 ms and repeats while the posts keep running.
         */
        private var tooltipAnimateFadeIn = true

        override fun onAnimationRepeat(animator: Animator) {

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

        override fun onAnimationStart(animator: Animator) {
        }

    }
    /**
     * newInstance stores the bundle as arguments; it must contain BUNDLE_VOTE_ID for voteId to
     * resolve.
     */
    companion object {
        const val BUNDLE_VOTE_ID = "BUNDLE_VOTE_ID"
        fun newInstance(bundle: Bundle?): VoteDetailFragment {
            return VoteDetailFragment().apply {
                arguments = bundle
            }
        }
    }


    /**
     * Handles a tap on a row of the hidden-result adapter. It ignores taps until detail is loaded.
     * A DEFAULT join type posts one vote directly. Any other type opens UnlimitedVoteDlg with the
     * detail, id and answer: its positive button votes the chosen count, and closing it reloads
     * the detail.
     */
    private class NoResultVoteAnsClick(private val fragment: VoteDetailFragment, private val ans: Ans) : (View) -> Unit {
        override fun invoke(it: View) {
            val nonull: VoteDetailResult = fragment.voteDetailResult ?: return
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
                        fragment.viewModel.getVoteDetail(fragment.voteId)
                    })
            }
        }
    }

    /**
     * Same as NoResultVoteAnsClick, except that it also opens the count dialog when the vote is
     * unlimited. isUnlimit != true treats null as limited.
     */
    private class ResultVoteAnsClick(
        private val fragment: VoteDetailFragment,
        private val adapter: ResultDisplayVoteOngoingAnsAdapter,
        private val ans: Ans
    ) : (View) -> Unit {
        override fun invoke(it: View) {
            val nonull: VoteDetailResult = fragment.voteDetailResult ?: return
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
                        fragment.viewModel.getVoteDetail(fragment.voteId)
                    })
            }
        }
    }

    /**
     * Builds a LINK landing item from the reward answer's link and shows it. Nothing happens when
     * the vote has no link.
     */
    private class ResultRewardLinkClick(private val vote: NewVote, private val fragment: VoteDetailFragment) : (View) -> Unit {
        override fun invoke(it: View) {
            val link = vote.resultRewardInfo?.answer?.link ?: return
            val randing = RandingInfo()
            randing.itemType = "LINK"
            randing.itemValue = link
            PopupRandingUtil.popupRanding(fragment.requireActivity(), randing)
        }
    }

    private class ShareKindSelected(private val fragment: VoteDetailFragment) : (ShareKind) -> Unit {
        override fun invoke(shareKind: ShareKind) {
            // The certificate addition text is cleared first, so a plain vote share carries no
            // certificate text.
            fragment.snsShare.twitterCertAdditionText = ""
            fragment.snsShare.share(fragment.activity, shareKind, false)
            // "URL" is logged as is, every other kind in lower case
            val kindName = shareKind.toString()
            FirebaseEvent.eventLog("vote_share_SNS_click", "vote_certificate_share_sns", if (kindName == "URL") kindName else kindName.lowercase(Locale.ROOT))
        }
    }

    /**
     * A null or blank path leaves the previous Twitter image path in place.
     */
    private class TwitterImagePathReady(private val fragment: VoteDetailFragment) : (String?) -> Unit {
        override fun invoke(it: String?) {
            val imagePath = it
            if (imagePath.isNullOrBlank()) return
            fragment.snsShare.twitterImageFilePath = imagePath
        }
    }

    /**
     * Runs the level-up check with the user's level, level-up reward and grade-up flag. Used after
     * the banner when votes remain.
     */
    private class LevelUpPopupFirst(private val activity: FragmentActivity, private val beforeLevel: Int, private val afterLevel: Int, private val resultRight: Boolean) : () -> Unit {
        override fun invoke() {
            com.soldelor.ichampclient.util.DialogUtil.checkLevelUpDialog(activity, beforeLevel, afterLevel, resultRight)
        }
    }

    /**
     * The same check, used after the banner when no votes remain and the plain path is taken.
     */
    private class LevelUpPopupSecond(private val activity: FragmentActivity, private val beforeLevel: Int, private val afterLevel: Int, private val resultRight: Boolean) : () -> Unit {
        override fun invoke() {
            com.soldelor.ichampclient.util.DialogUtil.checkLevelUpDialog(activity, beforeLevel, afterLevel, resultRight)
        }
    }

    /**
     * The same check, run after the vote-complete dialog is dismissed.
     */
    private class LevelUpPopupThird(private val activity: FragmentActivity, private val beforeLevel: Int, private val afterLevel: Int, private val resultRight: Boolean) : () -> Unit {
        override fun invoke() {
            com.soldelor.ichampclient.util.DialogUtil.checkLevelUpDialog(activity, beforeLevel, afterLevel, resultRight)
        }
    }

    /**
     * Wraps the optional positive action of showProcessErrorPopup; a null action does nothing.
     */
    private class ProcessErrorFirst(private val action: (()->Unit)?) : () -> Unit {
        override fun invoke() {
            action?.invoke()
        }
    }

    /**
     * Wraps the optional dismiss action of showProcessErrorPopup; a null action does nothing.
     */
    private class ProcessErrorSecond(private val action: (()->Unit)?) : () -> Unit {
        override fun invoke() {
            action?.invoke()
        }
    }

    /**
     * Always returns the fragment it was built with.
     */
    private class SpecialFragmentProvider(private val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment = fragment
    }

    /**
     * Calls the producer and casts its result; a result that is not a ViewModelStoreOwner throws
     * ClassCastException.
     */
    private class SpecialOwnerProvider(private val producer: ()-> Any) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner = producer() as ViewModelStoreOwner
    }

    /**
     * Gets the store from ViewModelStoreHelper.viewModelStoreOf, passing the lazy owner and the
     * label "owner.viewModelStore".
     */
    private class SpecialStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = ViewModelStoreHelper.viewModelStoreOf(ownerLazy, "owner.viewModelStore")
    }

    /**
     * Resolves creation extras in order: the given function's result, then the owner's default
     * extras if the owner has a default factory, and finally CreationExtras.Empty.
     */
    private class SpecialExtrasProvider(private val function: (() -> CreationExtras)?, private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
        override fun invoke(): CreationExtras = function?.invoke() ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
