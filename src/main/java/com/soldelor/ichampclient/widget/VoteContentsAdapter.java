/*
 * Flattens the vote lists of several vote groups into one RecyclerView list. setVoteGroupResult
 * rebuilds two parallel lists, where index i holds a vote and whether its group is ongoing.
 * onBindViewHolder reads both at the same position to choose the button text, icon and background.
 * A row tap builds VOTE extras carrying the vote's id and hands them to ExtraUtil with the
 * fragment's activity.
 */
package com.soldelor.ichampclient.widget;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.vote.Vote;
import com.soldelor.ichampclient.dao.vote.VoteGroup;
import com.soldelor.ichampclient.dao.vote.VoteGroupResult;
import com.soldelor.ichampclient.databinding.ItemVoteBinding;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.FormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Votes of an idol's vote groups, one row each: image, title, number of voters and a vote or
 * result button by the group's state. A tap opens the vote.
 */
public class VoteContentsAdapter extends RecyclerView.Adapter<VoteContentsAdapter.VoteHolder> {
    private final Fragment fragment;
    private final List<Vote> votes = new ArrayList<>();
    /**
     * Parallel to votes: entry i is the ongoing flag of the group that vote i came from, so both
     * lists must be cleared and filled together.
     */
    private final List<Boolean> ongoing = new ArrayList<>();

    public VoteContentsAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setVoteGroupResult(VoteGroupResult result) {
        votes.clear();
        ongoing.clear();
        for (VoteGroup group : result.getVoteGroupList()) {
            // A group with no vote list adds no rows. Rows follow group order first, then vote
            // order within each group.
            if (group.getVoteList() == null) continue;
            for (Vote vote : group.getVoteList()) {
                votes.add(vote);
                ongoing.add(group.isOngoing());
            }
        }
        // A full refresh, because the whole list was rebuilt.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return votes.size();
    }

    @Override
    public VoteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VoteHolder(ItemVoteBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(VoteHolder holder, int position) {
        Vote vote = votes.get(position);
        ItemVoteBinding b = holder.binding;
        // Prefers the sub image and falls back to the main image when the sub URL is null or
        // empty.
        String img = TextUtils.isEmpty(vote.getSubImgUrl()) ? vote.getMainImgUrl() : vote.getSubImgUrl();
        ImageManager.displayImageRactangleVote(img, b.ivVote);
        // The formatted string resource goes through Html.fromHtml, so any markup in it is
        // rendered rather than shown as text.
        b.tvTitle.setText(Html.fromHtml(fragment.getString(R.string.vote_title1, vote.getTitle())));
        b.tvJoinCnt.setText(fragment.getString(R.string.vote_join_cnt, FormatUtil.setDecimalFormat(vote.getVoteCount())));
        boolean ing = ongoing.get(position);
        b.tvVote.setText(ing ? R.string.vote_do : R.string.vote_result);
        b.tvVote.setCompoundDrawablesWithIntrinsicBounds(ing ? R.drawable.ic_voting : R.drawable.ic_result, 0, 0, 0);
        b.flVote.setBackgroundResource(ing ? R.drawable.bg_vote : R.drawable.bg_result);
        // The listener is replaced on each bind and captures this bind's vote, so a recycled row
        // opens the vote it currently shows.
        b.getRoot().setOnClickListener(v -> {
            Extras extras = new Extras(ExtraType.VOTE);
            extras.setItemValue(vote.getId());
            ExtraUtil.onExtraInit(fragment.getActivity(), extras);
        });
    }

    static class VoteHolder extends RecyclerView.ViewHolder {
        final ItemVoteBinding binding;

        VoteHolder(ItemVoteBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
