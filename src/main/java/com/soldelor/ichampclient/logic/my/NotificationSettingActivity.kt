/*
 * Shows the notification settings screen: it reflects whether the system allows this app's
 * notifications and lets the user switch several push categories, sending each change to the view
 * model. onCreate binds the layout, wires the controls and observes three results (pushAll,
 * pushOne, pushMarkettingNight). It then calls patchAll to load the current settings. onResume
 * re-reads the system permission, so the page updates after the user returns from system settings.
 * Most switch listeners act only while the switch is pressed, so code that sets isChecked sends no
 * patch. A failed partial patch shows an error and reloads all settings, which puts the switches
 * back to what pushAll returns.
 */
package com.soldelor.ichampclient.logic.my

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.soldelor.ichampclient.MainApp
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.dao.ErrorCode
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.misc.PushSetting
import com.soldelor.ichampclient.databinding.ActivityNotificationSettingBinding
import com.soldelor.ichampclient.exception.ApiFailException
import com.soldelor.ichampclient.ext.exMilliToDateComma02
import com.soldelor.ichampclient.ext.exPopup
import com.soldelor.ichampclient.ext.setOnSingleClickListener
import com.soldelor.ichampclient.logic.base.BaseActivity
import com.soldelor.ichampclient.logic.dlg.MsgDlg
import com.soldelor.ichampclient.mgr.RVAlarmMgr
import com.soldelor.ichampclient.mgr.RestartMgr
import com.soldelor.ichampclient.mgr.login.LoginMgr
import com.soldelor.ichampclient.util.WidgetUtil
import com.soldelor.ichampclient.util2.DialogUtil
import com.soldelor.ichampclient.widget2.PageTitleView

/**
 * 알림 설정 Activity
 */
class NotificationSettingActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener or observer can touch it.
     */
    lateinit var binding: ActivityNotificationSettingBinding

    private val viewModel: NotificationSettingViewModel by viewModels()

    /**
     * 알림 설정 화면으로 돌림.
     */
    @SuppressLint("InlinedApi")
    fun gotoNotificationSetting() {
        // On API 26 and above, the package goes in EXTRA_APP_PACKAGE. Otherwise the same action
        // carries "app_package" and "app_uid" extras instead.
        val intent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent().apply {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            }
        } else {
            Intent().apply {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra("app_package", packageName)
                putExtra("app_uid", applicationInfo?.uid)
            }
        }
        // When the user comes back from the settings screen, onResume runs updateUI and shows the
        // new permission state.
        startActivity(intent)
    }

    /**
     *  ViewModel 에 Post 된 오류 처리
     */
    private fun handleError(e: Throwable) {
        // This one error code restarts the app through RestartMgr instead of showing a popup.
        // Every other throwable goes to the error popup.
        if (e is ApiFailException && e.error.code == ErrorCode.NOTIFICATION_PUSH_SETTING_NOT_FOUND) {
            RestartMgr.restartApp(this)
        } else
            DialogUtil.showErrorPopup(this, e)
    }

    /**
     *  @param resId 변경하는 항목에 대한 메시지
     */
    private fun showTimeSnackbar(view: View, @StringRes resId: Int) {
        // The current time is formatted by exMilliToDateComma02 and passed as the format argument
        // of the message. Any exception is swallowed, so the snackbar can never break a listener
        // or observer.
        try {
            WidgetUtil.showSnackbar(view, MainApp.mCtx.getString(resId,System.currentTimeMillis().exMilliToDateComma02()))
        } catch (e : Throwable) {

        }

    }

    /**
     * Copies a loaded PushSetting into four switches. The night switch is enabled only when the
     * marketing switch is on. The switches are not pressed here, so their listeners send no patch.
     */
    private fun update4Switch(pushSetting: PushSetting) {
        binding.swService.isChecked = pushSetting.isAnnouncementNotificationOn
        binding.swChamsim.isChecked = pushSetting.isCurrencyNotificationOn
        binding.swMarketting.isChecked = pushSetting.isContentsNotificationOn
        binding.swNight.isChecked = pushSetting.isNightTimeNotificationOn
        binding.swNight.isEnabled = binding.swMarketting.isChecked
    }

    /**
     * The visibility of layoutApp serves as the current state. The image and layouts change only
     * when the permission and the visibility disagree. For example, if notifications are disabled
     * and layoutApp is visible, both layouts are hidden and the off image is shown. The click
     * handler on ivNotificationOnOff also reads this visibility.
     */
    private fun updateUI() {
        val nm = NotificationManagerCompat.from(this)
        if (nm.areNotificationsEnabled()) {
            if (binding.layoutApp.visibility != View.VISIBLE) {
                binding.ivNotificationOnOff.setImageResource(R.drawable.noti_set_bg_noti_on)
                binding.layoutApp.isVisible = true
                binding.layoutMarketing.isVisible = true
            }
        } else {
            if (binding.layoutApp.visibility == View.VISIBLE) {
                binding.ivNotificationOnOff.setImageResource(R.drawable.noti_set_bg_noti_off)
                binding.layoutApp.isGone = true
                binding.layoutMarketing.isGone = true
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNotificationSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.pageTitle.initialize(R.string.side_menu_push_setting, true)

        // The roulette flag is read from RVAlarmMgr, not from the server. It is set before the
        // listener is attached, so setting it sends nothing.
        binding.swRoulette.isChecked = RVAlarmMgr.getPushFlag()

        // When layoutApp is visible, notifications are already allowed, so the system settings
        // open at once. Otherwise a confirmation dialog is shown first.
        binding.ivNotificationOnOff.setOnSingleClickListener {
            if (binding.layoutApp.visibility == View.VISIBLE) {
                gotoNotificationSetting()
            } else {
                MsgDlg.instance(R.string.device_setting_popup_text)
                    .positiveListener { gotoNotificationSetting() }
                    .changeText(R.string.device_setting_go_btn)
                    .negativeListener { }
                    .exPopup(this)
            }
        }

        binding.swService.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                viewModel.patchOneItem(pushService = isChecked)
            }
        }

        binding.swChamsim.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                viewModel.patchOneItem(pushChamsim = isChecked)
            }
        }

        // Only this switch is stored locally through RVAlarmMgr. The view model is not involved.
        binding.swRoulette.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) { // 사용자 상호작용인 경우만
                RVAlarmMgr.setPushFlag(isChecked)
            }
        }


        // The marketing switch never toggles itself, because every touch is consumed. On ACTION_UP
        // it is toggled through performClick. Turning it off needs a confirmation dialog. Turning
        // it on happens at once, and outside Korea it also turns night on and patches both values
        // as true. In Korea only the marketing value is passed.
        binding.swMarketting.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // 수신동의되어 있으면 수신동의 거부
                if (binding.swMarketting.isChecked) {
                    MsgDlg.instance(R.string.recommended_alarm_donallow_popup)
                        .positiveListener {
                            // Runs only after the user confirms, so the switch, the disabled night
                            // switch and the patch all change together.
                            binding.swMarketting.performClick()
                            binding.swNight.isEnabled = false
                            binding.swNight.isChecked = false
                            viewModel.patchPushMarkettingNight(false, false)

                        }
                        .negativeListener { }
                        .exPopup(this)
                }
                // 거부되어 있으면 수신동의
                else {
                    binding.swMarketting.performClick()
                    binding.swNight.isEnabled = true
                    if (!LoginMgr.isKoreaCcd()) {
                        binding.swNight.isChecked = true
                        viewModel.patchPushMarkettingNight(true, true)
                    } else {
                        viewModel.patchPushMarkettingNight(true)
                    }

                }
            }
            // Consuming every event stops the default toggle, so the switch changes only through
            // the performClick calls above.
            true
        }

        // Outside Korea, turning night off also turns marketing off and disables the night switch,
        // and both are patched in one call. In Korea only the night value is patched.
        binding.swNight.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) { // 사용자 상호작용인 경우만
                // ON
                if (isChecked) {

                    viewModel.patchOneItem(pushNight = true)
                    showTimeSnackbar(binding.root, R.string.night_toast_on)
                } else {
                    // OFF (한국 외에서는 마케팅도 OFF)
                    if (!LoginMgr.isKoreaCcd()) {
                        // The marketing switch has a touch listener but no checked-change
                        // listener, so this assignment sends no extra patch.
                        binding.swMarketting.isChecked = false
                        binding.swNight.isEnabled = false
                        viewModel.patchOneItem(
                            pushAs = false,
                            pushNight = false
                        )
                    } else {
                        viewModel.patchOneItem(pushNight = false)
                    }
                    showTimeSnackbar(binding.root, R.string.night_toast_off)
                }
            }
        }

        // The full load drives the progress indicator and a complete refresh of the switches.
        viewModel.pushAll.observe(this) {
            when (it) {
                is VMResult.Progress -> {
                    showProgress()
                }
                is VMResult.Suc -> {
                    showProgress(false)
                    update4Switch(it.data)
                }
                is VMResult.Fail -> {
                    showProgress(false)
                    handleError(it.throwable)
                }
            }
        }

        // A single-item patch shows nothing on success. On failure, patchAll reloads the server
        // state so any switch that was already toggled is reset.
        viewModel.pushOne.observe(this) {
            when (it) {
                is VMResult.Progress -> {
                }
                is VMResult.Suc -> {
                }
                is VMResult.Fail -> {
                    handleError(it.throwable)
                    viewModel.patchAll()
                }
            }
        }

        viewModel.pushMarkettingNight.observe(this) {
            when (it) {
                is VMResult.Progress -> {
                }
                is VMResult.Suc -> {
                    // The toast is chosen from the switch state when the result arrives. By then
                    // performClick has already flipped the switch to the new value.
                    val stringId = if (binding.swMarketting.isChecked)
                        R.string.marketing_toast_on
                    else
                        R.string.marketing_toast_off
                    showTimeSnackbar(binding.root, stringId)
                }
                is VMResult.Fail -> {
                    handleError(it.throwable)
                    viewModel.patchAll()
                }
            }
        }



        // Called after the observers are registered, so the first pushAll result is delivered to
        // them.
        viewModel.patchAll()
    }



    override fun onResume() {
        super.onResume()

        // Runs on the first start and on every return to the screen, which keeps the permission
        // section in step with the system setting.
        updateUI()
    }
}
