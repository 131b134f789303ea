/*
 * Builds a compound profile view by inflating view_idol_profile_layout into this LinearLayout and
 * caching its children. Setters fill the idol image and names, the daily chamsim figure and one of
 * two description panels. The plain chamsim panel and the bonus panel exclude each other: each
 * setter shows its own panel and hides the other. Every constructor ends in initView, so the
 * cached children are set before any setter runs.
 */
package com.soldelor.ichampclient.frag.ranking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.util.FormatUtil;

public class ViewIdolProfileLayout extends LinearLayout {

	private TextView mTvChamsim;
	private TextView mTvChamsimTitle;

	private LinearLayout mLlChamsimPlus;
	private LinearLayout mLlDailyChamsim;

	private LinearLayout mBtnChamsimPlus;
	private Button mBtnCharge;
	private TextView mTvDailyChamsim;

	private ImageView mIvIdol;
	private TextView mTvIdolNameEng;
	private TextView mTvIdolNameKor;
	private LinearLayout mLlBonusChamsim;
	private TextView mTvBonusChamsimTitle;
	private TextView mTvBonusChamsim;

	private View mView = null;

	public ViewIdolProfileLayout(Context context) {
		super(context);

		initView();
	}

	public ViewIdolProfileLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		initView();
	}

	public ViewIdolProfileLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initView();
	}

	private void initView(){
		// The null check keeps a repeated initView call from inflating and adding a second copy of
		// the layout.
		if(mView == null) {
			LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing this as root with attachToRoot false applies the XML layout parameters;
			// addView then attaches it.
			mView = inflater.inflate( R.layout.view_idol_profile_layout, this, false);
			addView(mView);
		}

		// findViewById searches the inflated child as well, so these lookups find views inside
		// mView.
		mLlChamsimPlus = findViewById(R.id.ll_chamsim_plus);
		mLlBonusChamsim = findViewById(R.id.ll_bonus_chamsim);
		mTvChamsimTitle = findViewById(R.id.tv_chamsim_title);
		mTvChamsim = findViewById(R.id.tv_chamsim);
		mTvBonusChamsimTitle = findViewById(R.id.tv_bonus_chamsim_title);
		mTvBonusChamsim = findViewById(R.id.tv_bonus_chamsim);

		mIvIdol = findViewById(R.id.iv_idol);
		mTvIdolNameEng = findViewById(R.id.tv_idol_name_eng);
		mTvIdolNameKor = findViewById(R.id.tv_idol_name_kor);
		mTvDailyChamsim = findViewById(R.id.tv_daily_chamsim);

		mBtnChamsimPlus = findViewById(R.id.btn_chamsim_plus);
		mLlDailyChamsim = findViewById(R.id.ll_daily_chamsim);
	}

	public void setIdolProfile(String url, boolean defaultProfile, String idolNameEng, String idolNameKor) {
		// The URL and defaultProfile flag go straight to ImageManager.displayImageCircle for the
		// circular idol image.
		ImageManager.displayImageCircle(url, mIvIdol, defaultProfile);
		mTvIdolNameEng.setText(idolNameEng);
		mTvIdolNameKor.setText(idolNameKor);
	}

	public void setDailyChamsim(long dailyChamsim) {
		mLlDailyChamsim.setVisibility(VISIBLE);
		// Setting a value also makes the daily row visible; the number is formatted by
		// FormatUtil.setDecimalFormat.
		mTvDailyChamsim.setText(FormatUtil.setDecimalFormat(dailyChamsim));
	}

	public void setDailyChamsimClick(OnClickListener listener) {
		mLlDailyChamsim.setOnClickListener(listener);
	}

	public void setChamsimDiscription(String totalText, String totalValue) {
		// Hides the bonus panel so only the plain chamsim panel shows.
		mLlBonusChamsim.setVisibility(GONE);
		mLlChamsimPlus.setVisibility(VISIBLE);
		mTvChamsimTitle.setText(totalText);
		mTvChamsim.setText(totalValue);
	}

	public void setBonusChamsimDiscription(String adfundBonusTxt, String adfundBonusVal) {
		// Hides the plain chamsim panel so only the bonus panel shows.
		mLlChamsimPlus.setVisibility(GONE);
		mLlBonusChamsim.setVisibility(VISIBLE);
		mTvBonusChamsimTitle.setText(adfundBonusTxt);
		mTvBonusChamsim.setText(adfundBonusVal);
	}
}
