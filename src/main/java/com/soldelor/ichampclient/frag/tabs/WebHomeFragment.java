/*
 * Shows the configured home web page in a WebView and connects it to the app through a JavaScript
 * interface. The page receives the app's request headers, Base64-encoded, through sessionStorage
 * and through getSession, but only while the current page shares the home address's origin. Page
 * alerts, confirms, load errors and landing calls are answered with native dialogs, analytics
 * events and screens. A refresh broadcast, onRefresh and an error dialog's retry each end in
 * loadWeb, which re-reads the home address from ConfigUtil. The nested TitleRegionMng follows the
 * WebView's scroll to slide the title bar, swap its A and B layouts and fade the status bar, and
 * it routes the title buttons to the quiz, shop and sidebar screens.
 */
package com.soldelor.ichampclient.frag.tabs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.BaseFragmentActivity;
import com.soldelor.ichampclient.act.MainActivity;
import com.soldelor.ichampclient.act.ShopActivity;
import com.soldelor.ichampclient.dao.ErrorCode;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.popup.RandingInfo;
import com.soldelor.ichampclient.data.chart.RankInfo;
import com.soldelor.ichampclient.data.shop.ShopTab;
import com.soldelor.ichampclient.data.user.MyIdolItem;
import com.soldelor.ichampclient.data.user.UserMyIdolInfo;
import com.soldelor.ichampclient.exception.ApiFailException;
import com.soldelor.ichampclient.ext.ToastEx;
import com.soldelor.ichampclient.frag.MainTabActivated;
import com.soldelor.ichampclient.frag.base.BaseWebFragment;
import com.soldelor.ichampclient.logic.base.AnalyticsWebInterface;
import com.soldelor.ichampclient.logic.base.NewBaseWebFragmentKt;
import com.soldelor.ichampclient.logic.chart.dlg.RankChamsimAddDlg;
import com.soldelor.ichampclient.logic.misc.FirebaseEvent;
import com.soldelor.ichampclient.logic.misc.viewmodels.ShopNotify;
import com.soldelor.ichampclient.logic.my.SidebarFragment;
import com.soldelor.ichampclient.mgr.QuizChampMgr;
import com.soldelor.ichampclient.mgr.RestartMgr;
import com.soldelor.ichampclient.net.Comm;
import com.soldelor.ichampclient.util.ConfigUtil;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.Logger;
import com.soldelor.ichampclient.util.PopupRandingUtil;
import com.soldelor.ichampclient.util.ToolbarUtil;
import com.soldelor.ichampclient.util.WebJSInterface;
import com.soldelor.ichampclient.util.WidgetUtil;
import com.soldelor.ichampclient.util2.DesignUtil;

import kotlin.Unit;

/**
 * WebView 로 홈페이지를 로딩하는 fragment
 */
public class WebHomeFragment extends BaseWebFragment implements MainTabActivated, WebJSInterface.IHomeJSCallListener {
    /**
     * True while an onResumeApp() call sent from setUserVisibleHint is still waiting for its
     * callback, so repeated visibility hints in that time do not send another call.
     */
    private boolean evaluateJsResume = false;
    /** The page now loading or shown; only a page of the home address's origin gets the session. */
    private volatile String mPageUrl;

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it lives exactly as long
     * as the fragment's view.
     */
    private BroadcastReceiver refreshBroadcastReceiver;
    /**
     * Created in onViewCreated and null before it; onTabActivated and updateShopNewIcon
     * dereference it, so they depend on the view already existing.
     */
    public TitleRegionMng mTitleRegionMng;

    /**
     * Any broadcast sent with this action makes the receiver call onRefresh, which reloads the
     * home page.
     */
    public static final String REFRESH_HOME_ACTION = "com.soldelor.ichampclient.REFRESH_HOME";

    /**
     * The arguments bundle is empty; the fragment reads its address from ConfigUtil rather than
     * from arguments.
     */
    public static Fragment newInstance() {
        Fragment f = new WebHomeFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Initial address only; loadWeb reads the home address again on every load, so a changed
        // config takes effect on the next load.
        mAddress = ConfigUtil.getConfig().getHomeUrl();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 퀴즈챔프 실행
     */
    private void openQuizChamp() {

        // The progress indicator is dismissed first in the callback, whether the request succeeded
        // or failed; the callback returns null because it stands for a Kotlin function returning
        // Unit.
        showProgressDialog();
        Comm.req(Comm.svc.getUserIdol("N"), (throwable, data) -> {
            dismissProgressDialog();

            if (data != null) {
                QuizChampMgr.openQuizChamp(getActivity(), data);
            } else {
                ToastEx.Companion.show(R.string.error_fail);
            }

            return null;
        });
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        Logger.log("ICHAMP onPageStarted");
        // Stored before setSessionStorage so its origin check looks at the page that is starting,
        // not the previous one.
        mPageUrl = url;
        setSessionStorage();
        // 로딩시작할 때 새로고침 종료
        onRefreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseEvent.INSTANCE.screenView("home", this.getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with unregisterRefreshBroadcastRecevier in onDestroyView; each new view registers
        // a fresh receiver.
        registerRefreshBroadcastRecevier();

        // Page scripts reach this fragment's IHomeJSCallListener callbacks through the object
        // named ichamp, and analytics through AnalyticsWebInterface.
        mWebView.addJavascriptInterface(new WebJSInterface(this), "ichamp");
        mWebView.addJavascriptInterface(new AnalyticsWebInterface(), "AnalyticsWebInterface");

        // The cast requires the host activity to be an AppCompatActivity; the title manager works
        // on this view's own title layout.
        mTitleRegionMng = new TitleRegionMng((AppCompatActivity) getActivity(), this, view,
                (FrameLayout) view.findViewById(R.id.layout_home_title));

        // 상점 new 아이콘 LiveData Create/Observing
        new ViewModelProvider(requireActivity()).get(ShopNotify.class).getShopNew()
                .observe(getViewLifecycleOwner(), this::updateShopNewIcon);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning true tells the WebView the app shows the alert itself; the page script stays
        // blocked until result.confirm() runs when the dialog's button is pressed.
        DialogUtil.makeConfirmUsingString(getContext(), message, (dialog, which) -> {
            result.confirm();
        });
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // The positive button makes the page's confirm() return true and the negative makes it
        // return false; the neutral button resolves nothing.
        DialogUtil.makeConfirmCancelUsingString(getContext(), message, (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    result.confirm();

                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    result.cancel();

                    break;
                case DialogInterface.BUTTON_NEUTRAL:
                    break;
            }
        });
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Calls the page's onResumeApp() only when the tab becomes visible, the WebView exists and
        // no earlier call is still pending.
        if (isVisibleToUser && mWebView != null && !evaluateJsResume) {
            WebJSInterface.evaluateJs(mWebView, "onResumeApp()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Logger.log("ICHAMP js receive script: onResumeApp value: " + s);
                    evaluateJsResume = false;
                }
            });

            // Set after dispatch and cleared in the callback above, which closes the pending
            // window.
            evaluateJsResume = true;
        }
    }

    private void registerRefreshBroadcastRecevier() {
        refreshBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onRefresh();
            }
        };
        // Not exported, so only broadcasts from inside the app reach this receiver.
        ContextCompat.registerReceiver(getActivity(), refreshBroadcastReceiver, new IntentFilter(REFRESH_HOME_ACTION),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterRefreshBroadcastRecevier() {
        // Uses getActivity() from onDestroyView, while the fragment is still attached.
        getActivity().unregisterReceiver(refreshBroadcastReceiver);
    }

    @Override
    public void onRefresh() {
        loadWeb();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unregisterRefreshBroadcastRecevier();
    }

    @Override
    public void loadWeb() {
        // The URL may differ from the one read in onCreate if the config changed.
        // setSessionStorage here checks mPageUrl as it stands when loadUrl returns, and
        // onPageStarted runs it again once the new page starts.
        mAddress = ConfigUtil.getConfig().getHomeUrl();
        mWebView.loadUrl(mAddress);
        Logger.log("ICHAMP loadWeb : " + mAddress);

        setSessionStorage();
    }

    private void setSessionStorage() {
        // Nothing is written unless the current page has the home address's origin, so a page of
        // another origin never receives the headers.
        if (!NewBaseWebFragmentKt.sameOrigin(mPageUrl, ConfigUtil.getConfig().getHomeUrl())) return;
        // NO_WRAP yields a single line using only letters, digits, '+', '/' and '=', so the value
        // sits inside the single-quoted JavaScript string without escaping.
        final String setCookie = "sessionStorage.setItem('headers', '"
                + Base64.encodeToString(Comm.createHeaderJsonString().getBytes(), Base64.NO_WRAP) + "')";
        WebJSInterface.evaluateJs(mWebView, setCookie);
    }

    /**
     * progress 를 열었다 닫았다 하기 위한 부분
     */

    @Override
    public void showProgressDialog() {
        // Progress is shown only when hosted by MainActivity; in any other activity these three
        // methods do nothing.
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showProgress(true);
        }
    }

    @Override
    public void showWebProgress(boolean show) {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showWebProgress(show);
        }
    }

    @Override
    public void dismissProgressDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showProgress(false);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_web_home;
    }

    /*
      ==========================================
      JVASCRIPT INTERFACE
      ==========================================
     */
    @Override
    public void handleError(Throwable throwable) {

        // An invalid session restarts the app with no dialog or crash report. Every other error is
        // recorded in Crashlytics and shown in a dialog whose positive button reloads the page.
        if (throwable instanceof ApiFailException
                && ((ApiFailException) throwable).getErrorCode() == ErrorCode.EAPI_INVALID_SESSION) {
            RestartMgr.restartApp(this.getActivity());
        } else {
            FirebaseCrashlytics.getInstance().recordException(throwable);
            DialogUtil.showErrorDialog(getActivity(), throwable, (dialog, which) -> {
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    // Posted to the UI thread because WebView calls such as loadUrl must run
                    // there.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadWeb();
                        }
                    });
                }
            });
        }
    }

    @Override
    public String getSession() {
        // Returns an empty string instead of the headers whenever the current page is not on the
        // home address's origin.
        if (!NewBaseWebFragmentKt.sameOrigin(mPageUrl, ConfigUtil.getConfig().getHomeUrl())) return "";
        // Same encoding as setSessionStorage, so both routes give the page the same value.
        String session = Base64.encodeToString(Comm.createHeaderJsonString().getBytes(), Base64.NO_WRAP);
        Logger.log("getSession. return:" + session);

        return session;
    }

    /*
      ==========================================
      WebViewClient
      ==========================================
     */
    /**
     * api 도메인 또는 홈 url 에서 난 에러만 처리
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        String URL = ConfigUtil.getConfig().getHomeUrl();
        // Only failures whose URL contains the API domain or the home URL reach the base error
        // handling; failures of any other resource are ignored.
        if (failingUrl.contains(ConfigUtil.getConfig().getApiDomain()) ||
                failingUrl.contains(URL)) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        String host = request.getUrl().getHost();
        String URL = ConfigUtil.getConfig().getHomeUrl();

        // Same filter as onReceivedError, applied to the request's host.
        if (host.contains(ConfigUtil.getConfig().getApiDomain()) || host.contains(URL)) {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * 웹에서 호출되는 function. 이벤트 로그 후 popup.
     */

    @Override
    public void randing(final RandingInfo c) {
        // Ignored unless the fragment is resumed, so no popup opens over another screen.
        if (this.isResumed()) {
            // Posted to the main looper so the event logging, dialogs and popup run on the main
            // thread whatever thread called randing.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // valueOf throws on an unknown type name, and a null item value throws in
                        // the checks below; the catch swallows both, so logging is skipped but the
                        // popup below still opens.
                        ExtraType type = ExtraType.valueOf(c.getItemType());
                        if (type == ExtraType.ANNOUNCEMENT) {
                            FirebaseEvent.INSTANCE.eventLog(
                                    "home_notice_view",
                                    "notification_detail_view_id",
                                    c.getItemValue());
                        } else if (type == ExtraType.AD_FANDOM) {
                            FirebaseEvent.INSTANCE.eventLog(
                                    "home_fandom_click",
                                    "home_fandom_view_id",
                                    "id" + c.getItemValue());
                        } else if (type == ExtraType.QUIZ) {
                            FirebaseEvent.INSTANCE.eventLog(
                                    "home_quiz_click",
                                    "home_quiz_view_id",
                                    "id" + c.getItemData().getId());
                        } else if (type == ExtraType.FUND) {
                            // An empty item value marks the section button instead of one item.
                            // For example, FUND with "" logs home_stargiving_btn_click, while FUND
                            // with "7" logs home_stargiving_click with star_7.
                            if (c.getItemValue().isEmpty()) {
                                FirebaseEvent.INSTANCE.eventLog(
                                        "home_stargiving_btn_click");
                            } else {
                                FirebaseEvent.INSTANCE.eventLog(
                                        "home_stargiving_click",
                                        "home_stargiving_view_id",
                                        "star_" + c.getItemValue());
                            }
                        } else if (type == ExtraType.CLIP) {
                            if (c.getItemValue().isEmpty()) {
                                FirebaseEvent.INSTANCE.eventLog(
                                        "home_clip_more_click");
                            } else {
                                FirebaseEvent.INSTANCE.eventLog(
                                        "home_clip_click",
                                        "home_clip_view_id",
                                        c.getItemValue());
                            }
                        } else if (type == ExtraType.EVENT) {
                            if (c.getItemValue().isEmpty()) {
                                FirebaseEvent.INSTANCE.eventLog(
                                        "home_event_more_click");
                            } else {
                                FirebaseEvent.INSTANCE.eventLog(
                                        "home_event_click",
                                        "home_event_view_id",
                                        c.getItemValue());
                            }
                        } else if (type == ExtraType.RANK_JOIN) {
                            // For RANK_JOIN the idol list is fetched before the add dialog; the
                            // popup below still runs for this type as well.
                            showChamsimAddDialog(c);
                        }
                    } catch (Exception e) {
                        // don't care
                    }

                    // Runs for every type after the try block, including unknown types.
                    PopupRandingUtil.popupRanding(getActivity(), c);
                }
            });
        }
    }

    private void showChamsimAddDialog(final RandingInfo c) {
        // 내 참심 정보 획득
        showProgressDialog();
        // The response is handled in onChamsimAddResult, which dismisses this progress indicator.
        Comm.req(Comm.svc.getUserIdol("N"),
                (throwable, data) -> onChamsimAddResult(c, throwable, data)
        );
    }

    private Unit onChamsimAddResult(RandingInfo c, Throwable throwable, @Nullable UserMyIdolInfo data) {

        // Dismissed before the attach check so the indicator does not stay up if the screen was
        // left.
        dismissProgressDialog();
        // the user may have left the screen while the request ran
        if (!isAdded()) return null;
        if (data != null) {
            // A null idol list shows nothing, and no error toast is shown either.
            if (data.getUser().getIdolInfo().getIdols() != null) {
                for (MyIdolItem myIdol : data.getUser().getIdolInfo().getIdols()) {
                    // The item value is compared with the idol id as a decimal string, so "15"
                    // matches id 15; only the first match opens a dialog because of the break
                    // below.
                    if (c.getItemValue().equals(Integer.toString(myIdol.getIdolId()))) {
                        FirebaseEvent.INSTANCE.eventLog(
                                "home_chamsim_plus",
                                "home_chamsim_plus_artist",
                                myIdol.getIdolName()
                        );
                        // Built from the idol's id, name (used for three fields) and image URL;
                        // the remaining fields are null or 0L.
                        RankInfo rankInfo = new RankInfo(null, myIdol.getIdolId(), myIdol.getIdolName(), myIdol.getIdolName(),
                                myIdol.getIdolName(), myIdol.getIdolImgUrl(), null, null, 0L, null, null, null);
                        // Dismissing the dialog reloads the home page.
                        RankChamsimAddDlg dlg = ((RankChamsimAddDlg.Companion.newInstance(rankInfo)).dismissListener(() -> {
                            loadWeb();
                            return null;
                        })).setFragmentActivity(this.requireActivity());
                        // commitAllowingStateLoss keeps the add from throwing if the activity
                        // saved its state while the request was running.
                        requireActivity().getSupportFragmentManager().beginTransaction().add(dlg, "").commitAllowingStateLoss();
                        break;
                    }
                }
            }

        } else {
            // Shown only when the request returned no data.
            Toast.makeText(getActivity(), R.string.error_fail, Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    @Override
    public void onTabActivated() {
        // statusBar 색상 갱신을 다음 메시지 루프로 미룬다.
        new Handler().post(() -> {
            // new Handler() binds to the calling thread's looper, so the status bar update runs on
            // a later pass of that loop instead of immediately.
            mTitleRegionMng.updateStatusBarColor();
        });
    }

    /**
     * 상점 new 아이콘 처리
     */
    private void updateShopNewIcon(@Nullable Boolean isNew) {
        // A null value leaves both shop dots unchanged.
        if (isNew != null) {
            mTitleRegionMng.showShopDot(isNew);
        }
    }

    /**
     * 상하단 타이틀 영역을 관리하기 위한 내부 클래스
     */
    public static class TitleRegionMng {
        /**
         * Its window is where the status bar color is set.
         */
        private final AppCompatActivity mActivity;
        private final WebHomeFragment mParent;
        private final View mFragmentView;
        private final FrameLayout mLyoutTitle;
        /**
         * Starts false, so the first time the page sits at the top the status bar fades to
         * transparent.
         */
        private boolean isTransparentStatusBar = false;
        /**
         * True while layout A shows and the title moves with scroll; false once scrolling reaches
         * itemHeight and layout B takes over.
         */
        private boolean isTitleTypeA = true;
        /**
         * Scroll position from the previous event, used for the per-event delta while layout B
         * shows.
         */
        private int mOldScrollY = 0;

        public TitleRegionMng(AppCompatActivity activity, WebHomeFragment parent, View fragmentView, FrameLayout lyoutTitle) {
            mActivity = activity;
            mParent = parent;
            mFragmentView = fragmentView;
            mLyoutTitle = lyoutTitle;

            // Moves the title below the status bar; the cast requires the title's parent to be a
            // FrameLayout.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lyoutTitle.getLayoutParams();
            lp.topMargin = ToolbarUtil.getStatusBarHeight(activity);
            lyoutTitle.setLayoutParams(lp);

            // The scroll listener and click listeners are attached once, when the manager is
            // built.
            processTitleAnimation(fragmentView);
            setListener();
        }

        private void setListener() {
            mLyoutTitle.findViewById(R.id.iv_home_logo_a).setOnClickListener(this::onLogoAClick);
            mLyoutTitle.findViewById(R.id.iv_home_logo_b).setOnClickListener(this::onLogoBClick);

            mLyoutTitle.findViewById(R.id.iv_home_quiz_a).setOnClickListener(this::onQuizAClick);
            mLyoutTitle.findViewById(R.id.iv_home_quiz_b).setOnClickListener(this::onQuizBClick);

            mLyoutTitle.findViewById(R.id.iv_home_shop_a).setOnClickListener(this::onShopAClick);
            mLyoutTitle.findViewById(R.id.iv_home_shop_b).setOnClickListener(this::onShopBClick);

            mLyoutTitle.findViewById(R.id.iv_home_menu_a).setOnClickListener(this::onMenuAClick);
            mLyoutTitle.findViewById(R.id.iv_home_menu_b).setOnClickListener(this::onMenuBClick);
        }

        private void processTitleAnimation(View fragmentView) {
            final ViewGroup layoutTitleTypeA = mLyoutTitle.findViewById(R.id.layout_upper_title_type_a);
            final ViewGroup layoutTitleTypeB = mLyoutTitle.findViewById(R.id.layout_upper_title_type_b);

            // Fades layout B out over 200 ms so layout A underneath shows again when the page
            // returns to the top.
            final ObjectAnimator animFadeOut = ObjectAnimator.ofFloat(layoutTitleTypeB, "alpha", 1f, 0f);
            animFadeOut.setDuration(200);
            animFadeOut.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Hides B once the fade finishes, leaving only A visible.
                    mLyoutTitle.findViewById(R.id.layout_upper_title_type_b).setVisibility(View.INVISIBLE);
                }
            });

            final WebView c = fragmentView.findViewById(R.id.webview);
            c.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                // The resting top margin, equal to the status bar height.
                private int baseTopMargin = ToolbarUtil.getStatusBarHeight(mActivity);
                // Scroll distance that switches to layout B. For example, with a 72 px status bar
                // and 48dp of 144 px it is 216.
                private int itemHeight = ToolbarUtil.getStatusBarHeight(mActivity) + WidgetUtil.convertDpToPixel(48);

                @Override
                public void onScrollChanged() {
                    int scrollPosY = c.getScrollY();
                    // At the top, the status bar fades to transparent and, if B was showing, both
                    // layouts become visible with B fading out.
                    if (scrollPosY == 0) {
                        changeStatusBar(true);
                        if (isTitleTypeA == false) {
                            isTitleTypeA = true;
                            layoutTitleTypeA.setVisibility(View.VISIBLE);
                            layoutTitleTypeB.setVisibility(View.VISIBLE);
                            layoutTitleTypeB.setAlpha(1f);
                            animFadeOut.start();
                        }
                    } else {
                        changeStatusBar(false);
                        if (isTitleTypeA == true) {
                            // While A shows, the title slides up with the scroll. With a margin of
                            // 72 and a scroll of 50 it becomes 22; at 216 or more, layout B takes
                            // over.
                            if (scrollPosY < itemHeight) {
                                FrameLayout.LayoutParams currentLayoutParams = (FrameLayout.LayoutParams) mLyoutTitle.getLayoutParams();
                                currentLayoutParams.topMargin = baseTopMargin - scrollPosY;
                                mLyoutTitle.setLayoutParams(currentLayoutParams);
                            } else {
                                isTitleTypeA = false;
                                // Cancelling an animator also fires onAnimationEnd, which hides B,
                                // so B is made visible only after the cancel.
                                if (animFadeOut.isStarted()) {
                                    animFadeOut.cancel();
                                }
                                layoutTitleTypeA.setVisibility(View.INVISIBLE);
                                layoutTitleTypeB.setVisibility(View.VISIBLE);
                                layoutTitleTypeB.setAlpha(1f);
                            }
                        } else {
                            // scroll move, title bar moves scroll distance.
                            int move = scrollPosY - mOldScrollY;
                            // In B, the margin shifts by the scroll delta and is clamped between
                            // -itemHeight and baseTopMargin. Scrolling from 300 to 350 moves a
                            // margin of 72 to 22, and the margin never goes below -216.
                            FrameLayout.LayoutParams currentLayoutParams = (FrameLayout.LayoutParams) mLyoutTitle.getLayoutParams();
                            currentLayoutParams.topMargin -= move;
                            if (currentLayoutParams.topMargin > baseTopMargin) {
                                currentLayoutParams.topMargin = baseTopMargin;
                            } else if (currentLayoutParams.topMargin < (itemHeight * -1)) {
                                currentLayoutParams.topMargin = itemHeight * -1;
                            }
                            mLyoutTitle.setLayoutParams(currentLayoutParams);
                        }
                    }
                    // Saved on every event, including the top and A cases, so the next B delta
                    // starts from the right position.
                    mOldScrollY = scrollPosY;
                }
            });
        }

        /**
         * Both layouts' dots are set, so the dot stays consistent whichever title layout is
         * showing.
         */
        public void showShopDot(boolean show) {
            mLyoutTitle.findViewById(R.id.iv_home_shop_dot_a).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            mLyoutTitle.findViewById(R.id.iv_home_shop_dot_b).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Sets the color at once, without the fade, from the WebView's current scroll position.
         */
        public void updateStatusBarColor() {
            WebView c = mFragmentView.findViewById(R.id.webview);
            int scrollPosY = c.getScrollY();
            if (scrollPosY == 0) {
                // A zero alpha makes the status bar fully transparent.
                mActivity.getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
                DesignUtil.setStatusBarTextWhite(mActivity);
            } else {
                DesignUtil.setStatusBarBgWhite(mActivity);
            }
        }

        private void changeStatusBar(boolean transparent) {
            // Acts only when the state changes, so repeated scroll events at the same state do not
            // restart the fade.
            if (transparent && !isTransparentStatusBar) {
                statusBarFadeIn(192);
                DesignUtil.setStatusBarTextWhite(mActivity);
                isTransparentStatusBar = true;
            } else if (!transparent && isTransparentStatusBar) {
                DesignUtil.setStatusBarBgWhite(mActivity);
                isTransparentStatusBar = false;
            }
        }

        private void statusBarFadeIn(int alpha) {
            // An alpha of 192 gives "c0" and the color #c0ffffff; an alpha of 0 gives "0", which
            // is padded to "00".
            String hex = Integer.toHexString(alpha);
            if (hex.length() == 1) hex = "0" + hex;
            hex += "ffffff";
            mActivity.getWindow().setStatusBarColor(Color.parseColor("#" + hex));
            // Steps of 64 every 66 ms give 192, 128, 64 and 0, and the sequence stops after 0.
            if (alpha > 0) {
                new Handler().postDelayed(() -> {
                    statusBarFadeIn(alpha - 64);
                }, 66);
            }
        }

        /**
         * 타이틀의 로고 클릭시 어떤 액션을 취할지 기록하는 함수
         */
        private void logoClickAction() {
        }

        /**
         * Delegates to the fragment, which fetches the idol data and opens the quiz with it.
         */
        private void quizChampClickAction() {
            mParent.openQuizChamp();
        }

        private void shopClickAction() {
            // Opens the shop on its FREE_CHARGE tab.
            ShopActivity.open(mActivity, ShopTab.FREE_CHARGE, false);
        }

        private void menuClickAction() {
            // Opens the sidebar fragment inside a BaseFragmentActivity.
            BaseFragmentActivity.openActivity(mActivity, SidebarFragment.class.getName(), null);
        }

        /**
         * Each button exists in both title layouts; the A and B handlers share one action so both
         * layouts behave the same.
         */
        private void onLogoAClick(View v) {
            logoClickAction();
        }

        private void onLogoBClick(View v) {
            logoClickAction();
        }

        private void onQuizBClick(View v) {
            quizChampClickAction();
        }

        private void onQuizAClick(View v) {
            quizChampClickAction();
        }

        private void onShopBClick(View v) {
            shopClickAction();
        }

        private void onShopAClick(View v) {
            shopClickAction();
        }

        private void onMenuBClick(View v) {
            menuClickAction();
        }

        private void onMenuAClick(View v) {
            menuClickAction();
        }
    }
}
