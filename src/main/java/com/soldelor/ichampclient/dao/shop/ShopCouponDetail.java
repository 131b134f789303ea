package com.soldelor.ichampclient.dao.shop;

import com.soldelor.ichampclient.dao.user.UserInfo;

/**
 * A coupon on sale with its details, and the user.
 */
public class ShopCouponDetail extends ShopProduct {
    /**
     * Both stay null when the response omits them; there are no setters.
     */
    private CouponInfo couponInfo;
    private UserInfo user;

    public CouponInfo getCouponInfo() { return couponInfo; }
    public UserInfo getUser() { return user; }
}
