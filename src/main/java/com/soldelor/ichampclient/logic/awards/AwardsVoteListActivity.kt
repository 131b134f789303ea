/*
 * Shows an awards event screen. The awards id from the launching intent goes to the view model,
 * and each result fills a collapsing header with the title, close date and background image. It
 * then flattens the description, banners, a divider and the vote groups into one mixed list for a
 * RecyclerView. The adapter picks each row's layout from the element's runtime type or from Int
 * markers stored in the list, so the order built in initializeUI is the order on screen. The
 * header's collapse offset drives a fade of the close-date text. The shared rollingBannerAdapter
 * field lets onResume and onPause control the banner pager that the banner row creates.
 */
package com.soldelor.ichampclient.logic.awards

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.act.BaseFragmentActivity
import com.soldelor.ichampclient.dao.ErrorCode
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.awards.AwardsListInfo
import com.soldelor.ichampclient.data.client.RollingBannerItem
import com.soldelor.ichampclient.data.common.Banner
import com.soldelor.ichampclient.databinding.ActivityAwardsVoteListBinding
import com.soldelor.ichampclient.databinding.ItemAwardsBannerBinding
import com.soldelor.ichampclient.databinding.ItemAwardsBeforeVoteBinding
import com.soldelor.ichampclient.databinding.ItemAwardsDescBinding
import com.soldelor.ichampclient.databinding.ItemAwardsLineBinding
import com.soldelor.ichampclient.databinding.ItemAwardsVoteGroupInfoBinding
import com.soldelor.ichampclient.databinding.ItemAwardsVoteItemBinding
import com.soldelor.ichampclient.exception.ApiFailException
import com.soldelor.ichampclient.ext.exDpToPx
import com.soldelor.ichampclient.ext.exIdolTimeToMilli
import com.soldelor.ichampclient.ext.exLoad
import com.soldelor.ichampclient.ext.exPopup
import com.soldelor.ichampclient.ext.exSetOnSingleClickListener
import com.soldelor.ichampclient.libs.ImageManager
import com.soldelor.ichampclient.logic.base.BaseActivity
import com.soldelor.ichampclient.logic.dlg.MsgDlg
import com.soldelor.ichampclient.logic.vote.VoteDetailFragment
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.util.ExtraUtil
import com.soldelor.ichampclient.util2.DateUtil
import com.soldelor.ichampclient.util2.DialogUtil
import com.soldelor.ichampclient.widget2.RollingBannerAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import okhttp3.internal.toLongOrDefault

class AwardsVoteListActivity : BaseActivity() {
    private lateinit var binding: ActivityAwardsVoteListBinding
    private val viewModel: AwardsInfoViewModel by viewModels()
    /**
     * Absolute collapse distance of the app bar in pixels, written by the offset listener: 0 when
     * fully expanded, equal to totalScrollRange when fully collapsed.
     */
    private var mVerticalOffset = 0
    /**
     * Read from the intent extra BUNDLE_ID; when null, no request is sent and the observer never
     * receives data.
     */
    private var mAwardsId: String? = null
    /**
     * Assigned by the banner row on its first bind and read by onResume, onPause and the recycle
     * path; stays null when the info has no banners.
     */
    private var rollingBannerAdapter: RollingBannerAdapter<Banner>? = null
    /**
     * Last successful result; both close-date fade functions do nothing while it is null, so
     * offset callbacks that arrive before data cause no animation.
     */
    private var mAwardsListInfo: AwardsListInfo? = null
    /**
     * Remembers whether the close date was last faded in, so repeated offset callbacks in the same
     * state don't restart an animation.
     */
    private var mVoteCloseDateRegionShowed = false
    private var processedList: List<Any>? = null

    /**
     * firstOpened sits in the companion object, so it outlives single activity instances and goes
     * back to null only when the process restarts.
     */
    companion object {
        // firstOpened - 상세 페이지를 처음 열었는지 구분.
        // null : 처음 앱을 설치하거나, 상세페이지를 열기 전.
        //  true : 한번도 상세페이지를 열지 않은 경우.
        //  false : 새로고침시에는 false가 유지됨. true였던 경우 false로 전환, 다른 상세페이지 들어가 전환 false였던 경우 false 유지
        var firstOpened: Boolean? = null
        /**
         * Intent extra key under which callers pass the awards id as a String.
         */
        const val BUNDLE_ID = "BUNDLE_ID"

        /**
         * Row types returned by getItemViewType. VIEWTYPE_LINE and VIEWTYPE_BEFORE_VOTE are also
         * stored in the row list as Int markers and matched by value, so they must stay distinct;
         * the other values are only returned.
         */
        private const val VIEWTYPE_DESC = 1
        private const val VIEWTYPE_BANNER = 2
        private const val VIEWTYPE_LINE = 3
        private const val VIEWTYPE_BEFORE_VOTE = 4
        private const val VIEWTYPE_VOTE_GROUP_INFO = 5
        private const val VIEWTYPE_VOTE_ITEM = 6
        private const val VIEWTYPE_VOTE_DOUBLE_ITEM = 7
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAwardsVoteListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Turns null into true on the first open in this process; every later open yields false,
        // since the true and false branches give the same result. Example: first launch gives
        // true, second and third give false.
        firstOpened = if (firstOpened == null) {
            true
        } else if (firstOpened == true) {
            false
        } else {
            false
        }
        mAwardsId = intent?.getStringExtra(BUNDLE_ID)
        binding.pageTitle.setActionBtnClickListener {
            finish()
        }
        setStatusBarTextWhite(this)
        // Tapping the bar toggles the app bar: fully expanded collapses, fully collapsed expands,
        // and a partial state snaps to the nearer end. Example: with totalScrollRange 600, offset
        // 200 is below 300 and expands, while offset 400 collapses.
        binding.touchBar.exSetOnSingleClickListener {
            val totalScrollRange = binding.appbar.totalScrollRange
            when {
                mVerticalOffset == 0 -> {
                    binding.appbar.setExpanded(false)
                }
                mVerticalOffset == totalScrollRange -> {
                    binding.appbar.setExpanded(true)
                }
                mVerticalOffset < totalScrollRange / 2 -> {
                    binding.appbar.setExpanded(true)
                }
                else -> {
                    binding.appbar.setExpanded(false)
                }
            }
        }
        // verticalOffset is zero or negative as the bar collapses, so abs turns it into scrolled
        // distance; the close date shows only while fully expanded and any scroll fades it out.
        binding.appbar.addOnOffsetChangedListener { v, verticalOffset ->
            mVerticalOffset = abs(verticalOffset)
            if (mVerticalOffset == 0) {
                showVoteCloseDateRegion()
            } else {
                hideVoteCloseDateRegion()
            }
        }
        // From the second open onward the header starts collapsed without animation, so the close
        // date stays hidden until the user expands it.
        if (firstOpened == false) {
            binding.appbar.setExpanded(false, false)
        }
        // Progress shows the spinner. Suc stores the info and builds the screen. Fail hides the
        // spinner and shows either a closing popup or a general error popup.
        viewModel.awardsListInfo.observe(this, Observer { result ->
            when(result) {
                is VMResult.Progress -> {
                    showProgress()
                }
                is VMResult.Suc -> {
                    showProgress(false)
                    mAwardsListInfo = result.data
                    mAwardsListInfo?.run {
                        initializeUI(this)
                    }
                }
                is VMResult.Fail -> {
                    showProgress(false)
                    // Only an ApiFailException with the AWARDS_NOT_FOUND code takes this path, and
                    // dismissing the popup finishes the activity; any other failure leaves the
                    // screen open behind the error popup.
                    if(result.throwable is ApiFailException && result.throwable.error.code == ErrorCode.AWARDS_NOT_FOUND) {
                        MsgDlg.instance(R.string.awards_closed_popup)
                            .blockCancelable()
                            .dismissListener {
                                finish()
                            }
                            .exPopup(this)
                    } else {
                        DialogUtil.showErrorPopup(this, result.throwable)
                    }
                }
            }
        })
        // The request is sent only when an id arrived with the intent.
        mAwardsId?.run {
            viewModel.getAwardsListInfo(this)
        }
    }

    /**
     * Fades the close date in over 400 ms; the flag limits this to one run per hidden-to-shown
     * change, and loaded info is required.
     */
    private fun showVoteCloseDateRegion() {
        mAwardsListInfo?.run {
            if (!mVoteCloseDateRegionShowed) {
                mVoteCloseDateRegionShowed = true
                val alphaAnim = ObjectAnimator.ofFloat(binding.tvVoteCloseDate, "alpha", 0.0f, 1.0f)
                alphaAnim.duration = 400
                alphaAnim.start()
            }
        }
    }

    /**
     * Fades out over 200 ms, half the fade-in time, and only when the text was last shown.
     */
    private fun hideVoteCloseDateRegion() {
        mAwardsListInfo?.run {
            if (mVoteCloseDateRegionShowed) {
                mVoteCloseDateRegionShowed = false
                val alphaAnim = ObjectAnimator.ofFloat(binding.tvVoteCloseDate, "alpha", 1.0f, 0.0f)
                alphaAnim.duration = 200
                alphaAnim.start()
            }
        }
    }

    /**
     * Reveals the content views and fills the header, then builds rows in this order: optional
     * description, optional banner group, divider marker, and then either the before-vote marker
     * or each group followed by its votes.
     */
    private fun initializeUI(data: AwardsListInfo) {
        binding.also {
            it.viewEmpty.visibility = View.GONE
            it.layoutUpper.visibility = View.VISIBLE
            it.recyclerContent.visibility = View.VISIBLE
        }
        binding.pageTitle.title = data.title
        // The pattern comes from a string resource and the zone is fixed, so the shown deadline
        // does not depend on the device's time zone.
        val sdf =
            SimpleDateFormat(
                getString(R.string.awards_vote_close_date),
                Locale.getDefault()
            )
        sdf.timeZone = TimeZone.getTimeZone("Asia/Seoul") // 한국시간으로 변환
        // The converted finishedAt value is passed to Date, which treats it as epoch milliseconds.
        val date = Date(data.finishedAt.exIdolTimeToMilli())
        binding.tvVoteCloseDate.text = sdf.format(date)
        binding.ivBrandImage.exLoad(this, data.backgroundPath)

        //상단 투표 날짜 표시 부분 애니메이션
        if(firstOpened == true) {
            showVoteCloseDateRegion()
        }

        val list: MutableList<Any> = mutableListOf()
        // desc 추가
        data.description?.run {
            // Null or blank descriptions add no row.
            if (isNotBlank()) {
                list += this
            }
        }

        // banner 추가 (배너 목록 전체를 하나의 아이템으로 넣는다)
        if (data.banners.isNotEmpty()) {
            // The whole banner list is added as one element, which getItemViewType matches as
            // List<*> to make a single pager row; ids that fail to parse become 0.
            list.add(data.banners.map {
                Banner(it.id.toLongOrDefault(0),
                    it.thumbImgUrl,
                    null,
                    it.deepLink)
            })
        }

        // Divider marker, added in every case.
        list += VIEWTYPE_LINE
        val voteGroups = data.voteGroups
        if (voteGroups.isNullOrEmpty()) {
            // Null or empty groups produce one notice row instead of any vote rows.
            list += VIEWTYPE_BEFORE_VOTE
        } else {
            val insertList: MutableList<Any> = mutableListOf()
            // Each group adds its header row and then one row per vote. Example: groups with 3 and
            // 2 votes add 1 + 3 + 1 + 2 = 7 rows.
            voteGroups.forEach { voteGroup ->
                val subList: MutableList<Any> = mutableListOf()
                //그룹정보를 생성한다.
                subList.add(voteGroup)
                // 그룹의 첫 아이템 표시와 진행 여부를 리스트 아이템에 설정한다.
                voteGroup.voteList.firstOrNull()?.run {
                    // isFirstItem and ongoingForClient are written into the vote objects here and
                    // read back by the adapter for the top margin and the row type.
                    isFirstItem = true
                }
                voteGroup.voteList.forEach { it.ongoingForClient = voteGroup.ongoing }
                subList.addAll(voteGroup.voteList)
                insertList.addAll(subList)
            }
            list.addAll(insertList)
        }

        processedList = list

        // A new adapter is set on every successful result, replacing any earlier rows.
        val adapter = AwardsAdapter(list)
        binding.recyclerContent.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Resumes banner auto-rolling in the foreground; the field is null until the banner row
        // binds.
        rollingBannerAdapter?.startRolling()
    }

    override fun onPause() {
        super.onPause()
        // Stops banner rolling while the screen is not in the foreground.
        rollingBannerAdapter?.stopRolling()
    }

    /**
     * Sets the status bar colour and clears the light-status-bar flag, so status icons draw light
     * over the dark bar.
     */
    private fun setStatusBarTextWhite(act: Activity?) {
        act?.window?.decorView?.also {
            this.window.statusBarColor = ContextCompat.getColor(act, R.color.grey_090)
            val uiOptions = it.windowSystemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            it.systemUiVisibility = uiOptions
        }
    }

    /**
     * A banner without a deep link does nothing when tapped.
     */
    fun clickBannerAction(topBanner: Banner) {
        topBanner.deepLink?.let {
            ExtraUtil.appBannerLink(this@AwardsVoteListActivity ,it)
        }
    }

    /**
     * Logs the click with the vote id, then opens the host activity for VoteDetailFragment with
     * the id under BUNDLE_VOTE_ID.
     */
    fun clickAction(item: AwardsListInfo.VoteList) {
        FirebaseEvent.eventLog("awards_bridge_vote_click", "Content_ID", item.id)
        BaseFragmentActivity.openActivity(this, VoteDetailFragment::class.java.name, Bundle().apply {
            putString("BUNDLE_VOTE_ID", item.id)
        })
    }

    /**
     * Rows are a mixed list of String, List, Int markers, groups and votes. A new kind of element
     * needs a branch in getItemViewType, onCreateViewHolder and onBindViewHolder, because each
     * holder casts its element back.
     */
    inner class AwardsAdapter(private val list: List<Any>) : RecyclerView.Adapter<ViewHolder>() {
        
        override fun getItemCount(): Int {
            return list.size
        }
        
        /**
         * A vote uses the double layout only when it has more than one answer and its group is
         * ongoing; for example, 3 answers in a finished group get the single layout. Any unknown
         * element throws.
         */
        override fun getItemViewType(position: Int): Int {
            val type = list[position]
            return when (type) {
                is String -> VIEWTYPE_DESC
                is List<*> -> VIEWTYPE_BANNER
                VIEWTYPE_LINE -> VIEWTYPE_LINE
                VIEWTYPE_BEFORE_VOTE -> VIEWTYPE_BEFORE_VOTE
                is AwardsListInfo.VoteGroups -> VIEWTYPE_VOTE_GROUP_INFO
                is AwardsListInfo.VoteList -> if(type.ansList.size > 1 && type.ongoingForClient) {
                    VIEWTYPE_VOTE_DOUBLE_ITEM
                } else {
                    VIEWTYPE_VOTE_ITEM
                }
                else -> throw RuntimeException("AwardsAdapter invalid type item in getItemViewType")
            }
        }
        
        /**
         * Both vote types inflate the same layout binding and differ only in holder class.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return when (viewType) {
                VIEWTYPE_DESC -> {
                    AwardsDescViewHolder(ItemAwardsDescBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                VIEWTYPE_BANNER -> {
                    AwardsBannerViewHolder(ItemAwardsBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                VIEWTYPE_LINE -> {
                    AwardsLineViewHolder(ItemAwardsLineBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                VIEWTYPE_BEFORE_VOTE -> {
                    AwardsNoticeViewHolder(ItemAwardsBeforeVoteBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                VIEWTYPE_VOTE_GROUP_INFO -> {
                    AwardsVoteGroupTitleViewHolder(ItemAwardsVoteGroupInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                VIEWTYPE_VOTE_ITEM -> {
                    AwardsVoteItemViewHolder(ItemAwardsVoteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                VIEWTYPE_VOTE_DOUBLE_ITEM -> {
                    AwardsVoteDoubleItemViewHolder(ItemAwardsVoteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                else -> throw RuntimeException("AwardsAdapter invalid type item in onCreateViewHolder")
            }
        }
        
        /**
         * Line and notice holders ignore their element; each other holder casts to the type its
         * view type was chosen from.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            when (holder) {
                is AwardsDescViewHolder -> holder.bind(list[position] as String)
                is AwardsBannerViewHolder -> holder.bind(list[position] as List<Banner>)
                is AwardsLineViewHolder -> holder.bind()
                is AwardsNoticeViewHolder -> holder.bind()
                is AwardsVoteGroupTitleViewHolder -> holder.bind(list[position] as AwardsListInfo.VoteGroups)
                is AwardsVoteItemViewHolder -> holder.bind(list[position] as AwardsListInfo.VoteList)
                is AwardsVoteDoubleItemViewHolder -> holder.bind(list[position] as AwardsListInfo.VoteList)
            }

        }

        /**
         * When the banner row is recycled, rolling stops; a later bind calls startRolling again.
         */
        override fun onViewRecycled(holder: ViewHolder) {
            super.onViewRecycled(holder)
            when(holder.itemViewType) {
                VIEWTYPE_BANNER -> {
                    if(holder is AwardsBannerViewHolder) {
                        holder.stopBannerRolling()
                    }
                }
            }
        }

        /**
         * Fills the parts shared by both vote layouts and blanks the answer fields, so a reused
         * view shows nothing stale before the holder writes its own answer. The first vote of a
         * group gets an 8dp top margin, the rest 12dp.
         */
        private fun setVoteBaseData(itemBinding: ItemAwardsVoteItemBinding, item: AwardsListInfo.VoteList) {
            itemBinding.tvTitle.text = item.title
            itemBinding.ivThumbnail.exLoad(itemBinding.root, item.subImgUrl)

            val margin = if(item.isFirstItem) 8f.exDpToPx() else 12f.exDpToPx()
            (itemBinding.tvTitle.layoutParams as ConstraintLayout.LayoutParams).also {
                it.topMargin = margin
                itemBinding.tvTitle.layoutParams = it
            }

            // The Glide request rounds the top-left and top-right corners by 6dp and leaves the
            // bottom corners square.
            val corners = 6f.exDpToPx().toFloat()
            Glide.with(itemBinding.root)
                .load(ImageManager.convertHostUrl(item.subImgUrl))
                .apply(
                    RequestOptions()
                        .transform(GranularRoundedCorners(corners, corners, 0f, 0f))
                )
                .into(itemBinding.ivThumbnail)
            itemBinding.tvText.text = ""
            itemBinding.tvSubText.text = ""
            itemBinding.ivCandidateThumbnail.setImageResource(0)

            // Both the title and the thumbnail open the vote detail for this item.
            itemBinding.tvTitle.exSetOnSingleClickListener {
                clickAction(item)
            }
            itemBinding.ivThumbnail.exSetOnSingleClickListener {
                clickAction(item)
            }
        }

        @SuppressLint("SetTextI18n")
        inner class AwardsVoteGroupTitleViewHolder(private val itemBinding: ItemAwardsVoteGroupInfoBinding) : ViewHolder(itemBinding.root) {
            /**
             * All three status labels are hidden first because views are reused. Then either the
             * ongoing label or the ended label shows, and the D-day label is added only inside a
             * narrow window.
             */
            fun bind(item: AwardsListInfo.VoteGroups) {
                itemBinding.tvVoteOngoing.visibility = View.GONE
                itemBinding.tvVoteTerminate.visibility = View.GONE
                itemBinding.tvVoteDDay.visibility = View.GONE

                if (item.ongoing) {
                    itemBinding.tvVoteOngoing.visibility = View.VISIBLE
                    // Both values are in seconds before they go to DateUtil.
                    val nowDate = System.currentTimeMillis() / 1000
                    val endDate = item.finishedAt.exIdolTimeToMilli() / 1000

                    val dDay = DateUtil.countDaysBetweenTwoCalendar(nowDate, endDate)
                    //D-3까지 보여준다
                    if (dDay in 2..4) {
                        itemBinding.tvVoteDDay.visibility = View.VISIBLE
                        itemBinding.tvVoteDDay.text = "D-${dDay - 1}"
                    }
                } else {
                    itemBinding.tvVoteTerminate.visibility = View.VISIBLE
                }
                itemBinding.tvName.text = item.title
            }
        }

        inner class AwardsVoteItemViewHolder(private val itemBinding: ItemAwardsVoteItemBinding) : ViewHolder(itemBinding.root) {
            /**
             * Shows only the first answer; a vote with no answers keeps the blanks set by
             * setVoteBaseData.
             */
            fun bind(item: AwardsListInfo.VoteList) {
                setVoteBaseData(itemBinding, item)
                item.ansList.firstOrNull()?.run {
                    itemBinding.tvText.text = mainTitle
                    itemBinding.tvSubText.text = subTitle
                    itemBinding.ivCandidateThumbnail.setImageResource(0)
                    Glide.with(itemBinding.root)
                        .load(ImageManager.convertHostUrl(imgUrl))
                        .apply(
                            RequestOptions()
                                .transform(
                                    CenterCrop(),
                                    RoundedCorners(5f.exDpToPx())
                                )
                        )
                        .into(itemBinding.ivCandidateThumbnail)
                }
            }
        }

        /**
         * Alternates between the first two answers with a repeating fade, restarting its chain
         * from the first answer on each bind.
         */
        inner class AwardsVoteDoubleItemViewHolder(internal val itemBinding: ItemAwardsVoteItemBinding) : ViewHolder(itemBinding.root) {
            // 애니메이션
            private var ansAnimator: AnimatorSet? = null

            /**
             * Position 0 shows the first-place badge; any other position shows the second-place
             * badge.
             */
            private fun setData(pos: Int, itemAns : AwardsListInfo.AnsList) {
                itemBinding.ivRanking.setImageResource( if(pos == 0) R.drawable.awards_vote_rank_1 else R.drawable.awards_vote_rank_2)
                // 요소에 값 넣기
                itemBinding.tvText.text = itemAns.mainTitle
                itemBinding.tvSubText.text = itemAns.subTitle
                itemBinding.ivCandidateThumbnail.setImageResource(0)
                Glide.with(itemBinding.root)
                    .load(ImageManager.convertHostUrl(itemAns.imgUrl))
                    .apply(
                        RequestOptions()
                            .transform(
                                CenterCrop(),
                                RoundedCorners(5f.exDpToPx())
                            )
                    )
                    .into(itemBinding.ivCandidateThumbnail)
            }
            /**
             * Clears a chain left from an earlier bind, removing listeners before cancel so the
             * end callback that cancel triggers cannot start another cycle. It then hides the
             * answer area and starts at answer 0.
             */
            private fun startItemFadeAnimation(ansList : List<AwardsListInfo.AnsList>) {
                //초기화
                ansAnimator?.run {
                    this.removeAllListeners()
                    ansAnimator?.cancel()
                    ansAnimator = null
                }
                itemBinding.layoutAns.alpha = 0f
                itemFadeAnimation(0, itemBinding.layoutAns, ansList )
            }

            /**
             * Each cycle shows one answer and, when the set ends, calls itself with the other
             * index, so positions run 0, 1, 0, 1; answers after the second are never shown. The
             * chain stops once the activity is finishing or destroyed.
             */
            internal fun itemFadeAnimation(ansPos: Int, view: View, ansList : List<AwardsListInfo.AnsList>) {
                if (isFinishing || isDestroyed) return
                val listPos = ansPos
                // Example: ansPos 0 gives reListPos 1, and ansPos 1 gives 0.
                val reListPos = if (listPos == 0) 1 else 0

                // When the answer is missing, the previous content stays but the fade still runs.
                val itemAns = ansList.getOrNull(listPos)
                itemAns?.run{
                    setData(listPos, this )
                }

                val animInAns = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                    duration = 300L
                }

                val animOutAns =
                    ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
                        duration = 300L
                    }

                // An animator from 1 to 1 acts as a 4 second hold at full opacity.
                val idleAns = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f).apply {
                    duration = 4_000L
                }

                // The order is fade in, hold, fade out after a 200 ms delay, so one answer takes
                // 200 + 300 + 4000 + 300 = 4800 ms per cycle.
                ansAnimator = AnimatorSet().apply {
                    play(idleAns).before(animOutAns).after(animInAns)
                    startDelay = 200L
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animator: Animator) {
                            itemFadeAnimation(reListPos, itemBinding.layoutAns, ansList)
                        }

                        override fun onAnimationCancel(animator: Animator) {
                        }

                        override fun onAnimationRepeat(animator: Animator) {
                        }

                        override fun onAnimationStart(animator: Animator) {
                        }
                    })
                    start()
                }
            }

            /**
             * Sets the first answer at once so the row has content straight away;
             * startItemFadeAnimation then hides the area and fades answer 0 back in.
             */
            fun bind(item: AwardsListInfo.VoteList) {
                setVoteBaseData(itemBinding, item)
                itemBinding.ivRanking.setImageResource(R.drawable.awards_vote_rank_1)

                //1st
                item.ansList.firstOrNull()?.run{
                    itemBinding.tvText.text = this.mainTitle
                    itemBinding.tvSubText.text = this.subTitle
                    itemBinding.ivCandidateThumbnail.setImageResource(0)
                    // 이미지 roundedCornor 적용하여 넣기
                    Glide.with(itemBinding.root)
                        .load(ImageManager.convertHostUrl(this.imgUrl))
                        .apply(
                            RequestOptions()
                                .transform(
                                    CenterCrop(),
                                    RoundedCorners(5f.exDpToPx())
                                )
                        )
                        .into(itemBinding.ivCandidateThumbnail)
                }

                if (item.ansList.size > 1) {
                    startItemFadeAnimation(item.ansList)
                }
            }
        }

        inner class AwardsBannerViewHolder(private val itemBinding: ItemAwardsBannerBinding) : ViewHolder(itemBinding.root) {
            /**
             * The pager is set up only on the first bind of this view; later binds just reapply
             * the interval and restart rolling.
             */
            fun bind(item: List<Banner>) {
                if(itemBinding.viewPagerBanner.adapter == null) {
                    val data = item.map {
                        RollingBannerItem(imgUrl = it.imgUrl, data = it)
                    }

                    // Stored in the activity field so onResume, onPause and onViewRecycled act on
                    // this pager.
                    rollingBannerAdapter = RollingBannerAdapter(
                        data,
                        itemBinding.viewPagerBanner,
                        object : RollingBannerAdapter.EventListener<Banner> {
                            override fun onClick(data: Banner) {
                                clickBannerAction(data)
                            }

                            override fun onPageSelected(data: Banner) {
                                FirebaseEvent.eventLog("awards_banner_view", "Content_ID", "awardsbanner_${data.id}")
                            }
                        }
                    ).also {
                        itemBinding.viewPagerBanner.adapter = it
                    }

                    (itemBinding.viewPagerBanner.children.firstOrNull { it is RecyclerView } as RecyclerView?)?.isNestedScrollingEnabled = false


                    // Tab i is tied to pager page i, and configureTab decides whether each tab is
                    // visible.
                    TabLayoutMediator(
                        itemBinding.tabLayoutBanner,
                        itemBinding.viewPagerBanner
                    ) { tab, i -> configureTab(item, tab, i) }.attach()

                    // With more than one banner the pager starts on page 1 without animation, the
                    // first page whose tab stays visible.
                    if (item.size > 1) {
                        itemBinding.viewPagerBanner.setCurrentItem(1, false)
                    }
                }

                rollingBannerAdapter?.run {
                    // Applies a 7_000 interval before each start, so rebinding always restores the
                    // same timing.
                    setRollingIntervalTime(7_000)
                    startRolling()
                }
            }

            // 순환용으로 앞뒤에 추가된 페이지의 탭은 숨긴다
            private fun configureTab(item: List<Banner>, tab : TabLayout.Tab, i : Int) {
                // A single banner hides no tab. Example: with 3 banners, tabs 0 and 4 are hidden,
                // leaving tabs 1 to 3.
                if (item.size > 1) {
                    if (i == 0 || i == item.size + 1) {
                        tab.view.visibility = View.GONE
                    }
                }
            }

            /**
             * Stops whichever adapter the activity field currently holds.
             */
            fun stopBannerRolling() {
                rollingBannerAdapter?.stopRolling()
            }
        }

        inner class AwardsLineViewHolder(private val itemBinding: ItemAwardsLineBinding) : ViewHolder(itemBinding.root) {
            /**
             * Static divider layout with nothing to bind.
             */
            fun bind() {}
        }

        inner class AwardsNoticeViewHolder(private val itemBinding: ItemAwardsBeforeVoteBinding) : ViewHolder(itemBinding.root) {
            /**
             * Static notice layout shown when there are no vote groups.
             */
            fun bind() {}
        }

        inner class AwardsDescViewHolder(private val itemBinding: ItemAwardsDescBinding) : ViewHolder(itemBinding.root) {
            /**
             * Shows the non-blank description string added by initializeUI.
             */
            fun bind(item: String) {
                itemBinding.tvText.text = item
            }
        }
    }

}
