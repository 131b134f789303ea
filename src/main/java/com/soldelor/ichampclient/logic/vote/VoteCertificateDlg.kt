/*
 * Shows a full-width dialog anchored to the bottom of the screen, holding the vote certificate for
 * one vote id. The id comes from the arguments that newInstance sets. initialize runs from
 * onViewCreated: it picks a random background, wires the share buttons and sizes the center image,
 * then observes the view model's certificate data before asking for it. A successful load fills
 * the views and stores the certificate for the Twitter share text. It also turns on the
 * screen-view event, which onResume then repeats. The Kakao and Twitter buttons first capture the
 * main layout to a cached image; Kakao then uploads it and shares the returned URL, while Twitter
 * shares the local file.
 */
package com.soldelor.ichampclient.logic.vote

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.dao.ErrorCode
import com.soldelor.ichampclient.dao.shop.ImageInfo
import com.soldelor.ichampclient.data.VoteCertificate
import com.soldelor.ichampclient.data.app.Status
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
import com.soldelor.ichampclient.logic.base.BaseDialogFragment
import java.io.File
import java.util.Random
import javax.inject.Inject
import jp.wasabeef.glide.transformations.BlurTransformation
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

@AndroidEntryPoint(BaseDialogFragment::class)
class VoteCertificateDlg : Hilt_VoteCertificateDlg() {
    private lateinit var binding: FragmentCertificateVoteBinding

    @Inject
    lateinit var snsShare: SnsShareMgr

    /**
     * Set only when the certificate load succeeds; the Twitter button reads it and adds no extra
     * text while it is still null.
     */
    var voteCertificate: VoteCertificate? = null

    /**
     * Read on first use; the !! throws if the dialog was built without an id under BUNDLE_VOTE_ID,
     * which newInstance always sets.
     */
    val voteId: String by lazy { arguments?.getString(BUNDLE_VOTE_ID)!! }

    /**
     * Stays false until a certificate has loaded, so onResume sends no screen-view while the data
     * is still loading or after it failed.
     */
    private var sendFirebaseEvent = false

    private val viewModel: VoteCertificateViewModel by viewModels()

    /**
     * Runs once per successful load and binds every field of the certificate; the period reads as
     * start and end dates joined by " ~ ".
     */
    private fun consistUI(data: VoteCertificate) {
        with(binding) {
            tvVoteCertVoteTitle.text = data.info.title

            tvVoteCertVotePeriod.text = StringBuffer().append(DateUtil.formatDateTime1(data.info.startDateUnix)).append(" ~ ").append(DateUtil.formatDateTime1(data.info.endDateUnix))

            // The same answer image is loaded twice: blurred with BlurTransformation(25, 3) as the
            // background, then circle-cropped for the center frame.
            Glide.with(binding.root).load(Utils.cvtHostUrl(data.info.ans.imgUrl)).apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3))).into(binding.ivVoteCertBgImage)
            Glide.with(binding.root).load(Utils.cvtHostUrl(data.info.ans.imgUrl)).circleCrop().into(binding.ivVoteCertCenterImage)
            tvVoteCertRanking.text = data.info.ans.rank.toString()
            tvVoteCertContentTitle.text = data.info.ans.mainTitle
            tvVoteCertContentSubTitle.text = data.info.ans.subTitle

            tvVoteCertNickname.text = data.user.nickname
            tvVoteCertCertDate.text = DateUtil.formatDate1(data.date)

            tvVoteCertVoteCount.text = FormatUtil.setNumberFormat2(data.info.joinVoteCnt)
            // The usage icon is made visible only when joinRewardCnt is non-null; otherwise the
            // icon and the total text keep whatever the layout gave them.
            data.info.joinRewardCnt?.let {
                ivVoteCertVoteUsageIcon.visibility = View.VISIBLE
                tvVoteCertVoteTotalUsage.text = FormatUtil.setNumberFormat2(it)
            }

            FirebaseEvent.eventLog("vote_certificate_click", "vote_certificate_id", voteId, "vote_certificate_artist", data.info.ans.mainTitle)
        }
    }

    private fun initialize() {
        setBackground()
        // What the three share buttons share: this dialog's vote.
        snsShare.contentType = SnsShareMgr.What.Vote
        snsShare.id = voteId

        with(binding) {
            layoutBottom.ivVoteCertBottomShareUrl.setOnClickListener { snsShare.share(activity, ShareKind.URL, true); FirebaseEvent.eventLog("vote_certificate_share_SNS_click", "vote_certificate_share_sns", "URL") }
            layoutBottom.ivVoteCertBottomShareKakao.setOnClickListener {
                // The spinner covers only the capture; it is hidden as soon as the capture
                // callback returns, before the upload starts.
                showHideProgress(true)
                ImageUtil.captureViewAndSaveToCache(activity, layoutVoteCertMain, SnsShareMgr.TWITTER_CERT_CACHE_FILE_NAME) { fileUrl ->
                    showHideProgress(false)
                    if (fileUrl != null && fileUrl.isNotBlank()) {

                        val file = File(fileUrl)
                        val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                        // The captured file is sent as the multipart field "img_file" under its
                        // own file name.
                        val body = MultipartBody.Part.createFormData("img_file", file.name, requestFile)

                        // On success the server's url, together with the main layout's current
                        // pixel size, becomes the Kakao image info before sharing; on failure an
                        // error popup is shown and nothing is shared.
                        Comm.req(Comm.svc.postCertificateImage("vote", voteId, body)) { error, result ->
                            if (result != null) {
                                snsShare.setKakaoCertImageInfo(ImageInfo().apply {
                                    width = binding.layoutVoteCertMain.width
                                    height = binding.layoutVoteCertMain.height
                                    imgUrl = result.url
                                })
                                snsShare.share(activity, ShareKind.KAKAO, true)
                                FirebaseEvent.eventLog("vote_certificate_share_SNS_click", "vote_certificate_share_sns", "kakao")
                            } else {
                                com.soldelor.ichampclient.util2.DialogUtil.showErrorPopup(activity, error)
                            }
                        }
                    } else {
                        // A null or blank path means the capture was not saved, so the user gets a
                        // toast and no share happens.
                        Toast.makeText(activity, R.string.toast_certificate_fail, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
            // Unlike Kakao, this button shows no spinner and uploads nothing; the cached file path
            // goes straight to the share manager.
            layoutBottom.ivVoteCertBottomShareTwitter.setOnClickListener {
                ImageUtil.captureViewAndSaveToCache(
                    activity,
                    layoutVoteCertMain,
                    SnsShareMgr.TWITTER_CERT_CACHE_FILE_NAME
                ) { fileUrl ->

                    if (fileUrl != null && fileUrl.isNotBlank()) {
                        snsShare.setTwitterCertImageFilePath(fileUrl)

                        val additionText = if (voteCertificate != null) {
                            // For example, mainTitle "A" with subTitle "B" gives "A(B)", while a
                            // null or blank subtitle gives just "A"; the result and joinVoteCnt
                            // then fill the string resource after a newline.
                            val title = if (voteCertificate!!.info.ans.subTitle.isNullOrBlank()) {
                                voteCertificate!!.info.ans.mainTitle
                            } else {
                                "${voteCertificate!!.info.ans.mainTitle}(${voteCertificate!!.info.ans.subTitle})"
                            }
                            buildString {
                                append('\n').append(getString(R.string.vote_share_twitter_text, title, voteCertificate!!.info.joinVoteCnt))
                            }
                        } else ""
                        snsShare.setTwitterCertAdditionText(additionText)
                        snsShare.share(activity, ShareKind.TWITTER, true)
                        FirebaseEvent.eventLog("vote_certificate_share_SNS_click", "vote_certificate_share_sns", "twitter")
                    } else {
                        Toast.makeText(activity, R.string.toast_certificate_fail, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            layoutBottom.ivVoteCertBottomClose.setOnClickListener { dismiss() }

            ivVoteCertCenterImage.layoutParams.let {
                // The frame is square: 45% of the display width in dp, converted to pixels, plus
                // 12dp in pixels; on a 400dp-wide display that is 180dp plus 12dp, so 192dp.
                val imageSize = WidgetUtil.convertDpToPixel(DeviceManager.getInstance().displayDpWidth * 0.45F)
                val frameSize = imageSize + WidgetUtil.convertDpToPixel(12F)

                it.height = frameSize
                it.width = frameSize
            }
        }

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed; it
        // is registered before the request below so it receives the PROGRESS state too.
        viewModel.voteCertificateInfo.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.PROGRESS -> showHideProgress(true)
                Status.SUC -> {
                    showHideProgress(false)
                    voteCertificate = it.suc
                    consistUI(it.suc!!)
                    // The flag is set before the call so this first load sends the screen-view at
                    // once; later onResume calls send it again.
                    sendFirebaseEvent = true
                    sendFirebaseEvent()
                }
                Status.FAIL -> {
                    showHideProgress(false)
                    val e = it.fail
                    // An inactive vote shows a confirm dialog and closes this one; any other
                    // failure keeps the dialog open behind an error popup.
                    if (e is ApiFailException && e.errorCode == ErrorCode.EAPI_VOTE_NOTACTIVE) {
                        DialogUtil.makeConfirmDialog(activity, R.string.alarm_vote_sign_no_join)
                        dismiss()
                    } else {
                        com.soldelor.ichampclient.util2.DialogUtil.showErrorPopup(activity, it.fail)
                    }
                }
                else -> {}
            }
        }
        viewModel.getVoteCertificate(voteId)
    }

    private fun setBackground() {

        val res = Random().nextInt(6) + 1 // 1~6 까지 랜덤으로 뽑는다.
        // Both lookups use the same number, so the upper and main gradients always form a matching
        // pair; if a name has no drawable, getIdentifier returns 0 and setBackgroundResource(0)
        // clears the background.
        var resourceId = resources.getIdentifier("vote_cert_bg_upper_gradient_$res", "drawable", requireActivity().packageName)

        binding.layoutVoteCertUpper.setBackgroundResource(resourceId)

        resourceId = resources.getIdentifier("vote_cert_bg_main_gradient_$res", "drawable", requireActivity().packageName)

        binding.ivVoteCertMain.setBackgroundResource(resourceId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Bottom-center gravity and a transparent window background leave only the layout's own
        // drawing visible.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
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
        // Applied on every start: the width is the full display width converted from dp to pixels,
        // and the height fills the parent.
        val width = WidgetUtil.convertDpToPixel(DeviceManager.getInstance().displayDpWidth)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
    }

    private fun sendFirebaseEvent() {
        if (sendFirebaseEvent) {
            FirebaseEvent.screenView("vote_certificate", this@VoteCertificateDlg::class.java.simpleName)
        }
    }

    companion object {
        private const val BUNDLE_VOTE_ID = "BUNDLE_VOTE_ID"

        @JvmStatic
        fun newInstance(voteId: String): VoteCertificateDlg {
            val dlg = VoteCertificateDlg()
            val bundle = Bundle()
            bundle.putString(BUNDLE_VOTE_ID, voteId)
            dlg.arguments = bundle
            return dlg
        }
    }
}
