/*
 * Holds the app configuration: a version list, notice, intro, a test string and two optional
 * string maps, domain and webview. Most URL getters look up a key in webview and pass it through
 * changeLang. changeLang puts the locale's current lang parameter in place of {lang}, so the URL
 * follows the locale at read time, not at construction. A missing map or key gives null rather
 * than an error. The companion reads the same getters from whatever config ConfigUtil returns.
 */
package com.soldelor.ichampclient.dao2.app

import com.soldelor.ichampclient.dao.app.Notice
import com.soldelor.ichampclient.libs.LocaleManager
import com.soldelor.ichampclient.util.ConfigUtil
import com.soldelor.ichampclient.util.ServerUtils

data class AppConfig(
    val versionList: List<Version>,
    val notice: Notice,
    val intro: Intro,
    val domain: Map<String, String>?,
    val webview: Map<String, String>?,
    val test: String
) {

    /**
     * Falls back to the API server (ServerUtils) when the map or its "api" key is missing, so this is
     * never null.
     */
    val apiDomain: String
        get() {
            // An empty string stored under "api" is returned as is, since only a null triggers the
            // fallback.
            return domain?.get("api") ?: ServerUtils.getServerUrl()
        }

    /**
     * Unlike apiDomain there is no fallback here, so a missing map or "image" key yields null.
     */
    val imageDomain: String?
        get() {
            return domain?.get("image")
        }

    // The Google Play entry is the first in the list
    val googleVersion: Version
        get() = versionList[0]


    /**
     * Example: a "home" value of "a/{lang}/b" with langParam "xx" gives "a/xx/b". A value with no
     * placeholder comes back unchanged.
     */
    val homeUrl: String?
        get() {
            return webview?.get("home")?.changeLang()
        }

    val chartRealtimUrl: String?
        get() {
            return webview?.get("chart_realtime")?.changeLang()
        }


    val fandomList: String?
        get() {
            return webview?.get("fandom_list")?.changeLang()
        }

    val termsUrl: String?
        get() {
            return webview?.get("terms")?.changeLang()
        }

    val termsServiceUrl: String?
        get() {
            return webview?.get("terms_service")?.changeLang()
        }

    val termsPrivacyUrl: String?
        get() {
            return webview?.get("terms_privacy")?.changeLang()
        }

    val joinTermsUrl: String?
        get() {
            return webview?.get("join_terms")?.changeLang()
        }

    /**
     * Takes the language from the caller instead of LocaleManager, so the FAQ page can be asked
     * for in any language.
     */
    fun getFaqUrl(lang: String): String? {
        return webview?.get("faq")?.replace("{lang}", lang)
    }

    val noticeUrl: String?
        get() {
            return webview?.get("notice")?.changeLang()
        }

    val guideVoteUrl: String?
        get() {
            return webview?.get("guide_vote")?.changeLang()
        }

    val guideShopUrl: String?
        get() {
            return webview?.get("guide_shop")?.changeLang()
        }

    val guideFadUrl: String?
        get() {
            return webview?.get("guide_fandom")?.changeLang()
        }

    val guideDailyChartUrl: String?
        get() {
            return webview?.get("guide_rank_daily")?.changeLang()
        }

    val guideFundUrl: String?
        get() {
            return webview?.get("guide_fund")?.changeLang()
        }

    val guideMyProfileUrl: String?
        get() {
            return webview?.get("guide_my_profile")?.changeLang()
        }

    val guideAdUrl: String?
        get() {
            return webview?.get("guide_ad")?.changeLang()
        }

    val guideAdAreaUrl: String?
        get() {
            return webview?.get("guide_ad_area")?.changeLang()
        }


    /**
     * Replaces every {lang} occurrence. LocaleManager is asked on each call, so a locale change
     * shows on the next getter read.
     */
    private fun String.changeLang(): String {
        return this.replace("{lang}", LocaleManager.getInstance().langParam)
    }

    /** The stored config's pages, as the older screens ask for them. */
    companion object {
        /**
         * JvmStatic gives Java callers a static getter. Each read calls ConfigUtil.getConfig()
         * again and yields null while it returns no config.
         */
        @JvmStatic
        val urlNotice: String? get() = ConfigUtil.getConfig()?.noticeUrl

        @JvmStatic
        val urlTerms: String? get() = ConfigUtil.getConfig()?.termsUrl

        @JvmStatic
        val urlGuideAd: String? get() = ConfigUtil.getConfig()?.guideAdUrl

        @JvmStatic
        val urlGuideAdArea: String? get() = ConfigUtil.getConfig()?.guideAdAreaUrl
    }
}
