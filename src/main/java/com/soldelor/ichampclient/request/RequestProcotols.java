/*
 * Each constant pairs an HTTP method with a path relative to the server URL and serves as the
 * RequestUrl that RequestExecute builds a request from. Only the exact method string "GET" sends
 * parameters in the query. Every other method sends a form body, or a multipart one when files are
 * given. Paths are fixed strings with no placeholders, so anything that varies per call has to
 * travel in the parameters.
 */
package com.soldelor.ichampclient.request;

/**
 * The endpoints that RequestExecute calls. GET sends its parameters in the query, the other
 * methods as a form.
 */
public enum RequestProcotols implements RequestUrl {
    /**
     * The config paths end in .json but are still appended to the server URL like every other
     * path.
     */
    S3_CONFIG("GET", "config/app_config.json"),
    S3_CONFIG_DEV("GET", "config/app_config_dev.json"),
    SIDE_MENU_GET("GET", "home/side_menu"),
    KEYWORD_LIST("GET", "search/keyword"),
    SEARCH_ALL("GET", "search/all"),
    SEARCH_VOTE("GET", "search/vote"),
    SEARCH_VOD("GET", "search/vod"),
    SEARCH_CLIP("GET", "search/clip"),

    MY_IDOL_GET("GET", "user/my_idol"),
    /**
     * Several constants share a path and differ only in method, as MY_IDOL_GET and MY_IDOL_PUT do;
     * only the verb tells the requests apart.
     */
    MY_IDOL_PUT("PUT", "user/my_idol"),
    MYIDOL_REQUEST_POST("POST", "user/my_idol/request"),
    NEW_PROFILE_GET("GET", "user/profile"),
    PROFILE_UPDATE("POST", "user/profile"),
    REWARD_INFO_GET("GET", "user/reward"),
    MY_CHAMSIM_GET("GET", "user/chamsim"),
    REWARD_HISTORY_GET("GET", "user/reward/history"),
    REWARD_HEART_DAILY_POST("POST", "user/reward/daily"),
    PUSH_TOKEN_REGISTER("POST", "user/push_token"),
    PUSH_SETTING_GET("GET", "user/push_setting"),
    PUSH_SETTING_POST("POST", "user/push_setting"),

    DAILY_CHART("GET", "chart/daily"),
    MONTHLY_CHART("GET", "chart/monthly"),
    CHAMP_CHART("GET", "chart/champ"),
    GET_RANK_CHAMSIM_DETAIL("GET", "rank/chamsim"),
    GET_RANK_CERTIFICATE("GET", "rank/certificate"),
    GET_RANK_BONUS_CHAMSIM("GET", "rank/bonus"),
    BONUS_VOTE_CONTENTS("GET", "rank/bonus/vote"),
    BONUS_AD_CONTENTS("GET", "rank/bonus/ad"),
    BONUS_STAR_NANUM_CONTENTS("GET", "rank/bonus/star_nanum"),
    GET_FUND_USER_LIST("GET", "fund/users"),
    CONTENTS_JOIN("POST", "contents/join"),

    REWARD_FUND_GET("GET", "fund"),
    REWARD_FUND_LIST_GET("GET", "fund/list"),
    REWARD_FUND_JOINLIST_GET("GET", "fund/join_list"),

    GET_AD_CALENDAR_LIST("GET", "ad/calendar"),
    GET_AD_JOIN_LIST_AUTH("GET", "ad/join_list"),
    GET_AD_TIME_LIST("GET", "ad/time"),
    GET_CHECK_AREA("GET", "ad/area"),
    POST_AD_MAKE("POST", "ad"),

    VOTE_GROUP_LIST("GET", "vote/group"),
    /**
     * The bare path "vote" serves both VOTE_VIEW and VOTE_PUT; which vote is meant must come from
     * the parameters.
     */
    VOTE_VIEW("GET", "vote"),
    VOTE_PUT("PUT", "vote"),
    GET_VOTE_SIGN("GET", "vote/sign"),

    QUIZ_GROUP_LIST("GET", "quiz/group"),
    QUIZ_DETAIL("GET", "quiz"),
    QUIZ_ANSWER_DETAIL("GET", "quiz/answer"),

    EVENT_LIST("GET", "event/list"),
    COMMUNITY_GET("GET", "community"),
    COMMENT_TYPE_GET("GET", "comment"),
    COMMENT_TYPE_POST("POST", "comment"),
    /**
     * RequestExecute still sends DELETE with a form body, so its parameters go in the body, not
     * the query.
     */
    COMMENT_TYPE_DELETE("DELETE", "comment"),
    COMMENT_RECOMMEND_TYPE_PUT("PUT", "comment/recommend"),
    COMMENT_DECLARE_TYPE_POST("POST", "comment/declare"),

    VOD_LIST("GET", "vod/list"),
    VOD_LIKE_PUT("PUT", "vod/like"),
    CLIP_GROUP_LIST("GET", "clip/group"),
    CLIP_LIKE_PUT("PUT", "clip/like"),
    REQUEST_VOD_GET("GET", "vod"),
    REQUEST_VOD_PLAY("POST", "vod/play"),
    REQUEST_CLIP_GET("GET", "clip"),
    REQUEST_CLIP_PLAY("POST", "clip/play"),
    REQUEST_VOTE_PLAY("POST", "vote/play"),
    REQUEST_VOTE_ANS_PLAY("POST", "vote/ans/play"),
    REQUEST_QUIZ_PLAY("POST", "quiz/play"),
    REQUEST_QUIZ_ANS_PLAY("POST", "quiz/ans/play"),

    LIVE_LIST_GET("GET", "live/list"),
    LIVE_VIEW_POST("POST", "live/view"),
    LIVE_LIKE_PUT("PUT", "live/like"),
    LIVE_PLAY_TIME_GET("GET", "live/play_time"),
    /**
     * Shares live/play_time with LIVE_PLAY_TIME_GET; this POST sends its parameters as a form.
     */
    LIVE_TIME_USE_POST("POST", "live/play_time"),
    LIVE_PRODUCT_GET("GET", "live/product"),
    LIVE_BUY_POST("POST", "live/buy"),

    CALL_LIST_GET("GET", "call/list"),
    CALL_UPLOAD_POST("POST", "call/upload"),

    GET_SHOP_PRODUCT_LIST("GET", "shop/product"),
    GET_SHOP_COUPON_DETAIL("GET", "shop/coupon"),
    GET_SHOP_MYITEM_LIST("GET", "shop/my_item"),
    GET_MY_COUPON_DETAIL("GET", "shop/my_item/coupon"),
    GET_SHOP_GAME_LIST("GET", "shop/game"),
    GET_SHOP_GAME_CHECK("GET", "shop/game/check"),
    REQUEST_EXCHANGE_TOKEN("POST", "shop/exchange_token"),
    REQUEST_SHOP_PURCHASE("POST", "shop/purchase");

    /**
     * Set once by the constructor. RequestExecute compares it to "GET" exactly, so a GET constant
     * must spell it in upper case.
     */
    private final String method;
    /**
     * Split on "/" by RequestExecute, with each piece becoming one URL path segment.
     */
    private final String path;

    RequestProcotols(String method, String path) {
        this.method = method;
        this.path = path;
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public String getPath() {
        return path;
    }
}
