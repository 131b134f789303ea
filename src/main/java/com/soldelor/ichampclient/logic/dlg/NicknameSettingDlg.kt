/*
 * Shows a full-screen dialog where the user picks a nickname, and sends it to the server once it
 * passes local checks. Each edit runs through the TextWatcher, which stores a status in
 * nicknameStatus via setNicknameStatus and caps the text's encoded size. The title action button
 * stays disabled until that status is STATUS_VALID; tapping it then posts the text through the
 * view model. The observer on viewModel.profile drives the progress dialog and, on success, calls
 * the listener and dismisses. On failure it shows either an inline error under the field or a
 * confirm dialog.
 */
package com.soldelor.ichampclient.logic.dlg

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.dao.ErrorCode
import com.soldelor.ichampclient.data.app.Status
import com.soldelor.ichampclient.databinding.FragmentNicknameSettingBinding
import com.soldelor.ichampclient.exception.ApiFailException
import com.soldelor.ichampclient.ext.exLoginResultSlideUp
import com.soldelor.ichampclient.ext.exSetOnSingleClickListener
import com.soldelor.ichampclient.libs.DeviceManager
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.mgr.login.LoginMgr
import com.soldelor.ichampclient.util.DialogUtil
import com.soldelor.ichampclient.util.WidgetUtil
import com.soldelor.ichampclient.widget.ProgressDialog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.regex.Pattern

/**
 * The dialog cannot be cancelled, so it closes only through the title back button or the success
 * path, and the caller learns which through INicknameSettingCompleteListener.
 */
class NicknameSettingDlg : DialogFragment() {

    companion object {
        /**
         * Takes no arguments, so the fragment is created without an arguments bundle.
         */
        fun newInstance(): NicknameSettingDlg {
            val notLoginSponsorDlg = NicknameSettingDlg()
            return notLoginSponsorDlg
        }
    }

    /**
     * viewModels() scopes the view model to this fragment, so a pending request and its result
     * survive a configuration change.
     */
    private val viewModel : NicknameSettingViewModel by viewModels()

    /**
     * Assigned in onCreateView, so touching it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentNicknameSettingBinding

    private val STATUS_BLANK = 1 //text length  == 0
    private val STATUS_INVALID = 2 //invalid input exist
    private val STATUS_VALID = 3 // valid all
    /**
     * Starts at 0, which matches none of the constants, so the action click does nothing until the
     * first text change sets a real status.
     */
    var nicknameStatus = 0

    /**
     * May stay null, because every call goes through a safe call and is then skipped.
     */
    var nicknameSettingCompleteListener: INicknameSettingCompleteListener? = null

    /**
     * Created lazily by showHideProgress(true) and set back to null when it is hidden.
     */
    var progressDialog : ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Blocks both the back key and an outside touch from dismissing the dialog.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        // Resize mode shrinks the layout so the input and its message stay above the soft
        // keyboard.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        binding = FragmentNicknameSettingBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

    override fun onResume() {
        super.onResume()

        FirebaseEvent.screenView("edit_nickname", "NicknameSettingDlg")
    }

    override fun onStart() {
        super.onStart()

        // Converts the device's width in dp to pixels for the window width; the height fills the
        // parent.
        val w = WidgetUtil.convertDpToPixel(DeviceManager.getInstance().displayDpWidth)

        dialog?.window?.setLayout(w, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pageTitle.initialize(R.string.myidol_name_set, isBackBtnUsed = true, isActionBtnUsed = true)
        // Starts disabled, so an untouched empty field cannot be submitted.
        binding.pageTitle.ivAction.isEnabled = false
        binding.pageTitle.ivAction.setImageResource(R.drawable.selector_nickname_setting)

        binding.etNickname.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                val nickname = s.toString()

                // assume valid, then override with the first failing check
                setNicknameStatus(
                    STATUS_VALID,
                    R.string.myidol_name_usable,
                    R.color.green_050
                )

                // None of the checks returns early, so a later check overrides an earlier one.
                // Empty text passes the space check and also the regex (which allows zero
                // characters), so it ends as STATUS_BLANK.
                if (nickname.isBlank()) {
                    setNicknameStatus(
                        STATUS_BLANK,
                        R.string.setting_nickname_desc,
                        R.color.grey_070
                    )
                }
                // Whitespace such as two spaces is both blank and contains a space, so this
                // message replaces the blank hint. Its status is not STATUS_VALID, so the action
                // button is disabled.
                if (nickname.contains(" ")) {
                    setNicknameStatus(
                        STATUS_BLANK,
                        R.string.error_nickname_space,
                        R.color.red_050
                    )
                } else {

                    // only Hangul syllables, latin letters and digits are allowed
                    val regex = Pattern.matches("^[가-힣a-zA-Z0-9]*\$", nickname)
                    // For example, "abc!" fails the pattern and ends as STATUS_INVALID with the
                    // special-characters message.
                    if (!regex) {
                        setNicknameStatus(
                            STATUS_INVALID,
                            R.string.error_nickname_special_chars,
                            R.color.red_050
                        )
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {

                // handle 20 byte input.
                try {

                    val str = s.toString()
                    // MS949 encodes a Hangul syllable as two bytes and an ASCII letter or digit as
                    // one, so the 20-byte limit allows about 10 Hangul or 20 latin characters.
                    val bytes = str.toByteArray(Charset.forName("ms949"))

                    if (bytes.size > 20) {
                        // Removes only the final character. The delete fires the watcher again, so
                        // a long paste is trimmed one character per pass until it fits.
                        s.delete(s.length - 1, s.length)
                    }
                } catch (e: UnsupportedEncodingException) {
                }
            }
        })

        binding.pageTitle.setActionBtnClickListener {

            // Any status other than STATUS_VALID ignores the tap, even though the button should
            // already be disabled then.
            when (nicknameStatus) {
                STATUS_VALID -> {
                    // text valid

                    val mediaTypeForProfile = "multipart/form-data".toMediaTypeOrNull()
                    // Sends the raw field text as the body, tagged with the multipart/form-data
                    // media type.
                    val profileRequest = binding.etNickname.text.toString().toRequestBody(mediaTypeForProfile)

                    viewModel.postProfile(profileRequest)
                }
            }
        }

        binding.pageTitle.setBackBtnClickListener {

            // Dismisses first and then tells the listener the user backed out.
            dismissAllowingStateLoss()

            nicknameSettingCompleteListener?.nicknameSettingBack()
        }

        binding.btnNicknameClear.exSetOnSingleClickListener {

            // Clearing fires the TextWatcher, which resets the status to the blank hint.
            binding.etNickname.text.clear()
        }

        viewModel.profile.observe(viewLifecycleOwner){
            when (it.status) {

                Status.PROGRESS -> {
                    showHideProgress(true)
                }

                Status.SUC -> {
                    showHideProgress(false)

                    // An empty string is logged when no login type is known; otherwise the
                    // lowercased enum name is used.
                    val type = if (LoginMgr.loginType == null) "" else LoginMgr.loginType!!.name.lowercase()
                    FirebaseEvent.eventLog("registration_complete", "registration_complete_sns", type)

                    // Reads the field at success time, after the input was disabled by nothing, so
                    // it matches the posted text only if unchanged.
                    LoginMgr.nickname = binding.etNickname.text.toString()

                    binding.layoutSuccess.exLoginResultSlideUp()

                    // The 1.5-second delay lets the success slide-up stay visible before the
                    // listener is called and the dialog closes.
                    Handler().postDelayed({
                        nicknameSettingCompleteListener?.nicknameSettingComplete()
                        dismissAllowingStateLoss()
                    }, 1500L)
                }

                Status.FAIL -> {
                    showHideProgress(false)

                    // A value of 0 means no inline message; the error codes below set it.
                    var msgId = 0
                    val t = it.fail

                    if (t is ApiFailException) {

                        val error = t.error

                        // Known nickname errors appear inline under the field as STATUS_INVALID,
                        // which disables the action button until the user edits the text.
                        when (error.code) {
                            ErrorCode.EAPI_PROFILE_BAN_ERROR -> {
                                msgId = R.string.error_nickname_banned
                            }
                            ErrorCode.EAPI_PROFILE_NICKNAME_DUPLICATE -> {
                                msgId = R.string.error_nickname_already_exist
                            }
                            ErrorCode.EAPI_PROFILE_NICKNAME_MAX_LENGTH -> {
                                msgId = R.string.error_nickname_length_limited
                            }
                            ErrorCode.EAPI_PROFILE_NICKNAME_INCLUDE_EMPTY -> {
                                msgId = R.string.error_nickname_space
                            }
                            ErrorCode.EAPI_PROFILE_NICKNAME_INCLUDE_SPECIAL_CHAR -> {
                                msgId = R.string.error_nickname_special_chars
                            }

                            else -> {
                                // Unknown API error codes get a generic confirm dialog and leave
                                // the field status as it was.
                                val message = activity?.getString(R.string.error_save_nickname)
                                DialogUtil.makeConfirmUsingString(activity, null, message, activity?.getString(R.string.btn_confirm), null, false, null)
                            }
                        }

                        if (msgId != 0) {
                            setNicknameStatus(STATUS_INVALID, msgId, R.color.red_050)
                        }
                    } else {
                        // Failures that are not ApiFailException are handled the same way as
                        // unknown error codes.
                        val message = activity?.getString(R.string.error_save_nickname)
                        DialogUtil.makeConfirmUsingString(activity, null, message, activity?.getString(R.string.btn_confirm), null, false, null)
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * Every status change passes through here so that the stored status, the button state, the
     * underline and the message stay consistent.
     */
    @JvmName("setNicknameStatus1")
    private fun setNicknameStatus(status: Int, tvMsgId: Int, colorId: Int) {

        nicknameStatus = status

        //re-enable input and action button
        binding.etNickname.isEnabled = true
        binding.pageTitle.ivAction.isEnabled = true
        // Whatever the line above did, the button ends enabled only for STATUS_VALID.
        binding.pageTitle.ivAction.isEnabled = status == STATUS_VALID

        //set default under bar
        binding.viewNicknameUnder.setBackgroundResource(
            if (status == STATUS_BLANK) R.color.grey_030 else R.color.grey_050
        )

        binding.tvNicknameError.setTextColor(ContextCompat.getColor(requireContext(), colorId))
        binding.tvNicknameError.setText(tvMsgId)
    }

    /**
     * The JVM name is changed because the nicknameSettingCompleteListener property already
     * generates a setter with this same signature.
     */
    @JvmName("setNicknameSettingCompleteListener1")
    fun setNicknameSettingCompleteListener(l: INicknameSettingCompleteListener) {
        nicknameSettingCompleteListener = l
    }

    /**
     * nicknameSettingBack fires when the user leaves without saving, and nicknameSettingComplete
     * fires after a successful save, just before dismissal.
     */
    interface INicknameSettingCompleteListener {
        fun nicknameSettingBack()
        fun nicknameSettingComplete()
    }

    /**
     * Showing creates a dialog only when attached to an activity and none exists yet. Hiding
     * dismisses it and clears the field, so the next show builds a new one. Any Throwable is
     * swallowed.
     */
    private fun showHideProgress(show: Boolean) {
        try {
            if (show) {
                if (null != activity) {
                    if (progressDialog == null) {
                        progressDialog = DialogUtil.getProgressDialog(context)
                    }
                }
            } else {
                if (null != progressDialog) {
                    progressDialog!!.dismiss()
                }
                progressDialog = null
            }
        } catch (t: Throwable) {
        }
    }

}
