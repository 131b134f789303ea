/*
 * Shows one fandom ad funding and lets the user join it with their rewards. onViewCreated finds
 * the views, builds the comment delegate and wires the listeners. onResume then loads the detail
 * from the server through initializeData. A successful load is stored in mFadDetail and drives, in
 * order, the side menu and share setup, the mission pager and step boxes, and a second request for
 * the user's balances. Joining posts the amount and a fund code, then reloads the detail and shows
 * a completion dialog. Every server callback checks mWindowsValid before touching the UI.
 */
package com.soldelor.ichampclient.logic.fad

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.material.tabs.TabLayout
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.act.BaseFragmentActivity
import com.soldelor.ichampclient.act.ShopActivity
import com.soldelor.ichampclient.dao.ErrorCode
import com.soldelor.ichampclient.dao.comment.CommentDelegate
import com.soldelor.ichampclient.dao.extras.ExtraType
import com.soldelor.ichampclient.dao.extras.Extras
import com.soldelor.ichampclient.dao.shop.ImageInfo
import com.soldelor.ichampclient.data.fandom.FadDetail
import com.soldelor.ichampclient.data.misc.RightSideMenuType
import com.soldelor.ichampclient.data.misc.ShareKind
import com.soldelor.ichampclient.data.shop.ShopTab
import com.soldelor.ichampclient.exception.ApiFailException
import com.soldelor.ichampclient.ext.exPopup
import com.soldelor.ichampclient.ext.setOnSingleClickListener
import com.soldelor.ichampclient.frag.comment.ViewCommentBottomLayout
import com.soldelor.ichampclient.frag.comment.ViewCommentLayout
import com.soldelor.ichampclient.logic.fad.dlg.FadFundCompleteEffectDlg
import com.soldelor.ichampclient.logic.fad.dlg.FadMissionGuideDlg
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.logic.misc.viewmodels.RightSideMenu
import com.soldelor.ichampclient.mgr.SnsShareMgr
import com.soldelor.ichampclient.net.Comm
import com.soldelor.ichampclient.util.ExtraUtil
import com.soldelor.ichampclient.util2.DateUtil
import com.soldelor.ichampclient.util2.DialogUtil
import com.soldelor.ichampclient.util2.ImageUtil
import com.soldelor.ichampclient.util2.Utils
import com.soldelor.ichampclient.widget.ICommentAdapterContext
import com.soldelor.ichampclient.mgr.AppsFlyerMgr
import com.soldelor.ichampclient.logic.base.NewBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt-injected fragment that also acts as the comment adapter's context. mFadDetail must be set
 * before the UI helpers run, because setupMissionUI and initializeUI dereference it with !!.
 */
@AndroidEntryPoint(NewBaseFragment::class)
class FadDetailFragment : Hilt_FadDetailFragment(), ICommentAdapterContext {

    /**
     * Id of the funding, read from the arguments in onViewCreated. It is 0 when the argument is
     * missing. It is used in every request, in the share id and as the comment content id.
     */
    var mFadId = 0
    /**
     * Set true in onViewCreated and false in onDestroy. Each Comm.req callback here returns
     * without doing anything when it is false.
     */
    var mWindowsValid = false

    /**
     * Stays null until the first getFadDetail call succeeds. Until then the reward-detail and join
     * clicks do nothing, and the share and dialog helpers skip their work.
     */
    private var mFadDetail: FadDetail? = null
    private lateinit var mMediaViewPager: ViewPager
    private lateinit var mEditInputChamsim: EditText
    private lateinit var mBtnJoin: Button
    /**
     * Filled from result.IdolId in initializeUI. It is passed on to the certificate screen and to
     * the fund-complete dialog.
     */
    private var idolId: String? = null
    /**
     * True when the detail has more than one mission. It decides whether step labels and step
     * icons are shown and whether the second step box is filled.
     */
    private var mIs2Step = false
    /**
     * Makes the goal-type visibility block in initializeUI run only once per fragment instance.
     * Without it, each reload in onResume would reset the ruby/time toggle the user picked.
     */
    private var isGoalTypeSet = false

    private lateinit var mViewCommentLayout: ViewCommentLayout
    private lateinit var mViewCommentBottomLayout: ViewCommentBottomLayout
    private lateinit var mCommentListView: ListView
    /**
     * Created in onViewCreated and shared by the comment list, the top comment layout and the
     * bottom comment bar.
     */
    private var mCommentDelegate: CommentDelegate? = null

    @Inject
    lateinit var snsShare: SnsShareMgr

    /**
     * Returns the share of goalReward already reached, capped at 100. The first branch catches
     * amounts at or over the goal, so 1200 of 1000 gives 100. Otherwise the Long math truncates:
     * 250 of 1000 gives 25, and 999 of 1000 gives 99.
     */
    private fun calculatePercent(joinReward: Long, goalReward: Long): Int {
        return if (joinReward >= goalReward) {
            100
        } else {
            (joinReward * 100 / goalReward).toInt().coerceAtMost(100)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fad_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before any request is sent, so the callbacks started from initialize and onResume
        // are allowed to update the views.
        mWindowsValid = true

        // A missing bundle or key both give 0.
        mFadId = arguments?.getInt(BUNDLE_FAD_ID, 0) ?: 0
        FirebaseEvent.eventLog("fandomAD_detail_view", "fandom_make_view_id", "fandom_$mFadId")
        mMediaViewPager = view.findViewById(R.id.viewpager_fad_detail_image)
        mEditInputChamsim = view.findViewById(R.id.edit_fad_detail_input_chamsim)
        mBtnJoin = view.findViewById(R.id.btn_fad_detail_join)

        mViewCommentLayout = view.findViewById(R.id.view_comment_layout)
        mViewCommentBottomLayout = view.findViewById(R.id.view_comment_bottom_layout)
        mCommentListView = view.findViewById(R.id.comment_list)
        // The content id handed over is the fad id as text, which getContentId returns later. The
        // comment list, the scroll view and both comment layouts are all passed to this one
        // delegate.
        mCommentDelegate = CommentDelegate(
            activity,
            11,
            null,
            mFadId.toString(),
            this,
            mCommentListView,
            view.findViewById(R.id.scroll_ad_fund),
            mViewCommentLayout,
            mViewCommentBottomLayout
        )
        // Both comment layouts get the same delegate instance, so the list and the bottom bar act
        // on the same comment state.
        mViewCommentLayout.initDelegate(mCommentDelegate, true, true, false, true)
        mViewCommentBottomLayout.initDelegate(mCommentDelegate)

        // Only wires listeners and the title. No data is requested here, because onResume runs
        // afterwards and loads it.
        initialize(view)
    }

    /**
     * Left empty, so calls to it have no effect on this screen.
     */
    override fun updateDetailInfo() {
    }

    /**
     * Sets the title bar and attaches every click, text and menu listener. These listeners read
     * mFadDetail and the toggle icons when they fire, so they work against whatever the latest
     * load put there.
     */
    private fun initialize(view: View) {
        val title = getString(R.string.fad_detail_main_title)
        showTitleBar(title)

        // Uses the mission at the pager's current page. This relies on the adapter building its
        // pages from result.mission in the same order, so page index N is mission N.
        view.findViewById<Button>(R.id.btn_fad_detail_reward_detail).setOnClickListener {
            mFadDetail?.let { detail ->
                val bundle = Bundle().apply {
                    putString("BUNDLE_TITLE", detail.mission[mMediaViewPager.currentItem].mediaName)
                    putString("BUNDLE_IMAGE_URL", Utils.cvtHostUrl(detail.mission[mMediaViewPager.currentItem].defaultRewardValue))
                    putString("BUNDLE_AD_ID", mFadId.toString())
                }
                // Shows the guide dialog with the current mission's name, its default reward image
                // URL and the fad id.
                DialogUtil.safePopup(activity, FadMissionGuideDlg.newInstance(bundle))
            }
        }

        // The tabs mirror the pager's pages. They are hidden later when there is only one mission.
        val tabLayout = view.findViewById<TabLayout>(R.id.tab_fad_detail)
        tabLayout.setupWithViewPager(mMediaViewPager)

        // Opens the shop screen so the user can charge rewards before joining.
        view.findViewById<Button>(R.id.btn_fad_detail_charge_chamsim).setOnClickListener {
            ExtraUtil.onExtraInit(activity, Extras(ExtraType.ICHAMSHOP))
        }

        // The join button is enabled only while the input is non-empty. Whether the text is a
        // number is not checked here.
        mEditInputChamsim.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    mBtnJoin.isEnabled = it.isNotEmpty()
                }
            }
        })

        // Sends the join request for the typed amount. It does nothing until the detail has
        // loaded.
        mBtnJoin.setOnSingleClickListener {
            mFadDetail?.let { detail ->
                val selectedAmount = mEditInputChamsim.text.toString().toInt()
                // fund type code sent with the join request, by goal type and selected reward
                val fundCode = when (detail.goalType) {
                    "ruby" -> 2
                    "time" -> 1
                    else -> {
                        // For mixed goal types the code depends on which toggle icon is showing.
                        // If the ruby-to-time icon is visible the code is 6; otherwise it is 5.
                        // The two listeners further down flip that icon.
                        val isChangeRubyToTime = view.findViewById<ImageView>(R.id.iv_fad_change_ruby_to_time).visibility == View.VISIBLE
                        if (isChangeRubyToTime) 6 else 5
                    }
                }
                // On success the detail is reloaded, the completion dialog is shown, a level-up
                // check runs when the result carries a user, and an AppsFlyer event is sent. On
                // failure the error goes to joinFailProcess.
                Comm.req(Comm.svc.postFadJoin(mFadId, fundCode, selectedAmount)) { e, result ->
                    if (mWindowsValid) {
                        if (result != null) {
                            initializeData(view)
                            // initializeData is asynchronous, so the dialog built here still reads
                            // the title and goal type from the detail loaded before this join.
                            popupFundCompleteDlg(selectedAmount)
                            result.user?.let { user ->
                                activity?.let { activity ->
                                    FadCreateFragment.checkAndLevelUp(activity, user)
                                }
                            }

                            AppsFlyerMgr.eventAdFandom(mFadId)
                        } else {
                            joinFailProcess(e)
                        }
                    }
                }
                // Logged as soon as the request is sent, whatever its outcome.
                FirebaseEvent.eventLog("fandomAD_fund")
            }
        }

        // 리워드 재선택 관련 버튼 처리
        view.findViewById<ImageView>(R.id.iv_fad_change_ruby_to_time).setOnClickListener {
            // The two icons swap visibility, so exactly one of them shows at a time. The join
            // click reads that state to choose between fund codes 6 and 5.
            it.visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_fad_change_time_to_ruby).visibility = View.VISIBLE
        }
        view.findViewById<ImageView>(R.id.iv_fad_change_time_to_ruby).setOnClickListener {
            it.visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_fad_change_ruby_to_time).visibility = View.VISIBLE
        }

        // The ViewModel is scoped to the activity, so the right-side menu and this fragment share
        // the same clickMenu value.
        val rightSideMenu = ViewModelProvider(requireActivity()).get(RightSideMenu::class.java)
        // Observes with the view lifecycle as owner, so menu clicks are delivered while this view
        // lives; a handled click is cleared, so the next view's observer does not repeat it.
        rightSideMenu.clickMenu.observe(viewLifecycleOwner) { type ->
            when (type) {
                RightSideMenuType.SHARE_KAKAO -> snsShare.share(activity, ShareKind.KAKAO)
                RightSideMenuType.SHARE_TWITTER -> snsShare.share(activity, ShareKind.TWITTER)
                RightSideMenuType.SHARE_URL -> snsShare.share(activity, ShareKind.URL)
                RightSideMenuType.FAD_CERTIFICATE -> {
                    // Opens the certificate screen with the fad id and the idol id. idolId is null
                    // if no detail with missions has loaded yet.
                    BaseFragmentActivity.openActivity(requireActivity(), CertificateFragment::class.java.name,
                        Bundle().apply {
                            putInt(BUNDLE_FAD_ID, mFadId)
                            putString("BUNDLE_IDOL_ID", idolId)
                        })
                }
                RightSideMenuType.FAD_RANKING -> {
                    // Opens the list of users who funded this ad, tagged with the "fandom" list
                    // type.
                    ExtraUtil.onExtraInit(activity, Extras(ExtraType.AD_FUND_USER_LIST).apply {
                        setItemValue(mFadId)
                        setUserListType("fandom")
                    })
                    FirebaseEvent.eventLog(
                        "fandomAD_rank_click",
                        "fandomAD_rank_view_id",
                        "fandom_$mFadId"
                    )
                }
                else -> {}
            }
            // The null this sets is delivered to the observer again, falls into the else branch
            // and is ignored.
            if (type != null) rightSideMenu.clickMenu.value = null
        }
    }

    /**
     * The error code for funding more than the user's own reward leads to the charge prompt. Every
     * other error, including a null or non-API throwable, goes to the shared fandom error popup.
     */
    fun joinFailProcess(e: Throwable?) {
        if (e is ApiFailException) {
            if (e.errorCode == ErrorCode.EAPI_FUND_EXCEEDED_MY_REWARD) {
                popupHeartChamsimChargeAlert()
                return
            }
        }
        FadCreateFragment.fandomCommonErrorPopup(activity, e)
    }

    /**
     * Builds the effect dialog from the current detail plus the amount just funded. It shows
     * nothing when no detail is loaded.
     */
    fun popupFundCompleteDlg(joinReward: Int) {
        mFadDetail?.let { detail ->
            val bundle = Bundle().apply {
                putString("BUNDLE_TITLE", detail.title)
                putString("BUNDLE_REWARD_TYPE", detail.goalType)
                putInt("BUNDLE_FUND_VALUE", joinReward)
                putInt(BUNDLE_FAD_ID, mFadId)
                putString("BUNDLE_IDOL_ID", idolId)
            }
            // The dialog is given the host activity before it is popped up. requireActivity throws
            // if the fragment is not attached.
            FadFundCompleteEffectDlg.newInstance(bundle).setFragmentActivity(requireActivity()).exPopup(activity)
        }
    }

    /**
     * Asks whether to charge rewards. The dialog cannot be dismissed by touching outside it. "Yes"
     * opens the shop on the in-app tab, and "No" only closes the dialog.
     */
    private fun popupHeartChamsimChargeAlert() {
        activity?.let {
            AlertDialog.Builder(it)
                .setMessage(R.string.shop_chamsim_heart_charge)
                .setPositiveButton(R.string.btn_yes) { _, _ ->
                    ShopActivity.open(it, ShopTab.INAPP)
                }
                .setNegativeButton(R.string.btn_no) { _, _ -> }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Fetches the detail and, on success, stores it and runs createSideMenu, initializeUI and
     * updateMyChamsim in that order. The first two need mFadDetail to be set already. A failure
     * shows the shared error popup and keeps the previous detail.
     */
    private fun initializeData(view: View) {
        Comm.req(Comm.svc.getFadDetail(mFadId)) { e, result ->
            if (mWindowsValid) {
                if (result != null) {
                    mFadDetail = result
                    createSideMenu()
                    initializeUI(view, result)
                    updateMyChamsim()
                } else {
                    FadCreateFragment.fandomCommonErrorPopup(activity, e)
                }
            }
        }
    }

    /**
     * Fills the whole screen from a loaded detail. It runs again on every reload, for example
     * after a join or on resume.
     */
    @SuppressLint("SetTextI18n")
    private fun initializeUI(view: View, result: FadDetail) {
        // With no missions the method stops here. Tabs, pager, texts, idolId and comments then
        // keep their previous state.
        if (CollectionUtils.isEmpty(result.mission)) {
            return
        }

        // With one mission the tabs are hidden. They are never made visible again here, even if a
        // later load has two missions.
        if (result.mission.size == 1) {
            view.findViewById<TabLayout>(R.id.tab_fad_detail).visibility = View.GONE
        }

        mIs2Step = result.mission.size != 1

        // The first mission alone sets the pager's aspect ratio for all pages. Default gives 1:1,
        // while Horizontal and Text give 32:9.
        val mission = result.mission.first()
        (mMediaViewPager.layoutParams as ConstraintLayout.LayoutParams).apply {
            dimensionRatio = when (mission.rewardType_2) {
                is FadDetail.Mission.RewardType.Default -> "1:1"
                is FadDetail.Mission.RewardType.Horizontal,
                is FadDetail.Mission.RewardType.Text -> "32:9"
            }
            // The layout params are assigned back so the view applies the new ratio.
            mMediaViewPager.layoutParams = this
        }
        // A new adapter and a new page listener are attached on every reload.
        mMediaViewPager.adapter = FadMissionPagerAdapter(result.mission)
        mMediaViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Page changes refresh the shared mission fields (name, goal, closed and achieved
                // marks) for the mission on that page.
                setupMissionUI(view, result.mission[position])
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
        setupMissionUI(view, mission)

        idolId = result.IdolId.toString()

        view.findViewById<TextView>(R.id.tv_fad_detail_idol_name).text = "# ${result.idolName}"
        view.findViewById<TextView>(R.id.tv_fad_detail_title).text = result.title

        val rewardTypeImage = when (result.goalType) {
            "ruby" -> R.drawable.all_ic_heart_ruby_16
            "time" -> R.drawable.all_ic_heart_time_16
            else -> R.drawable.all_ic_heart_ruby_and_time_16
        }
        view.findViewById<ImageView>(R.id.iv_fad_detail_reward_type).setImageResource(rewardTypeImage)

        view.findViewById<TextView>(R.id.tv_fad_detail_content).text = result.content
        if (!TextUtils.isEmpty(result.nickname)) {
            view.findViewById<TextView>(R.id.tv_fad_detail_nickname).apply {
                visibility = View.VISIBLE
                text = result.nickname
            }
        }
        // The end time is formatted into the localized "ends at" text.
        val endDate = getString(R.string.fad_detail_end_date_text, DateUtil.formatDateTime1(result.fundDtEndUnix))
        view.findViewById<TextView>(R.id.tv_fad_detail_ad_end_date).text = endDate

        // Box 1 always shows the first mission. Box 2 and its divider appear only in the two-step
        // case, showing the second mission.
        setupStepUI(mIs2Step, view.findViewById(R.id.layout_fad_mission_info_1), mission)
        if (mIs2Step) {
            view.findViewById<ViewGroup>(R.id.layout_fad_mission_info_2).visibility = View.VISIBLE
            view.findViewById<View>(R.id.layout_fad_mission_info_2_line).visibility = View.VISIBLE
            setupStepUI(mIs2Step, view.findViewById(R.id.layout_fad_mission_info_2), result.mission[1])
        }

        // The funding counts as closed when its end time has passed or when goalDtUnix is present.
        // mFadDetail was set to this same result just before this call.
        val isExpire = DateUtil.isExpired(mFadDetail!!.fundDtEndUnix) || mFadDetail?.goalDtUnix != null
        if (isExpire) {
            // A closed funding hides the whole input area for joining.
            view.findViewById<ViewGroup>(R.id.layout_fad_create_chamsim).visibility = View.GONE
            // The analytics screen name depends on whether the first mission reached its goal:
            // "done" when it did not, "success" otherwise.
            if (mission.goalYn == "N") {
                FirebaseEvent.screenView(
                    "fandom_fund_detail_done",
                    javaClass.simpleName,
                    "IDOL_ID", "idol_$idolId",
                    "AD_ID", "ad_$id"
                )
            } else {
                FirebaseEvent.screenView(
                    "fandom_fund_detail_success",
                    javaClass.simpleName,
                    "IDOL_ID", "idol_$idolId",
                    "AD_ID", "ad_$id"
                )
            }
        } else {
            FirebaseEvent.screenView(
                "fandom_fund_detail_ing",
                javaClass.simpleName,
                "IDOL_ID", "idol_$idolId",
                "AD_ID", "ad_$id"
            )
            // Balance labels start hidden, and only the ones matching the goal type are shown,
            // once.
            if (!isGoalTypeSet) {
                isGoalTypeSet = true
                when (result.goalType) {
                    "ruby" -> {
                        view.findViewById<TextView>(R.id.tv_fad_detail_heart_ruby_point).visibility = View.VISIBLE
                    }
                    "time" -> {
                        view.findViewById<TextView>(R.id.tv_fad_detail_heart_time_point).visibility = View.VISIBLE
                    }
                    "time_ruby" -> {
                        view.findViewById<TextView>(R.id.tv_fad_detail_heart_ruby_point).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.tv_fad_detail_heart_time_point).visibility = View.VISIBLE
                        view.findViewById<ImageView>(R.id.iv_fad_change_ruby_to_time).visibility = View.VISIBLE
                        view.findViewById<ImageView>(R.id.iv_fad_change_time_to_ruby).visibility = View.GONE
                    }
                }
            }

            // Every goal type other than "ruby" also shows the time-reward explanation.
            if (result.goalType != "ruby") {
                view.findViewById<TextView>(R.id.tv_fad_detail_desc_time_chamsim).apply {
                    text = Utils.cvtSpanned(R.string.fad_detail_desc_time_chamsim)
                    visibility = View.VISIBLE
                }
            }
        }

        // The order key is reset to 0 before the default comment mode is applied with it.
        mCommentDelegate!!.mCommentOrderKey = 0
        // If the detail carries no comment block or list, the comment views are left as they were.
        result.comments?.commentList?.let { comments ->
            mCommentDelegate?.mCommentListAdapter?.setListData(comments)
            mViewCommentLayout.setCommentDefaultMode(comments.size, false, mCommentDelegate!!.mCommentOrderKey)
            // A missing comment count is shown as 0.
            mViewCommentBottomLayout.setCommentBottomDefaultMode(result.comments.commentCnt?.toInt() ?: 0)
        }
    }

    /**
     * Updates the fields shared by all pages for the selected mission. It is called for the first
     * mission on load and again on each page change.
     */
    private fun setupMissionUI(view: View, mission: FadDetail.Mission) {
        view.findViewById<TextView>(R.id.media_name).text = mission.mediaName
        if (mIs2Step) {
            view.findViewById<TextView>(R.id.tv_fad_detail_step_name).apply {
                visibility = View.VISIBLE
                text = resources.getString(R.string.fad_detail_step, mission.step)
            }
            // Any step other than 1 shows the second step icon.
            if (mission.step == 1) {
                view.findViewById<ImageView>(R.id.iv_step1).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.iv_step2).visibility = View.GONE
            } else {
                view.findViewById<ImageView>(R.id.iv_step1).visibility = View.GONE
                view.findViewById<ImageView>(R.id.iv_step2).visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.tv_fad_detail_step_name).visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.tv_fad_detail_goal_value).text = Utils.cvtCommaNumber(mission.goalReward)

        // Only the end time is checked here, not goalDtUnix as in initializeUI. The terminate
        // label shows when the time has passed or this mission's goal was reached.
        val isExpire = DateUtil.isExpired(mFadDetail!!.fundDtEndUnix)
        if (isExpire || mission.goalYn == "Y") {
            view.findViewById<TextView>(R.id.tv_fad_detail_terminate).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.tv_fad_detail_terminate).visibility = View.GONE
        }

        if (mission.goalYn == "Y") {
            view.findViewById<ImageView>(R.id.iv_booking).visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView>(R.id.iv_booking).visibility = View.GONE
        }

        // The darker grey_050 background is used only for an expired mission that missed its goal.
        // Every other case uses grey_080.
        if (isExpire && mission.goalYn == "N") {
            view.findViewById<TextView>(R.id.media_name).setBackgroundColor(ContextCompat.getColor(view.context, R.color.grey_050))
        } else {
            view.findViewById<TextView>(R.id.media_name).setBackgroundColor(ContextCompat.getColor(view.context, R.color.grey_080))
        }
    }

    /**
     * Fills one step box with a mission's category, media, join count, amounts and progress. When
     * isMisstionType is false the step label is left as the layout has it.
     */
    private fun setupStepUI(isMisstionType: Boolean, childView: View, mission: FadDetail.Mission) {
        if (isMisstionType) {
            childView.findViewById<TextView>(R.id.tv_fad_detail_step_name).apply {
                visibility = View.VISIBLE
                text = resources.getString(R.string.fad_detail_step, mission.step)
            }
        }

        // The same percent drives both the progress bar and the number text. For example, 300 of
        // 1200 gives 25 in both places.
        val percent = calculatePercent(mission.joinReward, mission.goalReward)
        childView.findViewById<TextView>(R.id.tv_fad_detail_category_name).text = mission.categoryName
        childView.findViewById<TextView>(R.id.tv_fad_detail_media_name).text = mission.mediaName
        childView.findViewById<TextView>(R.id.tv_fad_detail_join_count).text = Utils.cvtCommaNumber(mission.joinCnt)
        childView.findViewById<ProgressBar>(R.id.tv_fad_detail_join_progress).progress = percent
        // Ruby and time use 12-size icons, and the mixed type uses the 16-size combined icon.
        mFadDetail?.let {
            val rewardTypeImage = when (it.goalType) {
                "ruby" -> R.drawable.all_ic_heart_ruby_12
                "time" -> R.drawable.all_ic_heart_time_12
                else -> R.drawable.all_ic_heart_ruby_and_time_16
            }
            childView.findViewById<ImageView>(R.id.iv_fad_detail_reward_type).setImageResource(rewardTypeImage)
        }
        childView.findViewById<TextView>(R.id.tv_fad_detail_join_reward).text = Utils.cvtCommaNumber(mission.joinReward)
        childView.findViewById<TextView>(R.id.tv_fad_detail_goal_reward).text = Utils.cvtCommaNumber(mission.goalReward)
        childView.findViewById<TextView>(R.id.tv_fad_detail_percent).apply {
            text = percent.toString()
        }
    }

    /**
     * Requests the user's info and writes the ruby and/or time balances into the labels for the
     * current goal type. Goal types other than "ruby", "time" and "time_ruby" update nothing.
     * Nothing happens if the view is gone by the time the reply arrives.
     */
    private fun updateMyChamsim() {
        Comm.req(Comm.svc.getMyInfo()) { e, result ->
            if (mWindowsValid) {
                if (result != null) {
                    // MyInfo 얻어오기
                    view?.let {
                        mFadDetail?.let { fad ->
                            when (fad.goalType) {
                                "ruby" -> {
                                    it.findViewById<TextView>(R.id.tv_fad_detail_heart_ruby_point).text = Utils.cvtCommaNumber(result.myHeartReward)
                                }
                                "time" -> {
                                    it.findViewById<TextView>(R.id.tv_fad_detail_heart_time_point).text = Utils.cvtCommaNumber(result.myTimeReward)
                                }
                                "time_ruby" -> {
                                    it.findViewById<TextView>(R.id.tv_fad_detail_heart_ruby_point).text = Utils.cvtCommaNumber(result.myHeartReward)
                                    it.findViewById<TextView>(R.id.tv_fad_detail_heart_time_point).text = Utils.cvtCommaNumber(result.myTimeReward)
                                }
                            }
                        }
                    }
                } else {
                    // A failed request only shows a short error toast. The balance labels keep
                    // their old text.
                    Toast.makeText(context, R.string.error_fail, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Describes the share image from the first mission. It returns null when no detail or no
     * mission exists. The image URL is set only for Default and Horizontal. Default gets 300x300,
     * and every other type, including Text without a URL, gets 320x90.
     */
    fun createKakaoImageInfo(): ImageInfo? {
        var imageInfo: ImageInfo? = null
        mFadDetail?.takeIf { !CollectionUtils.isEmpty(it.mission) }?.let {
            imageInfo = ImageInfo().apply {
                val mission = it.mission[0]
                if (mission.rewardType_2 is FadDetail.Mission.RewardType.Default ||
                    mission.rewardType_2 == FadDetail.Mission.RewardType.Horizontal) {
                    setImgUrl(Utils.cvtHostUrl(mission.rewardValue))
                }
                if (mission.rewardType_2 is FadDetail.Mission.RewardType.Default) {
                    width = 300
                    height = 300
                } else {
                    width = 320
                    height = 90
                }
            }
        }
        return imageInfo
    }

    /**
     * Prepares the share content and then the right-side menu. The menu shows Share, Certificate,
     * Ranking and a divider, in that order, and is keyed by the fad id.
     */
    fun createSideMenu() {
        initSnsShare()
        consistOptionMenu(bundle = Bundle().apply {
            putString("TITLE", getString(R.string.fad_detail_main_title))
            putStringArrayList("CONTENT", ArrayList<String>().apply {
                add(RightSideMenuType.SHARE.name)
                add(RightSideMenuType.FAD_CERTIFICATE.name)
                add(RightSideMenuType.FAD_RANKING.name)
                add(RightSideMenuType.DIVIDER.name)
            })
            putString("BUNDLE_EXTRA_ID", mFadId.toString())
        })
    }

    /**
     * Loads every share channel from the current detail. Kakao and Twitter show the same period
     * but use different date formats.
     */
    fun initSnsShare() {
        mFadDetail?.let {
            val kakaoText = "${DateUtil.formatDate4(it.fundDtStartUnix)} ~ ${DateUtil.formatDate4(it.fundDtEndUnix)}"
            val twitterTime = "${DateUtil.formatDate1(it.fundDtStartUnix)} ~ ${DateUtil.formatDate1(it.fundDtEndUnix)}"
            snsShare.setContentType(SnsShareMgr.What.AdFandom)
            snsShare.setId(mFadId.toString())
            snsShare.setKakaoText(kakaoText)
            snsShare.setKakaoSubText(it.title)
            snsShare.setKakaoBtnText(getString(R.string.share_btn_common_text))
            snsShare.setKakaoImageInfo(createKakaoImageInfo())
            snsShare.setTwitterText(
                "[${getString(R.string.share_app_name)} / " +
                    "${getString(R.string.fad_list_main_title)}]\n$twitterTime\n${it.title}"
            )
            // The Twitter image arrives asynchronously, so the share can run before it is set. A
            // blank or null path, from a failed load, leaves the image unset.
            setTwitterImagePath {
                if (!it.isNullOrBlank()) {
                    snsShare.setTwitterImageFilePath(it)
                }
            }
            snsShare.setCopyUrlDesc(it.title)
        }
    }

    /**
     * Downloads the first mission's image through Glide, which is tied to this fragment. It saves
     * the image to the fixed Twitter cache file and passes the saved path to the listener. A load
     * failure passes null. Text missions never invoke the listener at all.
     */
    fun setTwitterImagePath(downSuccessListener: (path: String?) -> Unit) {
        mFadDetail?.let { detail ->
            detail.mission?.let { mission ->
                mission.getOrNull(0)?.let {
                    if (it.rewardType_2 is FadDetail.Mission.RewardType.Default
                        || it.rewardType_2 == FadDetail.Mission.RewardType.Horizontal) {
                        Glide.with(this).asBitmap().load(Utils.cvtHostUrl(it.rewardValue)).into(object: CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                                ImageUtil.saveImageToMyCache(context, resource, SnsShareMgr.TWITTER_CACHE_FILE_NAME, false) {
                                    downSuccessListener(it)
                                }
                            }
                            override fun onLoadCleared(placeholder: Drawable?) {}
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                downSuccessListener(null)
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Reloads the detail every time the fragment resumes, for example when returning from the shop
     * or the certificate screen. This refreshes progress and balances. Nothing loads if the view
     * does not exist.
     */
    override fun onResume() {
        super.onResume()
        view?.let {
            initializeData(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Logs the sidebar screen view for any options item, then defers to the base handling.
        FirebaseEvent.screenView("fandom_sidebar", javaClass.simpleName)
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, any pending request callbacks find the flag false and skip their UI work.
        mWindowsValid = false
    }

    /**
     * Returns the comment content id, which is the fad id as text. It returns an empty string
     * before the delegate exists.
     */
    override fun getContentId(): String {
        return mCommentDelegate?.mContentId ?: ""
    }

    /**
     * Builds one page per mission, in list order. This keeps page positions aligned with the
     * mission indices used by the reward-detail button and onPageSelected.
     */
    inner class FadMissionPagerAdapter(private val list: List<FadDetail.Mission>) : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layout = LayoutInflater.from(container.context).inflate(R.layout.item_fad_detail_media, container, false)
            // Default and Horizontal missions show the image loaded from rewardValue as a URL.
            // Text missions show rewardValue as plain text.
            when (list[position].rewardType_2) {
                is FadDetail.Mission.RewardType.Default,
                is FadDetail.Mission.RewardType.Horizontal -> {
                    Glide.with(container.context)
                        .load(Utils.cvtHostUrl(list[position].rewardValue))
                        .into(layout.findViewById<ImageView>(R.id.iv_fad_banner).apply { visibility = View.VISIBLE })
                }
                is FadDetail.Mission.RewardType.Text -> {
                    layout.findViewById<TextView>(R.id.tv_fad_text_banner).apply {
                        visibility = View.VISIBLE
                        text = list[position].rewardValue
                    }
                }
            }
            // The inflated page must be added to the container and returned as the key.
            // isViewFromObject matches a page by comparing it with that same object.
            container.addView(layout)
            return layout
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The key is the page view itself, so removing it detaches the page.
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }
    }

    companion object {
        const val BUNDLE_FAD_ID = "BUNDLE_FAD_ID"

        /**
         * Creates the fragment with the given arguments. These should carry BUNDLE_FAD_ID as an
         * Int; otherwise the id becomes 0.
         */
        fun newInstance(bundle: Bundle?): FadDetailFragment {
            return FadDetailFragment().apply {
                arguments = bundle
            }
        }
    }
}
