/*
 * Shows one ImageView per banner, using the view itself as the page key. activateSpin stores the
 * interval, and spinResume posts a runnable on the pager. That runnable moves one page and calls
 * spinResume again, so the step repeats.
 */
package com.soldelor.ichampclient.widget2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.soldelor.ichampclient.data.common.Banner
import com.soldelor.ichampclient.ext.exLoad

/**
 * Banner images in a pager that moves on by itself every interval once activateSpin is called
 * (spinStop / spinResume pause it); a tap hands the banner to onClick.
 */
class SpinBannerPagerAdapter(
    private val banners: List<Banner>,
    private val pager: ViewPager,
    private val onClick: (Banner) -> Unit
) : PagerAdapter() {
    private var interval = 0L
    private val spin = Runnable {
        // Wraps from the last page to the first; with one banner or none it only reschedules.
        if (count > 1) pager.setCurrentItem((pager.currentItem + 1) % count, true)
        spinResume()
    }

    fun activateSpin(intervalMs: Long) {
        interval = intervalMs
        spinResume()
    }

    fun spinResume() {
        // Removing first keeps at most one step pending; an interval of 0, as before activateSpin,
        // posts nothing.
        spinStop()
        if (interval > 0) pager.postDelayed(spin, interval)
    }

    fun spinStop() {
        pager.removeCallbacks(spin)
    }

    override fun getCount() = banners.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any = ImageView(container.context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        exLoad(container, banners[position].imgUrl)
        setOnClickListener { onClick(banners[position]) }
        container.addView(this)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
