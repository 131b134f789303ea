/*
 * Holds one page of the daily ranking: the date, page numbers, a first-love entry, a peak entry,
 * the ranked list and banners keyed by name. getCenterBanner reads one key out of the banner map;
 * every other member is a plain getter or setter.
 */
package com.soldelor.ichampclient.dao.rank;

import com.soldelor.ichampclient.dao.home.TopBanner;

import java.util.List;
import java.util.Map;

public class DailyChart {

	private String noticeUrl;
	private int date;
	/**
	 * currentPage and totalPage are stored apart; nothing here keeps one within the other.
	 */
	private int currentPage;
	private int totalPage;
	/**
	 * firstLoveInfo uses the daily subtype, which adds birth and debut values, while peakInfo is
	 * the plain IdolRankInfo.
	 */
	private IdolDailyRankInfo firstLoveInfo;
	private IdolRankInfo peakInfo;
	private List<IdolDailyRankInfo> rankList;
	private Map<String, List<TopBanner>> banners;
	private String idolTabImgUrl;
	
	public List<TopBanner> getCenterBanner() {
	    // Looks up the "center_banners" key; a missing key gives null, as does a key mapped to
	    // null.
	    if(banners.containsKey("center_banners"))
	        return banners.get("center_banners");
        else
	        return null;
    }

	public int getCurrentPage() {
		return currentPage;
	}

	public int getDate() {
		return date;
	}
	public IdolDailyRankInfo getFirstLoveInfo() {
		return firstLoveInfo;
	}

	public String getIdolTabImgUrl() {
		return idolTabImgUrl;
	}
	public String getNoticeUrl() {
		return noticeUrl;
	}

	public IdolRankInfo getPeakInfo() {
		return peakInfo;
	}
	public List<IdolDailyRankInfo> getRankList() {
		return rankList;
	}
	public int getTotalPage() {
		return totalPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	public void setDate(int date) {
		this.date = date;
	}
	public void setFirstLoveInfo(IdolDailyRankInfo firstLoveInfo) {
		this.firstLoveInfo = firstLoveInfo;
	}
	public void setIdolTabImgUrl(String idolTabImgUrl) {
		this.idolTabImgUrl = idolTabImgUrl;
	}
	public void setNoticeUrl(String noticeUrl) {
		this.noticeUrl = noticeUrl;
	}
	public void setPeakInfo(IdolRankInfo peakInfo) {
		this.peakInfo = peakInfo;
	}
	public void setRankList(List<IdolDailyRankInfo> rankList) {
		this.rankList = rankList;
	}
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
}
