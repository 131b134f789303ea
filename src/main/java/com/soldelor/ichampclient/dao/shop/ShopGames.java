/*
 * Holds the casual and gacha game lists as separate fields, readable only.
 */
package com.soldelor.ichampclient.dao.shop;

import java.util.List;

public class ShopGames {
	private List<ShopGame> casual;
	private List<ShopGame> gacha;

	public List<ShopGame> getCasual() {
		return casual;
	}

	public List<ShopGame> getGacha() {
		return gacha;
	}
}
