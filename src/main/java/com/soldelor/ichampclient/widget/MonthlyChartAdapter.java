/*
 * Feeds a RecyclerView with one monthly chart: three fixed header rows (date and tab strip, the
 * top idol, a banner pager), then one row per rank-list entry. setMonthlyChart stores the chart,
 * caches the first entry's total reward and refreshes, and every holder's setData reads from that
 * stored chart. Positions 0 to 2 map directly to the three header types, and any later position
 * maps to the list type, indexing the rank list at position minus 3. List rows draw their bars
 * relative to the cached first total, and their clicks go to the owning fragment cast to
 * MonthlyChartFragment.
 */
package com.soldelor.ichampclient.widget;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.home.TopBanner;
import com.soldelor.ichampclient.dao.popup.RandingInfo;
import com.soldelor.ichampclient.dao.rank.IdolMonthlyRankInfo;
import com.soldelor.ichampclient.dao.rank.MonthlyChart;
import com.soldelor.ichampclient.frag.ranking.MonthlyChartFragment;
import com.soldelor.ichampclient.frag.ranking.RankingChartFragment;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.FormatUtil;
import com.soldelor.ichampclient.util.PopupRandingUtil;
import com.soldelor.ichampclient.util.WidgetUtil;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.Date;

public class MonthlyChartAdapter extends BaseRecyclerAdapter{

	/**
	 * These values double as adapter positions for the three header rows, so their order must
	 * match the on-screen order.
	 */
	private static final int TYPE_TOP = 0;
	private static final int TYPE_TOP_IDOL = 1;
	private static final int TYPE_BANNER = 2;
	private static final int TYPE_MONTHLY_LIST = 3;

	private MonthlyChart mMonthlyChart;
	private TypedArray tabTitleArray = null;
	/**
	 * Stays 0 until a chart with at least one entry is set. List rows divide by it to scale their
	 * bars.
	 */
	private float firstTotalReward = 0f;

	/**
	 * Given to the tab strip when a header holder is built, so it must be set before the first
	 * bind. Changing it later doesn't reach tabs already built.
	 */
	private RankingChartFragment parent;
	public MonthlyChartAdapter(Fragment pFragment) {
		super(pFragment);
		tabTitleArray = pFragment.getResources().obtainTypedArray(R.array.chart_tab_title);

	}

	/**
	 * The chart and its rank list must be non-null. With an empty list, firstTotalReward keeps its
	 * previous value.
	 */
	public void setMonthlyChart(MonthlyChart pMonthlyChart){
		this.mMonthlyChart = pMonthlyChart;
		if(mMonthlyChart.getRankList().size()>0) {
			this.firstTotalReward = mMonthlyChart.getRankList().get(0).getTotalReward();
		}
		notifyDataSetChanged();
	}

	public void setParent(RankingChartFragment pFarent){
		this.parent = pFarent;
	}

	@Override
	public int getBasicItemCount() {
		// With no chart the list is empty. With an empty rank list only the three header rows
		// appear.
		if(mMonthlyChart == null) return 0;
		return getMonthlyListStartPosition() + mMonthlyChart.getRankList().size();
	}

	@Override
	public int getBasicItemType(int position) {
		// E.g. position 1 gives TYPE_TOP_IDOL, and positions 3, 4, 5… all give TYPE_MONTHLY_LIST.
		return position >= getMonthlyListStartPosition() ? TYPE_MONTHLY_LIST : position;
	}

	@Override
	public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
		switch (viewType){
			case TYPE_TOP:
				return new TopViewHolder(mLayoutInflater.inflate(R.layout.item_chart_daily_top, parent, false));
			case TYPE_TOP_IDOL:
				return new TopIdolViewHolder(mLayoutInflater.inflate(R.layout.item_chart_monthly_top_idol, parent, false));
			case TYPE_BANNER:
				return new BannerViewHolder(mLayoutInflater.inflate(R.layout.item_chart_banner, parent, false));
			case TYPE_MONTHLY_LIST:
				return new MonthlyListViewHolder(mLayoutInflater.inflate(R.layout.item_chart_monthly_list, parent, false));
		}
		// An unknown type yields no holder.
		return null;
	}

	@Override
	public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
		// A bind that arrives before a chart is set leaves the row unchanged.
		if(holder == null || mMonthlyChart == null){
			return;
		}

		// the holder's view type is the basic item type shifted by 2
		switch (holder.getItemViewType() - 2){
			case TYPE_TOP:
				onBindTopView((TopViewHolder) holder);
				break;
			case TYPE_TOP_IDOL:
				onBindTopIdolView((TopIdolViewHolder) holder);
				break;
			case TYPE_BANNER:
				onBindNoticeView((BannerViewHolder) holder);
				break;
			case TYPE_MONTHLY_LIST:
				onBindMonthlyListView((MonthlyListViewHolder) holder, position);
				break;
		}
	}

	private void onBindTopView(TopViewHolder holder){
		holder.setData();
	}

	private void onBindTopIdolView(TopIdolViewHolder holder){
		holder.setData();
	}

	private void onBindNoticeView(BannerViewHolder holder){
		holder.setData();
	}

	private void onBindMonthlyListView(MonthlyListViewHolder holder, int position){
		// E.g. adapter position 5 reads rank-list index 2.
		int dataPosition = position - getMonthlyListStartPosition();
		holder.setData(mMonthlyChart.getRankList().get(dataPosition));
	}

	private int getMonthlyListStartPosition() {
		return 3;
	}

	/**
	 * The tab strip is built once, in the constructor. setData only refreshes the date and image.
	 */
	public class TopViewHolder extends RecyclerView.ViewHolder {
		private ImageView ivTopIdol;
		private TextView tvYear;
		private TextView tvDate;
		private RankingChartTabLayout tabLayout;

		public TopViewHolder(View itemView) {
			super(itemView);

			ivTopIdol = (ImageView) itemView.findViewById(R.id.iv_chart_top_idol);
			tvYear = (TextView) itemView.findViewById(R.id.tv_chart_year);
			tvDate = (TextView) itemView.findViewById(R.id.tv_chart_date);

			tabLayout = (RankingChartTabLayout) itemView.findViewById(R.id.tab_chart);
			// Copies each title out of the typed array obtained in the adapter's constructor.
			String[] titleArr = new String[tabTitleArray.length()];

			for (int i=0; i<tabTitleArray.length(); i++){
				titleArr[i] = tabTitleArray.getText(i).toString();
			}

			// Index 1 is drawn as the current tab. Each other tab calls parent.setCurrentPage with
			// its own index.
			tabLayout.setTabTitleAndIdx(titleArr, 1, parent);
		}

		public void setData() {
			// The month value is taken as epoch seconds. The long literal keeps the multiplication
			// in long arithmetic.
			Date chartDate = new Date(mMonthlyChart.getMtopMonth() * 1000L);

			tvYear.setVisibility(View.GONE);
			tvDate.setText(FormatUtil.setDateFormarYYYYM(chartDate));

			ImageManager.displayImageRactangleActivitytTop(mMonthlyChart.getIdolTabImgUrl(), ivTopIdol);
		}
	}

	public class TopIdolViewHolder extends RecyclerView.ViewHolder {

		private ImageView ivTopIdol;
		private TextView tvChartDate;
		private TextView tvChartIdolNameEng;
		private TextView tvChartIdolNameKor;

		private View viewChamsim;
		private View viewBonusChamsim;

		private TextView tvChamsim;
		private TextView tvChamsimSecond;

		public TopIdolViewHolder(View itemView) {
			super(itemView);

			tvChartDate = (TextView) itemView.findViewById(R.id.tv_chart_date);
			ivTopIdol = (ImageView) itemView.findViewById(R.id.iv_top_idol);
			tvChartIdolNameEng = (TextView) itemView.findViewById(R.id.tv_idol_name_eng);
			tvChartIdolNameKor = (TextView) itemView.findViewById(R.id.tv_idol_name_kor);

			viewChamsim = (View)itemView.findViewById(R.id.view_chamsim);
			viewBonusChamsim = (View)itemView.findViewById(R.id.view_bonus_chamsim);

			tvChamsim = (TextView) itemView.findViewById(R.id.tv_chamsim);
			tvChamsimSecond = (TextView) itemView.findViewById(R.id.tv_chamsim_second);
		}

		public void setData() {
			final IdolMonthlyRankInfo topInfo = mMonthlyChart.getTopInfo();

			Date date = new Date(mMonthlyChart.getDate() * 1000L);
			// Builds the text as the formatted date, a separator, the time, then the "basis"
			// string.
			String chartDate = FormatUtil.setDateFormatYMD(date) + " ∙ " + FormatUtil.setDateFormatHM(date) + " " + mContext.getString(R.string.chart_date_basis);
			tvChartDate.setText(chartDate);

			ImageManager.displayImageRactanglePeople(topInfo.getIdolImgUrl(), ivTopIdol);
			ivTopIdol.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the top idol's image opens the community screen for that idol
					// through ExtraUtil.
					Extras extras = new Extras(ExtraType.COMMUNITY);
					extras.setIdolInfo(topInfo);
					ExtraUtil.onExtraInit(mFragment.getLifecycleActivity(), extras);
				}
			});

			String idolNameEng = topInfo.getIdolNameEng();
			if(idolNameEng == null) {
				// A missing English name is shown as the "counting" placeholder.
				idolNameEng = mContext.getResources().getString(R.string.chart_result_counting);
			}
			tvChartIdolNameEng.setText(idolNameEng);
			tvChartIdolNameKor.setText(topInfo.getIdolNameKor());

			LinearLayout.LayoutParams chamsimParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
			// The weights are the raw reward values, so the two bars share space by ratio: reward
			// 300 and bonus 100 give 3:1.
			chamsimParams.weight = topInfo.getReward();
			viewChamsim.setLayoutParams(chamsimParams);

			LinearLayout.LayoutParams bonusChamsimParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
			bonusChamsimParams.weight = topInfo.getBonusReward();
			viewBonusChamsim.setLayoutParams(bonusChamsimParams);

			tvChamsim.setText(FormatUtil.setHeartChamsimFormat(topInfo.getTotalReward()));

			String sChamsimSecond = mContext.getString(R.string.chart_chamsim_second) + " +" + FormatUtil.setDecimalFormat(topInfo.getGapReward());
			tvChamsimSecond.setText(sChamsimSecond);
		}
	}

	public class BannerViewHolder extends RecyclerView.ViewHolder {
		private ViewPager viewPager;
		private AdPagerAdapter adapter;

		public BannerViewHolder(View itemView) {
			super(itemView);

			viewPager = (ViewPager) itemView.findViewById(R.id.view_pager_chart_banner);
		}

		public void setData() {

			// A new pager adapter is made on every bind. A tapped banner's RandingInfo opens a
			// popup over the fragment's activity.
			adapter = new AdPagerAdapter(mContext, mLayoutInflater, new AdPagerAdapter.onAdPagerSelectedRandingInfo() {
				@Override
				public void onSelect(RandingInfo info) {
					PopupRandingUtil.popupRanding(mFragment.getLifecycleActivity(), info);
				}
			});
			viewPager.setAdapter(adapter);

			// A recycled holder could still carry listeners from an earlier bind, so they are
			// cleared before the no-op listener is added.
			viewPager.clearOnPageChangeListeners();
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

				@Override
				public void onPageSelected(int position) {}

				@Override
				public void onPageScrollStateChanged(int lastPosition) {}
			});

			// Banners are added after the adapter is attached, one per center banner in the chart.
			for(TopBanner banner : mMonthlyChart.getCenterBanner()){
				adapter.add(banner);
			}
		}
	}

	public class MonthlyListViewHolder extends RecyclerView.ViewHolder {
		private View mView;
		private ChartIdolImageView idolImg;
		private TextView tvRank;
		private TextView tvRankUpDown;
		private TextView tvIdolNameEng;
		private RelativeLayout iconDailyPeak;
		private TextView tvIdolNemaKor;
		private View viewChamsim;
		private View viewBonusChamsim;
		private View viewEmpty;
		private TextView tvChamsim;
		private TextView tvBonusChamsim;
		private RelativeLayout layoutBonusChamsimHistory;
		private TextView tvTotalChamsim;

		public MonthlyListViewHolder(View itemView) {
			super(itemView);

			mView = itemView;
			idolImg = (ChartIdolImageView) itemView.findViewById(R.id.idol_img);
			tvRank = (TextView) itemView.findViewById(R.id.tv_rank);
			tvRankUpDown = (TextView) itemView.findViewById(R.id.tv_rank_up_down);
			tvIdolNameEng = (TextView) itemView.findViewById(R.id.tv_idol_name_eng);
			iconDailyPeak = (RelativeLayout) itemView.findViewById(R.id.icon_daily_peak);
			tvIdolNemaKor = (TextView) itemView.findViewById(R.id.tv_idol_name_kor);

			viewChamsim = itemView.findViewById(R.id.view_chamsim);
			viewBonusChamsim = itemView.findViewById(R.id.view_bonus_chamsim);
			viewEmpty = itemView.findViewById(R.id.view_empty);

			tvChamsim = (TextView) itemView.findViewById(R.id.tv_chamsim);
			tvBonusChamsim = (TextView) itemView.findViewById(R.id.tv_bonus_chamsim);
			layoutBonusChamsimHistory = (RelativeLayout) itemView.findViewById(R.id.layout_bonus_chamsim_history);

			tvTotalChamsim = (TextView) itemView.findViewById(R.id.tv_total_chamsim);

		}

		public void setData( final IdolMonthlyRankInfo rankInfo ) {
			int topMargin = 0;
			// The side padding comes from a dimension resource. Only rank 1 gets an extra 20dp top
			// padding, which separates it from the header rows above.
			int margin_17dp = (int) mContext.getResources().getDimension(R.dimen.chart_rl_margin);
			if( rankInfo.getCurrentRank() == 1){
				topMargin = WidgetUtil.convertDpToPixel(mContext, (float) 20);
			}

			mView.setPadding(margin_17dp, topMargin, margin_17dp, 0);
			// Picks the image style: 1 by default, 2 for "my idol", and 3 for "first love", which
			// wins when both flags are "Y". Both flags must be non-null.
			int type = rankInfo.getMyIdolYn().equals("Y")?2:1;
			type = rankInfo.getFirstLoveYn().equals("Y")?3:type;

			idolImg.setData(rankInfo.getIdolImgUrl(), type);
			tvRank.setText(rankInfo.getCurrentRank()+"");

			// Zero shows only the "current" icon. A positive change shows the number with the up
			// icon. A negative one shows its magnitude with the down icon, so -4 displays "4".
			int rank = rankInfo.getChangeRank();
			if(rank == 0){
				tvRankUpDown.setText("");
				tvRankUpDown.setCompoundDrawablesWithIntrinsicBounds( R.drawable.chart_rank_cur_icon, 0, 0, 0);
			}else if(rank > 0){
				tvRankUpDown.setText(rank+"");
				tvRankUpDown.setCompoundDrawablesWithIntrinsicBounds( R.drawable.chart_rank_up_icon, 0, 0, 0);
			}else{
				tvRankUpDown.setText((rank*-1)+"");
				tvRankUpDown.setCompoundDrawablesWithIntrinsicBounds( R.drawable.chart_rank_down_icon, 0, 0, 0);
			}
			tvIdolNameEng.setText(rankInfo.getIdolNameEng());

			tvIdolNemaKor.setText(rankInfo.getIdolNameKor());
			if(rankInfo.getPeakYn().equals("Y")){
				iconDailyPeak.setVisibility(View.VISIBLE);
			}else{
				iconDailyPeak.setVisibility(View.GONE);
			}

			tvTotalChamsim.setText(FormatUtil.setHeartChamsimFormat(rankInfo.getTotalReward()));
			tvChamsim.setText(FormatUtil.setDecimalFormat(rankInfo.getReward()));
			tvBonusChamsim.setText(FormatUtil.setDecimalFormat(rankInfo.getBonusReward()));

			final float chamsim  = rankInfo.getReward();
			final float bonusChamsim = rankInfo.getBonusReward();
			// The remainder up to the first entry's total, so the three weights below add up to 1.
			// With a first total of 1000, reward 300 and bonus 100 give weights 0.3, 0.1 and 0.6.
			final float empty = firstTotalReward - chamsim - bonusChamsim;

			LinearLayout.LayoutParams chamsimParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
			chamsimParams.weight = chamsim / firstTotalReward;
			viewChamsim.setLayoutParams(chamsimParams);

			LinearLayout.LayoutParams bonusChamsimParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
			bonusChamsimParams.weight = bonusChamsim / firstTotalReward;
			viewBonusChamsim.setLayoutParams(bonusChamsimParams);

			LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
			emptyParams.weight = empty / firstTotalReward;
			viewEmpty.setLayoutParams(emptyParams);

			// Both handlers cast mFragment to MonthlyChartFragment, so this adapter must be
			// created with that fragment type.
			layoutBonusChamsimHistory.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View eView) {
					((MonthlyChartFragment)mFragment).clickIdolBounsHistory(rankInfo.getIdolId());
				}
			});
			idolImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View eView) {
					((MonthlyChartFragment)mFragment).cilckIdolImg(rankInfo);
				}
			});
		}
	}
}
