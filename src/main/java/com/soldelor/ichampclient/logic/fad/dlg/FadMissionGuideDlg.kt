/*
 * Shows a dialog with a title and a guide image taken from its arguments, and records analytics
 * events tagged with the ad id. The layout is inflated in onCreateView. The arguments are then
 * read in initialize, called from onViewCreated, which also stores adId. onResume reports a screen
 * view that reads adId, so it depends on onViewCreated having already run.
 */
package com.soldelor.ichampclient.logic.fad.dlg

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.soldelor.ichampclient.databinding.FragmentFadMissionGuideBinding
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.util.WidgetUtil
import com.soldelor.ichampclient.util2.Utils

class FadMissionGuideDlg : DialogFragment() {
    
    private lateinit var binding: FragmentFadMissionGuideBinding
    /**
     * Set only in initialize and read in onResume; the fragment lifecycle calls onViewCreated
     * before onResume, so the lateinit is assigned before it is read.
     */
    private lateinit var adId: String
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Makes the dialog window's own background transparent, so only the inflated layout is
        // drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentFadMissionGuideBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onResume() {
        super.onResume()
        FirebaseEvent.screenView("fandom_fund_detail_reward_detail", javaClass.simpleName, "AD_ID", "ad_$adId")
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        initialize(view)
    }
    
    private fun initialize(view: View) {
        // init views
        val title = arguments?.getString(BUNDLE_TITLE, "") ?: ""
        // A null bundle or a missing key falls back to an empty string, never null.
        val imageUrl = arguments?.getString(BUNDLE_IMAGE_URL, "") ?: ""
        adId = arguments?.getString(BUNDLE_AD_ID, "") ?: ""

        FirebaseEvent.eventLog("fandomAD_reward_popup", "fandom_reward_popup_id", "fandomRW_$adId")

        binding.ivFadMissionGuideClose.setOnClickListener{dismiss()}
        
        binding.tvFadMissionGuideTitle.text = title
        // The URL goes through Utils.cvtHostUrl before loading. The image is center-cropped and
        // then given 5 dp corners, converted to pixels for RoundedCorners.
        Glide
                .with(view)
                .load(Utils.cvtHostUrl(imageUrl))
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(WidgetUtil.convertDpToPixel(5f)))).let { glideRequest ->
                    glideRequest.into(binding.ivFadMissionGuideGuide)
                }
        // Both the close icon and the confirm button only dismiss the dialog; neither has any
        // other effect.
        binding.btnFadMissionGuideConfirm.setOnClickListener{dismiss()}
    }
    
    companion object {
        const val BUNDLE_TITLE = "BUNDLE_TITLE"
        const val BUNDLE_IMAGE_URL = "BUNDLE_IMAGE_URL"
        const val BUNDLE_AD_ID = "BUNDLE_AD_ID"
    
        /**
         * The bundle may be null, in which case every value read in initialize falls back to
         * empty.
         */
        fun newInstance(bundle: Bundle?): FadMissionGuideDlg {
            return FadMissionGuideDlg().also { dlg -> dlg.arguments = bundle }
        }
    }
}
