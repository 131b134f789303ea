/*
 * Lists search keyword strings below one header row titled with the search-keyword string. Each
 * keyword cell sends its taps to the base adapter's click listener, along with the cell's adapter
 * position.
 */
package com.soldelor.ichampclient.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

public class KeywordAdapter extends BaseRecyclerAdapter<String> {

	/**
	 * The offset from BASIC_ITEM_TYPE is zero, and onBindBasicItemView subtracts BASIC_ITEM_TYPE
	 * again to reach this case.
	 */
	private static final int TYPE_KEYWORD = BASIC_ITEM_TYPE + 0;

	public KeywordAdapter(Fragment fragment) {
		super(fragment);
		useHeader(true);
	}

	@Override
	public int getBasicItemType(int position) {
		return TYPE_KEYWORD;
	}

	@Override
	public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
		if( holder == null) {
			return;
		}

		// Only one case exists, so leaving out break changes nothing. Any other view type is left
		// unbound.
		switch (holder.getItemViewType() - BASIC_ITEM_TYPE) {
			case TYPE_KEYWORD: {
				((KeywordViewHolder) holder).tvKeyword.setText(get(position));
			}
		}

	}

	@Override
	protected void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {
		((HeaderViewHolder)holder).tvHeader.setText(R.string.search_keyword);
	}

	@Override
	public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
		return new KeywordViewHolder(mLayoutInflater.inflate(R.layout.cell_keyword, parent, false));
	}

	@Override
	protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
		return new HeaderViewHolder(mLayoutInflater.inflate(R.layout.cell_header, parent, false));
	}

	class KeywordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		TextView tvKeyword;

		public KeywordViewHolder(View itemView) {
			super(itemView);
			tvKeyword = itemView.findViewById(R.id.tv_keyword);

			// The holder listens to its whole row, not just the text, so a tap anywhere on the
			// cell counts.
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			mClickListener.onItemClick(v, getAdapterPosition());
		}
	}

	class HeaderViewHolder extends RecyclerView.ViewHolder {
		TextView tvHeader;

		public HeaderViewHolder(View itemview) {
			super(itemview);
			// This reads the itemView field set by super, which is the same view as the parameter.
			tvHeader = itemView.findViewById(R.id.tv_header);
		}
	}
}
