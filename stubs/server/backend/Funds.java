package backend;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import backend.State.User;
import backend.StandInServer.ApiError;
import backend.StandInServer.Req;

import static backend.State.obj;

/**
 * The older fund screens, from the same state as the newer ones: star funds (fans give stars to
 * an idol's fund, request.RequestProcotols' fund calls) and the older ad screens over the fan ads
 * of Fandom (calendar, join list, areas, making an ad, an ad fund's detail and join). An ad's fund
 * date is its fund's live start day; its area (type 1 top, 2 side, 3 popup, 4 display) is the one
 * it was made for, else the first area of its medium (the seed's adAreas).
 */
final class Funds {

    /** A star fund; the seed gives its days from today and the stars it had before the server started. */
    static class StarFund {
        int id, idolId, startDay, endDay, joinCnt;
        String title, content, allIdolYn, img;
        long goal, joined;
    }

    record Area(int type, String code, String media) {
    }

    static final int PAGE = 20;
    static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM");

    final State st;
    final Ranking ranking;
    final List<StarFund> stars;
    final List<Area> areas;
    /** The area of each ad made through the older screen, by fund id. */
    final Map<Integer, String> madeFor = new HashMap<>();

    Funds(State st, Ranking ranking) {
        this.st = st;
        this.ranking = ranking;
        stars = st.list("starFunds", StarFund[].class);
        areas = st.list("adAreas", Area[].class);
    }

    StarFund star(long id) throws ApiError {
        for (StarFund f : stars) if (f.id == id) return f;
        throw new ApiError("EAPI_FUND_NOTFOUND", "no fund " + id);
    }

    static boolean open(StarFund f) {
        return State.now() >= State.dayStart(f.startDay) && State.now() < State.dayStart(f.endDay + 1) && f.joined < f.goal;
    }

    /** A star fund as the app's MyIdolFund, with the user's stars and marks. */
    Map<String, Object> starRow(StarFund f, User u, Req req) throws ApiError {
        Charts.Idol i = st.charts.idol(f.idolId);
        int users = (int) st.users.values().stream().filter(o -> st.count("starFund:" + f.id + ":" + o.id) > 0).count();
        Map<String, Object> comments = st.community.list("fund", String.valueOf(f.id), u, 0, 0, 0, Community.PAGE);
        return obj("fundId", f.id, "idolId", i.id, "idolName", st.charts.name(i, req), "idolImgUrl", i.img, "allIdolYn", f.allIdolYn,
                "title", f.title, "itemDescription", f.content, "imgUrl", f.img, "joinCount", f.joinCnt + users, "goalReward", f.goal,
                "sumReward", f.joined, "kindCode", "FUND_001", "statusCode", open(f) ? "FUND_001_01" : "FUND_001_02", "goalMaxYn", "Y",
                "isStartJoin", State.now() >= State.dayStart(f.startDay) ? "Y" : "N", "user", u == null ? null : st.userInfo(u, null),
                "commentViewType", 0, "commentCnt", comments.get("commentCnt"), "commentList", comments.get("commentList"), "bonusHeartRatioYn", "N", "bonusHeartChampsim", 0,
                "biasYn", u != null && u.biasId > 0 ? "Y" : "N", "myIdolYn", u != null && u.myIdols.contains(f.idolId) ? "Y" : "N",
                "endTime", State.dayStart(f.endDay + 1) - 1);
    }

    /** A page of the star funds, open ones first. */
    Map<String, Object> list(Req req) throws ApiError {
        User u = st.optUser(req);
        int page = (int) Math.max(1, req.num("page")), size = (int) Math.max(1, req.num("size"));
        List<StarFund> sorted = new ArrayList<>(stars);
        sorted.sort(Comparator.comparing((StarFund f) -> !open(f)));
        List<Object> rows = new ArrayList<>();
        for (StarFund f : sorted.subList(Math.min(sorted.size(), (page - 1) * size), Math.min(sorted.size(), page * size))) rows.add(starRow(f, u, req));
        return obj("id", "fund", "page", page, "totalCount", stars.size(), "fundList", rows, "topBannerList", List.of());
    }

    /** The older ranking's star-nanum box of an idol: its open star funds and those for every idol. */
    Map<String, Object> bonusStarNanum(Req req) throws ApiError {
        Charts.Idol idol = st.charts.idol(req.num("idol_id"));
        User u = st.optUser(req);
        List<Object> rows = new ArrayList<>();
        for (StarFund f : stars) if (open(f) && (f.idolId == idol.id || "Y".equals(f.allIdolYn))) rows.add(starRow(f, u, req));
        return obj("fundList", rows);
    }

    /** A star fund, or with type "ad" an ad fund as the older ad detail shows it. */
    Map<String, Object> fund(Req req) throws ApiError {
        return "ad".equals(req.opt("type", "")) ? adDetail(req) : starRow(star(req.num("id")), st.optUser(req), req);
    }

    /** A fund join: an ad fund's names how its hearts are used (reward_use_type); a star fund's spends stars; else a rank's. */
    Map<String, Object> join(Req req) throws ApiError {
        if (!"fund".equals(req.opt("content_type", ""))) return ranking.contentsJoin(req);
        if (req.params.containsKey("reward_use_type")) {
            Map<String, Object> r = st.fandom.join(Ranking.renamed(req, "fad_id", "id", "fund_code", "reward_use_type", "amount", "reward"));
            return obj("success", true, "joinId", req.num("id"), "user", r.get("user"));
        }
        User u = st.user(req);
        StarFund f = star(req.num("id"));
        long amount = req.num("reward");
        if (amount <= 0) throw new ApiError("EAPI_ERROR", "bad join");
        if (State.now() < State.dayStart(f.startDay)) throw new ApiError("EAPI_FUND_NOT_START", "fund not started");
        if (!open(f)) throw new ApiError("EAPI_FUND_ENDED", "fund ended");
        if (u.biasId == 0) throw new ApiError("EAPI_REWARD_FIRSTLOVE_NOT_FOUND", "no bias");
        if (!"Y".equals(f.allIdolYn) && !u.myIdols.contains(f.idolId)) throw new ApiError("EAPI_FUND_NOT_FIRSTLOVE_IDOL", "not one of the member's idols");
        if (f.joined + amount > f.goal) throw new ApiError("EAPI_FUND_EXCCEDED_FUND_GOAL", "more than the goal");
        if (u.star < amount) throw new ApiError("EAPI_FUND_EXCEEDED_MY_REWARD", "not enough stars");
        u.star -= amount;
        f.joined += amount;
        st.add("starFund:" + f.id + ":" + u.id, amount);
        st.history.record(u, "Star fund: " + f.title, -amount, 0, 0);
        return obj("success", true, "joinId", f.id, "user", st.userInfo(u, st.gainXp(u, amount)));
    }

    /** Givers: of a star fund (type fund), an ad fund (type ad), a fan ad (type fandom) or an idol (type rank). */
    Map<String, Object> givers(Req req) throws ApiError {
        return switch (req.opt("type", "")) {
            case "fund" -> st.fandom.givers("starFund:" + star(req.num("id")).id + ":", req);
            case "ad" -> st.fandom.givers("fund:" + st.fandom.fund(req.num("id")).id + ":", req);
            case "fandom" -> st.fandom.givers(req);
            default -> ranking.giverList(req);
        };
    }

    /** A star fund's givers, a page at a time after last_id. */
    Map<String, Object> joinList(Req req) throws ApiError {
        return st.fandom.givers("starFund:" + star(req.num("id")).id + ":", req);
    }

    // === the older ad screens ===

    Area area(int type) throws ApiError {
        for (Area a : areas) if (a.type() == type) return a;
        throw new ApiError("EAPI_ERROR", "no ad area " + type);
    }

    String area(Fandom.Fund f) {
        return madeFor.getOrDefault(f.id, areas.stream().filter(a -> a.media().equals(f.media)).map(Area::code).findFirst().orElse(f.media));
    }

    /** An ad fund as a row of the older lists (AdContent, AdFund). */
    Map<String, Object> adRow(Fandom.Fund f, Req req) throws ApiError {
        Charts.Idol i = st.charts.idol(f.idolId);
        boolean done = Fandom.done(f);
        return obj("adFundId", f.id, "idolId", i.id, "idolName", st.charts.name(i, req), "idolImgUrl", i.img, "title", f.title,
                "nickname", f.nickname, "type", area(f), "kindCode", done ? "AD_FUND_002" : "AD_FUND_001", "goalYn", done ? "Y" : "N",
                "goalMaxYn", "N", "eventYn", "N", "pickYn", "N", "goalReward", Fandom.goal(f), "sumReward", f.joined,
                "rank", 1 + st.fandom.funds.stream().filter(o -> o.joined > f.joined).count(), "activeEndDt", f.fundEnd * 1000,
                "pictureUrl", f.rewardValue == null ? st.fandom.media(f.media).rewardValue : f.rewardValue);
    }

    Map<String, Object> adDetail(Req req) throws ApiError {
        Fandom.Fund f = st.fandom.fund(req.num("id"));
        User u = st.optUser(req);
        Map<String, Object> d = adRow(f, req);
        Map<String, Object> comments = st.community.list("ad_fund", String.valueOf(f.id), u, 0, 0, 0, Community.PAGE);
        d.putAll(obj("itemDescription", f.content, "joinEndYn", st.fandom.status(f).equals("ing") ? "N" : "Y", "goalMaxName", "",
                "bgImgUrl", d.get("pictureUrl"), "date", State.now(), "joinType", f.goalType, "endDt", State.iso(f.fundEnd),
                "joinCount", st.fandom.joinCount(f), "commentCnt", comments.get("commentCnt"), "commentViewType", 0, "commentList", comments.get("commentList"),
                "user", u == null ? null : st.userInfo(u, null)));
        return d;
    }

    /** A month of days (fund_month yyyyMM, else this month): each day's ads, the idols' birthdays and debuts, and whether it is past. */
    Map<String, Object> calendar(Req req) throws ApiError {
        TreeSet<YearMonth> months = new TreeSet<>();
        months.add(YearMonth.now(State.ZONE));
        for (Fandom.Fund f : st.fandom.funds) months.add(YearMonth.from(LocalDate.parse(State.day(f.liveStart))));
        YearMonth month = req.params.containsKey("fund_month") ? YearMonth.parse(req.get("fund_month"), MONTH) : YearMonth.now(State.ZONE);
        LocalDate today = LocalDate.now(State.ZONE);
        List<Object> days = new ArrayList<>();
        for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()); d = d.plusDays(1)) {
            String md = d.toString().substring(5);
            List<Object> anniv = new ArrayList<>(), ads = new ArrayList<>();
            for (Charts.Idol i : st.charts.idols) {
                if (md.equals(i.birthday)) anniv.add(obj("date", md, "theme", "birth", "content", st.charts.name(i, req)));
                if (md.equals(i.debut)) anniv.add(obj("date", md, "theme", "debut", "content", st.charts.name(i, req)));
            }
            for (Fandom.Fund f : st.fandom.funds) if (State.day(f.liveStart).equals(d.toString())) ads.add(adRow(f, req));
            long remain = d.toEpochDay() - today.toEpochDay();
            days.add(obj("date", d.toString(), "fundDate", d.toString(), "remainDate", remain, "currentYn", remain == 0 ? "Y" : "N",
                    "endYn", remain < 0 ? "Y" : "N", "status", remain < 0 ? "5" : "3", "anniv", anniv, "adList", ads));
        }
        YearMonth prev = months.lower(month), next = months.higher(month);
        return obj("fundMonth", month.format(MONTH), "prevFundMonth", prev == null ? null : month.minusMonths(1).format(MONTH),
                "nextFundMonth", next == null ? null : month.plusMonths(1).format(MONTH), "adScheduleList", days);
    }

    /** The ads of one fund date (fund_date, else the first from today), of an area (type, 0 all) and of the user's idols (my_idol_yn). */
    Map<String, Object> adJoinList(Req req) throws ApiError {
        TreeSet<String> dates = new TreeSet<>();
        for (Fandom.Fund f : st.fandom.funds) dates.add(State.day(f.liveStart));
        String date = req.params.containsKey("fund_date") ? req.get("fund_date") : dates.ceiling(State.today());
        if (date == null) date = dates.isEmpty() ? State.today() : dates.last();
        int type = (int) req.num("type");
        String code = type == 0 ? null : area(type).code();
        User u = st.optUser(req);
        boolean mine = "Y".equals(req.opt("my_idol_yn", "N"));
        List<Object> rows = new ArrayList<>();
        for (Fandom.Fund f : st.fandom.funds) {
            if (State.day(f.liveStart).equals(date) && (code == null || code.equals(area(f))) && (!mine || (u != null && u.myIdols.contains(f.idolId)))) {
                rows.add(adRow(f, req));
            }
        }
        int pages = Math.max(1, (rows.size() + PAGE - 1) / PAGE), page = (int) Math.min(pages, Math.max(1, Long.parseLong(req.opt("page", "1"))));
        return obj("fundDate", date, "date", date, "prevFundDate", dates.lower(date), "nextFundDate", dates.higher(date), "totalPage", pages,
                "currentPage", page, "ad_fund_list", rows.subList((page - 1) * PAGE, Math.min(rows.size(), page * PAGE)));
    }

    /** The days an ad of the area can run: those after its medium's funding deadline that it still has room on. */
    Map<String, Object> adTimes(Req req) throws ApiError {
        Fandom.Media m = st.fandom.media(area((int) req.num("type")).media());
        List<Object> list = new ArrayList<>();
        for (int d = m.deadline_range + 2; d < m.deadline_range + 32; d++) {
            if (!st.fandom.closed(m, State.dayStart(d))) list.add(obj("fundDate", State.day(State.dayStart(d)), "data", State.day(State.dayStart(d))));
        }
        return obj("adScheduleList", list);
    }

    /** Whether the area still has room on the fund date. */
    boolean areaFree(Req req) throws ApiError {
        st.charts.idol(req.num("idol_id"));
        return !st.fandom.closed(st.fandom.media(area((int) req.num("type")).media()), Fandom.dayOf(req.get("fund_date")));
    }

    /** Makes an ad of the area on the fund date: a fan ad on its medium, funded from today to the day before, with the image sent. */
    Map<String, Object> make(Req req) throws ApiError {
        if (!"Y".equals(req.opt("agree_yn", "N"))) throw new ApiError("EAPI_ERROR", "terms not accepted");
        Area a = area((int) req.num("type"));
        Fandom.Media m = st.fandom.media(a.media());
        LocalDate day = LocalDate.parse(req.get("fund_date"));
        String[] kv = {"idol_id", req.get("idol_id"), "media_code", m.code, "live_start_date", day.toString(), "title", req.get("title"),
                "content", req.get("item_description"), "goal_type", m.goalType, "goal_reward", String.valueOf(m.goalReward),
                "email", req.get("email"), "fund_start_date", State.today(), "fund_end_date", day.minusDays(1).toString()};
        Map<String, String> p = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        if (req.params.containsKey("img_file.png")) p.put("img_file", req.get("img_file.png"));
        Map<String, Object> made = st.fandom.create(new Req(req.path, p, req.session, req.baseUrl, req.lang));
        madeFor.put((Integer) made.get("id"), a.code());
        return obj("id", String.valueOf(made.get("id")), "user", made.get("user"));
    }
}
