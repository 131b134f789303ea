package com.soldelor.ichampclient.util2

/**
 * The app's ids with the outside ad and video services.
 */
object EnvironmentUtil {

    /** The YouTube player key; the server sends it with each live stream. */
    @JvmField
    var youtubeDataKey: String = ""

    /**
     * const: the value is inlined into each caller at compile time, so changing it means
     * rebuilding those callers.
     */
    const val ironSourceAppKey = "YOUR_IRONSOURCE_APP_KEY"

    @JvmStatic
    fun getAdiscopeId(): String = "YOUR_ADISCOPE_MEDIA_ID"

    @JvmStatic
    fun getAdiscopeSdkKey(): String = "YOUR_ADISCOPE_SDK_KEY"

    @JvmStatic
    fun getAdiscopeVoteInterstitialUnitId(): String = "YOUR_ADISCOPE_VOTE_INTERSTITIAL_UNIT"

    @JvmStatic
    fun getAdiscopeGameInterstitialUnitId(): String = "YOUR_ADISCOPE_GAME_INTERSTITIAL_UNIT"

    @JvmStatic
    fun getAdiscopeQuizInterstitialUnitId(): String = "YOUR_ADISCOPE_QUIZ_INTERSTITIAL_UNIT"
}
