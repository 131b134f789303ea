/*
 * Serializable pairing of a string id with an Idol. The idol starts null, so callers must check
 * getIdol's result, and toString then prints it as null.
 */
package com.soldelor.ichampclient.dao.popup;

import java.io.Serializable;

public class ItemData implements Serializable {
	public ItemData() {
	}

	String id = "";
	Idol idol = null;

	public String getId() {
		return id;
	}

	public Idol getIdol() {
		return idol;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIdol(Idol idol) {
		this.idol = idol;
	}

	@Override
	public String toString() {
		return "ItemData{" +
				"id='" + id + '\'' +
				", idol=" + idol +
				'}';
	}
}
