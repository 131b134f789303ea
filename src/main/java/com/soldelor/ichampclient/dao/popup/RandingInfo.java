/*
 * Serializable holder of an item type, an item value and a login flag, each defaulting to an empty
 * string, plus an ItemData. It has no logic: getters return exactly what the setters stored.
 */
package com.soldelor.ichampclient.dao.popup;

import java.io.Serializable;

public class RandingInfo implements Serializable {

	public RandingInfo() {
	}

	String itemType		= "";
	String itemValue	= "";
	String loginYn		= "";

	/**
	 * Unlike the string fields this starts null, so a reader must null-check it before use.
	 */
	ItemData itemData = null;

	public ItemData getItemData() {
		return itemData;
	}

	public String getItemType() {
		return itemType;
	}

	public String getItemValue() {
		return itemValue;
	}

	public String getLoginYn() {
		return loginYn;
	}

	public void setItemData(ItemData itemData) {
		this.itemData = itemData;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public void setItemValue(String itemValue) {
		this.itemValue = itemValue;
	}

	public void setLoginYn(String loginYn) {
		this.loginYn = loginYn;
	}
}
