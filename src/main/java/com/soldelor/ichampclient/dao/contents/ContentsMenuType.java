package com.soldelor.ichampclient.dao.contents;

/**
 * Items of a content screen's option menu. Screens match some by position (GUIDE 0, CERTIFICATE 1,
 * AD_FUND_CREATE 4, FUND_RANK 6, AD_FUND_MISSION 7, AD_FUND_JOIN_OTHER 8, AD_FUND_JOIN_OTHER_SCH 9),
 * so the order is fixed. A screen sets the title an item shows.
 */
public enum ContentsMenuType {
    GUIDE, CERTIFICATE, QUIZ_LIST, AD_FUND_JOIN, AD_FUND_CREATE, AD_FUND_MY, FUND_RANK, AD_FUND_MISSION,
    AD_FUND_JOIN_OTHER, AD_FUND_JOIN_OTHER_SCH;

    /**
     * Shared by every screen, since each enum constant is a single instance: a title set by one
     * screen stays until another screen sets it.
     */
    private String menuTitle;

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }
}
