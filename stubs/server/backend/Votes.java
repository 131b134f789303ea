package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import backend.State.User;
import backend.StandInServer.ApiError;
import backend.StandInServer.Req;

import static backend.State.obj;

/**
 * Votes, the awards made of them, and quizzes. A vote group runs from its start day to its end
 * day (days from the server's start); a vote's answers are idols and count the votes cast; a vote
 * of a paying join type spends `reward` hearts per vote.
 */
final class Votes {

    static final int PAGE = 5;

    static class Answer {
        String id;
        int idolId;
        long count;
        transient Vote vote;
    }

    /** joinType "default" is free; "heart" spends ruby hearts, "time" time hearts, others time then ruby. */
    static class Vote {
        String id, title, desc, img, joinType;
        int dayLimit, reward;
        boolean resultDisplay, unlimit;
        List<Answer> answers;
        transient Group group;
    }

    static class Group {
        String id, title;
        int startDay, endDay;
        List<Vote> votes;
        transient long start, end;
    }

    static class Awards {
        String id, title, description, floatingTitle, floatingThumbnailPath, backgroundPath;
        int startDay, endDay;
        JsonArray banners;
        List<String> voteGroups;
    }

    static class QuizGroup {
        int quizGroupId, idolId, startDay, endDay;
        String groupTitle;
        List<JsonObject> quizList;
        transient long start, end;
    }

    final State st;
    final List<Group> groups;
    final List<Awards> awards;
    final List<QuizGroup> quizGroups;

    Votes(State st) {
        this.st = st;
        groups = st.list("voteGroups", Group[].class);
        for (Group g : groups) {
            g.start = State.dayStart(g.startDay);
            g.end = State.dayStart(g.endDay + 1) - 1;
            for (Vote v : g.votes) {
                v.group = g;
                for (Answer a : v.answers) a.vote = v;
            }
        }
        groups.sort(Comparator.comparingLong((Group g) -> g.start).thenComparing(g -> g.id).reversed());
        awards = st.list("awards", Awards[].class);
        quizGroups = st.list("quizGroups", QuizGroup[].class);
        for (QuizGroup q : quizGroups) {
            q.start = State.dayStart(q.startDay);
            q.end = State.dayStart(q.endDay + 1) - 1;
        }
        quizGroups.sort(Comparator.comparingLong((QuizGroup q) -> q.start).thenComparingInt(q -> q.quizGroupId).reversed());
    }

    static boolean open(long start, long end) {
        long now = State.now();
        return now >= start && now <= end;
    }

    /** The items after the one with id `last` (all when last is empty), at most PAGE of them. */
    static <T> List<T> page(List<T> sorted, Function<T, String> id, String last) {
        int from = last.isEmpty() ? 0 : sorted.size();
        for (int i = 0; i < sorted.size(); i++) if (id.apply(sorted.get(i)).equals(last)) from = i + 1;
        return sorted.subList(from, Math.min(sorted.size(), from + PAGE));
    }

    Vote vote(String id) throws ApiError {
        for (Group g : groups) for (Vote v : g.votes) if (v.id.equals(id)) return v;
        throw new ApiError("EAPI_VOTE_NOTFOUND", "no vote " + id);
    }

    Answer answer(String id) throws ApiError {
        for (Group g : groups) for (Vote v : g.votes) for (Answer a : v.answers) if (a.id.equals(id)) return a;
        throw new ApiError("EAPI_VOTE_NOTFOUND", "no answer " + id);
    }

    List<Answer> ranked(Vote v) {
        List<Answer> list = new ArrayList<>(v.answers);
        list.sort(Comparator.comparingLong((Answer a) -> a.count).reversed());
        return list;
    }

    String dayKey(User u, Vote v) {
        return "vote:" + u.id + ":" + v.id + ":" + State.today();
    }

    /** Votes left today: -1 for an unlimited vote. */
    long remain(User u, Vote v) {
        return v.unlimit ? -1 : u == null ? 0 : Math.max(0, v.dayLimit - st.count(dayKey(u, v)));
    }

    Map<String, Object> ans(Answer a, boolean shown, Req req) throws ApiError {
        Charts.Idol i = st.charts.idol(a.idolId);
        boolean ko = req.lang.equals("ko");
        return obj("id", a.id, "mainTitle", ko ? i.nameKor : i.nameEng, "subTitle", ko ? i.nameEng : i.nameKor, "imgUrl", i.img,
                "voteCount", shown ? a.count : 0);
    }

    /** A vote as the app's NewVote, for the user (null: a guest); counts show once results may be seen. */
    Map<String, Object> vote(Vote v, User u, Req req) throws ApiError {
        boolean shown = v.resultDisplay || State.now() > v.group.end;
        List<Object> answers = new ArrayList<>();
        long total = 0;
        for (Answer a : shown ? ranked(v) : v.answers) {
            answers.add(ans(a, shown, req));
            total += a.count;
        }
        long remain = remain(u, v);
        Map<String, Object> comments = st.community.list("vote", v.id, u, 0, 0, 0, Community.PAGE);
        return obj("id", v.id, "isResultDisplay", shown, "notResultMessage", shown ? null : "Results open when the vote ends.",
                "title", v.title, "desc", v.desc, "mainImgUrl", v.img, "subImgUrl", v.img, "dayLimit", v.dayLimit, "ansList", answers,
                "commentViewType", 0, "commentCnt", comments.get("commentCnt"), "commentList", comments.get("commentList"), "joinType", v.joinType, "reward", v.reward,
                "votable", obj("permit", u != null && open(v.group.start, v.group.end) && remain != 0, "remain", remain),
                "voteCount", total, "voteType", "normal", "isUnlimit", v.unlimit);
    }

    Map<String, Object> group(Group g, List<Vote> votes, User u, Req req) throws ApiError {
        List<Object> list = new ArrayList<>();
        for (Vote v : votes) list.add(vote(v, u, req));
        return obj("id", g.id, "title", g.title, "votes", list, "voteList", list, "startDate", State.iso(g.start),
                "endDate", State.iso(g.end), "ongoing", open(g.start, g.end));
    }

    Map<String, Object> groupList(Req req) throws ApiError {
        List<Object> list = new ArrayList<>();
        for (Group g : page(groups, g -> g.id, req.opt("last_id", ""))) list.add(group(g, g.votes, st.optUser(req), req));
        return obj("voteGroupList", list);
    }

    Map<String, Object> detail(Req req) throws ApiError {
        Vote v = vote(req.get("vote_id"));
        User u = st.optUser(req);
        // a member as the other detail routes answer one; a guest holds no hearts
        Map<String, Object> user = u == null ? obj("itemInfo", obj("chamsims", st.hearts(null))) : st.userInfo(u, null);
        return obj("date", State.now(), "user", user, "voteGroup", group(v.group, List.of(v), u, req));
    }

    Map<String, Object> answer(Vote v, User u, boolean permit, String reason, long spent, Map<String, Object> levelUp, long times) {
        return obj("success", permit, "user", u == null ? null : st.userInfo(u, levelUp), "joinType", v.joinType, "reward", spent,
                "permit", permit, "reason", reason, "remain", remain(u, v), "addRemain", 0, "times", times);
    }

    /** Casts ans_no votes for an answer: checks the period and the day's limit, spends the hearts it costs. */
    Map<String, Object> join(Req req) throws ApiError {
        Answer a = answer(req.get("ans_id"));
        Vote v = a.vote;
        long times = req.num("ans_no");
        User u = st.optUser(req);
        if (times < 1) throw new ApiError("EAPI_ERROR", "no votes");
        if (u == null) return answer(v, null, false, "VOTE_FAIL_NOSESSION", 0, null, times);
        if (!open(v.group.start, v.group.end)) throw new ApiError("EAPI_VOTE_NOTACTIVE", "vote not running");
        if (!v.unlimit && remain(u, v) < times) return answer(v, u, false, "VOTE_FAIL_DAYLIMIT", 0, null, times);
        long cost = v.joinType.equals("default") ? 0 : v.reward * times;
        long time = v.joinType.equals("heart") ? 0 : v.joinType.equals("time") ? cost : Math.min(cost, u.time);
        if (time > u.time) throw new ApiError("EAPI_NOT_ENOUGH_TIME_HEART", "not enough time hearts");
        if (cost - time > u.ruby) throw new ApiError("EAPI_NOT_ENOUGH_REWARD", "not enough hearts");
        u.time -= time;
        u.ruby -= cost - time;
        st.history.record(u, "Vote: " + v.title, 0, -time, time - cost);
        a.count += times;
        st.add(dayKey(u, v), times);
        st.add("voteAns:" + u.id + ":" + a.id, times);
        st.add("voteSpent:" + u.id + ":" + v.id, cost);
        return answer(v, u, true, v.unlimit ? "VOTE_OK_NOLOG" : "VOTE_OK_DAYLIMIT", cost, st.gainXp(u, cost), times);
    }

    /** The user's certificate for a vote: the votes cast and the answer most backed, with its rank now. */
    Map<String, Object> certificate(Req req) throws ApiError {
        User u = st.user(req);
        Vote v = vote(req.get("vote_id"));
        Answer backed = null;
        long votes = 0, most = 0;
        for (Answer a : v.answers) {
            long n = st.count("voteAns:" + u.id + ":" + a.id);
            votes += n;
            if (n > most) {
                most = n;
                backed = a;
            }
        }
        if (backed == null) throw new ApiError("EAPI_VOTE_NOTACTIVE", "no vote of this user");
        Map<String, Object> ans = ans(backed, true, req);
        ans.remove("voteCount");
        ans.put("rank", ranked(v).indexOf(backed) + 1);
        int level = st.level(u);
        return obj("date", State.now(), "share", obj("url", "web/vote?vote_id=" + v.id),
                "user", obj("id", String.valueOf(u.id), "nickname", u.nickname, "profileUrl", "", "level", level, "grade", st.grade(level)),
                "info", obj("startDateUnix", v.group.start, "endDateUnix", v.group.end, "voteId", v.id, "title", v.title,
                        "joinVoteCnt", votes, "joinRewardCnt", st.count("voteSpent:" + u.id + ":" + v.id), "ans", ans));
    }

    /** The idol's bonuses from ended votes where it placed within the seed's voteBonus ranks. */
    List<Map<String, Object>> bonusLogs(Charts.Idol idol, Req req) {
        JsonArray bonus = st.seed.getAsJsonArray("voteBonus");
        List<Map<String, Object>> logs = new ArrayList<>();
        for (Group g : groups) {
            if (State.now() <= g.end) continue;
            for (Vote v : g.votes) {
                List<Answer> ranked = ranked(v);
                for (int r = 0; r < Math.min(bonus.size(), ranked.size()); r++) {
                    if (ranked.get(r).idolId == idol.id && ranked.get(r).count > 0) {
                        logs.add(obj("contentName", v.title, "contentResult", "Rank " + (r + 1), "bonusReward", bonus.get(r).getAsLong()));
                    }
                }
            }
        }
        return logs;
    }

    Awards runningAwards(String id) throws ApiError {
        for (Awards a : awards) {
            if ((id == null || a.id.equals(id)) && open(State.dayStart(a.startDay), State.dayStart(a.endDay + 1) - 1)) return a;
        }
        throw new ApiError("AWARDS_NOT_FOUND", "no awards running");
    }

    Map<String, Object> awardsInfo(Req req) throws ApiError {
        Awards a = runningAwards(null);
        return obj("id", a.id, "floatingTitle", a.floatingTitle, "floatingThumbnailPath", a.floatingThumbnailPath);
    }

    /** The awards' page: its vote groups with each vote's top three answers by count. */
    Map<String, Object> awardsList(Req req) throws ApiError {
        Awards a = runningAwards(req.get("awards_id"));
        List<Object> list = new ArrayList<>();
        for (Group g : groups) {
            if (!a.voteGroups.contains(g.id)) continue;
            List<Object> votes = new ArrayList<>();
            for (Vote v : g.votes) {
                List<Object> top = new ArrayList<>();
                for (Answer ans : ranked(v).subList(0, Math.min(3, v.answers.size()))) {
                    Map<String, Object> item = ans(ans, true, req);
                    item.remove("id");
                    item.remove("voteCount");
                    top.add(item);
                }
                votes.add(obj("id", v.id, "title", v.title, "subImgUrl", v.img, "ansList", top));
            }
            list.add(obj("title", g.title, "ongoing", open(g.start, g.end), "finishedAt", State.iso(g.end), "voteList", votes));
        }
        return obj("title", a.title, "description", a.description, "backgroundPath", a.backgroundPath,
                "finishedAt", State.iso(State.dayStart(a.endDay + 1) - 1), "banners", a.banners, "voteGroups", list);
    }

    /** One page of quiz groups, newest first, each quiz marked ongoing by its group's period. */
    Map<String, Object> quizGroups(Req req) throws ApiError {
        List<Object> list = new ArrayList<>();
        for (QuizGroup q : page(quizGroups, q -> String.valueOf(q.quizGroupId), req.opt("last_id", ""))) {
            boolean ongoing = open(q.start, q.end);
            List<Object> quizzes = new ArrayList<>();
            for (JsonObject quiz : q.quizList) {
                JsonObject copy = quiz.deepCopy();
                copy.addProperty("ongoing", ongoing);
                quizzes.add(copy);
            }
            list.add(obj("quizGroupId", q.quizGroupId, "groupTitle", q.groupTitle, "idolId", q.idolId,
                    "idolName", st.charts.name(st.charts.idol(q.idolId), req), "startDate", State.iso(q.start),
                    "endDate", State.iso(q.end), "isOngoing", ongoing, "quizList", quizzes));
        }
        return obj("quizGroupList", list);
    }
}
