/*
 * Puts a composite header above Comment2Adapter's comment rows. The header is a vertical
 * LinearLayout holding a row made by a separate CommunityAdapter, an optional idol-list label, and
 * a CommentSortBar. setCommunityData stores the community in that inner adapter and the sort type
 * here, then redraws position 0 so that onBindHeaderView binds both into the header.
 */
package com.soldelor.ichampclient.widget.community;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.community.Community;
import com.soldelor.ichampclient.widget.CommunityAdapter;
import com.soldelor.ichampclient.widget.comment.Comment2Adapter;
import com.soldelor.ichampclient.widget.comment.CommentSortBar;

/**
 * An idol's community: its top part (the one CommunityAdapter shows: rank, fans, bonus, top
 * producers), for the user's own idols a button to switch idol, the comment order switch, then the
 * comments.
 */
public class IdolCommunityAdapter extends Comment2Adapter {

    public interface IdolCommunityListener extends CommunityAdapter.ClickListener {
        void clickIdolList();
    }

    /**
     * Used here only to create and bind the header's top row.
     */
    private final CommunityAdapter top;
    private final boolean isMyIdol;
    private final CommentSortBar.SortTypeListener sortListener;
    private final IdolCommunityListener communityListener;
    private CommentSortBar.SortType sortType = CommentSortBar.SortType.NEW;

    /** isMyIdol: the user's own idols' community, full screen, where the top part shows the idol's picture. */
    public IdolCommunityAdapter(Fragment fragment, boolean isMyIdol, CommentEventListener commentListener,
                                CommentSortBar.SortTypeListener sortListener, IdolCommunityListener communityListener) {
        super(fragment, commentListener);
        this.isMyIdol = isMyIdol;
        this.sortListener = sortListener;
        this.communityListener = communityListener;
        top = new CommunityAdapter(fragment, communityListener, null, !isMyIdol);
        // The header is turned on at once, so comment rows start at adapter position 1 and
        // updateCommentData shifts indexes by one.
        useHeader(true);
    }

    public void setCommunityData(Community community, CommentSortBar.SortType sortType) {
        top.setCommunity(community);
        this.sortType = sortType;
        // Position 0 is the header, which the constructor turned on.
        notifyItemChanged(0);
    }

    private static class HeaderHolder extends RecyclerView.ViewHolder {
        final RecyclerView.ViewHolder top;
        final CommentSortBar sortBar;

        HeaderHolder(LinearLayout header, RecyclerView.ViewHolder top, CommentSortBar sortBar) {
            super(header);
            this.top = top;
            this.sortBar = sortBar;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        LinearLayout header = new LinearLayout(mContext);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Asks CommunityAdapter for its type 0 row, with the header as the parent for layout
        // params.
        RecyclerView.ViewHolder topHolder = top.onCreateBasicItemViewHolder(header, 0);
        header.addView(topHolder.itemView);
        if (isMyIdol) {
            TextView idols = new TextView(mContext);
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            idols.setPadding(pad, pad, pad, 0);
            idols.setText(R.string.community_idol_list);
            // Only built when isMyIdol is true, so a community listener is needed only in that
            // case.
            idols.setOnClickListener(v -> communityListener.clickIdolList());
            header.addView(idols);
        }
        CommentSortBar sortBar = new CommentSortBar(mContext);
        sortBar.setSortTypeListener(sortListener);
        header.addView(sortBar);
        return new HeaderHolder(header, topHolder, sortBar);
    }

    @Override
    protected void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {
        HeaderHolder header = (HeaderHolder) holder;
        // Binds the inner adapter's row as its item 0, using the community set last. The sort bar
        // then shows the stored order without calling its listener.
        top.onBindBasicItemView(header.top, 0);
        header.sortBar.setSortType(sortType);
    }
}
