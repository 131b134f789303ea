/*
 * Serializable holder of an idol's numeric id and name, which default to 0 and an empty string;
 * toString prints both fields.
 */
package com.soldelor.ichampclient.dao.popup;

import java.io.Serializable;

public class Idol implements Serializable {

	public Idol() {
	}

	int idol_id = 0;
	String idol_name = "";

	public int getIdolId() {
		return idol_id;
	}

	public String getIdolName() {
		return idol_name;
	}

	public void setIdolId(int idol_id) {
		this.idol_id = idol_id;
	}

	public void setIdolName(String idol_name) {
		this.idol_name = idol_name;
	}

	@Override
	public String toString() {
		return "Idol{" +
				"idol_id=" + idol_id +
				", idol_name='" + idol_name + '\'' +
				'}';
	}
}
