/*
 * Shares one set of paging fields (mCommentOrderKey, mCommentNextId, mPage) between load and the
 * adapter's setListData. A host or adapter can therefore seed the state that later loads continue
 * from. Reads go getCommentList or commentRefreshForKotlin, then load, then COMMENT_TYPE_GET. The
 * rows are then replaced or appended, and the server's total goes to the header, bottom bar and
 * listener. Row taps and menu picks go through request, which lets one action run at a time. A
 * successful write or delete reloads the first page.
 */
package com.soldelor.ichampclient.dao.comment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.frag.comment.ViewCommentBottomLayout;
import com.soldelor.ichampclient.frag.comment.ViewCommentLayout;
import com.soldelor.ichampclient.manager.CommentCountManager;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.request.RequestTask;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.widget.ICommentAdapterContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The comments of one content (mType: 2 vote, 3 clip, 4 vod, 6 quiz, 8 community, 9 live,
 * 11 fan ad, 13 fund; mContentId): loads and pages them in newest (order key 0, by next id) or
 * popular order (by page), writes, deletes, likes and reports them through the request layer,
 * and shows them in the host's list, comment header and bottom input.
 */
public class CommentDelegate {

    /** Told the content's comment count after each load. */
    public interface CommentChangeListener {
        /**
         * orderKey is the order of the page just loaded, not the order asked for next.
         */
        void onCommentChange(int commentCnt, int orderKey);
    }

    /**
     * Page size for popular order; a page of exactly this many rows means more may follow.
     */
    private static final int PAGE_SIZE = 10;

    public int mType;
    public String mContentId;
    public int mCommentOrderKey = 0;
    /**
     * -1 before any load. load sends comment_next_id only when it is above 0, so -1 and 0 both
     * mean "from the start".
     */
    public int mCommentNextId = -1;
    public int mCommentSize;
    /**
     * True only after a popular-order page came back full: 10 rows gives true, 7 gives false, and
     * newest order always gives false.
     */
    public boolean mIsNeedMoreLikeOrderComments;
    /**
     * Set when a list load starts and cleared in its onComplete.
     */
    public boolean mLockCommentListView;
    /**
     * Set after each successful load; this class never sets it back to false.
     */
    public boolean mLockNewCommentSet;
    public final CommentListAdapter mCommentListAdapter = new CommentListAdapter();

    private final Activity mActivity;
    private final Dialog mProgress;
    private final ICommentAdapterContext mHost;
    private final ListView mListView;
    private final FrameLayout mScrollView;
    private final ViewCommentLayout mCommentLayout;
    private final ViewCommentBottomLayout mBottomLayout;
    /**
     * When null, writeComment skips the nickname check, and isMine is false, so every menu offers
     * report instead of delete.
     */
    private UserInfo mUserInfo;
    private CommentChangeListener mChangeListener;
    /**
     * The last popular-order page asked for; load increments it before sending, so the first page
     * after a reset is 1.
     */
    private int mPage;
    private boolean mBusy;

    public CommentDelegate(Activity activity, int type, Dialog progress, String contentId, ICommentAdapterContext host,
                           ListView listView, ViewCommentLayout commentLayout, ViewCommentBottomLayout bottomLayout) {
        // Without a scroll view the list keeps its own height, and fitHeight is never posted.
        this(activity, type, progress, contentId, host, listView, null, commentLayout, bottomLayout);
    }

    /** scrollView: the scroll view the list sits in, which makes the list as tall as its rows. */
    public CommentDelegate(Activity activity, int type, Dialog progress, String contentId, ICommentAdapterContext host,
                           ListView listView, FrameLayout scrollView, ViewCommentLayout commentLayout,
                           ViewCommentBottomLayout bottomLayout) {
        mActivity = activity;
        mType = type;
        mProgress = progress;
        mContentId = contentId;
        mHost = host;
        mListView = listView;
        mScrollView = scrollView;
        mCommentLayout = commentLayout;
        mBottomLayout = bottomLayout;
        // The adapter is bound once here, so every later setListData and append shows in this
        // list.
        if (listView != null) listView.setAdapter(mCommentListAdapter);
    }

    public void setContentId(String contentId) {
        mContentId = contentId;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public void setCommentChangeListener(CommentChangeListener listener) {
        mChangeListener = listener;
    }

    /** The content type as the server names it. */
    private String contentType() {
        // Values other than those listed, 13 included, fall to "fund": type 5 would also be sent
        // as "fund".
        switch (mType) {
            case 2: return "vote";
            case 3: return "clip";
            case 4: return "vod";
            case 6: return "quiz";
            case 8: return "community";
            case 9: return "live";
            case 11: return "ad_fund";
            default: return "fund";
        }
    }

    private Map<String, Object> params(Comment comment) {
        Map<String, Object> params = new HashMap<>();
        params.put("content_type", contentType());
        // A host's non-null content id wins over mContentId, so a host showing a changed content
        // needn't call setContentId.
        params.put("content_id", mHost != null && mHost.getContentId() != null ? mHost.getContentId() : mContentId);
        if (comment != null) params.put("comment_id", comment.getCommentId());
        return params;
    }

    /**
     * The next page in orderKey's order (nextId: where a newest-order page starts); another order
     * than the current one starts over from its first page.
     */
    public void getCommentList(int nextId, int orderKey) {
        // Switching order restarts the list. For example, at order 0, a call with order 1 sets
        // next id 0 and resets the page to 0, and the answer replaces the rows. With the same
        // order, rows are appended from nextId.
        boolean reset = orderKey != mCommentOrderKey;
        mCommentNextId = reset ? 0 : nextId;
        load(orderKey, reset);
    }

    /** Reloads the first page in the current order. */
    public void commentRefreshForKotlin() {
        mCommentNextId = 0;
        load(mCommentOrderKey, true);
    }

    /** Shows every comment: the list from its first page, scrolled to. */
    public void showAllCommentActivity() {
        if (mListView != null) mListView.setVisibility(View.VISIBLE);
        commentRefreshForKotlin();
        // Posted so the scroll runs after layout, when the comment header's top is known.
        if (mScrollView != null && mCommentLayout != null) mScrollView.post(() -> mScrollView.scrollTo(0, mCommentLayout.getTop()));
    }

    /** Asks for a comment (a reply to parent when given) and writes it; saveMode only changes the hint. */
    public void showCommentWriterActivity(Comment parent, boolean saveMode, int extra1, int extra2) {
        final EditText input = new EditText(mActivity);
        // A reply hint wins over the save hint when both apply.
        input.setHint(parent != null ? R.string.comment_reply : saveMode ? R.string.comment_hint_save : R.string.comment_hint);
        // The positive button writes with no done callback; the reload after success is the only
        // follow-up.
        new AlertDialog.Builder(mActivity).setView(input)
                .setPositiveButton(R.string.comment_send, (d, w) -> writeComment(input.getText().toString(), parent, null))
                .setNegativeButton(R.string.cancel, null).show();
    }

    private void load(final int orderKey, final boolean reset) {
        // Stored before the request, so a later getCommentList compares against this order even if
        // this load fails.
        mCommentOrderKey = orderKey;
        if (reset) mPage = 0;
        Map<String, Object> params = params(null);
        params.put("order_key", orderKey);
        // Popular order pages by page number and size. Newest order pages by the last next id and
        // sends no page at all.
        if (orderKey != 0) {
            params.put("page", ++mPage);
            params.put("size", PAGE_SIZE);
        } else if (mCommentNextId > 0) {
            params.put("comment_next_id", mCommentNextId);
        }
        mLockCommentListView = true;
        RequestExecute.onRequestCallback(mActivity, RequestProcotols.COMMENT_TYPE_GET, params, new Callback<CommentResult>() {
            @Override
            public void onSuccess(CommentResult result) {
                // A missing list counts as empty, so a reset still clears the old rows.
                List<Comment> list = result.getCommentList() != null ? result.getCommentList() : new ArrayList<>();
                if (reset) mCommentListAdapter.setListData(list);
                else mCommentListAdapter.append(list);
                // The next id is taken from every answer, popular order included.
                mCommentNextId = result.getCommentNextId();
                // Size of this page only, not the total; the total is getCommentCnt.
                mCommentSize = list.size();
                mIsNeedMoreLikeOrderComments = orderKey != 0 && list.size() == PAGE_SIZE;
                mLockNewCommentSet = true;
                if (mCommentLayout != null) mCommentLayout.setCommentCount(result.getCommentCnt());
                if (mBottomLayout != null) mBottomLayout.setCommentCount(result.getCommentCnt());
                if (mChangeListener != null) mChangeListener.onCommentChange(result.getCommentCnt(), orderKey);
                // Community comments also publish their total to the shared CommentCountManager.
                if (mType == 8) CommentCountManager.getInstance().setCommentCount(result.getCommentCnt());
            }

            @Override
            public void onFail(Throwable t) {
                // A failed reset puts the page back to 0, so the next reset asks for page 1 again.
                if (reset) mPage = 0;
                // -1 is what a failed community load publishes in place of a count.
                if (mType == 8) CommentCountManager.getInstance().setCommentCount(-1);
            }

            @Override
            public void onComplete() {
                mLockCommentListView = false;
            }
        });
    }

    /** Writes a comment (a reply to parent when given); done runs once it is written. */
    public void writeComment(String content, Comment parent, Runnable done) {
        // Blank-after-trim text or a busy delegate returns without a message.
        if (content.trim().isEmpty() || mBusy) return;
        // A known user without a nickname gets a dialog and no request.
        if (mUserInfo != null && (mUserInfo.getNickname() == null || mUserInfo.getNickname().isEmpty())) {
            DialogUtil.makeConfirmDialog(mActivity, R.string.comment_write_no_nick, null);
            return;
        }
        Map<String, Object> params = params(null);
        params.put("content", content.trim());
        if (parent != null) params.put("parent_comment_id", parent.getCommentId());
        request(RequestProcotols.COMMENT_TYPE_POST, params, new Callback<Comment>() {
            @Override
            public void onSuccess(Comment comment) {
                // done runs before the reload, so the caller can clear its input first.
                if (done != null) done.run();
                changed();
            }
        });
    }

    /** After a write or delete: the first page again, and the host's detail. */
    private void changed() {
        commentRefreshForKotlin();
        if (mHost != null) mHost.updateDetailInfo();
    }

    private void delete(final Comment comment) {
        request(RequestProcotols.COMMENT_TYPE_DELETE, params(comment), new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Marked deleted locally first, so the row shows the deleted text before the
                // reload answers.
                comment.setDeleteYn("Y");
                mCommentListAdapter.notifyDataSetChanged();
                changed();
            }
        });
    }

    private void like(final Comment comment) {
        Map<String, Object> params = params(comment);
        // Sends the opposite of the current state. The answer then sets the final like state and
        // count, so the server's values win over a guess.
        params.put("recommend_yn", comment.isLikeByMe() ? "N" : "Y");
        request(RequestProcotols.COMMENT_RECOMMEND_TYPE_PUT, params, new Callback<RecommendResult>() {
            @Override
            public void onSuccess(RecommendResult result) {
                comment.setIsLikeByMe("Y".equals(result.getRecommendYn()));
                comment.setLikeCnt(result.getRecommendCount());
                mCommentListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void declare(Comment comment) {
        request(RequestProcotols.COMMENT_DECLARE_TYPE_POST, params(comment), new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                DialogUtil.makeConfirmDialog(mActivity, R.string.comment_declare_success);
            }
        });
    }

    /**
     * One comment action at a time, under the progress dialog; a failure asks to try again. The
     * RequestTask hands RequestExecute the callback's own value type.
     */
    private <T> void request(RequestProcotols url, Map<String, Object> params, Callback<T> callback) {
        // A second action while one is running is dropped, not queued; mBusy is cleared in
        // onComplete.
        if (mBusy) return;
        mBusy = true;
        if (mProgress != null) mProgress.show();
        RequestExecute.onRequestCallback(mActivity, url, params, new RequestTask<T>(mActivity, callback) {
            @Override
            public void onFail(Throwable t) {
                Toast.makeText(mActivity, R.string.please_try, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                mBusy = false;
                if (mProgress != null && mProgress.isShowing()) mProgress.dismiss();
            }
        });
    }

    private boolean isMine(Comment comment) {
        // Both ids must be present; a missing id on either side counts as not mine.
        return mUserInfo != null && comment.getUser() != null && mUserInfo.getId() != null
                && mUserInfo.getId().equals(comment.getUser().getId());
    }

    private void showMenu(final Comment comment, View anchor) {
        if ("Y".equals(comment.getDeleteYn())) return;
        PopupMenu menu = new PopupMenu(mActivity, anchor);
        // Replies are offered only on top-level comments, so replies are never nested more than
        // one depth.
        if (comment.getDepth() == 0) menu.getMenu().add(0, R.id.menu_comment_reply, 0, R.string.comment_reply);
        // A user's own comment gets delete; anyone else's gets report, never both.
        if (isMine(comment)) menu.getMenu().add(0, R.id.menu_comment_delete, 1, R.string.comment_delete);
        else menu.getMenu().add(0, R.id.menu_comment_declare, 1, R.string.comment_declare);
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_comment_reply) showCommentWriterActivity(comment, false, -1, -1);
            else if (item.getItemId() == R.id.menu_comment_delete) delete(comment);
            else declare(comment);
            return true;
        });
        menu.show();
    }

    /**
     * The rows of the comment list: writer and date, text (or that it was deleted) and likes; a
     * tap on the likes likes or unlikes, a long press opens reply / delete / report.
     */
    public class CommentListAdapter extends BaseAdapter {
        private final List<Comment> mList = new ArrayList<>();

        /**
         * Replaces the rows; append then notifies and refits the height.
         */
        public void setListData(List<Comment> list) {
            mList.clear();
            append(list);
        }

        /** The list with its paging state: the order it is in and the next id to page from. */
        public void setListData(List<Comment> list, int orderKey, int nextId) {
            // Seeds the delegate's paging state, so a later getCommentList with the same order
            // appends from nextId.
            mCommentOrderKey = orderKey;
            mCommentNextId = nextId;
            setListData(list);
        }

        void append(List<Comment> list) {
            // A null list adds nothing but still redraws.
            if (list != null) mList.addAll(list);
            notifyDataSetChanged();
            // Posted so the list has its width before rows are measured.
            if (mScrollView != null && mListView != null) mListView.post(this::fitHeight);
        }

        /** In a scroll view the list shows every row, so it gets their height. */
        private void fitHeight() {
            int w = mListView.getWidth();
            // Before layout the width is 0, so rows are measured without a width limit.
            int width = View.MeasureSpec.makeMeasureSpec(w, w > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
            int height = 0;
            for (int i = 0; i < getCount(); i++) {
                View row = getView(i, null, mListView);
                row.measure(width, View.MeasureSpec.UNSPECIFIED);
                // Each row adds its height plus one divider. For example, 3 rows of 100 px with a
                // 2 px divider give 306 px.
                height += row.getMeasuredHeight() + mListView.getDividerHeight();
            }
            ViewGroup.LayoutParams lp = mListView.getLayoutParams();
            lp.height = height;
            mListView.setLayoutParams(lp);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Comment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is one built below, a vertical row of three text views.
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(mActivity);
                row.setOrientation(LinearLayout.VERTICAL);
                for (int i = 0; i < 3; i++) row.addView(new TextView(mActivity));
                ((TextView) row.getChildAt(0)).setTypeface(Typeface.DEFAULT_BOLD);
            }
            final Comment comment = getItem(position);
            int pad = (int) (12 * mActivity.getResources().getDisplayMetrics().density);
            // Indent grows two steps per depth: with 12 dp, depth 0 starts at 12 dp and depth 1 at
            // 36 dp.
            row.setPadding(pad * (1 + 2 * comment.getDepth()), pad, pad, pad);
            TextView head = (TextView) row.getChildAt(0), body = (TextView) row.getChildAt(1), likes = (TextView) row.getChildAt(2);
            // With no writer the head shows only the date, after two spaces.
            String nickname = comment.getUser() != null ? comment.getUser().getNickname() : "";
            head.setText(comment.getRegDate() != null ? nickname + "  " + comment.getRegDate() : nickname);
            boolean deleted = "Y".equals(comment.getDeleteYn());
            if (deleted) body.setText(R.string.comment_deleted);
            else body.setText(comment.getContent());
            likes.setVisibility(deleted ? View.GONE : View.VISIBLE);
            likes.setText(String.valueOf(comment.getLikeCnt()));
            likes.setCompoundDrawablesWithIntrinsicBounds(comment.isLikeByMe() ? R.drawable.content_like_on : R.drawable.content_like_off, 0, 0, 0);
            // Listeners are set on every bind, so a recycled row acts on its current comment, not
            // the one it last showed.
            likes.setOnClickListener(v -> like(comment));
            row.setOnLongClickListener(v -> {
                showMenu(comment, v);
                return true;
            });
            return row;
        }
    }
}
