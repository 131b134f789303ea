/*
 * Shows the shop's quiz tab as a paged list: a profile row first, then quizzes flattened out of
 * their groups, with an ad banner put in after every five groups. initialize registers a scroll
 * listener and three observers, then asks for the profile and the first page. A first-page result
 * builds a new ShopQuizGroupAdapter, while each later page is appended to it, using the last group
 * id as the cursor. canReload lets only one tail request run at a time. Tapping an ongoing quiz
 * opens its detail screen, and an OK result there fetches the profile again so the profile row
 * redraws.
 */
package com.soldelor.ichampclient.logic.shop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.act.StackActivity
import com.soldelor.ichampclient.dao.ad.SmartBanner
import com.soldelor.ichampclient.dao.quiz.Quiz
import com.soldelor.ichampclient.dao.quiz.QuizGroup
import com.soldelor.ichampclient.dao.quiz.QuizGroupResult
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.user.UserInfo
import com.soldelor.ichampclient.databinding.FragmentShopTabQuizBinding
import com.soldelor.ichampclient.databinding.ItemAdmobBannerBinding
import com.soldelor.ichampclient.databinding.ItemShopMyChamsimBinding
import com.soldelor.ichampclient.databinding.ItemShopQuizBinding
import com.soldelor.ichampclient.ext.setOnSingleClickListener
import com.soldelor.ichampclient.frag.QuizDetailFragment
import com.soldelor.ichampclient.libs.LoginManager
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.logic.shop.model.ShopTabQuizViewModel
import com.soldelor.ichampclient.util.WidgetUtil
import com.soldelor.ichampclient.util2.AlertUtil
import com.soldelor.ichampclient.util2.DesignUtil
import com.soldelor.ichampclient.util2.DialogUtil
import com.soldelor.ichampclient.util2.Utils

/**
 * 상점 - 퀴즈 목록 탭
 */
class ShopTabQuizFragment: ShopBaseFragment() {

    companion object {

        fun newInstance(): ShopTabQuizFragment {
            return ShopTabQuizFragment()
        }
    }

    /**
     * Only the latest profile result is kept here; MyChamsimViewHolder reads it on every bind, so
     * a null value leaves that row unfilled.
     */
    private val viewModel: ShopTabQuizViewModel by viewModels()

    private lateinit var binding: FragmentShopTabQuizBinding
    private var userInfo: UserInfo? = null
    /**
     * Set to false when a tail page is requested and back to true only when a non-empty tail page
     * arrives, so the scroll listener cannot fire overlapping requests.
     */
    private var canReload = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit and is first assigned here, so every other member that touches it
        // must run after onCreateView.
        binding = FragmentShopTabQuizBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        FirebaseEvent.screenView("shop_quiz", "ShopTabQuizFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
    }

    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult to
     * be called before the fragment is started.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.getUserProfile(LoginManager.getInstance().userId)
        }
    }

    /**
     * Smoothly scrolls back to position 0, which is always the profile row.
     */
    fun gotoListTop() {
        binding.recyclerContent.smoothScrollToPosition(0)
    }

    /**
     * Ended quizzes only show an alert, and just ongoing ones open QuizDetailFragment inside
     * StackActivity.
     */
    private fun clickAction(quiz: Quiz) {
        if (!quiz.isOngoing) {
            AlertUtil.show(requireActivity(), R.string.error_quiz_ended, true)
        } else {
            val intent = Intent(requireActivity(), StackActivity::class.java).apply {
                putExtra("content", QuizDetailFragment::class.qualifiedName)
                // Both ids are sent as strings, and is_completed as a Boolean.
                putExtra("quiz_id", quiz.quizId.toString())
                putExtra("idol_id", quiz.idolId.toString())
                putExtra("is_completed", quiz.isCompleted)
            }
            activityLauncher.launch(intent)
        }
    }

    /**
     * Builds the first page and replaces any existing adapter, which discards rows that were
     * appended earlier.
     */
    private fun consistUI(quizGroupResult: QuizGroupResult) {
        val quizList = quizGroupResult.quizGroupList.convertToQuizList().apply {
            // The marker string becomes row 0, because getItemViewType maps any String to the
            // profile row.
            add(0, "mychamsim")
        }

        binding.layoutNoItem.root.visibility = if (quizList.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.recyclerContent.adapter = ShopQuizGroupAdapter(quizList)
    }

    /**
     * Flattens groups into one row list and writes each group's fields onto its quizzes in place.
     * startIdx is the number of groups already placed since the last banner.
     */
    private fun List<QuizGroup>.convertToQuizList(startIdx: Int = 0): ArrayList<Any> {
        val list = arrayListOf<Any>()
        var idx = startIdx

        this.forEach { group ->
            repeat(group.quizList.size) { i ->
                val quiz = (group.quizList[i] as Quiz).apply {
                    // Only the first quiz of a group counts toward the banner spacing and is
                    // marked isGroup, which getLastId and getAdmobBannerRemainOrder depend on. A
                    // group with an empty quizList adds nothing and is not counted.
                    if (i == 0) {
                        // With startIdx 0, groups at idx 0 to 4 get no banner and idx 5 gets one
                        // placed before it, so a banner follows each run of five groups.
                        if (idx != 0 && idx % 5 == 0) list.add(SmartBanner())
                        isGroup = true
                        idx++
                    }
                    groupTitle = group.groupTitle
                    groupId = group.quizGroupId.toString()

                    idolId = group.idolId
                    idolName = group.idolName
                    startDate = group.startDate
                    endDate = group.endDate
                    isOngoing = group.isOngoing
                }
                list.add(quiz)
            }
        }

        return list
    }

    private fun initialize() {
        // Pages in more rows once the list nears its end.
        binding.recyclerContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = layoutManager.itemCount

                // This triggers within four rows of the end, for example with 20 items and the
                // last visible position at 16, because 16 + 4 >= 20.
                if (totalItemCount > 0 && layoutManager.findLastVisibleItemPosition() + 4 >= totalItemCount && canReload) {
                    canReload = false
                    onReachedListBottom()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        // Progress and Fail are ignored. On success the whole list is redrawn so the profile row
        // picks up the new userInfo.
        viewModel.userInfo.observe(viewLifecycleOwner) {
            when (it) {
                is VMResult.Progress -> Unit
                is VMResult.Suc -> {
                    userInfo = it.data
                    binding.recyclerContent.adapter?.notifyDataSetChanged()
                }
                is VMResult.Fail -> Unit
            }
        }

        viewModel.quizGroupResult.observe(viewLifecycleOwner, ::onQuizGroupStateInternal)

        viewModel.quizGroupTailResult.observe(viewLifecycleOwner) {
            when (it) {
                is VMResult.Progress -> Unit

                is VMResult.Suc -> {
                    // A null or empty tail list leaves canReload false, so no further page is
                    // requested after that.
                    it.data.quizGroupList?.let { result ->
                        if (result.isNotEmpty() && binding.recyclerContent.adapter != null) {
                            canReload = true
                            (binding.recyclerContent.adapter as ShopQuizGroupAdapter).let { adapter ->
                                val remainBannerOrder = adapter.getAdmobBannerRemainOrder()
                                val list = it.data.quizGroupList.convertToQuizList(remainBannerOrder)
                                adapter.addTail(list)
                            }
                        } else if (result.isNotEmpty() && binding.recyclerContent.adapter == null) {
                            // Does not crash when the adapter is null; it only records the case in
                            // Crashlytics and drops the page.
                            val msg = RuntimeException("binding.recyclerContent.adapter is null. coroutine")
                            FirebaseCrashlytics.getInstance().recordException(msg)
                        }
                    }
                }

                is VMResult.Fail -> {
                    DialogUtil.showErrorPopup(activity, it.throwable)
                }
            }
        }

        viewModel.getUserProfile(LoginManager.getInstance().userId)
        viewModel.getQuizGroupList()
    }

    /**
     * Handles only the first-page request and shows the progress indicator while it runs.
     */
    private fun onQuizGroupStateInternal(it: VMResult<QuizGroupResult>) {
        when (it) {
            is VMResult.Progress -> showHideProgress(true)

            is VMResult.Suc -> {
                showHideProgress(false)
                consistUI(it.data)
            }

            is VMResult.Fail -> {
                showHideProgress(false)
                DialogUtil.showErrorPopup(activity, it.throwable)
            }
        }
    }

    /**
     * Uses the last group's id as the paging cursor. If no group row exists, nothing is requested
     * and canReload stays false.
     */
    private fun onReachedListBottom() {
        val adapter = binding.recyclerContent.adapter as ShopQuizGroupAdapter
        val lastId = adapter.getLastId()

        if (lastId != null) viewModel.getQuizGroupList(lastId)
    }

    /**
     * Rows are mixed types: a String for the profile row, a Quiz for each quiz row and a
     * SmartBanner for each ad.
     */
    inner class ShopQuizGroupAdapter(private val list: ArrayList<Any>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var VIEWTYPE_MY_CHAMSIM = 0
        private val VIEWTYPE_GROUP_ITEM = 1
        private val VIEWTYPE_BANNER = 2

        /**
         * Appends in place, so the list passed in by consistUI grows with each page.
         */
        fun addTail(additionList: ArrayList<Any>) {
            list.addAll(additionList)
            notifyDataSetChanged()
        }

        /**
         * Walks back from the end, counting group-first quizzes until it meets a banner. If the
         * list ends with a banner followed by 3 group heads, it returns 3, so the next banner
         * comes after 2 more groups. If no banner is found, it returns 0.
         */
        fun getAdmobBannerRemainOrder(): Int {
            var result = 0

            var i = list.size - 1
            // The loop stops before index 0, which holds the profile row.
            while (i > 0) {
                when (val item = list[i]) {
                    is SmartBanner -> return result

                    is Quiz -> {
                        if (item.isGroup) result++
                    }

                    else -> Unit
                }

                i--
            }

            return 0
        }

        override fun getItemViewType(position: Int): Int {
            // Any other row type throws, so only these three kinds may be added to the list.
            return when (val item = list[position]) {
                is String -> VIEWTYPE_MY_CHAMSIM
                is Quiz -> VIEWTYPE_GROUP_ITEM
                is SmartBanner -> VIEWTYPE_BANNER
                else -> throw RuntimeException("Error occurred in ShopQuizGroupAdapter.getItemViewType")
            }
        }

        /**
         * Scans backward for the latest group-first quiz and returns its groupId, or null if there
         * is none.
         */
        fun getLastId(): String? {
            var result: String? = null

            val listItr = list.listIterator(list.size)
            while (listItr.hasPrevious()) {
                val item = listItr.previous()

                if (item is Quiz) {
                    if (item.isGroup) {
                        result = item.groupId
                        break
                    }
                }
            }

            return result
        }

        /**
         * The holder type decides which cast is used, so a row's type and its holder must stay in
         * step through getItemViewType.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            when (holder) {
                is MyChamsimViewHolder -> {
                    holder.bind()
                }
                is QuizGroupViewHolder -> {
                    val item = list[position] as Quiz
                    holder.bind(item, position)
                }
                is BannerViewHolder -> {
                    val item = list[position] as SmartBanner
                    holder.bind(item)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return when (viewType) {
                VIEWTYPE_MY_CHAMSIM -> {
                    val itemBinding = ItemShopMyChamsimBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    MyChamsimViewHolder(itemBinding)
                }
                VIEWTYPE_GROUP_ITEM -> {
                    val itemBinding = ItemShopQuizBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    QuizGroupViewHolder(itemBinding)
                }
                VIEWTYPE_BANNER -> {
                    val itemBinding = ItemAdmobBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    BannerViewHolder(itemBinding)
                }
                else -> throw RuntimeException("Error occurred in ShopQuizGroupAdapter.onCreateViewHolder")
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class MyChamsimViewHolder(private val itemBinding: ItemShopMyChamsimBinding): RecyclerView.ViewHolder(itemBinding.root) {

            fun bind() {
                userInfo?.let {
                    itemBinding.viewShopMyChamsim.setUserChamsim(it)
                }
            }

        }

        inner class QuizGroupViewHolder(private val itemBinding: ItemShopQuizBinding): RecyclerView.ViewHolder(itemBinding.root) {

            fun bind(item: Quiz, position: Int) {
                // Position 1 is the first quiz under the profile row, so it has no top gap; every
                // other quiz row gets 20dp.
                val itemTopPadding = if (position == 1) 0 else WidgetUtil.convertDpToPixel(20f)

                itemBinding.root.setPadding(0, itemTopPadding, 0, 0)

                // Views are recycled, so all three badges are hidden first and then exactly one is
                // shown.
                itemBinding.tvQuizOngoing.visibility = View.GONE
                itemBinding.tvQuizComplete.visibility = View.GONE
                itemBinding.tvQuizTerminate.visibility = View.GONE

                // An ongoing quiz shows "completed" or "ongoing" depending on isCompleted, and an
                // ended quiz shows "terminated".
                if (item.isOngoing) {
                    if (item.isCompleted) {
                        itemBinding.tvQuizComplete.visibility = View.VISIBLE
                    } else {
                        itemBinding.tvQuizOngoing.visibility = View.VISIBLE
                    }
                } else {
                    itemBinding.tvQuizTerminate.visibility = View.VISIBLE
                }

                itemBinding.tvQuizGroupTitle.text = item.groupTitle
                itemBinding.tvQuizTitle.text = item.quizTitle
                itemBinding.tvQuizIdolName.text = item.idolName

                itemBinding.tvQuizRewardValue.setCompoundDrawablesWithIntrinsicBounds(
                    DesignUtil.cvtRewardType10(item.benefitType),
                    0,
                    0,
                    0
                )
                itemBinding.tvQuizRewardValue.text = item.reward.toString()

                Glide.with(requireContext())
                    .load(Utils.cvtHostUrl(item.thumbnailImgUrl))
                    .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(WidgetUtil.convertDpToPixel(6f))))
                    .into(itemBinding.ivQuizThumbnail)

                // Counts above 9999999 are shown capped as "9999999+".
                val commentCntText = if (item.commentCnt > 9999999) "9999999+" else item.commentCnt.toString()
                itemBinding.tvQuizCommentCount.text = commentCntText

                if (item.isOngoing) {
                    // An ongoing quiz shows "start ~ end" only when both dates are non-blank;
                    // otherwise it shows the always-open text. An ended quiz shows the ended text.
                    if (!item.startDate.isNullOrBlank() && !item.endDate.isNullOrBlank()) {
                        itemBinding.tvQuizPeriod.text = item.startDate + " ~ " + item.endDate
                    } else {
                        itemBinding.tvQuizPeriod.text = getString(R.string.quiz_always)
                    }
                } else {
                    itemBinding.tvQuizPeriod.text = getString(R.string.quiz_end)
                }

                // The listener is set again on every bind, so it always captures the quiz now
                // shown in this row.
                itemBinding.root.setOnSingleClickListener {
                    clickAction(item)
                }
            }
        }

        inner class BannerViewHolder(private val itemBinding: ItemAdmobBannerBinding): RecyclerView.ViewHolder(itemBinding.root) {

            fun bind(item: SmartBanner) {
                // Asks for an ad each time the row is bound, including when a recycled view is
                // reused.
                itemBinding.adView.loadAd()
            }
        }
    }
}
