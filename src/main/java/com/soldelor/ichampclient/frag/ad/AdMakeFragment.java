/*
 * Builds the form for submitting an ad request: the user picks one of four ad areas, an idol, a
 * fund date and a day option, then enters a title, content and email, accepts a privacy agreement
 * and can attach an image, all sent as one multipart request. onViewCreated binds the views and
 * starts the reward lookup and the idol list request. Tapping an area clears the other three,
 * refreshes the reward and reloads the dates for that area. The spinner listeners store idolId,
 * idolTxt, fundDate and dateTxt in fields that the submit path reads. Submitting runs local
 * checks, then getAreaCheck asks the server whether the slot is open, and only a confirmed dialog
 * calls postAdMake.
 */
package com.soldelor.ichampclient.frag.ad;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao2.app.AppConfig;
import com.soldelor.ichampclient.act.ShopActivity;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.exception.ApiException;
import com.soldelor.ichampclient.manager.PreferenceManager;
import com.soldelor.ichampclient.dao.adfund.AdMake;
import com.soldelor.ichampclient.dao.adfund.AdTime;
import com.soldelor.ichampclient.dao.adfund.AdTimeResult;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.myidol.CommonIdolInfo;
import com.soldelor.ichampclient.dao.myidol.MyIdol;
import com.soldelor.ichampclient.dao.myidol.MyIdolResult;
import com.soldelor.ichampclient.dao.reward.RewardInfo;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.frag.base.BaseWebFragment;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.ColorUtils;
import com.soldelor.ichampclient.util.AnalyticsLogger;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.ImageContentsUtil;
import com.soldelor.ichampclient.widget.ProgressDialog;

import quizchamp1.ListHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements both listener interfaces itself: onClick dispatches each tappable view by its id,
 * while the AdapterView callbacks at the bottom do nothing.
 */
public class AdMakeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Request code for the storage permission prompt that the camera icon opens when write access
     * is missing.
     */
    private static final int REQUEST_CODE_ASK_WRITE_EXTERNAL_MEMORY_PERMISSIONS = 11;

    private TextView txtComplete;
    private EditText editAdTitle, editAdContent, editMail;
    private RadioGroup radioGroup;

    private LinearLayout linearDisplay, linearPopup, linearBannerS, linearBannerT, linearAdDay, linearComplete, linearAgree;
    private ImageView imgDisplay, imgPopup, imgBannerS, imgBannerT, imgAgree;

    private ImageView imgGuide;
    private Spinner idolSpinner, dateSpinner;
    /**
     * type holds the chosen area code (1 to 4, set in onClick) and stays -1 until an area is
     * tapped, which the submit check rejects; dayofweek keeps its last value, 0 at first, when no
     * radio button is checked.
     */
    private int type = -1, dayofweek = 0;
    private List<String> dateList;
    private String[] types = {"PLACARD", "POPUP", "SIDE", "TOP"};

    private List<AdTime> adTimes;
    private String dateTxt;
    private ImageContentsUtil imageContentsUtil;
    /**
     * Bitmap of the picked ad image; null means no image, and postAdMake then sends an empty file
     * map.
     */
    Bitmap currentSelectedImage;
    File currentSelectedImageFile;
    private ImageView ivCamera;
    private RelativeLayout layoutImgContainer;
    private ImageView ivAdImg;
    private ImageView ivCancel;
    private TextView tvImgDesc;
    private List<MyIdol> myIdols;
    private List<String> idolList;
    /**
     * Maps each idol's display name to its id, and is set to null when the idol request fails so
     * the spinner listener clears idolId. Two idols with the same name share one key, so the later
     * id wins.
     */
    private HashMap<String, Integer> idolMap;
    private Integer idolId;
    /**
     * Maps each date label shown in the date spinner to the fund_date value sent to the server;
     * null means there is no usable date list, so the date listener clears fundDate.
     */
    private HashMap<String, String> dateMap;
    private String fundDate;
    private String idolTxt;
    /**
     * Privacy agreement flag sent as agree_yn: only the agreement dialog changes it, to "Y" on yes
     * and back to "N" on no, and submission stops while it is "N".
     */
    private String agree = "N";

    /**
     * Shows a two-option chooser whose rows start ImageContentsUtil's gallery flow or its camera
     * flow; the result comes back through onActivityResult. The rows are looked up after show(),
     * once the inflated layout is attached, and each click dismisses the dialog after starting its
     * flow.
     */
    private void createUploadImgMenuDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(getActivity().getLayoutInflater().inflate(R.layout.dialog_image_select, null));
        final AlertDialog dialog = builder.create();
        dialog.show();

        TextView tv1 = dialog.findViewById(R.id.tv_savedimage);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageContentsUtil.startPickGalleryActivity();
                dialog.dismiss();
            }
        });

        TextView tv2 = dialog.findViewById(R.id.tv_camera);
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageContentsUtil.startTakePicActivity();
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the server whether the chosen slot (fund date, area type, idol) is still open. A true
     * response opens a confirmation naming the date, area and idol, and only its positive button
     * calls postAdMake. False shows a notice with the same three values and submits nothing. A
     * failed request shows nothing.
     */
    private void getAreaCheck() {
        HashMap<String, Object> param = new HashMap();
        param.put("fund_date", fundDate);
        param.put("type", type);
        param.put("idol_id", idolId);
        RequestExecute.onRequestCallback(getActivity(), RequestProcotols.GET_CHECK_AREA, param, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                // Maps the area code back to a label for the message, using the codes onClick
                // assigns: for example, tapping linear_popup sets type 3, which picks
                // word_ads_form_popup here. A code outside 1 to 4 leaves the label empty.
                int i = type;
                String typetxt = "";
                switch (i) {
                    case 1: {
                        typetxt = getString(R.string.word_ads_form_top);
                        break;
                    }
                    case 2: {
                        typetxt = getString(R.string.word_ads_form_top_special);
                        break;
                    }
                    case 3: {
                        typetxt = getString(R.string.word_ads_form_popup);
                        break;
                    }
                    case 4: {
                        typetxt = getString(R.string.word_ads_form_display);
                        break;
                    }
                }
                if(response) {
                    // The format string takes dateTxt, typetxt and idolTxt in that order; the two
                    // text values come from the spinner listeners.
                    DialogUtil.makeConfirmWithCancelDialog(getContext(), 0, String.format(getString(R.string.text_ad_check_create), dateTxt, typetxt, idolTxt), R.string.word_ok, R.string.word_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                // The form fields are read when the user confirms, not when the
                                // check started, so edits made while the check was running are
                                // included.
                                postAdMake(dayofweek, editAdTitle.getText().toString(), editAdContent.getText().toString(), agree, editMail.getText().toString());
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(String.format(getString(R.string.text_ad_invalidate_create), dateTxt, typetxt, idolTxt));
                    builder.setNegativeButton(R.string.word_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    ColorUtils.setAlertDialogButtonLowercase(alertDialog);
                }

            }

            @Override
            public void onFail(Throwable e) {

            }
        });

    }

    /**
     * Fetches the heart reward for the given reward id and writes it into txtComplete; every
     * caller here passes 101. A progress dialog covers the request, and a failure writes 0
     * instead, so the label is refreshed either way, e.g. showing "0)".
     */
    private void getRewardChamsim(int idx) {

        showProgressDialog();
        HashMap<String, Object> param = new HashMap();
        param.put("type", "heart");
        param.put("reward_id", idx);
        RequestExecute.onRequestCallback(getActivity(), RequestProcotols.REWARD_INFO_GET, param, new Callback<RewardInfo>() {
            @Override
            public void onFail(Throwable e) {
                dismissProgressDialog();
                setTxtComplete(0);
            }

            @Override
            public void onSuccess(RewardInfo response) {
                dismissProgressDialog();
                setTxtComplete(response.getReward());
            }

        });

    }

    /**
     * Sets the starting state: starts the reward lookup and gives the date spinner a plain adapter
     * holding only the placeholder. dateMap stays null, so no fund date can be chosen until an
     * area is tapped and setTimeList loads real dates.
     */
    private void initset() {

        getRewardChamsim(101);

        dateList = new ArrayList<>();
        dateMap = null;
        dateList.add(getString(R.string.word_fund_date));
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.item_spinner, dateList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dateSpinner.setAdapter(adapter);
    }

    /**
     * Writes the number followed by a closing parenthesis, e.g. a reward of 300 shows "300)".
     */
    private void setTxtComplete(int reward) {
        txtComplete.setText(reward + ")");
    }

    /**
     * Sends the whole ad as one multipart request. The idol, area and date come from the fields
     * set by the spinners and area taps, while the title, description, agreement and email are
     * passed in by the confirm button in getAreaCheck. showProgressDialog() runs first and
     * getProgress() is handed to the request. Both callbacks return early when the fragment no
     * longer has an activity.
     */
    private void postAdMake(int dayofweek, String title, String item_description, String agree, String email) {
        showProgressDialog();
        HashMap<String, Object> param = new HashMap();
        param.put("idol_id", idolId);
        param.put("type", type);
        param.put("fund_date", fundDate);
        param.put("dayofweek", dayofweek);
        param.put("title", title); // => 제목
        param.put("item_description", item_description); // => 내용
        param.put("agree_yn", agree);
        param.put("email", email);

        HashMap<String, File> fileList = new HashMap<>();
        // Only a picked image is converted, to a PNG file under the fixed name "img_file.png",
        // which also serves as its part key. With no image the file map stays empty and the ad is
        // posted without one. The conversion runs again on each submit, so the file follows the
        // current bitmap.
        if(currentSelectedImage != null) {
            currentSelectedImageFile = AnalyticsLogger.converBitmapToFile(getContext(), currentSelectedImage, "img_file.png");
            fileList.put("img_file.png", currentSelectedImageFile);
        }

        RequestExecute.onRequestMultipartCallback(getActivity(), getProgress(), RequestProcotols.POST_AD_MAKE, param, fileList, new Callback<AdMake>() {
            @Override
            public void onFail(Throwable e) {
                if (getActivity() == null) return;
                dismissProgressDialog();
                // Server errors are sorted by the code that ListHelper extracts. Most codes show a
                // fixed message, 13 shows the server's own message text, 92 offers the shop, and 4
                // closes the screen. A failure that is not an ApiException shows the
                // history-not-found message.
                if(e instanceof ApiException){
                    ApiException apiException = (ApiException)e;
                    int m = ListHelper.getErrorCode(apiException);
                    switch (m) {
                        case 13:
                            DialogUtil.makeConfirmUsingString(getActivity(), null, apiException.getError().getMessage(), getActivity().getString(R.string.word_confirm), null, false, null);
                            break;
                        case 30:
                            DialogUtil.makeConfirmUsingString(getActivity(), null, getActivity().getString(R.string.error_ad_blank), getActivity().getString(R.string.word_confirm), null, false, null);
                            break;
                        case 63:
                            DialogUtil.makeConfirmUsingString(getActivity(), null, getActivity().getString(R.string.error_ad_blank1), getActivity().getString(R.string.word_confirm), null, false, null);
                            break;
                        case 64:
                            DialogUtil.makeConfirmUsingString(getActivity(), null, getActivity().getString(R.string.error_ad_blank2), getActivity().getString(R.string.word_confirm), null, false, null);
                            break;
                        case 65:
                            DialogUtil.makeConfirmUsingString(getActivity(), null, getActivity().getString(R.string.error_ad_blank3), getActivity().getString(R.string.word_confirm), null, false, null);
                            break;

                        case 99:
                            DialogUtil.makeConfirmDialog(getActivity(), R.string.error_ad_code_99);
                            break;

                        case 97:
                            DialogUtil.makeConfirmDialog(getActivity(), R.string.error_ad_code_97);
                            break;

                        case 98:
                            DialogUtil.makeConfirmDialog(getActivity(), R.string.error_ad_code_98);
                            break;
                        case 66:
                            DialogUtil.makeConfirmUsingString(getActivity(), null, getActivity().getString(R.string.error_history_not_found), getActivity().getString(R.string.word_confirm), null, false, null);
                            break;
                        case 67:
                            DialogUtil.makeConfirmUsingString(getActivity(), null, getActivity().getString(R.string.error_ad_blank_nickname), getActivity().getString(R.string.word_confirm), null, false, null);
                            break;

                        case 93:
                            DialogUtil.makeConfirmDialog(getActivity(), R.string.popup_desc_donot_limit_twice);
                            break;

                        case 92 : { // 챔피 구매

                            // A positive answer opens ShopActivity on top of this screen; this
                            // fragment and its filled-in form stay underneath.
                            DialogUtil.makeConfirmWithCancelDialog(getContext(), 0, getActivity().getString(R.string.popup_desc_champs_insufficiency), R.string.word_ok, R.string.word_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    if ( which == DialogInterface.BUTTON_POSITIVE ) {
                                        Intent intent = new Intent ( getActivity(), ShopActivity.class );
                                        getActivity().startActivity ( intent );
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            });
                            break;

                        }

                        case 4 :
                            // Unlike the other messages, this dialog closes the whole activity
                            // once it is confirmed, which discards the form.
                            DialogUtil.makeConfirmUsingString(getActivity(), null, getString(R.string.error_history_not_found), getActivity().getString(R.string.word_confirm), null, true
                                , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                            }
                        });
                            break;
                        default:
                            // Any code not listed above falls back to one generic message.
                            DialogUtil.makeConfirmUsingString(getActivity(), null, getActivity().getString(R.string.error_ad_blank4), getActivity().getString(R.string.word_confirm), null, false, null);
                            break;
                    }
                }else {
                    DialogUtil.makeConfirmUsingString(getActivity(), null, getActivity().getString(R.string.error_history_not_found), getActivity().getString(R.string.word_confirm), null, false, null);
                }
            }

            @Override
            public void onSuccess(AdMake response) {
                if (getActivity() == null) return;
                dismissProgressDialog();
                Toast.makeText(getContext(), R.string.msg_ad_complete_submit, Toast.LENGTH_SHORT).show();

                // Success hands the new ad id and any level or grade rewards to ExtraUtil,
                // then closes this screen. As in onFail, it returns first when getActivity() is
                // null.
                Extras extras = new Extras(ExtraType.AD_FUND);
                extras.setItemValue(response.getId());
                extras.setLevelUpReward(response.getLevelUpReward());
                extras.setShowGradeUp(response.isGradeUp());
                // The user's level is copied only when the response includes a user object.
                if ( response.getUser() != null ) {
                    extras.setUserUpLevel(response.getUser().getLevel());
                }
                ExtraUtil.onExtraInit ( getActivity() , extras );
                getActivity().finish();
            }
        });
    }


    /**
     * Installs an adapter over idolList whose placeholder at position 0 is disabled and drawn gray
     * in the dropdown, then a listener that turns the selection into idolId and idolTxt. It runs
     * only after the request in setIdolList returns, and the early return covers a callback that
     * arrives after the fragment has left its activity.
     */
    private void setIdolSpinner(){
        if(getActivity() == null) return;
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.item_spinner, idolList) {
            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                    return false;
                else
                    return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent){
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0){
                    // Set the disable item text color
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        idolSpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // This listener replaces the fragment's own empty one, registered in onViewCreated,
        // whenever it is set afterwards.
        idolSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The placeholder normally has no map entry, so position 0 gives idolId null while
                // idolTxt holds the placeholder text, and submission then stops at the idol check.
                // A null map, left by a failed idol request, clears both values.
                if(idolMap != null) {
                    idolTxt = idolList.get(i);
                    idolId = idolMap.get(idolList.get(i));
                }
                else {
                    idolId = null;
                    idolTxt = null;
                }

            }
            public void onNothingSelected(AdapterView<?> adapterView) {
                idolId = null;
                idolTxt = null;
            }
        });
    }

    /**
     * Rebuilds idolList with its placeholder and an empty idolMap, then requests the user's idols.
     * Each returned idol adds its name to the list and its id to the map, in response order, and
     * the spinner is built from them. An empty list builds no spinner at all, which leaves idolId
     * null.
     */
    private void setIdolList(){

        idolList = new ArrayList<>();
        idolList.add(getString(R.string.word_idol));
        idolMap = new HashMap<>();

        RequestExecute.onRequestCallback(getActivity(), RequestProcotols.MY_IDOL_GET, null, new Callback<MyIdolResult>() {
            @Override
            public void onSuccess(MyIdolResult response) {
                myIdols = response.getMyidolList();
                if(response.getMyidolList().size() != 0){
                    for(CommonIdolInfo idolInfo : response.getMyidolList()){
                        idolList.add(idolInfo.getIdolName());
                        idolMap.put(idolInfo.getIdolName(), idolInfo.getIdolId());
                    }
                    setIdolSpinner();
                }
            }

            @Override
            public void onFail(Throwable e) {
                // Clearing the map makes the spinner listener treat every choice as no idol, so
                // the form can't be submitted after this failure.
                idolMap = null;
                if(e instanceof ApiException) {
                    int m = ListHelper.getErrorCode((ApiException)e);
                    // Error code 4 shows a notice whose confirm button closes the activity; the
                    // spinner below is still built, holding only the placeholder.
                    if (m == 4) {
                        DialogUtil.makeConfirmUsingString(getActivity(), null, getString(R.string.myidol_alert_my_idolGroup) , getActivity().getString(R.string.word_confirm), null, true
                                , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                            }
                        });
                    }
                }
                setIdolSpinner();
            }
        });
    }

    /**
     * Uses the same disabled-placeholder adapter as the idol spinner, built over dateList. Its
     * listener maps the chosen label through dateMap to fundDate and keeps the label in dateTxt
     * for the confirmation text. Called after a date list loads or after the request for it fails.
     */
    private void setDateSpinner() {
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.item_spinner, dateList) {
            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                    return false;
                else
                    return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent){
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0){
                    // Set the disable item text color
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dateSpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        dateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Choosing a loaded entry stores the fund date that setTimeList paired with that
                // label. The placeholder has no entry, so it yields null and blocks submission.
                if(dateMap != null) {
                    dateTxt = dateList.get(position);
                    fundDate = dateMap.get(dateList.get(position));
                }
                else {
                    fundDate = null;
                    dateTxt = null;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                fundDate = null;
                dateTxt = null;
            }
        });
    }

    /**
     * Loads the dates offered for one area type and rebuilds dateList and dateMap from them. It
     * reads only its argument, so the caller can assign the type field after calling it. Each
     * label from getData() is what the user sees, and its getFundDate() value is what gets sent as
     * fund_date.
     */
    private void setTimeList(int type){

        dateList = new ArrayList<>();
        dateList.add(getString(R.string.word_fund_date));
        dateMap = new HashMap<>();

        showProgressDialog();
        HashMap<String, Object> param = new HashMap();
        param.put("type", type);
        RequestExecute.onRequestCallback(getActivity(), RequestProcotols.GET_AD_TIME_LIST, param, new Callback<AdTimeResult>() {
            @Override
            public void onSuccess(AdTimeResult response) {
                adTimes = response.getAdScheduleList();
                // With no dates, the placeholder text changes to the no-date message and a plain
                // adapter replaces the spinner's list. dateMap becomes null, so any date listener
                // already installed clears fundDate.
                if(response.getAdScheduleList().size()==0){
                    dateMap = null;
                    dateList.set(0, getString(R.string.word_no_fund_date));
                    ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.item_spinner, dateList);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    dateSpinner.setAdapter(adapter);
                }else{
                    for(AdTime adTime : response.getAdScheduleList()){
                        dateList.add(adTime.getData());
                        dateMap.put(adTime.getData(), adTime.getFundDate());
                    }
                    setDateSpinner();
                }

            }

            @Override
            public void onFail(Throwable e) {
                // On failure the spinner is still rebuilt, holding only the placeholder, and with
                // a null map no fund date can be chosen.
                dateMap = null;
                setDateSpinner();
            }
        });
    }

    /**
     * Reads the image held by ImageContentsUtil and shows it in the preview, hiding the upload
     * hint. If reading throws, the exception goes to Crashlytics and a toast appears.
     * currentSelectedImage is assigned only after getBitmap returns, so a failed load keeps any
     * earlier image.
     */
    private void setAdImg() {
        try {
            Bitmap resource = imageContentsUtil.getBitmap(1000);
            currentSelectedImage = resource;
            layoutImgContainer.setVisibility(View.VISIBLE);
            tvImgDesc.setVisibility(View.GONE);
            ivAdImg.setImageBitmap(currentSelectedImage);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(getContext(), R.string.error_cannot_load_image, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uses the fragment's requestPermissions, so the result is delivered to this fragment under
     * the request code above.
     */
    private void requestStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_WRITE_EXTERNAL_MEMORY_PERMISSIONS);
    }

    /**
     * Only delegates; all view setup happens in onViewCreated, once the views exist.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Adds no items of its own; setHasOptionsMenu in onViewCreated is what enables this callback.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_ad_make;
    }

    /**
     * Binds every view, registers the click handlers, then starts the reward and idol requests.
     * imageContentsUtil is created first because the chooser dialog and onActivityResult both use
     * it. The area rows, the submit row and the camera and cancel icons all route to onClick,
     * while the agreement row gets its own listener.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        imageContentsUtil = new ImageContentsUtil(this);

        linearDisplay = view.findViewById(R.id.linear_display);
        linearPopup = view.findViewById(R.id.linear_popup);
        linearBannerS = view.findViewById(R.id.linear_banner_s);
        linearBannerT = view.findViewById(R.id.linear_banner_t);
        linearAdDay = view.findViewById(R.id.linear_ad_day);
        linearComplete = view.findViewById(R.id.linear_complete);
        linearAgree = view.findViewById(R.id.linear_agree);

        editAdTitle = view.findViewById(R.id.edit_ad_title);
        editAdContent = view.findViewById(R.id.edit_ad_content);
        editMail = view.findViewById(R.id.edit_ad_mail);

        txtComplete = view.findViewById(R.id.txt_complete);

        radioGroup = view.findViewById(R.id.radio_group_one);
        imgDisplay = view.findViewById(R.id.img_display);
        imgPopup = view.findViewById(R.id.img_popup);
        imgBannerS = view.findViewById(R.id.img_banner_s);
        imgBannerT = view.findViewById(R.id.img_banner_t);
        imgAgree = view.findViewById(R.id.img_agree);

        imgGuide = view.findViewById(R.id.guide_img);
        imgGuide.setOnClickListener(this);

        idolSpinner = view.findViewById(R.id.spinner_idol);
        idolSpinner.setPrompt(getResources().getString(R.string.word_select_idol));

        dateSpinner = view.findViewById(R.id.spinner_date);
        dateSpinner.setPrompt(getResources().getString(R.string.word_select_fund_date));

        tvImgDesc = view.findViewById(R.id.tv_upload_img);
        ivCamera = view.findViewById(R.id.img_camera);

        layoutImgContainer = view.findViewById(R.id.rl_img_container);
        ivAdImg = view.findViewById(R.id.iv_ad_img);
        ivCancel = view.findViewById(R.id.iv_cancel);
        // The preview stays hidden until setAdImg shows a picked image.
        layoutImgContainer.setVisibility(View.GONE);

        linearDisplay.setOnClickListener(this);
        linearPopup.setOnClickListener(this);
        linearBannerT.setOnClickListener(this);
        linearBannerS.setOnClickListener(this);
        linearComplete.setOnClickListener(this);

        ivCamera.setOnClickListener(this);
        ivCancel.setOnClickListener(this);

        // The agreement row asks the privacy question on every tap: yes sets agree to "Y" with the
        // checked icon, and no resets it to "N" with the unchecked icon, even after an earlier
        // yes.
        linearAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.makeConfirmWithCancelDialog(getContext(), 0, getActivity().getString(R.string.myidol_alert_ad_privacy), R.string.word_yes, R.string.word_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if ( which == DialogInterface.BUTTON_POSITIVE ) {
                            dialog.dismiss();
                            agree = "Y";
                            imgAgree.setImageResource(R.drawable.check_agree_on);
                        } else {
                            dialog.dismiss();
                            agree = "N";
                            imgAgree.setImageResource(R.drawable.check_agree_off);
                        }
                    }
                });
            }
        });

        // Both calls start network requests; their callbacks fill txtComplete and the idol spinner
        // later.
        initset();
        setIdolList();

        // Registers the fragment's empty handlers; when setIdolSpinner runs later it replaces them
        // with the listener that records the idol.
        idolSpinner.setOnItemSelectedListener(this);

    }

    /**
     * Dispatches by view id: the camera and cancel icons manage the image, the four area rows act
     * as one exclusive choice, the complete row validates and submits, and the guide icon opens
     * the help page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_camera: {
                // Without storage permission only the request is made; the chooser opens on a tap
                // made once the permission is held.
                if(!AnalyticsLogger.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestStoragePermission();
                }
                else {
                    createUploadImgMenuDialog();
                }
                break;
            }

            // Clearing the bitmap matters because postAdMake attaches a file only when
            // currentSelectedImage is non-null.
            case R.id.iv_cancel: {
                layoutImgContainer.setVisibility(View.GONE);
                tvImgDesc.setVisibility(View.VISIBLE);
                currentSelectedImage = null;
                ivAdImg.setImageBitmap(null);
                break;
            }

            // 데이터 설정 부분.
            case R.id.linear_display:{
                // Each area row acts as one option of a radio set: tapping the row that is already
                // selected does nothing. Otherwise this row is marked and the other three are
                // cleared, the reward is fetched again and the dates reload for area 4.
                if(!linearDisplay.isSelected()){
                    linearDisplay.setSelected(true);
                    imgDisplay.setImageResource(R.drawable.check_on);
                    linearPopup.setSelected(false);
                    imgPopup.setImageResource(R.drawable.check_off);
                    linearAdDay.setVisibility(View.GONE);
                    linearBannerS.setSelected(false);
                    imgBannerS.setImageResource(R.drawable.check_off);
                    linearBannerT.setSelected(false);
                    imgBannerT.setImageResource(R.drawable.check_off);
                    getRewardChamsim(101);
                    setTimeList(4);
                    type = 4;
                }
                break;
            }

            case R.id.linear_popup:{
                if(!linearPopup.isSelected()){
                    linearDisplay.setSelected(false);
                    imgDisplay.setImageResource(R.drawable.check_off);
                    linearPopup.setSelected(true);
                    imgPopup.setImageResource(R.drawable.check_on);
                    // Popup is the only area that shows the day options; the other rows hide them,
                    // yet the radio value is still read and sent on submit.
                    linearAdDay.setVisibility(View.VISIBLE);
                    linearBannerS.setSelected(false);
                    imgBannerS.setImageResource(R.drawable.check_off);
                    linearBannerT.setSelected(false);
                    imgBannerT.setImageResource(R.drawable.check_off);
                    getRewardChamsim(101);
                    setTimeList(3);
                    type = 3;
                }
                break;
            }

            case R.id.linear_banner_t:{
                if(!linearBannerT.isSelected()){
                    linearDisplay.setSelected(false);
                    imgDisplay.setImageResource(R.drawable.check_off);
                    linearPopup.setSelected(false);
                    imgPopup.setImageResource(R.drawable.check_off);
                    linearAdDay.setVisibility(View.GONE);
                    linearBannerS.setSelected(false);
                    imgBannerS.setImageResource(R.drawable.check_off);
                    linearBannerT.setSelected(true);
                    imgBannerT.setImageResource(R.drawable.check_on);
                    getRewardChamsim(101);
                    // The banner_t row uses code 1 and the banner_s row code 2; getAreaCheck turns
                    // these codes back into labels.
                    setTimeList(1);
                    type = 1;
                }
                break;
            }

            case R.id.linear_banner_s:{
                if(!linearBannerS.isSelected()){
                    linearDisplay.setSelected(false);
                    imgDisplay.setImageResource(R.drawable.check_off);
                    linearPopup.setSelected(false);
                    imgPopup.setImageResource(R.drawable.check_off);
                    linearAdDay.setVisibility(View.GONE);
                    linearBannerS.setSelected(true);
                    imgBannerS.setImageResource(R.drawable.check_on);
                    linearBannerT.setSelected(false);
                    imgBannerT.setImageResource(R.drawable.check_off);
                    getRewardChamsim(101);
                    setTimeList(2);
                    type = 2;
                }
                break;
            }

            case R.id.linear_complete : {
                // The checked radio button becomes dayofweek 1 to 5. With none checked the switch
                // matches nothing, and the previous value, 0 at first, is sent.
                int rdoAd=radioGroup.getCheckedRadioButtonId();
                switch(rdoAd){
                    case R.id.rdo_ad_day1:
                        dayofweek = 1;
                        break;
                    case R.id.rdo_ad_day2:
                        dayofweek = 2;
                        break;
                    case R.id.rdo_ad_day3:
                        dayofweek = 3;
                        break;
                    case R.id.rdo_ad_day4:
                        dayofweek = 4;
                        break;
                    case R.id.rdo_ad_day5:
                        dayofweek = 5;
                        break;
                }

                // 예외처리

                String nickName = PreferenceManager.getInstance().getString("nickname", "");
                // Submission needs a saved nickname; an empty one shows a dialog and stops before
                // any field is checked.
                if ( "".equals(nickName) ) {
                    DialogUtil.makeConfirmDialog(getActivity(), R.string.error_ad_blank_nickname, null);
                    return;
                }

                // Checks run in the order title, content, area, idol, fund date, and the first
                // missing value shows its toast and stops. Title and content are trimmed, so
                // whitespace alone counts as empty.
                if ( editAdTitle.getText().toString().trim().length() < 1) {
                    Toast.makeText(getActivity(), R.string.error_ad_code_99, Toast.LENGTH_SHORT).show();
                    return;
                }

                if ( editAdContent.getText().toString().trim().length() < 1) {
                    Toast.makeText(getActivity(), R.string.error_ad_blank_content, Toast.LENGTH_SHORT).show();
                    return;
                }
                if(type == -1){
                    Toast.makeText(getActivity(), R.string.error_ad_blank_area, Toast.LENGTH_SHORT).show();
                    return;
                }
                if(idolId == null){
                    Toast.makeText(getActivity(), R.string.error_ad_blank_idol, Toast.LENGTH_SHORT).show();
                    return;
                }
                if(fundDate == null){
                    Toast.makeText(getActivity(), R.string.error_ad_blank_fund_date, Toast.LENGTH_SHORT).show();
                    return;
                }



                // The earlier returns ensure these conditions hold here, so this branch goes on to
                // the email and agreement checks before asking the server about the slot.
                if ( editAdTitle.getText().toString().trim().length() > 0
                        && editAdContent.getText().toString().trim().length() > 0  && idolId != null && fundDate != null ){

                    // The email is only checked for being non-empty, without trimming.
                    if(editMail.getText().toString().length() < 1){
                        Toast.makeText(getContext(), R.string.error_no_ad_mail, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if(agree.equals("N")){
                        Toast.makeText(getContext(), R.string.error_confirm_agree, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Submission goes on asynchronously: the confirmation that getAreaCheck shows
                    // is what finally calls postAdMake.
                    getAreaCheck();

                } else {
                    Toast.makeText(getContext(), R.string.error_blank_post_add, Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case R.id.guide_img : {
                // Opens the ad guide as a web page inside StackActivity; the bundle that
                // ListHelper builds names BaseWebFragment, and the title and the guide URL from
                // AppConfig are added to it.
                Class<BaseWebFragment> fragmentClass = BaseWebFragment.class;
                Intent intent = new Intent(getContext(), StackActivity.class);
                Bundle bundle = ListHelper.createFragmentBundle(fragmentClass, intent, "content");
                bundle.putString("title", getString(R.string.menu_guide_ad));
                bundle.putString("address", AppConfig.getUrlGuideAdArea());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Handles the results of the image flow by request code. A result code of 0, which is
     * Activity.RESULT_CANCELED, deletes ImageContentsUtil's files and stops for any request. Codes
     * 2 and 1 both lead to a square crop, and code 3 delivers the result that setAdImg shows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == 0){
            imageContentsUtil.deleteAllFile();
            return;
        }

        // Code 2 supplies a content URI in data, which becomes the crop source; a missing intent
        // only shows a toast.
        if(requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if(data == null){
                Toast.makeText(getContext(), R.string.error_cannot_load_image, Toast.LENGTH_LONG).show();
            }
            else{
                Uri uri = data.getData();
                imageContentsUtil.setSelectedUri(uri);
                imageContentsUtil.cropImage(1,1);
            }
        }

        if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Code 1 reads no intent data: the image is already held by ImageContentsUtil, and its
            // rotation is checked before the crop.
            imageContentsUtil.checkRotation();
            imageContentsUtil.cropImage(1,1);
            imageContentsUtil.mediaScan();
        }

        // Code 3 is handled for any result code other than cancel, but without returned data
        // nothing is shown.
        if(requestCode == 3) {
            if (data == null)
                return;
            setAdImg();
        }

    }

    /**
     * Reuses the base class dialog when one exists; otherwise a new one is made on each call and
     * not stored.
     */
    @Override
    protected ProgressDialog getProgress() {
        return progressDialog != null?progressDialog:DialogUtil.getProgressDialog(getContext());
    }

    @Override
    protected String getTitle() {
        return getString(R.string.word_service_ad);
    }

    /**
     * Empty: the idol choice is recorded by the listener that setIdolSpinner installs, not here.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    /**
     * Empty as well; clearing a selection is handled by the spinner listeners installed in
     * setIdolSpinner and setDateSpinner.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
