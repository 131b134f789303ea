/*
 * Drives a paged list: onViewCreated loads the first page when the adapter is empty, scrolling
 * down near the end calls onTaskExecute for the next page, and a pull or onRefresh resets the
 * paging fields and reloads. onTaskExecute takes its task from getAsyncTask, which reports through
 * mCallback, whose hooks call this class's onPrepare, onSuccess, onFail and onComplete. onComplete
 * clears mTask and turns scroll paging back on. While refresh is set, mCallback clears the adapter
 * before onSuccess runs, so reloaded rows replace the old ones.
 */
package com.soldelor.ichampclient.frag.base;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.exception.CanceledException;
import com.soldelor.ichampclient.frag.shop.ViewShopMychamsimLayout;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.io.InterruptedIOException;

/**
 * A paged list screen: getAsyncTask starts one page request reporting to mCallback; a pull or
 * onRefresh reloads from the first page, scrolling to the end asks for the next one.
 */
public abstract class BaseRecyclerFragment<T> extends BaseSwipeFragment {
    /**
     * Built in onCreate for the subclass's class; getAsyncTask's task reports to it so the hooks
     * below run in order.
     */
    public Callback<T> mCallback;
    /** False while a page is in flight, so scrolling asks for no other. */
    public boolean mLoading = true;
    /**
     * Paging position fields; onRefresh resets them to null and 0 before reloading, so the next
     * request starts from the first page.
     */
    public String mLastId;
    public int mFrom = 0;
    public int mPage = 0;
    /**
     * Extra rows of slack in the end-of-list test; with 0, 10 rows on screen from position 40 of
     * 50 meets 10 + 40 + 0 >= 50 and asks for the next page.
     */
    public int visibleThreshold = 0;

    public RecyclerView mRecyclerView;
    public BaseRecyclerAdapter mAdapter;
    public LinearLayout mLlEmpty;
    public TextView txtEmpty;
    public ImageView imgEmpty;
    public ViewShopMychamsimLayout viewShopMychamsimLayout;
    public PauseOnScrollListener mPauseOnScrollListener;
    /**
     * The running page task, or null; onTaskExecute creates one only when this is null, and
     * onComplete and cancelTask clear it.
     */
    private AsyncTask<?, ?, ?> mTask;
    private RecyclerView.OnScrollListener mScrollListener;

    protected abstract AsyncTask<?, ?, ?> getAsyncTask();

    protected abstract BaseRecyclerAdapter getAdapter();

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_base_recycler;
    }

    /** False switches off paging on scroll. */
    public boolean needScrollDataLoad() {
        return true;
    }

    /** The list's scroll listener; by default it asks for the next page at the end of the list. */
    protected RecyclerView.OnScrollListener setScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Forwards the scroll state to the image loader's pause listener; it gets null for
                // the view, since it is meant for list views rather than RecyclerView.
                mPauseOnScrollListener.onScrollStateChanged(null, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only downward scrolls qualify, only with paging on and no page in flight, and
                // only once rows on screen plus the first visible position plus visibleThreshold
                // reach the item count.
                if (dy > 0 && needScrollDataLoad() && mLoading
                        && lm.getChildCount() + lm.findFirstVisibleItemPosition() + visibleThreshold >= lm.getItemCount()) {
                    onTaskExecute();
                    // The loading footer goes on only if a task started; it is posted because a
                    // RecyclerView's adapter may not change inside a scroll callback.
                    if (mTask != null) mRecyclerView.post(() -> mAdapter.useFooter(true));
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is made once per fragment, not per view, so its rows outlive a view rebuild.
        mAdapter = getAdapter();
        mPauseOnScrollListener = new PauseOnScrollListener(ImageManager.imageLoader, false, false);
        mCallback = new Callback<T>(Callback.typeArgument(getClass(), BaseRecyclerFragment.class)) {
            @Override
            public void onPrepare() {
                BaseRecyclerFragment.this.onPrepare();
            }

            @Override
            public void onSuccess(T result) {
                // A reload replaces the rows shown so far.
                if (refresh) mAdapter.clear();
                BaseRecyclerFragment.this.onSuccess(result);
            }

            @Override
            public void onFail(Throwable t) {
                BaseRecyclerFragment.this.onFail(t);
            }

            @Override
            public void onComplete() {
                BaseRecyclerFragment.this.onComplete();
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.rv);
        mLlEmpty = view.findViewById(R.id.ll_empty);
        txtEmpty = view.findViewById(R.id.txt_empty);
        imgEmpty = view.findViewById(R.id.img_empty);
        viewShopMychamsimLayout = view.findViewById(R.id.view_shop_mychamsim_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mScrollListener = setScrollListener();
        mRecyclerView.addOnScrollListener(mScrollListener);
        // Loads the first page only when there are no rows yet, so a view rebuilt over kept rows
        // does not reload.
        if (mAdapter.getBasicItemCount() == 0) onTaskExecute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener and cancels the task so no page request keeps running after the
        // view is gone.
        mRecyclerView.removeOnScrollListener(mScrollListener);
        cancelTask();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mLastId = null;
        mFrom = 0;
        mPage = 0;
        // The old request is cancelled before the new one starts; its cancel failure is passed
        // over by onFail without a dialog.
        cancelTask();
        onTaskExecute();
    }

    private void cancelTask() {
        if (mTask != null) mTask.cancel(true);
        mTask = null;
    }

    /** Starts the next page request unless one is in flight. */
    public void onTaskExecute() {
        // Blocks scroll paging at once, before the task exists.
        mLoading = false;
        if (mTask == null) mTask = getAsyncTask();
        // getAsyncTask returns null when there is no further page.
        if (mTask == null) onComplete();
    }

    protected void onPrepare() {
        // A pull shows its own spinner, so the progress dialog appears only for first loads and
        // scroll pages.
        if (!refresh) showProgressDialog();
    }

    protected void onSuccess(T result) {
        // Shows the empty view when the adapter has no rows at this point, so an override should
        // add its new rows before calling this.
        if (mLlEmpty != null) mLlEmpty.setVisibility(mAdapter.getBasicItemCount() == 0 ? View.VISIBLE : View.GONE);
        mAdapter.useFooter(false);
    }

    protected void onFail(Throwable e) {
        mAdapter.useFooter(false);
        // Cancels come from this screen's own reloads.
        if (e instanceof CanceledException || e instanceof InterruptedException || e instanceof InterruptedIOException) return;
        DialogUtil.showErrorDialog(getContext(), e, (DialogInterface dialog, int which) -> {
            // The error dialog's positive button retries the same page, since the paging fields
            // were not changed by the failure.
            if (which == DialogInterface.BUTTON_POSITIVE) onTaskExecute();
        });
    }

    protected void onComplete() {
        // Frees the task slot and re-allows scroll paging after success or failure, and also when
        // getAsyncTask returns null.
        mTask = null;
        mLoading = true;
        dismissProgressDialog();
        if (refresh) onRefreshComplete();
    }
}
