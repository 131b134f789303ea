package com.soldelor.ichampclient.data.mbclive

data class MbcLiveConfig(
    val bridgeInfo : BridgeInfo
){
    /**
     * Every section is nullable, so a missing key yields null rather than failing; callers must
     * treat null as absent or disabled.
     */
    data class BridgeInfo(
        val homeBanner: HomeBanner?,
        val streaming: Streaming?,
        val vod: Vod?,
        val contents: List<Contents>?,
        val disabledCountryCodes : List<String>?
    )

    /**
     * Times stay raw strings; no format is checked here.
     */
    data class HomeBanner(
        val startAt: String,
        val endAt: String
    )

    data class Streaming(
        val startAt: String,
        val endAt: String
    )

    data class Vod(
        val startAt: String,
        val endAt: String
    )

    data class Contents(
        val type: String,
        val url: String
    )
}
