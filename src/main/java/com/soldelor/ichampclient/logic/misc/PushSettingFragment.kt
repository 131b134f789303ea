/*
 * Shows the push-notification switches, keeps them in step with the server, and mirrors the device
 * ringer mode on the sound and vibrate switches. onViewCreated binds the switches, and
 * onActivityCreated then wires their listeners and loads the server state. Toggling a switch posts
 * one setting; on success the whole state is fetched again and redrawn from the server. onResume
 * re-reads the ringer mode, so the sound and vibrate switches catch up after the user returns from
 * the system sound settings.
 */
package com.soldelor.ichampclient.logic.misc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.data.misc.PushSetting
import com.soldelor.ichampclient.ext.SafeToast
import com.soldelor.ichampclient.ext.ToastEx
import com.soldelor.ichampclient.logic.base.NewBaseFragment
import com.soldelor.ichampclient.mgr.RVAlarmMgr
import com.soldelor.ichampclient.net.Comm
import com.soldelor.ichampclient.util.DialogUtil

class PushSettingFragment : NewBaseFragment() {
    /**
     * These three switches are bound in onViewCreated and are overwritten by updateData on every
     * successful fetch.
     */
    private lateinit var mAllPush:SwitchCompat
    private lateinit var mContentsPush:SwitchCompat
    private lateinit var mAnnivPush:SwitchCompat

    @SuppressLint("ClickableViewAccessibility")
    private fun initialize() {
        val title = getString(R.string.menu_title_2)
        showTitleBar(title)

        // isChecked already holds the toggled value when the click fires. If the request fails,
        // only a toast is shown and the switch stays in its toggled position.
        mAllPush.setOnClickListener {
            setPushType(TYPE_PUSH_ALL, (it as SwitchCompat).isChecked)
        }

        mContentsPush.setOnClickListener {
            setPushType(TYPE_PUSH_CONTENTS, (it as SwitchCompat).isChecked)
        }

        mAnnivPush.setOnClickListener {
            setPushType(TYPE_PUSH_ANNIVE, (it as SwitchCompat).isChecked)
        }

        // Returning false leaves normal touch handling to the switch; the prompt appears on finger
        // release.
        view?.findViewById<SwitchCompat>(R.id.sw_push_sound)?.setOnTouchListener { view, e ->
            if(e.action == MotionEvent.ACTION_UP) showAlarmSettingDialog()
            return@setOnTouchListener false
        }

        view?.findViewById<SwitchCompat>(R.id.sw_push_vibrate)?.setOnTouchListener { view, e ->
            if(e.action == MotionEvent.ACTION_UP) showAlarmSettingDialog()
            return@setOnTouchListener false
        }
    }

    /**
     * Sound is checked only in normal mode and vibrate only in vibrate mode; silent mode clears
     * both. Any other ringer value leaves the switches as they are.
     */
    private fun setSoundVibrate() {
        val audio = requireActivity().applicationContext.getSystemService(Activity.AUDIO_SERVICE) as AudioManager
        val root = view

        if(root != null) {
            val soundSw = root.findViewById<View>(R.id.sw_push_sound) as SwitchCompat
            val vibrateSw = root.findViewById<View>(R.id.sw_push_vibrate) as SwitchCompat
            val ringerMode = audio.ringerMode

            when(ringerMode) {
                AudioManager.RINGER_MODE_NORMAL -> {
                    soundSw.isChecked = true
                    vibrateSw.isChecked = false
                }
                AudioManager.RINGER_MODE_VIBRATE -> {
                    soundSw.isChecked = false
                    vibrateSw.isChecked = true
                }
                AudioManager.RINGER_MODE_SILENT -> {
                    soundSw.isChecked = false
                    vibrateSw.isChecked = false
                }
            }
        }
    }

    private fun showAlarmSettingDialog() {
        // Yes opens the system sound settings. Any other button just dismisses the dialog.
        DialogUtil.makeConfirmWithCancelDialog(activity, 0
            ,getString(R.string.setting_alarm_intent), R.string.btn_yes, R.string.btn_no) { dialog: DialogInterface, which: Int ->
                if(which == DialogInterface.BUTTON_POSITIVE) {
                    this@PushSettingFragment.startActivityForResult(Intent(Settings.ACTION_SOUND_SETTINGS), 0)
                }else{
                    dialog.dismiss()
                }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initialize()

        updateData()
    }
    
    override fun onResume() {
        super.onResume()
        
        setSoundVibrate()

        FirebaseEvent.screenView("sidebar_alarm_push", javaClass.simpleName)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        mAllPush = view.findViewById(R.id.sw_all_push)
        mContentsPush = view.findViewById(R.id.sw_contents_push)
        mAnnivPush = view.findViewById(R.id.sw_anniv_push)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.fragment_push_setting, container, false)
    }
    
    private fun updateData() {
        Comm.req(Comm.svc.getPushSetting()) { e: Throwable?, pushSetting: PushSetting? ->
            if(pushSetting != null) {
                // All is checked only when contents, fandom and anniversary are each "Y". For
                // example, contents "N" with the other two "Y" leaves All off and Contents off.
                mAllPush.isChecked = ("Y"==pushSetting.contentsPushYn && "Y"==pushSetting.fandomPushYn && "Y"==pushSetting.annivPushYn)
                mContentsPush.isChecked = "Y"==pushSetting.contentsPushYn
                mAnnivPush.isChecked = "Y"==pushSetting.annivPushYn
                
                // Only the contents flag is passed on to RVAlarmMgr.
                RVAlarmMgr.setPushFlag(pushSetting.contentsPushYn)
            }
            else {
                ToastEx.show(R.string.error_fail)
            }
        }
    }
    
    private fun setPushType(type:Int, onOff:Boolean) {
        // The switch state is sent as "Y" or "N" with its type code. For example, turning Contents
        // off posts (2, "N") and then reloads every switch from the server.
        Comm.req(Comm.svc.postPushSetting(type, if(onOff) "Y" else "N")) { e: Throwable?, isSet: Boolean? ->
            if (isSet != null) {
                updateData()
            }
            else {
                SafeToast.show(R.string.error_fail)
            }
        }
    }
    
    companion object {
        /**
         * These numeric codes are sent as the type parameter of postPushSetting.
         */
        private const val TYPE_PUSH_ALL = 1
        private const val TYPE_PUSH_CONTENTS = 2
        private const val TYPE_PUSH_ANNIVE = 3

        fun newInstance(bundle: Bundle?): PushSettingFragment = PushSettingFragment().apply { arguments = bundle }
    }
}
