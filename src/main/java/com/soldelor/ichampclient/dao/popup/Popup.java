package com.soldelor.ichampclient.dao.popup;

import java.io.Serializable;

/**
 * A notice popup: its id (for "don't show again"), title and image.
 */
public class Popup implements Serializable {
    /**
     * Key for the don't-show-again choice, so it must stay the same for one popup.
     */
    private int popupId;
    private String title;
    private String imgUrl;

    public int getPopupId() { return popupId; }
    public String getTitle() { return title; }
    public String getImgUrl() { return imgUrl; }
}
