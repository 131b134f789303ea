package com.soldelor.ichampclient.data.shop

/**
 * Offerwalls a push or deep link can open.
 */
enum class AdType {
    /**
     * One constant per offerwall; a link naming none of these has no match here.
     */
    TAPJOY_OFFERWALL, IRONSOURCE_OFFERWALL, ADISCOPE_OFFERWALL, FYBER_OFFERWALL
}
