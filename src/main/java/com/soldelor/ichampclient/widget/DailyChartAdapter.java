/*
 * Feeds a RecyclerView that shows one day's idol ranking chart, with header rows first and ranked
 * idols after them. setDailyChart rebuilds mItems as Integer markers for the header rows.
 * setRankList or appendRankList then adds IdolDailyRankInfo rows, so setDailyChart has to run
 * first. getBasicItemType maps each entry to a view type, onCreateBasicItemViewHolder picks the
 * matching holder class, and onBindBasicItemView sends each holder to its own setData. Those
 * methods read the shared mDailyChart, the my-idol flag and the podium list held by the adapter.
 */
package com.soldelor.ichampclient.widget;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.home.TopBanner;
import com.soldelor.ichampclient.dao.popup.RandingInfo;
import com.soldelor.ichampclient.dao.rank.DailyChart;
import com.soldelor.ichampclient.dao.rank.IdolDailyRankInfo;
import com.soldelor.ichampclient.dao.rank.IdolRankInfo;
import com.soldelor.ichampclient.frag.ranking.DailyChartFragment;
import com.soldelor.ichampclient.frag.ranking.RankingChartFragment;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.util.ConfigUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.FormatUtil;
import com.soldelor.ichampclient.util.PopupRandingUtil;
import com.soldelor.ichampclient.util.WidgetUtil;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DailyChartAdapter extends BaseRecyclerAdapter {

	/**
	 * Row type codes. TYPE_DAILY_LIST rows come from IdolDailyRankInfo entries in mItems. The
	 * other codes are stored directly in mItems as Integer markers.
	 */
	private static final int TYPE_TOP                 = 0;
	private static final int TYPE_CHART               = 1;
	private static final int TYPE_BANNER              = 2;
	private static final int TYPE_DAILY_PEAK          = 3;
	private static final int TYPE_MY_IDOL_CHECK       = 4;
	private static final int TYPE_DAILY_TOP_LIST      = 5;
	private static final int TYPE_DAILY_LIST          = 6;

	/**
	 * Chart being shown. It stays null until setDailyChart runs, and onBindBasicItemView skips all
	 * binding while it is null.
	 */
	private DailyChart mDailyChart;
	/**
	 * Plain rank rows collected over every page loaded so far. A first-page load clears it.
	 */
	private List<IdolDailyRankInfo> idolDailyRankInfoList = new ArrayList<>();
	/**
	 * First-page entries shown in the podium row. This is a subList view backed by the list the
	 * caller passed in.
	 */
	public List<IdolDailyRankInfo> idolDailyTopRankInfoList = new ArrayList<>();
	private TypedArray tabTitleArray;
	private RankingChartFragment parent;


	/**
	 * True while the my-idol filter is on. When it is on, there is no podium row and no podium
	 * split, and list rows use the my-idol style.
	 */
	private boolean isSelectedMyIdol = false;
	/**
	 * Set by setDailyChart and cleared by the chart holder, so the web chart reloads only on the
	 * first bind after new chart data arrives.
	 */
	private boolean isNeedChartRefresh = false;

	/**
	 * Row holding the my-idol toggle and the chart timestamp.
	 */
	public class MyIdolCheckViewHolder extends RecyclerView.ViewHolder {
		public TextView tvMyIdol;
		public TextView tvDate;
		public View sepLine;

		public MyIdolCheckViewHolder(View convertView) {
			super(convertView);
			tvMyIdol = (TextView) convertView.findViewById(R.id.tv_my_idol);
			tvDate = (TextView) convertView.findViewById(R.id.tv_date);
			sepLine = convertView.findViewById(R.id.sep_line);
		}

		public void setData() {
			// The chart date is in epoch seconds, so it is multiplied by 1000 to give the
			// milliseconds Date expects.
			Date date = new Date(mDailyChart.getDate() * 1000L);

			String ymd = FormatUtil.setDateFormatYMD(date);
			String hm = FormatUtil.setDateFormatHM(date);

			tvMyIdol.setSelected(isSelectedMyIdol);
			tvDate.setText(ymd + " ∙ " + hm);

			// Hidden first and then shown only when the filter is on, so a recycled row never
			// keeps the previous state.
			sepLine.setVisibility(View.GONE);

			if (isSelectedMyIdol) {
				sepLine.setVisibility(View.VISIBLE);
			}

			tvMyIdol.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flips the toggle's selected state, copies it into the adapter flag, and
					// hands the new value to the fragment.
					tvMyIdol.setSelected(!tvMyIdol.isSelected());

					isSelectedMyIdol = tvMyIdol.isSelected();

					((DailyChartFragment) mFragment).setSelectedMyIdol(isSelectedMyIdol);
				}
			});

		}

	}

	/**
	 * Row that embeds the realtime chart page in a WebView.
	 */
	public class ChartViewHolder extends RecyclerView.ViewHolder {

		public TextView   tvGetRealChart;
		public WebView    webChart;

		public ChartViewHolder(View convertView) {
			super(convertView);

			tvGetRealChart = (TextView) convertView.findViewById(R.id.tv_get_real_chart);
			webChart = (WebView) convertView.findViewById(R.id.web_chart);

			webChart.getSettings().setJavaScriptEnabled(true);
			webChart.getSettings().setLoadWithOverviewMode(true);
			webChart.getSettings().setUseWideViewPort(true);

			webChart.setVerticalScrollBarEnabled(false);
			webChart.setHorizontalScrollBarEnabled(false);

			// The page loads once, when the holder is created. Later refreshes reload it rather
			// than load a new URL.
			webChart.loadUrl(ConfigUtil.getConfig().getChartRealtimUrl());

			tvGetRealChart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Lets the user reload the chart page by hand at any time.
					webChart.reload();
				}
			});

		}

		/**
		 * Reloads only when the isNeedChartRefresh flag is set. The flag is then cleared, so
		 * scrolling the row back into view does not reload the page again.
		 */
		public void setData() {
			if(isNeedChartRefresh) {
				webChart.reload();
			}

			isNeedChartRefresh = false;
		}
	}

	private void onBindChartView(final ChartViewHolder holder) {
		holder.setData();
	}

	/**
	 * Row with a paged banner carousel built from the chart's centre banners.
	 */
	public class BannerViewHolder extends RecyclerView.ViewHolder {
		private ViewPager viewPager;
		private AdPagerAdapter adapter;

		public  BannerViewHolder(View convertView) {
			super(convertView);
			viewPager = (ViewPager) convertView.findViewById(R.id.view_pager_chart_banner);
		}

		public void setData() {
			// A new pager adapter is made on each bind. Tapping a banner opens its landing popup
			// through the fragment's activity.
			adapter = new AdPagerAdapter(mContext, mLayoutInflater, new AdPagerAdapter.onAdPagerSelectedRandingInfo() {
				@Override
				public void onSelect(RandingInfo randingInfo) {
					PopupRandingUtil.popupRanding(mFragment.getLifecycleActivity(), randingInfo);
				}
			});

			viewPager.setAdapter(adapter);
			// Listeners are cleared before one is added, so rebinding does not pile up listeners
			// on the pager.
			viewPager.clearOnPageChangeListeners();
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});

			for(TopBanner topBanner : mDailyChart.getCenterBanner()) {
				adapter.add(topBanner);
			}

		}
	}

	/**
	 * Row for the day's peak idol, with a bar split between normal and bonus reward.
	 */
	public class DailyPeakViewHolder extends RecyclerView.ViewHolder {

		public TextView tvTitle;
		public TextView tvIdolNameEng;
		public TextView tvIdolNameKor;
		public TextView tvChamsim;
		public View viewChamsim;
		public View viewBonusChamsim;

		public DailyPeakViewHolder(View convertView) {
			super(convertView);

			tvTitle         = (TextView) convertView.findViewById(R.id.tv_title);
			viewChamsim     = convertView.findViewById(R.id.view_chamsim);
			viewBonusChamsim = convertView.findViewById(R.id.view_bonus_chamsim);
			tvIdolNameEng   = (TextView) convertView.findViewById(R.id.tv_idol_name_eng);
			tvIdolNameKor   = (TextView) convertView.findViewById(R.id.tv_idol_name_kor);
			tvChamsim       = (TextView) convertView.findViewById(R.id.tv_chamsim);
		}

		public void setData() {
			IdolRankInfo peakRankInfo = mDailyChart.getPeakInfo();

			tvTitle.setText(WidgetUtil.spannableStringAccColor(R.string.chart_daily_peak_title, R.string.chart_daily_peak_title_acc, "#eb1282"));
			tvIdolNameEng.setText(peakRankInfo.getIdolNameEng());
			tvIdolNameKor.setText(peakRankInfo.getIdolNameKor());
			tvChamsim.setText(FormatUtil.setHeartChamsimFormat(peakRankInfo.getTotalReward()));

			// With zero width and weights, the two bar pieces share the row in proportion to their
			// rewards. For example, reward 300 and bonus 100 give the normal piece three quarters
			// of the width.
			LinearLayout.LayoutParams paramChamsim = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
			paramChamsim.weight = peakRankInfo.getReward();

			viewChamsim.setLayoutParams(paramChamsim);

			LinearLayout.LayoutParams paramBonusChamsim = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
			paramBonusChamsim.weight = peakRankInfo.getBonusReward();

			viewBonusChamsim.setLayoutParams(paramBonusChamsim);

		}

	}

	/**
	 * Podium row with three fixed slots, whose views index 0 to 2 line up with the first three
	 * podium entries.
	 */
	public class DailyTopListViewHolder extends RecyclerView.ViewHolder {

		public View[] viewsChamsimPlus = new View[3];
		public ImageView[] ivIdolImg = new ImageView[3];
		public TextView[] tvIdolNameKor = new TextView[3];
		public TextView[] tvIdolNameEng = new TextView[3];
		public TextView[] tvIdolChamsim = new TextView[3];


		public DailyTopListViewHolder(View convertView) {
			super(convertView);
			viewsChamsimPlus[0] = convertView.findViewById(R.id.view_first_chamsim_plus);
			ivIdolImg[0] = (ImageView) convertView.findViewById(R.id.iv_first_idol_img);
			tvIdolNameKor[0] = (TextView) convertView.findViewById(R.id.tv_first_idol_name_kor);
			tvIdolNameEng[0] = (TextView) convertView.findViewById(R.id.tv_first_idol_name_eng);
			tvIdolChamsim[0] = (TextView) convertView.findViewById(R.id.tv_first_idol_chamsim);

			viewsChamsimPlus[1] = convertView.findViewById(R.id.view_second_chamsim_plus);
			ivIdolImg[1] = (ImageView) convertView.findViewById(R.id.iv_second_idol_img);
			tvIdolNameKor[1] = (TextView) convertView.findViewById(R.id.tv_second_idol_name_kor);
			tvIdolNameEng[1] = (TextView) convertView.findViewById(R.id.tv_second_idol_name_eng);
			tvIdolChamsim[1] = (TextView) convertView.findViewById(R.id.tv_second_idol_chamsim);

			viewsChamsimPlus[2] = convertView.findViewById(R.id.view_third_chamsim_plus);
			ivIdolImg[2] = (ImageView) convertView.findViewById(R.id.iv_third_idol_img);
			tvIdolNameKor[2] = (TextView) convertView.findViewById(R.id.tv_third_idol_name_kor);
			tvIdolNameEng[2] = (TextView) convertView.findViewById(R.id.tv_third_idol_name_eng);
			tvIdolChamsim[2] = (TextView) convertView.findViewById(R.id.tv_third_idol_chamsim);
		}

		public void setData() {
			final List<IdolDailyRankInfo> idolDailyTopRankInfoList = DailyChartAdapter.this.idolDailyTopRankInfoList;
			// Fills at most three slots. With two entries, slots 0 and 1 are set and slot 2 is
			// left as it was.
			int rankIdx = idolDailyTopRankInfoList.size() < 3 ? idolDailyTopRankInfoList.size() : 3;

			for (int i = 0; i < rankIdx; i++) {
				final IdolDailyRankInfo rankInfo = idolDailyTopRankInfoList.get(i);
				// The index is copied into a final local so the image click handler can read the
				// matching entry later.
				final int position = i;
				ImageManager.displayImageRactangle(rankInfo.getIdolImgUrl(), ivIdolImg[i]);
				tvIdolNameEng[i].setText(rankInfo.getIdolNameEng());
				tvIdolNameKor[i].setText(rankInfo.getIdolNameKor());
				tvIdolChamsim[i].setText(FormatUtil.setHeartChamsimFormat(rankInfo.getReward()));

				viewsChamsimPlus[i].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((DailyChartFragment) mFragment).clickChamsimPlus(rankInfo.getIdolId());
					}
				});

				ivIdolImg[i].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Extras extras = new Extras(ExtraType.COMMUNITY);

						// Reads from the list captured at bind time, not from the adapter field,
						// so a later append that swaps the field does not change which idol opens.
						extras.setIdolInfo(idolDailyTopRankInfoList.get(position));

						ExtraUtil.onExtraInit(mFragment.getLifecycleActivity(), extras);
					}
				});

			}
		}
	}

	/**
	 * Header row with the chart date, the top idol image and the chart tab strip.
	 */
	public class TopViewHolder extends RecyclerView.ViewHolder {

		public ImageView ivChartTopIdol;
		public TextView tvChartYear;
		public TextView tvChartDate;
		public RankingChartTabLayout tabChart;

		public TopViewHolder(View convertView) {
			super(convertView);
			ivChartTopIdol = (ImageView) convertView.findViewById(R.id.iv_chart_top_idol);
			tvChartYear = (TextView) convertView.findViewById(R.id.tv_chart_year);
			tvChartDate = (TextView) convertView.findViewById(R.id.tv_chart_date);
			tabChart = (RankingChartTabLayout) convertView.findViewById(R.id.tab_chart);

			// Copies the tab titles out of the TypedArray that the adapter constructor obtained.
			// The tab strip starts at index 0, with the parent set through setParent.
			String[] tabTitles = new String[tabTitleArray.length()];
			for (int i = 0; i < tabTitleArray.length(); i++) {
				tabTitles[i] = tabTitleArray.getText(i).toString();
			}


			tabChart.setTabTitleAndIdx(tabTitles, 0, parent);
		}

		public void setData() {
			Date date = new Date(mDailyChart.getDate() * 1000L);

			String yyyy = FormatUtil.setDateFormarYYYY(date);
			String MMMdd = FormatUtil.setDateFormarMMMdd(date);

			tvChartYear.setText(yyyy);
			tvChartDate.setText(MMMdd);

			ImageManager.displayImageRactangleActivitytTop(mDailyChart.getIdolTabImgUrl(), ivChartTopIdol);
		}


	}

	/**
	 * Row for a single ranked idol, drawn by DailyChartIdolView.
	 */
	public class DailyListViewHolder extends RecyclerView.ViewHolder {

		private DailyChartIdolView idolView;

		public DailyListViewHolder(View convertView) {
			super(convertView);
			idolView = (DailyChartIdolView) convertView.findViewById(R.id.view_chart_idol);
		}

		public void setData(final IdolDailyRankInfo idolInfo) {

			// This adapter passes only the normal or my-idol style, picked by the current filter.
			int type = DailyChartIdolView.TYPE_NORMAL_IDOL;

			if(isSelectedMyIdol) {
				type = DailyChartIdolView.TYPE_MY_IDOL;
			}

			idolView.setData(idolInfo, type, (DailyChartFragment) mFragment);

		}

	}

	/**
	 * Binds only when the entry at this position really is a rank info, so a marker that lands
	 * here by mistake is skipped.
	 */
	private void onBindDailyListView(DailyListViewHolder holder, int position) {
		Object data = mItems.get(position);

		if (data instanceof IdolDailyRankInfo) {
			holder.setData((IdolDailyRankInfo) data);
		}
	}

	private void onBindPeakView(DailyPeakViewHolder holder) {
		holder.setData();
	}

	private void onBindTopView(TopViewHolder holder) {
		holder.setData();
	}

	/**
	 * Only fills the podium while the chart is on its first page. On later pages the row is left
	 * as it is.
	 */
	private void onBindDailyTopListView(DailyTopListViewHolder holder) {
		if (mDailyChart.getCurrentPage() == 1) {
			holder.setData();
		}
	}

	private void onBindMyIdolView(MyIdolCheckViewHolder holder) {
		holder.setData();
	}

	/**
	 * Rebuilds the header rows in a fixed order: top, chart, banner, peak if present, my-idol
	 * check, and the podium if the filter is off. It also flags the web chart for reload. Rank
	 * rows must be added afterwards through setRankList or appendRankList.
	 */
	public void setDailyChart(DailyChart dailyChart, boolean isSelectedMyIdol) {
		mDailyChart = dailyChart;

		this.isSelectedMyIdol = isSelectedMyIdol;

		isNeedChartRefresh = true;

		mItems.clear();

		mItems.add(new Integer(TYPE_TOP));
		mItems.add(new Integer(TYPE_CHART));
		mItems.add(new Integer(TYPE_BANNER));

		// Adds the peak row only when peak info exists and has a positive idol id.
		if (mDailyChart.getPeakInfo() != null && mDailyChart.getPeakInfo().getIdolId() > 0) {
			mItems.add(new Integer(TYPE_DAILY_PEAK));
		}

		mItems.add(new Integer(TYPE_MY_IDOL_CHECK));

		if (!this.isSelectedMyIdol) {
			mItems.add(new Integer(TYPE_DAILY_TOP_LIST));
		}

		notifyDataSetChanged();
	}

	@Override
	public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
		// Every holder's setData reads mDailyChart, so nothing is bound before setDailyChart has
		// been called.
		if (holder == null || mDailyChart == null) {
			return;
		}

		// the holder's view type is the basic item type shifted by 2
		switch (holder.getItemViewType() - 2) {
			case TYPE_TOP:
				onBindTopView((TopViewHolder) holder);
				break;
			case TYPE_CHART:
				onBindChartView((ChartViewHolder)holder);
				break;
			case TYPE_BANNER:
				onBindBannerView((BannerViewHolder) holder);
				break;
			case TYPE_DAILY_PEAK:
				onBindPeakView((DailyPeakViewHolder) holder);
				break;
			case TYPE_MY_IDOL_CHECK:
				onBindMyIdolView((MyIdolCheckViewHolder) holder);
				break;
			case TYPE_DAILY_TOP_LIST:
				onBindDailyTopListView((DailyTopListViewHolder) holder);
				break;
			case TYPE_DAILY_LIST:
				onBindDailyListView((DailyListViewHolder) holder, position);
				break;
			default:
				break;
		}

	}

	private void onBindBannerView(BannerViewHolder holder) {
		holder.setData();
	}

	/**
	 * Loads the tab title array from resources once. Every TopViewHolder reads it when it is
	 * constructed.
	 */
	public DailyChartAdapter(Fragment fragment) {
		super(fragment);
		this.tabTitleArray = fragment.getResources().obtainTypedArray(R.array.chart_tab_title);
	}

	public void setParent(RankingChartFragment parent) {
		this.parent = parent;
	}

	/**
	 * Creates one holder class per row type. An unknown type yields null.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case TYPE_TOP:
				return new TopViewHolder(mLayoutInflater.inflate(R.layout.item_chart_daily_top, parent, false));
			case TYPE_CHART:
				return new ChartViewHolder(mLayoutInflater.inflate(R.layout.item_chart_daily_web, parent, false));
			case TYPE_BANNER:
				return new BannerViewHolder(mLayoutInflater.inflate(R.layout.item_chart_banner, parent, false));
			case TYPE_DAILY_PEAK:
				return new DailyPeakViewHolder(mLayoutInflater.inflate(R.layout.item_chart_daily_peak, parent, false));
			case TYPE_MY_IDOL_CHECK:
				return new MyIdolCheckViewHolder(mLayoutInflater.inflate(R.layout.item_chart_daily_my_idol, parent, false));
			case TYPE_DAILY_TOP_LIST:
				return new DailyTopListViewHolder(mLayoutInflater.inflate(R.layout.item_chart_daily_top_list, parent, false));
			case TYPE_DAILY_LIST:
				return new DailyListViewHolder(mLayoutInflater.inflate(R.layout.item_chart_daily_list, parent, false));
			default:
				return null;
		}
	}

	/**
	 * An Integer entry gives its own type code and a rank info gives TYPE_DAILY_LIST. Any other
	 * object falls back to TYPE_TOP.
	 */
	@Override
	public int getBasicItemType(int position) {
		Object data = get(position);
		if (data instanceof Integer) {
			return (int) data;
		} else if(data instanceof IdolDailyRankInfo) {
			return TYPE_DAILY_LIST;
		} else {
			return TYPE_TOP;
		}
	}

	@Override
	public int getBasicItemCount() {
		return mItems.size();
	}

	/**
	 * A first-page load: clears the collected rows and splits off the podium entries.
	 */
	public void setRankList(List<IdolDailyRankInfo> dailyRankInfoList) {
		appendRankList(dailyRankInfoList, true);
	}

	/**
	 * A later-page load: keeps the collected rows and does not split off a podium.
	 */
	public void appendRankList(List<IdolDailyRankInfo> dailyRankInfoList) {
		appendRankList(dailyRankInfoList, false);
	}

	private void appendRankList(List<IdolDailyRankInfo> dailyRankInfoList, boolean isFirst) {
		if (isFirst) {
			idolDailyRankInfoList.clear();
		}

		int startIndex = 0;

		if (!isSelectedMyIdol) {
			if (isFirst) {
				// With the top list showing, the first page's first three entries go to the podium
				// row and the rest to the plain list. With three or fewer entries, all of them go
				// to the podium, and an empty list leaves startIndex at 0.
				startIndex = (dailyRankInfoList.size() <= 3) ? dailyRankInfoList.size() : 3;
			}
		}

		// On an append, startIndex stays 0, so this becomes an empty view and the podium row is
		// bound only on page one.
		idolDailyTopRankInfoList = dailyRankInfoList.subList(0, startIndex);
		// The accumulated list is then appended whole to mItems, which setDailyChart has just
		// cleared down to its header rows, so each loaded row shows once.
		idolDailyRankInfoList.addAll(dailyRankInfoList.subList(startIndex, dailyRankInfoList.size()));
		mItems.addAll(idolDailyRankInfoList);

		notifyDataSetChanged();

	}
}
