/*
 * Holds the monthly ranking on top of CacheData: the shown and current dates, a month value, the
 * first-love and top entries, the ranked list and banners keyed by name. getCenterBanner reads one
 * key from the banner map; every other member is a plain getter or setter.
 */
package com.soldelor.ichampclient.dao.rank;

import com.soldelor.ichampclient.dao.app.CacheData;
import com.soldelor.ichampclient.dao.home.TopBanner;

import java.util.List;
import java.util.Map;

public class MonthlyChart extends CacheData {

	private String noticeUrl;
	/**
	 * date, nowdate and mtopMonth are separate ints; nothing here compares or converts them.
	 */
	private int date;
	private int nowdate;
	private int mtopMonth;
	/**
	 * firstLoveInfo is an IdolMonthlyFirst carrying bonusReward, while topInfo and the list
	 * entries are IdolMonthlyRankInfo with gap reward and peak values.
	 */
	private IdolMonthlyFirst firstLoveInfo;
	private IdolMonthlyRankInfo topInfo;
	private List<IdolMonthlyRankInfo> rankList;
	private Map<String, List<TopBanner>> banners;
	private String idolTabImgUrl;

	public List<TopBanner> getCenterBanner() {
		// A missing "center_banners" key returns null, the same result as a key mapped to null.
		if(banners.containsKey("center_banners"))
			return banners.get("center_banners");
		else
			return null;
	}

	public int getDate() {
		return date;
	}
	public IdolMonthlyFirst getFirstLoveInfo() {
		return firstLoveInfo;
	}

	public String getIdolTabImgUrl() {
		return idolTabImgUrl;
	}
	public int getMtopMonth() {
		return mtopMonth;
	}
	public String getNoticeUrl() {
		return noticeUrl;
	}

	public int getNowdate() {
		return nowdate;
	}
	public List<IdolMonthlyRankInfo> getRankList() {
		return rankList;
	}

	public IdolMonthlyRankInfo getTopInfo() {
		return topInfo;
	}
	public void setDate(int date) {
		this.date = date;
	}
	public void setFirstLoveInfo(IdolMonthlyFirst firstLoveInfo) {
		this.firstLoveInfo = firstLoveInfo;
	}

	public void setIdolTabImgUrl(String idolTabImgUrl) {
		this.idolTabImgUrl = idolTabImgUrl;
	}
	public void setMtopMonth(int mtopMonth) {
		this.mtopMonth = mtopMonth;
	}
	public void setNoticeUrl(String noticeUrl) {
		this.noticeUrl = noticeUrl;
	}
	public void setNowdate(int nowdate) {
		this.nowdate = nowdate;
	}
	public void setRankList(List<IdolMonthlyRankInfo> rankList) {
		this.rankList = rankList;
	}
	public void setTopInfo(IdolMonthlyRankInfo topInfo) {
		this.topInfo = topInfo;
	}
}
