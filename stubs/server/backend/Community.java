package backend;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.State.User;
import backend.StandInServer.ApiError;
import backend.StandInServer.Req;

import static backend.State.obj;

/**
 * Idol communities and the comments on every content the app comments on (community, vote,
 * fund, ad_fund, vod, clip, quiz, live: content_type + content_id). A community is an idol's
 * page: its rank this month, its fans (the seed's earlier fans and the users who chose it as
 * bias), its top producers (the users who added the most hearts to it) and its comments. A comment is written by
 * a user, replied to once deep, deleted (marked) by its writer, liked and reported once per
 * other user. The seed's comments stand for what fans wrote before the server started.
 */
final class Community {

    static final int PAGE = 10;
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** A comment; parentId 0 for a top-level one. A seed comment has no user, only a nickname (a seed fan's). */
    static class Comment {
        long id, parentId, userId, at;
        int hoursAgo, likeBase;
        String type, contentId, content, nickname;
        boolean deleted;
        transient Set<Long> likes = new HashSet<>(), reports = new HashSet<>();
    }

    final State st;
    final List<Comment> comments;

    Community(State st) {
        this.st = st;
        comments = st.list("comments", Comment[].class);
        for (int i = 0; i < comments.size(); i++) {
            Comment c = comments.get(i);
            c.id = i + 1;
            c.at = State.now() - c.hoursAgo * 3600L;
        }
    }

    /** The community of idol community_id (or id); without one, the user's bias idol's. */
    Map<String, Object> community(Req req) throws ApiError {
        User u = st.optUser(req);
        String id = req.opt("community_id", req.opt("id", ""));
        Charts.Idol i = st.charts.idol(id.isEmpty() ? (u == null ? 0 : u.biasId) : Long.parseLong(id.trim()));
        Charts ch = st.charts;
        int rank = ch.rank(ch::month, i);
        long fans = st.seed.getAsJsonObject("communityFans").get(String.valueOf(i.id)).getAsLong()
                + st.users.values().stream().filter(x -> x.biasId == i.id).count();
        Map<Long, Long> hearts = new HashMap<>();
        for (Charts.Join j : ch.joins) if (j.idolId() == i.id) hearts.merge(j.userId(), j.hearts(), Long::sum);
        List<Object> producers = new ArrayList<>();
        hearts.entrySet().stream().sorted(Map.Entry.<Long, Long>comparingByValue().reversed()).limit(5)
                .forEach(e -> st.users.values().stream().filter(x -> x.id == e.getKey()).findFirst()
                        .ifPresent(x -> producers.add(obj("user", st.userInfo(x, null)))));
        boolean bonus = new Ranking(st).hasBonusContents(i, req);
        Map<String, Object> idol = obj("idolId", i.id, "idolName", ch.name(i, req), "idolNameKor", i.nameKor, "idolNameEng", i.nameEng, "idolImgUrl", i.img);
        Map<String, Object> rankInfo = new LinkedHashMap<>(idol);
        rankInfo.putAll(obj("currentRank", rank, "changeRank", ch.rank(x -> ch.month(x) - ch.today(x), i) - rank, "reward", ch.month(i)));
        Map<String, Object> page = list("community", String.valueOf(i.id), u, 0, 0, 0, PAGE);
        return obj("idolInfo", idol, "user", user(u, req), "communityImgUrl", "img/community" + i.id + ".png",
                "champDate", rank == 1 ? State.today() : null, "rankInfo", rankInfo, "biasCnt", fans,
                "bonusContentBannerYn", bonus ? "Y" : "N", "pdRankingInfo", producers.isEmpty() ? null : obj("rankings", producers),
                "commentList", page.get("commentList"), "commentNextId", page.get("commentNextId"));
    }

    /** The user with the idols they chose, for the community screen. */
    Map<String, Object> user(User u, Req req) throws ApiError {
        if (u == null) return null;
        Map<String, Object> info = st.userInfo(u, null);
        List<Object> idols = new ArrayList<>();
        for (int id : u.myIdols) idols.add(obj("idolId", id, "idolName", st.charts.name(st.charts.idol(id), req), "idolImgUrl", st.charts.idol(id).img));
        info.put("myIdolList", idols);
        return info;
    }

    /** One page of a content's comments: newest first from comment_next_id, or by likes by page. */
    Map<String, Object> comments(Req req) throws ApiError {
        return list(req.get("content_type"), req.get("content_id"), st.optUser(req), (int) num(req, "order_key", 0),
                num(req, "comment_next_id", 0), (int) num(req, "page", 1), (int) num(req, "size", PAGE));
    }

    private static long num(Req req, String name, long defValue) throws ApiError {
        return req.params.containsKey(name) ? req.num(name) : defValue;
    }

    Map<String, Object> list(String type, String contentId, User viewer, int orderKey, long nextId, int page, int size) {
        List<Comment> top = new ArrayList<>(), all = new ArrayList<>();
        for (Comment c : comments) {
            if (!c.type.equals(type) || !c.contentId.equals(contentId)) continue;
            all.add(c);
            if (c.parentId == 0) top.add(c);
        }
        Comparator<Comment> newest = Comparator.comparingLong((Comment c) -> c.id).reversed();
        top.sort(orderKey == 0 ? newest : Comparator.comparingInt(this::likes).reversed().thenComparing(newest));
        int from = 0;
        if (orderKey == 0) {
            while (nextId > 0 && from < top.size() && top.get(from).id > nextId) from++;
        } else {
            from = Math.min(top.size(), Math.max(0, page - 1) * size);
        }
        int to = Math.min(top.size(), from + Math.max(1, size));
        List<Object> rows = new ArrayList<>();
        for (Comment c : top.subList(from, to)) {
            rows.add(json(c, viewer));
            for (Comment r : all) if (r.parentId == c.id) rows.add(json(r, viewer));
        }
        return obj("commentList", rows, "commentCnt", all.stream().filter(c -> !c.deleted).count(),
                "commentNextId", orderKey == 0 && to < top.size() ? top.get(to).id : -1);
    }

    int likes(Comment c) {
        return c.likeBase + c.likes.size();
    }

    Map<String, Object> json(Comment c, User viewer) {
        User writer = writer(c);
        return obj("commentId", String.valueOf(c.id), "contentId", c.contentId, "depth", c.parentId == 0 ? 0 : 1,
                "user", writer == null ? obj("id", "fan:" + c.nickname, "nickname", c.nickname) : obj("id", String.valueOf(writer.id), "nickname", writer.nickname),
                "isLikeByMe", viewer != null && c.likes.contains(viewer.id), "likeCnt", likes(c), "deleteYn", c.deleted ? "Y" : "N",
                "content", c.deleted ? "" : c.content, "regDate", DATE.format(Instant.ofEpochSecond(c.at).atZone(State.ZONE)));
    }

    private User writer(Comment c) {
        return st.users.values().stream().filter(u -> u.id == c.userId).findFirst().orElse(null);
    }

    /** The comment comment_id of the request's content. */
    private Comment find(Req req, String idParam) throws ApiError {
        String type = req.get("content_type"), contentId = req.get("content_id");
        long id = req.num(idParam);
        for (Comment c : comments) {
            if (c.id == id && c.type.equals(type) && c.contentId.equals(contentId)) return c;
        }
        throw new ApiError("EAPI_ERROR", "no comment " + id);
    }

    /** Writes a comment, or a reply to parent_comment_id (a top-level comment), as the session's user. */
    Map<String, Object> write(Req req) throws ApiError {
        User u = st.user(req);
        String content = req.get("content").trim();
        if (content.isEmpty() || content.length() > 300) throw new ApiError("EAPI_ERROR", "a comment has 1 to 300 characters");
        if (u.nickname.isEmpty()) throw new ApiError("EAPI_ERROR", "set a nickname first");
        Comment c = new Comment();
        if (req.params.containsKey("parent_comment_id")) {
            Comment parent = find(req, "parent_comment_id");
            if (parent.parentId != 0 || parent.deleted) throw new ApiError("EAPI_ERROR", "cannot reply to this comment");
            c.parentId = parent.id;
        }
        c.id = comments.size() + 1;
        c.userId = u.id;
        c.at = State.now();
        c.type = req.get("content_type");
        c.contentId = req.get("content_id");
        c.content = content;
        comments.add(c);
        return json(c, u);
    }

    boolean delete(Req req) throws ApiError {
        User u = st.user(req);
        Comment c = find(req, "comment_id");
        if (c.userId != u.id) throw new ApiError("EAPI_ERROR", "not your comment");
        c.deleted = true;
        return true;
    }

    /** Likes (recommend_yn=Y) or unlikes a comment of another user. */
    Map<String, Object> recommend(Req req) throws ApiError {
        User u = st.user(req);
        Comment c = find(req, "comment_id");
        if (c.userId == u.id) throw new ApiError("EAPI_COMMENT_LIKE_ITSELF", "cannot like your own comment");
        if (c.deleted) throw new ApiError("EAPI_COMMENT_LIKE_DELETED", "the comment was deleted");
        boolean like = "Y".equals(req.get("recommend_yn"));
        if (like) c.likes.add(u.id);
        else c.likes.remove(u.id);
        return obj("recommendYn", like ? "Y" : "N", "recommendCount", likes(c));
    }

    /** Reports a comment of another user, once. */
    boolean declare(Req req) throws ApiError {
        User u = st.user(req);
        Comment c = find(req, "comment_id");
        if (c.userId == u.id) throw new ApiError("EAPI_ERROR", "cannot report your own comment");
        if (!c.reports.add(u.id)) throw new ApiError("EAPI_COMMENT_ALREADY_DECLARED", "already reported");
        return true;
    }
}
