/*
 * Hosts a WebView that loads an address from the fragment arguments, shows a progress bar while a
 * page loads, and shows a failure panel with retry and close buttons when loading fails. An
 * anonymous WebViewClient passes page start, finish, error and navigation events on to overridable
 * methods of this class, so subclasses hook in by overriding them. The WebView's tag carries a
 * Boolean error flag between those callbacks: it is set false when a page starts or a navigation
 * is taken, set true on an error, and read at page finish. Views are bound in onViewCreated and
 * configured in onActivityCreated, and onRefresh then posts, reloads or loads mAddress.
 */
package com.soldelor.ichampclient.frag.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.util.Logger;
import com.soldelor.ichampclient.util.WebJSInterface;
import com.soldelor.ichampclient.widget.ProgressDialog;

public class BaseWebMapFragment extends BaseSwipeFragment {

	/**
	 * Bound in onViewCreated and null before it, so every method that touches these views depends
	 * on the view having been created.
	 */
	public WebView mWebViewMap;
	public View mLlFailMap;
	public ProgressBar mProgressBarMap;

	/**
	 * When non-null, onRefresh sends these bytes as a POST body instead of loading the address
	 * with a GET.
	 */
	public byte[] mPostData = null;
	/**
	 * Starts as the "address" argument and is replaced by each URL the WebView is allowed to load
	 * itself, so a refresh targets the page currently shown.
	 */
	public String mAddress;
	public String mInitialAddress;

	/**
	 * Empty hook, run after the base class has finished its own page-finished handling.
	 */
	public void onPageFinished(WebView view, String url) {
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	/**
	 * The sms:, tel: and mailto: schemes are handed to another app and return true, so the WebView
	 * does not load them; if no app can take the intent, the URL is still consumed silently. Any
	 * other URL is recorded in mAddress, and false lets the WebView load it.
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		if (url.startsWith("sms:")) {
			Intent intentSms = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
			try {
				startActivity(intentSms);
			} catch (ActivityNotFoundException ignored) {
			}
			return true;
		} else if (url.startsWith("tel:")) {
			Intent intentTel = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			try {
				startActivity(intentTel);
			} catch (ActivityNotFoundException ignored) {
			}
			return true;
		} else if (url.startsWith("mailto:")) {
			Intent intentEmail = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
			try {
				startActivity(intentEmail);
			} catch (ActivityNotFoundException ignored) {
			}
			return true;
		}

		this.mAddress = url;
		return false;
	}

	/**
	 * Both WebViewClient error callbacks end here, so every load error shows the failure panel.
	 */
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Logger.logw("errorCode:%d,  description:%s, failingUrl:%s", errorCode, description, failingUrl);
		mLlFailMap.setVisibility(View.VISIBLE);
	}

	public String getInitialAddress() {
		return mInitialAddress;
	}

	/**
	 * Returns null because loading progress is shown by the in-layout progress bar rather than by
	 * a dialog.
	 */
	@Override
	public ProgressDialog getProgress() {
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((StackActivity) getLifecycleActivity()).hideActionBar();
		// setWebView already starts loading mAddress before the clients below are attached, and
		// the onRefresh call at the end of this method issues the load again.
		setWebView(mWebViewMap);
		mWebViewMap.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {

				return super.onJsAlert(view, url, message, result);
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
				return super.onJsConfirm(view, url, message, result);
			}
		});
		mWebViewMap.setWebViewClient(new WebViewClient() {

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				//파이프에러가 아닌 경우에만 에러레이아웃을 숨김.
				if(view.getTag() == null || !(Boolean) view.getTag()) {
					mLlFailMap.setVisibility(View.GONE);
				}
				mProgressBarMap.setVisibility(View.GONE);
				// The host is notified only when it is a StackActivity, which avoids a
				// ClassCastException with other hosts.
				if (getContext() instanceof StackActivity) {
					((StackActivity) getContext()).onBackStackChanged();
				}

				onRefreshComplete();
				BaseWebMapFragment.this.onPageFinished(view, url);
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				view.setTag(false); //오류처리중 onPageStart만 불리는 경우를 예외처리를 위한 flag설정
				super.onPageStarted(view, url, favicon);
				Logger.log("onPageStarted : %s", url);
				mLlFailMap.setVisibility(View.GONE);
				mProgressBarMap.setVisibility(View.VISIBLE);
				if (getContext() instanceof StackActivity) {
					((StackActivity) getContext()).onBackStackChanged();
				}
				BaseWebMapFragment.this.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// The flag is set before delegating, so a page-finished event that follows the
				// error keeps the failure panel up.
				view.setTag(true);
				super.onReceivedError(view, errorCode, description, failingUrl);
				BaseWebMapFragment.this.onReceivedError(view, errorCode, description, failingUrl);
			}

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.setTag(false);
				Logger.log("shouldOverrideUrlLoading : %s", url);

				return BaseWebMapFragment.this.shouldOverrideUrlLoading(view, url);
			}

			// On API 23 and later the error arrives as objects; it is unpacked into the
			// four-argument form so both error paths share a single handler.
			@Override
			@TargetApi(Build.VERSION_CODES.M)
			public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
				view.setTag(true);
				super.onReceivedError(view, request, error);
				BaseWebMapFragment.this.onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
			}
		});

		// Retry hides the panel and calls onRefresh, which posts, reloads or loads mAddress.
		getView().findViewById(R.id.btn_retry_map).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mLlFailMap.setVisibility(View.GONE);
				onRefresh();
			}
		});
		getView().findViewById(R.id.btn_map_cancle).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getLifecycleActivity().finish();
			}
		});

		if (savedInstanceState != null) {
			mWebViewMap.restoreState(savedInstanceState);
		}
		onRefresh();
	}

	/**
	 * Reads the optional "dailyType" and "monthlyType" flags, each false when absent. It then
	 * enables JavaScript, exposes a WebJSInterface to page scripts under the name "ichamp", and
	 * starts loading mAddress.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void setWebView(WebView webview) {
		boolean isDailyType = false;
		if (getArguments().containsKey("dailyType")) {
			isDailyType = getArguments().getBoolean("dailyType");
		}
		boolean isMonthlyType = false;
		if (getArguments().containsKey("monthlyType")) {
			isMonthlyType = getArguments().getBoolean("monthlyType");
		}

		webview.getSettings().setJavaScriptEnabled(true);
		webview.addJavascriptInterface(new WebJSInterface(this, isDailyType, isMonthlyType), "ichamp");
		webview.loadUrl(mAddress);

	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this key, mAddress stays null and onRefresh loads nothing.
		if (getArguments().containsKey("address")) {
			mAddress = mInitialAddress = getArguments().getString("address");
		}
		Logger.log("address : %s", mAddress);

	}

	@Override
	public void onDestroy() {
		if (mWebViewMap != null) {
			mWebViewMap.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The WebView is paused after the fragment and resumed before it, mirroring the order in
		// onResume.
		mWebViewMap.onPause();
	}

	/**
	 * Chooses how to load the page. If mPostData is set, it posts the data. Otherwise it reloads
	 * when mAddress matches the WebView's original URL and loads mAddress fresh when it does not.
	 * For example, after a tapped link sets mAddress to a new page, a refresh loads that page
	 * rather than the initial address.
	 */
	@Override
	public void onRefresh() {
		super.onRefresh();
		if (mAddress != null) {
			if (mPostData != null) {
				mWebViewMap.postUrl(mAddress, mPostData);
			} else {
				if (mAddress.equals(mWebViewMap.getOriginalUrl())) {
					mWebViewMap.reload();
				} else {
					mWebViewMap.loadUrl(mAddress);
				}
			}
		}
	}

	@Override
	public void onResume() {
		mWebViewMap.onResume();
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Written into the arguments rather than outState, so on recreation onCreate reads the
		// latest address back from getArguments().
		getArguments().putString("address", mAddress);
		getArguments().putByteArray("postData", mPostData);
		if (mWebViewMap != null) {
			mWebViewMap.saveState(outState);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mWebViewMap = (WebView) view.findViewById(R.id.webview_map);
		mLlFailMap = view.findViewById(R.id.ll_fail_map);
		mProgressBarMap = (ProgressBar) view.findViewById(R.id.progress_map);
	}

	@Override
	public int getContentLayout() {
		return R.layout.fragment_base_web_map;
	}

	/**
	 * Returns false until the WebView is bound. setGoBack below expects a bound view with history,
	 * which is what this check reports.
	 */
	public boolean canGoBack() {
		if (mWebViewMap != null) {
			return mWebViewMap.canGoBack();
		}
		return false;
	}

	public void setGoBack() {
		mWebViewMap.goBack();
	}

}
