/*
 * Coordinates rewarded video ads for one game activity across several ad network adapters, acting
 * both as the public ad API and as the listener those adapters report to. A load fetches the media
 * info once and caches it, then initializes an adapter per network. It asks every network mapped
 * to the unit to load, and the first tracked adapter to succeed completes the load. A show queries
 * per-unit show info, checks permissions, then shows through the first loaded adapter in server
 * order; adapters still loading are parked and retried when their result arrives. The loading,
 * loadCalled, loaded, showing and showCalled flags are shared by every path, and a load requested
 * during a show waits until the ad opens or the show fails.
 */
package com.fendabex.adiscope_sub.core.reward;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.fendabex.adiscope.AdiscopeError;
import com.fendabex.adiscope.core.c_2;
import com.fendabex.adiscope.core.d$c;
import com.fendabex.adiscope.core.d_2;
import com.fendabex.adiscope.core.h.f_2;
import com.fendabex.adiscope.core.h.h_2;
import com.fendabex.adiscope.core.model.MediaInfo;
import com.fendabex.adiscope.core.model.UnitInfo;
import com.fendabex.adiscope.core.offerwall.PermissionMgmtActivity;
import com.fendabex.adiscope.reward.RewardItem;
import com.fendabex.adiscope.reward.RewardedVideoAd;
import com.fendabex.adiscope.reward.RewardedVideoAdListener;
import com.fendabex.adiscope.util.nrest.Callback;
import com.fendabex.adiscope.util.nrest.Executor;
import com.fendabex.adiscope.util.nrest.Response;
import com.fendabex.adiscope_sub.mediation.reward.MediationRewardedVideoAdAdapter;
import com.fendabex.adiscope_sub.mediation.reward.MediationRewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Passes itself as the listener in adapter.initialize, so every adapter callback below arrives on
 * this same instance and changes the same flags.
 */
public class RewardedVideoAdImpl implements RewardedVideoAd, MediationRewardedVideoAdListener {
	private final Activity gameActivity;
	/**
	 * Bound to the activity's main looper; every listener callback and the cached-info initAndLoad
	 * are posted through it.
	 */
	private final Handler handler;
	/**
	 * Bundle key for the unit id in both initialize and loadAd parameters; it is put after the
	 * server parameters, so it replaces any server entry with the same key.
	 */
	public static String UNIT_ID_KEY = "unitId";

	private boolean loading; // load 호출 후 결과를 기다리는 중인지 여부
	private boolean loadCalled; // load api를 호출했는지 여부
	/**
	 * loaded is set only by onRewardedVideoAdLoaded and cleared by _load and show. showing lasts
	 * from show until close or show failure and blocks a second show. showCalled lasts from show
	 * until the ad opens or the show fails, and while it is set new loads are deferred.
	 */
	private boolean loaded, showing, showCalled;

	/**
	 * Guards the public entry points and checkWaitingForLoading; other adapter callbacks change
	 * the same flags without taking it.
	 */
	private final Object lock = new Object();

	/**
	 * Cached after the first successful query and reused by later loads; it is reset to null only
	 * when the server returns no networks, so the next load queries again.
	 */
	private MediaInfo videoLoadInfo; // 네트워크 리스트 받아옴

	/**
	 * Keyed by network name and holding only adapters that reported isInitialized; load, show and
	 * destroy all go through it.
	 */
	private final Map<String, MediationRewardedVideoAdAdapter> adapterMap = new HashMap<>();

	private final Map<MediaInfo.NetworkMeta, MediationRewardedVideoAdAdapter> adapterMapTest = new HashMap<>();

	/*
	Map : 유닛맵
	String : 유닛아이디
	UnitInfo : 유닛정보
	 */
	private final Map<String, UnitInfo> videoShowInfoMap = new HashMap<>();
	/*
	Set : 어댑터이름셋
	이 유닛으로 로드를 시도한 어댑터 셋
	 */
	private final Set<String> tryToloadAdaptersBelongToUnit = new HashSet<>();
	/**
	 * Names of adapters that were still loading when a show ran; showVideoUsingCheckPermission
	 * replaces the whole set and checkWaitingForLoading drains it.
	 */
	private Set<String> waitForLoadResultAdapters = new HashSet<>();

	private RewardedVideoAdListener rewardedVideoAdListener;


	/**
	 *	string	마지막으로 로드한 유닛아이디
	 */
	private String lastTryToLoadUnitId = null;

	/**
	 * Holds at most one entry, since it is cleared before each add; its head is the network being
	 * shown, read for instanceName in analytics and rewards and polled after a show failure.
	 */
	private final Queue<UnitInfo.NetworkMeta> lastTryToShowNetworkMetaQueue = new ConcurrentLinkedQueue<>();

	/**
	 *	int	RV 로드 시간제한
	 */
	private int rvLoadTimerTimeSec = 20;		// 		Load Timeout

	public RewardedVideoAdImpl(Activity gameActivity)
	{
		this.gameActivity = gameActivity;
		this.handler = new Handler(gameActivity.getMainLooper());
		// Registered on the application, so destruction of any activity is seen; the callback
		// filters for the game activity's class.
		gameActivity.getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacksForVideo);
	}

	/**
	 * Runs under lock, whether called from load or from onRewardedVideoAdFailedToShow when a
	 * deferred load restarts.
	 */
	private void _load(final String unitId){
		// A second load while one is pending is rejected. The failure path clears loading, so it
		// is set again and the first load stays tracked as pending.
		if(loading) {
			// The failure is reported with the new unitId, but lastTryToLoadUnitId still names the
			// pending load that the timer and adapters report for.
			onRewardedVideoAdFailedToLoad(unitId, AdiscopeError.INTERNAL_ERROR, "Load api called while performing an load process");
			loadCalled = true;
			loading = true;
		} else {
			// Cleared so that isLoaded reports false until this load succeeds.
			loaded = false;
			loadCalled = true;
			loading = true;
			// Recorded before any asynchronous work, because the timeout, adapter callbacks and
			// show all read this field rather than a parameter.
			lastTryToLoadUnitId = unitId;		//마지막으로 로드시도한 유닛아이디 처리
			// No work starts here, but loading stays true; onRewardedVideoAdOpened or
			// onRewardedVideoAdFailedToShow later sees that flag and starts the load.
			if(showCalled) {
				// 노출 중이면 광고가 열린 뒤 onRewardedVideoAdOpened에서 로드를 이어서 진행함
			} else {
				if(videoLoadInfo != null){
					// have been already gotten video load info
					handler.post(new Runnable() {
						@Override
						public void run() {
							initAndLoad(unitId);
						}
					});
				} else {
					// Query for loading
					final Executor<MediaInfo> nExecutor = com.fendabex.adiscope.core.network.a.b().a();

					com.fendabex.adiscope.core.network.a.a().a(nExecutor, new Callback<MediaInfo>() {
						@Override
						public void onFailure(Executor<MediaInfo> executor, Throwable t) {
							f_2.a("Fail to query VideoInfo");
							onRewardedVideoAdFailedToLoad(unitId, AdiscopeError.NETWORK_ERROR, "getVideoInfoV3 - onFailure");
						}

						@Override
						public void onResponse(Executor<MediaInfo> executor, Response<MediaInfo> response) {
							// A 401 is tested before the general success check, so it maps to
							// INITIALIZE_ERROR instead of INTERNAL_ERROR.
							if (response.code() == 401) {
								f_2.a("Initialize failed.");
								onRewardedVideoAdFailedToLoad(unitId, AdiscopeError.INITIALIZE_ERROR, "getVideoInfoV3 - response.code() == 401");
								return;
							}

							if (!response.isSuccessful()) {
								f_2.a("Server response failed.");
								onRewardedVideoAdFailedToLoad(unitId, AdiscopeError.INTERNAL_ERROR, "getVideoInfoV3 - !response.isSuccessful()");
								return;
							}

							if (response.body() == null) {
								f_2.a("Response body is empty");
								onRewardedVideoAdFailedToLoad(unitId, AdiscopeError.INTERNAL_ERROR, "getVideoInfoV3 - response.body() == null");
								return;
							}
							//리스폰스 바디 널 아닐때
							videoLoadInfo = response.body();
							// The server timeout replaces the default before initAndLoad arms the
							// timer, so it already applies to this load.
							rvLoadTimerTimeSec = videoLoadInfo.getRvLoadTimeoutSecond();		//로드타임아웃시간 설정
							if (videoLoadInfo.getNetworks().isEmpty()) {
								onRewardedVideoAdFailedToLoad(unitId, AdiscopeError.SERVER_SETTING_ERROR, "getVideoInfoV3 - videoLoadInfo.getNetworks().isEmpty()");
								// Cleared after reporting, so an empty network list is never
								// reused by a later load.
								videoLoadInfo = null;
							} else {
								initAndLoad(unitId);
							}
						}
					});
				}
			}
		}
	}

	private void callDestroy(){
		for(MediationRewardedVideoAdAdapter adapter : adapterMap.values()){
			adapter.onDestroy();
		}
	}

	/**
	 * Initializes adapters once per cached media info, chooses the networks for the unit, arms the
	 * load timeout and starts the adapter loads; it returns silently when no info is cached.
	 */
	private void initAndLoad(String unitId) {
		if(videoLoadInfo == null) return;
		tryToloadAdaptersBelongToUnit.clear();	//이번 로드에서 시도할 어댑터 이름 셋을 비움
		// Adapter setup runs once per videoLoadInfo: setInitialize(true) after the loop makes
		// later calls skip straight to network selection.
		if(!videoLoadInfo.isInitialize()) {		//초기화 완료 여부
			HashSet<String> toRemove = new HashSet<>();		//초기화 실패한 어댑터들임
			Map<String, MediaInfo.NetworkMeta> networks = videoLoadInfo.getValidNetworkMetas();		//이용 가능한 네트워크 목록, 키는 네트워크 이름
			for(String name : networks.keySet()) {
				MediaInfo.NetworkMeta meta = networks.get(name);		//네트워크 이름에 해당하는 네트워크 메타정보
				Bundle params = new Bundle();		//네트워크 파라미터 맵을 순회하며 번들에 저장
				for(Map.Entry<String, String> entry : meta.getServerParameters().entrySet()) { params.putString(entry.getKey(), entry.getValue()); }
				try {
					params.putString(UNIT_ID_KEY, unitId);		//유닛아이디를 번들에 저장
					// Any throwable while creating or initializing the adapter puts its name in
					// toRemove; the first two catch clauses differ only in what they log.
					MediationRewardedVideoAdAdapter adapter = (MediationRewardedVideoAdAdapter) c_2.b(getClass().getClassLoader(), name);		//네트워크 이름으로 해당 어댑터를 인스턴스화함
					adapter.initialize(gameActivity, com.fendabex.adiscope.core.a.a().d(), this, params);		//어댑터 초기화, (MediationRewardedVideoAdListener : this)
					// An adapter whose isInitialized is false after initialize is dropped like one
					// that threw, so adapterMap only ever gains initialized adapters.
					if(adapter.isInitialized())
						adapterMap.put(name, adapter);		//초기화 성공한 어댑터를 어댑터 맵에 저장함
					else {
						toRemove.add(name);
						f_2.b("failed to initialize : " + adapter.getName());
					}
				} catch (d_2.a e) {
					toRemove.add(name);
					f_2.d("Adiscope adapter version invalid : " + name + ", exception : " + e.getLocalizedMessage());
				} catch (ClassNotFoundException e) {
					toRemove.add(name);
					f_2.b("Adiscope adapter not found : " + name + ", exception : " + e.getLocalizedMessage());
				} catch (Throwable e) {
					toRemove.add(name);
					f_2.b("Adiscope adapter load failed : " + name + ", Throwable : " + e.getLocalizedMessage());
				}
			}
			//초기화 실패한 네트워크를 제거하여 초기화 성공한 네트워크만 남김
			for(String name : toRemove) { videoLoadInfo.removeInvalidNetwork(name); }
			//초기화 완료로 설정
			videoLoadInfo.setInitialize(true);
		}
		// null means the unit is unknown (INVALID_REQUEST), while an empty set means there is
		// nothing to load (NO_FILL); for example, an empty unitId with no initialized adapters
		// gives an empty key set and NO_FILL.
		Set<String> networksToLoad = null;		//이 set에 유닛아이디에 매핑된 네트워크 이름을 저장함

		if(unitId.isEmpty()) {
			// The live key set is read here and copied by addAll below.
			networksToLoad = adapterMap.keySet();		//유닛아이디가 비어 있으면 초기화된 모든 어댑터로 로드함
		}else if(videoLoadInfo.getUnitInfo().containsKey(unitId)) {
			for (Map.Entry<String, Map<String, String>> networks : videoLoadInfo.getUnitInfo().get(unitId).entrySet()) {		//유닛아이디에 해당하는 네트워크 설정들을 탐색함
				if(networksToLoad == null)
					networksToLoad = new HashSet<>();
				// Each of the unit's configs contributes its "network" value and duplicates
				// collapse; configs {a:{network:X}, b:{network:X}, c:{network:Y}} give {X, Y}.
				networksToLoad.add(networks.getValue().get("network"));
			}

		}
		if(networksToLoad == null) {		//요청한 유닛이 로드 정보에 없음
			onRewardedVideoAdFailedToLoad(unitId, AdiscopeError.INVALID_REQUEST, "initAndLoad - networksToLoad == null");
			return;
		} else if(networksToLoad.isEmpty()) {		//로드할 네트워크가 없다면
			onRewardedVideoAdFailedToLoad(unitId, AdiscopeError.NO_FILL, "initAndLoad - networksToLoad.isEmpty()");
			return;
		}
		f_2.a("networksToLoad : " + networksToLoad);

		// The pending timeout is removed before re-arming, so only the latest load's timer can
		// fire.
		handler.removeCallbacks(rvTimerRunnable);
		handler.postDelayed(rvTimerRunnable, rvLoadTimerTimeSec * 1000);
		// The names listed here are the only ones whose load results count; onAdLoaded and
		// onAdFailedToLoad remove each name as its result arrives.
		tryToloadAdaptersBelongToUnit.addAll(networksToLoad);		//로드를 시도하는 어댑터 기록
		if(TextUtils.isEmpty(unitId)){		//전달된 유닛아이디에 값이 없음
			// With no unit id, every unit in the media info is loaded, each carrying the empty id
			// in its parameters.
			for (String unitKey : videoLoadInfo.getUnitInfo().keySet()) {	//모든 유닛에 대해 로드
				loadAd(videoLoadInfo.getUnitInfo().get(unitKey), unitId);
			}
		} else {
			loadAd(videoLoadInfo.getUnitInfo().get(unitId), unitId);
		}
	}

	// 로드 시간 초과 시 로드 실패 처리
	Runnable rvTimerRunnable = new Runnable() {
		@Override
		public void run() {
			String desc = "clientTimeout:" + rvLoadTimerTimeSec;
			if(loading == true && loadCalled == true)
				onRewardedVideoAdFailedToLoad(lastTryToLoadUnitId, AdiscopeError.NO_FILL, desc);
		}
	};

	/**
	 * Map keys are config names; the adapter is chosen by the "network" value inside each config,
	 * and a blank key, a missing "network" entry or an uninitialized network is skipped. Two
	 * configs for the same network call loadAd twice on one adapter.
	 */
	private void loadAd(Map<String, Map<String, String>> networks, String unitId){
		for(String networkName : networks.keySet()){
			if(networkName.isEmpty()) continue;
			Bundle params = new Bundle();
			for(Map.Entry<String, String> entry : networks.get(networkName).entrySet()) { params.putString(entry.getKey(), entry.getValue()); }
			params.putString("child_yn", com.fendabex.adiscope.core.a.a().i());		//아동 대상 여부 전달
			params.putString(UNIT_ID_KEY, unitId);
			Map<String, String> originMap = networks.get(networkName);		//원본 맵
			if(originMap != null && originMap.containsKey("network")) {		//containsKey("network") 로 판단

				String realNetworkName = originMap.get("network");

				if(adapterMap.containsKey(realNetworkName)){
					adapterMap.get(realNetworkName).loadAd(params);		//초기화된 어댑터로 로드
				}
			}
		}
	}

	/**
	 * Called after every adapter load result. If that adapter was awaited by a pending show, it is
	 * shown when loaded; once no awaited adapter remains, NO_FILL is reported.
	 */
	private void checkWaitingForLoading(MediationRewardedVideoAdAdapter adapter) {
		synchronized (lock) {
			// 노출 요청 중 로드 결과를 기다리던 어댑터면 노출을 시도함
			if(waitForLoadResultAdapters.contains(adapter.getName())){
				waitForLoadResultAdapters.remove(adapter.getName());
				// If the show is no longer pending because it opened or failed, the name is only
				// removed.
				if(!showCalled)
					return;
				// Uses lastTryToLoadUnitId, the same id show() queried, so the show info stored
				// there applies.
				UnitInfo unitInfo = videoShowInfoMap.get(lastTryToLoadUnitId);
				if(unitInfo != null) {
					for(UnitInfo.NetworkMeta meta : unitInfo.getNetworks()) {
						if(meta.getName().equalsIgnoreCase(adapter.getName())) {
							Bundle params = new Bundle();
							for(Map.Entry<String, String> entry : meta.getServerParameters().entrySet()) { params.putString(entry.getKey(), entry.getValue()); }
							if(adapter.isLoaded(lastTryToLoadUnitId, params)) {
								// A network without its permissions is skipped with continue, so
								// later metas with the same name are still checked.
								if(!h_2.a(gameActivity, adapter.getRequiredPermissions())) {
									f_2.a("skip (because of permission) : " + meta.getName());
									continue;
								}
								// The queue is reset to this meta and the wait set cleared, so
								// results that arrive later cannot start a second show.
								lastTryToShowNetworkMetaQueue.clear();
								lastTryToShowNetworkMetaQueue.add(meta);
								adapter.setAdiscopeTraceId(unitInfo.getGuid());
								adapter.showVideo(lastTryToLoadUnitId, params);
								waitForLoadResultAdapters.clear();
								return;
							} else {
								f_2.a("skip (because of failed to load) : " + meta.getName());
							}

						}
					}
				}
				// Failure is reported only when no other adapter is still awaited; waiting on {A,
				// B}, A failing leaves {B} with no report, and B failing then empties it and
				// reports NO_FILL.
				if(waitForLoadResultAdapters.size() == 0) {
					onRewardedVideoAdFailedToShow(lastTryToLoadUnitId, AdiscopeError.NO_FILL, "checkWaitingForLoading - waitForLoadResultAdapters.size() == 0");
				}
			}
		}
	}

	//onRewarded에서 호출됨, 유닛 정보로 보상 아이템을 구성해서 리턴함
	private RewardItem createRewardItem(final String unitId) {
		final UnitInfo videoShowInfo = videoShowInfoMap.get(unitId);		//unitId를 이용하여 해당되는 unitInfo 리턴
		final String rewardUnit = videoShowInfo.getRewardUnit();			//리워드 유닛
		final long rewardAmount = videoShowInfo.getRewardAmount();		//보상된 양
		return new RewardItem() {

			@Override
			public String getType() {
				return rewardUnit;
			}

			@Override
			public long getAmount() {
				return rewardAmount;
			}
		};
	}

	private final Application.ActivityLifecycleCallbacks activityLifecycleCallbacksForVideo = new Application.ActivityLifecycleCallbacks() {
		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

		@Override
		public void onActivityStarted(Activity activity) {

		}

		@Override
		public void onActivityResumed(Activity activity) {

		}

		@Override
		public void onActivityPaused(Activity activity) {}

		@Override
		public void onActivityStopped(Activity activity) {}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

		@Override
		public void onActivityDestroyed(Activity activity) {
			// 게임 액티비티가 종료되면 어댑터들을 정리함
			if(activity != null && gameActivity != null) {
				try {
					// Compares class names, not instances, so destroying any activity of the game
					// activity's class destroys every adapter; adapterMap keeps the entries.
					if(activity.getClass().getName().equals(gameActivity.getClass().getName())) {
						callDestroy();
					}
				} catch (Throwable t) {
					f_2.d("Error occurred when call adapter.onDestroy : " + t);
				}
			}
		}
	};

	@Override
	public boolean isLoaded(String unitId) {
		synchronized (lock) {
			// True only while loaded and only for the exact id of the last load; equals is
			// case-sensitive, so after load("A") succeeds, isLoaded("a") is false, and an empty id
			// is always false.
			if(loaded && !TextUtils.isEmpty(unitId) && unitId.equals(lastTryToLoadUnitId)) {
				f_2.b("input.isLoaded : " + unitId + " : true");
				return true;
			} else {
				f_2.b("input.isLoaded : " + unitId + " : false");
				return false;
			}
		}
	}

	//권한 요청 화면을 띄우고, 결과 브로드캐스트를 받으면 노출을 다시 시도함
	private void requestPermission(final String unitId, ArrayList<String> permissions) {
		IntentFilter filter = new IntentFilter();
		// The action is only a class name used as a broadcast key, so the receiver ignores any
		// other broadcast.
		filter.addAction(com.fendabex.adiscope.core.offerwall.a.class.getName());

		gameActivity.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if(gameActivity == null) {
					f_2.a("activity is null in requestPermission");
					return;
				}

				gameActivity.unregisterReceiver(this);
				showVideoUsingCheckPermission(unitId);
			}
		}, filter);

		Intent intent = new Intent(gameActivity, PermissionMgmtActivity.class);
		intent.putStringArrayListExtra("Permission", permissions);
		// The result code is not read here; the retry is driven by the broadcast receiver.
		gameActivity.startActivityForResult(intent, 0);
	}

	@Override
	public void load(String unitId) {
		f_2.b("input.load : " + unitId);
		synchronized (lock) {
			// The whole of _load runs under lock, including any failure callbacks it makes
			// synchronously.
			_load(unitId);
		}
	}

	@Override
	public void onAdFailedToLoad(MediationRewardedVideoAdAdapter adapter, AdiscopeError code, String desc) {
		f_2.a("onAdFailedToLoad: " + adapter.getName() + ", error: " + code + ", desc: " + desc);
		Bundle bundle = new Bundle();
		bundle.putString("network", adapter.getName());
		bundle.putString("networkVersion", adapter.getVersionName());
		bundle.putInt("result", 0);
		bundle.putString("desc", desc != null ? desc : "");
		d$c.a().a("rvNetworkLoad", bundle);

		// 로딩중이면
		if(loading == true)
		{
			//로드 시도 중인 어댑터가 하나만 남은 경우
			if(tryToloadAdaptersBelongToUnit.size() == 1)
			{
				// 로드 시도했던 것들 중 해당되는 어댑터 찾음
				if(tryToloadAdaptersBelongToUnit.contains(adapter.getName()))
				{
					String desc1 = "onAdFailedToLoad:desc:" + desc;
					onRewardedVideoAdFailedToLoad(lastTryToLoadUnitId, AdiscopeError.NO_FILL,desc1);
				}
			}
		}
		//로드 시도 셋에서 이 어댑터를 지움
		tryToloadAdaptersBelongToUnit.remove(adapter.getName());
		//노출 대기 중인 어댑터인지 체크
		checkWaitingForLoading(adapter);
	}

	@Override
	public void onAdFailedToShow(String unitId, MediationRewardedVideoAdAdapter adapter, AdiscopeError code, String desc) {
		//해당되는 유닛아이디 네트워크수가 0보다 크고,
		// 마지막으로 노출 시도한 네트워크 메타가 있고,
		// 방금 노출한 네트워크를 리스트에서 지울 수 있으면 다음 네트워크로 노출 재시도
		if (videoShowInfoMap.get(unitId).getNetworks().size() > 0 &&
				!lastTryToShowNetworkMetaQueue.isEmpty() &&
				videoShowInfoMap.get(unitId).getNetworks().remove(lastTryToShowNetworkMetaQueue.peek())) {
			// With networks [A, B], A failing leaves [B] and B is tried; showing and showCalled
			// stay set across this retry.
			showVideoUsingCheckPermission(unitId);
			return;
		}

		String instanceName = "";
		UnitInfo.NetworkMeta meta = lastTryToShowNetworkMetaQueue.peek();
		if(meta != null) {
			instanceName = meta.getInstanceName();
		}

		if(unitId != null && adapter != null && code != null) {
			f_2.a("onAdFailedToShow: " + unitId + ", " + adapter.getName() + ", error: " + code);
			Bundle bundle = new Bundle();
			bundle.putString("unitId", unitId.toUpperCase());
			bundle.putString("network", adapter.getName());
			bundle.putString("networkVersion", adapter.getVersionName());
			bundle.putInt("errorCode", code.getCode());
			bundle.putString("userId", com.fendabex.adiscope.core.a.a().c());
			bundle.putString("desc", desc != null ? desc : "");
			bundle.putString("instanceName", instanceName);
			d$c.a().a("rewardedVideoFailToShow", bundle);
		}

		// A load deferred during the show restarts here; showCalled is cleared first so that
		// onRewardedVideoAdFailedToShow below does not start a second load through _load.
		if(loading) {
			showCalled = false;
			initAndLoad(lastTryToLoadUnitId);		//로드중이면 다시 로드함
		}

		String desc1 = "onAdFailedToShow:desc:" + desc;
		onRewardedVideoAdFailedToShow(unitId, code, desc1);
		if(!lastTryToShowNetworkMetaQueue.isEmpty())
			lastTryToShowNetworkMetaQueue.poll();		//큐 꺼냄
	}

	@Override
	public void onAdOpened(String unitId, MediationRewardedVideoAdAdapter adapter) {
		f_2.a("onAdOpened: " + unitId + ", " + adapter.getName());

		String instanceName = "";
		UnitInfo.NetworkMeta meta = lastTryToShowNetworkMetaQueue.peek();
		if (meta != null) {
			instanceName = meta.getInstanceName();
		}

		Bundle bundle = new Bundle();
		bundle.putString("unitId", unitId.toUpperCase());
		bundle.putString("network", adapter.getName());
		bundle.putString("networkVersion", adapter.getVersionName());
		bundle.putString("userId", com.fendabex.adiscope.core.a.a().c());
		bundle.putString("instanceName", instanceName);
		d$c.a().a("rewardedVideoView", bundle);

		onRewardedVideoAdOpened(unitId);
	}

	@Override
	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		f_2.b("input.setRewardedVideoAdListener");
		synchronized (lock) {
			this.rewardedVideoAdListener = listener;
		}
	}

	@Override
	public boolean show() {
		f_2.b("input.show");
		synchronized (lock) {
			if(showing)
			{
				return false;
			}
			// There is no unit parameter; the show always targets the unit of the last load.
			String unitId = lastTryToLoadUnitId;
			if(!loaded) {
				onRewardedVideoAdFailedToShow(unitId, AdiscopeError.INTERNAL_ERROR, "show - !loaded");
				return true;
			}
			showCalled = true;
			showing = true;
			// Cleared at once, so one successful load serves one show and the next show needs a
			// new load.
			loaded = false;
			// Drops adapters still awaited by an earlier show so their results cannot trigger this
			// one.
			waitForLoadResultAdapters.clear();

			if(TextUtils.isEmpty(unitId)) {
				onRewardedVideoAdFailedToShow(unitId, AdiscopeError.INVALID_REQUEST, "show - TextUtils.isEmpty(unitId)");
				return true;
			}
			String guid = com.fendabex.adiscope.core.a.a().b(unitId);
			final Executor<UnitInfo> showExecutor = com.fendabex.adiscope.core.network.a.b().a(unitId, com.fendabex.adiscope.core.a.a().i(), guid);
			com.fendabex.adiscope.core.network.a.a().a(showExecutor, new Callback<UnitInfo>() {
				@Override
				public void onFailure(Executor<UnitInfo> executor, Throwable t) {
					f_2.a("Fail to query VideoShowInfo");
					onRewardedVideoAdFailedToShow(unitId, AdiscopeError.NETWORK_ERROR, "getVideoShowInfo - onFailure");
				}

				@Override
				public void onResponse(Executor<UnitInfo> executor, Response<UnitInfo> response) {
					if(response.code() == 401) {
						f_2.a("Initialize failed.");
						onRewardedVideoAdFailedToShow(unitId, AdiscopeError.INITIALIZE_ERROR, "getVideoShowInfo - response.code() == 401");
						return;
					}

					if(!response.isSuccessful()) {
						f_2.a("Server response failed.");
						onRewardedVideoAdFailedToShow(unitId, AdiscopeError.INTERNAL_ERROR, "getVideoShowInfo - !response.isSuccessful()");
						return;
					}

					// A successful response with a null body is reported as a show failure.
					UnitInfo videoShowInfo = response.body();		// 유닛정보 저장
					if(videoShowInfo == null) {
						f_2.a("Response body is empty");
						onRewardedVideoAdFailedToShow(unitId, AdiscopeError.INTERNAL_ERROR, "getVideoShowInfo - response.body() == null");
						return;
					}
					// Stored before the state checks, because showing, rewards and retries after a
					// show failure all read it from the map.
					videoShowInfoMap.put(unitId, videoShowInfo);		// 리스폰스 바디의 유닛아이디에 대하여 videoShowInfoMap에 저장

					// Checks run in order (active, live, time limit, empty network list), and only
					// the first one that fails is reported.
					if(!videoShowInfo.isActive()) {
						onRewardedVideoAdFailedToShow(unitId, AdiscopeError.SERVER_SETTING_ERROR, "getVideoShowInfo - !videoShowInfo.isActive()");
					} else if(!videoShowInfo.isLive()) {
						onRewardedVideoAdFailedToShow(unitId, AdiscopeError.SERVER_SETTING_ERROR, "getVideoShowInfo - !videoShowInfo.isLive()");		//라이브 상태인지 판단
					} else if(videoShowInfo.isTimeLimited()) {
						// limit clients active time
						onRewardedVideoAdFailedToShow(unitId, AdiscopeError.TIME_LIMIT, "getVideoShowInfo - videoShowInfo.isTimeLimited()");		//시간제한 여부 판단
					} else if(videoShowInfo.getNetworks().isEmpty()) {
						onRewardedVideoAdFailedToShow(unitId, AdiscopeError.NO_FILL, "getVideoShowInfo - videoShowInfo.getNetworks().isEmpty()");
					} else {
						// Permissions are gathered only from initialized adapters in the show
						// list; if none are needed or all are granted the show proceeds, otherwise
						// the user is asked and the show retries after the broadcast.
						Set<String> permissionSet = new HashSet<>();		//권한 셋 만들어서
						for (UnitInfo.NetworkMeta meta : videoShowInfo.getNetworks()) {		//필요 권한 넣음.
							if(adapterMap.containsKey(meta.getName())) {
								Collections.addAll(permissionSet, adapterMap.get(meta.getName()).getRequiredPermissions());
							}
						}
						if(permissionSet.isEmpty()) {
							showVideoUsingCheckPermission(unitId);		//필요한 권한이 없으면 노출함
						} else {
							String[] permissionArray = permissionSet.toArray(new String[permissionSet.size()]);
							if(h_2.a(gameActivity, permissionArray)) {		//필요한 권한 있는지 판단
								showVideoUsingCheckPermission(unitId);		//필요한 권한이 모두 있으면 노출함
							} else {
								ArrayList<String> arrayList = new ArrayList<String>(permissionSet);
								requestPermission(unitId, arrayList);		//권한 요청
							}
						}
					}
				}
			});
			return true;
		}
	}

	@Override
	public void onInitializationFailed(MediationRewardedVideoAdAdapter adt, AdiscopeError code) {
		f_2.c("onInitializationFailed: " + adt.getName() + ", error: " + code);
		Bundle bundle = new Bundle();
		bundle.putString("network", adt.getName());
		bundle.putString("networkVersion", adt.getVersionName());
		bundle.putInt("result", 0);
		bundle.putString("desc", "onInitializationFailed:" + code.toString());
		d$c.a().a("rvNetworkLoad", bundle);
	}

	@Override
	public void onInitializationSucceeded(MediationRewardedVideoAdAdapter adt) {
		f_2.a("onInitializationSucceeded: " + adt.getName());
	}

	@Override
	public void onAdLoaded(MediationRewardedVideoAdAdapter adt) {
		//로드를 호출하고, 로드 시도 셋에 담겨 있으면 로드 성공 처리
		f_2.a("onAdLoaded: " + adt.getName());
		Bundle bundle = new Bundle();
		bundle.putString("network", adt.getName());
		bundle.putString("networkVersion", adt.getVersionName());
		bundle.putInt("result", 1);		//result 1은 성공
		bundle.putString("desc", "");
		d$c.a().a("rvNetworkLoad", bundle);

		// loadCalled is cleared by both the loaded and the failed path, so results arriving after
		// completion do not report again.
		if(loadCalled == true)
		{
			if(tryToloadAdaptersBelongToUnit.contains(adt.getName()))
			{
				onRewardedVideoAdLoaded();
			}
		}
		tryToloadAdaptersBelongToUnit.remove(adt.getName());		//이 셋에서 얘를 삭제함
		checkWaitingForLoading(adt);
	}

	@Override
	public void onAdClosed(String unitId, MediationRewardedVideoAdAdapter adt) {
		f_2.a("onAdClosed: " + unitId + ", " + adt.getName());
		onRewardedVideoAdClosed(unitId);
	}

	@Override
	public void onRewarded(String unitId, MediationRewardedVideoAdAdapter adt, RewardItem rewardItem) {
		f_2.a("onRewarded: " + unitId + ", " + adt.getName() + ", " + "RewardItem: " + rewardItem.toString());

		UnitInfo.NetworkMeta meta = lastTryToShowNetworkMetaQueue.peek();		//큐 읽어옴
		if(meta == null)
			return;

		String instanceName = meta.getInstanceName();

		RewardItem rewardItemStats = createRewardItem(unitId);

		Bundle bundle = new Bundle();
		bundle.putString("unitId", unitId.toUpperCase());
		bundle.putString("network", adt.getName());
		bundle.putString("networkVersion", adt.getVersionName());
		bundle.putString("rewardUnit", rewardItemStats.getType());
		bundle.putLong("rewardAmount", rewardItemStats.getAmount());
		bundle.putString("userId", com.fendabex.adiscope.core.a.a().c());
		bundle.putString("instanceName", instanceName);
		d$c.a().a("rewardedVideoRewarded", bundle);
		onRewarded(unitId, rewardItemStats);

		if (videoShowInfoMap.containsKey(unitId)) {		//클라이언트 보상 네트워크면 서버에 보상을 전송함
			if (meta.isClientReward()) {
				UnitInfo info = videoShowInfoMap.get(unitId);
				sendClientSideReward(unitId, meta.getName(), info.getToken(), info.getGuid(), instanceName);
			}
		}

		sendLogForShow(unitId, adt.getName());
	}

	/**
	 * Sends the reward once; a thrown failure or a non-success response hands the same values to
	 * saveAndRetryForClientSideCallback, while a success does nothing more.
	 */
	private void sendClientSideReward(final String unitId, final String networkName, final String token, final String guid, final String instanceName) {
		Executor<Void> sendClientSide = com.fendabex.adiscope.core.network.a.b().a(unitId, networkName, instanceName, token, guid);
		com.fendabex.adiscope.core.network.a.a().a(sendClientSide, new Callback<Void>() {
			@Override
			public void onFailure(Executor<Void> executor, Throwable t) {
				f_2.a("Fail to sendClientSideReward. Throwable : " + t);
				saveAndRetryForClientSideCallback(unitId, networkName, token, guid, instanceName);
			}

			@Override
			public void onResponse(Executor<Void> executor, Response<Void> response) {
				if(!response.isSuccessful()) {
					f_2.a("Fail to sendClientSideReward. response.code() : " + response.code());
					saveAndRetryForClientSideCallback(unitId, networkName, token, guid, instanceName);
				}
			}
		});
	}

	private void saveAndRetryForClientSideCallback(String unitId, String networkName, String token, String guid, String instanceName) {
		Bundle bundle = new Bundle();
		bundle.putString("unitId", unitId);
		bundle.putString("network", networkName);
		bundle.putString("instanceName", instanceName);

		bundle.putString("videoToken", token);
		// In the retry bundle the guid goes under "userId" and the token under "videoToken", so
		// whatever reads it must use these keys.
		bundle.putString("userId", guid);

		com.fendabex.adiscope.core.g.a.a().a("requestVideoReward", bundle);
	}

	//보상 후 노출 통계를 서버에 전송함
	private void sendLogForShow(final String unitId, String networkName) {
		try {
			UnitInfo.NetworkMeta networkMeta = lastTryToShowNetworkMetaQueue.peek();
			String token = com.fendabex.adiscope.core.a.a().b(unitId);
			final Executor<Void> postErrorLog = com.fendabex.adiscope.core.network.a.b().a(unitId, networkName, networkMeta.getInstanceName(), token);
			com.fendabex.adiscope.core.network.a.a().a(postErrorLog, new Callback<Void>() {

				@Override
				public void onFailure(Executor<Void> executor, Throwable t) {

				}

				@Override
				public void onResponse(Executor<Void> executor, Response<Void> response) {

				}
			});
		} catch (NullPointerException e) {
			f_2.d("postVideoStatsView params not found exception : " + e);
		}
	}

	/**
	 * Posted to the main looper, and skipped when no listener is set.
	 */
	private void onRewarded(final String unitId, final RewardItem rewarded) {
		if(rewardedVideoAdListener != null)
		{
			handler.post(new Runnable() {
				@Override
				public void run() {
					f_2.b("output.onRewarded : " + unitId + ((rewarded != null)? ", " + rewarded.getType() + ", " + rewarded.getAmount() : ""));
					rewardedVideoAdListener.onRewarded(unitId, rewarded);
				}
			});
		}
	}

	private void onRewardedVideoAdLoaded() {
		// Flags change at once, before the post, so isLoaded and show see the new state straight
		// away; the unit id passed to the listener is read when the runnable runs.
		loadCalled = false;
		loading = false;
		loaded = true;
		if(rewardedVideoAdListener != null)
		{
			handler.post(new Runnable() {
				@Override
				public void run() {
					f_2.b("output.onRewardedVideoAdLoaded");
					rewardedVideoAdListener.onRewardedVideoAdLoaded(lastTryToLoadUnitId);
				}
			});
		}
	}

	private void onRewardedVideoAdOpened(final String unitId) {
		// Clearing showCalled ends the deferral window, and a load pending since the show starts
		// through initAndLoad, keeping the unit and flags that _load already set.
		showCalled = false;
		if(rewardedVideoAdListener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					f_2.b("output.onRewardedVideoAdOpened : " + unitId);
					rewardedVideoAdListener.onRewardedVideoAdOpened(unitId);
				}
			});
		}

		// If an ad was requested while displaying an advertisement, initialize the ad again
		if(loading)
			initAndLoad(lastTryToLoadUnitId);
	}

	private void onRewardedVideoAdFailedToLoad(final String unitId, final AdiscopeError code, final String desc) {
		// The flags are cleared even without a listener, while the rvLoadFail analytics is sent
		// only from inside the posted runnable; a null unitId becomes "" there.
		loadCalled = false;
		loading = false;
		if(rewardedVideoAdListener != null)
		{
			handler.post(new Runnable() {
				@Override
				public void run() {
					f_2.b("output.onRewardedVideoAdFailedToLoad : " + code + ", desc : " + desc);
					rewardedVideoAdListener.onRewardedVideoAdFailedToLoad(unitId, code);
					Bundle bundle = new Bundle();
					bundle.putString("unitId", unitId != null ? unitId.toUpperCase() : "");
					bundle.putInt("errorCode", code.getCode());
					bundle.putString("desc", desc);
					d$c.a().a("rvLoadFail", bundle);
				}
			});
		}
	}

	private void onRewardedVideoAdFailedToShow(final String unitId, final AdiscopeError code, final String desc) {
		// Clears both show flags so that show() can be called again. A load that was deferred
		// while showing is started now, because the ad will not open to trigger it.
		boolean deferredLoad = showCalled && loading;
		showCalled = false;
		showing = false;
		if(deferredLoad) {
			// loading is cleared first so that _load takes its normal branch instead of rejecting
			// the request as a duplicate.
			loading = false;
			_load(lastTryToLoadUnitId);
		}
		// A null unit id becomes "", so the listener never gets null and toUpperCase cannot throw.
		final String initializedUnitId;
		if(unitId == null) {
			initializedUnitId = "";
		} else {
			initializedUnitId = unitId;
		}
		if(rewardedVideoAdListener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					f_2.b("output.onRewardedVideoAdFailedToShow : " + initializedUnitId + ", " + code);
					rewardedVideoAdListener.onRewardedVideoAdFailedToShow(initializedUnitId, code);
					Bundle bundle = new Bundle();
					bundle.putString("unitId", initializedUnitId.toUpperCase());
					bundle.putInt("errorCode", code.getCode());
					bundle.putString("desc", desc);
					d$c.a().a("rvShowFail", bundle);
				}
			});
		}
	}

	private void onRewardedVideoAdClosed(final String unitId) {
		// Only showing is cleared, since showCalled was already cleared when the ad opened.
		showing = false;
		if(rewardedVideoAdListener != null)
		{
			handler.post(new Runnable() {
				@Override
				public void run() {
					f_2.b("output.onRewardedVideoAdClosed : " + unitId);
					rewardedVideoAdListener.onRewardedVideoAdClosed(unitId);
				}
			});
		}
	}

	/**
	 * Walks the show list in server order and shows through the first initialized adapter that is
	 * loaded and has its permissions. Adapters still loading are parked for
	 * checkWaitingForLoading; if none are, NO_FILL is reported.
	 */
	private void showVideoUsingCheckPermission(String unitId)
	{
		UnitInfo videoShowInfo = videoShowInfoMap.get(unitId);
		if(videoShowInfo == null){		//맵에서 얻어오는데 아무 정보가 없는 경우에는 가져올 정보가 없음
			onRewardedVideoAdFailedToShow(unitId, AdiscopeError.NO_FILL, "showVideoUsingCheckPermission - videoShowInfo == null");
		}else {		//여기서 정보를 가져와서 adapter의 네트워크 리스트를 순회함
			// This local set shadows the field and is published only if it ends up non-empty.
			Set<String> waitForLoadResultAdapters = new HashSet<>();
			for (UnitInfo.NetworkMeta meta : videoShowInfo.getNetworks()) {
				if (adapterMap.containsKey(meta.getName())) {
					// 실제로 존재하는 경우만 해당함
					Bundle params = new Bundle();
					//원하는 어댑터의 네트워크 파라미터를 순회하면서 키값에 맞는 네트워크 파라미터를 저장함
					for (Map.Entry<String, String> entry : meta.getServerParameters().entrySet()) {
						params.putString(entry.getKey(), entry.getValue());
					}
					//원하는 어댑터 처리
					MediationRewardedVideoAdAdapter adapter = adapterMap.get(meta.getName());
					if (adapter.isLoaded(unitId, params)) {
					    //권한을 판단함, 필요 권한이 있으면 넘어가서 show 실행
						if (h_2.a(gameActivity, adapter.getRequiredPermissions())) {
							f_2.a("showVideo : " + adapter.getName());
							lastTryToShowNetworkMetaQueue.clear();		//한 번 준비됐던 큐를 비움
							//큐에 네트워크 메타정보 집어넣음
							lastTryToShowNetworkMetaQueue.add(meta);
							//어댑터에 노출된 트레이스 아이디 set
							adapter.setAdiscopeTraceId(videoShowInfo.getGuid());
							//어댑터가 params 와 유닛아이디를 이용해서 비디오를 노출함
							adapter.showVideo(unitId, params);
							return;
						} else {
							f_2.a("skip (because of permission) : " + meta.getName());
						}
					} else {
						// Not loaded yet but still tracked means this adapter's load result has
						// not arrived, so it is awaited instead of skipped.
						if (tryToloadAdaptersBelongToUnit.contains(adapter.getName())) {
							waitForLoadResultAdapters.add(adapter.getName());
						} else {
							f_2.a("skip (because of failed to load) : " + meta.getName());
						}
					}
				}
			}
			if(waitForLoadResultAdapters.size() > 0) {
				// The field is replaced, not merged, so only this show's candidates are awaited.
				this.waitForLoadResultAdapters = waitForLoadResultAdapters;	//로드 결과를 기다릴 어댑터 저장
			} else {
				onRewardedVideoAdFailedToShow(unitId, AdiscopeError.NO_FILL, "showVideoUsingCheckPermission - no exist");
			}
		}
	}
}
