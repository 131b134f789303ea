package backend;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import backend.State.User;
import backend.StandInServer.ApiError;
import backend.StandInServer.Req;

import static backend.State.obj;

/**
 * Each user's hearts and stars earned and spent (votes, chamsim adds, fund joins and openings,
 * shop purchases, daily and level-up rewards), served as the four history lists, newest first,
 * page by page: star_in, star_out, heart_in (time and ruby hearts), heart_out.
 */
final class History {

    static final int PAGE = 20;

    /** One change of a user's balances; a spending is negative. */
    record Entry(long userId, long at, String title, long star, long time, long ruby) {
    }

    private final State st;
    final List<Entry> entries = new ArrayList<>();

    History(State st) {
        this.st = st;
    }

    /** Records a change (nothing when it changes nothing). */
    synchronized void record(User u, String title, long star, long time, long ruby) {
        if (star != 0 || time != 0 || ruby != 0) entries.add(new Entry(u.id, State.now(), title, star, time, ruby));
    }

    /** One page (from 1) of the session user's list `type`, with the list's totals. */
    synchronized Map<String, Object> list(Req req) throws ApiError {
        User u = st.user(req);
        String type = req.get("type");
        int sign = type.endsWith("_in") ? 1 : -1;
        boolean star = type.startsWith("star_");
        if (!star && !type.startsWith("heart_")) throw new ApiError("EAPI_ERROR", "no history " + type);
        Predicate<Entry> in = star ? e -> e.star() * sign > 0 : e -> e.time() * sign > 0 || e.ruby() * sign > 0;
        List<Entry> mine = new ArrayList<>();
        for (Entry e : entries) if (e.userId() == u.id && in.test(e)) mine.add(0, e);
        long stars = 0, time = 0, ruby = 0;
        for (Entry e : mine) {
            stars += e.star() * sign;
            time += Math.max(0, e.time() * sign);
            ruby += Math.max(0, e.ruby() * sign);
        }
        int from = (int) Math.min(mine.size(), Math.max(0, req.num("page") - 1) * PAGE);
        List<Object> rows = new ArrayList<>();
        for (Entry e : mine.subList(from, Math.min(mine.size(), from + PAGE))) {
            long amount = star ? e.star() * sign : Math.max(0, e.time() * sign) + Math.max(0, e.ruby() * sign);
            rows.add(obj("title", e.title(), "reward", amount, "regDate", Community.DATE.format(Instant.ofEpochSecond(e.at()).atZone(State.ZONE))));
        }
        return obj("totalReward", star ? stars : time + ruby, "starReward", stars, "timeReward", time, "heartReward", ruby, "rewardList", rows);
    }
}
