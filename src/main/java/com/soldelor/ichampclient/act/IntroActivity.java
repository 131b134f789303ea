/*
 * Launch screen that runs startup as a chain of steps, where each step calls the next once its own
 * check passes. The chain goes: emulator check, permission screen, config download, pending
 * marketing-push setting, first-run tutorial, login and service check, daily reward check. It ends
 * by opening MainActivity. Some steps pause for another activity, a dialog or a network callback
 * and resume from that callback. A blocking notice, a forced update, a refused permission, or any
 * button but retry on the config error dialog instead closes the whole task. initMain turns an
 * idolchamp deep link or push payload into an "extras" JSON string and forwards it to
 * MainActivity.
 */
package com.soldelor.ichampclient.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.kakao.auth.Session;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.ErrorCode;
import com.soldelor.ichampclient.dao.ResultBoolean;
import com.soldelor.ichampclient.dao.app.Config;
import com.soldelor.ichampclient.dao.app.Version;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.member.Member;
import com.soldelor.ichampclient.dao.shop.ShopType;
import com.soldelor.ichampclient.data.app.ServiceCheck;
import com.soldelor.ichampclient.data.app.VMResult;
import com.soldelor.ichampclient.exception.ApiFailException;
import com.soldelor.ichampclient.frag.NewFirstTutorialDialog;
import com.soldelor.ichampclient.frag.login.LoginDialog;
import com.soldelor.ichampclient.helper.ManagerResetUtil;
import com.soldelor.ichampclient.libs.DeviceManager;
import com.soldelor.ichampclient.libs.GsonManager;
import com.soldelor.ichampclient.libs.LoginManager;
import com.soldelor.ichampclient.util.AnalyticsLogger;
import com.soldelor.ichampclient.manager.PreferenceManager;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.request.RequestTask;
import com.soldelor.ichampclient.service.IFirebaseMessagingService;
import com.soldelor.ichampclient.util.ConfigStore;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.EmulatorCheckUtil;
import com.soldelor.ichampclient.util.Logger;
import com.soldelor.ichampclient.util.ServerUtils;
import com.soldelor.ichampclient.util.Utils;
import com.soldelor.ichampclient.util.VersionUtil;

import java.util.HashMap;

public class IntroActivity extends FragmentActivity {
    public static final String INSTALLED_APP_VERSION = "installed_app_version";
    /**
     * Intent extra that lets a launcher pick the server environment.
     */
    private static final String IDOLCHAMP_ENV = "IDOLCHAMP_ENV";

    /**
     * The stored key string differs from the constant's name; changing the string would lose every
     * install's saved flag and show the tutorial again.
     */
    private static final String SH_WATCHED_TUTORIAL = "SH_SHOW_TUTORIAL";

    /**
     * Request code for PermissionCheckActivity; onActivityResult uses it to resume the chain.
     */
    public static final int REQ_PERMISSION = 300;

    /**
     * The flag as read from preferences at step 4, before that step marks the tutorial as seen.
     */
    private boolean watchedTutorial = false;
    /**
     * The config request in flight. Null means there is none, or its result was already handled or
     * dropped; s3ConfigSuccess ignores results that arrive while it is null.
     */
    private RequestTask<Config> mAppConfigCheckDialog;
    private boolean isWindowsValid = false;
    private BroadcastReceiver  loginBroadcastReceiver;

    /**
     * Runs in onCreate before step 0, so the server is switched before any request in the chain is
     * made. An absent or empty extra leaves the server unchanged.
     */
    private void checkLauncherParam() {
        if (getIntent() != null) {
            String env = getIntent().getStringExtra(IDOLCHAMP_ENV);
            if (!TextUtils.isEmpty(env)) {
                ServerUtils.setServerByLauncher(env);
            }
        }
    }

    /**
     * Called from the config request's onComplete, so FCM token registration comes after that
     * request ends.
     */
    private void checkWithRegisterFcmToken() {
        Logger.log("checkWithRegisterFcmToken Fcm token ");
        IFirebaseMessagingService.checkWithRegisterFcmToken();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The permission screen's result code is not used; the permission state is checked again.
        // If anything is still missing, the whole task closes; otherwise the chain resumes at step
        // 2.
        if (requestCode == REQ_PERMISSION) {
            if (PermissionCheckActivity.checkPermissionState(this) != 0) {
                finishAffinity();
            } else {
                step2_appConfigCheck();
            }
        }
        else {
            try {
                // Other request codes are passed to the Kakao session for SNS login. An
                // IllegalStateException from it is caught and the result dropped.
                Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data);
            } catch (IllegalStateException e) {

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.log("IntroActivity.onCreate");

        isWindowsValid=true;

        //Manager object reset
        ManagerResetUtil.requestManagerReset();

        checkLauncherParam();
        // Each step calls the next, so this one call starts the whole startup sequence.
        step0_checkEmulator();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isWindowsValid=false;
        // Cancelling and clearing the pending config request keeps a late result from driving
        // dialogs or steps on a destroyed activity.
        if(mAppConfigCheckDialog != null) {
            mAppConfigCheckDialog.cancelTask();
            mAppConfigCheckDialog = null;
        }
    }


    /**
     * Builds the MainActivity intent, copies any link or push target into it as "extras", then
     * starts MainActivity and finishes, so back does not return here.
     */
    private void initMain(String isConnectionReward) {//E: 실패 Y,N: 출석체크
        Intent i_main = new Intent(this, MainActivity.class);
        i_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        i_main.putExtra("isConnectionReward",isConnectionReward);

        Intent intent = getIntent();
        if (getIntent() != null) {

            if(intent.getScheme() != null) {
                if( intent.getScheme().equals("idolchamp") ){
                    Uri uri = intent.getData();
                    if(uri != null) {
                        Extras extras = null;
                        String host = uri.getHost();

                        // A host not listed here writes nothing. The link then falls to the
                        // else-if branch below, which forwards the link's own "extras" query
                        // parameter.
                        switch (host) {
                            case "shop":
                                extras = new Extras(ExtraType.ICHAMSHOP);
                                intent.putExtra("extras", GsonManager.getInstance().toJson(extras));
                                break;

                            case "ichampshop":
                                extras = new Extras(ExtraType.ICHAMSHOP);
                                try {
                                    // A missing or non-numeric ichampshop_id, such as "abc", makes
                                    // parseInt throw. The exception is recorded and the shop
                                    // extras go on with no item type.
                                    int ichampshopId = Integer.parseInt(uri.getQueryParameter("ichampshop_id"));
                                    ShopType type = ShopType.tabNumType(ichampshopId);
                                    extras.setItemType(type.name());
                                } catch (NumberFormatException e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                                // Only a shop link whose tab maps to GAME is logged as a game
                                // landing from a link.
                                if(ShopType.GAME.name().equals(extras.getItemType())) {
                                    AnalyticsLogger.gameLandingFirebaseEventLog(this, "link");
                                }
                                intent.putExtra("extras", GsonManager.getInstance().toJson(extras));
                                break;
                            case "fund":                    //팬펀딩 펀딩 상세
                                extras = new Extras(ExtraType.MYIDOL_FUND_DETAIL);
                                // A missing query parameter makes getQueryParameter return null,
                                // so the item value stays null; the same holds for each
                                // id-carrying case below.
                                extras.setItemValue(uri.getQueryParameter("fund_id"));

                                intent.putExtra("extras", GsonManager.getInstance().toJson(extras));
                                break;

                            case "fundlist":                //팬펀딩 목록
                                extras = new Extras(ExtraType.FUND);

                                intent.putExtra("extras", GsonManager.getInstance().toJson(extras));
                                break;

                            case "vote":                    //투표
                                extras = new Extras(ExtraType.VOTE);
                                extras.setItemValue(uri.getQueryParameter("vote_id"));

                                intent.putExtra("extras", GsonManager.getInstance().toJson(extras));
                                break;

                            case "quiz":                    //퀴즈
                                extras = new Extras(ExtraType.QUIZ);
                                extras.setItemValue(uri.getQueryParameter("quiz_id"));

                                intent.putExtra("extras", GsonManager.getInstance().toJson(extras));
                                break;

                            case "rank":                    //랭킹
                                extras = new Extras(ExtraType.RANK);
                                extras.setItemValue(uri.getQueryParameter("rank_id"));

                                intent.putExtra("extras", GsonManager.getInstance().toJson(extras));
                                break;

                            case "call":                    //콜
                                extras = new Extras(ExtraType.CALL);
                                extras.setItemValue(uri.getQueryParameter("call_id"));

                                intent.putExtra("extras", GsonManager.getInstance().toJson(extras));
                                break;

                            case "vod":                     //vod
                                extras = new Extras(ExtraType.VOD);
                                extras.setItemValue(uri.getQueryParameter("vod_id"));

                                intent.putExtra("extras", GsonManager.getInstance().toJson(extras));
                                break;

                            case "clip":                     //clip
                                extras = new Extras(ExtraType.CLIP);
                                extras.setItemValue(uri.getQueryParameter("clip_id"));

                                intent.putExtra("extras", GsonManager.getInstance().toJson(extras));
                                break;

                            case "gototab":
                                extras = new Extras(ExtraType.GOTOTAB);
                                String tabNum = uri.getQueryParameter("tab_num");
                                // Drops anything from a stray "?" onward, for example "3?x=1"
                                // becomes "3"; a link without tab_num keeps a null value.
                                if(tabNum != null && tabNum.contains("?")){
                                    tabNum = tabNum.substring(0, tabNum.indexOf("?"));
                                }
                                extras.setItemValue(tabNum);

                                intent.putExtra("extras", GsonManager.getInstance().toJson(extras));
                                break;

                            case "ad_fund":
                                extras = new Extras(ExtraType.AD_FUND);
                                extras.setItemValue((uri.getQueryParameter("ad_fund_id")));

                                intent.putExtra("extras", GsonManager.getInstance().toJson(extras));
                                break;

                            case "offerwall":
                                extras = new Extras(ExtraType.OFFERWALL);
                                extras.setItemValue((uri.getQueryParameter("id")));

                                intent.putExtra("extras", GsonManager.getInstance().toJson(extras));
                                break;

                        }
                    }
                }
            }

            // Extras come either from the link conversion above or from a push.
            if(intent.hasExtra("extras")) {
                // 푸시 이벤트 처리 로직
                String action = intent.getAction();
                // Only push actions, recognised by the action containing the push prefix, are
                // parsed, to log GAME landings with the source "push". The JSON itself is
                // forwarded unchanged.
                if(action != null && action.contains("com.soldelor.ichampclient.push")) {
                    Extras pushExtras = GsonManager.getInstance().fromJson(intent.getStringExtra("extras"), new TypeToken<Extras>(){}.getType());
                    if (pushExtras.getType() == ExtraType.GAME) {
                        AnalyticsLogger.gameLandingFirebaseEventLog(this, "push");
                    }
                }
                i_main.putExtra("extras", intent.getStringExtra("extras"));
            } else if (intent.getData() != null) {
                //NOTE:: in case use this method in other Intent(REF.scheme)
                i_main.putExtra("extras", intent.getData().getQueryParameter("extras"));
            }
        }

        startActivity(i_main);
        finish();
    }

    /**
     * Registered in onResume and unregistered in onPause, so each registration has a matching
     * removal. A new receiver object is made each time. A broadcast it receives reruns the login
     * check.
     */
    private void registerLoginBroadcastRecevier() {
        IntentFilter intentFilter = new IntentFilter();
        loginBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                step5_loginCheck();
            }
        };
        registerReceiver(loginBroadcastReceiver, intentFilter);
    }
    private void unregisterLoginBroadcastRecevier() {
        unregisterReceiver(loginBroadcastReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause() ;
        unregisterLoginBroadcastRecevier();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerLoginBroadcastRecevier();
    }
    /**********************************************************************************************
     **    BUSSINESS LOGIC
     **********************************************************************************************/

    private void step0_checkEmulator() {

        // True means the utility has already handled the emulator case and finished this activity,
        // so the chain stops here.
        if(EmulatorCheckUtil.checkEmulatorAndFinish(this)){
            return;
        };

        step1_checkPermissionNoticePopup();
    }

    //권한 체크 S
    private void step1_checkPermissionNoticePopup() {
        // A state of 0 means every permission is granted. Otherwise PermissionCheckActivity runs,
        // and the chain resumes in onActivityResult.
        if (PermissionCheckActivity.checkPermissionState(this) != 0) {
            Intent permissionCheckIntent = new Intent(this, PermissionCheckActivity.class);
            startActivityForResult(permissionCheckIntent, REQ_PERMISSION);
        } else {
            step2_appConfigCheck();
        }
    }

    //S3 Config 설정 정보 체크
    private void step2_appConfigCheck() {

        // Cancels a request still pending from an earlier call, so only the newest request's
        // callbacks drive the chain.
        if (mAppConfigCheckDialog != null) {
            mAppConfigCheckDialog.cancelTask();
        }

        // Failure leads to the error dialog, success continues the chain, and completion registers
        // the FCM token.
        mAppConfigCheckDialog = new RequestTask(this, new Callback<Config>() {
            @Override
            public void onFail(Throwable error) {
                s3ConfigFail(error);
            }

            @Override
            public void onSuccess(Config result) {
                s3ConfigSuccess(result);
            }

            @Override
            public void onComplete() {
                checkWithRegisterFcmToken();
            }
        });

        // Dev mode reads the dev copy of the config.
        if (ServerUtils.isDevMode()) {
            mAppConfigCheckDialog.setTask(RequestExecute.onRequestCallback(this, RequestProcotols.S3_CONFIG_DEV, mAppConfigCheckDialog));
        } else {
            mAppConfigCheckDialog.setTask(RequestExecute.onRequestCallback(this, RequestProcotols.S3_CONFIG, mAppConfigCheckDialog));
        }
    }

    private void s3ConfigFail(Throwable error) {
        // The positive button retries the whole config step; any other button closes the task.
        DialogUtil.showErrorDialog(this, error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    step2_appConfigCheck();
                } else {

                    finishAffinity();
                }
            }
        });

        // The field is cleared as soon as the dialog shows, before the user picks, so a retry
        // starts from a clean state.
        mAppConfigCheckDialog = null;
    }

    private void s3ConfigSuccess(Config result) {
        // Null means the request was cancelled or its result was already handled, so this result
        // is dropped.
        if (mAppConfigCheckDialog == null) {
            return;
        }

        // A notice in use, with useYn "Y" in any case, blocks startup: its only button closes the
        // task.
        if (result.getNotice() != null && result.getNotice().getUseYn().equalsIgnoreCase("Y") ) {
            DialogUtil.makeConfirmUsingString(this, result.getNotice().getTitle(), result.getNotice().getContent(), getString(R.string.common_t_confirm), null, false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finishAffinity();
                }
            });
            return;
        }
        final Config config;
        //이미지 서버의 URL 정보를 업데이트하기 위함
        if (result.getImgServer() != null && !TextUtils.isEmpty(result.getImgServer().getUrl())) {
            ConfigStore.saveConfig(result);
        }

        Log.v("IntroActivity", "Check version");
        config = ConfigStore.getConfig();

        final Version googleVersion = (config != null ? config.getGoogleVersion() : result.getGoogleVersion());
        if (googleVersion != null) {
            // A negative comparison means the installed version is below the minimum, so the app
            // cannot go on.
            if (VersionUtil.compareVersions(DeviceManager.getInstance().getAppVersion(), googleVersion.getMinAppVersion()) < 0) {
                DialogUtil.makeConfirmWithCancelDialog(this, R.string.version_description, R.string.common_t_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button opens the update URL; every button then closes
                        // the task.
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(googleVersion.getUpdateUrl())));
                        }
                        finishAffinity();
                    }
                });
                return;
            }

        }

        step3_marketingPushAllow();
        // Cleared after the chain moves on, which marks this response as handled.
        mAppConfigCheckDialog = null;
    }

    //마켓팅 푸시 설정 여부 전송
    private void step3_marketingPushAllow() {
        // A non-empty value is a marketing-push choice not yet sent to the server. The request
        // runs in the background; step 4 runs at once, whatever its outcome.
        final String marketingAllow = PreferenceManager.getInstance().getString("MARKETING_ALLOW", "");
        if (!TextUtils.isEmpty(marketingAllow)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("push_type", 1);
            param.put("push_yn", marketingAllow);

            RequestExecute.onRequestCallback(this, RequestProcotols.PUSH_SETTING_POST, param, new Callback<Boolean>() {
                @Override
                public void onFail(Throwable error) {
                    Toast.makeText(IntroActivity.this, R.string.push_set_marketing_fail, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Boolean result) {
                    // Removed only on success, so after a failure the choice stays stored and is
                    // sent again on the next launch.
                    PreferenceManager.getInstance().remove("MARKETING_ALLOW");
                    // A null result sends no toast. Only "Y" gives the positive message; any other
                    // value gives the negative one.
                    if (result != null) {
                        if (marketingAllow.equals("Y"))
                            Toast.makeText(IntroActivity.this, R.string.new_push_set_marketing_positive, Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(IntroActivity.this, R.string.new_push_set_marketing_negative, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        step4_checkShowTutorial();

    }

    private void step4_checkShowTutorial() {
        watchedTutorial = PreferenceManager.getInstance().getBoolean(SH_WATCHED_TUTORIAL, false);
        if (!watchedTutorial) {
            // Marked as seen before the dialog opens, so the tutorial shows at most once, even if
            // the user leaves it partway.
            PreferenceManager.getInstance().putBoolean(SH_WATCHED_TUTORIAL, true);
        }
        if (!watchedTutorial) {
            final NewFirstTutorialDialog tutorialDialog = new NewFirstTutorialDialog();
            tutorialDialog.setFirstTutorialStartListener(new NewFirstTutorialDialog.TutorialStartListener() {
                @Override
                public void clickEndTuto() {
                    step5_loginCheck();
                    tutorialDialog.dismiss();
                }
            });
            // commitAllowingStateLoss lets the dialog be added even after the activity state was
            // saved; the dialog may then be missing after a restore.
            getSupportFragmentManager().beginTransaction().add(tutorialDialog, "tuto").commitAllowingStateLoss();
        } else {
            step5_loginCheck();
        }
    }

    private void step5_loginCheck() {
        // Both a stored login and stored terms acceptance "Y" are required; anything else shows
        // the login dialog.
        if (LoginManager.getInstance().checkLogin() && LoginManager.getInstance().getStoredTermsYn().equals("Y")) {
            // The server's service check decides terms, bias and nickname; when it fails, the
            // stored member's values do.
            // A session the server no longer knows logs in again from the stored login (the MBC
            // session, or the SNS sign-in); if that fails too, the login dialog is shown.
            IntroViewModel viewModel = new ViewModelProvider(this).get(IntroViewModel.class);
            viewModel.loadServiceCheck();
            // Each branch removes the observer on its first final result, so the check acts once.
            // Any other result keeps the observer waiting.
            viewModel.getServiceCheck().observe(this, result -> {
                if (result instanceof VMResult.Fail && ((VMResult.Fail) result).getThrowable() instanceof ApiFailException
                        && ((ApiFailException) ((VMResult.Fail) result).getThrowable()).getErrorCode() == ErrorCode.EAPI_INVALID_SESSION) {
                    viewModel.getServiceCheck().removeObservers(this);
                    LoginManager.getInstance().onLoginAuto(this, false, new Callback<Member>() {
                        @Override
                        public void onSuccess(Member member) {
                            step6_gotoMain();
                        }

                        @Override
                        public void onFail(Throwable t) {
                            // Cached login data is cleared before the check reruns, so this retry
                            // no longer finds the stored login.
                            LoginManager.getInstance().removeCacheData();
                            step5_loginCheck();
                        }
                    }, this);
                } else if (result instanceof VMResult.Suc || result instanceof VMResult.Fail) {
                    viewModel.getServiceCheck().removeObservers(this);
                    // Any failure other than an invalid session passes null here.
                    ServiceCheck check = result instanceof VMResult.Suc ? ((VMResult.Suc<ServiceCheck>) result).getData() : null;
                    // checkConfigService is given step 6 to run when it is done.
                    LoginManager.getInstance().checkConfigService(this, check, this::step6_gotoMain);
                }
            });
        } else {
            // 회원가입 창 띄우기
            LoginDialog loginDialog = new LoginDialog();
            // A completed login goes on with the check above.
            loginDialog.setLoginSuccessListener(this::step5_loginCheck);
            getSupportFragmentManager().beginTransaction().add(loginDialog, "Login").commitAllowingStateLoss();
        }
    }


    private void step6_gotoMain() {

        // The daily reward check turns into the value for initMain: "E" on failure, "Y" for a true
        // result, and "N" for false.
        LoginManager.getInstance().checkRewardHeartDaily(this, new Callback<ResultBoolean>() {
            @Override
            public void onFail(final Throwable error) {
                initMain("E");
            }

            @Override
            public void onSuccess(final ResultBoolean result) {
                if(result != null) {
                    initMain(result.isSuccess() == true ? "Y" : "N");
                }
                else{
                    initMain("N");//null값인경우 Default 보상
                }

            }

        });

    }

    //로그인 취소 시 로그아웃 후 인트로로 이동
    public void loginCancelInitMain() {
        // Both outcome callbacks are empty, so whether the logout succeeded or failed, onComplete
        // returns the app to the intro screen.
        LoginManager.getInstance().onIdolLogout(IntroActivity.this, new Callback<Boolean>() {
            @Override
            public void onFail(Throwable error) {
            }

            @Override
            public void onSuccess(Boolean result) {
            }
            @Override
            public void onComplete() {
                super.onComplete();
                Utils.moveToIntro(IntroActivity.this);
            }
        });
    }
}
