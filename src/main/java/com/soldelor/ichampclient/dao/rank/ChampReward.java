/*
 * Describes the reward content of a champion chart: titles, a description, links, a video with its
 * thumbnail and a list of places.
 */
package com.soldelor.ichampclient.dao.rank;

import java.util.List;

public class ChampReward {

	/**
	 * Starts as "", so getBigTitle returns a string before it is set; the other fields, smallTitle
	 * included, start null.
	 */
	private String bigTitle = "";
	private String smallTitle;
	private String description;
	/**
	 * Each link is a ChampLinkInfo with its own URL and title; the getter returns the stored list,
	 * not a copy.
	 */
	private List<ChampLinkInfo> linkList;
	private String videoUrl;
	private String videoThumbUrl;
	private List<ChampAdInfo> placeList;

	public String getBigTitle() {
		return bigTitle;
	}
	public String getDescription() {
		return description;
	}
	public List<ChampLinkInfo> getLinkList() {
		return linkList;
	}
	public List<ChampAdInfo> getPlaceList() {
		return placeList;
	}
	public String getSmallTitle() {
		return smallTitle;
	}
	public String getVideoThumbUrl() {
		return videoThumbUrl;
	}
	public String getVideoUrl() {
		return videoUrl;
	}

	public void setBigTitle(String bigTitle) {
		this.bigTitle = bigTitle;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setLinkList(List<ChampLinkInfo> linkList) {
		this.linkList = linkList;
	}
	public void setPlaceList(List<ChampAdInfo> placeList) {
		this.placeList = placeList;
	}
	public void setSmallTitle(String smallTitle) {
		this.smallTitle = smallTitle;
	}
	public void setVideoThumbUrl(String videoThumbUrl) {
		this.videoThumbUrl = videoThumbUrl;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
