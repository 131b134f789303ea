package com.soldelor.ichampclient.frag.base;

/**
 * A paged list of videos that may carry a live stream as its header (the clip and VOD tabs);
 * onClear empties it and starts its paging over.
 */
public abstract class BaseLiveRecyclerFragment<T> extends BaseRecyclerFragment<T> {

    /**
     * Hides the live header, empties the list and resets every paging key, so the next request
     * starts at the first page.
     */
    public void onClear() {
        mAdapter.useHeader(false);
        mAdapter.clear();
        mLastId = null;
        mFrom = 0;
        mPage = 0;
    }
}
