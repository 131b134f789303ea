package backend;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import backend.State.User;
import backend.StandInServer.ApiError;
import backend.StandInServer.Req;

import static backend.State.obj;

/**
 * Fan-funded ads: a fund collects hearts for an idol's ad on one medium; its steps are the
 * goals it passes on the way (the last one is the goal). Fans join with time or ruby hearts,
 * opening a fund costs the seed's creation reward, and a medium takes at most targetLimit ads a day.
 */
final class Fandom {

    record Category(int id, String code, String name) {
    }

    /** A medium (ad place), in the shape of the app's FadForm.Media. */
    static class Media {
        int id, categoryId, deadline_range, goalReward, targetLimit, liveRange, sort;
        String code, name, type, goalType, rewardType, rewardValue, typeText;
    }

    /** A fund; the seed gives its days from today and the hearts and joiners it had before the server started. */
    static class Fund {
        int id, idolId, fundStartDay, fundEndDay, liveStartDay;
        String media, title, content, goalType, nickname, rewardValue, adText, email, downloadUrl;
        long[] steps;
        long joined;
        int joinCnt;
        transient long fundStart, fundEnd, liveStart, liveEnd;
        transient long[] reachedAt;
    }

    final State st;
    final List<Category> categories;
    final List<Media> media;
    final List<Fund> funds;
    /** The comments, whose fan-ad ones the detail shows; set where the routes make it. */
    Community community;

    Fandom(State st) {
        this.st = st;
        JsonObject seed = st.seed.getAsJsonObject("fandom");
        categories = Arrays.asList(State.GSON.fromJson(seed.get("category"), Category[].class));
        media = Arrays.asList(State.GSON.fromJson(seed.get("media"), Media[].class));
        funds = st.list("funds", Fund[].class);
        for (Fund f : funds) {
            Media m = media.stream().filter(x -> x.code.equals(f.media)).findFirst().orElseThrow();
            open(f, State.dayStart(f.fundStartDay), State.dayStart(f.fundEndDay + 1) - 1, State.dayStart(f.liveStartDay), m);
            reach(f, f.fundStart);
        }
    }

    static void open(Fund f, long fundStart, long fundEnd, long liveStart, Media m) {
        f.fundStart = fundStart;
        f.fundEnd = fundEnd;
        f.liveStart = liveStart;
        f.liveEnd = liveStart + m.liveRange * 86400L - 1;
        f.reachedAt = new long[f.steps.length];
    }

    /** Marks the steps the fund's hearts now reach. */
    static void reach(Fund f, long at) {
        for (int i = 0; i < f.steps.length; i++) if (f.reachedAt[i] == 0 && f.joined >= f.steps[i]) f.reachedAt[i] = at;
    }

    static long goal(Fund f) {
        return f.steps[f.steps.length - 1];
    }

    static boolean done(Fund f) {
        return f.reachedAt[f.steps.length - 1] > 0;
    }

    Media media(String code) throws ApiError {
        for (Media m : media) if (m.code.equals(code)) return m;
        throw new ApiError("EAPI_AD_FANDOM_NOT_FOUND", "no media " + code);
    }

    Category category(int id) {
        return categories.stream().filter(c -> c.id() == id).findFirst().orElseThrow();
    }

    Fund fund(long id) throws ApiError {
        for (Fund f : funds) if (f.id == id) return f;
        throw new ApiError("EAPI_AD_FANDOM_NOT_FOUND", "no fund " + id);
    }

    String status(Fund f) {
        long now = State.now();
        return now < f.fundStart ? "ready" : done(f) ? "success" : now > f.fundEnd ? "fail" : "ing";
    }

    /** Fans who joined: the seed's count plus the users who put hearts in. */
    int joinCount(Fund f) {
        return f.joinCnt + (int) st.users.values().stream().filter(u -> st.count("fund:" + f.id + ":" + u.id) > 0).count();
    }

    /** The user's rank among the fund's joiners by hearts given. */
    int userRank(Fund f, User u) {
        long mine = st.count("fund:" + f.id + ":" + u.id);
        return 1 + (int) st.users.values().stream().filter(o -> st.count("fund:" + f.id + ":" + o.id) > mine).count();
    }

    /** Live days closed on the medium: those already holding targetLimit ads. */
    boolean closed(Media m, long day) {
        return funds.stream().filter(f -> f.media.equals(m.code) && !status(f).equals("fail") && f.liveStart <= day && day <= f.liveEnd).count() >= m.targetLimit;
    }

    Map<String, Object> form(Req req) {
        User u = st.optUser(req);
        return obj("category", categories, "media", media, "reward", st.seed.getAsJsonObject("fandom").get("reward"),
                "pushYn", u == null ? "N" : u.push.get("fandomPushYn").getAsString());
    }

    /** The days an ad on the medium can go live (after its funding deadline), each marked closed when full. */
    Map<String, Object> liveDays(Req req) throws ApiError {
        Media m = media(req.get("media_code"));
        List<Object> dates = new ArrayList<>();
        for (int d = m.deadline_range + 2; d < m.deadline_range + 32; d++) {
            dates.add(obj("date", State.day(State.dayStart(d)), "is_close", closed(m, State.dayStart(d))));
        }
        return obj("date", State.now(), "dates", dates);
    }

    static long dayOf(String date) throws ApiError {
        try {
            return LocalDate.parse(date).atStartOfDay(State.ZONE).toEpochSecond();
        } catch (DateTimeParseException e) {
            throw new ApiError("EAPI_ERROR", "bad date " + date);
        }
    }

    /** Opens a fund for the idol on a medium, paying the creation reward. */
    Map<String, Object> create(Req req) throws ApiError {
        User u = st.user(req);
        st.charts.idol(req.num("idol_id"));
        Media m = media(req.get("media_code"));
        long liveStart = dayOf(req.get("live_start_date"));
        if (closed(m, liveStart)) throw new ApiError("EAPI_AD_FANDOM_NOT_DAY", "live day taken");
        JsonObject reward = st.seed.getAsJsonObject("fandom").getAsJsonObject("reward");
        long cost = reward.get("value").getAsLong();
        boolean ruby = reward.get("type").getAsString().equals("ruby");
        if ((ruby ? u.ruby : u.time) < cost) throw new ApiError("EAPI_AD_FANDOM_CREATE_NOT_ENOUGH_REWARD", "not enough hearts");
        if (ruby) u.ruby -= cost;
        else u.time -= cost;
        st.history.record(u, "Fan ad opened: " + req.get("title"), 0, ruby ? 0 : -cost, ruby ? -cost : 0);
        Fund f = new Fund();
        f.id = funds.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        f.idolId = (int) req.num("idol_id");
        f.media = m.code;
        f.title = req.get("title");
        f.content = req.get("content");
        f.goalType = req.get("goal_type");
        f.nickname = u.nickname;
        f.steps = new long[]{req.num("goal_reward")};
        f.adText = req.params.get("ad_text");
        f.email = req.get("email");
        f.downloadUrl = req.opt("download_url", "");
        if (req.params.containsKey("img_file")) {
            st.pages.uploads.add(req.get("img_file").getBytes(StandardCharsets.ISO_8859_1));
            f.rewardValue = "img/upload/" + st.pages.uploads.size() + ".png";
        } else if (f.adText != null) {
            f.rewardValue = f.adText;
        }
        open(f, dayOf(req.get("fund_start_date")), dayOf(req.get("fund_end_date")) + 86399, liveStart, m);
        if (req.params.containsKey("live_end_date")) f.liveEnd = dayOf(req.get("live_end_date")) + 86399;
        funds.add(f);
        return obj("success", true, "id", f.id, "user", st.userInfo(u, st.gainXp(u, cost)));
    }

    /** A web page of the funds matching the filters. */
    Map<String, Object> search(Req req) throws ApiError {
        StringBuilder url = new StringBuilder("web/fandom/search?idol_ids=" + req.get("idol_ids"));
        for (String key : List.of("categories", "media_code", "live_date")) {
            if (req.params.get(key) != null) url.append('&').append(key).append('=').append(URLEncoder.encode(req.params.get(key), StandardCharsets.UTF_8));
        }
        return obj("webviewUrl", url.toString());
    }

    /** The funds matching a search page's filters. */
    List<Fund> matching(Req req) throws ApiError {
        List<String> idols = List.of(req.opt("idol_ids", "").split(","));
        String categoriesParam = req.opt("categories", "");
        String mediaCode = req.opt("media_code", "");
        String liveDate = req.opt("live_date", "");
        List<Fund> found = new ArrayList<>();
        for (Fund f : funds) {
            Media m = media(f.media);
            if (idols.contains(String.valueOf(f.idolId)) && (categoriesParam.isEmpty() || List.of(categoriesParam.split(",")).contains(category(m.categoryId).code()))
                    && (mediaCode.isEmpty() || mediaCode.equals(m.code))
                    && (liveDate.isEmpty() || (f.liveStart <= dayOf(liveDate) && dayOf(liveDate) <= f.liveEnd))) found.add(f);
        }
        return found;
    }

    Map<String, Object> detail(Req req) throws ApiError {
        Fund f = fund(req.num("fad_id"));
        User u = st.optUser(req);
        Media m = media(f.media);
        List<Object> missions = new ArrayList<>();
        for (int i = 0; i < f.steps.length; i++) {
            missions.add(obj("categoryId", m.categoryId, "categoryName", category(m.categoryId).name(), "mediaId", m.id, "mediaName", m.name,
                    "step", i + 1, "rewardType", m.rewardType, "rewardValue", f.rewardValue == null ? m.rewardValue : f.rewardValue, "defaultRewardValue", m.rewardValue,
                    "goalReward", f.steps[i], "goalDtUnix", f.reachedAt[i], "goalYn", f.reachedAt[i] > 0 ? "Y" : "N",
                    "joinReward", Math.min(f.joined, f.steps[i]), "joinCnt", joinCount(f)));
        }
        int rank = 1 + (int) funds.stream().filter(o -> o.joined > f.joined).count();
        Map<String, Object> comments = community.list("ad_fund", String.valueOf(f.id), u, 0, 0, 1, Community.PAGE);
        return obj("status", status(f), "id", f.id, "IdolId", f.idolId, "idolName", st.charts.name(st.charts.idol(f.idolId), req),
                "mission", missions, "title", f.title, "content", f.content, "goalType", f.goalType, "goalStatus", done(f) ? "Y" : "N",
                "goalDtUnix", done(f) ? f.reachedAt[f.steps.length - 1] : null, "joinReward", f.joined, "joinCnt", joinCount(f),
                "fundDtStartUnix", f.fundStart, "fundDtEndUnix", f.fundEnd, "fundRank", rank, "liveDtStartUnix", f.liveStart,
                "liveDtEndUnix", f.liveEnd, "nickname", f.nickname, "commentViewType", 0, "comments", comments, "adText", f.adText, "email", f.email, "downloadUrl", f.downloadUrl,
                "joinInfo", obj("count", u == null ? 0 : st.count("fundJoins:" + f.id + ":" + u.id), "reward", u == null ? 0 : st.count("fund:" + f.id + ":" + u.id)));
    }

    /** Puts amount hearts into the fund: fund_code 1 and 5 are time hearts, 2 and 6 ruby hearts. */
    Map<String, Object> join(Req req) throws ApiError {
        User u = st.user(req);
        Fund f = fund(req.num("fad_id"));
        long code = req.num("fund_code"), amount = req.num("amount");
        if (State.now() < f.fundStart) throw new ApiError("EAPI_FUND_NOT_START", "fund not started");
        if (State.now() > f.fundEnd || done(f)) throw new ApiError("EAPI_AD_FANDOM_CLOSED", "fund closed");
        if (amount <= 0 || (code != 1 && code != 2 && code != 5 && code != 6)) throw new ApiError("EAPI_ERROR", "bad join");
        if (f.joined + amount > goal(f)) throw new ApiError("EAPI_AD_FANDOM_EXCEEDED_FUND_GOAL", "more than the goal");
        boolean ruby = code == 2 || code == 6;
        if ((ruby ? u.ruby : u.time) < amount) throw new ApiError("EAPI_FUND_EXCEEDED_MY_REWARD", "not enough hearts");
        if (ruby) u.ruby -= amount;
        else u.time -= amount;
        st.history.record(u, "Fan ad: " + f.title, 0, ruby ? 0 : -amount, ruby ? -amount : 0);
        f.joined += amount;
        reach(f, State.now());
        st.add("fund:" + f.id + ":" + u.id, amount);
        st.add("fundJoins:" + f.id + ":" + u.id, 1);
        st.add("fundDay:" + f.id + ":" + u.id + ":" + State.today(), amount);
        Map<String, Object> reward = obj("heart", obj("ruby", obj("free", ruby ? amount : 0, "paid", 0), "time", ruby ? 0 : amount), "star", 0);
        return obj("info", obj("title", f.title, "reward", reward, "rank", userRank(f, u)), "user", st.userInfo(u, st.gainXp(u, amount)));
    }

    /** The user's certificate for a fund: hearts given, rank, and a stamp for each day of the funding. */
    Map<String, Object> certificate(Req req) throws ApiError {
        User u = st.user(req);
        Fund f = fund(req.num("fad_id"));
        long given = st.count("fund:" + f.id + ":" + u.id);
        if (given == 0) throw new ApiError("EAPI_AD_FANDOM_NOT_JOIN", "not joined");
        List<Object> stamps = new ArrayList<>();
        for (long d = f.fundStart; d <= f.fundEnd; d += 86400) {
            long n = st.count("fundDay:" + f.id + ":" + u.id + ":" + State.day(d));
            stamps.add(obj("date", State.day(d), "completeYn", n > 0 ? "Y" : "N", "reward", n));
        }
        String idolName = st.charts.name(st.charts.idol(f.idolId), req);
        int level = st.level(u);
        return obj("date", State.now(), "user", obj("nickname", u.nickname, "profileUrl", "", "level", level, "grade", st.grade(level)),
                "info", obj("idolId", f.idolId, "idolName", idolName, "title", f.title, "useReward", given, "rank", userRank(f, u),
                        "label", "<b>" + u.nickname + "</b> gave <b>" + given + "</b> hearts to " + idolName + "'s ad"),
                "stamp", obj("period", obj("start", dateTime(f.fundStart), "startUnix", f.fundStart, "end", dateTime(f.fundEnd), "endUnix", f.fundEnd),
                        "list", stamps));
    }

    /**
     * A fan ad's givers (type fandom), most hearts first: the top three, then the rest a page at a
     * time; last_id is how many were sent before, nextId 0 when none are left.
     */
    Map<String, Object> givers(Req req) throws ApiError {
        if (!req.get("type").equals("fandom")) throw new ApiError("EAPI_ERROR", "no givers of type " + req.get("type"));
        return givers("fund:" + fund(req.num("id")).id + ":", req);
    }

    /** The users who gave to what `key` + their id counts, in the same pages. */
    Map<String, Object> givers(String key, Req req) {
        List<User> givers = new ArrayList<>(st.users.values().stream().filter(u -> st.count(key + u.id) > 0).toList());
        givers.sort(Comparator.comparingLong((User u) -> st.count(key + u.id)).reversed());
        List<Object> rows = new ArrayList<>();
        for (User u : givers) rows.add(obj("user", st.userInfo(u, null), "reward", st.count(key + u.id)));
        int from = (int) Math.min(rows.size(), Math.max(3, Long.parseLong(req.opt("last_id", "0").trim()))), to = Math.min(rows.size(), from + 20);
        return obj("topList", req.params.containsKey("last_id") ? List.of() : rows.subList(0, Math.min(3, rows.size())),
                "joinList", rows.subList(from, to), "nextId", to < rows.size() ? to : 0);
    }

    /** A time as the certificate's period gives it. */
    static String dateTime(long sec) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochSecond(sec).atZone(State.ZONE));
    }

    /** The idol's bonuses from funds that reached their goal. */
    List<Map<String, Object>> bonusLogs(Charts.Idol idol) {
        List<Map<String, Object>> logs = new ArrayList<>();
        for (Fund f : funds) {
            if (f.idolId == idol.id && done(f)) logs.add(obj("contentName", f.title, "contentResult", "Goal reached", "bonusReward", st.num("fundBonus")));
        }
        return logs;
    }
}
