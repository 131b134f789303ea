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

        // net.CommService
        s.route("POST", "v2/auth/login", st::login);
        s.route("POST", "v2/auth/logout", st::logout);
        s.route("GET", "v2/service/check", st::serviceCheck);
        s.route("POST", "v2/stat/ping", st::statPing);
        s.route("GET", "v2/user/idol", st::userIdol);
        s.route("GET", "v2/user/chamsim", st::myChamsim);
        s.route("GET", "v2/user/profile", st::profile);
        s.route("POST", "v2/user/profile", st::postProfile);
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
        s.route("GET", "v2/quiz/group", st.votes::quizGroups);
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

        s.route("GET", "web/*", st.pages::page);
        s.route("GET", "img/*", st.pages::image);

        // issue 11: the older vote list (request.RequestProcotols VOTE_GROUP_LIST), from the same votes
        s.route("GET", "vote/group", st.votes::groupList);
    }
}
