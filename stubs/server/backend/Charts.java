package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.ToLongFunction;
import java.util.stream.Stream;

import backend.State.User;
import backend.StandInServer.ApiError;
import backend.StandInServer.Req;

import static backend.State.obj;

/**
 * The idols and their charts: hearts (chamsim) added to an idol count for the day and the month,
 * and the charts rank the idols by those totals. The seed's today/month figures stand for what
 * other fans added before the server started.
 */
final class Charts {

    /** An idol; birthday and debut are "MM-dd". */
    static class Idol {
        int id;
        String nameKor, nameEng, img, birthday, debut;
        long today, month;
    }

    /** One heart join, kept for its certificate: the idol's day total and rank right after it. */
    record Join(long id, long userId, int idolId, long hearts, long total, int rank) {
    }

    final State st;
    final List<Idol> idols;
    final List<Join> joins = new ArrayList<>();

    Charts(State st) {
        this.st = st;
        idols = st.list("idols", Idol[].class);
        for (Idol i : idols) {
            st.add(dayKey(i.id), i.today);
            st.add(monthKey(i.id), i.month + i.today);
        }
    }

    static String dayKey(int idolId) {
        return "day:" + State.today() + ":" + idolId;
    }

    static String monthKey(int idolId) {
        return "month:" + State.today().substring(0, 7) + ":" + idolId;
    }

    Idol idol(long id) throws ApiError {
        for (Idol i : idols) if (i.id == id) return i;
        throw new ApiError("EAPI_ERROR", "no idol " + id);
    }

    String name(Idol i, Req req) {
        return req.lang.equals("ko") ? i.nameKor : i.nameEng;
    }

    static boolean anniversary(String monthDay) {
        return monthDay != null && State.today().endsWith(monthDay);
    }

    long today(Idol i) {
        return st.count(dayKey(i.id));
    }

    long month(Idol i) {
        return st.count(monthKey(i.id));
    }

    /** The idols by total, most first (ties by id). */
    List<Idol> ranked(ToLongFunction<Idol> total) {
        List<Idol> list = new ArrayList<>(idols);
        list.sort(Comparator.comparingLong(total).reversed().thenComparingInt(i -> i.id));
        return list;
    }

    int rank(ToLongFunction<Idol> total, Idol idol) {
        return ranked(total).indexOf(idol) + 1;
    }

    Map<String, Object> dailyRow(Idol i, int rank, User u, Req req) {
        return obj("currentRank", rank, "idolId", i.id, "idolName", name(i, req), "idolNameKor", i.nameKor, "idolNameEng", i.nameEng,
                "idolImgUrl", i.img, "birthYn", anniversary(i.birthday), "debutYn", anniversary(i.debut), "totalRewards", today(i),
                "isMyIdol", u != null && u.myIdols.contains(i.id), "isBias", u != null && u.biasId == i.id);
    }

    /** Today's chart; with my_idol_yn=Y only the user's registered idols, at their global ranks. */
    Map<String, Object> daily(Req req) {
        User u = st.optUser(req);
        boolean mine = "Y".equals(req.opt("my_idol_yn", "N"));
        List<Idol> ranked = ranked(this::today);
        List<Object> rows = new ArrayList<>();
        Object bias = null;
        long sum = 0;
        for (int r = 0; r < ranked.size(); r++) {
            Idol i = ranked.get(r);
            sum += today(i);
            if (!mine || (u != null && u.myIdols.contains(i.id))) rows.add(dailyRow(i, r + 1, u, req));
            if (u != null && u.biasId == i.id) bias = dailyRow(i, r + 1, u, req);
        }
        return obj("rankList", rows, "rankTotalRewards", sum, "biasIdolInfo", bias, "banners", obj("centerBanners", st.seed.get("banners")));
    }

    /** This month's chart; the change is against the ranking before today's hearts. */
    Map<String, Object> monthly(Req req) {
        User u = st.optUser(req);
        List<Idol> ranked = ranked(this::month);
        List<Object> rows = new ArrayList<>();
        for (int r = 0; r < ranked.size(); r++) {
            Idol i = ranked.get(r);
            int before = rank(x -> month(x) - today(x), i);
            rows.add(obj("idolId", i.id, "idolNameKor", i.nameKor, "idolNameEng", i.nameEng, "idolImgUrl", i.img,
                    "currentRank", r + 1, "changeRank", before - (r + 1), "totalReward", month(i),
                    "birthYn", anniversary(i.birthday), "debutYn", anniversary(i.debut),
                    "myIdolYn", u != null && u.myIdols.contains(i.id) ? "Y" : "N", "firstLoveYn", u != null && u.biasId == i.id ? "Y" : "N"));
        }
        return obj("date", State.now(), "rankList", rows, "banners", obj("centerBanners", st.seed.get("banners")));
    }

    /** The champion chart: the month's leader so far, the hearts fans gave it and the bonuses its votes and funds earned. */
    Map<String, Object> champ(Req req) {
        Idol top = ranked(this::month).get(0);
        long bonus = Stream.concat(st.votes.bonusLogs(top, req).stream(), st.fandom.bonusLogs(top).stream()).mapToLong(l -> (Long) l.get("bonusReward")).sum();
        return obj("champDate", State.today().substring(0, 7), "idolId", top.id, "idolNameKor", top.nameKor, "idolNameEng", top.nameEng,
                "idolImgUrl", top.img, "reward", month(top), "bonusReward", bonus, "totalReward", month(top) + bonus);
    }

    /** An idol's monthly rank reward, plus the bonuses its votes and funds earned. */
    Map<String, Object> bonus(Req req) throws ApiError {
        Idol i = idol(req.num("rank_id"));
        int rank = rank(this::month, i);
        List<Long> rewards = st.seed.getAsJsonArray("rankRewards").asList().stream().map(e -> e.getAsLong()).toList();
        long reward = rank <= rewards.size() ? rewards.get(rank - 1) : 0;
        List<Object> categories = new ArrayList<>();
        long bonus = 0;
        for (Map.Entry<String, List<Map<String, Object>>> c : List.of(Map.entry("vote", st.votes.bonusLogs(i, req)), Map.entry("fandom", st.fandom.bonusLogs(i)))) {
            for (Map<String, Object> log : c.getValue()) bonus += (Long) log.get("bonusReward");
            if (!c.getValue().isEmpty()) categories.add(obj("category", c.getKey(), "logs", c.getValue()));
        }
        return obj("idolNameKor", i.nameKor, "idolNameEng", i.nameEng, "idolImgUrl", i.img, "currentRank", rank,
                "changeRank", rank(x -> month(x) - today(x), i) - rank, "reward", reward, "bonusReward", bonus,
                "totalReward", reward + bonus, "categorizedBonusRewards", categories);
    }

    /** The time hearts the user may still use today: the daily limit less what was used, at most what is held. */
    long availableTime(User u) {
        return Math.max(0, Math.min(u.time, st.num("timeHeartDailyLimit") - st.count("timeUsed:" + u.id + ":" + State.today())));
    }

    Map<String, Object> chamsimInfo(Req req) throws ApiError {
        User u = st.user(req);
        idol(req.num("rank_id"));
        return obj("availableTimeReward", availableTime(u), "user", st.userInfo(u, null));
    }

    /** Adds chamsim_id hearts to the idol: time hearts as far as usable today, the rest ruby. */
    Map<String, Object> chamsimAdd(Req req) throws ApiError {
        User u = st.user(req);
        Idol i = idol(req.num("rank_id"));
        long hearts = req.num("chamsim_id");
        if (hearts <= 0) throw new ApiError("EAPI_ERROR", "no hearts");
        long time = Math.min(hearts, availableTime(u));
        if (hearts - time > u.ruby) throw new ApiError("EAPI_NOT_ENOUGH_TIME_HEART_TO_USE", "not enough hearts");
        u.time -= time;
        u.ruby -= hearts - time;
        st.history.record(u, "Chamsim: " + i.nameEng, 0, -time, time - hearts);
        st.add("timeUsed:" + u.id + ":" + State.today(), time);
        st.add(dayKey(i.id), hearts);
        st.add(monthKey(i.id), hearts);
        Join join = new Join(joins.size() + 1, u.id, i.id, hearts, today(i), rank(this::today, i));
        joins.add(join);
        return obj("joinId", join.id(), "user", st.userInfo(u, st.gainXp(u, hearts)));
    }

    Map<String, Object> certificate(Req req) throws ApiError {
        long id = req.num("join_id");
        if (id < 1 || id > joins.size()) throw new ApiError("EAPI_ERROR", "no join " + id);
        Join j = joins.get((int) id - 1);
        String nickname = st.users.values().stream().filter(u -> u.id == j.userId()).findFirst().get().nickname;
        return obj("reward", j.hearts(), "totalReward", j.total(), "currentRank", j.rank(), "idolNameKor", idol(j.idolId()).nameKor,
                "user", obj("nickname", nickname));
    }
}
