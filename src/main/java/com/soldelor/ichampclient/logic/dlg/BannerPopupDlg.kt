/*
 * Shows a bottom-anchored dialog whose pager slides through banner images taken from a
 * BannerPopup, with the BannerType and popup passed in through arguments by newInstance.
 * onCreateView styles the window and inflates the binding, onViewCreated reads the arguments back,
 * and initialize wires the adapter, the auto-slide timer, the tab indicator, Firebase view logging
 * and the two bottom buttons. onDismiss stops the slide. The "today not show" button stores a
 * TodayTag as JSON in shared preferences, and removeInvalidItemAndCheckShouldShow filters a banner
 * list against that stored tag.
 */
package com.soldelor.ichampclient.logic.dlg

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.data.misc.TodayTag
import com.soldelor.ichampclient.data.popup.BannerPopup
import com.soldelor.ichampclient.data.popup.BannerPopupData
import com.soldelor.ichampclient.databinding.FragmentPopupBannerBinding
import com.soldelor.ichampclient.libs.DeviceManager
import com.soldelor.ichampclient.libs.GsonManager
import com.soldelor.ichampclient.libs.ImageManager
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.util.ExtraUtil
import com.soldelor.ichampclient.util.Logger
import com.soldelor.ichampclient.util.ViewPagerSlidUtil
import com.soldelor.ichampclient.util.WidgetUtil
import com.soldelor.ichampclient.util2.DateUtil
import com.soldelor.ichampclient.util2.SPMgr
import java.util.Timer

class BannerPopupDlg : DialogFragment() {

    companion object {
        private const val BUNDLE_TYPE = "BUNDLE_TYPE"
        private const val BUNDLE_DATA = "BUNDLE_DATA"
        /**
         * Slide intervals handed to ViewPagerSlidUtil.startSlide: HOME uses the longer one, while
         * CHART and SHOP share the shorter one.
         */
        private const val SLIDE_TIME_HOME = 7000
        private const val SLIDE_TIME_ETC = 3000

        /**
         * Preference key under which the TodayTag JSON is stored and read.
         */
        private const val SP_BANNER_POPUP_CHECK_DATE = "SP_BANNER_POPUP_CHECK_DATE"

        /**
         * The enum goes in with putSerializable and the popup with putParcelable; onViewCreated
         * reads both back under the same keys.
         */
        fun newInstance(bundleType: BannerType, bannerPopup: BannerPopup): BannerPopupDlg {
            val dlg = BannerPopupDlg()
            dlg.arguments = Bundle().apply {
                putSerializable(BUNDLE_TYPE, bundleType)
                putParcelable(BUNDLE_DATA, bannerPopup)
            }
            return dlg
        }

        /**
         * 이 함수로부터 반환된 값이 true일 때, 슬라이드가 최소 하나는 존재라는 의미를 가진다.
         */
        fun removeInvalidItemAndCheckShouldShow(date: Long, bannerData: ArrayList<BannerPopupData>?): Boolean {
            // Uses the same DateUtil.formatDate1 text that the close-for-today button saves, so a
            // stored tag only matches banners checked under the same formatted date.
            val dateText = DateUtil.formatDate1(date)
            val todayTag: TodayTag = loadTodayTag()
            // Removes entries in place through the iterator, so the caller's list is mutated. For
            // example, ids [3, 5] with 5 tagged for today's date text leave [3] and return true.
            bannerData?.let {
                val iterator = it.iterator()
                while (iterator.hasNext()) {
                    val tPosition = iterator.next()
                    if (todayTag.existTag(dateText, tPosition.id))
                        iterator.remove()
                }
            }
            // A null list returns false, and so does a list whose entries were all removed.
            return bannerData?.isNotEmpty() ?: false
        }

        private fun loadTodayTag(): TodayTag {
            // Any Throwable while reading or parsing falls back to an empty TodayTag, so filtering
            // then removes nothing.
            return try {
                GsonManager.getInstance().fromJson<TodayTag>(SPMgr.getString(SP_BANNER_POPUP_CHECK_DATE), TodayTag::class.java)
            } catch (t: Throwable) {
                TodayTag(HashMap())
            }
        }

        private fun saveTodayTag(dateText: String, id: Int) {
            // Reloads the stored tag, adds this id under dateText, calls clearElse with the same
            // date text, and writes the whole object back as JSON.
            loadTodayTag()
                .apply {
                    addTag(dateText, id)
                    clearElse(dateText)
                }
                .let { todayTag ->
                    SPMgr.setString(SP_BANNER_POPUP_CHECK_DATE, GsonManager.getInstance().toJson(todayTag))
                }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun initialize() {
        // When either argument failed to load, the dialog closes at once and nothing is wired.
        if (bannerType == null || bannerPopup == null) { dismiss(); return } else {
            // return@popup leaves only this lambda, so the close and today buttons below are still
            // wired. When popups is null, no adapter or slide is set up.
            bannerPopup?.let popup@ { popup ->
                popup.popups?.let { popups ->
                    /** 꾸미기 샵은 이미지의 비율이 1:1로 고정된다. */
                    if (bannerType == BannerType.SHOP) {
                        (binding.viewpagerBpImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                            // The SHOP pager is forced to a square aspect ratio, and the params
                            // are reassigned so the new ratio applies.
                            dimensionRatio = "1:1"
                            binding.viewpagerBpImage.layoutParams = this
                        }
                    }
                    binding.viewpagerBpImage.adapter = BannerPopupPagerAdapter(popups)
                    val slideTime = if (bannerType == BannerType.HOME) SLIDE_TIME_HOME else SLIDE_TIME_ETC
                    // A new Timer is created for each setup; ViewPagerSlidUtil.endSlid in
                    // onDismiss ends the sliding.
                    ViewPagerSlidUtil.startSlide(Timer(), binding.viewpagerBpImage, binding.viewpagerBpImage.adapter, slideTime)
                    binding.tabBp.setupWithViewPager(binding.viewpagerBpImage)

                    // With an empty list, popups[0] throws before the listener is added; the catch
                    // only logs it and setup continues.
                    try {
                        FirebaseEvent.eventLog("home_intro_popup_view", "home_intro_popup_id", "id" + popups[0].id)
                        binding.viewpagerBpImage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            }

                            // Logs a view for every page selected, so banners shown again by the
                            // auto-slide are logged again.
                            override fun onPageSelected(position: Int) {
                                FirebaseEvent.eventLog("home_intro_popup_view", "home_intro_popup_id", "id" + popups[position].id)
                            }

                            override fun onPageScrollStateChanged(state: Int) {
                            }
                        })
                    } catch (e: Exception) {
                        Logger.log("Firebase event logging error: " + "home_intro_popup_view")
                    }
                    return@popup
                }
            }

            binding.layoutBottom.ivPopupClose.setOnClickListener { dismiss() }
            // Only the banner on the current page is tagged for the popup's date; the other
            // banners stay eligible under that date.
            binding.layoutBottom.tvPopupTodayNotShow.setOnClickListener {
                bannerPopup?.apply {
                    popups?.apply {
                        // The pager position indexes the same popups list the adapter was built
                        // from, so page and banner line up.
                        this[binding.viewpagerBpImage.currentItem]?.let { currentPopupData ->
                            saveTodayTag(DateUtil.formatDate1(this@BannerPopupDlg.bannerPopup!!.date), currentPopupData.id)
                        }
                    }
                }
                dismiss()
            }
        }
    }

    private lateinit var binding: FragmentPopupBannerBinding

    /**
     * 홈배너, 꾸미기 샵 배너, 그 외 특별한 부수적 배너
     */
    var bannerType: BannerType? = null
    /**
     * 배너 인트로 정보
     */
    var bannerPopup: BannerPopup? = null

    /**
     * 배너의 타입을 정한다.
     */
    enum class BannerType {
        /** 홈배너 */
        HOME,
        /** 차트 배너 */
        CHART,
        /** 꾸미기 샵 배너 */
        SHOP
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Dims the background by 0.2, pins the window to the bottom centre and makes the window
        // background transparent.
        dialog?.let {
            it.window?.apply {
                setDimAmount(0.2f)
                setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        binding = FragmentPopupBannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ViewPagerSlidUtil.endSlid()
    }

    override fun onStart() {
        super.onStart()
        // Width is the device width in dp converted to pixels, and height fills the parent.
        val windowWdith: Int = WidgetUtil.convertDpToPixel(DeviceManager.getInstance().displayDpWidth).toInt()
        val windowHeight = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.let {
            it.window?.apply {
                setLayout(windowWdith, windowHeight)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // A missing type makes the null-to-BannerType cast throw; that is swallowed before
            // bannerPopup is read, so initialize sees nulls and dismisses.
            bannerType = arguments?.get(BUNDLE_TYPE) as BannerType
            bannerPopup = arguments?.getParcelable<BannerPopup>(BUNDLE_DATA)
        } catch (t: Throwable) {
            // 적절한 데이터가 없으면 번들 데이터도 존재하지 않음.
        }
        // Tapping the root outside an image closes the dialog.
        binding.root.setOnClickListener { dismiss() }
        initialize()
    }

    inner class BannerPopupPagerAdapter(private val list: List<BannerPopupData>) : PagerAdapter() {
        /**
         * instantiateItem returns the inflated view itself as the page key, so a plain equality
         * check identifies a page.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            val v = LayoutInflater.from(container.context).inflate(R.layout.item_popup_banner_image, container, false)
            // The URL goes through ImageManager.convertHostUrl, and the image gets 6dp rounded top
            // corners with square bottom corners.
            Glide.with(container.context)
                .load(ImageManager.convertHostUrl(list[position].imgUrl))
                .apply(RequestOptions()
                    .transform(GranularRoundedCorners(WidgetUtil.convertDpToPixel(6f).toFloat(), WidgetUtil.convertDpToPixel(6f).toFloat(), 0f, 0f)))
                .into(v.findViewById<ImageView>(R.id.iv_pb_image))
            // A tap closes the dialog and then routes the deep link and logs the click for this
            // position.
            v.findViewById<ImageView>(R.id.iv_pb_image).setOnClickListener {
                dismiss()
                processDeepLink(position)
            }
            container.addView(v)
            return v
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * Opens the banner's deep link through ExtraUtil.appBannerLink only when both the link and
         * the activity are non-null; the click is logged even without a link.
         */
        private fun processDeepLink(position: Int) {
            bannerPopup?.popups?.let { banners ->
                banners[position]?.deepLink?.let { deepLink ->
                    activity?.let { ExtraUtil.appBannerLink(it, deepLink) }
                }
            }

            bannerPopup?.popups?.let { banners ->
                banners[position]?.let { banner ->
                    when (bannerType) {
                        // HOME and CHART clicks use different event names and parameter formats;
                        // SHOP clicks are not logged.
                        BannerType.HOME -> FirebaseEvent.eventLog("home_intro_popup_click", "home_intro_popup_id", "id" + banner.id)
                        BannerType.CHART -> FirebaseEvent.eventLog("chart_popup", "click", banner.id.toString())
                        else -> {}
                    }
                }
            }
        }
    }

}
