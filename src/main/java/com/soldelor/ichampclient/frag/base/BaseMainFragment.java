/*
 * Drives a swipe-to-refresh list that loads its data in pages through an AsyncTask supplied by a
 * subclass. onCreate builds the adapter and a Callback whose hooks forward to this fragment's
 * onPrepare, onFail, onSuccess and onComplete, and onActivityCreated attaches the layout manager,
 * adapter and scroll listener. A load starts from onRefresh, which resets the paging fields and
 * cancels any running task, or from a downward scroll near the end of the list. onTaskExecute
 * clears mLoading and asks for a task only when none is held; onComplete releases the task and
 * sets mLoading again, so scrolling cannot start another load until the current one finishes.
 */
package com.soldelor.ichampclient.frag.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.IntroActivity;
import com.soldelor.ichampclient.dao.ErrorCode;
import com.soldelor.ichampclient.exception.ApiFailException;
import com.soldelor.ichampclient.exception.CanceledException;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.io.InterruptedIOException;

public abstract class BaseMainFragment<Item> extends BaseSwipeFragment {

    /**
     * Built in onCreate; it hands each request event to the matching hook on this fragment.
     */
    public Callback<Item> mCallback;
    /**
     * True while a new load may start: onTaskExecute sets it false and onComplete sets it true
     * again.
     */
    public boolean mLoading = true;
    /**
     * The task currently held, or null when idle; onComplete and onDestroyView reset it to null.
     */
    private AsyncTask<?, ?, ?> mTask;
    /**
     * Set when onRefresh cancels a running task, so that the next onComplete skips
     * onRefreshComplete; onComplete then clears it.
     */
    private boolean mCancel = false;
    /**
     * mLastId, mFrom and mPage are paging cursors that onRefresh resets to null and 0; this class
     * never advances them.
     */
    public String mLastId;
    public int mFrom = 0;
    public int mPage = 0;

    public LinearLayout mLlEmpty;
    public RecyclerView mRecyclerView;
    public BaseRecyclerAdapter mAdapter;
    public PauseOnScrollListener mPauseOnScrollListener;


    /**
     * Extra rows of lookahead. At 0, a load starts only once the last item is on screen.
     */
    public int visibleThreshold = 0;

    /**
     * Loads the next page when a downward scroll brings the end of the list into view.
     */
    public RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        private int childCount, itemCount;

        @Override
        public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if(!needScrollDataLoad()){
                return;
            }

            // Only a downward scroll can trigger a load.
            if (dy > 0) {

                // The cast relies on the LinearLayoutManager installed in onActivityCreated.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                childCount = layoutManager.getChildCount();
                itemCount = layoutManager.getItemCount();
                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                // Example: 5 visible children, first visible position 15, threshold 0 and 20 items
                // gives 5 + 15 + 0 = 20 >= 20, so a load starts.
                if (mLoading && (childCount + pastVisiblesItems + visibleThreshold >= itemCount)) {

                    // The footer change is posted, so it runs after this scroll callback has
                    // returned.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.useFooter(true);
                        }
                    });

                    onTaskExecute();
                }

            }
        }


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // The image loader's listener was built in onCreate with both of its pause flags set
            // to false.
            mPauseOnScrollListener.onScrollStateChanged(null, newState);
        }
    };


    /**
     * A subclass returns false here to turn off loading on scroll.
     */
    public boolean needScrollDataLoad(){
        return true;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_base_swipe_recycler;
    }

    protected abstract AsyncTask<?, ?, ?> getAsyncTask();

    protected abstract BaseRecyclerAdapter getAdapter();


    /**
     * Refreshes only when the adapter exists and holds no basic items, so the fragment keeps its
     * rows when it becomes visible again.
     */
    public void loadFirstData() {

        if (mAdapter != null) {

            if (mAdapter.getBasicItemCount() == 0) {
                onRefresh();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {

            loadFirstData();
        }
    }

    /**
     * Cancelling the running task with interruption before calling onTaskExecute leaves mTask
     * null, so onTaskExecute obtains a new task.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();

        mLastId = null;
        mFrom = 0;
        mPage = 0;

        if (mTask != null) {

            if (mAdapter != null) {
                mAdapter.useFooter(false);
            }

            mTask.cancel(true);
            mTask = null;
            mCancel = true;
        }

        onTaskExecute();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = ((RecyclerView) view.findViewById(R.id.rv));
        mLlEmpty = ((LinearLayout) view.findViewById(R.id.ll_empty));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Needs mRecyclerView, which onViewCreated sets earlier. An adapter that is already
        // attached is kept.
        LinearLayoutManager layou = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layou);
        mRecyclerView.setHasFixedSize(false);
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(mAdapter);
        }
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = getAdapter();

        mCallback = new Callback<Item>(Callback.typeArgument(getClass(), BaseMainFragment.class)) {

            @Override
            public void onPrepare() {
                BaseMainFragment.this.onPrepare();
            }

            @Override
            public void onFail(Throwable e) {
                BaseMainFragment.this.onFail(e);
            }

            @Override
            public void onSuccess(Item object) {
                // A reload replaces the rows shown so far.
                if (refresh) mAdapter.clear();
                // The rows are cleared before the fragment hook runs, so the hook sees an empty
                // adapter on a reload.
                BaseMainFragment.this.onSuccess(object);
            }

            @Override
            public void onComplete() {
                BaseMainFragment.this.onComplete();
            }
        };

        mPauseOnScrollListener = new PauseOnScrollListener(ImageManager.imageLoader, false, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the listener and cancels any running task, so no page load starts or continues
        // after the view is gone.
        mRecyclerView.removeOnScrollListener(mScrollListener);

        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
    }

    public void onPrepare() {
    }

    /**
     * Shows the empty view when the adapter has no basic items, and hides the loading footer in
     * every case.
     */
    public void onSuccess(Item object) {

        if (mLlEmpty != null) {
            mLlEmpty.setVisibility(mAdapter.getBasicItemCount() == 0 ? View.VISIBLE : View.GONE);
        }

        mAdapter.useFooter(false);
    }

    /**
     * When the session is missing or invalid, it shows a confirm dialog that restarts the app and
     * returns early. Cancellations and interruptions raise no dialog. Any other error shows a
     * dialog whose positive button retries through onTaskExecute.
     */
    public void onFail(Throwable e) {

        if(e instanceof ApiFailException){
            ApiFailException ex = (ApiFailException)e;

            if(ex.getErrorCode() == ErrorCode.EAPI_SESSION_NOTFOUND ||
                    ex.getErrorCode() == ErrorCode.EAPI_INVALID_SESSION) {
                DialogUtil.makeConfirmDialog(getActivity(), R.string.error_restart_by_invalid_session, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        restartApp();
                    }
                });

                return;
            }
        }

        mAdapter.useFooter(false);

        if (!(e instanceof CanceledException) && !(e instanceof InterruptedException) && !(e instanceof InterruptedIOException)) {
            DialogUtil.showErrorDialog(getContext(), e, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (DialogInterface.BUTTON_POSITIVE == which) {
                        onTaskExecute();
                    }
                }
            });
        }
    }

    public void onComplete() {
        // A cancelled refresh leaves the indicator to the load that replaced it.
        if (refresh && !mCancel) {
            onRefreshComplete();
        }

        // Releasing the task and setting mLoading again lets a later scroll or refresh start the
        // next load.
        mTask = null;
        mLoading = true;
        mCancel = false;
    }

    public void onClear() {

        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    /**
     * mLoading is cleared first so that the scroll listener stops firing. When a task is still
     * held, no second task is requested.
     */
    public void onTaskExecute() {
        mLoading = false;
        if (mTask == null) {
            mTask = getAsyncTask();
        }
    }

    @Override
    public void restartApp() {
        try {
            Intent i = new Intent(getActivity(), IntroActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getActivity().startActivity(i);
        } catch (Exception ignored) {
        }
    }
}
