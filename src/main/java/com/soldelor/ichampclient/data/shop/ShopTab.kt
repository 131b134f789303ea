package com.soldelor.ichampclient.data.shop

/**
 * The shop screen's tabs that other screens open it on.
 */
enum class ShopTab {
    /**
     * Only these two tabs can be requested from outside the shop screen.
     */
    INAPP, FREE_CHARGE
}
