/*
 * Serializable holder of a long date and a list of top IdolPopup entries; the getter hands back
 * the stored list itself, so changes made to it show in this object.
 */
package com.soldelor.ichampclient.dao.popup;

import java.io.Serializable;
import java.util.List;

public class IdolPopupList implements Serializable {
    private long date;
    private List<IdolPopup> topIdolList;

    public long getDate() {
        return date;
    }

    public List<IdolPopup> getTopIdolList() {
        return topIdolList;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setTopIdolList(List<IdolPopup> topIdolList) {
        this.topIdolList = topIdolList;
    }
}
