/*
 * Shows the vote tab as a list of vote groups that can be refreshed and paged. VoteTabViewModel
 * loads the groups. convertToVoteList flattens them into one list of NewVote rows with SmartBanner
 * rows mixed in, and VoteGroupAdapter draws that list with three view types. A full load or
 * pull-to-refresh replaces the adapter. Scrolling near the end asks for a tail page keyed by the
 * last group's id, and the result is appended to the same adapter. The canReload flag makes sure
 * only one tail request is sent at a time, and the adapter's banner counter keeps banner spacing
 * steady across pages.
 */
package com.soldelor.ichampclient.logic.vote

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.act.BaseFragmentActivity
import com.soldelor.ichampclient.act.ShopActivity
import com.soldelor.ichampclient.dao.ad.SmartBanner
import com.soldelor.ichampclient.data.app.Status
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.app.VMResultOld
import com.soldelor.ichampclient.data.shop.ShopTab
import com.soldelor.ichampclient.data.user.UserMyIdolInfo
import com.soldelor.ichampclient.data.vote.NewVote
import com.soldelor.ichampclient.data.vote.VoteGroup
import com.soldelor.ichampclient.data.vote.VoteGroupInfo
import com.soldelor.ichampclient.databinding.FragmentMainTabVoteBinding
import com.soldelor.ichampclient.databinding.ItemAdmobBannerBinding
import com.soldelor.ichampclient.databinding.ItemVoteListGroupBinding
import com.soldelor.ichampclient.databinding.ItemVoteListItemBinding
import com.soldelor.ichampclient.frag.MainTabActivated
import com.soldelor.ichampclient.logic.base.RealMainTabFragment
import com.soldelor.ichampclient.logic.common.SimpleWebFragment
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.logic.misc.viewmodels.ShopNotify
import com.soldelor.ichampclient.mgr.QuizChampMgr
import com.soldelor.ichampclient.util.ConfigUtil
import com.soldelor.ichampclient.util.ToolbarUtil
import com.soldelor.ichampclient.util2.DateUtil
import com.soldelor.ichampclient.util2.DesignUtil
import com.soldelor.ichampclient.util2.DialogUtil
import com.soldelor.ichampclient.util2.Utils

/**
 * MainTabActivated supplies onTabActivated, which this class uses to reset the status bar color
 * when the tab is shown.
 */
class MainVoteTabFragment : RealMainTabFragment(), MainTabActivated {
    private val viewModel: VoteTabViewModel by viewModels()

    private lateinit var binding: FragmentMainTabVoteBinding

    /**
     * Gate for bottom paging. It is cleared when a tail request is sent and set again only by a
     * successful full load or a non-empty tail. An empty or failed tail leaves it false, so paging
     * stops until the next full load succeeds.
     */
    private var canReload = true

    companion object {
        @JvmStatic
        fun newInstance(): MainVoteTabFragment {
            return MainVoteTabFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every handler and adapter method reads this binding, so they all depend on onCreateView
        // having run first.
        binding = FragmentMainTabVoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another screen view.
        FirebaseEvent.screenView("vote_list_main", this::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupActionBarAndNavigation(view)

        binding.appbar.tvMainTitle.text = getString(R.string.tab_title_vote)

        binding.appbar.ivHelp.setOnClickListener {
            SimpleWebFragment.openActivity(
                requireActivity(),
                getString(R.string.vote_guide_title),
                ConfigUtil.getConfig().guideVoteUrl
            )
        }
        binding.appbar.ivShop.setOnClickListener {
            ShopActivity.open(activity, ShopTab.FREE_CHARGE)
        }
        binding.appbar.ivQuiz.setOnClickListener {
            viewModel.getMyInfoForQuizChamp()
        }

        // Reloads the whole list. handleListResult then swaps in a new adapter, which drops any
        // tail pages loaded earlier.
        binding.flContent.srl.setOnRefreshListener {
            viewModel.getVoteGroupList()
        }
        binding.flContent.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // The condition holds once the last visible index is at least total minus 4. For
                // example, with 20 rows it fires at index 16 but not at 15.
                val canBottomLoad = lastVisibleItem + 4 >= totalItemCount
                // An empty list never triggers paging. The flag is cleared before the request, so
                // further scroll events don't send duplicate requests.
                if (totalItemCount > 0 && canBottomLoad && canReload) {
                    canReload = false
                    onReachedListBottom()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        // Observed with the view's lifecycle as owner, so this fragment's binding is updated only
        // while the view lives.
        ViewModelProvider(requireActivity())[ShopNotify::class.java].shopNew.observe(
            viewLifecycleOwner
        ) { updateShopDot(it) }
        viewModel.voteGroupInfo.observe(viewLifecycleOwner) { handleListResult(it) }
        viewModel.voteGroupTailInfo.observe(viewLifecycleOwner) { handleTailResult(it) }
        viewModel.myInfoForQuiz.observe(viewLifecycleOwner) { handleQuizResult(it) }

        // The first load happens each time the view is created, not only when the fragment is
        // created.
        viewModel.getVoteGroupList()
    }

    fun setupActionBarAndNavigation(view: View) {
        // Adds the status bar height as top padding and keeps the other three paddings as they
        // are.
        val drawerLayout = view.findViewById<View>(R.id.dl_main)
        drawerLayout.setPadding(
            drawerLayout.paddingLeft,
            ToolbarUtil.getStatusBarHeight(activity),
            drawerLayout.paddingRight,
            drawerLayout.paddingBottom
        )
    }

    override fun onTabActivated() {
        // Posted through a view, so the status bar change runs later on the main thread rather
        // than inside the activation call.
        binding.appbar.iconShopDot.post {
            DesignUtil.setStatusBarBgWhite(activity)
        }
    }

    private fun onReachedListBottom() {
        // Assumes a full load has already installed a VoteGroupAdapter.
        val adapter = binding.flContent.rv.adapter as VoteGroupAdapter
        // With no group header in the list, nothing is requested and canReload stays false.
        adapter.getLastId()?.let { lastId ->
            viewModel.getVoteGroupTailList(lastId)
        }
    }

    private fun handleTailResult(result: VMResultOld<*>) {
        when (result.status) {
            Status.SUC -> {
                // An empty page returns before canReload is reset, so bottom paging stays off.
                if ((result.suc!! as VoteGroupInfo).voteGroupList.isNullOrEmpty()) return
                canReload = true
                val innerAdapter = binding.flContent.rv.adapter as VoteGroupAdapter
                // The count of groups since the last banner becomes the start index, which
                // continues the spacing. For example, with 3 groups after the last banner, the
                // tail's groups are counted 3 and 4 without a banner, and a banner goes before the
                // third tail group at count 5.
                val admobOrder = innerAdapter.getAdmobBannerRemainOrder()
                val list = convertToVoteList((result.suc!! as VoteGroupInfo).voteGroupList, admobOrder)
                (binding.flContent.rv.adapter as VoteGroupAdapter).addTail(list)
            }

            Status.FAIL -> {
                DialogUtil.showErrorPopup(activity, result.fail)
            }

            else -> {}
        }
    }

    private fun handleListResult(result: VMResultOld<*>) {
        when (result.status) {
            // The refresh spinner is used as the loading indicator for full loads only.
            Status.PROGRESS -> {
                binding.flContent.srl.isRefreshing = true
            }

            Status.SUC -> {
                binding.flContent.srl.isRefreshing = false
                canReload = true
                // The start index defaults to 0, so the first group of a full load never gets a
                // banner before it.
                val list = convertToVoteList((result.suc!! as VoteGroupInfo).voteGroupList)
                // A new adapter is created on every success, which discards the previous list.
                binding.flContent.rv.adapter = VoteGroupAdapter(list)
                binding.flContent.rv.layoutManager = LinearLayoutManager(context)
            }

            Status.FAIL -> {
                binding.flContent.srl.isRefreshing = false
                DialogUtil.showErrorPopup(activity, result.fail)
            }

            else -> {}
        }
    }

    private fun handleQuizResult(result: VMResult<*>) {
        when (result) {
            is VMResult.Progress -> {
                showHideProgress(true)
            }
            is VMResult.Suc -> {
                showHideProgress(false)
                // Assumes the view model delivers a UserMyIdolInfo for this result.
                QuizChampMgr.openQuizChamp(activity, result.data as UserMyIdolInfo)
            }
            is VMResult.Fail -> {
                showHideProgress(false)
                DialogUtil.showErrorPopup(activity, result.throwable)
            }
        }
    }

    private fun updateShopDot(show: Boolean) {
        // INVISIBLE keeps the dot's layout space, so the toolbar icons don't shift when the dot
        // toggles.
        binding.appbar.iconShopDot.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Turns each group's votes into flat rows and changes the NewVote objects in place. The first
     * vote of a group becomes its header row and carries the group title and id. A banner goes
     * before a header whenever the running group count is a nonzero multiple of 5. For example,
     * starting at 0, seven groups give a banner before the sixth group. A group with an empty
     * voteList adds no rows and isn't counted.
     */
    private fun convertToVoteList(data: List<VoteGroup>, startIdx: Int = 0): ArrayList<Any> {
        val list = arrayListOf<Any>()

        var listIdx = startIdx
        data.forEach { voteGroup ->
            voteGroup.voteList.forEachIndexed { idx, item ->
                item as NewVote
                if (idx == 0) {
                    if (listIdx != 0 && listIdx % 5 == 0) {
                        list.add(SmartBanner())
                    }

                    item.isGroup = true
                    item.groupTitle = voteGroup.title
                    item.groupId = voteGroup.id
                    item.groupStartDate = voteGroup.startDate
                    item.groupEndDate = voteGroup.endDate
                    listIdx++
                }

                // Applied to every row, including the header, so every row view can show the
                // period and the ongoing state.
                item.run {
                    groupStartDate = voteGroup.startDate
                    groupEndDate = voteGroup.endDate
                    isOngoing = voteGroup.ongoing
                }
                list.add(item)
            }
        }
        return list
    }

    inner class VoteGroupAdapter(private val list: ArrayList<Any>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * These values connect getItemViewType and onCreateViewHolder, so they must stay distinct.
         */
        private val VIEWTYPE_GROUP_ITEM = 1
        private val VIEWTYPE_VOTE_ITEM = 2
        private val VIEWTYPE_BANNER = 3

        fun addTail(additionList: ArrayList<Any>) {
            list.addAll(additionList)
            // Rebinds every row, not just the appended range.
            notifyDataSetChanged()
        }

        // Number of groups added after the last banner; 0 if no banner exists yet
        fun getAdmobBannerRemainOrder(): Int {
            var remainOrder = 0
            // Walks backward, counting header rows until the most recent banner is reached.
            for (index in list.size - 1 downTo 0) {
                val item = list[index]
                if (item is SmartBanner) {
                    return remainOrder
                } else if (isVoteGroupItem(item as? NewVote)) {
                    remainOrder++
                }
            }
            // If no banner is found at all, the count resets to 0 instead of returning the number
            // of groups seen.
            return 0
        }

        private fun isVoteGroupItem(item: NewVote?): Boolean {
            return item?.isGroup == true
        }

        override fun getItemViewType(position: Int): Int {
            // Any row that is not a NewVote is treated as a banner, and SmartBanner is the only
            // other type added.
            return when (val item = list[position]) {
                is NewVote -> {
                    if (item.isGroup == true) {
                        VIEWTYPE_GROUP_ITEM
                    } else {
                        VIEWTYPE_VOTE_ITEM
                    }
                }
                else -> {
                    VIEWTYPE_BANNER
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is VoteGroupViewHolder -> {
                    // Each holder type receives the row type its view type was chosen for, so the
                    // casts match.
                    holder.bind(list[position] as NewVote)
                }
                is VoteItemViewHolder -> {
                    holder.bind(list[position] as NewVote)
                }
                is BannerViewHolder -> {
                    holder.bind(list[position] as SmartBanner)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            when (viewType) {
                VIEWTYPE_GROUP_ITEM -> {
                    val itemBinding =
                        ItemVoteListGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    return VoteGroupViewHolder(itemBinding)
                }

                VIEWTYPE_VOTE_ITEM -> {
                    val itemBinding =
                        ItemVoteListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    return VoteItemViewHolder(itemBinding)
                }

                VIEWTYPE_BANNER -> {
                    val itemBinding =
                        ItemAdmobBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    return BannerViewHolder(itemBinding)
                }

                else -> throw RuntimeException("VoteGroupAdapter type error")
            }
        }

        private fun setImage(ivImage: ImageView, item: NewVote) {
            // The sub image takes priority, and the main image is the fallback. A blank URL counts
            // as missing.
            val loadTarget = if (!item.subImgUrl.isNullOrBlank()) {
                item.subImgUrl
            } else if (!item.mainImgUrl.isNullOrBlank()) {
                item.mainImgUrl
            } else {
                null
            }

            // Visibility is set in both cases, so a recycled holder that was hidden once shows
            // the image again after it binds an item that has an image.
            if (loadTarget == null) {
                ivImage.visibility = View.GONE
            } else {
                ivImage.visibility = View.VISIBLE
                // Loads with the fragment's context, and requireContext throws if the fragment is
                // no longer attached.
                Glide.with(requireContext())
                    .load(Utils.cvtHostUrl(loadTarget))
                    .into(ivImage)
            }
        }

        private fun setClickAction(view: ViewGroup, voteId: String) {
            // The listener is replaced on every bind, so a recycled row opens the vote it
            // currently shows.
            view.setOnClickListener {
                BaseFragmentActivity.openActivity(
                    requireActivity(),
                    VoteDetailFragment::class.java.name,
                    Bundle().apply { putString("BUNDLE_VOTE_ID", voteId) }
                )
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        fun getLastId(): String? {
            // The last header's groupId becomes the cursor for the next tail request.
            val lastGroup = list.lastOrNull { isVoteGroupItem(it as? NewVote) }
            return (lastGroup as? NewVote)?.groupId
        }

        // Provide a direct reference to each of the views within a data item
        // Used to cache the views within the item layout for fast access
        inner class VoteGroupViewHolder(private val itemBinding: ItemVoteListGroupBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            @SuppressLint("SetTextI18n")
            fun bind(item: NewVote) {
                itemBinding.run {
                    // The optional badges are hidden first, so a recycled holder doesn't keep
                    // badges from a previous group.
                    tvVoteOngoing.visibility = View.GONE
                    tvVoteTerminate.visibility = View.GONE
                    tvVoteDDay.visibility = View.GONE
                    ivVoteNew.visibility = View.GONE

                    tvVoteGroupTitle.text = item.groupTitle

                    if (item.isOngoing == true) { // 진행 중
                        tvVoteOngoing.visibility = View.VISIBLE
                        // Without both dates, the period text, D-day badge and new badge are all
                        // skipped.
                        if (item.groupStartDate != null && item.groupEndDate != null) {
                            tvVotePeriod.text =
                                "${DateUtil.formatDateTime1(item.groupStartDate!!.time / 1000)} ~ ${
                                    DateUtil.formatDateTime1(item.groupEndDate!!.time / 1000)
                                }"

                            // Timestamps are passed in seconds. The D-day badge appears only for
                            // results from 1 to 3; for example, 2 shows "D-2".
                            val d = DateUtil.countDaysBetweenTwoCalendar(System.currentTimeMillis() / 1000, item.groupEndDate!!.time / 1000)
                            if (d in 1..3) {
                                tvVoteDDay.visibility = View.VISIBLE
                                tvVoteDDay.text = "D-$d"
                            }

                            val d2 = DateUtil.countDaysBetweenTwoCalendar(item.groupStartDate!!.time / 1000, System.currentTimeMillis() / 1000)
                            // The new badge appears when the day count from the group start to now
                            // is 2 or less.
                            if (d2 <= 2) {
                                ivVoteNew.visibility = View.VISIBLE
                            }
                        }
                    } else { // 종료
                        tvVoteTerminate.visibility = View.VISIBLE
                        // Ended groups show the end label in place of a period.
                        tvVotePeriod.text = this@MainVoteTabFragment.getString(R.string.event_end)
                    }

                    tvVoteTitle.text = item.title
                    tvVoteCommentCount.text = item.commentCnt.toString()
                    setImage(ivVoteMainImage, item)

                    setClickAction(root, item.id)
                }
            }
        }

        inner class VoteItemViewHolder(private val itemBinding: ItemVoteListItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            @SuppressLint("SetTextI18n")
            fun bind(item: NewVote) {
                itemBinding.run {
                    // Non-header rows show only the period and no badges. The ended label is the
                    // only state text they get.
                    if (item.isOngoing == true) { // 진행 중
                        if (item.groupStartDate != null && item.groupEndDate != null) {
                            tvVotePeriod.text =
                                "${DateUtil.formatDateTime1(item.groupStartDate!!.time / 1000)} ~ ${
                                    DateUtil.formatDateTime1(item.groupEndDate!!.time / 1000)
                                }"
                        }
                    } else { // 종료
                        tvVotePeriod.text = this@MainVoteTabFragment.getString(R.string.event_end)
                    }

                    tvVoteTitle.text = item.title
                    tvVoteCommentCount.text = item.commentCnt.toString()
                    setImage(ivVoteMainImage, item)

                    setClickAction(root, item.id)
                }
            }
        }

        inner class BannerViewHolder(private val itemBinding: ItemAdmobBannerBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(item: SmartBanner) {
                itemBinding.run {
                    // A new ad request is made every time a banner row is bound, and the
                    // SmartBanner item itself is not read.
                    adView.loadAd()
                }
            }
        }
    }
}
