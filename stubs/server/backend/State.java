package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.StandInServer.ApiError;
import backend.StandInServer.Req;

/**
 * The stand-in server's in-memory state, seeded from seed.json: the app config, the MBC accounts,
 * the app's users with their sessions, balances, settings and notifications, and counters of what
 * was added (hearts per idol and day, votes per user...). Charts, Votes, Fandom and Pages hold the
 * other parts. Every answer is computed from it.
 */
public class State {

    static final ZoneId ZONE = ZoneId.of("Asia/Seoul");
    static final Gson GSON = new Gson();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    /** A user of the app, made at the first login of an account. */
    public static class User {
        public long id;
        public String service;
        public String userId;
        public String nickname = "";
        public String termsYn = "N";
        public String biasYn = "N";
        public int biasId;
        public boolean isNew = true;
        public long ruby, time, star, xp;
        public final List<Integer> myIdols = new ArrayList<>();
        public String rewardDay = "";
        public String pushToken;
        public JsonObject push;
        public long activeUntil;
        public long seenNotification;
        /** The account's country (the login's ccd); left: the member withdrew from the service. */
        public String country;
        public boolean left;
        /** The ids of the users the member has blocked (a seed fan: "fan:" + nickname). */
        public final List<String> blocked = new ArrayList<>();
    }

    /** A notification: to one user, or to all (userId 0). */
    static class Notice {
        long id, userId, at;
        String type, header, body, deepLink;
        int hoursAgo;
    }

    /** A shop game; minLevel is the level a user needs to play it. */
    static class Game {
        long id;
        int minLevel;
        String kind, category, name, description, img;
    }

    public final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, String> mbcSessions = new HashMap<>();
    final Map<String, Long> counts = new HashMap<>();
    final List<Notice> notices;
    final List<Game> games;
    final Charts charts;
    final Votes votes;
    final Fandom fandom;
    final Pages pages;
    final Shop shop;
    private String toast;
    final Community community;
    final History history = new History(this);

    State(JsonObject seed) {
        this.seed = seed;
        notices = list("notifications", Notice[].class);
        for (int i = 0; i < notices.size(); i++) {
            notices.get(i).id = i + 1;
            notices.get(i).at = now() - notices.get(i).hoursAgo * 3600L;
        }
        games = list("games", Game[].class);
        charts = new Charts(this);
        votes = new Votes(this);
        fandom = new Fandom(this);
        pages = new Pages(this);
        shop = new Shop(this);
        community = new Community(this);
    }

    public static State seeded() throws IOException {
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            return new State(GSON.fromJson(StandInServer.read(in), JsonObject.class));
        }
    }

    // === helpers ===

    /** A JSON object from name/value pairs, in order; null values are left out of the answer. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** A seed array read into objects of a class, in a list that may grow. */
    <T> List<T> list(String key, Class<T[]> type) {
        return new ArrayList<>(Arrays.asList(GSON.fromJson(seed.get(key), type)));
    }

    long num(String key) {
        return seed.get(key).getAsLong();
    }

    public long count(String key) {
        return counts.getOrDefault(key, 0L);
    }

    long add(String key, long n) {
        return counts.merge(key, n, Long::sum);
    }

    /** Days the stand-in's clock runs ahead of the real one: a test sets it to act on a later day. */
    public static int daysAhead;

    static long now() {
        return Instant.now().getEpochSecond() + daysAhead * 86400L;
    }

    static String today() {
        return day(now());
    }

    /** The start (unix seconds) of the day `days` after today. */
    static long dayStart(long days) {
        return LocalDate.parse(today()).plusDays(days).atStartOfDay(ZONE).toEpochSecond();
    }

    static String iso(long sec) {
        return ISO.format(Instant.ofEpochSecond(sec).atZone(ZONE));
    }

    static String day(long sec) {
        return Instant.ofEpochSecond(sec).atZone(ZONE).toLocalDate().toString();
    }

    /** A toast for the answer being made; the server puts it into that answer's envelope. */
    synchronized void toast(String text) {
        toast = text;
    }

    synchronized String takeToast() {
        String t = toast;
        toast = null;
        return t;
    }

    // === config, accounts and sessions ===

    /** The app config: the seed's, with the server's own address as API and image server. */
    synchronized JsonObject config(Req req) {
        JsonObject config = seed.getAsJsonObject("config").deepCopy();
        config.addProperty("apiServer", req.baseUrl);
        config.getAsJsonObject("imgServer").addProperty("url", req.baseUrl + config.getAsJsonObject("imgServer").get("url").getAsString());
        config.getAsJsonObject("domain").addProperty("api", req.baseUrl);
        JsonObject webview = config.getAsJsonObject("webview");
        for (String key : webview.keySet()) webview.addProperty(key, req.baseUrl + webview.get(key).getAsString());
        return config;
    }

    /** The MBC login service: "login" checks the account's password, "session" a live MBC session. */
    synchronized String mbc(String op, Map<String, String> params) {
        String userId = null;
        if (op.equals("login")) {
            for (JsonElement e : seed.getAsJsonArray("mbcAccounts")) {
                JsonObject account = e.getAsJsonObject();
                if (account.get("userId").getAsString().equalsIgnoreCase(params.getOrDefault("user_id", ""))
                        && account.get("passwd").getAsString().equals(params.get("passwd"))) {
                    userId = account.get("userId").getAsString();
                }
            }
        } else if (op.equals("session")) {
            userId = mbcSessions.remove(params.getOrDefault("session_id", ""));
        }
        if (userId == null) return "<Result><ErrMsg>LOGIN_FAIL</ErrMsg></Result>";
        String session = UUID.randomUUID().toString();
        mbcSessions.put(session, userId);
        return "<Result><MBCPlusSession>" + session + "</MBCPlusSession><UserID>" + userId
                + "</UserID><UserNickName>" + mbcNickname(userId) + "</UserNickName></Result>";
    }

    private String mbcNickname(String userId) {
        for (JsonElement e : seed.getAsJsonArray("mbcAccounts")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) return e.getAsJsonObject().get("nickname").getAsString();
        }
        return "";
    }

    /**
     * Logs an account in: an MBC account by a live MBC session for it, an SNS account by its
     * token. The first login makes the user, with the seed's starting hearts and push settings;
     * each login makes a session.
     */
    synchronized Map<String, Object> login(Req req) throws ApiError {
        String service = req.get("service");
        String userId = req.get("user_id");
        String token = req.get("access_token");
        boolean valid = service.equals("NEWMBCPLUS")
                ? userId.equalsIgnoreCase(mbcSessions.getOrDefault(token, ""))
                : !token.isEmpty();
        if (!valid) throw new ApiError("API_ERR_AUTH_LOGIN_FAIL", "login failed");
        User user = users.get(service + ":" + userId);
        if (user == null) {
            user = new User();
            user.id = users.size() + 1;
            user.service = service;
            user.userId = userId;
            JsonObject start = seed.getAsJsonObject("newUser");
            user.ruby = start.get("ruby").getAsLong();
            user.time = start.get("time").getAsLong();
            user.star = start.get("star").getAsLong();
            user.push = seed.getAsJsonObject("pushDefaults").deepCopy();
            for (JsonElement e : seed.getAsJsonArray("mbcAccounts")) {
                JsonObject a = e.getAsJsonObject();
                if (service.equals("NEWMBCPLUS") && a.get("userId").getAsString().equalsIgnoreCase(userId) && a.has("biasId")) {
                    // an account that joined before: terms accepted, bias idol and nickname set
                    user.termsYn = user.biasYn = "Y";
                    user.biasId = a.get("biasId").getAsInt();
                    user.myIdols.add(user.biasId);
                    user.nickname = a.get("nickname").getAsString();
                    user.left = a.has("left") && a.get("left").getAsBoolean();
                    if (a.has("blocked")) for (JsonElement b : a.getAsJsonArray("blocked")) user.blocked.add(b.getAsString());
                }
            }
            JsonObject countries = seed.getAsJsonObject("countries");
            user.country = countries.get(service.equals("NEWMBCPLUS") && countries.has(userId.toLowerCase()) ? userId.toLowerCase() : "sns").getAsString();
            users.put(service + ":" + userId, user);
        } else {
            user.isNew = false;
        }
        if (marketingBeforeLogin != null) {
            setAllPush(user.push, marketingBeforeLogin);
            marketingBeforeLogin = null;
        }
        String session = "ss.user:" + user.id + ":" + UUID.randomUUID();
        sessions.put(session, user);
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("userId", String.valueOf(user.id));
        member.put("sessionId", session);
        member.put("expireDate", System.currentTimeMillis() + 12 * 3600 * 1000L);
        member.put("ccd", user.country);
        member.put("termsYn", user.termsYn);
        member.put("biasYn", user.biasYn);
        member.put("isNew", user.isNew ? "Y" : "N");
        member.put("nickname", user.nickname);
        member.put("pictureUrl", "");
        return member;
    }

    synchronized boolean logout(Req req) throws ApiError {
        user(req);
        sessions.remove(req.session);
        return true;
    }

    /** The member of an account's login id (null before its first login), for the tests. */
    public User member(String userId) {
        return users.values().stream().filter(u -> u.userId.equalsIgnoreCase(userId)).findFirst().orElse(null);
    }

    /** The user of the request's session. */
    synchronized User user(Req req) throws ApiError {
        User user = optUser(req);
        if (user == null) throw new ApiError("EAPI_INVALID_SESSION", "invalid session");
        return user;
    }

    /** The user of the request's session, null without one (for what a guest may see). */
    User optUser(Req req) {
        return req.session == null ? null : sessions.get(req.session);
    }

    /** The ids of the users the session's user has blocked. */
    List<String> blocked(Req req) throws ApiError {
        return user(req).blocked;
    }

    /** The service state for the session's user: bias, nickname, unread notifications, the shop's new mark. */
    synchronized Map<String, Object> serviceCheck(Req req) throws ApiError {
        User user = user(req);
        if (user.left) throw new ApiError("EAPI_USER_LEAVE", "the member left the service");
        long unread = notices.stream().filter(n -> visible(n, user) && n.id > user.seenNotification).count();
        Map<String, Object> newIcon = new LinkedHashMap<>();
        newIcon.put("sidebar", unread);
        newIcon.put("shopYn", user.rewardDay.isEmpty() ? "Y" : "N");
        Map<String, Object> check = new LinkedHashMap<>();
        check.put("biasId", user.biasId);
        check.put("newIcon", newIcon);
        check.put("biasYn", user.biasYn);
        check.put("nickname", user.nickname);
        return check;
    }

    /** The daily connection reward: the first call of a day gives time hearts and says so. */
    synchronized Map<String, Object> rewardDaily(Req req) throws ApiError {
        User user = user(req);
        boolean given = !today().equals(user.rewardDay);
        if (given) {
            long hearts = num("dailyRewardHearts");
            user.rewardDay = today();
            user.time += hearts;
            history.record(user, "Daily visit", 0, hearts, 0);
            toast(hearts + " hearts for today's visit");
            notify(user, "currency", "Daily reward", hearts + " time hearts for today's visit");
        }
        return Map.of("success", given);
    }

    /** Marks the session's user active for the next interval_sec seconds. */
    boolean statPing(Req req) throws ApiError {
        user(req).activeUntil = now() + req.num("interval_sec");
        return true;
    }

    /** How many users pinged within their interval. */
    long online() {
        return users.values().stream().filter(u -> u.activeUntil >= now()).count();
    }

    // === users: levels, balances, profile ===

    int level(User u) {
        return 1 + (int) (u.xp / num("xpPerLevel"));
    }

    int grade(int level) {
        return 1 + (level - 1) / (int) num("levelsPerGrade");
    }

    /** Adds experience for hearts spent; a level-up pays time hearts and is returned as levelUpInfo. */
    Map<String, Object> gainXp(User u, long hearts) {
        int level = level(u);
        u.xp += hearts;
        int gained = level(u) - level;
        if (gained <= 0) return null;
        long reward = gained * num("levelUpReward");
        u.time += reward;
        history.record(u, "Level up", 0, reward, 0);
        notify(u, "currency", "Level up", "Level " + level(u) + ": " + reward + " time hearts");
        return obj("reward", reward, "prevLevel", level, "prevGrade", grade(level));
    }

    Map<String, Object> hearts(User u) {
        return obj("heart", obj("ruby", u == null ? 0 : u.ruby, "time", u == null ? 0 : u.time), "star", u == null ? 0 : u.star);
    }

    /** The user as data.user.UserInfo: level, experience and holdings (levelUp: this call's level-up). */
    Map<String, Object> userInfo(User u, Map<String, Object> levelUp) {
        int level = level(u);
        long perLevel = num("xpPerLevel");
        return obj("id", String.valueOf(u.id), "nickname", u.nickname, "profileUrl", "", "level", level,
                "grade", grade(level), "xp", u.xp, "nextLevelInfo", obj("currentExp", u.xp % perLevel, "nextExp", perLevel),
                "benefits", List.of(), "levelUpInfo", levelUp, "itemInfo", obj("chamsims", hearts(u), "tickets", shop.holdings(u, "ticket"), "coupons", shop.holdings(u, "coupon")), "missionYn", "N");
    }

    /** The session user's idol settings; with idols_yn=Y also every idol with its names per language. */
    Map<String, Object> userIdol(Req req) throws ApiError {
        User u = user(req);
        List<Object> mine = new ArrayList<>();
        Object bias = null;
        for (int id : u.myIdols) {
            Charts.Idol idol = charts.idol(id);
            Map<String, Object> item = obj("idolId", id, "idolName", charts.name(idol, req), "idolImgUrl", idol.img, "biasYn", id == u.biasId ? "Y" : "N");
            if (id == u.biasId) bias = item;
            mine.add(item);
        }
        List<Object> all = null;
        if ("Y".equals(req.opt("idols_yn", "N"))) {
            all = new ArrayList<>();
            for (Charts.Idol i : charts.idols) {
                all.add(obj("idolId", i.id, "idolName", charts.name(i, req), "idolImgUrl", i.img,
                        "langInfo", obj("ko", obj("name", i.nameKor), "en", obj("name", i.nameEng))));
            }
        }
        Map<String, Object> idolInfo = obj("settingCnt", mine.size(), "remainLimit", num("myIdolMax") - mine.size(), "biasInfo", bias, "idols", mine);
        return obj("user", obj("idolInfo", idolInfo), "idols", all);
    }

    Map<String, Object> myChamsim(Req req) throws ApiError {
        User u = user(req);
        return obj("nickname", u.nickname, "pictureUrl", "", "isFirstLove", u.biasId > 0 ? "Y" : "N",
                "myStarReward", u.star, "myHeartReward", u.ruby, "myTimeReward", u.time);
    }

    /** A user's profile: an app user's, or a seed fan's as the givers' list and the comments show them. */
    Map<String, Object> profile(Req req) throws ApiError {
        String id = req.get("user_id");
        for (User u : users.values()) if (String.valueOf(u.id).equals(id)) return userInfo(u, null);
        for (JsonElement e : seed.getAsJsonArray("rankGivers")) {
            String nickname = e.getAsJsonObject().get("nickname").getAsString();
            if (id.equals("fan:" + nickname)) return seedFan(nickname);
        }
        for (Community.Comment c : community.comments) if (id.equals("fan:" + c.nickname)) return seedFan(c.nickname);
        throw new ApiError("EAPI_ERROR", "no user " + id);
    }

    /** A fan of the seed who is no user of the app: level 1. */
    Map<String, Object> seedFan(Object nickname) {
        return obj("id", "fan:" + nickname, "nickname", nickname, "level", 1, "grade", 1, "missionYn", "N");
    }

    /**
     * Sets the nickname by the app's own rules: no space, only Hangul syllables, latin letters and
     * digits, at most 20 bytes (a syllable counts 2), not taken by another user.
     */
    boolean postProfile(Req req) throws ApiError {
        User u = user(req);
        String nickname = req.opt("nickname", "");
        if (nickname.isEmpty() || nickname.contains(" ")) throw new ApiError("EAPI_PROFILE_NICKNAME_INCLUDE_EMPTY", "empty or space");
        if (!nickname.matches("[가-힣a-zA-Z0-9]*")) throw new ApiError("EAPI_PROFILE_NICKNAME_INCLUDE_SPECIAL_CHAR", "special characters");
        if (nickname.length() + nickname.replaceAll("[^가-힣]", "").length() > 20) throw new ApiError("EAPI_PROFILE_NICKNAME_MAX_LENGTH", "too long");
        for (User other : users.values()) {
            if (other != u && other.nickname.equalsIgnoreCase(nickname)) throw new ApiError("EAPI_PROFILE_NICKNAME_DUPLICATE", "taken");
        }
        u.nickname = nickname;
        return true;
    }

    // === push settings, token and notifications ===

    /** One set of switches for every settings screen: the newest screen's marketing switch is the contents switch. */
    JsonObject pushSetting(Req req) throws ApiError {
        JsonObject push = user(req).push.deepCopy();
        push.addProperty("isContentsNotificationOn", "Y".equals(push.get("contentsPushYn").getAsString()));
        return push;
    }

    boolean postPushSetting(Req req) throws ApiError {
        setPush(user(req).push, (int) req.num("type"), req.get("yn"));
        return true;
    }

    /** Sets one switch: 1 = all (contents, fandom, anniversary), 2 = contents, 3 = anniversary. */
    private static void setPush(JsonObject push, int type, String yn) throws ApiError {
        switch (type) {
            case 1 -> setAllPush(push, yn);
            case 2 -> push.addProperty("contentsPushYn", yn);
            case 3 -> push.addProperty("annivPushYn", yn);
            default -> throw new ApiError("EAPI_ERROR", "bad type");
        }
    }

    /** The marketing consent the intro sent before sign-in: the member who signs in next gets it. */
    String marketingBeforeLogin;

    /** The older settings' route; without a session, the intro's marketing consent. */
    synchronized boolean marketingPush(Req req) throws ApiError {
        String yn = req.get("push_yn");
        if (req.session == null || req.session.isEmpty()) {
            marketingBeforeLogin = yn;
        } else {
            setPush(user(req).push, (int) req.num("push_type"), yn);
        }
        return true;
    }

    /** Push type 1: every marketing switch at once. */
    private static void setAllPush(JsonObject push, String yn) {
        for (String key : List.of("contentsPushYn", "fandomPushYn", "annivPushYn")) push.addProperty(key, yn);
    }

    /** Sets the switches sent, leaves the others. */
    boolean patchPushSetting(Req req) throws ApiError {
        JsonObject push = user(req).push;
        Map<String, String> fields = Map.of("announcement", "isAnnouncementNotificationOn", "currency", "isCurrencyNotificationOn",
                "contents", "isContentsNotificationOn", "night_time", "isNightTimeNotificationOn");
        for (Map.Entry<String, String> f : fields.entrySet()) {
            if (req.params.containsKey(f.getKey())) push.addProperty(f.getValue(), Boolean.parseBoolean(req.params.get(f.getKey())));
        }
        if (req.params.containsKey("contents")) setAllPush(push, Boolean.parseBoolean(req.params.get("contents")) ? "Y" : "N");
        return true;
    }

    Map<String, Object> pushToken(Req req) throws ApiError {
        User u = user(req);
        if (u.pushToken == null) throw new ApiError("NOTIFICATION_PUSH_TOKEN_NOT_FOUND", "no push token");
        return obj("pushToken", u.pushToken);
    }

    boolean putPushToken(Req req) throws ApiError {
        user(req).pushToken = req.get("push_token");
        return true;
    }

    /** The FCM token of the member's device (user/push_token); a new token replaces the old. */
    boolean registerPushToken(Req req) throws ApiError {
        user(req).pushToken = req.get("token");
        return true;
    }

    void notify(User u, String type, String header, String body) {
        Notice n = new Notice();
        n.id = notices.size() + 1;
        n.userId = u.id;
        n.at = now();
        n.type = type;
        n.header = header;
        n.body = body;
        notices.add(n);
    }

    static boolean visible(Notice n, User u) {
        return n.userId == 0 || n.userId == u.id;
    }

    /** One page of the user's notifications, newest first, after last_id; the first page marks all read. */
    Map<String, Object> notifications(Req req) throws ApiError {
        User u = user(req);
        String last = req.opt("last_id", "");
        long after = last.isEmpty() ? Long.MAX_VALUE : Long.parseLong(last);
        List<Object> page = new ArrayList<>();
        notices.stream().filter(n -> visible(n, u) && n.id < after).sorted(Comparator.comparingLong((Notice n) -> n.id).reversed())
                .limit(req.num("limit")).forEach(n -> page.add(obj("notificationId", String.valueOf(n.id), "notificationType", n.type,
                        "contentHeader", n.header, "contentBody", n.body, "deepLink", n.deepLink, "createdAt", iso(n.at))));
        if (last.isEmpty()) u.seenNotification = notices.size();
        return obj("notifications", page);
    }

    // === shop ===

    Map<String, Object> game(Game g) {
        return obj("id", g.id, "thumbImgUrl", g.img, "category", g.category, "name", g.name, "description", g.description,
                "randingInfo", obj("itemType", "LINK", "itemValue", "web/game?id=" + g.id, "loginYn", "Y", "itemData", obj("id", String.valueOf(g.id))));
    }

    Map<String, Object> games(Req req) throws ApiError {
        User u = user(req);
        List<Object> gacha = new ArrayList<>(), casual = new ArrayList<>();
        for (Game g : games) (g.kind.equals("gacha") ? gacha : casual).add(game(g));
        return obj("user", userInfo(u, null), "date", now(), "games", obj("gacha", gacha, "casual", casual));
    }

    /** Whether the user's level reaches the game's. */
    Map<String, Object> checkGame(Req req) throws ApiError {
        User u = user(req);
        long id = req.num("game_id");
        return obj("success", games.stream().anyMatch(g -> g.id == id && level(u) >= g.minLevel));
    }

    /** A one-time token for the partner's game page, valid for ten minutes. */
    Map<String, Object> exchangeToken(Req req) throws ApiError {
        User u = user(req);
        return obj("exchangeToken", req.get("partner") + "." + u.id + "." + UUID.randomUUID(), "expireDate", iso(now() + 600));
    }

    // === joining: terms, idols and bias ===

    /** The join terms page's acceptance, recorded for the session's user. */
    synchronized boolean acceptTerms(Req req) throws ApiError {
        if (!"Y".equals(req.get("agree_yn"))) throw new ApiError("EAPI_ERROR", "terms not accepted");
        user(req).termsYn = "Y";
        return true;
    }

    Map<String, Object> myIdol(Charts.Idol i, User u, Req req) {
        return obj("idolId", i.id, "idolName", charts.name(i, req), "idolNameKor", i.nameKor, "idolNameEng", i.nameEng,
                "idolImgUrl", i.img, "biasYn", i.id == u.biasId ? "Y" : "N");
    }

    /** The user with the chosen idols and the bias; with all_idol_yn=Y also every idol to choose from. */
    synchronized Map<String, Object> myIdols(Req req) throws ApiError {
        User u = user(req);
        Map<String, Object> user = userInfo(u, null);
        List<Object> mine = new ArrayList<>();
        for (int id : u.myIdols) mine.add(myIdol(charts.idol(id), u, req));
        user.put("idolMaxCount", num("myIdolMax"));
        user.put("baisIdol", u.biasId > 0 ? myIdol(charts.idol(u.biasId), u, req) : null);
        user.put("myIdolList", mine);
        List<Object> all = new ArrayList<>();
        if ("Y".equals(req.opt("all_idol_yn", "N"))) for (Charts.Idol i : charts.idols) all.add(myIdol(i, u, req));
        // the older ad screen reads the user's idols as myidolList
        return obj("user", user, "idols", all, "myidolList", mine);
    }

    /** Sets the chosen idols (idol_ids, a JSON array, at most myIdolMax) and the bias among them. */
    synchronized Map<String, Object> putMyIdols(Req req) throws ApiError {
        User u = user(req);
        int[] ids = GSON.fromJson(req.get("idol_ids"), int[].class);
        int bias = (int) req.num("bias_id");
        if (ids.length == 0 || ids.length > num("myIdolMax")) throw new ApiError("EAPI_ERROR", "choose 1 to " + num("myIdolMax") + " idols");
        if (Arrays.stream(ids).noneMatch(id -> id == bias)) throw new ApiError("EAPI_ERROR", "the bias must be among the idols");
        for (int id : ids) charts.idol(id);
        u.myIdols.clear();
        Arrays.stream(ids).distinct().forEach(u.myIdols::add);
        u.biasId = bias;
        u.biasYn = "Y";
        return obj("success", true);
    }

    /** Requests for idols not listed yet, by name. */
    public final List<String> idolRequests = new ArrayList<>();

    synchronized boolean requestIdol(Req req) throws ApiError {
        user(req);
        String name = req.get("idol_name").trim();
        if (name.isEmpty()) throw new ApiError("EAPI_ERROR", "no idol name");
        idolRequests.add(name);
        return true;
    }
}
