/*
 * Builds a horizontal strip of equally weighted tabs from a title array. The tab at the given
 * index is highlighted, and each other tab asks the RankingChartFragment to switch to its own
 * index when clicked. Each tab is a RankingChartTab that inflates a caption and an underline and
 * switches them between "on" and "off" styles.
 */
package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.frag.ranking.RankingChartFragment;

public class RankingChartTabLayout extends LinearLayout {

	/**
	 * Stored by every constructor and used to create each tab.
	 */
	public Context tabLayoutContext = null;

	public RankingChartTabLayout(Context pContext) {
		super(pContext);
		this.tabLayoutContext = pContext;
	}

	public RankingChartTabLayout(Context pContext, @Nullable AttributeSet attrs) {
		super(pContext, attrs);
		this.tabLayoutContext = pContext;
	}

	public RankingChartTabLayout(Context pContext, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(pContext, attrs, defStyleAttr);
		this.tabLayoutContext = pContext;
	}

	/**
	 * Tabs are appended to the existing children, so each call adds a full further set.
	 */
	public void setTabTitleAndIdx(String[] titleStr, int titleIdx, final RankingChartFragment fragment) {
		for (int i = 0; i < titleStr.length; i++) {
			final int index = i;

			RankingChartTab rankingChartTab = new RankingChartTab(tabLayoutContext);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
			// Zero width with weight 1 makes all tabs share the strip's width equally.
			layoutParams.weight = 1.0f;
			rankingChartTab.setLayoutParams(layoutParams);
			rankingChartTab.setAddTabItem(titleStr[i]);

			// The current tab gets no click listener, so tapping it does nothing.
			if (index == titleIdx) {
				rankingChartTab.setTabItemOn();
			} else {
				rankingChartTab.setTabItemOff();
				rankingChartTab.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						fragment.setCurrentPage(index);
					}
				});
			}

			addView(rankingChartTab);
		}
	}

	public class RankingChartTab extends LinearLayout {
		private View mView = null;
		private TextView mTabCaption = null;
		private View mUnderLine;
		private Context mContext = null;

		public RankingChartTab(Context context) {
			super(context);
			this.mContext = context;
			initView();
		}

		/**
		 * The layout is inflated only while mView is unset. The caption and underline lookups then
		 * search this tab's own children.
		 */
		private void initView() {
			// viewInflate
			if (mView == null) {
				LayoutInflater inflate = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				mView = inflate.inflate(R.layout.chart_tab_layout, this, false);
				addView(mView);
			}

			mTabCaption = (TextView) findViewById(R.id.tab_title);
			mUnderLine = (View) findViewById(R.id.tab_under_line);
		}

		public void setAddTabItem(String inputStr) {
			mTabCaption.setText(inputStr);
		}

		public void setIdx(int inputIdx) {
		}

		public void setTabItemOff() {
			mTabCaption.setTextColor(ContextCompat.getColor(mContext, R.color.dialog_text));
			mUnderLine.setVisibility(View.GONE);
		}

		/**
		 * "On" means pink caption text and a visible underline. "Off" means the dialog text color
		 * with the underline hidden.
		 */
		public void setTabItemOn() {
			mTabCaption.setTextColor(ContextCompat.getColor(mContext, R.color.main_pink_color));
			mUnderLine.setVisibility(View.VISIBLE);
		}
	}
}
