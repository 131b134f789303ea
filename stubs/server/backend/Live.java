package backend;

import static backend.State.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import backend.State.User;
import backend.StandInServer.ApiError;
import backend.StandInServer.Req;

/**
 * The seeded live stream: its views, likes and comments, and each member's viewing time in
 * minutes, bought with ruby hearts (chamsim) from the live products and used a minute at a time.
 */
final class Live {

    private final State st;
    private final JsonObject live;
    final Map<Long, Long> minutes = new HashMap<>();
    private final Set<Long> likes = new HashSet<>();

    Live(State st) {
        this.st = st;
        live = st.seed.getAsJsonObject("live");
    }

    /** The live stream as dao.live.LiveStream, for the viewer u (null: a guest). */
    Map<String, Object> stream(User u) {
        String id = live.get("liveId").getAsString();
        return obj("liveId", id, "liveStreamYn", "Y", "liveStreamId", live.get("videoId").getAsString(),
                "liveStreamName", live.get("name").getAsString(), "liveStreamViewCnt", String.valueOf(live.get("viewBase").getAsLong() + st.count("liveView")),
                "liveStreamCommentCnt", String.valueOf(st.community.list("live", id, u, 0, 0, 1, 1).get("commentCnt")),
                "liveStreamLikeCnt", String.valueOf(live.get("likeBase").getAsLong() + likes.size()),
                "liveStreamLikeYn", u != null && likes.contains(u.id) ? "Y" : "N");
    }

    /** The live stream with its first page of comments and the viewer. */
    Map<String, Object> list(Req req) throws ApiError {
        User u = st.user(req);
        Map<String, Object> page = st.community.list("live", live.get("liveId").getAsString(), u, 0, 0, 1, Community.PAGE);
        return obj("liveStream", stream(u), "commentCnt", page.get("commentCnt"), "commentList", page.get("commentList"),
                "user", st.userInfo(u, null), "nextId", page.get("commentNextId"));
    }

    Map<String, Object> playTime(Req req) throws ApiError {
        return obj("playTime", minutes.getOrDefault(st.user(req).id, 0L));
    }

    /** A minute watched: one less left; none left is an error. */
    Map<String, Object> use(Req req) throws ApiError {
        User u = st.user(req);
        long left = minutes.getOrDefault(u.id, 0L);
        if (left <= 0) throw new ApiError("EAPI_LIVE_EXCEEDED_MY_PLAYTIME", "no live time left");
        minutes.put(u.id, left - 1);
        return obj("playTime", left - 1);
    }

    boolean view(Req req) throws ApiError {
        st.user(req);
        req.get("live_id");
        st.add("liveView", 1);
        return true;
    }

    Map<String, Object> like(Req req) throws ApiError {
        User u = st.user(req);
        if ("Y".equals(req.get("like_yn"))) likes.add(u.id);
        else likes.remove(u.id);
        return stream(u);
    }

    Map<String, Object> products(Req req) {
        return obj("productList", live.get("products"));
    }

    /** Buys product id: its hearts off the member's ruby hearts, its minutes onto their live time. */
    Map<String, Object> buy(Req req) throws ApiError {
        User u = st.user(req);
        String id = req.get("id");
        for (JsonElement e : live.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("id").getAsString().equals(id)) continue;
            long price = p.get("heart").getAsLong();
            if (u.ruby < price) throw new ApiError("EAPI_LIVE_EXCEEDED_MY_REWARD", "not enough ruby hearts");
            u.ruby -= price;
            st.history.record(u, "Live time", 0, 0, -price);
            minutes.merge(u.id, p.get("minutes").getAsLong(), Long::sum);
            return obj("user", st.userInfo(u, null));
        }
        throw new ApiError("EAPI_LIVE_PRODUCT_NOTFOUND", "no live product " + id);
    }
}
