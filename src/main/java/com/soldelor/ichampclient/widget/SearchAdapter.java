/*
 * Builds a combined search result screen by reusing HomeAdapter's vote, clip and VOD bindings.
 * setSearchAll appends each non-empty category list as one item and records that category's total.
 * Each row is wrapped in a SearchItemViewHolder that adds a title, dividers and a "more" link. The
 * link switches the parent SearchResultFragment to that category's tab.
 */
package com.soldelor.ichampclient.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.clip.ClipGroup;
import com.soldelor.ichampclient.dao.clip.ClipGroupResult;
import com.soldelor.ichampclient.dao.search.SearchAll;
import com.soldelor.ichampclient.dao.vod.Vod;
import com.soldelor.ichampclient.dao.vod.VodResult;
import com.soldelor.ichampclient.dao.vote.VoteGroup;
import com.soldelor.ichampclient.dao.vote.VoteGroupResult;
import com.soldelor.ichampclient.frag.search.SearchResultFragment;

import java.util.List;

public class SearchAdapter extends HomeAdapter {

///region 변수
	private int voteCnt;
	/**
	 * These hold the totals reported by the server, not the list sizes, and they drive the "more"
	 * count in onBindBasicItemView.
	 */
	private int clipCnt;
	private int vodCnt;
///endregion

	public SearchAdapter(Fragment fragment) {
		super(fragment);
		// This flag is inherited from HomeAdapter and set only for HomeAdapter to read.
		isSearchActivity = true;
	}

	@Override
	public int getBasicItemType(int position) {
		// Each item is a whole category list, so its view type comes from the list's first element
		// through HomeAdapter's getBasicItemType(Object). setSearchAll never adds an empty list.
		List<Object> items = (List<Object>) get(position);
		Object obj = items.get(0);
		return getBasicItemType(obj);
	}

	@Override
	public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
		if( holder == null || !(holder instanceof SearchItemViewHolder)) {
			return;
		}

		SearchItemViewHolder searchItemViewHolder = (SearchItemViewHolder) holder;

		// A wrapper with no content holder cannot be bound, so it is skipped.
		if( searchItemViewHolder.contentHolder == null) {
			return;
		}

		List<Object> items = (List<Object>) get(position);

		int cnt = 0;
		// Cases 2, 3 and 4 are the vote, clip and VOD types, as the casts show. Only the first
		// element of the category list is drawn, and "more" opens tab 1, 2 or 3 for the rest. Any
		// other type leaves cnt at 0.
		switch (holder.getItemViewType() - BASIC_ITEM_TYPE) {
			case 2: {
				searchItemViewHolder.tvTitle.setText(R.string.vote);
				onBindVoteView((VoteViewHolder) (searchItemViewHolder).contentHolder, (VoteGroup) items.get(0));
				cnt = voteCnt;
				searchItemViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						((SearchResultFragment)mFragment.getParentFragment()).onTabSelected(1);
					}
				});
				break;
			}

			case 3: {
				searchItemViewHolder.tvTitle.setText(R.string.clip);
				onBindClipView((ClipViewHolder) searchItemViewHolder.contentHolder, (ClipGroup) items.get(0));
				cnt = clipCnt;
				searchItemViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						((SearchResultFragment)mFragment.getParentFragment()).onTabSelected(2);
					}
				});
				break;
			}

			case 4: {
				searchItemViewHolder.tvTitle.setText(R.string.vod);
				onBindVodView((VodViewHolder) searchItemViewHolder.contentHolder, (Vod) items.get(0));
				cnt = vodCnt;
				searchItemViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						((SearchResultFragment)mFragment.getParentFragment()).onTabSelected(3);
					}
				});
				break;
			}
		}

		// "More" appears only when the total exceeds the one shown item. For example, a vote total
		// of 5 formats search_more with 4 and the title text. A total of 1 hides the link and both
		// dividers.
		if(items != null && cnt > 1) {
			searchItemViewHolder.dividerTop.setVisibility(View.VISIBLE);
			searchItemViewHolder.dividerBottom.setVisibility(View.VISIBLE);
			searchItemViewHolder.tvMore.setText(mContext.getString(R.string.search_more, cnt - 1, searchItemViewHolder.tvTitle.getText()));
			searchItemViewHolder.tvMore.setVisibility(View.VISIBLE);
		}
		else {
			searchItemViewHolder.dividerTop.setVisibility(View.GONE);
			searchItemViewHolder.dividerBottom.setVisibility(View.GONE);
			searchItemViewHolder.tvMore.setVisibility(View.GONE);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
		// The header views are looked up inside the content holder's itemView, so that view must
		// contain tv_header, tv_more and both dividers.
		return new SearchItemViewHolder( super.onCreateBasicItemViewHolder(parent, viewType) );
	}

	@Override
	public View onCreateContainerView(ViewGroup parent) {
		return mLayoutInflater.inflate(R.layout.cell_header, parent, false);
	}

	/**
	 * The categories are appended in the order vote, clip, VOD, which sets the row order. Calling
	 * this again appends more rows and overwrites the totals.
	 */
	public void setSearchAll(SearchAll searchAll) {
		if( searchAll == null) {
			return;
		}

		VoteGroupResult voteResult = searchAll.getVoteResult();
		// A category is added only if its result exists, its total is non-zero and its list is
		// non-empty. Otherwise its count keeps its earlier value.
		if( voteResult != null && voteResult.getTotal() != 0 && voteResult.getVoteGroupList() != null && !voteResult.getVoteGroupList().isEmpty()) {
			voteCnt = voteResult.getTotal();
			add(voteResult.getVoteGroupList());
		}

		ClipGroupResult clipResult = searchAll.getClipResult();
		if( clipResult != null && clipResult.getTotal() != 0 && clipResult.getClipGroupList() != null && !clipResult.getClipGroupList().isEmpty()) {
			clipCnt = clipResult.getTotal();
			add(clipResult.getClipGroupList());
		}

		VodResult vodResult = searchAll.getVodResult();
		if( vodResult != null && vodResult.getTotal() != 0 && vodResult.getVodList() != null && !vodResult.getVodList().isEmpty()) {
			vodCnt = vodResult.getTotal();
			add(vodResult.getVodList());
		}
	}

	class SearchItemViewHolder extends RecyclerView.ViewHolder {
		TextView tvTitle, tvMore;
		View dividerTop, dividerBottom;
		RecyclerView.ViewHolder contentHolder;
		public SearchItemViewHolder(RecyclerView.ViewHolder holder) {
			super(holder.itemView);
			tvTitle = itemView.findViewById(R.id.tv_header);
			tvMore = itemView.findViewById(R.id.tv_more);
			dividerTop = itemView.findViewById(R.id.divider_top);
			dividerBottom = itemView.findViewById(R.id.divider_bottom);

			contentHolder = holder;
		}
	}
}
