package com.soldelor.ichampclient.dao.shop;

import java.util.List;

/**
 * A coupon's details: images, how it is provided and used, where to ask, until when it is valid
 * (unix seconds) and, once bought, its number.
 */
public class CouponInfo {
    private List<ImageInfo> images;
    private String toProvide;
    private String toUse;
    private String manual;
    private String inquiry;
    /**
     * Unix seconds: multiply by 1000 for APIs that take milliseconds, for example 1000 becomes
     * 1000000.
     */
    private long useEndDt;
    /**
     * Stays null until the coupon is bought.
     */
    private String couponNo;

    public List<ImageInfo> getImages() { return images; }
    public String getToProvide() { return toProvide; }
    public String getToUse() { return toUse; }
    public String getManual() { return manual; }
    public String getInquiry() { return inquiry; }
    public long getUseEndDt() { return useEndDt; }
    public String getCouponNo() { return couponNo; }
}
