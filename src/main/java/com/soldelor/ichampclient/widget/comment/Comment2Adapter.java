/*
 * Fills BaseRecyclerAdapter's basic rows with comments from item_comment2, all of one view type.
 * Each bind resets every view of the recycled row: the indent from the comment's depth, the text
 * or a deleted notice, the optional image, the like count and icon, and the visibility of the
 * action views. It also sets click listeners that pass the bound comment to the
 * CommentEventListener given at construction. Lists are replaced or appended with a full refresh,
 * and updateCommentData redraws a single row.
 */
package com.soldelor.ichampclient.widget.comment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.comment.Comment;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * Rows of comments (replies indented under their comment): the writer, whose tap opens their
 * profile, the date, the text or that it was deleted, an image, likes, reply and a menu; each tap
 * goes to the host's CommentEventListener.
 */
public class Comment2Adapter extends BaseRecyclerAdapter<Comment> {

    public interface CommentEventListener {
        void clickProfile(String userId);

        void clickThumbnail(Comment comment);

        void clickLike(Comment comment);

        void clickCommentReply(Comment comment);

        void clickCommentMenu(Comment comment, View view);
    }

    private final CommentEventListener mListener;

    public Comment2Adapter(Fragment fragment, CommentEventListener listener) {
        super(fragment);
        mListener = listener;
    }

    /**
     * Replacing goes through append so both notify the same way. A null list leaves the adapter
     * empty.
     */
    public void setCommentList(List<Comment> list) {
        mItems.clear();
        appendCommentList(list);
    }

    public void appendCommentList(List<Comment> list) {
        // A null list appends nothing but still refreshes.
        if (list != null) mItems.addAll(list);
        notifyDataSetChanged();
    }

    /** Redraws the row of a comment whose state changed. */
    public void updateCommentData(Comment comment) {
        // indexOf uses Comment.equals, so the row is found only if an equal comment is in the
        // list. An enabled header shifts the adapter position by one.
        int index = mItems.indexOf(comment);
        if (index >= 0) notifyItemChanged(index + (isHeaderEnabled() ? 1 : 0));
    }

    public int getCommentCount() {
        return mItems.size();
    }

    @Override
    public int getBasicItemType(int position) {
        // A single basic type, which BaseRecyclerAdapter turns into view type 2.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(mLayoutInflater.inflate(R.layout.item_comment2, parent, false)) {};
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        final Comment comment = get(position);
        View row = holder.itemView;
        // A comment counts as deleted only when the flag is exactly "Y". Null or any other value
        // counts as present.
        boolean deleted = "Y".equals(comment.getDeleteYn());
        int pad = row.getPaddingTop();
        // Top padding is the unit for the left indent, which grows with depth: a top padding of
        // 8px gives 8px at depth 0 and 24px at depth 1.
        row.setPadding(pad * (1 + 2 * comment.getDepth()), pad, pad, pad);

        TextView nickname = row.findViewById(R.id.tv_nickname);
        nickname.setText(comment.getUser() != null ? comment.getUser().getNickname() : "");
        nickname.setOnClickListener(v -> {
            // A profile tap is ignored when the comment has no user or the user's id is empty.
            if (comment.getUser() != null && !TextUtils.isEmpty(comment.getUser().getId())) mListener.clickProfile(comment.getUser().getId());
        });
        ((TextView) row.findViewById(R.id.tv_date)).setText(comment.getRegDate());
        TextView content = row.findViewById(R.id.tv_content);
        if (deleted) content.setText(R.string.comment_deleted);
        else content.setText(comment.getContent());

        ImageView thumbnail = row.findViewById(R.id.iv_thumbnail);
        // Deleted comments show no image even if they still have a URL.
        boolean image = !deleted && !TextUtils.isEmpty(comment.getImgUrl());
        thumbnail.setVisibility(image ? View.VISIBLE : View.GONE);
        if (image) ImageManager.displayImage(comment.getImgUrl(), thumbnail);
        thumbnail.setOnClickListener(v -> mListener.clickThumbnail(comment));

        TextView like = row.findViewById(R.id.tv_like);
        like.setText(String.valueOf(comment.getLikeCnt()));
        // The icon follows isLikeByMe, so redrawing the row after a like updates both the count
        // and the icon.
        like.setCompoundDrawablesWithIntrinsicBounds(comment.isLikeByMe() ? R.drawable.content_like_on : R.drawable.content_like_off, 0, 0, 0);
        like.setOnClickListener(v -> mListener.clickLike(comment));
        View reply = row.findViewById(R.id.tv_reply);
        reply.setOnClickListener(v -> mListener.clickCommentReply(comment));
        View menu = row.findViewById(R.id.tv_menu);
        menu.setOnClickListener(v -> mListener.clickCommentMenu(comment, v));
        like.setVisibility(deleted ? View.GONE : View.VISIBLE);
        // The reply button shows only on comments that are at depth 0 and not deleted, so no reply
        // can be started from a reply row.
        reply.setVisibility(deleted || comment.getDepth() > 0 ? View.GONE : View.VISIBLE);
        menu.setVisibility(deleted ? View.GONE : View.VISIBLE);
    }
}
