/*
 * Runs a paged event list in a recycler tab, using the request, callback and adapter plumbing of
 * its base fragment. Each request posts the EVENT_LIST protocol and includes the id of the last
 * event shown once one exists. When a page arrives, the events go to the home adapter and the
 * adapter's final item supplies the id for the next request. The loading flag is cleared on every
 * result, empty or not, before the base class handles it.
 */
package com.soldelor.ichampclient.frag.tabs;

import android.os.AsyncTask;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.event.Event;
import com.soldelor.ichampclient.dao.event.EventList;
import com.soldelor.ichampclient.frag.base.BaseRecyclerFragment;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.widget.HomeAdapter;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.HashMap;

public class EventFragment extends BaseRecyclerFragment<EventList> {

    @Override
    public AsyncTask<?, ?, ?> getAsyncTask() {
        // A fresh map is built for each request, so no parameters carry over from earlier calls.
        HashMap<String, Object> paramMap = new HashMap<>();
        // The first request has no cursor and sends an empty map; later ones send last_id so the
        // server can continue after it.
        if (mLastId != null) {
            paramMap.put("last_id", mLastId);
        }
        return RequestExecute.onRequestCallback(getActivity(), RequestProcotols.EVENT_LIST, paramMap, mCallback);
    }

    @Override
    public void onSuccess(EventList event) {
        // A null or empty page leaves mLastId unchanged, so the next request asks from the same
        // cursor again.
        if (event != null && !event.getEventList().isEmpty()) {
            mLoading = false;
            ((HomeAdapter) mAdapter).setListWithSmartBanner(event.getEventList());
            // The cursor is read back from the adapter rather than the page.
            Event e = (Event)mAdapter.getLast();
            if(e != null) {
                mLastId = e.getId();
            }
        } else {
            mLoading = false;
        }
        // Called on both branches, after the adapter and cursor have been updated.
        super.onSuccess(event);
    }

    @Override
    public BaseRecyclerAdapter<?> getAdapter() {
        return new HomeAdapter(this);
    }

    @Override
    public ProgressDialog getProgress() {
        return null;
    }

    @Override
    public String getTitle() {
        return getString(R.string.event_title);
    }
}
