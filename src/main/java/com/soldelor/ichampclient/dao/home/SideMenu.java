/*
 * Bundles the side-menu data: banners, the user and the indicator values.
 */
package com.soldelor.ichampclient.dao.home;

import com.soldelor.ichampclient.dao.user.UserInfo;

import java.util.List;

public class SideMenu {

	public SideBanner banners;
	public UserInfo user;
	public NewIcon newIcon;

	public SideBanner getBanners() {
		return banners;
	}
	public NewIcon getNewIcon() {
		return newIcon;
	}
	public String getNoticNew() {
		// Returns "N" when no NewIcon is set; otherwise it passes notice through, which is ""
		// unless it was set.
		if (newIcon == null) {
			return "N";
		}
		return newIcon.getNotice();
	}
	public List<TopBanner> getSideBanner() {
		// Returns null when banners is unset; placard banners cannot be reached through this
		// method.
		return banners == null ? null : banners.getTopBanners();
	}
	public UserInfo getUser() {
		return user;
	}

	public void setBanners(SideBanner banners) {
		this.banners = banners;
	}
	public void setNewIcon(NewIcon newIcon) {
		this.newIcon = newIcon;
	}
	public void setUser(UserInfo user) {
		this.user = user;
	}

}
