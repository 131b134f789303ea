package com.soldelor.ichampclient.dao.shop;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.frag.shop.g_2;
import com.soldelor.ichampclient.frag.shop.k_2;
import com.soldelor.ichampclient.frag.shop.p;
import com.soldelor.ichampclient.frag.shop.q;
import com.soldelor.ichampclient.frag.shop.s;
import com.soldelor.ichampclient.g.w.l_2;

import java.util.Arrays;

/**
 * Shop tabs in display order; tabNum values match ordinal positions 0 to 5, and fragmentNames and
 * tabNames rely on declaration order.
 */
public enum ShopType {
    CHAMSIM(0, q.class, R.string.shop_charge_title_1),
    FREE(1, g_2.class, R.string.shop_charge_title_2),
    GAME(2, p.class, R.string.shop_charge_title_6),
    QUIZ(3, l_2.class, R.string.btn_quiz),
    COUPON(4, k_2.class, R.string.shop_charge_title_4),
    ITEM(5, s.class, R.string.shop_charge_title_3);

    int tabNum;
    Class<?> fragmentClass;
    int tabNameRes;

    ShopType (int tabNum, Class<?> fragmentClass, int tabNameRes) {
        this.tabNum = tabNum;
        this.fragmentClass = fragmentClass;
        this.tabNameRes = tabNameRes;
    }

    /**
     * Array index equals tab position because values() returns declaration order.
     */
    public static String[] fragmentNames() {
        ShopType[] items = ShopType.values();

        return Arrays.stream(items).map(x -> x.getFragmentClass().getName()).toArray(String[]::new);
    }

    /**
     * Matching is case-sensitive on the constant name; null or unknown names fall back to CHAMSIM.
     */
    public static ShopType lookup(String str) {
        if (null == str) {
            return CHAMSIM;
        }
        try {
            return ShopType.valueOf(str);
        } catch (IllegalArgumentException e) {
            return CHAMSIM;
        }
    }

    /**
     * Parallel to fragmentNames; the same index refers to the same tab.
     */
    public static int[] tabNames() {
        ShopType[] items = ShopType.values();

        return Arrays.stream(items).mapToInt(ShopType::getTabNameRes).toArray();
    }

    /**
     * Linear search over six entries; unmatched numbers, including negatives, fall back to
     * CHAMSIM.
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
