package com.soldelor.ichampclient.dao.shop;

import com.soldelor.ichampclient.dao.user.UserInfo;

/**
 * A coupon the user holds, with its details, and the user.
 */
public class ShopMyItemCouponDetail extends ShopMyItemCoupon {
    /**
     * These stay null when the response omits them; nothing here sets them.
     */
    private CouponInfo couponInfo;
    private UserInfo user;

    public CouponInfo getCouponInfo() { return couponInfo; }
    public UserInfo getUser() { return user; }
}
