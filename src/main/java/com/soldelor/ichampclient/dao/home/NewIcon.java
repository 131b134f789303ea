/*
 * Carries three indicator values; notice and shop start as empty strings rather than null, and
 * sidebar starts at 0.
 */
package com.soldelor.ichampclient.dao.home;

public class NewIcon {

	public String notice = "";
	public String shop = "";
	public long sidebar;

	public String getNotice() {
		return notice;
	}
	public String getShop() {
		return shop;
	}
	public long getSidebar() {
		return sidebar;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}
	public void setShop(String shop) {
		this.shop = shop;
	}
	public void setSidebar(long sidebar) {
		this.sidebar = sidebar;
	}
}
