package com.soldelor.ichampclient.videoad;

import android.content.Context;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.util.Logger;

import java.util.Locale;

/**
 * 동영상 광고 request와 adUI를 관리하는 클래스이다.
 */
public class VideoPlayerController implements AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener, AdEvent.AdEventListener, VideoPlayerWithAdPlayback.OnContentCompleteListener {

	public interface IAdComplete {
		//광고 재생이 완료되거나 에러가 발생할때 호출
		void onAdCompleted();
		
		//광고 재생이 준비되고 재생될때 호출
		void onAdLoaded();
	}


	//Google SDK에서 추가된 ima 라이브러리
	private ImaSdkFactory mSdkFactory;

	private AdsLoader mAdsLoader;
	private AdsManager mAdsManager;

	//VideoPlayer에 비디오 광고를 더한 커스텀 클래스이다.
	private VideoPlayerWithAdPlayback mVideoPlayerWithAdPlayback;
	private AdDisplayContainer mAdDisplayContainer;

	//기본 광고 태그 url
	private String mDefaultAdTagUrl;
	
	private IAdComplete mAdCompleteListener;
	private Context mContext;

	public VideoPlayerController(Context context, VideoPlayer contentVideoPlayer, ViewGroup adUiContainer, AdvertisingIdClient.Info joinid) {

		//VideoPlayer에 비디오 광고를 더한 VideoPlayerWithAdPlayback 클래스를 생성한다.
		mVideoPlayerWithAdPlayback = new VideoPlayerWithAdPlayback(contentVideoPlayer, adUiContainer);
		mVideoPlayerWithAdPlayback.init();
		mVideoPlayerWithAdPlayback.setOnContentCompleteListener(this);

		//광고 URL을 설정한다.
		mDefaultAdTagUrl = context.getString(R.string.ad_video_id);
		Logger.log("GoogleAppIdTask Adid Check!");
		// Without an advertising id, the base tag url is used with no cust_params.
		if(joinid !=null){
			String limitAdTracking = "N";
			// Sends "Y" when limit ad tracking is off and "N" when it is on.
			if(!joinid.isLimitAdTrackingEnabled()){
				limitAdTracking = "Y";
			}
			// %3D and %26 are "=" and "&" percent-encoded, so aid and au become one cust_params
			// value.
			mDefaultAdTagUrl += "&cust_params=aid%3D" + joinid.getId() + "%26au%3D" + limitAdTracking;	
		}
		mSdkFactory = ImaSdkFactory.getInstance();
		mContext = context;

	}

	//AdsLoadedListener상에서 mAdsLoader를 설정한다.
	private void initLoader() {
		// Drops the old loader before making a new one, so each request has a fresh loader that
		// reports to this controller.
		if (mAdsLoader != null) {
			mAdsLoader.addAdErrorListener(null);
			mAdsLoader.addAdsLoadedListener(null);
			mAdsLoader = null;
		}

		//ImaSdkSettings을 이용해 언어를 설정할 수 있다.
		ImaSdkSettings imaSdkSettings = mSdkFactory.createImaSdkSettings();
		// The ad UI language follows the device locale.
		imaSdkSettings.setLanguage(Locale.getDefault().getLanguage());

		//AdsRequest구성요소를 갖는 AdsLoader를 생성한다. 
		mAdsLoader = mSdkFactory.createAdsLoader(mContext, imaSdkSettings, mAdDisplayContainer);
		mAdsLoader.addAdErrorListener(this);
		mAdsLoader.addAdsLoadedListener(this);
	}

	//광고를 요청한다.
	public void play(){
		requestAds();
	}
	
	public void resume(){
		mVideoPlayerWithAdPlayback.restorePosition();
		
		 // The ads manager is resumed or paused only while an ad is showing; content position is
		 // saved and restored either way.
		 if (mAdsManager != null && mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
			 mAdsManager.resume();
		 }
	}
	
	public void pause(){
		mVideoPlayerWithAdPlayback.savePosition();
		
		if (mAdsManager != null && mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
			mAdsManager.pause();
        }
	}
	
	@Override
	public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
		//이벤트와 함께 전송되는 AdsManager 가져오기 및 이벤트 핸들러 등록.
		mAdsManager = adsManagerLoadedEvent.getAdsManager();
		// Registers for errors and events before init(), so events fired during init are not
		// missed.
		mAdsManager.addAdErrorListener(this);
		mAdsManager.addAdEventListener(this);
		mAdsManager.init();
	}

	@Override
	public void onAdError(AdErrorEvent adErrorEvent) {
	
		// An ad error reports completion too, so the caller goes on to the content.
		if(mAdCompleteListener != null){
			mAdCompleteListener.onAdCompleted();
		}

	}

	@Override
	public void onAdEvent(AdEvent adEvent) {

		switch (adEvent.getType()) {
		case LOADED:
			if(mAdCompleteListener != null){
				mAdCompleteListener.onAdLoaded();
			}
			//ad Manager가 LOADED시 광고를 시작한다.
			mAdsManager.start();
			break;
		case CONTENT_PAUSE_REQUESTED:
			mVideoPlayerWithAdPlayback.pauseContentForAdPlayback();
			break;
		case CONTENT_RESUME_REQUESTED:
			//광고 완료시...
			if(mAdCompleteListener != null){
				mAdCompleteListener.onAdCompleted();
			}
			break;
		case ALL_ADS_COMPLETED:
			if (mAdsManager != null) {
				//mAdsManager 파기.
				mAdsManager.destroy();
				mAdsManager = null;
			}
			break;
		default:
			break;
		}

	}

	//기본 광고 태그 url로 광고를 요청한다.
	private void requestAds() {
		requestAds(mDefaultAdTagUrl);		
	}
	
	private void requestAds(String playerAddTag){
		//AdDisplayContainer을 생성하고 player와 ad container를 설정한다.
		mAdDisplayContainer = mSdkFactory.createAdDisplayContainer();
		mAdDisplayContainer.setPlayer(mVideoPlayerWithAdPlayback.getVideoAdPlayer());
		mAdDisplayContainer.setAdContainer(mVideoPlayerWithAdPlayback.getAdUiContainer());
		
		//AdsRequest 객체(ad request url등 설정 가능)를 생성하고, ContentProgressProvider를 설정한다.
		AdsRequest request = mSdkFactory.createAdsRequest();
		//playerAddTag를 설정한다.
		request.setAdTagUrl(playerAddTag);
		request.setContentProgressProvider(mVideoPlayerWithAdPlayback.getContentProgressProvider());
		
		//mAdsLoader를 설정하여 AdManager를 구동시킨다.
		initLoader();
		mAdsLoader.requestAds(request);
	}
	
	public void setAdCompleteListener(IAdComplete listener) {
		mAdCompleteListener = listener;
	}
	
	@Override
    public void onContentComplete() {
		//컨텐츠 재생 완료를 AdsLoader에 알린다.
        mAdsLoader.contentComplete();
    }
	

	public void setContentVideo(String contentUrl) {
		mVideoPlayerWithAdPlayback.setContentVideoPath(contentUrl);
	}

}
