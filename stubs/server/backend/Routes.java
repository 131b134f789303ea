package backend;

/**
 * The endpoints of the stand-in server, at the paths the app's network code defines
 * (request.RequestProcotols and net.CommService), each computed by State and its parts;
 * and the web pages and images that the app's config and answers point at.
 */
final class Routes {

    static void register(StandInServer s) {
        State st = s.state;
        s.route("GET", "config/app_config.json", st::config);
        s.route("GET", "config/app_config_dev.json", st::config);
        s.route("POST", "user/reward/daily", st::rewardDaily);
        s.route("POST", "user/push_setting", st::marketingPush);
        s.route("GET", "user/push_setting", st::pushSetting);
        s.route("POST", "user/push_token", st::registerPushToken);

        // net.CommService
        s.route("POST", "v2/auth/login", st::login);
        s.route("POST", "v2/auth/logout", st::logout);
        s.route("GET", "v2/service/check", st::serviceCheck);
        s.route("POST", "v2/stat/ping", st::statPing);
        s.route("GET", "v2/user/idol", st::userIdol);
        s.route("GET", "v2/user/chamsim", st::myChamsim);
        s.route("GET", "v2/user/profile", st::profile);
        s.route("POST", "v2/user/profile", st::postProfile);
        s.route("GET", "v2/user/block", st::blocked);
        s.route("GET", "v2/chart/daily", st.charts::daily);
        s.route("GET", "v2/chart/monthly", st.charts::monthly);
        s.route("GET", "v2/chart/champ", st.charts::champ);
        s.route("GET", "v2/chart/bonus", st.charts::bonus);
        s.route("GET", "v2/chart/certificate", st.charts::certificate);
        s.route("GET", "v2/chart/chamsim", st.charts::chamsimInfo);
        s.route("POST", "v2/chart/chamsim", st.charts::chamsimAdd);
        s.route("GET", "v2/vote/group", st.votes::groupList);
        s.route("GET", "v2/vote/detail", st.votes::detail);
        s.route("POST", "v2/vote/join", st.votes::join);
        s.route("GET", "v2/vote/certificate", st.votes::certificate);
        s.route("POST", "v2/certificate/image", st.pages::upload);
        s.route("GET", "v2/fandom/form", st.fandom::form);
        s.route("GET", "v2/fandom/form/liveday", st.fandom::liveDays);
        s.route("POST", "v2/fandom/create", st.fandom::create);
        s.route("POST", "v2/fandom/search", st.fandom::search);
        s.route("GET", "v2/fandom/detail", st.fandom::detail);
        s.route("POST", "v2/fandom/join", st.fandom::join);
        s.route("GET", "v2/fandom/certificate", st.fandom::certificate);
        s.route("POST", "v2/fandom/certificate/image", st.pages::upload);
        s.route("GET", "v2/push/setting", st::pushSetting);
        s.route("POST", "v2/push/setting", st::postPushSetting);
        s.route("PATCH", "v2/push/setting", st::patchPushSetting);
        s.route("GET", "v2/push/token", st::pushToken);
        s.route("PUT", "v2/push/token", st::putPushToken);
        s.route("PATCH", "v2/push/token", st::putPushToken);
        s.route("GET", "v2/notification/list", st::notifications);
        s.route("GET", "v2/shop/game/check", st::checkGame);
        s.route("GET", "v2/shop/game", st::games);
        s.route("POST", "v2/shop/exchange/token", st::exchangeToken);
        s.route("GET", "v2/awards/info", st.votes::awardsInfo);
        s.route("GET", "v2/awards/list", st.votes::awardsList);

        // request.RequestProcotols: communities and comments
        Community community = st.community;
        s.route("GET", "community", community::community);
        s.route("GET", "comment", community::comments);
        s.route("POST", "comment", community::write);
        s.route("DELETE", "comment", community::delete);
        s.route("PUT", "comment/recommend", community::recommend);
        s.route("POST", "comment/declare", community::declare);

        // request.RequestProcotols: the shop
        s.route("GET", "shop/product", st.shop::products);
        s.route("POST", "shop/purchase", st.shop::purchase);
        s.route("GET", "shop/my_item", st.shop::myItems);
        s.route("GET", "shop/coupon", st.shop::coupon);
        s.route("GET", "shop/my_item/coupon", st.shop::myCoupon);

        s.route("GET", "web/*", st.pages::page);
        s.route("GET", "img/*", st.pages::image);

        // joining (terms, idols, bias), the older profile calls
        s.route("POST", "web/join_terms", st::acceptTerms);
        s.route("GET", "user/my_idol", st::myIdols);
        s.route("PUT", "user/my_idol", st::putMyIdols);
        s.route("POST", "user/my_idol/request", st::requestIdol);
        s.route("GET", "user/profile", st::profile);
        s.route("POST", "user/profile", st::postProfile);
        // the older side menu, the event list and the main tabs' front popups
        Front front = new Front(st, community);
        s.route("GET", "home/side_menu", front::sideMenu);
        s.route("GET", "event/list", front::events);
        s.route("GET", "v2/popup/banner", front::bannerPopup);
        s.route("GET", "v2/popup/ranking", front::rankingPopup);
        // the older ranking screens (request.RequestProcotols): charts, hearts to a rank, bonuses and givers
        Ranking ranking = new Ranking(st);
        s.route("GET", "chart/daily", ranking::daily);
        s.route("GET", "chart/monthly", ranking::monthly);
        s.route("GET", "chart/champ", ranking::champ);
        s.route("GET", "rank/chamsim", ranking::chamsimDetail);
        s.route("GET", "rank/certificate", ranking::certificate);
        s.route("GET", "rank/bonus", ranking::bonusChamsim);
        s.route("GET", "rank/bonus/vote", ranking::bonusVotes);
        s.route("GET", "rank/bonus/ad", ranking::bonusAds);
        // the fan-ad detail shows the fan ad's comments (its givers: fund/users below)
        st.fandom.community = community;
        // the older vote list (request.RequestProcotols VOTE_GROUP_LIST), from the same votes
        s.route("GET", "vote/group", st.votes::groupList);
        // solving quizzes; the quiz lists show what the user answered;
        // CONTENTS_JOIN of a quiz answers it (with the funds' block below)
        Quizzes quizzes = new Quizzes(st);
        s.route("GET", "v2/quiz/group", quizzes::groups);
        s.route("GET", "quiz/group", quizzes::groups);
        s.route("GET", "quiz", quizzes::detail);
        s.route("GET", "quiz/answer", quizzes::answer);
        // star funds and the older ad screens (request.RequestProcotols), over the same fan ads
        Funds funds = new Funds(st, ranking);
        s.route("GET", "fund/list", funds::list);
        s.route("GET", "fund", funds::fund);
        s.route("GET", "fund/join_list", funds::joinList);
        s.route("GET", "fund/users", funds::givers);
        s.route("POST", "contents/join", req -> "quiz".equals(req.opt("content_type", "")) ? quizzes.join(req) : funds.join(req));
        s.route("GET", "ad/calendar", funds::calendar);
        s.route("GET", "ad/join_list", funds::adJoinList);
        s.route("GET", "ad/time", funds::adTimes);
        s.route("GET", "ad/area", funds::areaFree);
        s.route("POST", "ad", funds::make);
        s.route("GET", "rank/bonus/star_nanum", funds::bonusStarNanum);
        // the user's balances and heart and star history (request.RequestProcotols)
        s.route("GET", "user/chamsim", st::myChamsim);
        s.route("GET", "user/reward/history", st.history::list);
        // the call center (request.RequestProcotols CALL_LIST_GET, CALL_UPLOAD_POST)
        Calls calls = new Calls(st);
        s.route("GET", "call/list", calls::list);
        s.route("POST", "call/upload", calls::upload);
        // videos (request.RequestProcotols): clip groups and VODs by page, a video's details, plays and likes
        Media media = new Media(st);
        s.route("GET", "clip/group", media::clipGroups);
        s.route("GET", "vod/list", media::vodList);
        s.route("GET", "clip", media::clip);
        s.route("GET", "vod", media::vod);
        s.route("PUT", "clip/like", req -> media.like("clip", req));
        s.route("PUT", "vod/like", req -> media.like("vod", req));
        s.route("POST", "vod/play", req -> media.play("vod", "vod_id", req));
        s.route("POST", "clip/play", req -> media.play("clip", "clip_id", req));
        s.route("POST", "vote/play", req -> media.play("vote", "vote_id", req));
        s.route("POST", "vote/ans/play", req -> media.play("vote_ans", "ans_id", req));
        s.route("POST", "quiz/play", req -> media.play("quiz", "quiz_id", req));
        s.route("POST", "quiz/ans/play", req -> media.play("quiz_ans", "quiz_ans_id", req));
        s.route("GET", "media/*", media::file);
        // the live stream (request.RequestProcotols): views, likes, live time bought with ruby hearts and used by the minute
        Live live = media.live;
        s.route("GET", "live/list", live::list);
        s.route("GET", "live/play_time", live::playTime);
        s.route("POST", "live/play_time", live::use);
        s.route("POST", "live/view", live::view);
        s.route("PUT", "live/like", live::like);
        s.route("GET", "live/product", live::products);
        s.route("POST", "live/buy", live::buy);
        // MBC LIVE's bridge settings, on-air status, the member's token and the player page
        MbcLive mbcLive = new MbcLive(st);
        s.route("GET", "mbclive/bridge", mbcLive::bridge);
        s.route("GET", "mbclive/status", mbcLive::status);
        s.route("POST", "mbclive/token", mbcLive::token);
        s.route("GET", "web/mbclive/player", mbcLive::player);
        // the search (request.RequestProcotols KEYWORD_LIST, SEARCH_ALL, SEARCH_VOTE, SEARCH_CLIP, SEARCH_VOD)
        Search search = new Search(st, media);
        s.route("GET", "search/keyword", search::keywords);
        s.route("GET", "search/all", search::all);
        s.route("GET", "search/vote", search::votes);
        s.route("GET", "search/clip", search::clips);
        s.route("GET", "search/vod", search::vods);
    }
}
