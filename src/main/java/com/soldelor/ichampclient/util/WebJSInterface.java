/*
 * Bridges a WebView page and the app. The @JavascriptInterface methods parse JSON strings from the
 * page with Gson and forward the results to a home listener or a game listener. The WebView calls
 * these methods on a background thread, not the UI thread. The static helpers run script in the
 * page the other way. Each constructor fills one listener or, in the three-argument form,
 * whichever listener interfaces the host implements, and calls meant for an absent listener go no
 * further than logging and parsing.
 */
package com.soldelor.ichampclient.util;

import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.soldelor.ichampclient.dao.home.WebProgess;
import com.soldelor.ichampclient.dao.popup.RandingInfo;
import com.soldelor.ichampclient.exception.ApiFailException;
import com.soldelor.ichampclient.libs.GsonManager;

public class WebJSInterface {

    public static final String JS_INTERFACE_KEYWORD = "ichamp";

    /**
     * Logs the script, then evaluates it in the page; the callback receives the script's result as
     * a JSON-encoded string.
     */
    public static void evaluateJs(WebView webView, String script, ValueCallback<String> callback) {
        Logger.log("ICHAMP js: " + script);
        webView.evaluateJavascript(script, callback);
    }

    /**
     * Variant whose callback only logs the returned value next to the script.
     */
    public static void evaluateJs(WebView webView, final String script) {
        evaluateJs(webView, script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Logger.log("ICHAMP js receive script: " + script + "value: " + value);
            }
        });
    }

    public WebJSInterface(IHomeJSCallListener homeListener) {
        this.homeListener = homeListener;
    }

    public WebJSInterface(IGameJSCallListener gameListener) {
        this.gameListener = gameListener;
    }

    /**
     * The bridge of a chart map page (daily or monthly type): the host gets the page's calls when
     * it listens for them.
     */
    public WebJSInterface(Object host, boolean isDailyType, boolean isMonthlyType) {
        // A host implementing both interfaces becomes both listeners. One implementing neither
        // leaves both null, so page calls reach no listener.
        this(host instanceof IHomeJSCallListener ? (IHomeJSCallListener) host : null);
        if (host instanceof IGameJSCallListener) gameListener = (IGameJSCallListener) host;
    }

    public IHomeJSCallListener homeListener;
    public IGameJSCallListener gameListener;

    /***
     * JavaScript Interface repuest getSession()
     */
    @JavascriptInterface
    public String getSession() {
        Logger.log("JavascriptInterface : getSession");
        // Without a home listener the page gets the fixed string "client_error" instead of a
        // session.
        String session = "client_error";
        if (homeListener != null) {
            session = homeListener.getSession();
        }
        return session;
    }

    @JavascriptInterface
    public void showProgress(String json) {
        Logger.log("JavascriptInterface : showProgress : " + json);
        // The page sends a JSON object whose value, read through getValue, is passed on as the
        // show or hide flag.
        WebProgess progess = GsonManager.getInstance().fromJson(json, WebProgess.class);
        if (homeListener != null) {
            homeListener.showWebProgress(progess.getValue());
        }
    }

    @JavascriptInterface
    public void randing(String json) {
        Logger.log("JavascriptInterface : randing : " + json);
        RandingInfo randingInfo = GsonManager.getInstance().fromJson(json, RandingInfo.class);
        if (homeListener != null) {
            homeListener.randing(randingInfo);
        }
    }

    @JavascriptInterface
    public void handleError(String json) {
        Logger.log("JavascriptInterface : handleError : " + json);
        // The page's error JSON is wrapped in an ApiFailException so the home listener receives it
        // as a Throwable.
        com.soldelor.ichampclient.data.model.Error error = GsonManager.getInstance().fromJson(json, com.soldelor.ichampclient.data.model.Error.class);
        if (homeListener  != null) {
            homeListener.handleError(new ApiFailException(error));
        }
    }

    @JavascriptInterface
    public void closeGame(String randing) {
        Logger.log("JavascriptInterface closeGame : " + randing);
        // The landing JSON a game page sends on closing goes only to the game listener, which the
        // home-only constructor leaves null.
        RandingInfo gameRanding = GsonManager.getInstance().fromJson(randing, RandingInfo.class);
        if (gameListener != null) {
            gameListener.closeGame(gameRanding);
        }
    }

    /**
     * JavaScript Interface 호출 후 넘어온 값을 받아 처리하는 인터페이스
     * Home 타입 전용
     */
    public interface IHomeJSCallListener {
        /***
         * 웹에서 프로그레스 보여 줄 때 호출
         */
        void showWebProgress(boolean isShowProgress);

        /**
         * Receives the landing target parsed from the page's randing call, to be routed by the
         * host.
         */
        void randing(RandingInfo randingInfo);

        /**
         * Receives page errors already wrapped as ApiFailException by the bridge.
         */
        void handleError(Throwable throwable);

        /**
         * The returned value is handed straight back to the page's getSession call as its result.
         */
        String getSession();
    }

    /**
     * JavaScript Interface 호출 후 넘어온 값을 받아 처리하는 인터페이스
     * Game 타입 전용
     */
    public interface IGameJSCallListener {
        /**
         * Called when a game page closes, with the landing target parsed from the JSON the page
         * passed.
         */
        void closeGame(RandingInfo randing);
    }
}
