/*
 * Plays one video (VOD, clip, vote, vote answer, quiz or quiz answer) chosen by intent extras,
 * showing an ad first and offering an ending screen with follow-up items. Startup runs onCreate,
 * then an optional once-per-day mobile-data prompt, then requestFirstMediaInfo, which loads VOD or
 * clip metadata or goes straight to requestMediaUrl for the other types. The media response is
 * kept in mRequestVideoInfo, and its URL is handed to the VideoController once the ad controller
 * reports completion. mCurrentVideo, mRequestVideoInfo and the controller pause time are saved and
 * restored across recreation. Every network callback checks isWindowsValid first, so results that
 * arrive after onDestroy are dropped.
 */
package com.soldelor.ichampclient.act;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.soldelor.ichampclient.MainApp;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.clip.Clip;
import com.soldelor.ichampclient.dao.clip.ClipGroupDummy;
import com.soldelor.ichampclient.dao.vod.RequestMediaInfo;
import com.soldelor.ichampclient.dao.vod.Vod;
import com.soldelor.ichampclient.dao.vod.VodDummy;
import com.soldelor.ichampclient.exception.ApiFailException;
import com.soldelor.ichampclient.exception.RequestFailException;
import com.soldelor.ichampclient.frag.video.ClipEndingFragment;
import com.soldelor.ichampclient.frag.video.VideoInfo;
import com.soldelor.ichampclient.frag.video.VodEndingFragment;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.libs.StoreManager;
import com.soldelor.ichampclient.mgr.KakaoShareMgr;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.ConnectionUtil;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.LanguageChangeReceiver;
import com.soldelor.ichampclient.util.Logger;
import com.soldelor.ichampclient.videoad.VideoPlayer;
import com.soldelor.ichampclient.videoad.VideoPlayerController;
import com.soldelor.ichampclient.widget.BaseVideoController;
import com.soldelor.ichampclient.widget.VideoController;

import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

/**
 * Acts as the listener for player controls, both ending fragments and ad completion, so all
 * playback events are routed back into this activity.
 */
public class VideoActivity extends FragmentActivity implements BaseVideoController.OnControlEventListener,
        ClipEndingFragment.OnClipEndingEventListener, VodEndingFragment.OnVodEndingEventListener,
        VideoPlayerController.IAdComplete {

    /**
     * Holds the type, id and metadata of the item now playing; the type decides which request
     * protocol and ending screen are used.
     */
    VideoInfo mCurrentVideo = new VideoInfo();
    /**
     * Server response for the current item, giving the stream URL and the next VOD or clip lists;
     * it stays null until requestMediaUrl succeeds or state is restored.
     */
    RequestMediaInfo mRequestVideoInfo;
    VideoController mController;
    View mInitLoading;
    /**
     * True from onCreate until onDestroy; callbacks and error dialogs check it so that nothing
     * touches a destroyed window.
     */
    boolean isWindowsValid = false;
    /**
     * Set when state was restored, so a successful VOD or clip metadata load goes straight on to
     * request the media URL again.
     */
    boolean isRecreated = false;
    private VideoPlayerController adVideoController;

    /**
     * Shows an error dialog whose button closes the activity; if the window is already gone, it
     * does nothing, not even finish.
     */
    private void errorPopupAndFinish(final int resId) {
        if (!isWindowsValid) {
            return;
        }
        // The listener ignores which button was pressed, so any choice closes the activity.
        DialogUtil.makeConfirmWithCancelDialog(this, R.string.alert_title, resId, 0,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
    }

    /**
     * Maps server error codes to messages; every mapped code ends in a dialog followed by finish,
     * while unknown codes close the activity at once without a message.
     */
    private void processApiError(ApiFailException e) {

        switch (e.getError().getCode()) {
        case EAPI_VOTE_NOTFOUND:
        case EAPI_CLIP_NOTFOUND:
        case EAPI_VOD_NOTFOUND:
            errorPopupAndFinish(R.string.error_not_exist_video);
            break;
        case EAPI_CLIP_NOTACTIVE:
            errorPopupAndFinish(R.string.error_not_active);
            break;
        case EAPI_ONETIME_ISSUE_ERROR:
            errorPopupAndFinish(R.string.error_onetime_url);
            break;
        case EAPI_PLAYLIMIT_MIN:
        case EAPI_PLAYLIMIT_HOUR:
            errorPopupAndFinish(R.string.error_media_query_limit);
            break;
        default:
            finish();
            break;
        }
    }

    /**
     * Sorts failures into API errors, network errors (timeout, request failure, unknown host) and
     * everything else, which is shown as a metadata load error.
     */
    private void processError(Throwable e) {

        if (e instanceof ApiFailException) {
            processApiError((ApiFailException) e);

        } else if (e instanceof TimeoutException || e instanceof RequestFailException
                || e instanceof UnknownHostException) {
            errorPopupAndFinish(R.string.error_network2);

        } else {
            errorPopupAndFinish(R.string.error_meta_load);
        }
    }

    /**
     * Asks the server for the playable URL of mCurrentVideo using the protocol that matches its
     * type, keyed by the type key and id.
     */
    private void requestMediaUrl() {

        final HashMap<String, Object> param = new HashMap<String, Object>();
        param.put(mCurrentVideo.getTypeKey(), mCurrentVideo.getId());

        // On success the response is stored first, because both branches below and onAdCompleted
        // read its URL.
        Callback<RequestMediaInfo> byRequest = new Callback<RequestMediaInfo>() {

            @Override
            public void onFail(Throwable exception) {
                if (!isWindowsValid) {
                    return;
                }
                processError(exception);
            }

            @Override
            public void onSuccess(RequestMediaInfo info) {
                if (!isWindowsValid) {
                    return;
                }
                mRequestVideoInfo = info;
                // Shows the buffering spinner; the ad path hides it again through onAdLoaded.
                onMediaBufferingStart();
                // Without a ticket the ad is played first and the content source is set later in
                // onAdCompleted; with a ticket the content source is set right away.
                if (!hasTicket()) {
                    adVideoController.play();
                } else {
                    mController.initVideoListener();
                    mController.setSource(mRequestVideoInfo.getUrl());
                }
            }
        };

        if (mCurrentVideo.isVodType()) {
            RequestExecute.onRequestCallback(this, RequestProcotols.REQUEST_VOD_PLAY, param, byRequest);

        } else if (mCurrentVideo.isClipType()) {
            RequestExecute.onRequestCallback(this, RequestProcotols.REQUEST_CLIP_PLAY, param, byRequest);

        } else if (mCurrentVideo.isVoteType()) {
            RequestExecute.onRequestCallback(this, RequestProcotols.REQUEST_VOTE_PLAY, param, byRequest);

        } else if (mCurrentVideo.isVoteAnsType()) {
            RequestExecute.onRequestCallback(this, RequestProcotols.REQUEST_VOTE_ANS_PLAY, param, byRequest);

        } else if (mCurrentVideo.isQuizType()) {
            // Quiz playback also sends the answered flag read from the intent.
            param.put(VideoInfo.KEY_QUIZ_IS_ANS, mCurrentVideo.getQuizIsAns());
            RequestExecute.onRequestCallback(this, RequestProcotols.REQUEST_QUIZ_PLAY, param, byRequest);

        } else if (mCurrentVideo.isQuizAnsType()) {
            // Quiz-answer playback also sends the chosen answer id.
            param.put(VideoInfo.KEY_QUIZ_ANS, mCurrentVideo.getQuizAnsId());
            RequestExecute.onRequestCallback(this, RequestProcotols.REQUEST_QUIZ_ANS_PLAY, param, byRequest);
        }
        // Controls are disabled as soon as the request has been dispatched.
        mController.disalbleControl();
    }

    /**
     * Picks the video type from the intent extras and loads what is needed before playback.
     */
    private void requestFirstMediaInfo() {

        Intent intent = getIntent();
        String extraVodId = intent.getStringExtra(VideoInfo.KEY_VOD);
        String extraClipId = intent.getStringExtra(VideoInfo.KEY_CLIP);
        String extraVoteId = intent.getStringExtra(VideoInfo.KEY_VOTE);
        String extraVoteAnsId = intent.getStringExtra(VideoInfo.KEY_VOTE_ANS);
        String extraQuizId = intent.getStringExtra(VideoInfo.KEY_QUIZ);
        String extraQuizIsAns = intent.getStringExtra(VideoInfo.KEY_QUIZ_IS_ANS);
        String extraQuizAnsId = intent.getStringExtra(VideoInfo.KEY_QUIZ_ANS);

        // The quiz answer id alone does not count here; only these five ids decide whether the
        // intent names anything playable.
        if (TextUtils.isEmpty(extraVodId)
                && TextUtils.isEmpty(extraClipId)
                && TextUtils.isEmpty(extraVoteId)
                && TextUtils.isEmpty(extraVoteAnsId) && TextUtils.isEmpty(extraQuizId)) {

            errorPopupAndFinish(R.string.error_logic);
            return;
        }

        // Order sets precedence: a VOD id wins over a clip id, then vote, vote answer and quiz.
        // For example, extras with both a VOD id and a clip id play the VOD.
        if (!TextUtils.isEmpty(extraVodId)) {
            mCurrentVideo.setType(VideoInfo.KEY_VOD);
            mCurrentVideo.setId(extraVodId);

        } else if (!TextUtils.isEmpty(extraClipId)) {
            mCurrentVideo.setType(VideoInfo.KEY_CLIP);
            mCurrentVideo.setId(extraClipId);

        } else if (!TextUtils.isEmpty(extraVoteId)) {
            mCurrentVideo.setType(VideoInfo.KEY_VOTE);
            mCurrentVideo.setId(extraVoteId);

        } else if (!TextUtils.isEmpty(extraVoteAnsId)) {
            mCurrentVideo.setType(VideoInfo.KEY_VOTE_ANS);
            mCurrentVideo.setId(extraVoteAnsId);

        } else if (!TextUtils.isEmpty(extraQuizId) && !TextUtils.isEmpty(extraQuizIsAns)
                && TextUtils.isEmpty(extraQuizAnsId)) {
            mCurrentVideo.setType(VideoInfo.KEY_QUIZ);
            mCurrentVideo.setId(extraQuizId);
            mCurrentVideo.setQuizIsAns(extraQuizIsAns);

        } else if (!TextUtils.isEmpty(extraQuizId) && TextUtils.isEmpty(extraQuizIsAns)
                && !TextUtils.isEmpty(extraQuizAnsId)) {
            mCurrentVideo.setType(VideoInfo.KEY_QUIZ_ANS);
            mCurrentVideo.setId(extraQuizId);
            mCurrentVideo.setQuizAnsId(extraQuizAnsId);
        }

        final HashMap<String, Object> hash = new HashMap<String, Object>();
        hash.put(mCurrentVideo.getTypeKey(), mCurrentVideo.getId());

        if (mCurrentVideo.isVodType()) {
            // VOD and clip first fetch metadata for the title; the media URL is only requested
            // here when the activity was recreated.
            RequestExecute.onRequestCallback(this, RequestProcotols.REQUEST_VOD_GET, hash, new Callback<VodDummy>() {

                @Override
                public void onFail(Throwable exception) {
                    if (!isWindowsValid) {
                        return;
                    }
                    processError(exception);
                }

                @Override
                public void onSuccess(VodDummy instance) {
                    if (!isWindowsValid) {
                        return;
                    }
                    try {
                        // Any exception while reading the response, such as a missing VOD, is
                        // reported as a metadata error and ends the activity.
                        mCurrentVideo.setVodData(getApplicationContext(), instance.getVod());
                    } catch (Exception e) {
                        showMetaLoadErrorAndFinish(VideoActivity.this);
                        return;
                    }
                    applyTitle(VideoActivity.this);
                    mInitLoading.setVisibility(View.GONE);

                    if (isRecreated) {
                        retryMediaUrl(VideoActivity.this);
                    }
                }
            });

        } else if (mCurrentVideo.isClipType()) {
            RequestExecute.onRequestCallback(this, RequestProcotols.REQUEST_CLIP_GET, hash,
                    new Callback<ClipGroupDummy>() {
                        @Override
                        public void onFail(Throwable exception) {
                            if (!isWindowsValid) {
                                return;
                            }
                            processError(exception);
                        }

                        @Override
                        public void onSuccess(ClipGroupDummy instance) {
                            if (!isWindowsValid) {
                                return;
                            }
                            try {
                                // Only the first clip of the returned group is used; an empty list
                                // throws and leads to the metadata error popup.
                                mCurrentVideo.setClipData(instance.getClipGroup().getClipList()
                                        .get(0));

                            } catch (Exception e) {
                                showMetaLoadErrorAndFinish(VideoActivity.this);
                                return;
                            }
                            applyTitle(VideoActivity.this);
                            mInitLoading.setVisibility(View.GONE);
                            if (isRecreated) {
                                retryMediaUrl(VideoActivity.this);
                            }
                        }
                    });

        } else if (mCurrentVideo.isVoteType()) {
            // Vote and quiz types load no separate metadata, so the loading view is hidden and the
            // URL requested straight away.
            mInitLoading.setVisibility(View.GONE);
            requestMediaUrl();

        } else if (mCurrentVideo.isVoteAnsType()) {
            mInitLoading.setVisibility(View.GONE);
            requestMediaUrl();

        } else if (mCurrentVideo.isQuizType()) {
            mInitLoading.setVisibility(View.GONE);
            requestMediaUrl();

        } else if (mCurrentVideo.isQuizAnsType()) {
            mInitLoading.setVisibility(View.GONE);
            requestMediaUrl();
        }
    }

    /**
     * True only when the connected network is Wi-Fi; no connection gives false.
     */
    private boolean isWIFI() {
        NetworkInfo networkInfo = ConnectionUtil.getConnectedInternet(this);
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private boolean isConnectedInternet() {
        return ConnectionUtil.isConnectedInternet(this);
    }

    /**
     * Returns true when no check has ever been stored (value 0) or when the stored time falls on a
     * different day of the year. For example, a check stored on day 45 returns false again on day
     * 45 and true on day 46.
     */
    private boolean mustCheckWifi() {
        long lastWifiCheckTime = StoreManager.getInstance().getLong("last_wifi_check_time", 0);
        if (lastWifiCheckTime == 0) {
            return true;
        }
        Calendar cal = Calendar.getInstance();
        Calendar lastCal = Calendar.getInstance();
        lastCal.setTimeInMillis(lastWifiCheckTime);

        return cal.get(Calendar.DAY_OF_YEAR) != lastCal.get(Calendar.DAY_OF_YEAR);
    }

    private void checkWIFIAndNextProcess() {
        // The prompt only appears on a non-Wi-Fi connection and at most once per day; with no
        // connection at all the request goes ahead and any failure is handled by processError.
        if (isConnectedInternet() && !isWIFI() && mustCheckWifi()) {
            DialogUtil.makeConfirmWithCancelDialog(this, R.string.vod_wifi_alert,
                    R.string.btn_confirm, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming records the current time, so the prompt is not repeated
                            // that day, and continues; any other button closes the activity.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                StoreManager.getInstance().putLong("last_wifi_check_time",
                                        System.currentTimeMillis());
                                retryFirstMediaInfo(VideoActivity.this);
                            } else {
                                finish();
                            }
                        }
                    });
        } else {
            requestFirstMediaInfo();
        }
    }

    /**
     * Decides between playing an ad first and playing content directly; it returns false here, so
     * onCreate and requestMediaUrl take the ad branch.
     */
    private Boolean hasTicket() {
        return false;
    }

    /**
     * A tap on the video area raises the controller and then the fragment placeholder, keeping an
     * ending fragment above the controls, then shows the controls.
     */
    private void setListener() {
        findViewById(R.id.la_video).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mController.getParent().bringChildToFront(mController);
                mController.getParent().bringChildToFront(findViewById(R.id.fragment_place));
                mController.showHide(true);
            }
        });
    }

    private void setTitle() {
        mController.setTitle(mCurrentVideo.getTitle());
    }

    /**
     * Shares the current item through KakaoTalk: VOD gets the VOD label and detail link, and every
     * other type is shared as a clip.
     */
    private void shareKakao() {

        String title = null;
        String url = null;
        String activityName = null;
        String imageUrl = null;

        if (mCurrentVideo.isVodType()) {
            title = mCurrentVideo.getTitle();
            imageUrl = ImageManager.convertHostUrl(mCurrentVideo.getThumbUrl());
            activityName = getString(R.string.share_vod);
            url = ExtraUtil.createVodDetail(mCurrentVideo.getId());

        } else {
            title = mCurrentVideo.getTitle();
            imageUrl = ImageManager.convertHostUrl(mCurrentVideo.getThumbUrl());
            activityName = getString(R.string.share_clip);
            url = ExtraUtil.createClipDetail(mCurrentVideo.getId());
        }

        // The message is the app name in brackets, a line break, then the title.
        final String text = String.format("[%s]\n%s", getString(R.string.share_app_name), title);
        // The 300 and 200 are passed as the width and height of the shared image.
        KakaoShareMgr.share(this, text, imageUrl, 300, 200, null, activityName, url);
    }

    /**
     * Removes whatever fragment sits in the ending placeholder; state loss is allowed so this also
     * works after onSaveInstanceState.
     */
    private void removeEndingFragment() {
        Fragment f;
        if ((f = getFragmentManager().findFragmentById(R.id.fragment_place)) != null) {
            getFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
        }
    }

    private void showClipEndingFragment() {
        ClipEndingFragment clipEndingFragment = ClipEndingFragment.newInstance(mRequestVideoInfo
                .getNextClipList());
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_place, clipEndingFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Shows the VOD or clip ending screen with the next items from the last media response and
     * hides the controls; other types get no ending screen.
     */
    private void loadEndingFragment() {
        if (mCurrentVideo.isVodType()) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_place, VodEndingFragment.newInstance(mRequestVideoInfo.getNextVodList()))
                    .commitAllowingStateLoss();
        } else if (mCurrentVideo.isClipType()) {
            showClipEndingFragment();
        }
        mController.showHide(false);
    }

    /**
     * Looks up the views and wires the controller to the VideoView; the placeholder is raised last
     * so fragments stay on top of the controller.
     */
    private void init() {
        mInitLoading = findViewById(R.id.la_ss_loading);
        mController = (VideoController) findViewById(R.id.video_contoller);
        mController.initializeWithAd(this, (VideoView) findViewById(R.id.video));
        mController.getParent().bringChildToFront(mController);
        mController.getParent().bringChildToFront(findViewById(R.id.fragment_place));
    }

    /**
     * The keys must match those written in onSaveInstanceState.
     */
    private void getSavedIntent(Bundle savedInstanceState) {
        mRequestVideoInfo = (RequestMediaInfo) savedInstanceState
                .getSerializable("request_video_info");
        mCurrentVideo = (VideoInfo) savedInstanceState.getSerializable("current_video");
    }

    /**
     * The static helpers below forward to private members for the anonymous callbacks and dialog
     * listeners of this activity.
     */
    public static void retryFirstMediaInfo(VideoActivity thisArg) {
        thisArg.requestFirstMediaInfo();
    }

    public static void retryMediaUrl(VideoActivity thisArg) {
        thisArg.requestMediaUrl();
    }

    public static void applyTitle(VideoActivity thisArg) {
        thisArg.setTitle();
    }

    public static VideoPlayerController getAdVideoController(VideoActivity thisArg) {
        return thisArg.adVideoController;
    }

    public static void showMetaLoadErrorAndFinish(VideoActivity thisArg) {
        thisArg.errorPopupAndFinish(R.string.error_meta_load);
    }

    public static void handleLoadError(VideoActivity thisArg, Throwable t) {
        thisArg.processError(t);
    }

    public static Boolean getHasTicket(VideoActivity vodVideoActivity) {
        return vodVideoActivity.hasTicket();
    }

    /**
     * Builds the ad controller over the same video view and container used for content, with the
     * content URL taken from a string resource, and registers this activity for ad load and
     * completion events.
     */
    private void initAdVideoController() {
        ViewGroup adVideoContainer = (ViewGroup) findViewById(R.id.la_video);
        adVideoController = new VideoPlayerController(getApplicationContext(),
                (VideoPlayer) findViewById(R.id.video), adVideoContainer, null);
        adVideoController.setContentVideo(getString(R.string.temp_content_url));
        adVideoController.setAdCompleteListener(this);
    }

    /**
     * Order matters: views and listener before any request, restored state before requests read
     * mCurrentVideo, and the ad controller before a media response can call play().
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        isWindowsValid = true;
        init();
        setListener();

        if (savedInstanceState != null) {
            isRecreated = true;
            getSavedIntent(savedInstanceState);
            // Restores the playback position saved by onSaveInstanceState so the controller can
            // resume there.
            mController.setMediaPauseTime(savedInstanceState.getInt("media_pause_time"));
        }
        if (!hasTicket()) {
            initAdVideoController();
        } else {
            requestFirstMediaInfo();
        }
        onMediaBufferingStart();
        // The spinner is shown before the network check, so it stays visible while the Wi-Fi
        // prompt is open.
        checkWIFIAndNextProcess();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on, late callbacks and error popups become no-ops.
        isWindowsValid = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("request_video_info", mRequestVideoInfo);
        outState.putSerializable("current_video", mCurrentVideo);
        outState.putInt("media_pause_time", mController.getMediaPauseTime());
    }

    @Override
    public void onPause() {
        super.onPause();
        mController.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // May restart the activity if the app language changed while it was in the background.
        LanguageChangeReceiver.checkNeedRestart(this);
        mController.onResume();
    }

    @Override
    public void onMediaComplete() {
        Logger.log("onMediaComplete...");

        if (mCurrentVideo.isVodType() || mCurrentVideo.isClipType()) {
            loadEndingFragment();
        } else {
            finish();
        }
    }

    @Override
    public void onMediaBufferingStart() {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.prog_video_buffering);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMediaBufferingEnd() {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.prog_video_buffering);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onMediaPrepare() {
    }

    @Override
    public void onReplay() {
        removeEndingFragment();
    }

    /**
     * Switches to the chosen clip's metadata and title after removing the ending screen; no new
     * media URL is requested here.
     */
    @Override
    public void onGoNext(Clip clip) {
        Logger.log("onGoNext...");
        removeEndingFragment();
        mCurrentVideo.setClipData(clip);
        setTitle();
    }

    @Override
    public void onMediaErrorOccured() {
        finish();
    }

    @Override
    public void onNextVodClick(final Vod vod) {
        removeEndingFragment();
        mCurrentVideo.setVodData(getApplicationContext(), vod);
        setTitle();
        requestMediaUrl();
    }

    @Override
    public void onSeekbarMoved() {
    }

    @Override
    public void onClickCopy() {
        if (mCurrentVideo.isClipType()) {
            ExtraUtil.setClipboard(MainApp.mOldCtx,
                    ExtraUtil.makeUrl("clip", mCurrentVideo.getId(),
                            mCurrentVideo.getTitle()));
        } else if (mCurrentVideo.isVodType()) {
            ExtraUtil.setClipboard(MainApp.mOldCtx,
                    ExtraUtil.makeUrl("vod", mCurrentVideo.getId(),
                            mCurrentVideo.getTitle()));
        }
        Toast.makeText(MainApp.mOldCtx, com.soldelor.ichampclient.R.string.copy_url,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClickShare() {
        shareKakao();
    }

    @Override
    public void onAdCompleted() {
        mController.initVideoListener();
        mController.setSource(mRequestVideoInfo.getUrl());
    }

    @Override
    public void onAdLoaded() {
        mInitLoading.setVisibility(View.GONE);
        onMediaBufferingEnd();
    }
}
