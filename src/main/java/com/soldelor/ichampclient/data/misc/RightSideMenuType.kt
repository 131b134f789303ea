package com.soldelor.ichampclient.data.misc

/**
 * Items of a detail screen's right side menu; screens list them by name and get the tapped one back.
 */
enum class RightSideMenuType {
    /**
     * Screens list these by name, so renaming a constant changes what they match.
     */
    SHARE, SHARE_KAKAO, SHARE_TWITTER, SHARE_URL, VOTE_CERTIFICATE, VOTE_GUIDE, FAD_CERTIFICATE, FAD_RANKING, DIVIDER
}
