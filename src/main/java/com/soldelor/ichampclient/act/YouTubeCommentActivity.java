/*
 * Plays one live stream in an embedded YouTube player above its comment list, and limits viewing
 * to the user's remaining play time. On creation the activity reads the stream from saved state or
 * intent extras, registers a view, and wires up the comment views through a shared
 * CommentDelegate. It may first ask for confirmation on a metered connection, then initializes the
 * player and fetches stream details, comments and the like state. Once the player is ready, a
 * CounterRunnable on its own thread counts play time, and player events pause or resume it.
 * Counter results come back from that thread through two main-thread Handlers, which pause
 * playback or open the play-time dialog.
 */
package com.soldelor.ichampclient.act;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.soldelor.ichampclient.MainApp;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.LikeResult;
import com.soldelor.ichampclient.dao.comment.Comment;
import com.soldelor.ichampclient.dao.comment.CommentDelegate;
import com.soldelor.ichampclient.dao.live.LiveStream;
import com.soldelor.ichampclient.dao.live.LiveStreamResult;
import com.soldelor.ichampclient.dao.live.PlayTime;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.dialog.LevelUpDialog;
import com.soldelor.ichampclient.dialog.LiveSelectDialog;
import com.soldelor.ichampclient.exception.ApiFailException;
import com.soldelor.ichampclient.exception.RequestFailException;
import com.soldelor.ichampclient.frag.comment.ViewCommentBottomLayout;
import com.soldelor.ichampclient.frag.comment.ViewCommentLayout;
import com.soldelor.ichampclient.frag.video.VideoInfo;
import com.soldelor.ichampclient.libs.CallbackManager;
import com.soldelor.ichampclient.libs.StoreManager;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.request.RequestUrl;
import com.soldelor.ichampclient.util.ConnectionUtil;
import com.soldelor.ichampclient.util.CounterRunnable;
import com.soldelor.ichampclient.util.DeviceUtil;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.LanguageChangeReceiver;
import com.soldelor.ichampclient.util.LiveUtil;
import com.soldelor.ichampclient.util.Logger;
import com.soldelor.ichampclient.util.ResultCallBack;
import com.soldelor.ichampclient.util2.EnvironmentUtil;
import com.soldelor.ichampclient.widget.AdBanner;
import com.soldelor.ichampclient.widget.ICommentAdapterContext;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

public class YouTubeCommentActivity extends FragmentActivity implements YouTubePlayer.OnInitializedListener, ICommentAdapterContext, AbsListView.OnScrollListener, YouTubePlayer.OnFullscreenListener, YouTubePlayer.PlaybackEventListener{

    // YouTube player view
    private YouTubePlayerFragment youTubePlayerView;
    /**
     * Set on the first successful initialization and kept after onPause releases it, so onResume
     * can tell whether the player must be initialized again.
     */
    private YouTubePlayer youTubePlayer;
    /**
     * Counts play time on a background thread and reports through failHandler and successHandler;
     * it is created only once, on the first successful player initialization.
     */
    private CounterRunnable counterRunnable;
    /**
     * Runs counterRunnable; it is interrupted and cleared in onDestroy.
     */
    private Thread thread;
    private Fragment fragment;

    // 유튜브 전체 화면 bool
    private Boolean fullFlag = false;

    private ListView mCommentListView;
    private Bundle mBundle = null;

    private ViewCommentLayout mViewCommentLayout;
    private ViewCommentBottomLayout mViewCommentBottomLayout;
    /**
     * Describes what is playing; requestFirstMediaInfo marks it as live before the detail request,
     * and each successful detail response fills it from the returned stream.
     */
    private VideoInfo mCurrentVideo = new VideoInfo();
    private Dialog mProgressDialog;

    private UserInfo userInfo;
    private LiveStream liveStream;


    /**
     * Mirrors the server's like flag ("Y" or "N") from the last detail response and decides both
     * the like icon and which like_yn value the next tap sends.
     */
    private boolean isLikeByMe;
    private AdBanner adView;
    private ImageView likeBtn;

    /**
     * True from onCreate until onDestroy; async callbacks check it so they don't touch views or
     * show dialogs after the activity is gone.
     */
    private boolean isWindowsValid = false;

    /**
     * Guards likeContent so a second tap is ignored while a like request is in flight.
     */
    private boolean isLikeRunning = false;
    /**
     * Guards addLiveView against overlapping view-count requests.
     */
    private boolean isAddViewRunning = false;

    /**
     * Pending level-up data from the launching extras or the last play-time dialog; checkLevelUp
     * shows it and then resets it to zero or false.
     */
    private int levelUpReward;
    private int userUpLevel;
    private boolean isGradeUp;

    /**
     * Retry counters for the like and view requests; every success or final failure resets them to
     * 0.
     */
    private int likeRetryCount = 0;
    private int addViewRetryCount = 0;

    /**
     * Both handlers are created in init on the main thread, so messages and posts from the counter
     * thread run on the UI thread; the counter callbacks skip them while they are still null.
     */
    private Handler failHandler = null;
    private Handler successHandler = null;

    CommentDelegate commentDelegate;
    private int commentType = 0;

    /**
     * Set while the play-time dialog is open so makeDialog does not stack a second one; the
     * dialog's close listener clears it.
     */
    private boolean checkingLiveTime = false;

    /**
     * Returns the delegate's content id, which each successful detail response overwrites with the
     * stream's live id.
     */
    @Override
    public String getContentId() {
        return commentDelegate.mContentId;
    }

    public ViewCommentLayout getmViewCommentLayout() {
        return mViewCommentLayout;
    }

    /**
     * Forwards every result to the shared CallbackManager after normal handling, so flows started
     * through it receive their results here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CallbackManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * In fullscreen, Back leaves fullscreen, shows the comment bottom bar again and goes back to
     * portrait instead of closing the activity; otherwise the default behaviour closes it.
     */
    @Override
    public void onBackPressed() {

        if(fullFlag) {
            youTubePlayer.setFullscreen(!fullFlag);
            mViewCommentBottomLayout.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Buffering time does not count: the counter is paused while its thread is still alive.
     */
    @Override
    public void onBuffering(boolean arg0) {
        if (thread != null && thread.isAlive()){
            counterRunnable.onPause();
        }
    }

    /**
     * Saved state wins over intent extras, so a recreated activity reuses the stream saved in
     * onSaveInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if ( savedInstanceState != null ) {
            mBundle = savedInstanceState;
        } else {
            Intent intent = getIntent();
            mBundle = intent.getExtras();
        }

        setContentView(R.layout.activity_youtube_comment);

        youTubePlayerView = (YouTubePlayerFragment)getFragmentManager().findFragmentById(R.id.youtube_fragment);


        // Marks the window valid before init starts any request whose callback checks this flag.
        isWindowsValid = true;
        isLikeRunning = false;

        init(mBundle);

    }

    /**
     * Destroys the ad, marks the window invalid for late callbacks, then stops the counter: it
     * pauses it, waits one second on the current thread and interrupts the counter thread before
     * dropping the reference.
     */
    @Override
    public void onDestroy() {
        if(adView!= null) {
            adView.destroy();
        }
        super.onDestroy();
        isWindowsValid = false;

        if(thread != null) {
            try {
                counterRunnable.onPause();
                Thread.currentThread().sleep(1000);
                thread.interrupt();
                thread.isInterrupted();

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            thread = null;
        }
    }

    /**
     * Keeps fullFlag in step with the player, which onBackPressed relies on, and toggles the
     * window's fullscreen flag because the player uses a custom fullscreen layout.
     */
    @Override
    public void onFullscreen(boolean isFullScreen) {
        fullFlag = isFullScreen;
        if (isFullScreen)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider arg0, YouTubeInitializationResult arg1) {

    }

    /**
     * Runs only for a fresh player; a restored one keeps its state and gets no new setup. Any
     * exception during setup is wrapped and reported to Crashlytics rather than thrown.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        if (!wasRestored) {
            /*
             * 컨트롤 옵션 추가
             * addFullscreenControlFlag : 화면 전환 설정
             */
            try {
                youTubePlayer = player;

                // The counter is created once; later re-initializations from onResume reuse the
                // running thread.
                if (counterRunnable == null) {
                    // Fail codes travel as the arg1 of a message to failHandler; success is posted
                    // to successHandler, which pauses playback and asks the user to choose play
                    // time.
                    counterRunnable = new CounterRunnable(this, new ResultCallBack() {
                        @Override
                        public void resultFail(int resultCode) {
                            if (YouTubeCommentActivity.this.getFailHandler() != null) {
                                Message message = YouTubeCommentActivity.this.getFailHandler().obtainMessage();
                                message.arg1 = resultCode;
                                YouTubeCommentActivity.this.getFailHandler().sendMessage(message);
                            }

                        }

                        @Override
                        public void resultSuccess(int levelUpRewardObj, int userUpLevelObj, boolean isGradeUpObj) {
                            if(YouTubeCommentActivity.this.getSuccessHandler() != null) {
                                YouTubeCommentActivity.this.getSuccessHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        YouTubeCommentActivity.this.getYouTubePlayer().pause();
                                        YouTubeCommentActivity.this.makeDialog();
                                    }
                                });
                            }
                        }
                    });
                    thread = new Thread(counterRunnable);
                    thread.start();
                }

                // Starts the stream from 0 ms; the custom-layout flag leaves the fullscreen layout
                // to this activity through onFullscreen and the full-screen button.
                youTubePlayer.loadVideo(liveStream.getLiveStreamId(), 0);
                youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                youTubePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
                youTubePlayer.setOnFullscreenListener(this);
                youTubePlayer.setShowFullscreenButton(true);
                youTubePlayer.setPlaybackEventListener(this);

            } catch (Exception e) {

                Exception exception = new Exception("Youtube Error : "+e);
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        }
    }

    /**
     * Releases the player when the activity goes to the background and pauses the counter; a
     * released player cannot be reused, which is why onResume initializes again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (youTubePlayer != null){
            youTubePlayer.release();
            counterRunnable.onPause();
        }
    }

    @Override
    public void onPaused() {
        if (thread != null && thread.isAlive()){
            counterRunnable.onPause();
        }
    }

    /**
     * Each time playback starts, the server is asked for the remaining play time: a positive value
     * resumes the counter, while zero or less pauses playback and opens the play-time dialog. A
     * failed request leaves the counter as it was.
     */
    @Override
    public void onPlaying() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        RequestExecute.onRequestCallback(this, RequestProcotols.LIVE_PLAY_TIME_GET, params, new Callback<PlayTime>() {

            @Override
            public void onSuccess(PlayTime response) {

                if(response.getPlayTime() > 0) {
                    getCounterRunnable().onResume();
                } else {
                    youTubePlayer.pause();

                    YouTubeCommentActivity.this.makeDialog();
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * May restart the activity after a language change; the player is initialized again only if it
     * was initialized before, since the first initialization happens in checkWIFIAndNextProcess.
     */
    @Override
    public void onResume() {

        super.onResume();
        LanguageChangeReceiver.checkNeedRestart(this);

        if(youTubePlayer != null) {
            youTubePlayerView.initialize(EnvironmentUtil.youtubeDataKey, this);
        }
    }

    /**
     * Only the stream is saved; the level-up keys read in init are absent on restore, so those
     * values default to 0 and false.
     */
    @Override
    public void onSaveInstanceState(Bundle oudState) {
        super.onSaveInstanceState(oudState);
        oudState.putSerializable("liveStream", liveStream);
    }

    /**
     * Loads the next comment page when the last row is on screen. Example: firstVisibleItem 15 and
     * visibleItemCount 5 with 20 rows gives lastInScreen 20, which equals totalItemCount, so a
     * page is requested.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        int lastInScreen = firstVisibleItem + visibleItemCount;
        // Either lock stops the call, so a scroll burst cannot start duplicate page requests.
        if( commentDelegate.mLockCommentListView ) return;
        if( commentDelegate.mLockNewCommentSet ) return;

        if( lastInScreen == totalItemCount ) {
            // Order key 0 pages by cursor, and a next id of -1 means there are no more pages;
            // other orders page only while the delegate says more comments exist and pass -1 as
            // the cursor.
            if( commentDelegate.mCommentOrderKey == 0 ) {
                if( commentDelegate.mCommentNextId != -1 ) {
                    commentDelegate.mLockCommentListView = true;
                    getCommentList(commentDelegate.mCommentNextId, commentDelegate.mCommentOrderKey);
                }
            } else {
                if( commentDelegate.mIsNeedMoreLikeOrderComments ) {
                    commentDelegate.mLockCommentListView = true;
                    getCommentList(-1, commentDelegate.mCommentOrderKey);
                }
            }
        }
    }

    /**
     * Any change of scroll state lifts the new-comment lock, so paging in onScroll can start
     * again.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        commentDelegate.mLockNewCommentSet = false;

    }

    /**
     * Seeking pauses the counter; it resumes only when onPlaying gets a positive play time again.
     */
    @Override
    public void onSeekTo(int arg0) {
        if (thread != null && thread.isAlive()){
            counterRunnable.onPause();
        }
    }

    @Override
    public void onStopped() {

        if (thread != null && thread.isAlive()){
            counterRunnable.onPause();
        }
    }

    /**
     * Fetches the stream details again without the first-view flag; likeContent calls it after a
     * like succeeds so counts and the icon refresh.
     */
    @Override
    public void updateDetailInfo() {

        HashMap<String, Object> params = new HashMap<String, Object>();
        if( mCurrentVideo.isLiveType() ) {
            params.put("id", "1");
            getLiveDetailInfo(params, false, false);
        }
    }

    /**
     * Expects a bundle holding a serialized "liveStream"; the remaining keys carry level-up data.
     * Views are looked up after addLiveView starts, since that request needs only the stream's
     * live id.
     */
    private void init(Bundle savedInstanceState) {

        mProgressDialog = DialogUtil.getProgressDialog(this);
        liveStream = new LiveStream();

        liveStream = (LiveStream) savedInstanceState.getSerializable("liveStream");
        levelUpReward = savedInstanceState.getInt("level_up_reward");
        userUpLevel = savedInstanceState.getInt("user_up_level");
        isGradeUp = savedInstanceState.getBoolean("grade_up");


        addLiveView();
        mCommentListView = (ListView) findViewById(R.id.comment_list);
        mViewCommentLayout = (ViewCommentLayout) findViewById(R.id.view_comment_layout);
        mViewCommentBottomLayout = (ViewCommentBottomLayout) findViewById(R.id.view_comment_bottom_layout);

        // Content type 9 is the same type the detail response sets again later; the delegate
        // shares the progress dialog, list and both comment layouts with this activity.
        commentDelegate = new CommentDelegate(this, 9, mProgressDialog, liveStream.getLiveId(), this, mCommentListView, mViewCommentLayout, mViewCommentBottomLayout);

        mCommentListView.setAdapter( commentDelegate.mCommentListAdapter );
        mCommentListView.setOnScrollListener(this);

        adView = (AdBanner) findViewById(R.id.ad_view);
        adView.loadAd();

        // checkLevelUp always returns false, so checkWIFIAndNextProcess runs directly here after
        // any level-up dialog is shown.
        if( !checkLevelUp( new LevelUpDialog.ILevelUpListener() {
            @Override
            public void dismiss() {
                YouTubeCommentActivity.this.checkWIFIAndNextProcess();
            }
        }) ) {
            checkWIFIAndNextProcess();
        }
        setDetailInfo();

        // Maps counter failure codes to actions: both failure codes pause playback and show an
        // error toast, while an exceeded play time opens the play-time dialog.
        failHandler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);

                if (msg.arg1 == CounterRunnable.RESULT_RETRY_FAIL) {
                    YouTubeCommentActivity.this.getYouTubePlayer().pause();
                    Toast.makeText(YouTubeCommentActivity.this, R.string.error_fail, Toast.LENGTH_SHORT).show();
                } else if(msg.arg1 == CounterRunnable.RESULT_FAIL) {
                    YouTubeCommentActivity.this.getYouTubePlayer().pause();
                    Toast.makeText(YouTubeCommentActivity.this, R.string.error_fail, Toast.LENGTH_SHORT).show();
                } else if(msg.arg1 == CounterRunnable.RESULT_EXCEEDED_PLAYTIME) {
                    YouTubeCommentActivity.this.makeDialog();
                }
            }
        };

        successHandler = new Handler();

        // The comment layouts get the delegate only after it and the list adapter are set up.
        mViewCommentLayout.initDelegate(commentDelegate, true, true,false, true);
        mViewCommentBottomLayout.initDelegate(commentDelegate);
    }

    /**
     * Fills the title and counts from the current stream and wires up the buttons; it runs in init
     * and again after each detail response, so the like icon follows isLikeByMe.
     */
    private void setDetailInfo() {

        TextView title = (TextView) findViewById(R.id.video_title);
        title.setText(liveStream.getLiveStreamName());

        TextView playCount = (TextView) findViewById(R.id.tv_play_count);
        playCount.setText(liveStream.getLiveStreamViewCnt());

        TextView likeCount = (TextView) findViewById(R.id.tv_like_count);
        likeCount.setText(liveStream.getLiveStreamLikeCnt());

        TextView commentCount = (TextView) findViewById(R.id.tv_comment_count);
        commentCount.setText(liveStream.getLiveStreamCommentCnt());

        // 전체 화면
        ImageButton fullViewBtn = (ImageButton) findViewById(R.id.full_youtube_btn);
        // Entering fullscreen hides the bottom comment bar and turns to landscape; onBackPressed
        // undoes all three.
        fullViewBtn.setOnClickListener(new View.OnClickListener() {
            // full btn
            @Override
            public void onClick(View view) {
                youTubePlayer.setFullscreen(true);
                mViewCommentBottomLayout.setVisibility(View .GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        });

        // 공유 버튼
        ImageButton shareBtn = (ImageButton) findViewById(R.id.share_btn);
        // Builds a link from the stream name and copies it to the clipboard through the
        // application's stored context, then confirms with a toast.
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlStr = ExtraUtil.makeUrl("gototab", "1", getLiveStream().getLiveStreamName());
                ExtraUtil.setClipboard(MainApp.mOldCtx, urlStr);
                Toast.makeText(MainApp.mOldCtx, R.string.copy_url, Toast.LENGTH_SHORT).show();
            }
        });
        // 좋아요 버튼
        likeBtn = (ImageView) findViewById(R.id.like_btn);

        if(isLikeByMe) {
            likeBtn.setImageResource(R.drawable.like_on);
        } else {
            likeBtn.setImageResource(R.drawable.like_off);
        }

        likeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                YouTubeCommentActivity.this.likeContent();
            }
        });

    }


    /**
     * Sets the type before the request so the isLiveType check passes; this is the first detail
     * load and the only one with the last-view flag set.
     */
    private void requestFirstMediaInfo() {
        mCurrentVideo.setType(VideoInfo.KEY_LIVE);
        mCurrentVideo.setId(liveStream.getLiveStreamId());

        HashMap<String, Object> params = new HashMap<String, Object>();
        if( mCurrentVideo.isLiveType() ) {
            params.put("id", "1");
            getLiveDetailInfo(params, false, true);
        }
    }

    /**
     * Shows the progress dialog until the response arrives, then loads the stream, like flag, user
     * and first comment page into this activity and the delegate.
     */
    private void getLiveDetailInfo(HashMap<String, Object> params, final boolean setCurrentPosition, final boolean lastViewFlag) {


        mProgressDialog.show();

        RequestExecute.onRequestCallback(this, RequestProcotols.LIVE_LIST_GET, params, new Callback<LiveStreamResult>() {

            @Override
            public void onSuccess(LiveStreamResult response) {
                mProgressDialog.dismiss();
                if( !isWindowsValid ) return;

                userInfo = response.getUser();

                // If the response's stream cannot be applied, the activity shows a load error and
                // closes instead of running with partial data.
                try {
                    mCurrentVideo.setLiveData(response.getLiveStream());
                } catch (Exception e1) {
                    showMetaLoadErrorAndFinish();
                    return;
                }

                liveStream = response.getLiveStream();

                // Only "Y" and "N" change the flag; any other value keeps the previous state.
                if(getLiveStream().getLiveStreamLikeYn().equals("Y")) {
                    isLikeByMe = true;
                } else if(getLiveStream().getLiveStreamLikeYn().equals("N")) {
                    isLikeByMe = false;
                }


                commentDelegate.mType = 9;
                commentDelegate.mContentId = response.getLiveStream().getLiveId();

                ArrayList<Comment> commentList = response.getCommentList();
                commentDelegate.mCommentListAdapter.setListData( commentList );
                commentDelegate.setUserInfo( userInfo );
                commentDelegate.mCommentNextId = response.getNextId();
                // A fresh load always resets to order key 0 with the response's cursor, so later
                // paging in onScroll goes by id.
                commentDelegate.mCommentOrderKey = 0;


                // count stays 0 for a null or empty list; otherwise it is the list size.
                int count = 0;
                if( commentList != null && !commentList.isEmpty() && commentList.size() != 0) {
                    count = commentList.size();
                }

                mViewCommentLayout.setCommentDefaultMode( count, false, commentDelegate.mCommentOrderKey);
                mViewCommentBottomLayout.setCommentBottomDefaultMode(response.getCommentCnt());

                setDetailInfo();
            }

            @Override
            public void onFail(Throwable e) {
                mProgressDialog.dismiss();
                if( !isWindowsValid ) return;

                processError(e);
            }
        });
    }

    /**
     * Reports one view of the live stream when the activity starts. Overlapping calls return
     * early, and a failed request shows an error toast and resets the retry count and the running
     * flag.
     */
    private void addLiveView() {

        if(isAddViewRunning) { return; }
        isAddViewRunning = true;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("live_id", liveStream.getLiveId());

        RequestExecute.onRequestCallback(this, RequestProcotols.LIVE_VIEW_POST, params, new Callback<Boolean>() {

            @Override
            public void onSuccess(Boolean response) {

                isAddViewRunning = false;
                addViewRetryCount = 0;
            }

            @Override
            public void onFail(Throwable e) {

                // Connection drops that surface as IOException are logged with the request name
                // before deciding whether to retry.
                if (e instanceof IOException) {
                    DeviceUtil.logUnexpecedEndOfStream(e, RequestProcotols.LIVE_VIEW_POST.toString());

                    if(addViewRetryCount < 0) {
                        addViewRetryCount = addViewRetryCount + 1;

                        isAddViewRunning = false;
                        likeContent();
                    } else {
                        Toast.makeText(YouTubeCommentActivity.this, R.string.error_fail, Toast.LENGTH_SHORT).show();
                        addViewRetryCount = 0;
                    }

                } else {
                    Toast.makeText(YouTubeCommentActivity.this, R.string.error_fail, Toast.LENGTH_SHORT).show();
                    addViewRetryCount = 0;
                }

                isAddViewRunning = false;
            }
        });
    }

    /**
     * Toggles the user's like: it sends "N" when currently liked and "Y" otherwise. The icon is
     * not changed locally; success fetches details again, which sets isLikeByMe from the server.
     */
    private void likeContent() {

        if(isLikeRunning) {
            Logger.log("like running! onClick canceled!");
            return;
        }
        isLikeRunning = true;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("live_id", liveStream.getLiveId());

        if (isLikeByMe) {
            params.put("like_yn", "N");

        } else {
            params.put("like_yn", "Y");
        }

        RequestUrl requestUrl = RequestProcotols.LIVE_LIKE_PUT;
        mProgressDialog.show();
        RequestExecute.onRequestCallback(this, requestUrl, params, new Callback<LikeResult>() {

            @Override
            public void onSuccess(LikeResult response) {

                mProgressDialog.dismiss();
                updateDetailInfo();

                isLikeRunning = false;
                likeRetryCount = 0;
            }

            @Override
            public void onFail(Throwable e) {
                mProgressDialog.dismiss();
                if (e instanceof IOException) {
                    DeviceUtil.logUnexpecedEndOfStream(e, RequestProcotols.LIVE_LIKE_PUT.toString());

                    // Retries only while the count is below its limit; otherwise it shows an error
                    // toast and resets the count.
                    if(likeRetryCount < 0) {
                        likeRetryCount = likeRetryCount + 1;

                        isLikeRunning = false;
                        likeContent();
                    } else {
                        Toast.makeText(YouTubeCommentActivity.this, R.string.error_fail, Toast.LENGTH_SHORT).show();
                        likeRetryCount = 0;
                    }

                } else {
                    Toast.makeText(YouTubeCommentActivity.this, R.string.error_fail, Toast.LENGTH_SHORT).show();
                    likeRetryCount = 0;
                }

                // Cleared on every failure path, so a later tap can try again.
                isLikeRunning = false;
            }

        });
    }

    /**
     * On a non-Wi-Fi connection, at most once a day the user must confirm before the player
     * initializes; confirming records the time, and declining closes the activity. Otherwise
     * initialization and the first detail request start at once.
     */
    private void checkWIFIAndNextProcess() {
        if( isConnectedInternet() && !isWIFI() && mustCheckWifi() ) {
            DialogUtil.makeConfirmWithCancelDialog( this, R.string.vod_wifi_alert, R.string.btn_confirm, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        YouTubeCommentActivity.this.getYouTubePlayerView().initialize(EnvironmentUtil.youtubeDataKey, YouTubeCommentActivity.this);
                        StoreManager.getInstance().putLong("last_wifi_check_time", System.currentTimeMillis());
                        requestFirstMediaInfo();

                    } else {
                        YouTubeCommentActivity.this.finish();
                    }
                }
            });

            // Returning here leaves initialization to the dialog's positive button.
            return;
        }

        youTubePlayerView.initialize(EnvironmentUtil.youtubeDataKey, this);
        requestFirstMediaInfo();
    }

    /**
     * Returns true if no check was ever stored (0) or the stored day of year differs from today.
     * Example: a check stored on day 40 skips the dialog for the rest of day 40 and asks again on
     * day 41.
     */
    private boolean mustCheckWifi() {
        long lastWifiCheck = StoreManager.getInstance().getLong("last_wifi_check_time", 0);

        if(lastWifiCheck == 0) {
            return true;
        }

        Calendar currentTime = Calendar.getInstance();
        Calendar lastTime = Calendar.getInstance();
        lastTime.setTimeInMillis(lastWifiCheck);

        return !(currentTime.get(Calendar.DAY_OF_YEAR) == lastTime.get(Calendar.DAY_OF_YEAR));

    }

    /**
     * Paging is delegated; the delegate is expected to clear mLockCommentListView when its request
     * completes.
     */
    private void getCommentList(int nextId, int orderKey) {

        commentDelegate.getCommentList(nextId, orderKey);
    }

    private void showMetaLoadErrorAndFinish() {
        errorPopupAndFinish( R.string.error_meta_load);
    }

    /**
     * Does nothing once the window is invalid; otherwise any button of the dialog closes the
     * activity.
     */
    private void errorPopupAndFinish(int messageResourceId) {
        if( !isWindowsValid ) return;
        DialogUtil.makeConfirmWithCancelDialog( this, R.string.alert_title, messageResourceId, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                finish();
            }
        });
    }

    /**
     * API errors get specific messages, timeouts, request failures and unknown hosts get a network
     * message, and anything else is treated as a metadata load error.
     */
    private void processError(Throwable e) {

        if( e instanceof ApiFailException) {
            processApiError((ApiFailException)e);
        } else if( e instanceof TimeoutException ||
                e instanceof RequestFailException ||
                e instanceof UnknownHostException ) {
            errorPopupAndFinish( R.string.error_network2 );
        } else {
            showMetaLoadErrorAndFinish();
        }
    }

    /**
     * Every mapped code closes the activity after its message; other codes close it with no
     * message.
     */
    private void processApiError( ApiFailException e ) {
        switch( e.getError().getCode() ) {
            case EAPI_PLAYLIMIT_HOUR:
            case EAPI_PLAYLIMIT_MIN:
                errorPopupAndFinish( R.string.error_media_query_limit );
                break;

            case  EAPI_VOTE_NOTFOUND:
            case  EAPI_CLIP_NOTFOUND:
            case  EAPI_VOD_NOTFOUND:
                errorPopupAndFinish( R.string.error_not_exist_video );
                break;

            case EAPI_CLIP_NOTACTIVE:
                errorPopupAndFinish( R.string.error_not_active );
                break;

            case EAPI_ONETIME_ISSUE_ERROR:
                errorPopupAndFinish( R.string.error_onetime_url );
                break;

            default:
                finish();
                break;
        }
    }

    private boolean isConnectedInternet() { return ConnectionUtil.isConnectedInternet( this ); }

    /**
     * Returns false when no connection info is available.
     */
    private boolean isWIFI() {
        NetworkInfo info = ConnectionUtil.getConnectedInternet(this);

        if( info != null && info.getType() == ConnectivityManager.TYPE_WIFI ) return true;

        return false;
    }

    /**
     * Pauses playback and opens the play-time selection dialog, at most one at a time. Success
     * stores the new level-up data, shows it through checkLevelUp and resumes playback; failure
     * keeps playback paused and shows an alert for the result code.
     */
    private void makeDialog() {
        youTubePlayer.pause();

        if(checkingLiveTime) { return; }

        checkingLiveTime = true;

        Dialog dialog = new LiveSelectDialog(YouTubeCommentActivity.this, new ResultCallBack() {
            @Override
            public void resultFail(int resultCode) {
                youTubePlayer.pause();
                LiveUtil.makeAlert(YouTubeCommentActivity.this, resultCode);
            }

            @Override
            public void resultSuccess(int levelUpRewardObj, int userUpLevelObj, boolean isGradeUpObj) {
                levelUpReward = levelUpRewardObj;
                userUpLevel = userUpLevelObj;
                isGradeUp = isGradeUpObj;
                if( checkLevelUp( new LevelUpDialog.ILevelUpListener() {
                    @Override
                    public void dismiss() {
                        youTubePlayer.play();
                    }
                }) ) {
                    return;
                }
                youTubePlayer.play();
            }
        }, new LiveSelectDialog.ISelectDialogCloseListener() {
            @Override
            public void dialogClose() {

                checkingLiveTime = false;
            }
        }, true);

        // Touching outside must not close the dialog; it only ends through its own buttons, which
        // runs the close listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shows the pending level-up dialog through DialogUtil with the stored values, then clears
     * them so they cannot be shown twice, and returns false.
     */
    private boolean checkLevelUp(LevelUpDialog.ILevelUpListener listener) {

        DialogUtil.checkLevelUpDialog(getActivity(), userUpLevel, levelUpReward, isGradeUp);
        levelUpReward = 0;
        userUpLevel = 0;
        isGradeUp = false;
        return false;
    }


    private Activity getActivity() { return this; }

    /**
     * Get Method
     */

    public Dialog getProgressDialog() {
        return mProgressDialog;
    }

    public LiveStream getLiveStream() {
        return liveStream;
    }

    private YouTubePlayer getYouTubePlayer() {
        return youTubePlayer;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public ViewCommentLayout getViewCommentLayout() {
        return mViewCommentLayout;
    }

    public ViewCommentBottomLayout getViewCommentBottomLayout() {
        return mViewCommentBottomLayout;
    }

    public CounterRunnable getCounterRunnable() {
        return counterRunnable;
    }

    public VideoInfo getCurrentVideo() {
        return mCurrentVideo;
    }
    public Handler getFailHandler() {
        return failHandler;
    }
    public Handler getSuccessHandler() {
        return successHandler;
    }
    public int getAddViewRetryCount() {
        return addViewRetryCount;
    }
    public boolean getIsWindowsValid() { return isWindowsValid;}
    public int getLikeRetryCount() {
        return likeRetryCount;
    }
    private YouTubePlayerFragment getYouTubePlayerView() {
        return youTubePlayerView;
    }

    /**
     * Set Method
     */

    public void setLiveStream(LiveStream liveStream) {
        this.liveStream= liveStream;
    }

    public void setLikeByMe(boolean likeByMe) {
        this.isLikeByMe = likeByMe;
    }
    public void setLevelUpReward(int levelUpReward) { this.levelUpReward = levelUpReward;}
    public void setUserUpLevel(int userUpLevel) { this.userUpLevel = userUpLevel;}
    public void setGradeUp(boolean gradeUp) { this.isGradeUp = gradeUp; }
    public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo;}
    public void setAddViewRetryCount(int addViewRetryCount) {
        this.addViewRetryCount = addViewRetryCount;
    }
    public void setLikeRetryCount(int likeRetryCount) {
        this.likeRetryCount = likeRetryCount;
    }

    /**
     * Lets other code clear the in-flight guards if a request ends outside this activity's own
     * callbacks.
     */
    public void resetLikeRunning(){ this.isLikeRunning = false; }
    public void resetCheckingLiveTime(){ this.checkingLiveTime = false; }
    public void resetAddViewRunning(){ this.isAddViewRunning = false; }

}
