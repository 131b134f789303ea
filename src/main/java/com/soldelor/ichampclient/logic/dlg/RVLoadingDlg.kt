/*
 * Shows a non-cancelable loading dialog whose message card keeps expanding and collapsing. Three
 * seconds after the view is created, the card grows to the text's height. Each animation's start
 * then queues the opposite animation: six seconds after an expansion begins and three seconds
 * after a collapse begins. Each collapse ends by hiding the card and moving to the next of four
 * strings. The loop stops once dialog is null, and isShowing is raised in onViewCreated and
 * cleared in onDestroy.
 */
package com.soldelor.ichampclient.logic.dlg

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.content.ContextCompat
import com.soldelor.ichampclient.MainApp
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.databinding.FragmentRvLoadingBinding
import com.soldelor.ichampclient.logic.base.BaseDialogFragment

class RVLoadingDlg : BaseDialogFragment() {
    lateinit var binding: FragmentRvLoadingBinding
    private var animator:ValueAnimator? = null

    /**
     * Filled with four strings in onViewCreated; the modulo in changeVisibility assumes exactly
     * four entries.
     */
    val loadingMsgIds = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(),R.color.grey_100_20)))
        dialog?.setCancelable(false)
        binding = FragmentRvLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        animator?.removeAllUpdateListeners()
        animator = null

        isShowing = false
    }

    override fun onPause() {
        super.onPause()
        animator?.pause()
    }

    override fun onResume() {
        super.onResume()
        animator?.resume();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingMsgIds.add(MainApp.mCtx.getString(R.string.load_ads_icon_01))
        loadingMsgIds.add(MainApp.mCtx.getString(R.string.load_ads_icon_02))
        loadingMsgIds.add(MainApp.mCtx.getString(R.string.load_ads_icon_03))
        loadingMsgIds.add(MainApp.mCtx.getString(R.string.load_ads_icon_04))

        binding.root.postDelayed({ changeVisibility(true) }, 3000)

        isShowing = true
    }

    fun changeVisibility(isExpanded : Boolean){
        if(dialog == null) return

        if(isExpanded){
            // The height is read from tvLoadingMsg but applied to cvLoadingMsg, so the card
            // animates to the text view's measured height.
            animator = ValueAnimator.ofInt(0, binding.tvLoadingMsg.height)
        }else{
            animator = ValueAnimator.ofInt(binding.tvLoadingMsg.height, 0)
        }
        animator?.apply {
            duration = 100 // Change this to make the animation slower or faster
            addUpdateListener { animation ->
                val params = binding.cvLoadingMsg.layoutParams
                params.height = animation.animatedValue as Int
                binding.cvLoadingMsg.requestLayout()
                // Visibility is restored only while expanding and once the height is above zero,
                // so a hidden card stays invisible at height 0.
                if (isExpanded) {
                    if ((animation.animatedValue as Int) > 0) {
                        binding.cvLoadingMsg.visibility = View.VISIBLE
                    }
                }
            }
            // Scheduling from the start callback times the next step from when this animation
            // begins, not when it ends; an expansion starting at 3s queues the collapse for 9s.
            doOnStart {
                if(!isExpanded){
                    binding.root.postDelayed(Runnable { changeVisibility(true)  }, 3000);
                }else{
                    binding.root.postDelayed(Runnable { changeVisibility(false)  }, 6000);
                }
            }

            doOnEnd {
                if(!isExpanded){
                    binding.cvLoadingMsg.visibility = View.INVISIBLE
                    // If the current text matches no entry, indexOf gives -1 and the index becomes
                    // 0; otherwise index 3 wraps to (3+1)%4 = 0.
                    val msgIdx = (loadingMsgIds.indexOf(binding.tvLoadingMsg.text)+1)%4
                    binding.tvLoadingMsg.text = loadingMsgIds[msgIdx]
                }
            }
        }
        animator?.start()
    }

    companion object {
        fun newInstance() : RVLoadingDlg{
            return RVLoadingDlg()
        }

        /**
         * Lives in the companion, so one flag is shared by all instances.
         */
        var isShowing = false
    }

}
