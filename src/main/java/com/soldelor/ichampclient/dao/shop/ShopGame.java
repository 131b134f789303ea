/*
 * Shop game entry with id, name, description, thumbnail, RandingInfo and ticket counts; its raw
 * category string is turned into the Category enum on each read.
 */
package com.soldelor.ichampclient.dao.shop;

import com.soldelor.ichampclient.dao.popup.RandingInfo;

public class ShopGame {
	private long id;
	private String category; // gacha, casual
	private String name;
	private RandingInfo randingInfo;
	private String description;
	private int times; // 이용 가능 티켓
	private int joinTimes; // 이용 수
	private String thumbImgUrl;

	public Category getCategory() {
		// The conversion runs on every call, so an unknown or missing category string reads as
		// GACHA instead of failing.
		return Category.lookup(category);
	}

	public String getDescription() {
		return description;
	}

	public long getId() {
		return id;
	}

	public int getJoinTimes() {
		return joinTimes;
	}

	public String getName() {
		return name;
	}

	public RandingInfo getRandingInfo() {
		return randingInfo;
	}

	public String getThumbImgUrl() {
		return thumbImgUrl;
	}

	public int getTimes() {
		return times;
	}

	@Override public String toString() {
		return "ShopGame{" +
				"id='" + id + '\'' +
				", category='" + category + '\'' +
				", name='" + name + '\'' +
				", url='" + randingInfo.getItemValue() + '\'' +
				'}';
	}

	public enum Category {
		GACHA,
		CASUAL,
		;

		/**
		 * Matching ignores case: "casual" and "Casual" both give CASUAL, while null or an
		 * unmatched name such as "quiz" gives GACHA.
		 */
		public static Category lookup(String name) {
			if(name == null) {
				return GACHA;
			}
			try {
				return Category.valueOf(name.toUpperCase());
			} catch (IllegalArgumentException e) {
				return GACHA;
			}
		}
	};
}
