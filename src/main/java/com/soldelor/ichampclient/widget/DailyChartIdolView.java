/*
 * Custom LinearLayout that inflates and draws a single ranked-idol row. initView inflates the
 * layout once and caches its child views. setData styles the row for one of three types and fills
 * in the rank, the rank change, names, badges and reward. setData also stores the fragment that
 * the row's click handlers later use, reached through getFragment when a tap happens.
 */
package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.rank.IdolDailyRankInfo;
import com.soldelor.ichampclient.frag.ranking.DailyChartFragment;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.FormatUtil;

public class DailyChartIdolView extends LinearLayout {
	/**
	 * Row styles: TYPE_FIX_IDOL gives a dark row with no separator, and the other two give a light
	 * row with a separator. TYPE_MY_IDOL also tints ranks 1 to 3.
	 */
	public static final int TYPE_FIX_IDOL = 1;
	public static final int TYPE_NORMAL_IDOL = 2;
	public static final int TYPE_MY_IDOL = 3;

	private View mView = null;
	private Context mContext = null;
	private DailyChartFragment mFragment;

	private ChartIdolImageView idolImg;
	private TextView tvRank, tvRankUpDown, tvIdolNameEng, tvIdolNameKor, tvChamsim;
	private ImageView ivIdolDebut, ivIdolBirth;
	private View sepLine;

	public DailyChartIdolView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public DailyChartIdolView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	/**
	 * The mView null check keeps the layout from being added twice. Child lookups run on every
	 * call and return the same views.
	 */
	private void initView() {
		if (mView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mView = inflater.inflate(R.layout.item_chart_daily_view, this, false);
			addView(mView);
		}

		idolImg = (ChartIdolImageView) mView.findViewById(R.id.idol_img);
		tvRank  = (TextView) mView.findViewById(R.id.tv_rank);
		tvRankUpDown = (TextView) mView.findViewById(R.id.tv_rank_up_down);
		tvIdolNameEng = (TextView) mView.findViewById(R.id.tv_idol_name_eng);
		ivIdolDebut = (ImageView) mView.findViewById(R.id.iv_idol_debut);
		ivIdolBirth = (ImageView) mView.findViewById(R.id.iv_idol_birth);
		tvIdolNameKor = (TextView) mView.findViewById(R.id.tv_idol_name_kor);
		tvChamsim = (TextView) mView.findViewById(R.id.tv_chamsim);
		sepLine = mView.findViewById(R.id.sep_line);

	}

	/**
	 * Click handlers read the fragment through this accessor when tapped, so they use the fragment
	 * from the most recent setData.
	 */
	public static DailyChartFragment getFragment(DailyChartIdolView _this) { return _this.mFragment; }

	public void setData(final IdolDailyRankInfo idolInfo, int type, DailyChartFragment fragment) {
		mFragment = fragment;

		switch(type) {
			case TYPE_FIX_IDOL:
				mView.setBackgroundColor(Color.BLACK);
				tvRank.setTextColor(Color.WHITE);
				tvIdolNameEng.setTextColor(Color.WHITE);
				tvIdolNameKor.setTextColor(Color.WHITE);

				sepLine.setVisibility(View.GONE);
				break;
			case TYPE_MY_IDOL:
			case TYPE_NORMAL_IDOL:
				mView.setBackgroundColor(Color.WHITE);
				tvRank.setTextColor(ContextCompat.getColor(mContext, R.color.dialog_text));
				tvIdolNameEng.setTextColor(ContextCompat.getColor(mContext, R.color.dialog_text));
				tvIdolNameKor.setTextColor(ContextCompat.getColor(mContext, R.color.dialog_text));

				sepLine.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}

		// image mark type: 1 plain, 2 my idol, 3 first love
		int imageType = 1;

		// Checked in order, so first love (3) overrides my idol (2). An idol flagged both ways
		// shows the first-love mark.
		if (idolInfo.getMyIdolYn().equals("Y")) {
			imageType = 2;
		}

		if (idolInfo.getFirstLoveYn().equals("Y")) {
			imageType = 3;
		}
		idolImg.setData(idolInfo.getIdolImgUrl(), imageType);

		int rank = idolInfo.getCurrentRank();

		// For the my-idol style, this overrides the white background set in the switch: ranks 3
		// and above get the top colour, and lower ranks get white.
		if(type == TYPE_MY_IDOL) {
			if (rank <= 3) {
				mView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.idol_top_background));
			} else {
				mView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));
			}
		}

		tvRank.setText(rank + "");

		// The sign picks the icon and the text shows the size of the change. For example, -4 shows
		// "4" with the down icon, and 0 shows the no-change icon with no text.
		int changeRank = idolInfo.getChangeRank();
		if (changeRank == 0) {
			tvRankUpDown.setText("");
			tvRankUpDown.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chart_rank_cur_icon, 0, 0, 0);
		} else if (changeRank > 0) {
			tvRankUpDown.setText(changeRank + "");
			tvRankUpDown.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chart_rank_up_icon, 0, 0, 0);

		} else {
			changeRank = changeRank * -1;
			tvRankUpDown.setText(changeRank + "");
			tvRankUpDown.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chart_rank_down_icon, 0, 0, 0);
		}

		tvIdolNameEng.setText(idolInfo.getIdolNameEng());
		tvIdolNameKor.setText(idolInfo.getIdolNameKor());

		// Both badges are hidden first so a reused row never keeps a badge from a previous idol,
		// then each is shown again if its flag is "Y".
		ivIdolBirth.setVisibility(View.GONE);
		ivIdolDebut.setVisibility(View.GONE);

		if (idolInfo.getBirthYn().equals("Y")) {
			ivIdolBirth.setVisibility(View.VISIBLE);
		}

		if (idolInfo.getDebutYn().equals("Y")) {
			ivIdolDebut.setVisibility(View.VISIBLE);
		}

		tvChamsim.setText(FormatUtil.setHeartChamsimFormat(idolInfo.getReward()));


		// Tapping the row calls the fragment's chamsim-plus action for this idol, and tapping the
		// image opens the idol's community screen.
		mView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getFragment(DailyChartIdolView.this).clickChamsimPlus(idolInfo.getIdolId());
			}
		});

		idolImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Extras extras = new Extras(ExtraType.COMMUNITY);
				extras.setIdolInfo(idolInfo);
				ExtraUtil.onExtraInit(getFragment(DailyChartIdolView.this).getLifecycleActivity(), extras);
			}
		});

	}

}
