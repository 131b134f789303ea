/*
 * Shows the main vote tab: a pull-to-refresh list of vote groups that loads more pages as the user
 * scrolls, with ad banners between groups and a floating awards button. onViewCreated sets up all
 * observers and then calls reloadVoteListAndAwards. Each first page replaces VoteGroupAdapter.
 * Scrolling near the end requests the page after the last group id, and addTail appends it.
 * convertToVoteList flattens the groups into one mixed list, marking the first vote of each group
 * as its header and putting a SmartBanner before the group that follows each run of five groups.
 * The awards button appears only after AwardsInfoViewModel returns info, and onResume and onPause
 * start and stop its animation.
 */
package com.soldelor.ichampclient.logic.main.vote

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.act.BaseFragmentActivity
import com.soldelor.ichampclient.dao.ErrorCode
import com.soldelor.ichampclient.dao.ad.SmartBanner
import com.soldelor.ichampclient.data.app.Status
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.awards.AwardsInfo
import com.soldelor.ichampclient.data.vote.NewVote
import com.soldelor.ichampclient.data.vote.VoteGroup
import com.soldelor.ichampclient.databinding.FragmentMainTabVoteBinding
import com.soldelor.ichampclient.databinding.ItemAdmobBannerBinding
import com.soldelor.ichampclient.databinding.ItemVoteListGroupBinding
import com.soldelor.ichampclient.databinding.ItemVoteListItemBinding
import com.soldelor.ichampclient.exception.ApiFailException
import com.soldelor.ichampclient.ext.exSetOnSingleClickListener
import com.soldelor.ichampclient.frag.MainTabActivated
import com.soldelor.ichampclient.logic.awards.AwardsInfoViewModel
import com.soldelor.ichampclient.logic.awards.AwardsVoteListActivity
import com.soldelor.ichampclient.logic.base.MainTabFragment
import com.soldelor.ichampclient.logic.main.AwardsNotify
import com.soldelor.ichampclient.logic.main.MainActivity
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.logic.misc.viewmodels.ShopNotify
import com.soldelor.ichampclient.mgr.AwardsFloatingMgr
import com.soldelor.ichampclient.mgr.QuizChampMgr
import com.soldelor.ichampclient.util.ConfigUtil
import com.soldelor.ichampclient.util2.DateUtil
import com.soldelor.ichampclient.util2.DesignUtil
import com.soldelor.ichampclient.util2.DialogUtil
import com.soldelor.ichampclient.util2.ImageUtilEx
import com.soldelor.ichampclient.util2.Utils

/**
 * binding is set in onCreateView, and every later callback and adapter method reads it, so none of
 * them may run before the view is created.
 */
class MainVoteTabFragment : MainTabFragment(), MainTabActivated {
    private lateinit var binding: FragmentMainTabVoteBinding

    private val viewModel: MainVoteTabViewModel by viewModels()
    private val awardsInfoViewModel: AwardsInfoViewModel by viewModels()

    /**
     * Gate for tail loading. It is set false when a tail request starts and set true again only
     * when a first page or a non-empty tail page arrives. An empty or failed tail page therefore
     * stops further tail requests until a reload succeeds.
     */
    private var canReload = true

    /**
     * Latest awards info; null means there is no floating button to show or animate.
     * initAndRequestAwardsInfo clears it before each request.
     */
    private var awardsInfo: AwardsInfo? = null
    /**
     * Created in onViewCreated from the floating thumbnail layout. onResume and onPause use it,
     * and the fragment lifecycle calls them after onViewCreated.
     */
    private lateinit var awardsFloatingAnimateMgr: AwardsFloatingMgr

    companion object {
        @JvmStatic
        fun newInstance(): MainVoteTabFragment {
            return MainVoteTabFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMainTabVoteBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Stops the floating awards animation while the fragment is not in front. onResume
        // restarts it only if awardsInfo is present.
        awardsAnimateActivate(false)
    }

    override fun onResume() {
        super.onResume()
        FirebaseEvent.screenView("vote_list_main", "MainVoteTabFragment")
        awardsAnimateActivate(true)
    }

    override fun onTabActivated() {
        // Posts the status bar change to the main thread queue, so it runs after the current
        // message instead of inside the tab switch call.
        Handler(Looper.getMainLooper()).post {
            setStatusBarWhite()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addTopPadding(binding.layoutMain)

        awardsFloatingAnimateMgr = AwardsFloatingMgr(binding.layoutFloatingThumbnail)

        // Sets up the shared title bar with this tab's title and guide text; the guide link comes
        // from ConfigUtil.
        setupTitleRegion(
            binding.root,
            R.string.tab_title_vote,
            R.string.vote_guide_title,
            ConfigUtil.getConfig().guideVoteUrl
        )
        // The quiz icon first requests the user's info. The myInfoForQuiz observer below opens the
        // quiz once that info arrives.
        binding.layoutTitle.ivQuiz.setOnClickListener(::onQuizChampClick)

        binding.swipe.setOnRefreshListener ({
            // A pull refresh reloads the first page and restarts the awards request. The adapter
            // is rebuilt when the first page returns.
            reloadVoteListAndAwards()
        })

        // Observed with viewLifecycleOwner, so the observer goes with this fragment's view.
        ViewModelProvider(requireActivity()).get(ShopNotify::class.java).shopNew.observe(viewLifecycleOwner, {
            binding.layoutTitle.ivShopNew.visibility = if (it) View.VISIBLE else View.GONE
        })

        // Activity-scoped awards flag. Each non-null value is stored in AwardsFloatingMgr, and
        // then the button is reset. Info is requested again only if that stored flag is true. Null
        // values are ignored.
        ViewModelProvider(requireActivity()).get(AwardsNotify::class.java).isAwards().observe(viewLifecycleOwner, {
            it?.let { activated ->
                AwardsFloatingMgr.setAwardsActivated(activated)
                initAndRequestAwardsInfo()
            }
        })

        // Does nothing until awardsInfo is loaded. After that it opens the awards vote list for
        // that awards id, using a custom transition.
        binding.layoutAwardsFloating.exSetOnSingleClickListener {
            awardsInfo?.let { info ->
                FirebaseEvent.eventLog("awards_floating_btn_click")

                activity?.apply {
                    val i = Intent(this, AwardsVoteListActivity::class.java)
                    i.putExtra("BUNDLE_ID", info.id)
                    startActivity(i)
                }
                activity?.overridePendingTransition(R.anim.awards_list_show_enter, R.anim.awards_list_show_exit)
            }
        }

        binding.recyclerContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The cast relies on the LinearLayoutManager that is set when the first page
                // arrives.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                val visibleThreshold = 4
                // Fires when the last visible row is within four rows of the end. With 20 rows and
                // row 16 visible, 16 + 4 >= 20 triggers a tail request. The totalItemCount > 0
                // check keeps an empty list from loading.
                if (totalItemCount > 0 && lastVisibleItem + visibleThreshold >= totalItemCount) {
                    // onScrolled keeps firing while the request is out, and canReload lets only
                    // the first call through.
                    if (canReload) {
                        canReload = false
                        onReachedListBottom()
                    }
                }
            }
        })

        viewModel.voteGroupInfo.observe(viewLifecycleOwner, {
            when (it.status) {
                Status.PROGRESS -> {
                    binding.swipe.isRefreshing = true
                }
                Status.SUC -> {
                    binding.swipe.isRefreshing = false
                    // A fresh first page re-enables tail loading.
                    canReload = true
                    val voteList = convertToVoteList(it.suc!!.voteGroupList)
                    // The whole adapter and layout manager are replaced, so a refresh drops any
                    // appended tail pages.
                    binding.recyclerContent.adapter = VoteGroupAdapter(voteList)
                    binding.recyclerContent.layoutManager = LinearLayoutManager(context)
                }
                Status.FAIL -> {
                    binding.swipe.isRefreshing = false
                    DialogUtil.showErrorPopup(activity, it.fail)
                }
                else -> {
                }
            }
        })

        viewModel.voteGroupTailInfo.observe(viewLifecycleOwner, {
            when (it.status) {
                Status.SUC -> {
                    // An empty tail leaves canReload false, so further scrolling sends no more
                    // tail requests.
                    if (it.suc!!.voteGroupList.isNotEmpty()) {
                        canReload = true
                        // Continues the banner spacing from the current list by starting the count
                        // at the number of groups after the last banner. If there is no banner
                        // yet, the count starts again at 0.
                        val bannerOrder = (binding.recyclerContent.adapter as VoteGroupAdapter).getAdmobBannerRemainOrder()
                        val voteList = convertToVoteList(it.suc!!.voteGroupList, bannerOrder)
                        (binding.recyclerContent.adapter as VoteGroupAdapter).addTail(voteList)
                    }
                }
                Status.FAIL -> {
                    DialogUtil.showErrorPopup(activity, it.fail)
                }
                else -> {
                }
            }
        })

        viewModel.myInfoForQuiz.observe(viewLifecycleOwner, {
            when (it) {
                is VMResult.Progress -> showHideProgress(true)
                is VMResult.Suc -> {
                    showHideProgress(false)
                    QuizChampMgr.openQuizChamp(activity, it.data)
                }
                is VMResult.Fail -> {
                    showHideProgress(false)
                    DialogUtil.showErrorPopup(activity, it.throwable)
                }
            }
        })

        awardsInfoViewModel.awardsInfo.observe(viewLifecycleOwner, {
            when (it) {
                is VMResult.Suc -> {
                    // Stored before applyAwardsInfo reads it. The click handler and
                    // awardsAnimateActivate also read this field.
                    awardsInfo = it.data
                    applyAwardsInfo()
                }

                //시상식 정보를 찾을 수 없다는 에러이면 MainActivity 의 awardsDisappear 를 부른다.
                is VMResult.Fail -> {
                    // The cast requires MainActivity as host. Any other failure is ignored, and
                    // the button stays hidden as initAndRequestAwardsInfo left it.
                    if (it.throwable is ApiFailException && it.throwable.error.code == ErrorCode.AWARDS_NOT_FOUND) {
                        (activity as MainActivity).awardsDisappear()
                    }
                }
            }
        })

        // Initial load. The isAwards observer may also call initAndRequestAwardsInfo when it
        // delivers a value.
        reloadVoteListAndAwards()
    }

    /**
     * Used for the first load and for pull refresh. The list result arrives through voteGroupInfo.
     */
    private fun reloadVoteListAndAwards() {
        viewModel.getVoteGroupList()
        initAndRequestAwardsInfo()
    }

    private fun setStatusBarWhite() {
        DesignUtil.setStatusBarBgWhite(activity)
    }

    private fun onQuizChampClick(view: View) {
        viewModel.getMyInfoForQuizChamp()
    }

    private fun applyAwardsInfo() {
        awardsInfo?.let { info ->
            binding.tvAwardsName.text = info.floatingTitle

            // Starts the animation as soon as info is set, before the thumbnail loads. The layout
            // stays hidden until Glide reports success or failure.
            awardsAnimateActivate(true)

            // Loads as a Bitmap into a CustomTarget so the image can be turned into a squircle
            // before it is displayed.
            Glide.with(this)
                .asBitmap()
                .load(Utils.cvtHostUrl(info.floatingThumbnailPath))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        binding.ivAwardsThumbnail.setImageBitmap(ImageUtilEx.createSquircleBitmapForAwards(resource))

                        //이미지 준비가 끝난 후에 Title과 Image가 포함된 레이아웃을 visible 로 한다
                        binding.layoutAwardsFloating.visibility = View.VISIBLE
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    // A failed load still shows the button and its title, without setting a new
                    // thumbnail.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        binding.layoutAwardsFloating.visibility = View.VISIBLE
                    }
                })
        }
    }

    /**
     * Starting needs loaded awards info. Stopping is called without checking awardsInfo.
     */
    private fun awardsAnimateActivate(activate: Boolean) {
        if (activate) {
            awardsInfo?.let {
                awardsFloatingAnimateMgr.animateStart()
            }
        } else {
            awardsFloatingAnimateMgr.animateStop()
        }
    }

    /**
     * Flattens groups into one list of NewVote rows and SmartBanner markers. existImageOrder is
     * the number of groups already counted since the last banner. Example, starting at 0 with
     * seven groups: groups 1 to 5 raise the count to 5. Group 6 then sees 5 % 5 == 0 and gets a
     * banner first. The result is five groups, a banner, then groups 6 and 7.
     */
    private fun convertToVoteList(data: List<VoteGroup>, existImageOrder: Int = 0): ArrayList<Any> {
        val voteList = ArrayList<Any>()

        var imageOrder = existImageOrder

        data.forEach {
            val voteSize = it.voteList.size
            for (iVote in 0 until voteSize) {
                val vote = it.voteList[iVote]
                // The banner check and header marking run once per group, on its first vote. A
                // group with an empty voteList adds nothing and does not advance the count.
                if (iVote == 0) {
                    if (imageOrder != 0 && imageOrder % 5 == 0) {
                        voteList.add(SmartBanner())
                    }

                    //이때 voteList 의 첫번째 원소는 그룹의 시작부로 된다.
                    vote.run {
                        // The header fields are written onto the first vote object itself, so the
                        // header row also shows that vote.
                        isGroup = true
                        groupTitle = it.title
                        groupId = it.id
                        groupStartDate = it.startDate
                        groupEndDate = it.endDate
                    }
                    imageOrder++
                }
                // Every vote, header or not, carries the group's dates and ongoing flag, so either
                // holder can show the period.
                vote.groupStartDate = it.startDate
                vote.groupEndDate = it.endDate
                vote.isOngoing = it.ongoing
                voteList.add(vote)
            }
        }

        return voteList
    }

    private fun initAndRequestAwardsInfo() {
        // Resets the button before asking again. Old info is then not shown while the new request
        // runs, or when the flag is off.
        awardsInfo = null
        binding.layoutAwardsFloating.visibility = View.GONE
        awardsFloatingAnimateMgr.animateStop()

        // The == true check also skips a null flag.
        if (AwardsFloatingMgr.getAwardsActivated() == true) {
            awardsInfoViewModel.getAwardsInfo_2()
        }
    }

    /**
     * The last group id is the cursor for the next page. If the list has no group header, nothing
     * is requested and canReload stays false.
     */
    private fun onReachedListBottom() {
        val adapter = binding.recyclerContent.adapter as VoteGroupAdapter
        adapter.getLastId()?.let {
            viewModel.getVoteGroupTailList(it)
        }
    }

    /**
     * Holds a mixed list. NewVote rows marked isGroup become group cards, other NewVote rows
     * become plain vote rows, and anything else is a banner. The list grows only through addTail.
     */
    inner class VoteGroupAdapter(private val list: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val VIEWTYPE_GROUP_ITEM = 1
        private val VIEWTYPE_VOTE_ITEM = 2
        private val VIEWTYPE_BANNER = 3

        inner class VoteGroupViewHolder(private val itemBinding: ItemVoteListGroupBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            @SuppressLint("SetTextI18n")
            fun bind(item: NewVote) {
                // Every optional badge is hidden first because holders are recycled. The branches
                // below turn on only what this vote needs.
                itemBinding.tvVoteOngoing.visibility = View.GONE
                itemBinding.tvVoteTerminate.visibility = View.GONE
                itemBinding.tvVoteDDay.visibility = View.GONE
                itemBinding.ivVoteNew.visibility = View.GONE

                itemBinding.tvVoteGroupTitle.text = item.groupTitle

                if (item.isOngoing == true) {
                    itemBinding.tvVoteOngoing.visibility = View.VISIBLE

                    val startDate = item.groupStartDate
                    val endDate = item.groupEndDate

                    if (startDate != null && endDate != null) {
                        // Date values are divided by 1000 to pass seconds, the same unit as
                        // currentTimeMillis / 1000 below.
                        itemBinding.tvVotePeriod.text = "${DateUtil.formatDateTime1(startDate.time / 1000)} ~ ${DateUtil.formatDateTime1(endDate.time / 1000)}"

                        val d = DateUtil.countDaysBetweenTwoCalendar(System.currentTimeMillis() / 1000, endDate.time / 1000)
                        // A day count of 2 to 4 shows a label one lower, so a count of 3 shows
                        // D-2. Other counts show no label.
                        if (d in 2..4) {
                            itemBinding.tvVoteDDay.visibility = View.VISIBLE
                            itemBinding.tvVoteDDay.text = "D-${d - 1}"
                        }

                        val newD = DateUtil.countDaysBetweenTwoCalendar(startDate.time / 1000, System.currentTimeMillis() / 1000).toInt()
                        // A group whose start is at most 2 days back, by the same day count, gets
                        // the new marker.
                        if (newD <= 2) {
                            itemBinding.ivVoteNew.visibility = View.VISIBLE
                        }
                    }
                } else {
                    itemBinding.tvVoteTerminate.visibility = View.VISIBLE
                    itemBinding.tvVotePeriod.text = getString(R.string.event_end)
                }

                itemBinding.tvVoteTitle.text = item.title
                itemBinding.tvVoteCommentCount.text = item.commentCnt.toString()

                setImage(itemBinding.ivVoteMainImage, item)

                // The header row opens its own vote's detail by item.id, not a group screen.
                setClickAction(itemBinding.root, item.id)
            }
        }

        inner class VoteItemViewHolder(private val itemBinding: ItemVoteListItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            @SuppressLint("SetTextI18n")
            fun bind(item: NewVote) {
                if (item.isOngoing == true) {
                    val startDate = item.groupStartDate
                    val endDate = item.groupEndDate

                    if (startDate != null && endDate != null) {
                        itemBinding.tvVotePeriod.text = "${DateUtil.formatDateTime1(startDate.time / 1000)} ~ ${DateUtil.formatDateTime1(endDate.time / 1000)}"
                    }
                } else {
                    itemBinding.tvVotePeriod.text = getString(R.string.event_end)
                }

                itemBinding.tvVoteTitle.text = item.title
                itemBinding.tvVoteCommentCount.text = item.commentCnt.toString()

                setImage(itemBinding.ivVoteMainImage, item)

                setClickAction(itemBinding.root, item.id)
            }
        }

        inner class BannerViewHolder(private val itemBinding: ItemAdmobBannerBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(item: SmartBanner) {
                // Runs on every bind, so a banner rebound after scrolling, or after the full
                // refresh in addTail, loads an ad again.
                itemBinding.adView.loadAd()
            }
        }

        private fun setClickAction(view: ViewGroup, voteId: String) {
            view.setOnClickListener {
                openVoteDetail(voteId, it)
            }
        }

        /**
         * Opens VoteDetailFragment inside BaseFragmentActivity with the vote id. The clicked view
         * is not used.
         */
        private fun openVoteDetail(voteId: String, view: View) {
            BaseFragmentActivity.openActivity(
                requireActivity(),
                VoteDetailFragment::class.java.name,
                bundleOf("BUNDLE_VOTE_ID" to voteId)
            )
        }

        private fun setImage(ivImage: ImageView, item: NewVote) {
            // Prefers subImgUrl, then mainImgUrl; null or blank values count as missing.
            val imgUrl: String? =
                if (!item.subImgUrl.isNullOrBlank())
                    item.subImgUrl
                else if (!item.mainImgUrl.isNullOrBlank())
                    item.mainImgUrl
                else null

            // A row without an image hides the view, and a row with an image shows it again,
            // so a recycled holder matches the row it is bound to.
            if (imgUrl == null) {
                ivImage.visibility = View.GONE
            } else {
                ivImage.visibility = View.VISIBLE
                Glide.with(requireContext())
                    .load(Utils.cvtHostUrl(imgUrl))
                    .into(ivImage)
            }
        }

        fun addTail(additionList: ArrayList<Any>) {
            list.addAll(additionList)
            // notifyDataSetChanged rebinds every row, not only the appended ones.
            notifyDataSetChanged()
        }

        // 마지막 배너 뒤에 있는 그룹 수, 배너가 없으면 0
        fun getAdmobBannerRemainOrder(): Int {
            var cnt = 0

            // Scans from the end and counts group headers until it reaches a banner. For example,
            // [.., banner, g6, v, g7] returns 2. Reaching the start without a banner returns 0,
            // even if groups were counted.
            for (i in list.size - 1 downTo 0) {
                val item = list[i]
                if (item is SmartBanner) {
                    return cnt
                }
                if (item is NewVote && item.isGroup == true) {
                    cnt++
                }
            }

            return 0
        }

        override fun getItemCount() = list.size

        /**
         * Anything that is not a NewVote is treated as a banner row; convertToVoteList adds only
         * SmartBanner besides votes.
         */
        override fun getItemViewType(position: Int): Int {
            val item = list[position]
            if (item is NewVote) {
                return if (item.isGroup == true) {
                    VIEWTYPE_GROUP_ITEM
                } else {
                    VIEWTYPE_VOTE_ITEM
                }
            }

            return VIEWTYPE_BANNER
        }

        /**
         * Returns the groupId of the last group header, used as the cursor for
         * getVoteGroupTailList. Returns null if there is no header.
         */
        fun getLastId(): String? {
            return list.lastOrNull {
                it is NewVote && it.isGroup == true
            }?.run {
                if (this is NewVote) {
                    this.groupId
                } else {
                    null
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == VIEWTYPE_GROUP_ITEM) {
                val itemBinding = ItemVoteListGroupBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                VoteGroupViewHolder(itemBinding)
            } else if (viewType == VIEWTYPE_VOTE_ITEM) {
                val itemBinding = ItemVoteListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                VoteItemViewHolder(itemBinding)
            } else if (viewType == VIEWTYPE_BANNER) {
                val itemBinding = ItemAdmobBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BannerViewHolder(itemBinding)
            } else {
                // Only the three types from getItemViewType reach here.
                throw RuntimeException("VoteGroupAdapter type error")
            }
        }

        /**
         * The casts match getItemViewType, because the holder type was chosen from the same list
         * element.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is VoteGroupViewHolder) {
                holder.bind(list[position] as NewVote)
            } else if (holder is VoteItemViewHolder) {
                holder.bind(list[position] as NewVote)
            } else if (holder is BannerViewHolder) {
                holder.bind(list[position] as SmartBanner)
            }
        }
    }
}
