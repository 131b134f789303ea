/*
 * Models nested configuration where bridge info holds optional start and end windows for banner,
 * streaming and video on demand, plus content entries and disabled country codes.
 */
package com.soldelor.ichampclient.data.mbclive

data class MbcLiveConfig(
    val bridgeInfo : BridgeInfo
){
    /** The bridge page's images: the addresses of its image contents, in order. */
    val imageList: List<String> get() = bridgeInfo.contents.orEmpty().filter { it.type == "image" }.map { it.url }

    /**
     * Any field may be null; a null contents list yields an empty imageList.
     */
    data class BridgeInfo(
        val homeBanner: HomeBanner?,
        val streaming: Streaming?,
        val vod: Vod?,
        val contents: List<Contents>?,
        val disabledCountryCodes : List<String>?
    )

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

    /**
     * imageList keeps only entries whose type is exactly "image".
     */
    data class Contents(
        val type: String,
        val url: String
    )
}
