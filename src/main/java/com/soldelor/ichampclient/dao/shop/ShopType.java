/*
 * Shop tab registry: each constant ties a tab number to the fragment class shown for it and a
 * string resource for its title. The static helpers build parallel arrays in declaration order and
 * map names or numbers back to constants, falling back to CHAMSIM when nothing matches.
 */
package com.soldelor.ichampclient.dao.shop;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.frag.shop.ShopChargeFragment;
import com.soldelor.ichampclient.frag.shop.ShopCouponFragment;
import com.soldelor.ichampclient.frag.shop.ShopInAppBillingFragment;
import com.soldelor.ichampclient.frag.shop.ShopTicketFragment;
import com.soldelor.ichampclient.logic.shop.ShopTabGameFragment;
import com.soldelor.ichampclient.logic.shop.ShopTabQuizFragment;

import java.util.Arrays;

public enum ShopType {
    CHAMSIM(0, ShopInAppBillingFragment.class, R.string.shop_charge_title_1),
    FREE(1, ShopChargeFragment.class, R.string.shop_charge_title_2),
    GAME(2, ShopTabGameFragment.class, R.string.shop_charge_title_6),
    QUIZ(3, ShopTabQuizFragment.class, R.string.btn_quiz),
    COUPON(4, ShopCouponFragment.class, R.string.shop_charge_title_4),
    ITEM(5, ShopTicketFragment.class, R.string.shop_charge_title_3);

    int tabNum;
    Class<?> fragmentClass;
    int tabNameRes;

    /**
     * tabNum values run 0 to 5 in declaration order, matching each constant's ordinal, so index i
     * in fragmentNames and tabNames refers to the tab numbered i.
     */
    ShopType (int tabNum, Class<?> fragmentClass, int tabNameRes) {
        this.tabNum = tabNum;
        this.fragmentClass = fragmentClass;
        this.tabNameRes = tabNameRes;
    }

    public static String[] fragmentNames() {
        ShopType[] items = ShopType.values();

        // Yields fully qualified class names; index 2, for example, holds the name of
        // ShopTabGameFragment.
        return Arrays.stream(items).map(x -> x.getFragmentClass().getName()).toArray(String[]::new);
    }

    public static ShopType lookup(String str) {
        if (null == str) {
            return CHAMSIM;
        }
        try {
            // Matching is case-sensitive: "FREE" gives FREE, but "free" falls back to CHAMSIM, as
            // does null.
            return ShopType.valueOf(str);
        } catch (IllegalArgumentException e) {
            return CHAMSIM;
        }
    }

    public static int[] tabNames() {
        ShopType[] items = ShopType.values();

        return Arrays.stream(items).mapToInt(ShopType::getTabNameRes).toArray();
    }

    /**
     * Linear scan over all six constants; an unknown number such as 7 or -1 returns CHAMSIM
     * instead of null.
     */
    public static ShopType tabNumType(int tabNum) {
        for (ShopType shopType : ShopType.values()) {
            if (shopType.getTabNum() == tabNum) return shopType;
        }

        return CHAMSIM;
    }

    public Class<?> getFragmentClass() {
        return fragmentClass;
    }

    public int getTabNameRes() {
        return tabNameRes;
    }

    public int getTabNum() {
        return tabNum;
    }
}
