/*
 * Holds user info, an int date and a Banner; user and date have setters, while the banner can only
 * be read.
 */
package com.soldelor.ichampclient.dao.shop;

import com.soldelor.ichampclient.dao.user.UserInfo;

public class ShopMyItemResult {
    UserInfo user;
    private int date;
    Banner banner;

    public Banner getBanner() {
        return banner;
    }

    public int getDate() {
        return date;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
