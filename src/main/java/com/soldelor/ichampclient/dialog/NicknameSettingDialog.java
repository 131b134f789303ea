/*
 * A non-cancelable dialog that checks a typed nickname on each keystroke and sends it to the
 * server with a profile update request. nicknameStatus is the shared state. The text watcher, the
 * failure handler and the success path all change it through setNicknameStatus or
 * setNicknameStatusDesc, and the edit button sends only while it is STATUS_VALID. On a true result
 * the nickname is stored on LoginManager's member and a completion message is shown; one second
 * later the optional listener is called and the dialog dismisses itself. The views are found in
 * onViewCreated, so the watcher, the click handler and the status methods all depend on that
 * having run.
 */
package com.soldelor.ichampclient.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.exception.ApiFailException;
import com.soldelor.ichampclient.libs.LoginManager;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.WidgetUtil;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.regex.Pattern;

public class NicknameSettingDialog extends DialogFragment {

    /**
     * Values for nicknameStatus: BLANK for empty text, INVALID while a message is set through
     * setNicknameStatusDesc, VALID when sending is allowed, and COMPLETE after the server returns
     * true.
     */
    private final int STATUS_BLANK = 1;
    private final int STATUS_INVALID = 2;
    private final int STATUS_VALID = 3;
    private final int STATUS_COMPLETE = 4;
    public int nicknameStatus;

    public EditText etNickname;
    public Button btnNicknameEdit;
    public View viewNicknameUnder;
    public TextView tvNicknameError;
    public ImageView ivIcon;

    public ProgressDialog progressDialog;

    /** The activity the dialog is shown in (the dialog's own getActivity). */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * Does nothing when the fragment is detached or its activity is finishing, and also guards
     * against a null result from DialogUtil.
     */
    public void showProgressDialog() {
        if (getLifecycleActivity() == null)
            return;

        if (getLifecycleActivity().isFinishing())
            return;

        if (progressDialog == null) {
            progressDialog = getProgress();
        }

        if (progressDialog == null)
            return;

        progressDialog.showProgress();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissProgress();
        }
    }

    public ProgressDialog getProgress() {
        // Returns the cached dialog if there is one. Otherwise it returns a new one from
        // DialogUtil without storing it, so calling this before showProgressDialog yields a
        // separate instance.
        return (progressDialog != null) ? progressDialog : DialogUtil.getProgressDialog(getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Back presses and outside taps cannot close the dialog; within this class it closes only
        // through the delayed dismissAllowingStateLoss. ADJUST_RESIZE shrinks the window when the
        // soft keyboard opens, and the layout listener below depends on that.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = inflater.inflate(R.layout.dialog_nickname_setting, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered before ivIcon is found below, but it first fires on a later layout pass,
        // after onViewCreated has assigned the field.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // The difference between the root view's height and this view's height is taken as
                // the keyboard height. Above 200 dp (converted by WidgetUtil) the icon is hidden
                // at once; otherwise making it visible is posted so it runs after the current
                // layout pass.
                int keypadHeight = view.getRootView().getHeight() - view.getHeight();

                if (keypadHeight > WidgetUtil.convertDpToPixel(200))
                    ivIcon.setVisibility(View.GONE);
                else {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            ivIcon.setVisibility(View.VISIBLE);
                        }
                    });
                }

            }
        });

        etNickname = (EditText) view.findViewById(R.id.et_nickname);
        btnNicknameEdit = (Button) view.findViewById(R.id.btn_nickname_edit);
        viewNicknameUnder = (View) view.findViewById(R.id.view_nickname_under);
        tvNicknameError = (TextView) view.findViewById(R.id.tv_nickname_error);
        ivIcon = (ImageView) view.findViewById(R.id.iv_icon);

        setNicknameStatus(STATUS_BLANK);

        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String nickname = s.toString();

                // Setting VALID first clears any earlier message and re-enables the button; the
                // checks below may then downgrade it. For example, "" ends BLANK, "ab c" ends
                // INVALID with the space message, "ab!" fails the pattern and ends INVALID, and
                // "가나12" stays VALID.
                setNicknameStatus(STATUS_VALID);

                if (nickname.equals(""))
                    setNicknameStatus(STATUS_BLANK);

                if (nickname.contains(" ")) {
                    setNicknameStatusDesc(R.string.error_nickname_space);
                } else if (!Pattern.matches("^[가-힣a-zA-Z0-9]*$", nickname)) {
                    setNicknameStatusDesc(R.string.error_nickname_special_chars);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String nickname = s.toString();
                try {
                    // Limit the nickname to 20 bytes in MS949 encoding
                    if (nickname.getBytes("ms949").length > 20) {
                        s.delete(s.length() - 1, s.length());
                    }
                } catch (UnsupportedEncodingException e) {
                }
            }
        });

        btnNicknameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other status ignores the tap, including INVALID after a server error; the
                // next text change resets the status to VALID.
                if (nicknameStatus != STATUS_VALID)
                    return;

                // Captured before the request so the value stored on success is the one that was
                // sent, even if the field is edited in the meantime.
                final String nickname = etNickname.getText().toString();

                HashMap<String, Object> params = new HashMap<>();
                params.put("nickname", nickname);

                showProgressDialog();

                RequestExecute.onRequestMultipartCallback(
                        getLifecycleActivity(),
                        getProgress(),
                        RequestProcotols.PROFILE_UPDATE,
                        params,
                        new HashMap<String, Object>(),
                        new Callback<Boolean>() {
                            @Override
                            public void onComplete() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void onFail(@NonNull Throwable throwable) {
                                if (throwable instanceof ApiFailException) {
                                    ApiFailException afException = (ApiFailException) throwable;

                                    // 0 means no inline message. A known code maps to text shown
                                    // under the field, which also sets STATUS_INVALID through
                                    // setNicknameStatusDesc.
                                    int statusMessage = 0;
                                    switch (afException.getError().getCode()) {
                                        case EAPI_PROFILE_BAN_ERROR:
                                            statusMessage = R.string.error_nickname_banned;
                                            break;
                                        case EAPI_PROFILE_NICKNAME_DUPLICATE:
                                            statusMessage = R.string.error_nickname_already_exist;
                                            break;
                                        case EAPI_PROFILE_NICKNAME_INCLUDE_EMPTY:
                                            statusMessage = R.string.error_nickname_space;
                                            break;
                                        case EAPI_PROFILE_NICKNAME_INCLUDE_SPECIAL_CHAR:
                                            statusMessage = R.string.error_nickname_special_chars;
                                            break;
                                        case EAPI_PROFILE_NICKNAME_MAX_LENGTH:
                                            statusMessage = R.string.error_nickname_length_limited;
                                            break;
                                        default:
                                            // Unmapped API codes, like non-API throwables below,
                                            // show a confirm popup and leave the status as it was,
                                            // so the user can tap again.
                                            DialogUtil.makeConfirmUsingString(
                                                    getLifecycleActivity(),
                                                    null,
                                                    getLifecycleActivity().getString(R.string.error_save_nickname),
                                                    getLifecycleActivity().getString(R.string.btn_confirm),
                                                    null,
                                                    false,
                                                    null
                                            );
                                            break;
                                    }
                                    if (statusMessage != 0) {
                                        setNicknameStatusDesc(statusMessage);
                                    }
                                } else {
                                    DialogUtil.makeConfirmUsingString(
                                            getLifecycleActivity(),
                                            null,
                                            getLifecycleActivity().getString(R.string.error_save_nickname),
                                            getLifecycleActivity().getString(R.string.btn_confirm),
                                            null,
                                            false,
                                            null
                                    );
                                }
                            }

                            @Override
                            public void onSuccess(@NonNull Boolean t) {
                                // A false result changes nothing on screen. The
                                // getLifecycleActivity check skips the status update once the
                                // fragment is no longer attached.
                                if (t) {
                                    LoginManager.getInstance().getMember().setNickname(nickname);
                                    if (getLifecycleActivity() != null)
                                       setNicknameStatus(STATUS_COMPLETE);
                                }
                            }
                        }
                );
            }
        });
    }

    /**
     * Each call first restores the neutral state (field and button enabled, normal underline) and
     * then applies the changes for the given status, so earlier changes never have to be undone.
     */
    private void setNicknameStatus(int status) {
        nicknameStatus = status;

        etNickname.setEnabled(true);
        btnNicknameEdit.setEnabled(true);
        viewNicknameUnder.setBackgroundResource(R.color.nickname_under_normal);

        // Any status other than INVALID clears the message; for INVALID, setNicknameStatusDesc
        // writes its own message right after this call.
        if (status != STATUS_INVALID)
            setNicknameStatusDesc(0);

        switch (status) {
            case STATUS_BLANK:
                btnNicknameEdit.setEnabled(false);
                viewNicknameUnder.setBackgroundResource(R.color.nickname_under_disable);
                break;

            case STATUS_COMPLETE:
                etNickname.setEnabled(false);
                setNicknameStatusDesc(R.string.setting_nickname_complete);
                nicknameSettingComplete();
                break;
        }
    }

    /**
     * 0 only clears the text. Any real message also sets nicknameStatus to STATUS_INVALID, which
     * is what keeps the edit button from sending while it is shown.
     */
    private void setNicknameStatusDesc(int resMessage) {
        if (resMessage == 0) {
            tvNicknameError.setText("");
            return;
        }
        setNicknameStatus(STATUS_INVALID);

        tvNicknameError.setText(resMessage);
    }

    public INicknameSettingCompleteListener nicknameSettingCompleteListener;

    public void setNicknameSettingCompleteListener(INicknameSettingCompleteListener nicknameSettingCompleteListener) {
        this.nicknameSettingCompleteListener = nicknameSettingCompleteListener;
    }

    private void nicknameSettingComplete() {
        // new Handler() uses the calling thread's Looper. The one-second delay keeps the
        // completion message visible before the listener runs and the dialog closes without
        // throwing, even if state was already saved.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (nicknameSettingCompleteListener != null)
                    nicknameSettingCompleteListener.nicknameSettingComplete();

                dismissAllowingStateLoss();
            }
        }, 1000);
    }

    public interface INicknameSettingCompleteListener {
        void nicknameSettingComplete();
    }
}
