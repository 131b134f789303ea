/*
 * Shows a paged list of notifications and switches the screen among three states: the list, an
 * empty message, or a prompt to open notification settings. onCreate builds the title bar and the
 * adapter, starts two lifecycle-bound collectors and clears all posted system notifications.
 * onResume then chooses the list or the settings prompt from whether the app may post
 * notifications. One collector feeds paging data from the view model into the adapter, and the
 * other watches load states to drive the progress bar, error popups, the empty state and the
 * end-of-list marker.
 */
package com.soldelor.ichampclient.logic.my

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.data.noti.NotificationItem
import com.soldelor.ichampclient.databinding.ActivityNotificationsBinding
import com.soldelor.ichampclient.databinding.ItemNotificationBinding
import com.soldelor.ichampclient.ext.exIdolTimeToMilli
import com.soldelor.ichampclient.ext.exSetOnSingleClickListener
import com.soldelor.ichampclient.logic.base.BaseActivity
import com.soldelor.ichampclient.util.ExtraUtil
import com.soldelor.ichampclient.util.WidgetUtil
import com.soldelor.ichampclient.util2.DialogUtil
import com.soldelor.ichampclient.widget2.RecyclerViewColorDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NotificationsActivity : BaseActivity() {

    /**
     * Assigned in onCreate before activiteList or any updateUI call reads it.
     */
    lateinit var binding: ActivityNotificationsBinding

    val viewModel: NotificationsViewModel by viewModels()

    /**
     * Must run after the adapter is set on the RecyclerView, because both coroutines fetch the
     * adapter from it rather than holding their own reference.
     */
    private fun activiteList() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels a submitData still in progress when a newer PagingData
                // arrives, so only the latest stream is shown.
                viewModel.notifications.collectLatest {
                    binding.recyclerContent.adapter?.let { adapter ->
                        (adapter as NotificationsAdapter).submitData(it)
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The null check runs each time the lifecycle re-enters STARTED; with no adapter,
                // no load states are observed.
                if(binding.recyclerContent.adapter != null) {
                    val adapter = binding.recyclerContent.adapter as NotificationsAdapter
                    adapter.loadStateFlow.collect {
                        //데이터가 끝날 경우!
                        if (it.source.append.endOfPaginationReached) {
                            if(adapter.itemCount == 0) {
                                updateUI(UIStatus.NO_ITEM)
                            }
                            else {
                                //Last Text 표시용
                                adapter.snapshot()[adapter.itemCount-1]?.isLastItemForClient = true
                                adapter.notifyItemChanged(adapter.itemCount-1)
                            }
                        }
                        // The bar stays visible while either the initial load or a page append is
                        // in progress.
                        binding.progress.visibility = if (it.source.refresh is LoadState.Loading || it.source.append is LoadState.Loading) View.VISIBLE else View.GONE
                        //==========================================================================================
                        //에러 표시
                        //==========================================================================================
                        checkAndPopupError(it.source.refresh)
                        checkAndPopupError(it.source.append)

                    }
                }
            }
        }
    }

    fun checkAndPopupError(loadState: LoadState) {
        if (loadState is LoadState.Error)
            DialogUtil.showErrorPopup(this, loadState.error)
    }

    /**
     * Runs from onResume, so coming back from the settings screen re-checks the notification
     * permission.
     */
    private fun updateUI() {
        if(NotificationManagerCompat.from(this).areNotificationsEnabled()) updateUI(UIStatus.HAS_ITEM)
        else updateUI(UIStatus.NOTI_SET_OFF)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.pageTitle.initialize(R.string.side_menu_notifications, showAction = false, showExtendAction = true)
        binding.pageTitle.setActionBtnClickListener {
            finish()
        }
        binding.pageTitle.setActionExtendBtn(R.drawable.noti_list_ic_setting_40) {
            val intent = Intent(this, NotificationSettingActivity::class.java)
            startActivity(intent)
        }
        binding.viewGotoSetting.exSetOnSingleClickListener {
            val intent = Intent(this, NotificationSettingActivity::class.java)
            startActivity(intent)
        }
        binding.recyclerContent.addItemDecoration(RecyclerViewColorDecoration(WidgetUtil.convertDpToPixel(this, 1f), ContextCompat.getColor(this, R.color.grey_025)))
        binding.recyclerContent.adapter = NotificationsAdapter()
        activiteList()
        //==========================================================================================
        // 들어올 때 Notification 을 모두 Cancel 한다.
        //==========================================================================================
        NotificationManagerCompat.from(this).cancelAll()

    }

    override fun onResume() {
        super.onResume()
        updateUI()
    }

    enum class UIStatus {
        NOTI_SET_OFF, NO_ITEM, HAS_ITEM
    }

    private fun updateUI(uiStatus: UIStatus) {
        when(uiStatus) {
            UIStatus.NOTI_SET_OFF -> {
                binding.layoutNoItem.visibility = View.GONE
                binding.layoutGotoSetting.visibility = View.VISIBLE
                binding.recyclerContent.visibility = View.GONE
            }
            UIStatus.NO_ITEM -> {
                binding.layoutNoItem.visibility = View.VISIBLE
                binding.layoutGotoSetting.visibility = View.GONE
                binding.recyclerContent.visibility = View.GONE
            }
            UIStatus.HAS_ITEM -> {
                binding.layoutNoItem.visibility = View.GONE
                binding.layoutGotoSetting.visibility = View.GONE
                // The list is reset to the top and reloaded only when it was hidden, for example
                // after NOTI_SET_OFF or NO_ITEM; repeated resumes with the list already visible do
                // not reload it.
                if (binding.recyclerContent.visibility != View.VISIBLE) {
                    binding.recyclerContent.visibility = View.VISIBLE
                    binding.recyclerContent.scrollToPosition(0)
                    viewModel.dataRefresh()
                }
            }
        }
    }

    /**
     * Called from each row's click listener with the item bound to that row.
     */
    fun clickAction(item: NotificationItem?) {
        // A null item or a null deepLink is passed straight through to ExtraUtil.
        ExtraUtil.appEtcLink(this, item?.deepLink)
    }

    /**
     * Declared inner so that rows can call the activity's getString and clickAction.
     */
    inner class NotificationsAdapter: PagingDataAdapter<NotificationItem, RecyclerView.ViewHolder>(AdapterDifferCallback) {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            // getItem can return null for a row that is not yet loaded; such a row is left without
            // binding.
            if(item != null) {
                if (holder is ItemViewHolder) holder.bind(item)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        inner class ItemViewHolder(private val itemBinding: ItemNotificationBinding): RecyclerView.ViewHolder(itemBinding.root) {

            fun bind(item: NotificationItem) {
                itemBinding.tvTitle.setText(item.contentHeader)
                itemBinding.tvSubTitle.setText(item.contentBody)
                // Only the "currency" type gets the heart icon, and every other type gets the
                // bell.
                itemBinding.ivIcon.setImageResource(if(item.notificationType == "currency") R.drawable.noti_list_ic_heart_20 else R.drawable.noti_list_ic_bell_20)
                itemBinding.layoutLastItem.visibility = if(item.isLastItemForClient) View.VISIBLE else View.GONE
                // Both timestamps are truncated to whole seconds before the age is computed.
                val itemTime = item.createdAt.exIdolTimeToMilli() / 1000
                val curTime = System.currentTimeMillis() / 1000
                val secEscape = curTime - itemTime
                // The age is bucketed; for example, 200 s reads as now, 600 s as minutes with 10,
                // 7200 s as hours with 2, 200000 s as days with 2, 10 days as one week, 15 days as
                // two weeks, and 21 days or more as three weeks. A negative age also falls into
                // now.
                val timeText =
                    if(secEscape < 60*4) getString(R.string.noti_time_now)
                    else if(secEscape < 3600) getString(R.string.noti_time_mins, secEscape / 60)
                    else if(secEscape < 3600 * 24) getString(R.string.noti_time_hours, secEscape / 3600)
                    else if(secEscape < 3600 * 24 * 7) getString(R.string.noti_time_days, secEscape / (3600 * 24))
                    else if(secEscape < 3600 * 24 * 14) getString(R.string.noti_time_1w)
                    else if(secEscape < 3600 * 24 * 21) getString(R.string.noti_time_2w)
                    else getString(R.string.noti_time_3w)
                itemBinding.tvTime.setText(timeText)
                // The listener is replaced on every bind, so a recycled holder opens the link of
                // the item it currently shows.
                itemBinding.layoutItem.exSetOnSingleClickListener {
                    clickAction(item)
                }
            }
        }
    }

    companion object {
        private val AdapterDifferCallback = object: DiffUtil.ItemCallback<NotificationItem>() {
            override fun areItemsTheSame(oldItem: NotificationItem, newItem: NotificationItem): Boolean {
                // Rows are matched by notificationId, so an item whose id is unchanged is treated
                // as the same row even if its text changes.
                return oldItem.notificationId == newItem.notificationId
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: NotificationItem, newItem: NotificationItem): Boolean {
                // Relies on NotificationItem's equals to decide whether a matched row must be
                // rebound.
                return oldItem == newItem
            }
        }

    }
}
