package com.soldelor.ichampclient.mgr

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Shares a message to KakaoTalk. The Kakao link SDK, which sends a card with the image and a
 * button, is not available to this build: the text, the description, the image's address and the
 * link go to KakaoTalk as a plain message instead (the image's size and the button then have no
 * use), and without KakaoTalk its store page opens.
 */
object KakaoShareMgr {
    private const val KAKAO_TALK = "com.kakao.talk"

    @JvmStatic
    fun share(act: Activity, text: String?, imageUrl: String?, width: Int, height: Int, subText: String?, btnText: String?, link: String?) {
        // Null or blank parts are dropped. For example text "A", subText null, imageUrl "u" and
        // link "l" give "A\nu\nl".
        val message = listOf(text, subText, imageUrl, link).filterNot { it.isNullOrBlank() }.joinToString("\n")
        try {
            // setPackage limits the send to KakaoTalk. Without it installed, this throws
            // ActivityNotFoundException.
            act.startActivity(Intent(Intent.ACTION_SEND).setPackage(KAKAO_TALK).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message))
        } catch (e: ActivityNotFoundException) {
            // Opens KakaoTalk's page in the store app through the market: scheme.
            act.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$KAKAO_TALK")))
        }
    }
}
