/*
 * Screen for a call-center entry: it loads the entry named by the launching intent's call_id, lets
 * the user record audio through RecordDialog and type text, then uploads both as one multipart
 * request. recordFlag and filePath together track the current recording: they are set on a
 * successful recording and cleared on re-record, successful upload and destroy. The two check
 * icons reflect recording and text state. The toolbar share item offers a Kakao link or a copied
 * URL, both needing callCenter to have loaded. Cached call*.mp3 files are removed when the
 * fragment is created.
 */
package com.soldelor.ichampclient.frag;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import quizchamp1.ListHelper;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.exception.ApiException;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.libs.LoginManager;
import com.soldelor.ichampclient.dao.callcenter.CallCenter;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dialog.RecordDialog;
import com.soldelor.ichampclient.dialog.ShareUrlDialog;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.ToolbarItems;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class CallCenterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Step one shows once a recording exists on disk; step two shows while the text box holds
     * non-blank text.
     */
    private ImageView stepOneComplete, stepTwoComplete;
    private LinearLayout btnRecord;
    private Button btnRegi;
    private ImageButton btnGuide;

    private EditText editText;
    private RecordDialog dialog;

    /**
     * True only between a successful RecordDialog result and the next reset; callUpload refuses to
     * send without it.
     */
    private boolean recordFlag = false;
    /**
     * Path of the current recording; non-null means a file may exist that must be deleted before
     * recording again.
     */
    private String filePath = null;
    /**
     * Read from the launching intent in onViewCreated and sent with both the load and the upload
     * requests.
     */
    private String callId = null;
    private ImageView callImage;
    private TextView callcenterExplainTxt, callcenterTimeTxt;
    /**
     * Null until initGetCallCenter succeeds; the share paths depend on it.
     */
    private CallCenter callCenter;

    // 카카오톡 공유관련 설정 변수
    private int mKakaoShareImageWidth = 300;
    private int mKakaoShareImageHeight = 200;
    private String mKakaoShareContent;
    private ShareUrlDialog mShareKakaoUrlDialog;
    /**
     * True from onCreate until onDestroy, so error dialogs are not opened on a destroyed fragment.
     */
    private boolean isWindowsValid = false;

    LoginManager.LoginTask mLoginTask;

    @Override
    protected int getContentLayout() {
        return R.layout.callcenter_fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.title_callcenter);
    }

    /**
     * Returns the shared progress dialog if one exists, otherwise a new one from DialogUtil on
     * each call.
     */
    @Override
    protected ProgressDialog getProgress() {
        if (progressDialog != null) {
            return progressDialog;
        } else {
            return DialogUtil.getProgressDialog(getActivity());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Clears leftover call recordings from the cache before any new one is made.
        fileCheckWithDel();
        isWindowsValid = true;
    }

    @Override
    public void onDestroy() {
        // Deletes the unsent recording so it does not stay in the cache.
        fileDelete();
        super.onDestroy();
        isWindowsValid = false;

        if (mLoginTask != null) {
            mLoginTask.cancel();
            mLoginTask = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // 공유버튼 생성
        toolbarMenuUtil.addToolbarMenu(ToolbarItems.MenuType.MENU_TYPE_SHARE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 메뉴 아이템에 따라서 공유 설정
        switch (ToolbarItems.MenuType.menuType(item.getItemId()).ordinal()) {
            // Ordinal 2 of the toolbar menu type opens the share chooser; every other item goes to
            // the base class.
            case 2:
                showProgressDialog();
                mShareKakaoUrlDialog = new ShareUrlDialog(getActivity());
                mShareKakaoUrlDialog.show();
                mShareKakaoUrlDialog.getShareKakao().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareKakaoLink();
                        mShareKakaoUrlDialog.dismiss();
                    }
                });
                mShareKakaoUrlDialog.getShareUrl().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The link leaves out the title until initGetCallCenter has loaded callCenter.
                        ExtraUtil.setClipboard(getActivity(), ExtraUtil.makeUrl("call", callId, callCenter != null ? callCenter.getTitle() : null));
                        Toast.makeText(getActivity(), R.string.share_url_copy, Toast.LENGTH_SHORT).show();
                    }
                });
                // The listeners only get attached here, so the progress dialog is dismissed right
                // after being shown.
                dismissProgressDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // 카카오링크 공유 보내기
    private void shareKakaoLink() {
        // The null check is already covered by TextUtils.isEmpty. Returns early until callCenter
        // is loaded.
        if (callId == null || TextUtils.isEmpty(callId) || callCenter == null)
            return;

        // The title is both the share text and a required field: an empty title ends the share.
        mKakaoShareContent = callCenter.getTitle();

        if (TextUtils.isEmpty(callCenter.getTitle()) || TextUtils.isEmpty(mKakaoShareContent))
            return;
        // Without an image URL there is nothing to share, so it stops here.
        if (callCenter.getImgUrl().equals(""))
            return;

        String pImageUrl;
        pImageUrl = callCenter.getImgUrl();

        // Loads the image off the main thread to learn its real size, then shares. If loading
        // fails, the last size is kept, which starts at 300x200.
        ImageManager.imageLoader.loadImage(ImageManager.convertHostUrl(pImageUrl), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap tempBitmap) {
                mKakaoShareImageHeight = tempBitmap.getHeight();
                mKakaoShareImageWidth = tempBitmap.getWidth();
                // shares as a failed load does, now with the image's size
                onLoadingFailed(imageUri, view, null);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // The load callback can arrive after the fragment is detached, when getActivity
                // and getString are no longer usable.
                if (!isAdded()) return;
                Extras extras = new Extras(ExtraType.CALL);
                extras.setItemValue(callId);

                // The message is "[app name]" and the title on the next line; the item value
                // carries callId so the link opens this entry.
                ExtraUtil.shareKakaoLink(getActivity(), String.format("[%s]\n%s", getString(R.string.app_name), mKakaoShareContent), ImageManager.convertHostUrl(pImageUrl), mKakaoShareImageWidth, mKakaoShareImageHeight, getString(R.string.please_check_app), extras);
            }
        });
    }


    @Nullable
    private String makeShareURL() {
        if (callId == null)
            return null;
        return "https://promo.example/app_proxy.html?type=call&id=" + callId;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs a "bundle" extra on the intent; without it this throws before any view is bound.
        initCallIdFromIntent();

        btnRecord = view.findViewById(R.id.btn_record);
        btnGuide = view.findViewById(R.id.btn_guide);
        btnRegi = view.findViewById(R.id.btn_regi);
        stepOneComplete = view.findViewById(R.id.step_one_complete);
        stepTwoComplete = view.findViewById(R.id.step_two_complete);
        editText = view.findViewById(R.id.edit_call);
        callImage = view.findViewById(R.id.call_img);
        callcenterExplainTxt = view.findViewById(R.id.callcenter_explain_txt);
        callcenterTimeTxt = view.findViewById(R.id.callcenter_time_txt);
        // recordFlag is false on a fresh view, so this hides step one.
        updateComplete();
        stepTwoComplete.setVisibility(View.GONE);

        btnGuide.setOnClickListener(this);
        btnRegi.setOnClickListener(this);
        btnRecord.setOnClickListener(this);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means whitespace-only text keeps step two hidden, matching the check in
                // callUpload.
                if (editText.getText().toString().trim().length() > 0) {
                    stepTwoComplete.setVisibility(View.VISIBLE);
                } else {
                    stepTwoComplete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs after the views are bound, because onSuccess writes into callImage and the two text
        // views.
        initGetCallCenter();
    }

    private void initCallIdFromIntent() {
        this.callId = getActivity().getIntent().getBundleExtra("bundle").getString("call_id");
    }

    private void initGetCallCenter() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("call_id", callId);
        RequestExecute.onRequestCallback(getActivity(), RequestProcotols.CALL_LIST_GET, params, new Callback<CallCenter>() {
            @Override
            public void onSuccess(CallCenter response) {
                // A null response leaves the screen empty and callCenter unchanged.
                if (response != null) {
                    callCenter = response;
                    ImageManager.displayImage(callCenter.getImgUrl(), callImage);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 안드로이드 버전 7 이상
                        // Content is HTML; setting LinkMovementMethod below makes its links
                        // clickable.
                        callcenterExplainTxt.setText(Html.fromHtml(callCenter.getContent(), Html.FROM_HTML_MODE_COMPACT));
                    } else { // 안드로이드 버전 6 이하
                        callcenterExplainTxt.setText(Html.fromHtml(callCenter.getContent()));
                    }

                    callcenterExplainTxt.setMovementMethod(LinkMovementMethod.getInstance());

                    callcenterTimeTxt.setText(setTimeText(callCenter));
                }
            }

            // A failure leaves callCenter null, which the share actions check before use.
            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    /**
     * Fills the active-time string with start date, end date and run time, in that order.
     */
    private String setTimeText(CallCenter callCenter) {
        return getString(R.string.callcenter_active_time,callCenter.getStartDate(), callCenter.getEndDate(), callCenter.getRunTime());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_guide:
                // 녹음 가이드로 이동
                Intent intent = new Intent(getActivity(), StackActivity.class);
                // StackActivity is told which fragment to host by class name; the guide gets an
                // empty call_id.
                intent.putExtra("content", CallCenterGuideFragment.class.getName());
                Bundle bundle = new Bundle();
                bundle.putString("call_id", "");
                intent.putExtra("bundle", bundle);
                getActivity().startActivity(intent);
                break;
            case R.id.btn_record:
                // 권한체크후 녹음 다이어로그 생성
                new TedPermission(getActivity()).setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (filePath != null) { // 이미 녹음한 파일이 있을경우
                            DialogUtil.makeConfirmWithCancelDialog(getActivity(), R.string.delete_new_call, R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel keeps the old recording; any other button discards it
                                    // and opens a new recorder.
                                    if (which == DialogInterface.BUTTON_NEGATIVE)
                                        return;
                                    fileDelete();
                                    // fileDelete already nulls filePath, so this assignment has no
                                    // extra effect.
                                    filePath = null;
                                    recordFlag = false;
                                    updateComplete();
                                    makeRecordDialog();
                                }
                            });
                        } else {
                            makeRecordDialog();
                        }
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> arrayList) {

                    }
                }).setDeniedMessage(R.string.please_permission).setPermissions(Manifest.permission.RECORD_AUDIO).check();
                break;

            case R.id.btn_regi:
                callUpload();
                break;
        }

    }

    private void callUpload() {
        // Upload needs a recording and non-blank text; a missing file path, an unset flag or blank
        // text all show the same dialog.
        if (filePath == null || !recordFlag || editText.getText().toString().trim().length() <= 0) {
            DialogUtil.makeConfirmDialog(getActivity(), R.string.update_file_null);
            return;
        }

        File file = new File(filePath);

        // The file may have been removed from the cache since recording, so existence is checked
        // again.
        if (!file.exists()) {
            Toast.makeText(getActivity(), R.string.no_call, Toast.LENGTH_SHORT).show();
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("call_id", callId);
        // The text is sent untrimmed, though the check above used the trimmed length.
        params.put("content", editText.getText().toString());
        HashMap<String, File> files = new HashMap<>();
        files.put("file", file);
        RequestExecute.onRequestMultipartCallback(getActivity(), getProgress(), RequestProcotols.CALL_UPLOAD_POST, params, files, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                // A false response leaves the recording and text in place so the user can retry.
                if (response) {
                    fileDelete();
                    recordFlag = false;
                    updateComplete();
                    // Clearing the text also hides step two through the TextWatcher.
                    editText.setText("");
                    DialogUtil.makeConfirmDialog(getActivity(), R.string.dialog_callcenter_success);
                }
            }

            @Override
            public void onFail(Throwable t) {
                // Only ApiException failures are handled; other errors are ignored.
                if (t instanceof ApiException)
                    processApiError((ApiException) t);
            }
        });
    }

    private void makeRecordDialog() {
        // On success the recorder hands back the file path; a failed recording leaves the state
        // unchanged.
        dialog = new RecordDialog(getActivity(), callId, new RecordDialog.RecordListener() {
            @Override
            public void onSucess(String recordfile) {
                filePath = recordfile;
                recordFlag = true;
                updateComplete();
            }

            @Override
            public void onFail() {

            }
        });
        // Touching outside cannot close the recorder by accident; onPause dismisses it instead.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void updateComplete() {
        // If recordFlag is set but the file is gone, the icon is left as it was rather than
        // hidden.
        if (recordFlag) {
            if (filePath != null && new File(filePath).exists()) {
                stepOneComplete.setVisibility(View.VISIBLE);
            }
        } else {
            stepOneComplete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // Dismissed on pause so the dialog does not outlive the visible screen.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        super.onPause();

    }


    private void fileCheckWithDel() {
        // Matches names like call*.mp3 in the app cache directory; other cache files stay.
        for (String fileName : getActivity().getCacheDir().list()) {
            if (fileName.startsWith("call") && fileName.endsWith(".mp3")) {
                File file = new File(getActivity().getCacheDir() + "/" + fileName);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Clears filePath but not recordFlag; callers reset the flag themselves.
     */
    private void fileDelete() {
        if (filePath != null) {
            File file = new File(filePath);
            file.delete();
            filePath = null;
        }
    }

    private void processApiError(ApiException e) {
        // Codes 10 and 11 share a message, as do 58 through 62; any other code closes the screen
        // with no dialog.
        switch (ListHelper.getErrorCode(e)) {
            case 10:
            case 11:
                errorPopupAndFinish(R.string.dialog_callcenter_already_registered);
                break;
            case 14:
                errorPopupAndFinish(R.string.dialog_callcenter_not_exist);
                break;
            case 58:
            case 59:
            case 60:
            case 61:
            case 62:
                errorPopupAndFinish(R.string.no_call);
                break;
            default:
                getActivity().finish();
                return;
        }
    }

    private void errorPopupAndFinish(int messageStringId) {
        if (!isWindowsValid)
            return;

        // Any button press closes the activity, so each error here ends the screen.
        DialogUtil.makeConfirmWithCancelDialog(getActivity(), R.string.info, messageStringId, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
    }
}
