package backend;

import static backend.State.obj;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import backend.State.User;
import backend.StandInServer.ApiError;
import backend.StandInServer.Raw;
import backend.StandInServer.Req;

/**
 * MBC LIVE: the bridge page's settings (data.mbclive.MbcLiveConfig) from the seed, whether it is
 * on air now (the seed's daily streaming hours, Seoul time), a member's login token for the player
 * page, and that page, for the member the token was given to.
 */
final class MbcLive {

    private final State st;
    private final JsonObject config;
    private final Map<String, User> tokens = new HashMap<>();

    MbcLive(State st) {
        this.st = st;
        config = st.seed.getAsJsonObject("mbcLive");
    }

    JsonObject bridge(Req req) {
        return config;
    }

    Map<String, Object> status(Req req) {
        JsonObject hours = config.getAsJsonObject("bridgeInfo").getAsJsonObject("streaming");
        LocalTime now = LocalTime.now(State.ZONE);
        boolean live = !now.isBefore(LocalTime.parse(hours.get("startAt").getAsString())) && !now.isAfter(LocalTime.parse(hours.get("endAt").getAsString()));
        return obj("live", live ? "Y" : "N");
    }

    Map<String, Object> token(Req req) throws ApiError {
        User u = st.user(req);
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        return obj("token", token);
    }

    Raw player(Req req) {
        User u = tokens.get(req.opt("token", ""));
        String body = u == null ? "<p>Sign in to watch MBC LIVE.</p>" : "<h1>MBC LIVE</h1><p>" + u.nickname + "</p>";
        return new Raw("text/html; charset=utf-8", ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
