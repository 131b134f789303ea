/*
 * Sets up a test screen that shows three banner items in a ViewPager2 through
 * RollingBannerAdapter, with a TabLayout indicator and buttons that start and stop automatic
 * rolling. onCreate inflates the binding, wires the buttons, attaches the adapter, starts rolling,
 * then links the tabs with TabLayoutMediator and registers a page callback. The mediator is
 * attached only after the adapter is set, since attach needs an adapter. Each handler reaches the
 * adapter by casting the pager's current adapter, so it relies on onCreate having installed it.
 */
package com.soldelor.ichampclient.test

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.soldelor.ichampclient.data.client.RollingBannerItem
import com.soldelor.ichampclient.databinding.TestActivityRollingBannerBinding
import com.soldelor.ichampclient.util.Logger
import com.soldelor.ichampclient.widget2.RollingBannerAdapter

class RollingBannerTestActivity : AppCompatActivity() {

    /**
     * Assigned first thing in onCreate, before any listener can read it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TestActivityRollingBannerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TestActivityRollingBannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btn00.setOnClickListener { onBtn00Click(it) }
        binding.btn01.setOnClickListener { onBtn01Click(it) }

        binding.btn02.setOnClickListener { onStartRollingClick(it) }
        binding.btn07.setOnClickListener { onStopRollingClick(it) }

        // Init ViewPagerBanner
        val rollingBanners = listOf(
                RollingBannerItem("https://dummyimage.com/600x400/ff0000/fff.png", 1),
                RollingBannerItem("https://dummyimage.com/600x400/00ff00/fff.png", 2),
                RollingBannerItem("https://dummyimage.com/600x400/0000ff/fff.png", 3)
        )

        // The adapter gets the pager itself as well as the items, and its type argument is Int
        // through the listener, which only logs the value it receives.
        binding.viewPagerBanner.adapter =
        RollingBannerAdapter(
                rollingBanners,
                binding.viewPagerBanner,
                object : RollingBannerAdapter.EventListener<Int> {
                    override fun onClick(item: Int) {
                        Logger.log("RollingBannerAdapter.onClick:" + item)
                    }

                    override fun onPageSelected(item: Int) {
                        Logger.log("RollingBannerAdapter.onPageSelected:" + item)
                    }
                }
        )
        // Position 1 is the first page whose tab hideEdgeTabView keeps visible, and false jumps
        // there without a scroll animation.
        binding.viewPagerBanner.setCurrentItem(1, false)
        // Keeps up to 20 pages on each side of the current one laid out instead of recycling them.
        binding.viewPagerBanner.offscreenPageLimit = 20
        (binding.viewPagerBanner.adapter as RollingBannerAdapter<*>).rollingIntervalTime =
                3900L               // 3.9초 후 pager 에 있는 아이템을 그다음 아이템으로 변경
        (binding.viewPagerBanner.adapter as RollingBannerAdapter<*>).startRolling()

// Init TabLayout for ViewPagerBanner
        TabLayoutMediator(
                binding.tabLayoutBanner,
                binding.viewPagerBanner
        ) { tab: TabLayout.Tab, i: Int ->
            hideEdgeTabView(tab, i)
        }.attach()

        // Registered after setCurrentItem, so btn01 is not updated for the initial jump to
        // position 1.
        binding.viewPagerBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Writes the raw pager position, not an item index, so landing on the edge page 4
                // shows "4".
                binding.btn01.text = position.toString()
            }
        })
    }

    private fun onBtn00Click(view: View) {

    }

    private fun onBtn01Click(view: View) {

    }

    /**
     * If the adapter were replaced by another type, this cast would throw ClassCastException.
     */
    private fun onStartRollingClick(view: View) {
        (binding.viewPagerBanner.adapter as RollingBannerAdapter<*>).startRolling()
    }

    private fun onStopRollingClick(view: View) {
        (binding.viewPagerBanner.adapter as RollingBannerAdapter<*>).stopRolling()
    }

    /**
     * Positions 0 and 4 are hidden as edge pages, so only the middle pages show a tab. This
     * assumes the adapter reports five pages for the three items; if that count changes, these
     * indices must change too.
     */
    private fun hideEdgeTabView(tab: TabLayout.Tab, i: Int) {
        // Only the tab's view is hidden; the tab still exists, so selecting page 0 or 4 highlights
        // no visible tab.
        if (i == 0 || i == 4) {
            tab.view.visibility = View.GONE
        }
    }

}
