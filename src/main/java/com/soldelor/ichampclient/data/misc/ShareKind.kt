package com.soldelor.ichampclient.data.misc

/**
 * Where a content is shared to.
 */
enum class ShareKind {
    /**
     * Kept separate from RightSideMenuType's SHARE_* items, which name the same three targets.
     */
    KAKAO, TWITTER, URL
}
