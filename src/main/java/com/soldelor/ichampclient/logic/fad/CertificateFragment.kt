/*
 * Shows the certificate screen for one fan-funding campaign and lets the user share a captured
 * image of it. When the view is created, the ids are read from the arguments, the share buttons
 * are wired up and the certificate is requested from the server. On success, the response fills
 * the header views, builds one stamp cell per day of the period and configures the injected share
 * manager. The two share handlers capture the upper certificate layout once, cache the result in
 * the share manager, and reuse it on later clicks.
 */
package com.soldelor.ichampclient.logic.fad

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.dao.ErrorCode
import com.soldelor.ichampclient.dao.contents.ContentsShare
import com.soldelor.ichampclient.dao.extras.ExtraType
import com.soldelor.ichampclient.dao.extras.Extras
import com.soldelor.ichampclient.dao.member.MemberGrade
import com.soldelor.ichampclient.dao.shop.ImageInfo
import com.soldelor.ichampclient.data.Certificate
import com.soldelor.ichampclient.data.misc.ShareKind
import com.soldelor.ichampclient.exception.ApiFailException
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.mgr.SnsShareMgr
import com.soldelor.ichampclient.net.Comm
import com.soldelor.ichampclient.util.Logger
import com.soldelor.ichampclient.util2.DateUtil
import com.soldelor.ichampclient.util2.ImageUtil
import com.soldelor.ichampclient.util2.Utils
import com.soldelor.ichampclient.widget.UserProfileView

import com.soldelor.ichampclient.logic.base.NewBaseFragment
import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

@AndroidEntryPoint(NewBaseFragment::class)
class CertificateFragment : Hilt_CertificateFragment() {

    /**
     * Shared share settings. initSnsShare fills its text fields, and the click handlers store the
     * captured image in it so later clicks skip the capture.
     */
    @Inject lateinit var snsShare: SnsShareMgr

    /**
     * Read from the arguments in onViewCreated. If the key is missing it stays 0 and is still sent
     * in the certificate request.
     */
    private var mFadId: Int = 0
    private var idolId: String = ""

    /**
     * Today's date as "M.d" in Asia/Seoul, in the same format cvtDate gives each stamp day. It is
     * assigned in the success callback before the adapter is built, because setItemData reads it
     * while binding.
     */
    private lateinit var mTodayText: String

    /**
     * Stays null until the certificate request succeeds. Both share handlers and initSnsShare do
     * nothing while it is null.
     */
    private var mCertificate: Certificate? = null

    /**
     * The region that is turned into a bitmap for sharing. Its measured width and height become
     * the size of the uploaded image.
     */
    private lateinit var layoutCapture: ViewGroup

    private fun initialize(root: View) {
        root.findViewById<Button>(R.id.btn_share_kakao).setOnClickListener { onKakaoShareClick(this, it) }
        root.findViewById<Button>(R.id.btn_share_twitter).setOnClickListener { onTwitterShareClick(this, it) }
    }

    /** Builds one stamp item per day of the period; days without a stamp get an empty item. */
    @Throws(ParseException::class)
    fun calculateDaysItem(
        srcList: List<Certificate.StampItem>,
        startUnix: Long,
        endUnix: Long
    ): List<Certificate.StampItem> {

        // A day is looked up by comparing date strings. So DateUtil.convertFormat must give the
        // same text as cvtDate (for example "3.5"), or no stamp will match and every day shows as
        // missed.
        val resultList = mutableListOf<Certificate.StampItem>()
        val list = srcList.map {
            Certificate.StampItem(
                DateUtil.convertFormat(it.date),
                it.completeYn,
                it.reward
            )
        }

        // A local copy, moved forward one day (86400 seconds) per loop pass. For a three-day
        // period starting on 3.5, the loop yields 3.5, 3.6 and 3.7. A count of 0 or less gives an
        // empty list.
        var start = startUnix
        DateUtil.countDaysBetweenTwoCalendar(start, endUnix).let { cnt ->
            for (i in 0 until cnt) {
                cvtDate(start).also { curDate ->
                    start += 86400
                    // If the server sent the same date twice, the first entry wins. A day the
                    // server did not send gets a placeholder with completeYn "N" and reward 0.
                    val item =
                        list.filter { it.date == curDate }.firstOrNull()?.let {
                            it
                        } ?: Certificate.StampItem(
                            date = curDate,
                            completeYn = "N",
                            reward = 0
                        )
                    resultList.add(item)
                }
            }
        }

        return resultList
    }

    /**
     * Not called from this screen; shares go through initSnsShare and the click handlers. The
     * campaign id goes both into the share URL and into the AD_FANDOM extras. If the certificate
     * has not loaded, the title falls back to an empty string.
     */
    fun createShareInfo(url: String): ContentsShare {
        val shareUrl = "https://promo-web.service.example/app_proxy.html?type=ad_fandom&ad_fandom_id=$mFadId"

        val title = mCertificate?.info?.title ?: ""
        val sd = ContentsShare(shareUrl).apply {
            Extras(ExtraType.AD_FANDOM).apply {
                this.setItemValue(mFadId)
            }.also { extras ->
                ImageInfo().apply {
                    this.imgUrl = url
                    // The Kakao image is declared as 300 by 600 whatever the real size of the
                    // image at url.
                    this.width = 300
                    this.height = 600
                }.also {
                    setKakaoShareContents(extras, it, title, R.string.share_btn_common_text)
                }
            }
            setTwitterText(getString(R.string.fad_detail_main_title), title)
            urlShareText = title
        }
        return sd
    }

    /**
     * Takes Unix seconds, so it multiplies by 1000 to get the milliseconds that Date expects. It
     * formats in Asia/Seoul no matter what time zone the device uses.
     */
    fun cvtDate(unixTime: Long): String {
        val sdf = SimpleDateFormat("M.d", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("Asia/Seoul")
        }
        return sdf.format(Date(unixTime * 1000))
    }

    fun initSnsShare() {
        // Runs only after the certificate is loaded. It is called once from the success callback.
        mCertificate?.also { cert ->

            val periodStr =
                DateUtil.formatDate4(cert.stamp.period.startUnix) + " ~ " + DateUtil.formatDate4(cert.stamp.period.endUnix)
            val periodStr2 =
                DateUtil.formatDate1(cert.stamp.period.startUnix) + " ~ " + DateUtil.formatDate1(cert.stamp.period.endUnix)

            snsShare.apply {
                this.contentType = SnsShareMgr.What.AdFandom
                this.id = "${mFadId}"
                this.kakaoText = periodStr
                this.kakaoSubText = cert.info.title
                this.kakaoBtnText = getString(R.string.share_btn_common_text)
                this.twitterText = "[" + "${getString(R.string.share_app_name)} / 모금기간" + "]\n" + periodStr2
                this.copyUrlDesc = cert.info.title
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.log("idol_${idolId}")
        // The screen view is tagged with both ids. onViewCreated has read the arguments by now,
        // because onResume comes after it.
        FirebaseEvent.let {
            it.screenView("fandom_fund_certificate", "CertificateFragment", "IDOL_ID", "idol_${idolId}", "AD_ID", "ad_${mFadId}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, both ids keep their defaults (0 and "").
        arguments?.also {
            mFadId = it.getInt(BUNDLE_FAD_ID, 0)
            idolId = it.getString(BUNDLE_IDOL_ID, "")
        }

        // Assigned before the click listeners exist, so a share click can never reach the lateinit
        // field before it is set.
        layoutCapture = view.findViewById(R.id.layout_certificate_upper_region)

        initialize(view)
        initializeData(view)
    }

    @SuppressLint("SetTextI18n")
    private fun initializeData(root: View) {
        // The callback gets a non-null res on success. Otherwise res is null and e describes the
        // failure.
        Comm.req(Comm.svc.getFadCertificate(mFadId)) { e, res ->
            res?.also {
                mCertificate = it
                // it.date is server time in Unix seconds. Formatting it the same way as cvtDate is
                // what lets the adapter highlight today's cell.
                mTodayText = SimpleDateFormat("M.d", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("Asia/Seoul")
                }.format(Date(it.date * 1000))

                // The close button is wired only after a successful load. On failure, only the
                // error popup can close the screen.
                root.findViewById<ImageView>(R.id.iv_certificate_close).setOnClickListener {
                    onCloseClick(this, it)
                }

                root.findViewById<UserProfileView>(R.id.view_certificate_user_profile).let {
                    MemberGrade.memberGrade(res.user.grade).also { grade ->
                        it.setProfileUrl(res.user.profileUrl)
                        it.setGrade(grade)
                    }
                }
                root.findViewById<TextView>(R.id.tv_certificate_idol).text = "# ${res.info.idolName}  | "
                root.findViewById<TextView>(R.id.tv_certificate_title).text = it.info.title
                root.findViewById<TextView>(R.id.tv_certificate_nickname).text = it.user.nickname

                root.findViewById<TextView>(R.id.tv_certificate_middle_desc).text = Utils.cvtSpanned(it.info.label)

                root.findViewById<TextView>(R.id.tv_certificate_chammsim).text = it.info.useReward.toString()

                // The period strings are parsed and printed in the device's default time zone, so
                // the wall-clock digits pass through unchanged. For example, a start of "…
                // 10:00:00" prints as its date in "yyyy.M.d" form, and the end keeps its "HH:mm".
                // A malformed string makes parse throw ParseException out of this callback.
                val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val sdf2 = SimpleDateFormat("yyyy.M.d", Locale.getDefault())
                val sdf3 = SimpleDateFormat("yyyy.M.d HH:mm", Locale.getDefault())

                val tmpDate1 = sdf1.parse(it.stamp.period.start)
                val tmpDate2 = sdf1.parse(it.stamp.period.end)

                // parse returns null only in unusual cases; if it does, the period text is left as
                // set in the layout.
                if(tmpDate1 != null && tmpDate2 != null) {
                    root.findViewById<TextView>(R.id.tv_certificate_period).text =
                        String.format("%s ~ %s (KST)", sdf2.format(tmpDate1), sdf3.format(tmpDate2))
                }

                val list = calculateDaysItem(it.stamp.list, it.stamp.period.startUnix, it.stamp.period.endUnix)
                root.findViewById<RecyclerView>(R.id.recycler_content).apply {
                    this.adapter = CertificateAdapter(requireActivity(), list)
                    // The column count follows the number of days: 1 day gives 1 column, 2 to 4
                    // days give 2, and 5 or more (or none) give 5. The adapter's choice of big
                    // cells for 4 or fewer items matches this split.
                    this.layoutManager = GridLayoutManager(
                        activity, when (list.size) {
                            1 -> 1
                            in 2..4 -> 2
                            else -> 5
                        }
                    )
                }

                initSnsShare()

            } ?: run {
                // Shows the common error popup. The activity is closed from the popup callback
                // only when the server reports EAPI_AD_FANDOM_NOT_JOIN.
                FadCreateFragment.fandomCommonErrorPopup(activity, e) {
                    if(e is ApiFailException) {
                        if(e.errorCode == ErrorCode.EAPI_AD_FANDOM_NOT_JOIN) {
                            activity?.finish()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_certificate, container, false)
    }

    inner class CertificateAdapter(
        private val activity: Activity, private val list: List<Certificate.StampItem>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Taken once at construction. The list is never replaced, so it always equals
         * getItemCount.
         */
        private var itemSize : Int = list.size

        /**
         * The view type is the same for all rows: big cells when there are 4 or fewer items,
         * normal cells otherwise.
         */
        private val VIEWTYPE_BIG = 1
        private var VIEWTYPE_NORMAL = 0

        /**
         * The two holders look up the same view ids in different layouts, so setItemData can fill
         * either one.
         */
        inner class NormalStampViewHolder(parent: ViewGroup)
            : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_stamp_normal, parent, false)) {
            val ivStamp = itemView.findViewById<ImageView>(R.id.iv_stamp_image)
            val tvReward = itemView.findViewById<TextView>(R.id.tv_stamp_reward)
            val tvDate = itemView.findViewById<TextView>(R.id.tv_stamp_date)
            val ivTodayOutline = itemView.findViewById<ImageView>(R.id.iv_stamp_today_outline)
            val layoutToday = itemView.findViewById<ViewGroup>(R.id.layout_stamp_today)
        }

        inner class BigStampViewHolder(parent: ViewGroup)
            : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_stamp_big, parent, false)) {
            val ivStamp = itemView.findViewById<ImageView>(R.id.iv_stamp_image)
            val tvReward = itemView.findViewById<TextView>(R.id.tv_stamp_reward)
            val tvDate = itemView.findViewById<TextView>(R.id.tv_stamp_date)
            val ivTodayOutline = itemView.findViewById<ImageView>(R.id.iv_stamp_today_outline)
            val layoutToday = itemView.findViewById<ViewGroup>(R.id.layout_stamp_today)
        }

        private fun setItemData(
            ivStamp: ImageView,
            tvReward: TextView,
            tvDate: TextView,
            ivTodayOutline: ImageView,
            layoutToday: ViewGroup,
            item: Certificate.StampItem
        ) {
            // Only the exact string "Y" counts as completed. Any other value, including the "N"
            // placeholder, shows the missed style.
            if(item.completeYn == "Y") {
                ivStamp.setBackgroundResource(R.drawable.bg_fad_stamp_on)
                ivStamp.setImageResource(R.drawable.ic_bg_vote_btn_vote_rt_n)
                tvReward.text = item.reward.toString()
            } else {
                ivStamp.setBackgroundResource(R.drawable.bg_stamp_miss_54)
                // Resource 0 clears any icon left on a recycled holder from a completed day. The
                // blank reward text does the same for the reward.
                ivStamp.setImageResource(0)
                tvReward.text = ""
            }
            // Both branches set every visibility. A recycled holder that was last bound to today
            // would otherwise keep the outline.
            mTodayText.let {
                // Matches the server's today string against the cell's "M.d" date. On a match, the
                // date text is hidden and the today marker takes its place.
                if(it == item.date) {
                    tvDate.visibility = View.INVISIBLE
                    ivTodayOutline.visibility = View.VISIBLE
                    layoutToday.visibility = View.VISIBLE
                } else {
                    tvDate.text = item.date
                    tvDate.visibility = View.VISIBLE
                    ivTodayOutline.visibility = View.INVISIBLE
                    layoutToday.visibility = View.INVISIBLE
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            // The threshold of 4 is the same one the grid's column choice uses.
            return if (itemSize <= 4) {
                VIEWTYPE_BIG
            } else {
                VIEWTYPE_NORMAL
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = list[position]
            // Both branches do the same binding. The when only narrows the holder type so its view
            // fields can be read.
            when (holder) {
                is NormalStampViewHolder -> {
                    setItemData(
                        holder.ivStamp,
                        holder.tvReward,
                        holder.tvDate,
                        holder.ivTodayOutline,
                        holder.layoutToday,
                        item
                    )
                }
                is BigStampViewHolder -> {
                    setItemData(
                        holder.ivStamp,
                        holder.tvReward,
                        holder.tvDate,
                        holder.ivTodayOutline,
                        holder.layoutToday,
                        item
                    )
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // getItemViewType only ever returns 0 or 1, so the exception covers any value outside
            // those two.
            return if (viewType == VIEWTYPE_NORMAL) {
                NormalStampViewHolder(parent)
            } else if (viewType == VIEWTYPE_BIG) {
                BigStampViewHolder(parent)
            } else {
                throw RuntimeException("CertificateAdapter invalid type item in onCreateViewHolder")
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    companion object {
        const val BUNDLE_FAD_ID = "BUNDLE_FAD_ID"
        const val BUNDLE_IDOL_ID = "BUNDLE_IDOL_ID"
        /**
         * The bundle should carry BUNDLE_FAD_ID and BUNDLE_IDOL_ID. A null bundle leaves both ids
         * at their defaults.
         */
        fun newInstance(bundle: Bundle?): CertificateFragment {
            return CertificateFragment().also {
                it.arguments = bundle
            }
        }

        /** 닫기 눌렀을 때 */
        private fun onCloseClick(thisRef: CertificateFragment, view: View) {
            // Closes the whole host activity, not just this fragment.
            thisRef.activity?.finish()
        }
        /** 카카오톡 공유하기 눌렀을 때 */
        private fun onKakaoShareClick(thisRef: CertificateFragment, view: View) {
            // The first click captures and uploads. After that, the stored kakaoCertImageInfo
            // makes later clicks share at once.
            thisRef.mCertificate?.also { cert ->

                if(thisRef.snsShare.kakaoCertImageInfo == null) {
                    // The progress indicator stays up until the capture callback; it does not wait
                    // for the upload that follows.
                    thisRef.showHideProgress(true)

                    ImageUtil.captureViewAndSaveToCache(
                        thisRef.activity,
                        thisRef.layoutCapture,
                        SnsShareMgr.TWITTER_CERT_CACHE_FILE_NAME
                    ) { path ->
                        thisRef.showHideProgress(false)
                        // A capture that returns a null or blank path shows a toast. Nothing is
                        // cached, so the next click tries again.
                        if(path.isNullOrBlank()) {
                            Toast.makeText(
                                thisRef.activity,
                                R.string.toast_certificate_fail,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            val file = File(path)
                            val mediaType = "multipart/form-data".toMediaTypeOrNull()
                            val requestBody : RequestBody = file.asRequestBody(mediaType)
                            // The captured file is sent as the "img_file" form field of a
                            // multipart request.
                            val imagePart = MultipartBody.Part.createFormData("img_file", file.name, requestBody)

                            Comm.req(Comm.svc.postFadCertificateImage(thisRef.mFadId, imagePart)) { e, res ->
                                res?.also {

                                    // The size is the live size of the captured layout, not a
                                    // fixed value. On upload failure nothing is stored and a popup
                                    // is shown.
                                    thisRef.snsShare.kakaoCertImageInfo = ImageInfo().apply {
                                        this.imgUrl = res.url
                                        this.width = thisRef.layoutCapture.width
                                        this.height = thisRef.layoutCapture.height
                                    }
                                    thisRef.snsShare.share(thisRef.activity, ShareKind.KAKAO, true)
                                } ?: run {
                                    FadCreateFragment.fandomCommonErrorPopup(thisRef.activity, e)
                                }
                            }
                        }
                    }
                } else {
                    thisRef.snsShare.share(thisRef.activity, ShareKind.KAKAO, true)
                }
                // Logged on every click while the certificate is loaded. It fires right after the
                // capture is started, whatever the capture or upload later returns.
                FirebaseEvent.eventLog(
                    "fandomAD_certificate_share_SNS_click",
                    "fandomAD_certificate_share_sns",
                    "kakao")

            }
        }
        /** 트위터 공유하기 눌렀을 때 */
        private fun onTwitterShareClick(thisRef: CertificateFragment, view: View) {
            // Unlike the Kakao path, there is no progress indicator and no upload. The local file
            // path is stored and given to the share manager.
            thisRef.mCertificate?.also { cert ->
                if(thisRef.snsShare.twitterCertImageFilePath.isBlank()) {
                    ImageUtil.captureViewAndSaveToCache(
                        thisRef.activity,
                        thisRef.layoutCapture,
                        SnsShareMgr.TWITTER_CERT_CACHE_FILE_NAME
                    ) { path ->
                        if(path.isNullOrBlank()) {
                            Toast.makeText(
                                thisRef.activity,
                                R.string.toast_certificate_fail,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // Storing the path makes later clicks skip the capture and share the
                            // same file.
                            thisRef.snsShare.twitterCertImageFilePath = path
                            thisRef.snsShare.share(thisRef.activity, ShareKind.TWITTER, true)
                        }
                    }
                } else {
                    thisRef.snsShare.share(thisRef.activity, ShareKind.TWITTER, true)
                }
                // Logged on every click with a loaded certificate, before the asynchronous capture
                // finishes.
                FirebaseEvent.eventLog(
                    "fandomAD_certificate_share_SNS_click",
                    "fandomAD_certificate_share_sns",
                    "twitter")
            }
        }
    }
}
