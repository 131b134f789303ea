package com.soldelor.ichampclient.util;

import android.text.TextUtils;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

/**
 * Ad Manager requests targeted at the user's favourite idol.
 */
public class AdRequestFactory {

    private static AdRequestFactory instance;

    public static synchronized AdRequestFactory getInstance() {
        if (instance == null) instance = new AdRequestFactory();
        return instance;
    }

    public PublisherAdRequest getBiasTargetRequest() {
        // Targeted at the favourite idol, with no content URL.
        return getTargetRequest(true, null);
    }

    /** withBias adds the favourite idol as the "bias" targeting; contentUrl, when set, the page it shows with. */
    public PublisherAdRequest getTargetRequest(boolean withBias, String contentUrl) {
        PublisherAdRequest.Builder b = new PublisherAdRequest.Builder();
        int bias = AdTargetManager.getInstance().getMyBiasId();
        // A bias id of 0 or below means none is set, so the request goes out without a "bias" key
        // rather than with "0".
        if (withBias && bias > 0) b.addCustomTargeting("bias", String.valueOf(bias));
        if (!TextUtils.isEmpty(contentUrl)) b.setContentUrl(contentUrl);
        return b.build();
    }
}
