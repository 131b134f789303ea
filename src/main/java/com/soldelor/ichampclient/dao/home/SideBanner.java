package com.soldelor.ichampclient.dao.home;

import java.util.List;

/**
 * Pairs two banner lists, placard and top; the fields are public and also exposed through getters
 * and setters, and each stays null until set.
 */
public class SideBanner {

	public List<Placard> placardBanners;
	public List<TopBanner> topBanners;

	public List<Placard> getPlacardBanners() {
		return placardBanners;
	}
	public List<TopBanner> getTopBanners() {
		return topBanners;
	}

	public void setPlacardBanners(List<Placard> placardBanners) {
		this.placardBanners = placardBanners;
	}
	public void setTopBanners(List<TopBanner> topBanners) {
		this.topBanners = topBanners;
	}
}
