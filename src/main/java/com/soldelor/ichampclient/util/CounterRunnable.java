/*
 * Counts video play time on a worker thread and posts a live-use request to the server each time a
 * full minute has been played. onResume and onPause bracket each timed interval, and onPause folds
 * the elapsed time into overdTime. run blocks on mPauseLock while paused and otherwise checks the
 * clock every 200 ms. Request results go to ResultCallBack as RESULT_ codes or a success call.
 * Interrupting the thread ends run.
 */
package com.soldelor.ichampclient.util;

import android.content.Context;

import com.soldelor.ichampclient.dao.ErrorCode;
import com.soldelor.ichampclient.dao.live.PlayTime;
import com.soldelor.ichampclient.exception.ApiFailException;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;

import java.io.IOException;
import java.util.HashMap;

/**
 * 동영상 사용시간 client runnable. 재생 중 1분이 지날 때마다 서버에 사용시간을 업데이트한다.
 *
 */
public class CounterRunnable implements Runnable {

	public static int RESULT_FAIL = 2;
	public static int RESULT_RETRY_FAIL = 1;
	public static int RESULT_EXCEEDED_PLAYTIME = 3;

	private Context mContext;
	private ResultCallBack resultCallBack;

	private long firstTime;
	private long lastTime;
	/**
	 * Played milliseconds not yet counted toward a posted minute, from earlier intervals plus any
	 * remainder past the last posted minute.
	 */
	private long overdTime;
	private final long oneMin = 1 * 60 * 1000;

	private int liveUseRetryCount = 0;
	private boolean isLiveUseRunning = false;
	
	private Object mPauseLock = new Object();
	/**
	 * Starts true, so run waits until the first onResume, which also sets firstTime.
	 */
	private boolean mPaused = true;
	private boolean mFinished = false;

	public CounterRunnable(Context c, ResultCallBack resultCallBack) {

		mContext = c;
		this.resultCallBack = resultCallBack;
		overdTime = 0;
	}

	public void onPause() {
		if (!mPaused && 0 != firstTime) {
			// Adds the running interval before pausing, so the time is kept across the pause.
			overdTime = (System.currentTimeMillis() - firstTime) + overdTime;
		}
		synchronized (mPauseLock) {
			mPaused = true;
		}
	}

	public void onResume() {

		if (mPaused) {
			// Only a paused-to-running change restarts the interval, so a repeated onResume
			// doesn't drop time already counted.
			firstTime = System.currentTimeMillis();
		}
		synchronized (mPauseLock) {
			mPaused = false;
			mPauseLock.notifyAll();
		}
	}

	@Override
	public void run() {
		// mFinished is set when the thread is interrupted, which ends the loop.
		while (!mFinished) {
			synchronized (mPauseLock) {
				while (mPaused) {
					try {
						mPauseLock.wait();
					} catch (InterruptedException e) {
						mFinished = true;
						return;
					}
				}
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				mFinished = true;
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}

			lastTime = System.currentTimeMillis();

			// Example: resume at 0 s, pause at 40 s (overdTime 40000), resume at 100 s; at 120.1 s
			// the sum is 20100 + 40000 = 60100, which reaches one minute.
			if ((lastTime - firstTime) + overdTime >= oneMin) {
				if (!mPaused) {
					// Removes the posted minute and keeps the excess; in the example overdTime
					// becomes 20100 - 60000 + 40000 = 100.
					overdTime = ((lastTime - firstTime) - oneMin) + overdTime;
					firstTime = lastTime;

					// 동영상 사용시간 1분 업데이트 실행.
					postLiveUse();
				}
			}
		}
	}

	/**
	 * 1분이 지나면 LiveUSE 업데이트 실행.
	 */
	private void postLiveUse() {
		// The minute was already subtracted in run, so a minute reached while a request is in
		// flight is not posted.
		if (isLiveUseRunning) {
			// 이미 실행중이면 중복 실행 하지 않는다.
			return;
		}

		isLiveUseRunning = true;
		HashMap<String, Object> map = new HashMap<String, Object>();
		RequestExecute.onRequestCallback(mContext, RequestProcotols.LIVE_TIME_USE_POST, map, new Callback<PlayTime>() {

			@Override
			public void onComplete() {
				super.onComplete();
				isLiveUseRunning = false;
			}

			@Override
			public void onFail(Throwable e) {
				if (e instanceof IOException) {
					DeviceUtil.logUnexpecedEndOfStream(e, RequestProcotols.LIVE_TIME_USE_POST.toString());
					// 네트웍 오류시 재시도 횟수가 남아 있으면 재시도하고, 아니면 실패를 callback한다.
					if (liveUseRetryCount < 0) {
						liveUseRetryCount++;
						postLiveUse();
					} else {
						resultCallBack.resultFail(RESULT_RETRY_FAIL);
						liveUseRetryCount = 0;
					}
				} else {
					if (e instanceof ApiFailException) {
						//해당 아이디의 시청 제한 시간을 넘어가면 에러코드를 callback한다.
						ApiFailException ae = (ApiFailException)e;
						if(ae.getErrorCode() == ErrorCode.EAPI_LIVE_EXCEEDED_MY_PLAYTIME){
							resultCallBack.resultFail(RESULT_EXCEEDED_PLAYTIME);
						}
					} else {
						resultCallBack.resultFail(RESULT_FAIL);
					}
					// 네트웍이 정상이지만 API 상의 문제가 있으면 재시도 하지 않는다.
					liveUseRetryCount = 0;
				}
			}

			@Override
			public void onSuccess(PlayTime playTime) {
				// A remaining play time below 1 reports success with zero values.
				if (playTime.getPlayTime() < 1) {
					resultCallBack.resultSuccess(0, 0, false);
				}
				liveUseRetryCount = 0;
			}
		});

	}
}
