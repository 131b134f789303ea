/*
 * Plays a clip, VOD, vote or vote-answer video behind a video ad, and shows the item's title,
 * counts, like button and paged comment list. onCreate builds the views and a CommentDelegate,
 * then starts GoogleAppIdTask. Its onPostExecute creates the ad controller and runs the Wi-Fi
 * check, which leads to requestFirstMediaInfo, then a detail request for clips and VODs, then
 * requestMediaUrl. The ad plays first, and onAdCompleted hands the content URL to mController.
 * When playback ends, a clip shows its ending fragment at once, while a VOD replays the ad first
 * (tracked by isVodEnd). Each async callback checks isWindowsValid so nothing touches the UI after
 * onDestroy.
 */
package com.soldelor.ichampclient.act;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.soldelor.ichampclient.MainApp;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.LikeResult;
import com.soldelor.ichampclient.dao.clip.Clip;
import com.soldelor.ichampclient.dao.clip.ClipGroupDummy;
import com.soldelor.ichampclient.dao.comment.Comment;
import com.soldelor.ichampclient.dao.comment.CommentDelegate;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.dao.vod.RequestMediaInfo;
import com.soldelor.ichampclient.dao.vod.Vod;
import com.soldelor.ichampclient.dao.vod.VodDummy;
import com.soldelor.ichampclient.exception.ApiFailException;
import com.soldelor.ichampclient.exception.RequestFailException;
import com.soldelor.ichampclient.frag.comment.ViewCommentBottomLayout;
import com.soldelor.ichampclient.frag.comment.ViewCommentLayout;
import com.soldelor.ichampclient.frag.video.ClipEndingFragment;
import com.soldelor.ichampclient.frag.video.CommentVideoView;
import com.soldelor.ichampclient.frag.video.VideoInfo;
import com.soldelor.ichampclient.frag.video.VodEndingFragment;
import com.soldelor.ichampclient.libs.CallbackManager;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.libs.StoreManager;
import com.soldelor.ichampclient.logic.misc.FirebaseEvent;
import com.soldelor.ichampclient.mgr.KakaoShareMgr;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.request.RequestUrl;
import com.soldelor.ichampclient.util.ConnectionUtil;
import com.soldelor.ichampclient.util.DeviceUtil;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.LanguageChangeReceiver;
import com.soldelor.ichampclient.util.Logger;
import com.soldelor.ichampclient.videoad.VideoPlayer;
import com.soldelor.ichampclient.videoad.VideoPlayerController;
import com.soldelor.ichampclient.widget.AdBanner;
import com.soldelor.ichampclient.widget.BaseVideoController;
import com.soldelor.ichampclient.widget.CommentVideoController;
import com.soldelor.ichampclient.widget.ICommentAdapterContext;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

public class VideoCommentActivity extends FragmentActivity implements BaseVideoController.OnControlEventListener, ClipEndingFragment.OnClipEndingEventListener,
		VodEndingFragment.OnVodEndingEventListener, AbsListView.OnScrollListener, ICommentAdapterContext, VideoPlayerController.IAdComplete {

	private int commentType = 0;

	/**
	 * Created only after the advertising ID lookup finishes, so it is null until then; onPause and
	 * onResume check for null for that reason.
	 */
	private VideoPlayerController adVideoController;

	CommentVideoController mController;
	private CommentVideoView commentVideoView;
	View mInitLoading;
	/**
	 * Type key and id of the item now shown; the type key doubles as the request parameter name,
	 * and the whole object is replaced from the saved bundle on recreation.
	 */
	VideoInfo mCurrentVideo = new VideoInfo();
	private UserInfo userInfo;

	private ListView mCommentListView;
	/**
	 * Detail values copied from the latest clip or VOD detail response and rendered by
	 * setDetailInfo.
	 */
	int commentCount;
	String title;
	long playCount;
	int likeCount;
	CommentDelegate commentDelegate;
	boolean isLikeByMe;
	private Dialog mProgressDialog;
	/**
	 * Latest play response: it supplies the content URL for mController and the next-clip and
	 * next-VOD lists for the ending fragments, and it is saved in the bundle.
	 */
	RequestMediaInfo mRequestVideoInfo;
	private ViewCommentLayout mViewCommentLayout;
	private ViewCommentBottomLayout mViewCommentBottomLayout;

	private AdBanner adView;
	private AdvertisingIdClient.Info adInfo;

	/**
	 * True from onCreate until onDestroy; callbacks and the error popup return early when it is
	 * false.
	 */
	boolean isWindowsValid = false;
	boolean isRecreated = false;

	/**
	 * Blocks overlapping like requests; it is cleared on both success and failure so the button
	 * works again.
	 */
	private boolean isLikeRunning = false;
	private int likeRetryCount = 0;
	/**
	 * Set when the ad was restarted because a VOD ended, so onAdCompleted shows the VOD ending
	 * fragment instead of loading the content again.
	 */
	private boolean isVodEnd = false;

	/**
	 * Binds the controller to the shared video view, then raises the controller and the fragment
	 * container so they draw above the video layers.
	 */
	private void init() {
		mInitLoading = findViewById(R.id.la_ss_loading);
		mController = (CommentVideoController) findViewById(R.id.comment_video_contoller);

		mController.initializeWithAd(this, (CommentVideoView) findViewById(R.id.comment_video));

		mController.getParent().bringChildToFront(mController);
		mController.getParent().bringChildToFront(findViewById(R.id.fragment_place));
	}

	/*
	 * 광고 비디오 컨트롤러 생성
	 */
	private void initAdVideoController() {
		// Plays ads in the same video view and la_video container as the content; adInfo may be
		// null if the ID lookup failed.
		adVideoController = new VideoPlayerController(getApplicationContext(),
				(VideoPlayer)findViewById(R.id.comment_video), (ViewGroup)findViewById(R.id.la_video), adInfo);
		adVideoController.setContentVideo(getString(R.string.temp_content_url));

		//마지막에 전체 광고가 재생이 끝날경우 실제 재생범위 콜백 설정.
		adVideoController.setAdCompleteListener(this);
	}

	/**
	 * A tap on the video area raises the controller and fragment layers again before showing the
	 * controls, so they are not covered by the video layers.
	 */
	private void setListener() {
		findViewById(R.id.la_video).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// 항상 최상위.
				mController.getParent().bringChildToFront(mController);
				mController.getParent().bringChildToFront(findViewById(R.id.fragment_place));
				mController.showHide(true);
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_video_comment);

		isWindowsValid = true;
		init();
		setListener();

		// On recreation this restores the play response, the current video and the pause position
		// written in onSaveInstanceState.
		if (savedInstanceState != null) {
			isRecreated = true;
			getSavedIntent(savedInstanceState);
			mController.setMediaPauseTime(savedInstanceState.getInt("media_pause_time"));
		}

		isLikeRunning = false;

		if (mProgressDialog == null) {
			mProgressDialog = DialogUtil.getProgressDialog(this);
		}

		mCommentListView = (ListView) findViewById(R.id.comment_list);

		Intent intent = getIntent();
		mViewCommentLayout = (ViewCommentLayout) findViewById(R.id.view_comment_layout);
		mViewCommentBottomLayout = (ViewCommentBottomLayout) findViewById(R.id.view_comment_bottom_layout);
		// The delegate starts with the "type" extra (default 3) and the "id" extra; the detail
		// responses later overwrite mType and mContentId.
		commentDelegate = new CommentDelegate(this, intent.getIntExtra("type", 3),
				mProgressDialog, intent.getStringExtra("id"), this, mCommentListView,
				mViewCommentLayout, mViewCommentBottomLayout);
		mCommentListView.setOnScrollListener(this);

		adView = (AdBanner) findViewById(R.id.ad_view);
		adView.loadAd();

		commentVideoView = (CommentVideoView) findViewById(R.id.comment_video);

		// Runs the advertising ID lookup off the main thread; its onPostExecute drives the rest of
		// the loading.
		new GoogleAppIdTask().execute();


		mViewCommentLayout.initDelegate(commentDelegate, true, true, false, true);
		mViewCommentBottomLayout.initDelegate(commentDelegate);
	}

	@Override
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
		isWindowsValid = false;
	}

	private void getCommentList(int nextId, int orderKey) {
		commentDelegate.getCommentList(nextId, orderKey);
	}

	/**
	 * Returns false, so every caller takes the ad path: an ad before the content, and
	 * restartAdVideo on replay.
	 */
	private Boolean hasTicket(){
		return false;
	}

	/**
	 * A VOD replays the ad and shows its ending fragment only in onAdCompleted, while a clip shows
	 * its ending fragment at once; the controls are hidden in both cases.
	 */
	private void loadEndingFragment() {
		if (mCurrentVideo.isVodType()) {
			restartAdVideoAtVodEnd();
		} else if (mCurrentVideo.isClipType()) {
			showClipEndingFragment();
		}
		mController.showHide(false);
	}

	/**
	 * Removes whatever fragment fills fragment_place; commitAllowingStateLoss lets this run even
	 * after the state has been saved.
	 */
	private void removeEndingFragment() {
		Fragment f = getFragmentManager().findFragmentById(R.id.fragment_place);
		if (f != null) {
			getFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
		}
	}

	/**
	 * Reads the keys written in onSaveInstanceState; the casts expect the same types stored there.
	 */
	private void getSavedIntent(Bundle savedInstanceState) {
		mRequestVideoInfo = (RequestMediaInfo) savedInstanceState
				.getSerializable("request_video_info");
		mCurrentVideo = (VideoInfo) savedInstanceState
				.getSerializable("current_video");
	}

	/**
	 * Does nothing once the window is invalid; the dialog's listener finishes the activity.
	 */
	private void errorPopupAndFinish(int message) {
		if(!isWindowsValid)return;
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		};
		DialogUtil.makeConfirmWithCancelDialog(this, R.string.alert_title, message, 0, listener);
	}

	/**
	 * Picks the type from the intent extras in the order VOD, clip, vote, vote answer; for
	 * example, extras holding both a clip id and a vote id choose the clip. If all are empty, it
	 * shows an error and finishes.
	 */
	private void requestFirstMediaInfo() {
		Intent intent = getIntent();
		String vod_id = intent.getStringExtra(VideoInfo.KEY_VOD);
		String clip_id = intent.getStringExtra(VideoInfo.KEY_CLIP);
		String vote_id = intent.getStringExtra(VideoInfo.KEY_VOTE);
		String voteAns_id = intent.getStringExtra(VideoInfo.KEY_VOTE_ANS);
		if (TextUtils.isEmpty(vod_id) && TextUtils.isEmpty(clip_id)
				&& TextUtils.isEmpty(vote_id) && TextUtils.isEmpty(voteAns_id)) {
			errorPopupAndFinish(R.string.error_logic);
			return;
		}

		if (!TextUtils.isEmpty(vod_id)) {
			mCurrentVideo.setType(VideoInfo.KEY_VOD);
			mCurrentVideo.setId(vod_id);
		} else if (!TextUtils.isEmpty(clip_id)) {
			mCurrentVideo.setType(VideoInfo.KEY_CLIP);
			mCurrentVideo.setId(clip_id);
		} else if (!TextUtils.isEmpty(vote_id)) {
			mCurrentVideo.setType(VideoInfo.KEY_VOTE);
			mCurrentVideo.setId(vote_id);
		} else if (!TextUtils.isEmpty(voteAns_id)) {
			mCurrentVideo.setType(VideoInfo.KEY_VOTE_ANS);
			mCurrentVideo.setId(voteAns_id);
		}

		// Builds one parameter keyed by the type key, for example KEY_VOD mapped to the VOD id.
		HashMap<String, Object> params = new HashMap<>();
		params.put(mCurrentVideo.getTypeKey(), mCurrentVideo.getId());

		// VODs and clips fetch details first and chain to requestMediaUrl(true); votes have no
		// detail call, so the loading view is hidden and the URL is requested directly.
		if (mCurrentVideo.isVodType()) {
			getVodDetailInfo(params, true, true);
		} else if (mCurrentVideo.isClipType()) {
			getClipDetailInfo(params, true, true);
		} else if (mCurrentVideo.isVoteType()) {
			mInitLoading.setVisibility(View.GONE);
			requestMediaUrl(true);
		} else if (mCurrentVideo.isVoteAnsType()) {
			mInitLoading.setVisibility(View.GONE);
			requestMediaUrl(true);
		}
	}

	/**
	 * API errors go by error code; timeouts, request failures and unknown hosts show the network
	 * message; anything else shows the metadata-load message.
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
	 * Any code not listed finishes the activity without a dialog.
	 */
	private void processApiError(ApiFailException apiFailException) {
		switch (apiFailException.getError().getCode()) {
			case EAPI_PLAYLIMIT_HOUR:
			case EAPI_PLAYLIMIT_MIN:
				errorPopupAndFinish(R.string.error_media_query_limit);
				break;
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
			case EAPI_CAN_NOT_WATCH_VIDEO_IN_THIS_COUNTRY:
				errorPopupAndFinish(R.string.error_cant_watch_country);
				break;
			default:
				finish();
				break;
		}
	}

	/**
	 * isFirst true shows buffering and plays the ad, and onAdCompleted then sets the content
	 * source. isFirst false calls restartAdVideo, which also detaches the content listener and
	 * resets the view first.
	 */
	private void requestMediaUrl(final boolean isFirst) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(mCurrentVideo.getTypeKey(), mCurrentVideo.getId());
		Callback<RequestMediaInfo> callback = new Callback<RequestMediaInfo>() {
			@Override
			public void onFail(Throwable e) {
				if(!isWindowsValid)
					return;
				processError(e);
			}

			@Override
			public void onSuccess(final RequestMediaInfo requestMediaInfo) {
				if(!isWindowsValid)
					return;
				// Stored before playback starts because onAdCompleted and the ending fragments
				// read the URL and next lists from it.
				mRequestVideoInfo = requestMediaInfo;

				if(!isFirst){
					if(!hasTicket())
						restartAdVideo();
					else
						mController.setSource(mRequestVideoInfo.getUrl());
				}else{

					onMediaBufferingStart();

					if (!hasTicket()){
						adVideoController.play();
					}else{
						mController.initVideoListener();
						mController.setSource(mRequestVideoInfo.getUrl());
					}
				}
			}
		};

		if (mCurrentVideo.isVodType()) {
			RequestExecute.onRequestCallback(this, RequestProcotols.REQUEST_VOD_PLAY, params,
					callback);
		} else if (mCurrentVideo.isClipType()) {
			RequestExecute.onRequestCallback(this, RequestProcotols.REQUEST_CLIP_PLAY, params,callback);
		} else if (mCurrentVideo.isVoteType()) {
			RequestExecute.onRequestCallback(this, RequestProcotols.REQUEST_VOTE_PLAY, params,callback);
		} else if (mCurrentVideo.isVoteAnsType()) {
			RequestExecute.onRequestCallback(this, RequestProcotols.REQUEST_VOTE_ANS_PLAY, params,callback);
		}
		// Runs right after the request is sent, before any response, so the controls stay disabled
		// while the URL loads.
		mController.disalbleControl();
	}

	
	/**
	 * needMediaUrl chains to requestMediaUrl, with playOnAdEnd passed as its isFirst;
	 * updateDetailInfo passes false for both to refresh the counts only.
	 */
	private void getClipDetailInfo(HashMap<String, Object> params, final boolean needMediaUrl,
								   final boolean playOnAdEnd) {
		RequestExecute.onRequestCallback(this, RequestProcotols.REQUEST_CLIP_GET, params,
				new Callback<ClipGroupDummy>() {
					@Override
					public void onFail(Throwable e) {
						if(!isWindowsValid)
							return;
						processError(e);
					}

					@Override
					public void onSuccess(ClipGroupDummy clipGroupDummy) {
						if(!isWindowsValid)
							return;
						// Uses the first clip in the group's list, so the list must hold at least
						// one clip.
						Clip clip = (Clip) clipGroupDummy.getClipGroup().getClipList().get(0);
						userInfo = clipGroupDummy.getUser();
						// If setClipData throws, an error popup is shown and no UI field is
						// updated.
						try {
							mCurrentVideo.setClipData(clip);
						} catch (Exception e) {
							errorPopupAndFinish(R.string.error_meta_load);
							return;
						}

						setTitle();


						mInitLoading.setVisibility(View.GONE);
						title = clip.getTitle();
						playCount = clip.getPlayCount();
						likeCount = clip.getLikeCnt();
						commentCount = clip.getCommentCnt();
						isLikeByMe = clip.isLikeByMe();

						// mType 3 marks a clip for the like, share and screen-view code.
						commentDelegate.mType = 3;
						commentDelegate.mContentId = clip.getId();

						ArrayList<Comment> commentList = clip.getCommentList();
						commentDelegate.mCommentListAdapter.setListData(commentList);
						commentDelegate.setUserInfo(userInfo);
						// Next-page cursor for comments; onScroll stops paging when it is -1.
						commentDelegate.mCommentNextId = ((Clip) clipGroupDummy.getClipGroup()
								.getClipList().get(0)).getCommentNextId();

						// A null or empty list counts as size 0 for the comment layout.
						int size;
						if (commentList == null || commentList.isEmpty()
								|| commentList.size() == 0) {
							size = 0;
						} else {
							size = commentList.size();
						}
						// Resets to order 0, the order paged by mCommentNextId, so a reload always
						// starts in that order.
						commentDelegate.mCommentOrderKey = 0;
						mViewCommentLayout.setCommentDefaultMode(size, false,
								commentDelegate.mCommentOrderKey);
						mViewCommentBottomLayout.setCommentBottomDefaultMode(clip.getCommentCnt());

						// set Detail Info.
						setDetailInfo();

						if (needMediaUrl) {
							requestMediaUrl(playOnAdEnd);
						}
					}
				});
	}
	
	/**
	 * Same flow as getClipDetailInfo, with a progress dialog around the request and mType 4 for
	 * VOD.
	 */
	private void getVodDetailInfo(HashMap<String, Object> params, final boolean needMediaUrl, final boolean playOnAdEnd) {
		showProgressDialog();
		RequestExecute.onRequestCallback(this, RequestProcotols.REQUEST_VOD_GET, params,
					new Callback<VodDummy>() {
						@Override
						public void onComplete() {
							dismissProgressDialog();
						}

						@Override
							public void onFail(Throwable e) {
							if(!isWindowsValid)
								return;
								processError(e);
							}

						@Override
						public void onSuccess(final VodDummy vodDummy) {
							if(!isWindowsValid)
								return;

							userInfo = vodDummy.getUser();

							Vod vod = vodDummy.getVod();

							try {
								// setVodData takes the application context as well as the VOD; on
								// failure it stops with an error popup.
								mCurrentVideo.setVodData(getApplicationContext(), vod);
							} catch (Exception e) {
								errorPopupAndFinish(R.string.error_meta_load);
								return;
							}

							setTitle();

							mInitLoading.setVisibility(View.GONE);
							title = vod.getTitle();
							playCount = vod.getPlayCount();
							likeCount = vod.getLikeCnt();
							commentCount = vod.getCommentCnt();
							isLikeByMe = vod.isLikeByMe();

							commentDelegate.mType = 4;
							commentDelegate.mContentId = vod.getId();

							ArrayList<Comment> commentList = vod.getCommentList();
							commentDelegate.mCommentListAdapter.setListData(commentList);
							commentDelegate.setUserInfo(userInfo);
							commentDelegate.mCommentNextId = vodDummy.getVod().getCommentNextId();

							int size;
							if (commentList == null || commentList.isEmpty()
									|| commentList.size() == 0) {
								size = 0;
							} else {
								size = commentList.size();
							}

							commentDelegate.mCommentOrderKey = 0;
							mViewCommentLayout.setCommentDefaultMode(size, false,
									commentDelegate.mCommentOrderKey);
							mViewCommentBottomLayout.setCommentBottomDefaultMode(vod.getCommentCnt());

							// set Detail Info.
							setDetailInfo();

							if (needMediaUrl) {
								requestMediaUrl(playOnAdEnd);
							}
						}
					});
	}

	/**
	 * The controller title comes from mCurrentVideo, not from the title field set by the detail
	 * responses.
	 */
	private void setTitle() {
		mController.setTitle(mCurrentVideo.getTitle());
	}

	/**
	 * Redraws the cached fields and sets a new like-button listener each time, replacing the old
	 * one.
	 */
	private void setDetailInfo(){
		((TextView) findViewById(R.id.video_title)).setText(title);

		((TextView) findViewById(R.id.tv_play_count)).setText(Long.toString(playCount));

		((TextView) findViewById(R.id.tv_like_count)).setText(Integer.toString(likeCount));

		((TextView) findViewById(R.id.tv_comment_count)).setText(Integer.toString(commentCount));

		ImageView likeBtn = (ImageView) findViewById(R.id.like_btn);

		if (isLikeByMe) {
			likeBtn.setImageResource(R.drawable.content_like_on);
		} else {
			likeBtn.setImageResource(R.drawable.content_like_off);
		}

		likeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				likeContent();
			}
		});
	}

	/**
	 * Toggles the like: sends like_yn "N" when already liked, otherwise "Y", and logs an event
	 * only when liking. On success the counts and like state come from a fresh detail request, not
	 * from a local flip.
	 */
	private void likeContent() {
		if (isLikeRunning) {
			Logger.log("like running! onClick canceled!");
			return;
		}
		isLikeRunning = true;
		HashMap<String, Object> params = new HashMap<>();

		if (isLikeByMe) {
			params.put("like_yn", "N");
		} else {
			params.put("like_yn", "Y");
			if (commentDelegate.mType == 3) {
				FirebaseEvent.INSTANCE.eventLog("clip_like_click",
						"clip_like_view_id", commentDelegate.mContentId);
			} else if (commentDelegate.mType == 4) {
				FirebaseEvent.INSTANCE.eventLog("vod_like_click",
						"vod_like_view_id", commentDelegate.mContentId);
			}
		}

		RequestUrl requestUrl = null;
		switch (commentDelegate.mType) {
			case 3:
				params.put("clip_id", commentDelegate.mContentId);
				requestUrl = RequestProcotols.CLIP_LIKE_PUT;
				break;

			case 4:
				params.put("vod_id", commentDelegate.mContentId);
				requestUrl = RequestProcotols.VOD_LIKE_PUT;
				break;
		}

		showProgressDialog();

		RequestExecute.onRequestCallback(this, requestUrl, params,
				new Callback<LikeResult>() {

					@Override
					public void onComplete() {
						dismissProgressDialog();
					}


					@Override
					public void onFail(Throwable e) {
						if (e instanceof IOException) {
							DeviceUtil.logUnexpecedEndOfStream(e, "CLIP/VOD LIKE API");
							if (likeRetryCount < 0) {
								likeRetryCount++;
								isLikeRunning = false;
								likeContent();
							} else {
								Toast.makeText(VideoCommentActivity.this, R.string.error_fail, Toast.LENGTH_SHORT)
										.show();
								likeRetryCount = 0;
							}
						} else {
							Toast.makeText(VideoCommentActivity.this, R.string.error_fail, Toast.LENGTH_SHORT)
									.show();
							likeRetryCount = 0;
						}
						// Cleared after the failure is handled so the next tap can send a new
						// request.
						isLikeRunning = false;
					}

					@Override
					public void onSuccess(LikeResult likeResult) {
						// Reloads details without a media URL, which refreshes the like state and
						// counts on screen.
						updateDetailInfo();
						isLikeRunning = false;
						likeRetryCount = 0;
					}
				});
	}

	/**
	 * Builds the fragment from the next-clip list of the last play response; replace swaps out any
	 * fragment already shown.
	 */
	private void showClipEndingFragment() {

		ClipEndingFragment fragment = ClipEndingFragment.newInstance(mRequestVideoInfo.getNextClipList());
		getFragmentManager().beginTransaction().replace(R.id.fragment_place, fragment).commitAllowingStateLoss();
	}

	private void showVodEndingFragment() {

		VodEndingFragment fragment = VodEndingFragment.newInstance(mRequestVideoInfo.getNextVodList());
		getFragmentManager().beginTransaction().replace(R.id.fragment_place, fragment).commitAllowingStateLoss();
	}

	/**
	 * Points mCurrentVideo and the delegate at the chosen clip before any request, so the detail
	 * and comment requests use the new id. The detail call passes playOnAdEnd false, so
	 * requestMediaUrl(false) restarts the ad before the new content plays.
	 */
	@Override
	public void onGoNext(Clip clip) {
		Logger.log("onGoNext...");
		removeEndingFragment();
		mCurrentVideo.setClipData(clip);
		setTitle();
		commentDelegate.mType = 3;
		commentDelegate.mContentId = clip.getId();
		HashMap<String, Object> params = new HashMap<>();
		params.put(mCurrentVideo.getTypeKey(), mCurrentVideo.getId());
		getClipDetailInfo(params, true, false);
		// -1 and order 0 fetch the first page of the new clip's comments.
		getCommentList(-1, 0);
	}

	/**
	 * Same switch as onGoNext, for a VOD chosen from the VOD ending fragment.
	 */
	@Override
	public void onNextVodClick(Vod vod) {
		removeEndingFragment();
		mCurrentVideo.setVodData(getApplicationContext(), vod);
		setTitle();
		commentDelegate.mType = 4;
		commentDelegate.mContentId = vod.getId();
		HashMap<String, Object> params = new HashMap<>();
		params.put(mCurrentVideo.getTypeKey(), mCurrentVideo.getId());
		getVodDetailInfo(params, true, false);
		getCommentList(-1, 0);
	}

	/**
	 * /////////////////////// Ending 관련 부분 끝. ///////////////////////////////////
	 */

	@Override
	public void onReplay() {
		// Clears the ending fragment before playback starts again.
		removeEndingFragment();

		/*
		*
		* 티켓유저 일때 비디오 재생(기존 동영상재생), 아닐경우 광고재생
		*
		*/
		if(hasTicket()){
			restartVideo();
		}else {
			restartAdVideo();
		}
	}

	@Override
	public void onMediaErrorOccured() {
		finish();
	}

	@Override
	public void onMediaComplete() {
		Logger.log("onMediaComplete...");

		// Vote and vote-answer items have no ending fragment, so the activity closes when they
		// finish.
		if (mCurrentVideo.isVodType()||mCurrentVideo.isClipType()) {
			loadEndingFragment();
		} else {
			finish();
		}
	}

	/**
	 * Detaches the content listener so content callbacks do not fire while the ad plays, then
	 * resets the view; the buffering spinner stays until onAdLoaded.
	 */
	private void restartAdVideo(){
		//비디오 일시중지
		mController.removeVideoListener();

		commentVideoView.init();

		//광고 재시작.
		onMediaBufferingStart();
		adVideoController.play();
	}

	/**
	 * The flag must be set before the ad starts, because onAdCompleted reads it.
	 */
	private void restartAdVideoAtVodEnd(){
		isVodEnd = true;
		restartAdVideo();
	}

	/**
	 * Replays the stored content URL with no ad; only the hasTicket branch of onReplay calls it.
	 */
	private void restartVideo(){
		mController.setSource(mRequestVideoInfo.getUrl());
	}

	@Override
	public void onMediaBufferingStart() {
		((ProgressBar) findViewById(R.id.prog_video_buffering)).setVisibility(View.VISIBLE);
	}

	@Override
	public void onMediaBufferingEnd() {
		((ProgressBar) findViewById(R.id.prog_video_buffering)).setVisibility(View.INVISIBLE);
	}

	/**
	 * Logs a share event for clip (3) or VOD (4) only, but calls shareKakao for every type.
	 */
	@Override
	public void onClickShare() {

		FirebaseEvent firebaseEvent = FirebaseEvent.INSTANCE;
		if (commentDelegate.mType == 3) {
			firebaseEvent.eventLog("clip_share_click",
					"clip_share_id", commentDelegate.mContentId,
					"clip_share_sns", "kakao");
		} else if (commentDelegate.mType == 4) {
			firebaseEvent.eventLog("vod_share_click",
					"vod_share_id", commentDelegate.mContentId,
					"vod_share_sns", "kakao");
		}

		shareKakao();
	}

	@Override
	public void onClickCopy() {

		FirebaseEvent firebaseEvent = FirebaseEvent.INSTANCE;

		// Copies a URL built from type, id and title through MainApp.mOldCtx; vote types copy
		// nothing, yet the toast still shows.
		if (mCurrentVideo.isClipType()) {
			ExtraUtil
					.setClipboard(MainApp.mOldCtx,
							ExtraUtil.makeUrl("clip", mCurrentVideo.getId(), title));

			firebaseEvent.eventLog("clip_share_click",
					"clip_share_id", commentDelegate.mContentId,
					"clip_share_sns", "URL");
		} else if (mCurrentVideo.isVodType()) {
			ExtraUtil
					.setClipboard(MainApp.mOldCtx,
							ExtraUtil.makeUrl("vod", mCurrentVideo.getId(), title));

			firebaseEvent.eventLog("vod_share_click",
					"vod_share_id", commentDelegate.mContentId,
					"vod_share_sns", "URL");
		}

		Toast.makeText(MainApp.mOldCtx, R.string.copy_url, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Every type that is not a VOD, votes included, takes the clip branch; the message puts the
	 * app name in brackets above the title, with the thumbnail after convertHostUrl.
	 */
	private void shareKakao() {
		String title;
		String url;
		String desc;
		String pageUrl;
		if (mCurrentVideo.isVodType()) {
			title = mCurrentVideo.getTitle();
			url = ImageManager.convertHostUrl(mCurrentVideo.getThumbUrl());
			desc = getString(R.string.share_vod);
			pageUrl = ExtraUtil.createVodDetail(mCurrentVideo.getId());
		} else {
			title = mCurrentVideo.getTitle();
			url = ImageManager.convertHostUrl(mCurrentVideo.getThumbUrl());
			desc = getString(R.string.share_clip);
			pageUrl = ExtraUtil.createClipDetail(mCurrentVideo.getId());
		}
		KakaoShareMgr.share(this, String.format("[%s]\n%s", getString(R.string.share_app_name), title),
				url, 300, 200, null, desc, pageUrl);
	}

	/**
	 * The banner pauses before super and the player controllers after it; the ad controller may
	 * not exist yet.
	 */
	@Override
	public void onPause() {

		if (adView != null) {
			adView.pause();
		}
		super.onPause();
		mController.onPause();

		/*
		* 광고가 일시정지할경우
		*/
		if(adVideoController!=null)
			adVideoController.pause();
	}

	/**
	 * The language check runs first, then the players resume. The screen view uses mType, which
	 * before the details load is still the intent's "type" extra.
	 */
	@Override
	public void onResume() {
		super.onResume();


		LanguageChangeReceiver.checkNeedRestart(this);
		mController.onResume();

		if (adView != null) {
			adView.resume();
		}

		/*
		* 광고가 다시재생할경우
		*/
		if(adVideoController!=null)
			adVideoController.resume();


		String screenName = null;
		if (commentDelegate.mType == 3) {
			screenName = "clip_player";
		} else if (commentDelegate.mType == 4) {
			screenName = "vod_player";
		}
		if (screenName != null) {
			FirebaseEvent.INSTANCE.screenView(screenName, getClass().getSimpleName());
		}
	}

	/**
	 * 재생 중 메모리 부족으로 액티비티가 종료되는 경우를 고려하여,
	 * 필요한 데이타를 Bundle 에 담아둠.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// These keys are read back in getSavedIntent and onCreate.
		super.onSaveInstanceState(outState);
		outState.putSerializable("request_video_info", mRequestVideoInfo);
		outState.putSerializable("current_video", mCurrentVideo);
		outState.putInt("media_pause_time", mController.getMediaPauseTime());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results to the CallbackManager singleton, which other screens share.
		CallbackManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	/*
	 * Ad Video Controller 부분 콜백 설정.
	 *
	 *
	 */

	@Override
	public void onMediaPrepare() {

	}

	@Override
	public void onSeekbarMoved() {

	}

	@Override
	public void onAdCompleted() {
		// The flag is reset before the fragment is shown, so the next ad starts the content again
		// by default.
		if(isVodEnd){
			isVodEnd = false;
			showVodEndingFragment();
		}else{
			// Reattaches the content listener that restartAdVideo removed, then starts the content
			// from the play response.
			mController.initVideoListener();
			mController.setSource(mRequestVideoInfo.getUrl());
		}
	}

	@Override
	public void onAdLoaded() {
		// Hides the first-load view and the buffering spinner that requestMediaUrl or
		// restartAdVideo turned on.
		mInitLoading.setVisibility(View.GONE);
		onMediaBufferingEnd();

	}

	@Override
	public String getContentId() {
		return commentDelegate.mContentId;
	}

	public ViewCommentLayout getmViewCommentLayout() {
		return mViewCommentLayout;
	}

	@Override
	public void updateDetailInfo() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(mCurrentVideo.getTypeKey(), mCurrentVideo.getId());

		if (mCurrentVideo.isVodType()) {
			getVodDetailInfo(params, false, false);
		} else if (mCurrentVideo.isClipType()) {
			getClipDetailInfo(params, false, false);
		}
	}

	/**
	 * 프로그래스바를 보여준다
	 */
	public void showProgressDialog() {
		// Skips showing the dialog while the activity is finishing; the dialog is created lazily
		// if onCreate did not create one.
		if (getActivity() == null)
			return;

		if (getActivity().isFinishing())
			return;

		if (mProgressDialog == null)
			mProgressDialog = DialogUtil.getProgressDialog(this);

		if (mProgressDialog == null)
			return;

		((ProgressDialog) mProgressDialog).showProgress();
	}

	/**
	 * 프로그래스바를 감춘다
	 */
	public void dismissProgressDialog() {

		if (mProgressDialog != null)
			((ProgressDialog) mProgressDialog).dismissProgress();

	}

	private Activity getActivity() {
		return this;
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int i) {

		// Any scroll state change clears the new-comment lock, which lets the next bottom hit load
		// a page.
		commentDelegate.mLockNewCommentSet = false;

	}

	/**
	 * i is the first visible row, i1 the visible count and i2 the total; loading only happens at
	 * the bottom, for example 10 + 5 == 15. The list lock is set before the request so repeated
	 * scroll events do not send duplicates.
	 */
	@Override
	public void onScroll(AbsListView absListView, int i, int i1, int i2) {
		int lastInScreen = i + i1;
		if (lastInScreen != i2) {
			return;
		}
		if (commentDelegate.mLockCommentListView) {
			return;
		}
		if (commentDelegate.mLockNewCommentSet) {
			return;
		}
		// Order 0 pages with the next-id cursor until it is -1; other orders request -1 while the
		// delegate asks for more.
		if (commentDelegate.mCommentOrderKey == 0) {
			if (commentDelegate.mCommentNextId != -1) {
				commentDelegate.mLockCommentListView = true;
				getCommentList(commentDelegate
						.mCommentNextId, commentDelegate.mCommentOrderKey);
			}
		} else {
			if (commentDelegate.mIsNeedMoreLikeOrderComments) {
				commentDelegate.mLockCommentListView = true;
				getCommentList(-1, commentDelegate.mCommentOrderKey);
			}
		}
	}

	/**
	 * 광고 ID 정보를 가져오는 작업.
	 */
	public class GoogleAppIdTask extends AsyncTask<Void, Void, AdvertisingIdClient.Info> {

		@Override
		public AdvertisingIdClient.Info doInBackground(Void... voids) {
			try {
				return AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
			} catch (IllegalStateException e){
				Logger.loge("IllegalStateException");
			} catch (GooglePlayServicesRepairableException e) {// Encountered a recoverable error connecting to Google Play services.
				Logger.loge("GooglePlayServicesRepairableException");
			}catch (IOException e) {
				e.printStackTrace();
				Logger.loge("IOException");
			} catch (GooglePlayServicesNotAvailableException e) {
				Logger.loge("GooglePlayServicesNotAvailableException");
			}
			return null;
		}

		@Override
		public void onPostExecute(AdvertisingIdClient.Info info) {
			if(!isWindowsValid)
				return;
			adInfo = info;

			if (adInfo != null)
				Logger.log("GoogleAppIdTask Get 완료!! Adid : "
						+ adInfo.getId() + ", LAT:" + adInfo.isLimitAdTrackingEnabled());

			/*
			*
			* 광고정보를 가져온이후 실제 미디어 재생 및 광고 플레이어를 생성한다.
			*
			*/

			if(!hasTicket())
				initAdVideoController();
			else
				requestFirstMediaInfo();

			checkWIFIAndNextProcess();
		}
	}

	private boolean isConnectedInternet() {
		return ConnectionUtil.isConnectedInternet(VideoCommentActivity.this);
	}

	/**
	 * True only when the active connection's type is Wi-Fi.
	 */
	private boolean isWIFI() {
		NetworkInfo activeNetworkInfo = ConnectionUtil
				.getConnectedInternet(VideoCommentActivity.this);
		return (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI);
	}

	/**
	 * On a mobile connection, without a confirmation today, the user is asked first: the positive
	 * button stores the time and continues, and any other button finishes. Otherwise it continues
	 * at once.
	 */
	private void checkWIFIAndNextProcess() {
		if (isConnectedInternet() && !isWIFI() && mustCheckWifi()) {
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == DialogInterface.BUTTON_POSITIVE) {
						StoreManager.getInstance().putLong("last_wifi_check_time",
								System.currentTimeMillis());
						requestFirstMediaInfo();
					} else {
						finish();
					}
				}
			};
			DialogUtil.makeConfirmWithCancelDialog(this, R.string.vod_wifi_alert, R.string.btn_yes,
					listener);
		} else {
			requestFirstMediaInfo();
		}
	}

	/**
	 * A stored 0 means the user has never confirmed. Otherwise it compares the day of year only: a
	 * confirmation on day 45 skips the prompt for the rest of day 45 but not on day 46.
	 */
	private boolean mustCheckWifi() {
		long lastCheckTime = StoreManager.getInstance().getLong("last_wifi_check_time", 0L);
		if (lastCheckTime == 0) {
			return true;
		}

		Calendar now = Calendar.getInstance();
		Calendar check = Calendar.getInstance();
		check.setTimeInMillis(lastCheckTime);

		return now.get(Calendar.DAY_OF_YEAR) != check.get(Calendar.DAY_OF_YEAR);
	}
}
