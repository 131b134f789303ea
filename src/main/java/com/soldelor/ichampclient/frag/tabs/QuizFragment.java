/*
 * Loads quiz groups into a HomeAdapter one page at a time, paging by the id of the last loaded
 * group, and logs an analytics view event after each successful response.
 */
package com.soldelor.ichampclient.frag.tabs;

import android.os.AsyncTask;

import com.soldelor.ichampclient.dao.quiz.QuizGroup;
import com.soldelor.ichampclient.dao.quiz.QuizGroupResult;
import com.soldelor.ichampclient.frag.base.BaseRecyclerFragment;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.AnalyticsLogger;
import com.soldelor.ichampclient.widget.HomeAdapter;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.util.HashMap;

public class QuizFragment extends BaseRecyclerFragment<QuizGroupResult> {

    @Override
    public BaseRecyclerAdapter getAdapter() {
        return new HomeAdapter(QuizFragment.this);
    }

    @Override
    protected AsyncTask<?, ?, ?> getAsyncTask() {
        HashMap<String, Object> param = new HashMap<String, Object>();
        if(mLastId != null) {
            // The first request has no last_id; each later page sends the id of the last group
            // loaded so far.
            param.put("last_id", mLastId);
        }
        return RequestExecute.onRequestCallback(getActivity(), RequestProcotols.QUIZ_GROUP_LIST, param, mCallback);
    }

    @Override
    protected ProgressDialog getProgress() {
        return null;
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        if(refresh)
            onRefreshComplete();
    }

    @Override
    public void onSuccess(QuizGroupResult result) {
        // A null or empty response clears mLoading and leaves the adapter unchanged.
        if(result == null || result.getQuizGroupList().isEmpty()){
            //empty
            mLoading = false;
        } else {
            ((HomeAdapter)mAdapter).setListWithSmartBanner(result.getQuizGroupList());

            // The adapter's last item becomes the next cursor; for example, a group with id 42
            // sets mLastId to "42".
            QuizGroup group = (QuizGroup) mAdapter.getLast();
            if(group != null) {
                mLastId = Integer.toString(group.getQuizGroupId());
            }

            // mFrom follows the adapter's basic item count instead of a fixed step.
            mFrom = mAdapter.getBasicItemCount();
        }
        // The event is logged on every success, including empty responses.
        AnalyticsLogger.logFacebookEventViewedContent(AnalyticsLogger.ScreenName.quiz_list_screen, "");
        super.onSuccess(result);
    }
}
