/*
 * Shows a bottom-anchored dialog that loads the vote certificate for the vote id in its arguments,
 * renders it and lets the user share it. onCreateView creates the binding, and onViewCreated then
 * calls initialize. initialize picks a random background, wires the share and close buttons,
 * observes the view model and then requests the certificate. On success, consistUI fills the views
 * and screen-view logging is switched on. Kakao sharing captures the certificate layout, uploads
 * the image and passes the returned URL to the share manager. Twitter sharing passes the captured
 * file path and a caption, and URL sharing needs neither.
 */
package com.soldelor.ichampclient.logic.main.vote

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.dao.ErrorCode
import com.soldelor.ichampclient.dao.shop.ImageInfo
import com.soldelor.ichampclient.data.VoteCertificate
import com.soldelor.ichampclient.data.app.Status
import com.soldelor.ichampclient.data.app.VMResultOld
import com.soldelor.ichampclient.data.misc.CertificateImageUploadResult
import com.soldelor.ichampclient.data.misc.ShareKind
import com.soldelor.ichampclient.databinding.FragmentCertificateVoteBinding
import com.soldelor.ichampclient.exception.ApiFailException
import com.soldelor.ichampclient.libs.DeviceManager
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.mgr.SnsShareMgr
import com.soldelor.ichampclient.net.Comm
import com.soldelor.ichampclient.util.DialogUtil
import com.soldelor.ichampclient.util.FormatUtil
import com.soldelor.ichampclient.util.WidgetUtil
import com.soldelor.ichampclient.util2.DateUtil
import com.soldelor.ichampclient.util2.ImageUtil
import com.soldelor.ichampclient.util2.Utils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Random
import javax.inject.Inject
import jp.wasabeef.glide.transformations.BlurTransformation
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

@AndroidEntryPoint
class VoteCertificateDlg : Hilt_VoteCertificateDlg() {
    private val viewModel by viewModels<VoteCertificateViewModel>()
    /**
     * Holds the last successfully loaded certificate. It stays null until the first SUC result, so
     * a Twitter share before then carries no caption text.
     */
    var voteCertificate: VoteCertificate? = null
    /**
     * Gates screen-view logging. It stays false until data has loaded, so onResume logs nothing
     * while the request is still pending.
     */
    private var sendFirebaseEvent = false
    private lateinit var binding: FragmentCertificateVoteBinding

    /**
     * Lazily read from the arguments that newInstance sets. The !! throws if the fragment was
     * created without that argument. It is first read when initialize requests the certificate.
     */
    val voteId: String by lazy { arguments?.getString(BUNDLE_VOTE_ID)!! }

    @Inject
    lateinit var snsShare: SnsShareMgr


    companion object {
        private const val BUNDLE_VOTE_ID = "BUNDLE_VOTE_ID"


        @JvmStatic
        fun newInstance(voteId: String) = VoteCertificateDlg().apply {
            arguments = Bundle().apply { putString(BUNDLE_VOTE_ID, voteId) }
        }
    }

    private fun consistUI(data: VoteCertificate) {
        binding.run {
            tvVoteCertVoteTitle.text = data.info.title
            // Builds the period text as "start ~ end", with both ends formatted by the same
            // DateUtil formatter.
            tvVoteCertVotePeriod.text = StringBuffer(
                DateUtil.formatDateTime1(data.info.startDateUnix)).append(" ~ ").also {
                    it.append(DateUtil.formatDateTime1(data.info.endDateUnix))
                }
            // The same image is loaded twice: blurred here (radius 25, sampling 3) as the
            // backdrop, and circle-cropped below for the centre view.
            Glide.with(root)
                .load(Utils.cvtHostUrl(data.info.ans.imgUrl))
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
                .into(ivVoteCertBgImage)

            Glide.with(root)
                .load(Utils.cvtHostUrl(data.info.ans.imgUrl))
                .circleCrop()
                .into(ivVoteCertCenterImage)

            tvVoteCertRanking.text = data.info.ans.rank.toString()
            tvVoteCertContentTitle.text = data.info.ans.mainTitle
            tvVoteCertContentSubTitle.text = data.info.ans.subTitle

            tvVoteCertNickname.text = data.user.nickname
            // 인증서 생성 일시
            tvVoteCertCertDate.text = DateUtil.formatDate1(data.date)

            // 전체 투표수
            tvVoteCertVoteCount.text = FormatUtil.setNumberFormat2(data.info.joinVoteCnt)
            // joinRewardCnt is nullable. The icon is made visible and the count filled only when
            // it is present; otherwise both keep their layout defaults.
            data.info.joinRewardCnt?.let {
                ivVoteCertVoteUsageIcon.visibility = View.VISIBLE
                tvVoteCertVoteTotalUsage.text = FormatUtil.setNumberFormat2(it)
            }
        }


        // Logged on every call, that is, on each SUC result the observer receives.
        FirebaseEvent.eventLog(
            "vote_certificate_click",
            "vote_certificate_id", voteId,
            "vote_certificate_artist", data.info.ans.mainTitle
        )
    }

    private fun closeDialog() {
        dismiss()
    }

    private fun shareToKakao() {
        // The progress indicator covers only the view capture. It is hidden as soon as the capture
        // callback runs, before the upload starts.
        showHideProgress(true)
        // Both the Kakao and Twitter paths capture to the same cache file name, so each capture
        // replaces the previous one.
        ImageUtil.captureViewAndSaveToCache(activity, binding.layoutVoteCertMain, SnsShareMgr.TWITTER_CERT_CACHE_FILE_NAME) { path: String? ->
            showHideProgress(false)
            if (path.isNullOrBlank()) {
                Toast.makeText(activity, R.string.toast_certificate_fail, Toast.LENGTH_SHORT).show()
            } else {
                val file = File(path)
                // Sends the captured file as the multipart field "img_file", with "vote" and the
                // vote id as the other request arguments.
                val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                val part = MultipartBody.Part.createFormData("img_file", file.name, requestBody)
                Comm.req(
                    Comm.svc.postCertificateImage("vote", voteId, part)
                ) { e: Throwable?, result: CertificateImageUploadResult? ->
                    if (null != result) {
                        // The share image size comes from the pixel size of the captured layout,
                        // not from the uploaded file.
                        val imageInfo = ImageInfo()
                        imageInfo.width = binding.layoutVoteCertMain.width
                        imageInfo.height = binding.layoutVoteCertMain.height
                        imageInfo.imgUrl = result.url

                        snsShare.setKakaoCertImageInfo(imageInfo)
                        snsShare.share(activity, ShareKind.KAKAO, true)

                        FirebaseEvent.eventLog("vote_certificate_share_SNS_click",
                            "vote_certificate_share_sns", "kakao")
                    } else {
                        // A null result means the upload failed, and e is shown in the error
                        // popup.
                        com.soldelor.ichampclient.util2.DialogUtil.showErrorPopup(activity, e)
                    }
                }
            }
        }
    }

    private fun shareToTwitter() {
        // No upload happens here. The share manager receives the local path of the captured file
        // directly.
        ImageUtil.captureViewAndSaveToCache(activity, binding.layoutVoteCertMain, SnsShareMgr.TWITTER_CERT_CACHE_FILE_NAME) { path: String? ->
            if (path.isNullOrBlank()) {
                Toast.makeText(activity, R.string.toast_certificate_fail, Toast.LENGTH_SHORT).show()
            } else {
                snsShare.setTwitterCertImageFilePath(path)
                // Stays empty if no certificate has loaded. Otherwise the title is mainTitle plus
                // a bracketed subtitle when one exists, e.g. "A" and "B" give "A(B)", placed after
                // a newline in the formatted text.
                var additionText = ""
                voteCertificate?.let { cert ->
                    var title = cert.info.ans.mainTitle
                    if (!cert.info.ans.subTitle.isNullOrBlank()) {
                        title += "(${cert.info.ans.subTitle})"
                    }
                    additionText = "\n" + getString(R.string.vote_share_twitter_text, title, cert.info.joinVoteCnt)
                }
                snsShare.setTwitterCertAdditionText(additionText)
                snsShare.share(activity, ShareKind.TWITTER, true)

                FirebaseEvent.eventLog("vote_certificate_share_SNS_click",
                    "vote_certificate_share_sns", "twitter")
            }
        }
    }

    private fun shareUrl() {
        // URL sharing needs no captured image, so it calls the manager immediately.
        snsShare.share(activity, ShareKind.URL, true)

        FirebaseEvent.eventLog("vote_certificate_share_SNS_click",
            "vote_certificate_share_sns", "URL")
    }

    private fun initialize() {
        // Must run after onCreateView, because it reads binding and the activity's resources.
        setBackground()

        binding.run {
            layoutBottom.ivVoteCertBottomShareUrl.setOnClickListener { shareUrl() }
            layoutBottom.ivVoteCertBottomShareKakao.setOnClickListener { shareToKakao() }
            layoutBottom.ivVoteCertBottomShareTwitter.setOnClickListener { shareToTwitter() }
            layoutBottom.ivVoteCertBottomClose.setOnClickListener { closeDialog() }
        }

        binding.ivVoteCertCenterImage.layoutParams.apply {
            // The square centre image side is 45% of the display width in dp plus 12 dp, each
            // converted to pixels. For example, a 360 dp display gives 162 dp + 12 dp = 174 dp.
            width = (WidgetUtil.convertDpToPixel(DeviceManager.getInstance().displayDpWidth * 0.45f) + WidgetUtil.convertDpToPixel(12f)).toInt()
            height = width
        }


        // The observer is tied to the view lifecycle and registered before the request below, so
        // the PROGRESS state is seen as well.
        viewModel.voteCertificateInfo.observe(viewLifecycleOwner, { data: VMResultOld<VoteCertificate?> ->
            when (data.status) {
                Status.PROGRESS -> {
                    showHideProgress(true)
                }
                Status.SUC -> {
                    showHideProgress(false)
                    voteCertificate = data.suc
                    consistUI(data.suc!!)

                    // The flag is set and the event sent at once, because onResume has usually
                    // already run by the time the data arrives.
                    sendFirebaseEvent = true
                    sendFirebaseEvent()
                }
                Status.FAIL -> {
                    showHideProgress(false)

                    val ex = data.fail
                    // If the vote is not active, the user sees a confirm message and the dialog
                    // closes. Any other failure shows the generic error popup and leaves the
                    // dialog open.
                    if (ex is ApiFailException && ex.errorCode == ErrorCode.EAPI_VOTE_NOTACTIVE) {
                        DialogUtil.makeConfirmDialog(activity, R.string.alarm_vote_sign_no_join)
                        dismiss()
                    } else {
                        // 에러 처리
                        com.soldelor.ichampclient.util2.DialogUtil.showErrorPopup(activity, data.fail)
                    }
                }
                else -> {}
            }

        })

        // 데이타 요청
        viewModel.getVoteCertificate(voteId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window is anchored to the bottom with a transparent background, so only the inflated
        // layout's own drawing is visible.
        dialog?.apply {
            window?.let {
                it.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL);
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        binding = FragmentCertificateVoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        sendFirebaseEvent()
    }

    override fun onStart() {
        super.onStart()
        // Dialog 크기 조정
        val screenWidth = WidgetUtil.convertDpToPixel(DeviceManager.getInstance().displayDpWidth).toInt()
        dialog?.window?.setLayout(screenWidth, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun sendFirebaseEvent() {
        if (sendFirebaseEvent) {
            // Logs a screen view named "vote_certificate" with this class's simple name. It is
            // reached from onResume and after a successful load.
            FirebaseEvent.screenView("vote_certificate", this.javaClass.simpleName)
        }
    }

    private fun setBackground() {
        // 6가지 그라데이션 배경 중 하나를 무작위로 선택
        val randomBg = Random().nextInt(6) + 1
        // vote_cert_bg_upper_gradient_*, vote_cert_bg_main_gradient_*
        var bgResId = resources.getIdentifier("vote_cert_bg_upper_gradient_$randomBg", "drawable", requireActivity().packageName)
        // getIdentifier looks the drawable up by name at runtime, so resource names must keep the
        // suffixes 1 to 6.
        binding.layoutVoteCertUpper.setBackgroundResource(bgResId)

        bgResId = resources.getIdentifier("vote_cert_bg_main_gradient_$randomBg", "drawable", requireActivity().packageName)
        binding.ivVoteCertMain.setBackgroundResource(bgResId)
    }
}
