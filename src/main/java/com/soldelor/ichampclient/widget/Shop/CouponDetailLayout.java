/*
 * Builds a vertical coupon card in code. The constructor creates an image strip and four text rows
 * in a fixed order, and setCouponData later fills them from a ShopProduct. Whether the price row
 * appears is fixed at construction from isValid and couponType. setCouponDetailLayout turns the
 * card into the detail header, with a taller image and no description. The end-date row appears
 * only for the two coupon detail types whose CouponInfo has a positive use-end time.
 */
package com.soldelor.ichampclient.widget.Shop;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldelor.ichampclient.dao.shop.CouponInfo;
import com.soldelor.ichampclient.dao.shop.ShopCouponDetail;
import com.soldelor.ichampclient.dao.shop.ShopMyItemCouponDetail;
import com.soldelor.ichampclient.dao.shop.ShopProduct;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.util.ColorUtils;
import com.soldelor.ichampclient.util.NumberFormatUtil;
import com.soldelor.ichampclient.util.WidgetUtil;

import java.util.Date;

/**
 * A coupon as a card: image, name, description, its price (a coupon on sale, couponType 1, in a
 * list where it can be bought: isValid) and, when known, until when it can be used. In the detail
 * screen the description has a row of its own.
 */
public class CouponDetailLayout extends LinearLayout {
    private final ImageView thumbImage;
    private final TextView nameText, descText, priceText, endDateText;
    private final boolean showPrice;

    public CouponDetailLayout(Context context, boolean isValid, int couponType) {
        super(context);
        // Fixed for the card's lifetime: a card built with isValid false, or with another
        // couponType, never shows a price, whatever product it later gets.
        showPrice = isValid && couponType == 1;
        setOrientation(VERTICAL);
        int pad = WidgetUtil.convertDpToPixel(16f);
        setPadding(pad, pad, pad, pad);
        thumbImage = new ImageView(context);
        thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImage, new LayoutParams(LayoutParams.MATCH_PARENT, WidgetUtil.convertDpToPixel(120f)));
        nameText = text(17);
        descText = text(13);
        priceText = text(15);
        endDateText = text(12);
    }

    /**
     * Creates a text row of the given sp size and appends it. The constructor's call order is
     * therefore the on-screen order: name, description, price, end date.
     */
    private TextView text(int sp) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        addView(tv);
        return tv;
    }

    /** The detail screen's header: a larger image, no description. */
    public void setCouponDetailLayout() {
        thumbImage.getLayoutParams().height = WidgetUtil.convertDpToPixel(200f);
        descText.setVisibility(GONE);
    }

    public void setEndDateColor(int color) {
        endDateText.setTextColor(color);
    }

    public void setCouponData(ShopProduct product) {
        ImageManager.displayImageRactangleShopCoupon(product.getThumbImgUrl(), thumbImage);
        nameText.setText(product.getName());
        descText.setText(product.getDescription());
        // Visibility is set again on each bind, so the row matches showPrice whatever state the
        // view was in before.
        priceText.setVisibility(showPrice ? VISIBLE : GONE);
        if (showPrice) ColorUtils.setComplexPrice(priceText, product.getPriceUnitType(), product.getReward(), product.getPrice(), 14);
        // Only these two detail types carry a CouponInfo. Any other ShopProduct gets null, which
        // hides the end-date row.
        CouponInfo info = product instanceof ShopCouponDetail ? ((ShopCouponDetail) product).getCouponInfo()
                : product instanceof ShopMyItemCouponDetail ? ((ShopMyItemCouponDetail) product).getCouponInfo() : null;
        // A zero or negative end time counts as no end date.
        boolean hasEnd = info != null && info.getUseEndDt() > 0;
        endDateText.setVisibility(hasEnd ? VISIBLE : GONE);
        // The end time is treated as seconds and multiplied by 1000 to give the milliseconds Date
        // expects, so 90 becomes 90000.
        if (hasEnd) endDateText.setText(NumberFormatUtil.setDateFormatAvailablePeriod(new Date(info.getUseEndDt() * 1000)));
    }
}
