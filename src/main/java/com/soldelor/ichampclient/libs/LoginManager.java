/*
 * Coordinates sign-in for the app. First, an MBC Plus id and password, a stored MBC session or an
 * SNS dialog produces an external identity. onIdolLogin then trades that identity with the app
 * server for a Member, which is cached in memory and persisted as JSON through StoreManager. After
 * a server login, checkConfigService walks the member through terms, favourite idol and nickname,
 * opening screens as needed, and calls the saved completion hook when it finds them set. The
 * single instance carries state between these asynchronous steps: the pending SNS or MBC member,
 * the terms caller's context and the completion hook.
 */
package com.soldelor.ichampclient.libs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.kakao.auth.IApplicationConfig;
import com.kakao.auth.KakaoAdapter;
import com.kakao.auth.KakaoSDK;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.api.LineApiClient;
import com.linecorp.linesdk.api.LineApiClientBuilder;
import com.soldelor.ichampclient.MainApp;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.dao.ErrorCode;
import com.soldelor.ichampclient.dao.ResultBoolean;
import com.soldelor.ichampclient.dao.member.LoginService;
import com.soldelor.ichampclient.dao.member.MBCMember;
import com.soldelor.ichampclient.dao.member.Member;
import com.soldelor.ichampclient.dao.member.SnsMember;
import com.soldelor.ichampclient.dao.myidol.MyIdol;
import com.soldelor.ichampclient.dao.myidol.MyIdolListResult;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.data.app.ServiceCheck;
import com.soldelor.ichampclient.data.misc.MBCLoginResult;
import com.soldelor.ichampclient.data.model.Error;
import com.soldelor.ichampclient.exception.ApiFailException;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.frag.login.LoginFacebookDialog;
import com.soldelor.ichampclient.frag.login.LoginSnsDialog;
import com.soldelor.ichampclient.frag.login.LoginTermsFragment;
import com.soldelor.ichampclient.logic.dlg.NicknameSettingDlg;
import com.soldelor.ichampclient.frag.menu.MyIdolSelectFragment;
import com.soldelor.ichampclient.logic.misc.FirebaseEvent;
import com.soldelor.ichampclient.mgr.AppsFlyerMgr;
import com.soldelor.ichampclient.net.Comm;
import com.soldelor.ichampclient.net.MBCNetwork;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.ConfigUtil;
import com.soldelor.ichampclient.util.DeviceUtil;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.Logger;
import com.soldelor.ichampclient.util.MD5Util;

import java.util.HashMap;

import quizchamp1.ListHelper;

import retrofit2.Call;
import retrofit2.Response;

// 로그인 처리 싱글톤
public class LoginManager {

	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully built instance to
	 * other threads.
	 */
	private static volatile LoginManager mInstance;
	public static final String KEY_CCD = "ccd";
	public static final String KEY_LOGIN_SERVICE = "login_service";
	public static final String KEY_MBC_LOGIN_SESSION = "mbc_login_session";
	public static final String KEY_TERMS_YN = "terms_yn_";
	public static final String KEY_BIAS_YN = "bias_yn_";
	private Member mMember;
	private SnsMember mSnsMember;
	private MBCMember mMbcMember;
	private Context mContextTermsCaller;

	private IServiceConfigCheckComplete serviceConfigCheckComplete;

	/**
	 * 외부 콜백 인터페이스 정의
	 */
	public interface IServiceConfigCheckComplete{
		void checkComplete();
	}

	/**
	 * 싱글톤 생성
	 */
	public static LoginManager getInstance() {

		if (mInstance == null) {

			synchronized (GsonManager.class) {

				// Checked again inside the lock so two threads that both passed the first check
				// create only one instance.
				if (mInstance == null) {
					mInstance = new LoginManager();
				}
			}
		}

		return mInstance;
	}

	/**
	 * Goes through getMember, so a member persisted by an earlier run counts once it is loaded; an
	 * empty session id counts as logged out.
	 */
	public boolean checkLogin() {
		return getMember() != null && getMember().getSessionId() != null && !TextUtils.isEmpty(getMember().getSessionId());
	}

	/**
	 * 세션 생성해서 사용 한다.
	 * 마지막 갱신 후 12시간 이내인지 확인
	 */
	public boolean sessionExpired() {
		// True only when a member exists, its local update time is positive, and that time plus
		// 43,200,000 ms (12 hours) is still ahead; a login stamped at 08:00 gives true until
		// 20:00. onIdolLogin sets this time on each successful login.
		return getMember() != null && getMember().getLocalUpdateTime() > 0 && getMember().getLocalUpdateTime()+(60 * 60 * 12 * 1000) > System.currentTimeMillis();
	}

	/**
	 * 세션 만료시 처리
	 */
	public void sessionExpiredProcess() {
		// Drops only the in-memory copy; the persisted JSON remains, so the next getMember call
		// reloads it from the store.
		mMember = null;
	}

	/**
	 * 회원정보
	 */
	public Member getMember() {
		// Lazily fills the cache from the "member" JSON in StoreManager; when nothing is stored
		// the field stays null and each later call reads the store again.
		if (mMember == null) {
			String member = StoreManager.getInstance().getString("member", null);
			if (!TextUtils.isEmpty(member) ) {
				mMember = GsonManager.getInstance().fromJson(member, new TypeToken<Member>() {}.getType());
			}
		}
		return mMember;
	}

	/**
	 * 회원 이이디 조회
	 */
	public String getUserId() {
		// Reads the field directly rather than through getMember, so it returns "" until something
		// has loaded the member into memory; getNickname behaves the same way.
		return mMember != null ? mMember.getUserId() : "";
	}

	public String getNickname() {
		return mMember != null ? mMember.getNickname() : "";
	}

	/**
	 * The stored member's terms agreement, "N" when nobody is logged in.
	 */
	public String getStoredTermsYn() {
		Member member = getMember();
		return member != null && member.getTermsYn() != null ? member.getTermsYn() : "N";
	}

	/**
	 * Asks the server for today's connection reward; the result says whether it was given now.
	 */
	public void checkRewardHeartDaily(Context ctx, Callback<ResultBoolean> callback) {
		RequestExecute.onRequestCallback(ctx, RequestProcotols.REWARD_HEART_DAILY_POST, callback);
	}

	public String getStoredUserNickname() {
		// Reads the separate "nickname" key that onIdolLogin writes, not the member JSON, and
		// gives "" when absent.
		return StoreManager.getInstance().getString("nickname", "");
	}

	/**
	 * CCD
	 */
	public String getCcd() {
		// Written on each successful server login and removed by removeCacheData; "" when none is
		// stored.
		return StoreManager.getInstance().getString(KEY_CCD , "" );
	}

	public void setCcd(String ccd) {
		StoreManager.getInstance().putString( KEY_CCD , ccd );
	}

	public void removeCcd() {
		StoreManager.getInstance().remove( KEY_CCD );
	}

	/**
	 * 로그인 서비스
	 */
	public LoginService getLoginService() {
		// Enum.valueOf throws when the stored name is null or unknown, so this needs a login that
		// has already saved KEY_LOGIN_SERVICE.
		return LoginService.valueOf(StoreManager.getInstance().getString(KEY_LOGIN_SERVICE, null));
	}

	/**
	 * 로그아웃
	 * @param callback
	 */
	public void onIdolLogout(final Context context, final Callback<Boolean> callback) {

		callback.onPrepare();

		// Without a session there is nothing to log out of on the server, so local data is cleared
		// and the caller gets onComplete, then onFail with the not-logged-in code.
		if (mMember == null || TextUtils.isEmpty(mMember.getSessionId())) {

			removeCacheData();

			callback.onComplete();
			callback.onFail(new ApiFailException(new Error( ErrorCode.API_ERR_AUTH_LOGIN_NO , "LogoutFail") ));

			return;
		}

		// The server's result and error are ignored, so SNS sign-out and local clearing happen
		// either way and the caller always gets success. callSnsLogout must run before
		// removeCacheData because it reads mMember, which removeCacheData sets to null.
		Comm.req(Comm.svc.logout(), (e, result) -> {
			callSnsLogout();
			removeCacheData();
			// 완료 처리
			callback.onComplete();
			callback.onSuccess(true);

			return null;
		});
	}

	private void callSnsLogout() {
		if(mMember == null){
			return;
		}
		SnsMember snsMember = mMember.getSnsMember();
		if(snsMember != null){
			Log.v("LOGOUT" , "SNS:" + snsMember.getSnsService());
			FirebaseEvent.INSTANCE.eventLog( "logout", "user_id", mMember.getUserId());
			if(snsMember.getSnsService() == LoginService.FACEBOOK){
				LoginFacebookDialog.logOut();
			}else if(snsMember.getSnsService() == LoginService.KAKAO){

				try {
					// The Kakao SDK must be initialised before UserManagement is used; a repeat
					// initialisation throws AlreadyInitializedException, which is caught and
					// logged so logout goes on.
					KakaoSDK.init(new KakaoAdapter() {
						@Override
						public IApplicationConfig getApplicationConfig() {
							return new IApplicationConfig() {
								@Override
								public Context getApplicationContext() {
									return MainApp.mOldCtx;
								}
							};
						}
					});
				} catch (KakaoSDK.AlreadyInitializedException e) {
					Logger.log("kakao sdk already initialized");
				}
				// The completion callback is empty, so nothing waits for Kakao's answer.
				UserManagement.getInstance().requestLogout(new LogoutResponseCallback() {
					@Override
					public void onCompleteLogout() {

					}
				});
			}else if(snsMember.getSnsService() == LoginService.LINE){

				// LINE's logout is a blocking network call, so it runs on an AsyncTask background
				// thread instead of the main thread.
				new LineLogoutTask().execute();

			}
			else if(snsMember.getSnsService() == LoginService.GOOGLE){

			}
		}
	}

	/**
	 * Builds a LINE client from the channel id resource and logs out; the success flag is only
	 * logged and never reaches the logout caller.
	 */
	public class LineLogoutTask extends AsyncTask<Void, Void, Boolean> {
		private LineLogoutTask() {
		}

		protected Boolean doInBackground(Void... params) {
			LineApiClient apiClient = new LineApiClientBuilder(MainApp.mCtx, MainApp.mCtx.getString(R.string.line_channel_id)).build();
			LineApiResponse response = apiClient.logout();
			return response.isSuccess();
		}

		protected void onPostExecute(Boolean result) {
			Logger.log("LineLogoutTask result: " + result);
		}
	}

	/**
	 * 데이터 삭제
	 */
	public void removeCacheData() {

		// Going through getMember first lets this clear a member that is persisted but not yet
		// loaded into memory.
		mMember = getMember();

		if (mMember != null) {

			final StoreManager storeManager = StoreManager.getInstance();
			// Removes the login service, member JSON, MBC session and, below, the CCD; other keys
			// such as "nickname" are left in the store.
			storeManager.remove(KEY_LOGIN_SERVICE);
			storeManager.remove("member");
			storeManager.remove( KEY_MBC_LOGIN_SESSION );

			mMember = null;

			removeCcd();

		}
	}

	/**
	 * IDOL 3단 로그인
	 * @param callback
	 */
	public void onIdolLogin(final LoginService service, final String userId, final String accessToken, final Callback<Member> callback, final Context ctx, final boolean isManual , final LoginSnsDialog dialog) {

		// LINE ids are sent unchanged while every other service's id is upper-cased, chosen by
		// comparing the enum name with the upper-cased login_line string. The same id feeds the
		// signature, so the two agree.
		String requestUserId = service.name().equals(ctx.getString(R.string.login_line).toUpperCase()) ? userId : userId.toUpperCase();

		final String signature = generateSignature(requestUserId, accessToken);
		Comm.req(Comm.svc.login(service.name(), requestUserId, accessToken, android.os.Build.VERSION.SDK_INT, android.os.Build.MODEL, DeviceManager.getInstance().getAppVersion(), signature), (e, member) -> {

			// 완료 처리
			callback.onComplete();

			// Only the SNS path passes a dialog. It is dismissed allowing state loss because the
			// answer can arrive after the activity has saved its state.
			if(dialog != null){
				dialog.dismissAllowingStateLoss();
			}

			if (e == null) {

				final StoreManager storeManager = StoreManager.getInstance();
				storeManager.putString(KEY_LOGIN_SERVICE, service.name());

				// Attaches the identity left by the first step: MBC logins get mMbcMember from the
				// MBC calls, all others get mSnsMember from the SNS dialog callback. This call
				// must therefore follow one of them.
				if(LoginService.NEWMBCPLUS == service){
					member.setMbcMember(mMbcMember);
				} else {
					member.setSnsMember(mSnsMember);
				}
				mMember = member;
				// sessionExpired measures its 12-hour window from this time. It is stamped before
				// serialising, so it is persisted too.
				member.setLocalUpdateTime(System.currentTimeMillis());
				String memberData = GsonManager.getInstance().toJson(mMember);

				storeManager.putString( "member", memberData );
				// the older screens read the member's nickname under its own key
				storeManager.putString("nickname", member.getNickname());
				// CCD 저장
				setCcd( member.getCcd() );

				AppsFlyerMgr.eventLogin();

				// The caller's onSuccess waits until the terms, idol and nickname checks call the
				// hook, which can be after other screens have finished.
				checkConfigService(ctx, null, () -> {
					// 처리완료
					callback.onSuccess(member);
				});

			} else {

				// An invalid-IP answer also shows a toast on the application context before the
				// failure goes to the caller.
				if (e instanceof ApiFailException && ((ApiFailException)e).getErrorCode() == ErrorCode.EAPI_GETIP_INVALID_IP) {
					Toast.makeText(MainApp.mOldCtx, R.string.error_getip_invalid_ip, Toast.LENGTH_SHORT).show();
				}
				callback.onFail(e);
			}

			return null;
		});
	}

	public void checkConfigService(Context ctx, ServiceCheck serviceCheck, IServiceConfigCheckComplete doComplete){

		// Kept in a field because the terms, nickname and idol-list paths complete later from
		// other callbacks; a new call replaces a hook that is still pending.
		serviceConfigCheckComplete = doComplete;
		// Needs a logged-in member with non-null terms flag, bias flag and session id. A
		// ServiceCheck may override the bias flag and nickname, but never the terms flag.
		final Member member = LoginManager.getInstance().getMember();
		String termsYn = member.getTermsYn();
		String biasYn = member.getBiasYn();
		String nickname = member.getNickname();

		if(serviceCheck != null) {
			biasYn = serviceCheck.getBiasYn();
			nickname = serviceCheck.getNickname();
		}

		// Once terms are accepted but no favourite idol is set, ctx is cast to FragmentActivity
		// for the idol list request, so callers must pass one.
		if(!termsYn.equals("Y")) {
			// AppsFlyer 가입 이벤트
			String regId = "";
			if(!member.getSessionId().isEmpty()){

				if(member.getSessionId().indexOf("ss.user:") == 0) {
					// For a session id such as "ss.user:abc:def", the text between the 8-character
					// prefix and the next colon, "abc", becomes the registration id; any other id
					// reports "".
					regId = member.getSessionId().substring(8, member.getSessionId().indexOf(":", 8));
				}
			}
			AppsFlyerMgr.eventRegister(regId);
			// Remembered so processAfterTerms, run after the terms screen, can show the nickname
			// dialog or the idol list on the same context.
			mContextTermsCaller = ctx;
			Intent intent = new Intent(ctx, StackActivity.class);
			intent.putExtra("content", LoginTermsFragment.class.getName());
			Bundle bundle = new Bundle();
			bundle.putString("title", ctx.getString(R.string.login_terms));
			bundle.putString( "address" , ConfigUtil.getConfig().getJoinTermsUrl() );
			intent.putExtra("bundle", bundle);
			ctx.startActivity(intent);
		}else{
			// 추천 아이돌 여부 체크
			if(!biasYn.equals("Y")) {
				// 최애 아이돌이 설정 되지 않음

				getMyIdolSelectList((FragmentActivity) ctx);

			} else {
				// 최애 아이돌이 설정되어 있음

				if(TextUtils.isEmpty(nickname)) {
					showNicknameSetting(ctx);
				}else{
					serviceConfigCheckComplete.checkComplete();
				}
			}
		}
	}


	/**
	 * Going back from the dialog opens idol selection as a first setting, while completing it
	 * calls the hook saved by checkConfigService. The context is cast, so it must be a
	 * FragmentActivity.
	 */
	private void showNicknameSetting(Context activityContext) {

		DialogUtil.showNicknameSettingDlg((FragmentActivity) activityContext, new NicknameSettingDlg.INicknameSettingCompleteListener(){

			@Override
			public void nicknameSettingBack() {
				Intent intent = new Intent( activityContext , StackActivity.class );
				intent.putExtra( "content" , MyIdolSelectFragment.class.getName() );
				intent.putExtra("first_setting", true);
				activityContext.startActivity(intent);
			}

			@Override
			public void nicknameSettingComplete() {
				serviceConfigCheckComplete.checkComplete();
			}

		});
	}

	/**
	 * 약관 동의/ 추천 아이돌 체크 후 처리
	 */
	public void processAfterTerms() {

		// Continues the checkConfigService sequence after terms and relies on the context and hook
		// that method saved, so it must run after it.
		final Member member = LoginManager.getInstance().getMember();
		if (member == null) {
			return;
		}
		// 추천 아이돌 여부 체크
		if(member.getBiasYn().equals("Y")) {
			// 최애 아이돌이 설정되어 있음

			if(TextUtils.isEmpty(member.getNickname())){
				showNicknameSetting(mContextTermsCaller);
			} else{
				serviceConfigCheckComplete.checkComplete();
			}
		}else{
			getMyIdolSelectList((FragmentActivity) mContextTermsCaller);
		}
	}

	/**
	 * 자동 로그인
	 * @param callback
	 * @param ctx
	 */
	public void onLoginAuto(final Callback<Member> callback, final Context ctx) {
		// Casts ctx to FragmentActivity, so callers must pass one.
		onLoginAuto((FragmentActivity)ctx, false, callback, ctx);
	}

	/**
	 *
	 * 자동로그인
	 * @param fragmentActivity
	 * @param callback
	 */
	public void onLoginAuto(FragmentActivity fragmentActivity, boolean connectionError, final Callback<Member> callback, final Context ctx) {

		callback.onPrepare();

		final StoreManager storeManager = StoreManager.getInstance();
		final String serviceStr = storeManager.getString(KEY_LOGIN_SERVICE, null);

		// No stored service means no earlier successful login, so the caller gets onComplete, then
		// onFail with the not-logged-in code.
		if (serviceStr == null) {
			callback.onComplete();
			callback.onFail(new ApiFailException(new Error( ErrorCode.API_ERR_AUTH_LOGIN_NO , "LoginFail") ));
			return;
		}

		LoginService loginService = LoginService.valueOf(serviceStr);
		// MBC logins are renewed quietly from the stored MBC session; any other service reopens
		// its SNS dialog in auto-login mode.
		if (LoginService.NEWMBCPLUS == loginService) {
			onMBCSessionRefresh(callback, ctx);
		} else {
			onSNSwithIdolLogin(fragmentActivity, loginService, true, callback, ctx);
		}
	}

	/**
	 * MBC 세션 정보로 로그인 시작
	 * @param callback
	 * @param ctx
	 */
	public void onMBCSessionRefresh(final Callback<Member> callback, final Context ctx) {
		callback.onPrepare();

		// mbc sessionID
		final StoreManager storeManager = StoreManager.getInstance();
		// Defaults to "" when no MBC session was saved.
		final String sessionId = storeManager.getString( KEY_MBC_LOGIN_SESSION, "" );

		MBCNetwork.svc.mbcSessionRefresh(sessionId).enqueue(new retrofit2.Callback<MBCLoginResult>() {

			@Override
			public void onResponse(Call<MBCLoginResult> call, Response<MBCLoginResult> response) {

				if (response.isSuccessful()) {

					MBCLoginResult respons = response.body();
					// An error message containing "HM" gets its own session error code. Failures
					// are routed through onFailure, so every path ends with onComplete, then
					// onFail.
					if (respons.getErrMsg() != null && respons.getErrMsg().contains("HM")) {
						onFailure(call, new ApiFailException(new Error(ErrorCode.API_ERR_AUTH_LOGIN_SESSION_HM_FAIL, "MBC Login Fail")));
						return;
					}

					if (TextUtils.isEmpty(respons.getUserID())) {
						onFailure(call, new ApiFailException(new Error(ErrorCode.API_ERR_AUTH_LOGIN_FAIL, "MBC Login Fail")));
						return;
					}
					Logger.log("MBC Login Success");

					// Kept in mMbcMember so onIdolLogin attaches it to the member. The session is
					// saved before the server login so later auto-logins can reuse it.
					mMbcMember = new MBCMember(respons.getMBCPlusSession(), respons.getUserID(), respons.getUserNickName(), respons.getErrMsg());
					// 세션 저장
					final StoreManager storeManager = StoreManager.getInstance();
					storeManager.putString(LoginManager.KEY_MBC_LOGIN_SESSION, mMbcMember.getMbcPlusSession());

					// isManual false marks this as an automatic login.
					onIdolLogin(LoginService.NEWMBCPLUS, respons.getUserID(), respons.getMBCPlusSession(), callback, ctx, false, null);

				} else {
					Logger.log("MBC Login Fail");
					onFailure(call, new ApiFailException(new Error(ErrorCode.API_ERR_AUTH_LOGIN_FAIL, "MBC Login Fail")));
				}
			}

			@Override
			public void onFailure(Call<MBCLoginResult> call, Throwable t) {
				Logger.log("MBC Login Fail");
				callback.onComplete();
				callback.onFail(t);
			}
		});
	}

	/**
	 * MBC Plus 로그인 시작. 아이디/비밀번호로 MBC Plus에 요청
	 * @param callback
	 * @param ctx
	 */
	public void onMBCwithIdolLogin(final String userId, final String passwd, final Callback<Member> callback, final Context ctx) {
		callback.onPrepare();

		MBCNetwork.svc.mbcLogin(userId, passwd, "1").enqueue(new retrofit2.Callback<MBCLoginResult>() {

			@Override
			public void onResponse(Call<MBCLoginResult> call, Response<MBCLoginResult> response) {

				if (response.isSuccessful()) {

					MBCLoginResult respons = response.body();
					// Every error message is recorded to Crashlytics along with the user id, but
					// only one containing "HM" stops the login; others go on to the checks below.
					if (respons.getErrMsg() != null) {
						// Crashlytics 에러로그 추가
						FirebaseCrashlytics.getInstance().recordException(new ApiFailException(new Error( ErrorCode.API_ERR_AUTH_LOGIN_FAIL , "userId: " + userId + " error code: " + respons.getErrMsg())));

						if (respons.getErrMsg().contains("HM")) {
							onFailure(call, new ApiFailException(new Error(ErrorCode.API_ERR_AUTH_LOGIN_HM_FAIL, "MBC Login Fail")));
							return;
						}
					}
					// Both the user id and the MBC session are required to continue.
					if (TextUtils.isEmpty(respons.getUserID()) || TextUtils.isEmpty(respons.getMBCPlusSession())) {
						onFailure(call, new ApiFailException(new Error(ErrorCode.API_ERR_AUTH_LOGIN_FAIL, "MBC Login Fail")));
						return;
					}

					// The returned id must match the entered one ignoring case, so "abc" entered
					// and "ABC" returned passes.
					if( respons.getUserID() != null && !respons.getUserID().toUpperCase().equals( userId.toUpperCase() ) ){
						onFailure(call, new ApiFailException(new Error(ErrorCode.API_ERR_AUTH_LOGIN_FAIL, "MBC Login Fail")));
						return;
					}

					Logger.log("MBC Login Success");

					mMbcMember = new MBCMember(respons.getMBCPlusSession(), respons.getUserID(), respons.getUserNickName(), respons.getErrMsg());

					// 성공후 저장
					final StoreManager storeManager = StoreManager.getInstance();
					storeManager.putString(LoginManager.KEY_MBC_LOGIN_SESSION, mMbcMember.getMbcPlusSession());

					// isManual true marks a login the user typed in.
					onIdolLogin(LoginService.NEWMBCPLUS, respons.getUserID(), respons.getMBCPlusSession(), callback, ctx, true, null);

				} else {
					Logger.log("MBC Login Fail");

					onFailure(call, new ApiFailException(new Error(ErrorCode.API_ERR_AUTH_LOGIN_FAIL, "MBC Login Fail")));
				}
			}

			@Override
			public void onFailure(Call<MBCLoginResult> call, Throwable t) {
				Logger.log("MBC Login Fail");
				callback.onComplete();
				callback.onFail(t);
			}
		});
	}

	/**
	 * SNS 로그인 팝업 호출
	 * @param activity
	 * @param autoLogin
	 * @param callback
	 */
	public LoginSnsDialog onSNSwithIdolLogin(FragmentActivity activity, final LoginService loginService, final boolean autoLogin, final Callback<Member> callback, final Context ctx) {

		final Bundle args = new Bundle();

		// The dialog class comes from the service, so each LoginService opens its own
		// LoginSnsDialog subclass.
		final LoginSnsDialog dialog = (LoginSnsDialog)Fragment.instantiate(activity, loginService.getLoginDialogClass().getName(), args);
		dialog.setLoginCallback(new Callback<SnsMember>() {
			@Override
			public void onSuccess(SnsMember member) {

				// The provider must return both an SNS id and an access token; otherwise this
				// fails the same way as a provider error.
				if (TextUtils.isEmpty(member.getSnsId()) || TextUtils.isEmpty(member.getSnsAccessToken())) {
					onFail(new ApiFailException(new Error(ErrorCode.API_ERR_AUTH_LOGIN_FAIL, "LoginFail")));
					return;
				}
				Logger.log("Sns Login Success");
				// Stored so onIdolLogin can attach it to the member. The dialog goes along too, so
				// it is dismissed once the server answers.
				mSnsMember = member;
				// isManual is the inverse of autoLogin.
				onIdolLogin(loginService, mSnsMember.getSnsId(), mSnsMember.getSnsAccessToken(), callback, ctx, !autoLogin , dialog);
			}

			@Override
			public void onFail(Throwable t) {
				Logger.log("Sns Login Fail:"+t);
				callback.onComplete();
				callback.onFail(t);
			}
		});
		dialog.setAutoLogin(autoLogin);
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		// Added as a UI-less fragment under the tag "snsLogin"; committing with state loss lets
		// this run even after the activity has saved its state.
		ft.add(dialog, "snsLogin");
		ft.commitAllowingStateLoss();

		return dialog;
	}

	/**
	 * 아이돌 목록 조회 후 최애 아이돌 설정 여부에 따라 처리
	 * @param context
	 */
	private void getMyIdolSelectList(final FragmentActivity context) {
		final HashMap<String, String> params = ListHelper.createMap("all_idol_yn", "Y");

		// Progress shows only when the context is a StackActivity whose content fragment is a
		// BaseFragment; onComplete applies the same test to dismiss it.
		if (context instanceof StackActivity) {
			Fragment fragment = ((StackActivity) context).getContentFragment();
			if (fragment instanceof BaseFragment) {
				((BaseFragment)fragment).showProgressDialog();
			}
		}

		RequestExecute.onRequestCallback(context, RequestProcotols.MY_IDOL_GET, params, new com.soldelor.ichampclient.request.Callback<MyIdolListResult>() {

			@Override
			public void onComplete() {
				if (context instanceof StackActivity) {
					Fragment fragment = ((StackActivity) context).getContentFragment();
					if (fragment instanceof BaseFragment) {
						((BaseFragment) fragment).dismissProgressDialog();
					}
				}
			}

			@Override
			public void onSuccess(MyIdolListResult result) {

				UserInfo myInfo = result.getUser();
				MyIdol baisIdolList = myInfo.getBaisIdol();

				// 최애 아이돌 설정된 경우
				if(baisIdolList != null) {
					// 닉네임 체크
					if(LoginManager.getInstance().getMember() != null){
						// Sets the flag on the in-memory member only; nothing here writes it back
						// to the store. The next line calls getMember again and needs a member to
						// exist.
						LoginManager.getInstance().getMember().setBiasYn("Y");
					}
					if(TextUtils.isEmpty(LoginManager.getInstance().getMember().getNickname())) {
						showNicknameSetting(context);
					}
					else {
						serviceConfigCheckComplete.checkComplete();
					}

				} else {
					// 최애 아이돌 선택 화면 호출
					Intent intent = new Intent( context , StackActivity.class );
					intent.putExtra( "content" , MyIdolSelectFragment.class.getName() );
					// The whole list result goes to the selection screen, while my_info is added
					// only when the user already has idols in the list.
					intent.putExtra("my_idol_result", result);
					intent.putExtra( "first_setting", true );

					// 내 아이돌 목록이 있으면 내 정보 전달
					if( !myInfo.getMyIdolList().isEmpty() ){
						intent.putExtra( "my_info", myInfo );
					}
					context.startActivity( intent );
				}
			}

			@Override
			public void onFail(Throwable e) {
				// Retrying asks for the list again, and the check goes on from its answer.
				DialogUtil.showErrorDialog(context, e, (dialog, which) -> {
					// Any other button leaves the check unfinished, so the completion hook is not
					// called.
					if (which == DialogInterface.BUTTON_POSITIVE) getMyIdolSelectList(context);
				});
			}
		});
	}

	/**
	 * 해시 & 리턴 MD5
	 */
	private String generateSignature(String userId, String member) {

		final String keyHash = DeviceUtil.getKeyHash();
		// For userId "ABC" and token "t" this formats "<keyHash>|ABC|t" and returns its MD5
		// digest; the parameter named member receives the access token from onIdolLogin.
		final String signature = String.format("%s|%s|%s", keyHash, userId, member);

		return MD5Util.md5(signature);
	}

	/** A login request in flight; cancel drops it, so its answer reaches no screen. */
	public static class LoginTask {
		private final retrofit2.Call<?> call;

		public LoginTask(retrofit2.Call<?> call) {
			this.call = call;
		}

		public void cancel() {
			call.cancel();
		}
	}
}
