/*
 * Holds one link as a URL and a title, both null until set, with plain getters and setters.
 */
package com.soldelor.ichampclient.dao.rank;

public class ChampLinkInfo {

	private String linkUrl;
	private String title;

	public String getLinkUrl() {
		return linkUrl;
	}
	public String getTitle() {
		return title;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
