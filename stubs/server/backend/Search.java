package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.StandInServer.ApiError;
import backend.StandInServer.Req;

import static backend.State.obj;

/** Search in the titles of the stand-in's votes: the query q in any case, 10 results from the from-th on. */
final class Search {

    static final int PAGE = 10;

    final State st;

    Search(State st) {
        this.st = st;
    }

    /** The vote groups with the votes whose title holds q, and how many groups match. */
    Map<String, Object> votes(Req req) throws ApiError {
        String q = req.get("q").trim().toLowerCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        for (Votes.Group g : st.votes.groups) {
            List<Votes.Vote> match = g.votes.stream().filter(v -> !q.isEmpty() && v.title.toLowerCase(Locale.ROOT).contains(q)).toList();
            if (!match.isEmpty()) found.add(st.votes.group(g, match, st.optUser(req), req));
        }
        int from = (int) Math.min(found.size(), Math.max(0, Long.parseLong(req.opt("from", "0"))));
        return obj("total", found.size(), "voteGroupList", found.subList(from, Math.min(found.size(), from + PAGE)));
    }
}
