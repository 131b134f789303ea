package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.State.User;
import backend.StandInServer.ApiError;
import backend.StandInServer.Req;

import static backend.State.obj;

/**
 * The older ranking screens' paths (request.RequestProcotols), answered from the same idols,
 * hearts, votes and funds as the newer chart (Charts): the daily, monthly and champion charts,
 * hearts added to a rank and their certificate, an idol's bonuses and bonus contents (the votes
 * it stands in, its fan ads), and the fans who gave it the most hearts today. The seed's
 * rankGivers stand for what other fans gave before the server started, as the idols' today
 * figures do.
 */
final class Ranking {

    static final int GIVER_PAGE = 20;

    final State st;

    Ranking(State st) {
        this.st = st;
    }

    /** The vote groups with a vote that the idol stands in, each with only those votes. */
    List<Map<String, Object>> voteGroups(Charts.Idol idol, Req req) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Votes.Group g : st.votes.groups) {
            List<Object> votes = new ArrayList<>();
            for (Votes.Vote v : g.votes) {
                if (v.answers.stream().noneMatch(a -> a.idolId == idol.id)) continue;
                List<Object> answers = v.answers.stream().map(a -> (Object) obj("id", a.id, "voteCount", a.count)).toList();
                long count = v.answers.stream().mapToLong(a -> a.count).sum();
                votes.add(obj("id", v.id, "title", v.title, "desc", v.desc, "mainImgUrl", v.img, "voteCount", count, "joinType", v.joinType,
                        "ansList", answers));
            }
            if (!votes.isEmpty()) groups.add(obj("id", g.id, "ongoing", Votes.open(g.start, g.end), "voteList", votes));
        }
        return groups;
    }

    List<Fandom.Fund> funds(Charts.Idol idol) {
        return st.fandom.funds.stream().filter(f -> f.idolId == idol.id).toList();
    }

    /** Whether the idol has bonus contents to show. */
    boolean hasBonusContents(Charts.Idol idol, Req req) {
        return !voteGroups(idol, req).isEmpty() || !funds(idol).isEmpty();
    }

    Map<String, Object> bonusVotes(Req req) throws ApiError {
        List<Map<String, Object>> groups = voteGroups(st.charts.idol(req.num("idol_id")), req);
        return obj("total", groups.size(), "voteGroupList", groups);
    }

    /** The idol's fan ads, most hearts first, as the older fund list rows. */
    Map<String, Object> bonusAds(Req req) throws ApiError {
        return bonusAds(st.charts.idol(req.num("idol_id")), req);
    }

    Map<String, Object> bonusAds(Charts.Idol idol, Req req) {
        List<Fandom.Fund> funds = new ArrayList<>(funds(idol));
        funds.sort((a, b) -> Long.compare(b.joined, a.joined));
        List<Object> list = new ArrayList<>();
        for (int r = 0; r < funds.size(); r++) {
            Fandom.Fund f = funds.get(r);
            boolean done = Fandom.done(f);
            list.add(obj("adFundId", f.id, "idolName", st.charts.name(idol, req), "title", f.title, "nickname", f.nickname,
                    "type", f.media, "kindCode", done ? "AD_FUND_002" : "AD_FUND_001", "goalYn", done ? "Y" : "N", "goalMaxYn", done ? "Y" : "N",
                    "eventYn", "N", "pickYn", "N", "goalReward", Fandom.goal(f), "sumReward", f.joined, "rank", r + 1,
                    "activeEndDt", f.fundEnd * 1000, "pictureUrl", "img/fad" + f.id + ".png"));
        }
        return obj("adFundList", list);
    }

    /** The hearts each fan gave the idol today, most first: the seed's other fans and the users' joins. */
    List<Map.Entry<Object, Long>> givers(Charts.Idol idol) {
        Map<Object, Long> given = new LinkedHashMap<>();
        for (JsonElement e : st.seed.getAsJsonArray("rankGivers")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("idolId").getAsInt() == idol.id) given.merge(g.get("nickname").getAsString(), g.get("hearts").getAsLong(), Long::sum);
        }
        for (Charts.Join j : st.charts.joins) {
            if (j.idolId() != idol.id) continue;
            st.users.values().stream().filter(u -> u.id == j.userId()).findFirst().ifPresent(u -> given.merge(u, j.hearts(), Long::sum));
        }
        List<Map.Entry<Object, Long>> list = new ArrayList<>(given.entrySet());
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return list;
    }

    /** The givers of rank `id` (an idol): the top three, then a page of the rest from offset last_id. */
    Map<String, Object> giverList(Req req) throws ApiError {
        List<Map.Entry<Object, Long>> givers = givers(st.charts.idol(req.num("id")));
        int from = 3 + (int) Long.parseLong(req.opt("last_id", "0"));
        List<Object> top = new ArrayList<>(), rest = new ArrayList<>();
        for (int i = 0; i < givers.size(); i++) {
            Object who = givers.get(i).getKey();
            Map<String, Object> user = who instanceof User u ? st.userInfo(u, null)
                    : st.seedFan(who);
            Map<String, Object> row = obj("user", user, "reward", givers.get(i).getValue());
            if (i < 3) top.add(row);
            else if (i >= from && i < from + GIVER_PAGE) rest.add(row);
        }
        int next = from + GIVER_PAGE < givers.size() ? from + GIVER_PAGE - 3 : 0;
        return obj("topList", top, "joinList", rest, "nextId", next, "clientCacheTime", 0);
    }

    /** An idol as the older chart rows: its names, the user's marks and its rank figures. */
    Map<String, Object> row(Charts.Idol i, int rank, int change, long reward, long bonus, User u, Req req) {
        return obj("idolId", i.id, "idolName", st.charts.name(i, req), "idolNameKor", i.nameKor, "idolNameEng", i.nameEng,
                "idolImgUrl", i.img, "currentRank", rank, "changeRank", change, "reward", reward, "bonusReward", bonus,
                "totalReward", reward + bonus, "myIdolYn", u != null && u.myIdols.contains(i.id) ? "Y" : "N",
                "firstLoveYn", u != null && u.biasId == i.id ? "Y" : "N", "biasYn", u != null && u.biasId == i.id ? "Y" : "N",
                "birthYn", Charts.anniversary(i.birthday) ? "Y" : "N", "debutYn", Charts.anniversary(i.debut) ? "Y" : "N");
    }

    Map<String, Object> banners() {
        return obj("center_banners", st.seed.get("banners"));
    }

    /** Today's chart, a page of `size` ranks; with my_idol_yn=Y only the user's idols, at their global ranks. */
    Map<String, Object> daily(Req req) {
        User u = st.optUser(req);
        Charts ch = st.charts;
        boolean mine = "Y".equals(req.opt("my_idol_yn", "N"));
        List<Charts.Idol> ranked = ch.ranked(ch::today);
        List<Map<String, Object>> rows = new ArrayList<>();
        Object bias = null;
        for (int r = 0; r < ranked.size(); r++) {
            Charts.Idol i = ranked.get(r);
            Map<String, Object> row = row(i, r + 1, 0, ch.today(i), 0, u, req);
            if (!mine || (u != null && u.myIdols.contains(i.id))) rows.add(row);
            if (u != null && u.biasId == i.id) bias = row;
        }
        int size = Math.max(1, Integer.parseInt(req.opt("size", "25")));
        int pages = Math.max(1, (rows.size() + size - 1) / size);
        int page = Math.min(pages, Math.max(1, Integer.parseInt(req.opt("page", "1"))));
        return obj("date", State.now(), "currentPage", page, "totalPage", pages, "noticeUrl", req.baseUrl + "web/guide_rank_daily?lang=" + req.lang,
                "firstLoveInfo", bias, "rankList", rows.subList((page - 1) * size, Math.min(rows.size(), page * size)),
                "banners", banners(), "idolTabImgUrl", ranked.get(0).img);
    }

    /** This month's chart, as the newer one ranks it; the change is against the ranking before today's hearts. */
    Map<String, Object> monthly(Req req) {
        User u = st.optUser(req);
        Charts ch = st.charts;
        List<Charts.Idol> ranked = ch.ranked(ch::month);
        List<Map<String, Object>> rows = new ArrayList<>();
        Object bias = null;
        for (int r = 0; r < ranked.size(); r++) {
            Charts.Idol i = ranked.get(r);
            Map<String, Object> row = row(i, r + 1, ch.rank(x -> ch.month(x) - ch.today(x), i) - (r + 1), ch.month(i), 0, u, req);
            row.put("gapReward", r == 0 ? 0 : ch.month(ranked.get(r - 1)) - ch.month(i));
            row.put("peakYn", "N");
            rows.add(row);
            if (u != null && u.biasId == i.id) bias = row;
        }
        return obj("date", State.now(), "nowdate", State.now(), "mtopMonth", Integer.parseInt(State.today().substring(5, 7)),
                "noticeUrl", req.baseUrl + "web/guide_rank_daily?lang=" + req.lang, "firstLoveInfo", bias, "topInfo", rows.get(0),
                "rankList", rows, "banners", banners(), "idolTabImgUrl", ranked.get(0).img, "clientCacheTime", 0);
    }

    /** The champion chart of this month (the only one so far): its leader, hearts and bonuses, and the votes and ads it stands in. */
    Map<String, Object> champ(Req req) {
        Map<String, Object> c = st.charts.champ(req);
        Charts.Idol top = st.charts.ranked(st.charts::month).get(0);
        c.putAll(obj("idolName", st.charts.name(top, req), "readyYn", "N", "bonusHistoryYn", (Long) c.get("bonusReward") > 0 ? "Y" : "N",
                "champDateList", List.of(c.get("champDate")), "combo", 0, "top", 1, "peak", "N", "idolTabImgUrl", top.img,
                "noticeUrl", req.baseUrl + "web/guide_rank_daily?lang=" + req.lang, "rewardObject", st.seed.get("champReward"),
                "vote", obj("voteGroupList", voteGroups(top, req)), "fund", obj("fundList", List.of()),
                "adFund", bonusAds(top, req)));
        return c;
    }

    /** The same request with other parameter names, for the newer chart's answer to it. */
    static Req renamed(Req req, String... pairs) throws ApiError {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) params.put(pairs[i], req.get(pairs[i + 1]));
        return new Req(req.path, params, req.session, req.baseUrl, req.lang);
    }

    /** The rank add screen's figures for the idol: its rank today and the hearts the user may use. */
    Map<String, Object> chamsimDetail(Req req) throws ApiError {
        User u = st.user(req);
        Charts ch = st.charts;
        Charts.Idol i = ch.idol(req.num("idol_id"));
        Map<String, Object> row = row(i, ch.rank(ch::today, i), 0, ch.today(i), 0, u, req);
        row.putAll(obj("date", State.now(), "availableTimeReward", ch.availableTime(u), "user", st.userInfo(u, null)));
        return row;
    }

    /** Joins a content with hearts; a rank (content_type=rank) is the idol `id`, given `reward` hearts. */
    Map<String, Object> contentsJoin(Req req) throws ApiError {
        if (!"rank".equals(req.get("content_type"))) throw new ApiError("EAPI_ERROR", "no content type " + req.get("content_type"));
        Map<String, Object> join = st.charts.chamsimAdd(renamed(req, "rank_id", "id", "chamsim_id", "reward"));
        join.put("success", true);
        return join;
    }

    Map<String, Object> certificate(Req req) throws ApiError {
        return st.charts.certificate(renamed(req, "join_id", "id"));
    }

    /** The idol's monthly bonuses, as the newer bonus info lists them. */
    Map<String, Object> bonusChamsim(Req req) throws ApiError {
        Map<String, Object> b = st.charts.bonus(renamed(req, "rank_id", "idol_id"));
        Charts.Idol i = st.charts.idol(req.num("idol_id"));
        List<Object> list = new ArrayList<>();
        for (Object c : (List<?>) b.get("categorizedBonusRewards")) {
            Map<?, ?> category = (Map<?, ?>) c;
            for (Object l : (List<?>) category.get("logs")) {
                Map<?, ?> log = (Map<?, ?>) l;
                list.add(obj("category", category.get("category"), "contentsName", log.get("contentName"), "result", log.get("contentResult"),
                        "reward", log.get("bonusReward")));
            }
        }
        return obj("idolId", i.id, "idolName", st.charts.name(i, req), "idolNameKor", i.nameKor, "idolNameEng", i.nameEng, "idolImgUrl", i.img,
                "date", State.now(), "totalReward", b.get("bonusReward"), "bonusList", list);
    }
}
