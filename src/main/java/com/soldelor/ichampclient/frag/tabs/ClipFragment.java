/*
 * Lists clip groups in a HomeAdapter, using the paging state of BaseLiveRecyclerFragment. If the
 * arguments hold a "keyword", it searches by item offset (mFrom); otherwise it asks for the clip
 * group list by page number (mPage). Each non-empty result is handed to the adapter, may turn on a
 * live-stream header, and moves both counters forward. Tapping the live header asks the server for
 * play time, then opens the live screen or shows a selection dialog, and checkingLiveTime ignores
 * further taps until that finishes.
 */
package com.soldelor.ichampclient.frag.tabs;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.clip.ClipGroup;
import com.soldelor.ichampclient.dao.clip.ClipGroupResult;
import com.soldelor.ichampclient.dao.live.LiveStream;
import com.soldelor.ichampclient.dao.live.PlayTime;
import com.soldelor.ichampclient.dialog.LiveSelectDialog;
import com.soldelor.ichampclient.frag.base.BaseLiveRecyclerFragment;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.LiveStreamOnClick;
import com.soldelor.ichampclient.util.LiveUtil;
import com.soldelor.ichampclient.util.Logger;
import com.soldelor.ichampclient.widget.HomeAdapter;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.HashMap;

public class ClipFragment extends BaseLiveRecyclerFragment<ClipGroupResult> implements LiveStreamOnClick {

    /**
     * True from a live-header tap until the live screen starts or the selection dialog closes.
     * Taps during that time are ignored.
     */
    private boolean checkingLiveTime = false;
    private static void resetCheckingLiveTime(ClipFragment clipFragment) {
        clipFragment.checkingLiveTime = false;
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        // Arguments must be set before this runs. A "keyword" entry switches the adapter into
        // search display.
        boolean isSearch = getArguments().containsKey("keyword");
        return new HomeAdapter(this, isSearch);
    }

    @Override
    public AsyncTask<?, ?, ?> getAsyncTask() {
        HashMap<String, Object> params = new HashMap<>();

        // Search pages by offset: mFrom is sent as "from" together with the query, and mPage is
        // not used.
        if (getArguments().containsKey("keyword")) {
            params.put("q", getArguments().getString("keyword"));
            params.put("from", mFrom);
            return RequestExecute.onRequestCallback(getActivity(), RequestProcotols.SEARCH_CLIP, params, mCallback);
        }

        // Page numbers start at 1, so an unset page of 0 is sent as page 1.
        if (mPage == 0)
            mPage = 1;

        params.put("page", mPage);
        return RequestExecute.onRequestCallback(getActivity(), RequestProcotols.CLIP_GROUP_LIST, params, mCallback);
    }

    @Override
    public String getTitle() {
        return getString(R.string.clip);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(ClipGroupResult data) {
        // A null or empty result is treated as the end of the data, and only the loading flag is
        // cleared. The counters stay where they are.
        if (data == null || data.getClipGroupList().isEmpty()) {
            mLoading = false;
        } else {
            // The header is enabled only when the live flag is exactly "Y". Any other value, or no
            // live stream, leaves the header as it was.
            if (data.getLiveStream() != null && !TextUtils.isEmpty(data.getLiveStream().getLiveStreamYn())) {
                if (data.getLiveStream().getLiveStreamYn().equals("Y")) {
                    mAdapter.useHeader(true);
                    ((HomeAdapter) mAdapter).setLiveCallBack(this);
                    ((HomeAdapter) mAdapter).setLiveStreamData(data.getLiveStream());
                }
            }
            ((HomeAdapter) mAdapter).setListWithSmartBanner(data.getClipGroupList());

            // The adapter's last item must be a ClipGroup for this cast to work. Its id is kept in
            // mLastId.
            ClipGroup last = (ClipGroup) mAdapter.getLast();
            if (last != null) {
                mLastId = last.getId();
            }

            // Both counters move forward on each non-empty result. For example, from 0 and page 1
            // become from 10 and page 2 after the first load, so the next request asks for the
            // next block.
            mFrom += 10;
            ++mPage;
        }

        // The base handler runs after the counters and loading flag are updated here.
        super.onSuccess(data);
    }

    @Override
    public void clickEvent(final LiveStream liveStream) {
        Logger.log("checkingLiveTime: " + checkingLiveTime);
        // A second tap while a play-time check is pending returns at once, so the request and
        // dialog are not duplicated.
        if (checkingLiveTime) {
            return;
        }

        checkingLiveTime = true;

        HashMap<String, Object> params = new HashMap<>();
        Callback cb = new Callback<PlayTime>() {

            @Override
            public void onFail(Throwable throwable) {
                if (getContext() == null)
                    return;

                LiveUtil.showDialog(getContext(), new LiveSelectDialog.ISelectDialogCloseListener() {
                    @Override
                    public void dialogClose() {
                        resetCheckingLiveTime(ClipFragment.this);
                    }
                }, liveStream, false);
            }

            @Override
            public void onSuccess(PlayTime playTime) {
                if (getContext() == null)
                    return;

                // A positive play time opens the live screen directly. Zero or less shows the
                // selection dialog, and the flag is cleared only when that dialog closes.
                if (playTime.getPlayTime() > 0) {
                    LiveUtil.startLiveActivity(getContext(), liveStream, 0, 0, false);
                    resetCheckingLiveTime(ClipFragment.this);
                } else {
                    LiveUtil.showDialog(getContext(), new LiveSelectDialog.ISelectDialogCloseListener() {
                        @Override
                        public void dialogClose() {
                            resetCheckingLiveTime(ClipFragment.this);
                        }
                    }, liveStream, false);
                }
            }
        };

        RequestExecute.onRequestCallback(getActivity(), RequestProcotols.LIVE_PLAY_TIME_GET, params, cb);
    }

    @Override
    public ProgressDialog getProgress() {
        // Returning null means this list shows no progress dialog of its own.
        return null;
    }
}
