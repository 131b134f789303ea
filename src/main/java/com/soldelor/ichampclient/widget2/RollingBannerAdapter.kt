/*
 * Maps pager positions to banner items through itemAt, which binding and the page callbacks both
 * use, so an edge copy shows and reports the same item as its real page. A page-change callback
 * registered at construction reports each selected item. When scrolling stops on an edge copy, it
 * jumps without animation to the real page. startRolling and stopRolling post and remove one
 * self-reposting runnable on the main thread.
 */
package com.soldelor.ichampclient.widget2

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.soldelor.ichampclient.data.client.RollingBannerItem
import com.soldelor.ichampclient.databinding.ItemRollingBannerBinding

/**
 * Endless image banner for a ViewPager2. With more than one item the pages are
 * [last, item0..itemN-1, first]; settling on an edge copy jumps to the real page, and while
 * rolling the pager moves one page every rollingIntervalTime ms.
 */
class RollingBannerAdapter<T>(
    private val items: List<RollingBannerItem<T>>,
    private val pager: ViewPager2,
    private val listener: EventListener<T>
) : RecyclerView.Adapter<RollingBannerAdapter<T>.BannerHolder>() {

    /** Taps on a banner and banners coming into view, with the item's data. */
    interface EventListener<T> {
        fun onClick(data: T)
        fun onPageSelected(data: T)
    }

    /**
     * The setter is renamed for the JVM because the explicit setRollingIntervalTime(Long) below
     * would otherwise clash with it.
     */
    @set:JvmName("changeRollingIntervalTime")
    var rollingIntervalTime = 3000L
    private val handler = Handler(Looper.getMainLooper())
    private var rolling = false
    private val looped = items.size > 1
    private val next = object : Runnable {
        override fun run() {
            if (!rolling || itemCount == 0) return
            // Steps one page and reposts itself, so it repeats until stopRolling. The interval is
            // read at each post, so a new value applies from the next step.
            pager.setCurrentItem((pager.currentItem + 1) % itemCount, true)
            handler.postDelayed(this, rollingIntervalTime)
        }
    }

    init {
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (items.isNotEmpty()) listener.onPageSelected(itemAt(position).data)
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (!looped || state != ViewPager2.SCROLL_STATE_IDLE) return
                when (pager.currentItem) {
                    // With 3 items there are 5 pages: page 0 shows item 2 and jumps to page 3, and
                    // page 4 shows item 0 and jumps to page 1.
                    0 -> pager.setCurrentItem(items.size, false)
                    items.size + 1 -> pager.setCurrentItem(1, false)
                }
            }
        })
    }

    fun setRollingIntervalTime(time: Long) {
        rollingIntervalTime = time
    }

    fun startRolling() {
        // Removing the pending step first keeps repeated starts from running two loops.
        stopRolling()
        if (!looped) return
        rolling = true
        handler.postDelayed(next, rollingIntervalTime)
    }

    fun stopRolling() {
        rolling = false
        handler.removeCallbacks(next)
    }

    private fun itemAt(position: Int): RollingBannerItem<T> =
        if (!looped) items[position] else items[(position - 1 + items.size) % items.size]

    override fun getItemCount() = if (looped) items.size + 2 else items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BannerHolder(ItemRollingBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        val item = itemAt(position)
        Glide.with(holder.binding.ivImage).load(item.imgUrl).into(holder.binding.ivImage)
        holder.binding.root.setOnClickListener { listener.onClick(item.data) }
    }

    inner class BannerHolder(val binding: ItemRollingBannerBinding) : RecyclerView.ViewHolder(binding.root)
}
