package com.soldelor.ichampclient.dao.shop;

/**
 * A coupon the user holds (shown like the product it was bought as).
 */
public class ShopMyItemCoupon extends ShopProduct {
    /**
     * Separate from the inherited id and productId; reads 0 when absent.
     */
    private int itemId;

    public int getItemId() { return itemId; }
}
