package com.soldelor.ichampclient.dao.shop;

import com.soldelor.ichampclient.dao.user.UserInfo;

import java.util.List;

/**
 * A shop tab's products, its banner, the user and the server's date.
 */
public class ShopProductList {
    /**
     * Null, not empty, when the response omits it; no default list is supplied.
     */
    private List<ShopProduct> products;
    private Banner banner;
    private UserInfo user;
    private long date;

    public List<ShopProduct> getProducts() { return products; }
    public Banner getBanner() { return banner; }
    public UserInfo getUser() { return user; }
    public long getDate() { return date; }
}
