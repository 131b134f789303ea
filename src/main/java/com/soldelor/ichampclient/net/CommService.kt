/*
 * Describes the server's v2 endpoints to Retrofit, which builds the implementation from the
 * annotations alone. The verb annotation and its relative path give the URL, and @Query, @Field
 * and @Part decide whether each argument goes in the query string, a form body or a multipart
 * body. Every answer is the server's APIResult envelope around the value type. Some paths are
 * declared more than once, as a Call and as a suspend function (service check, user idol, push
 * setting) or under several verbs (push setting, push token), so renaming a path means changing
 * each declaration of it.
 */
package com.soldelor.ichampclient.net

import com.soldelor.ichampclient.dao.member.ExchangeToken
import com.soldelor.ichampclient.dao.member.Member
import com.soldelor.ichampclient.dao.quiz.QuizGroupResult
import com.soldelor.ichampclient.dao.rank.RankCertificate
import com.soldelor.ichampclient.data.Certificate
import com.soldelor.ichampclient.data.VoteCertificate
import com.soldelor.ichampclient.data.app.ServiceCheck
import com.soldelor.ichampclient.data.app.Success
import com.soldelor.ichampclient.data.awards.AwardsInfo
import com.soldelor.ichampclient.data.awards.AwardsListInfo
import com.soldelor.ichampclient.data.chart.ChamsimAddInfo
import com.soldelor.ichampclient.data.chart.ChartChamp
import com.soldelor.ichampclient.data.chart.ChartDaily
import com.soldelor.ichampclient.data.chart.ChartMonthly
import com.soldelor.ichampclient.data.chart.RankBonusInfo
import com.soldelor.ichampclient.data.chart.RankChamsimAddResult
import com.soldelor.ichampclient.data.fandom.FadCreateResult
import com.soldelor.ichampclient.data.fandom.FadDetail
import com.soldelor.ichampclient.data.fandom.FadForm
import com.soldelor.ichampclient.data.fandom.FadFormLiveDay
import com.soldelor.ichampclient.data.fandom.FadJoinResult
import com.soldelor.ichampclient.data.fandom.FadSearchResult
import com.soldelor.ichampclient.data.misc.CertificateImageUploadResult
import com.soldelor.ichampclient.data.misc.PushSetting
import com.soldelor.ichampclient.data.misc.ServerPushToken
import com.soldelor.ichampclient.data.model.APIResult
import com.soldelor.ichampclient.data.noti.Notifications
import com.soldelor.ichampclient.data.popup.BannerPopup
import com.soldelor.ichampclient.data.popup.RankingPopupData
import com.soldelor.ichampclient.data.shop.ShopGameList
import com.soldelor.ichampclient.data.user.MyChamsim
import com.soldelor.ichampclient.data.user.UserInfo
import com.soldelor.ichampclient.data.user.UserMyIdolInfo
import com.soldelor.ichampclient.data.vote.VoteAnswer
import com.soldelor.ichampclient.data.vote.VoteDetailResult
import com.soldelor.ichampclient.data.vote.VoteGroupInfo
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The server's API as Retrofit sees it: calls that Comm.req runs return Call, the suspend ones
 * (named *Sync, and the awards and notification reads) return the Response itself.
 */
interface CommService {

    // === auth / service ===
    @FormUrlEncoded
    @POST("v2/auth/login")
    fun login(
        @Field("service") service: String,
        @Field("user_id") userId: String,
        @Field("access_token") accessToken: String,
        @Field("sdk_int") sdkInt: Int,
        @Field("model") model: String,
        @Field("app_version") appVersion: String,
        @Field("signature") signature: String
    ): Call<APIResult<Member>>

    @POST("v2/auth/logout")
    fun logout(): Call<APIResult<Boolean>>

    /**
     * Returns an unexecuted Call: nothing is sent until the caller executes or enqueues it, and
     * each Call can run only once.
     */
    @GET("v2/service/check")
    fun getServiceCheck(): Call<APIResult<ServiceCheck>>

    /**
     * As a suspend function it returns the Response even for an HTTP error status, so the caller
     * must check isSuccessful before reading the body; only network or conversion errors are
     * thrown.
     */
    @GET("v2/service/check")
    suspend fun getServiceCheckSync(): Response<APIResult<ServiceCheck>>

    /**
     * The Long is sent as its decimal text, e.g. interval_sec=60.
     */
    @FormUrlEncoded
    @POST("v2/stat/ping")
    fun statPing(@Field("interval_sec") intervalSec: Long): Call<APIResult<Boolean>>

    // === user ===
    @GET("v2/user/idol")
    fun getUserIdol(@Query("idols_yn") idolsYn: String = "N"): Call<APIResult<UserMyIdolInfo>>

    /**
     * Unlike getUserIdol, which sends idols_yn=N by default, this sends no idols_yn at all, so the
     * server receives different requests from the two.
     */
    @GET("v2/user/idol")
    suspend fun getUserIdolSync(): Response<APIResult<UserMyIdolInfo>>

    @GET("v2/user/chamsim")
    fun getMyInfo(): Call<APIResult<MyChamsim>>

    @GET("v2/user/profile")
    suspend fun getUserProfileSync(@Query("user_id") userId: String): Response<APIResult<UserInfo>>

    /**
     * Multipart rather than form: the caller builds the nickname RequestBody, and its media type
     * goes into the part's headers.
     */
    @Multipart
    @POST("v2/user/profile")
    fun postProfile(@Part("nickname") nickname: RequestBody): Call<APIResult<Boolean>>

    // === chart ===
    @GET("v2/chart/daily")
    suspend fun getchartDailySync(@Query("my_idol_yn") myIdolYn: String): Response<APIResult<ChartDaily>>

    @GET("v2/chart/monthly")
    suspend fun getChartMonthlySync(): Response<APIResult<ChartMonthly>>

    /**
     * When chartType is null, Retrofit leaves chart_type out of the query instead of sending an
     * empty value.
     */
    @GET("v2/chart/champ")
    suspend fun getChartChampSync(@Query("chart_type") chartType: String?): Response<APIResult<ChartChamp>>

    /**
     * The bonus, certificate and chamsim reads each take one numeric id in the query: a rank_id,
     * or a join_id for the certificate.
     */
    @GET("v2/chart/bonus")
    suspend fun getRankBonusInfoSync(@Query("rank_id") rankId: Long): Response<APIResult<RankBonusInfo>>

    @GET("v2/chart/certificate")
    suspend fun getRankCertificateSync(@Query("join_id") joinId: Long): Response<APIResult<RankCertificate>>

    @GET("v2/chart/chamsim")
    suspend fun getRankChamsimAddInfoSync(@Query("rank_id") rankId: Long): Response<APIResult<ChamsimAddInfo>>

    /**
     * Same path as getRankChamsimAddInfoSync but a POST, with both ids as form fields, e.g.
     * rank_id=3&chamsim_id=7.
     */
    @FormUrlEncoded
    @POST("v2/chart/chamsim")
    suspend fun postRankChamsimSync(
        @Field("rank_id") rankId: Long,
        @Field("chamsim_id") chamsimId: Long
    ): Response<APIResult<RankChamsimAddResult>>

    // === vote ===
    @GET("v2/vote/group")
    fun getVoteGroupList(@Query("last_id") lastId: String? = null): Call<APIResult<VoteGroupInfo>>

    /**
     * vote_id is a String here, while the fandom calls take Int ids.
     */
    @GET("v2/vote/detail")
    suspend fun getVoteDetailSync(@Query("vote_id") voteId: String): Response<APIResult<VoteDetailResult>>

    @FormUrlEncoded
    @POST("v2/vote/join")
    suspend fun postJoinVoteSync(@Field("ans_id") ansId: String, @Field("ans_no") ansNo: Int): Response<APIResult<VoteAnswer>>

    @GET("v2/vote/certificate")
    fun getVoteCertificate(@Query("vote_id") voteId: String): Call<APIResult<VoteCertificate>>

    @Multipart
    @POST("v2/certificate/image")
    fun postCertificateImage(
        @Query("type") type: String,
        @Query("content_id") contentId: String,
        @Part imgFile: MultipartBody.Part
    ): Call<APIResult<CertificateImageUploadResult>>

    // === fandom ===
    @GET("v2/fandom/form")
    fun getFadForm(@Query("type") type: String): Call<APIResult<FadForm>>

    /**
     * Both type and media_code are required here, while getFadForm needs only type.
     */
    @GET("v2/fandom/form/liveday")
    fun getFadFormLiveDay(@Query("type") type: String, @Query("media_code") mediaCode: String): Call<APIResult<FadFormLiveDay>>

    /**
     * Retrofit skips a null part, so adText and imgFile may be left out of the request, while
     * every other part is non-null and always sent.
     */
    @Multipart
    @POST("v2/fandom/create")
    fun postFadCreate(
        @Part("idol_id") idolId: RequestBody,
        @Part("media_code") mediaCode: RequestBody,
        @Part("goal_type") goalType: RequestBody,
        @Part("goal_reward") goalReward: RequestBody,
        @Part("fund_start_date") fundStartDate: RequestBody,
        @Part("fund_end_date") fundEndDate: RequestBody,
        @Part("live_start_date") liveStartDate: RequestBody,
        @Part("live_end_date") liveEndDate: RequestBody,
        @Part("title") title: RequestBody,
        @Part("content") content: RequestBody,
        @Part("ad_text") adText: RequestBody?,
        @Part("email") email: RequestBody,
        @Part("download_url") downloadUrl: RequestBody,
        @Part imgFile: MultipartBody.Part?
    ): Call<APIResult<FadCreateResult>>

    /**
     * Only idol_ids is required: categories, media_code or live_date passed as null are left out
     * of the form, so postFadSearch(ids, null, null, null) sends idol_ids alone.
     */
    @FormUrlEncoded
    @POST("v2/fandom/search")
    fun postFadSearch(
        @Field("idol_ids") idolIds: String,
        @Field("categories") categories: String?,
        @Field("media_code") mediaCode: String?,
        @Field("live_date") liveDate: String?
    ): Call<APIResult<FadSearchResult>>

    @GET("v2/fandom/detail")
    fun getFadDetail(@Query("fad_id") fadId: Int): Call<APIResult<FadDetail>>

    /**
     * fad_id, fund_code and amount are all sent in decimal as form fields.
     */
    @FormUrlEncoded
    @POST("v2/fandom/join")
    fun postFadJoin(@Field("fad_id") fadId: Int, @Field("fund_code") fundCode: Int, @Field("amount") amount: Int): Call<APIResult<FadJoinResult>>

    @GET("v2/fandom/certificate")
    fun getFadCertificate(@Query("fad_id") fadId: Int): Call<APIResult<Certificate>>

    /**
     * fad_id goes in the query and the image is the only body part, as in postCertificateImage.
     */
    @Multipart
    @POST("v2/fandom/certificate/image")
    fun postFadCertificateImage(@Query("fad_id") fadId: Int, @Part imgFile: MultipartBody.Part): Call<APIResult<CertificateImageUploadResult>>

    // === push / notifications ===
    @GET("v2/push/setting")
    fun getPushSetting(): Call<APIResult<PushSetting>>

    /**
     * Same path as getPushSetting; this POST sends one type and one yn per call, while
     * patchPushSetSync can send several flags at once.
     */
    @FormUrlEncoded
    @POST("v2/push/setting")
    fun postPushSetting(@Field("type") type: Int, @Field("yn") yn: String): Call<APIResult<Boolean>>

    @GET("v2/push/setting")
    suspend fun getPushSetSync(): Response<APIResult<PushSetting>>

    /**
     * Each Boolean is optional: null fields are omitted and the others are sent as true or false,
     * so patchPushSetSync(null, true, null, null) sends only currency=true.
     */
    @FormUrlEncoded
    @PATCH("v2/push/setting")
    suspend fun patchPushSetSync(
        @Field("announcement") announcement: Boolean?,
        @Field("currency") currency: Boolean?,
        @Field("contents") contents: Boolean?,
        @Field("night_time") nightTime: Boolean?
    ): Response<APIResult<Boolean>>

    @GET("v2/push/token")
    suspend fun getPushTokenSync(): Response<APIResult<ServerPushToken>>

    /**
     * The PUT and PATCH on the push token send the same single field and differ only in the HTTP
     * verb.
     */
    @FormUrlEncoded
    @PUT("v2/push/token")
    suspend fun putPushTokenSync(@Field("push_token") pushToken: String): Response<APIResult<Boolean>>

    @FormUrlEncoded
    @PATCH("v2/push/token")
    suspend fun patchPushTokenSync(@Field("push_token") pushToken: String): Response<APIResult<Boolean>>

    /**
     * Both parameters are required here: lastId is a non-null String, unlike the optional last_id
     * of the vote and quiz group lists.
     */
    @GET("v2/notification/list")
    suspend fun getNotifications(@Query("limit") limit: Int, @Query("last_id") lastId: String): Response<APIResult<Notifications>>

    // === shop / quiz ===
    @GET("v2/shop/game/check")
    fun checkGameEnable(@Query("game_id") gameId: Long): Call<APIResult<Success>>

    @GET("v2/shop/game")
    fun getGameList(): Call<APIResult<ShopGameList>>

    @FormUrlEncoded
    @POST("v2/shop/exchange/token")
    fun postGetExchangeToken(@Field("partner") partner: String, @Field("device_id") deviceId: String): Call<APIResult<ExchangeToken>>

    /**
     * With the default null, last_id is omitted from the query.
     */
    @GET("v2/quiz/group")
    suspend fun getQuizGroupListSync(@Query("last_id") lastId: String? = null): Response<APIResult<QuizGroupResult>>

    // === awards ===
    @GET("v2/awards/info")
    suspend fun getAwardsInfo(): Response<APIResult<AwardsInfo>>

    @GET("v2/awards/list")
    suspend fun getAwardsListInfo(@Query("awards_id") awardsId: String): Response<APIResult<AwardsListInfo>>

    // === managers ===
    /** Ids of the users the session user has blocked. */
    @GET("v2/user/block")
    fun getBlockUserList(): Call<APIResult<List<String>>>

    /** The banner popup of a main tab ("home", "chart"). */
    @GET("v2/popup/banner")
    fun getBannerPopup(@Query("type") type: String): Call<APIResult<BannerPopup>>

    @GET("v2/popup/ranking")
    fun getRankingPopup(): Call<APIResult<RankingPopupData>>

    /** The join terms page's own form: accepting it (agree_yn=Y) records the terms for the session. */
    @FormUrlEncoded
    @POST
    fun acceptTerms(@Url termsUrl: String, @Field("agree_yn") agreeYn: String): Call<APIResult<Boolean>>
}
