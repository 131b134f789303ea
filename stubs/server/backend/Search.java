package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.State.User;
import backend.StandInServer.ApiError;
import backend.StandInServer.Req;

import static backend.State.obj;

/**
 * Search in the titles of the stand-in's votes, clips and VODs: the query q in any case, 10 results
 * from the from-th on; the keyword list is the queries searched most, most first.
 */
final class Search {

    static final int PAGE = 10;

    final State st;
    final Media media;
    /** Each query searched (lower case) and how many times, in the order first searched. */
    private final Map<String, Integer> searched = new LinkedHashMap<>();

    Search(State st, Media media) {
        this.st = st;
        this.media = media;
    }

    /** The vote groups with the votes whose title holds q, and how many groups match. */
    Map<String, Object> votes(Req req) throws ApiError {
        String q = query(req);
        List<Object> found = new ArrayList<>();
        for (Votes.Group g : st.votes.groups) {
            List<Votes.Vote> match = g.votes.stream().filter(v -> holds(v.title, q)).toList();
            if (!match.isEmpty()) found.add(st.votes.group(g, match, st.optUser(req), req));
        }
        return page(found, "voteGroupList", req);
    }

    /** The clip groups with the clips whose title holds q, and how many groups match. */
    Map<String, Object> clips(Req req) throws ApiError {
        String q = query(req);
        User u = st.optUser(req);
        List<Object> found = new ArrayList<>();
        for (Media.Group g : media.groups) {
            List<Media.Video> match = g.clips.stream().filter(v -> holds(v.title, q)).toList();
            if (!match.isEmpty()) found.add(media.group(g, match, u));
        }
        return page(found, "clipGroupList", req);
    }

    /** The VODs whose title holds q, and how many match. */
    Map<String, Object> vods(Req req) throws ApiError {
        String q = query(req);
        User u = st.optUser(req);
        List<Object> found = new ArrayList<>();
        for (Media.Video v : media.vods) if (holds(v.title, q)) found.add(media.video("vod", v, u));
        return page(found, "vodList", req);
    }

    /** The first page of votes, clips and VODs matching q; counts the query for the keyword list. */
    Map<String, Object> all(Req req) throws ApiError {
        String q = query(req);
        if (!q.isEmpty()) searched.merge(q, 1, Integer::sum);
        return obj("voteResult", votes(req), "clipResult", clips(req), "vodResult", vods(req));
    }

    /** The 10 queries searched most. */
    Map<String, Object> keywords(Req req) {
        List<String> top = searched.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(PAGE).map(Map.Entry::getKey).toList();
        return obj("keywordList", top);
    }

    private static String query(Req req) throws ApiError {
        return req.get("q").trim().toLowerCase(Locale.ROOT);
    }

    private static boolean holds(String title, String q) {
        return !q.isEmpty() && title.toLowerCase(Locale.ROOT).contains(q);
    }

    private static Map<String, Object> page(List<Object> found, String name, Req req) {
        int from = (int) Math.min(found.size(), Math.max(0, Long.parseLong(req.opt("from", "0"))));
        return obj("total", found.size(), name, found.subList(from, Math.min(found.size(), from + PAGE)));
    }
}
