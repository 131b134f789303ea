/*
 * Lists VOD items in a HomeAdapter, using the paging state of BaseLiveRecyclerFragment. If the
 * arguments hold a "keyword", it searches by item offset (mFrom); otherwise it asks for the VOD
 * list by page number (mPage). Each non-empty result is handed to the adapter, may turn on a
 * live-stream header, and moves both counters forward. Tapping the live header asks the server for
 * play time, then opens the live screen or shows a selection dialog, and checkingLiveTime ignores
 * further taps until that finishes.
 */
package com.soldelor.ichampclient.frag.tabs;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.live.LiveStream;
import com.soldelor.ichampclient.dao.live.PlayTime;
import com.soldelor.ichampclient.dao.vod.Vod;
import com.soldelor.ichampclient.dao.vod.VodResult;
import com.soldelor.ichampclient.dialog.LiveSelectDialog;
import com.soldelor.ichampclient.frag.base.BaseLiveRecyclerFragment;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.LiveStreamOnClick;
import com.soldelor.ichampclient.util.LiveUtil;
import com.soldelor.ichampclient.widget.HomeAdapter;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.HashMap;

public class VodFragment extends BaseLiveRecyclerFragment<VodResult> implements LiveStreamOnClick {

	private boolean checkingLiveTime = false;
	private static void resetCheckingLiveTime(VodFragment vodFragment) {
		vodFragment.checkingLiveTime = false;
	}

	@Override
	public BaseRecyclerAdapter getAdapter() {
		// Unlike the clip list, the adapter is built without a search flag, even when a keyword is
		// present.
		return new HomeAdapter(this);
	}

	@Override
	public AsyncTask<?, ?, ?> getAsyncTask() {
		HashMap<String, Object> params = new HashMap<>();

		// Search pages by offset: mFrom is sent as "from" together with the query, and mPage is
		// not used.
		if (getArguments().containsKey("keyword")) {
			params.put("q", getArguments().getString("keyword"));
			params.put("from", mFrom);
			return RequestExecute.onRequestCallback(getActivity(), RequestProcotols.SEARCH_VOD, params, mCallback);
		}

		// Page numbers start at 1, so an unset page of 0 is sent as page 1.
		if (mPage == 0)
			mPage = 1;

		params.put("page", mPage);
		return RequestExecute.onRequestCallback(getActivity(), RequestProcotols.VOD_LIST, params, mCallback);
	}

	@Override
	public ProgressDialog getProgress() {
		return null;
	}

	@Override
	public String getTitle() {
		return getString(R.string.clip);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(VodResult data) {
		// A null or empty result only clears the loading flag and leaves the counters as they are.
		if (data == null || data.getVodList().isEmpty()) {
			mLoading = false;
		} else {
			// The header is enabled only when the live flag is a non-empty value that is exactly
			// "Y".
			if (data.getLiveStream() != null) {
				String liveStreamYn = data.getLiveStream().getLiveStreamYn();
				if(!TextUtils.isEmpty(liveStreamYn) && liveStreamYn.equals("Y")) {
					mAdapter.useHeader(true);
					((HomeAdapter) mAdapter).setLiveCallBack(this);
					((HomeAdapter) mAdapter).setLiveStreamData(data.getLiveStream());
				}
			}

			((HomeAdapter) mAdapter).setListWithSmartBanner(data.getVodList());

			// The adapter's last item must be a Vod for this cast to work. Its id becomes mLastId.
			Vod last = (Vod) mAdapter.getLast();
			if (last != null) {
				mLastId = last.getId();
			}

			// Counters move in step, for example from 10 and page 2 to from 20 and page 3.
			mFrom += 10;
			++mPage;
		}

		super.onSuccess(data);
	}

	@Override
	public void clickEvent(final LiveStream liveStream) {
		// While a play-time check is pending, further taps on the live header are ignored.
		if(checkingLiveTime) {
			return;
		}

		checkingLiveTime = true;

		HashMap<String, Object> params = new HashMap<>();
		Callback cb = new Callback<PlayTime>() {

			@Override
			public void onFail(Throwable throwable) {
				if(getContext() == null) {
					return;
				}

				LiveUtil.showDialog(getContext(), new LiveSelectDialog.ISelectDialogCloseListener() {
					@Override
					public void dialogClose() {
						resetCheckingLiveTime(VodFragment.this);
					}
				}, liveStream, false);
			}

			@Override
			public void onSuccess(PlayTime playTime) {
				if(getContext() == null) {
					return;
				}

				// A positive play time opens the live screen directly. Otherwise the selection
				// dialog is shown, and the flag is cleared only when it closes.
				if(playTime.getPlayTime() > 0) {
					LiveUtil.startLiveActivity(getContext(), liveStream, 0, 0, false);
					VodFragment.resetCheckingLiveTime(VodFragment.this);
				} else {
					LiveUtil.showDialog(getContext(), new LiveSelectDialog.ISelectDialogCloseListener() {
						@Override
						public void dialogClose() {
							resetCheckingLiveTime(VodFragment.this);
						}
					}, liveStream, false);
				}
			}
		};

		RequestExecute.onRequestCallback(getActivity(), RequestProcotols.LIVE_PLAY_TIME_GET, params, cb);
	}
}
