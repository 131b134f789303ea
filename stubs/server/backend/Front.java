package backend;

import static backend.State.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import backend.StandInServer.ApiError;
import backend.StandInServer.Req;

/**
 * What the app shows in front of its screens: the older side menu (the user, their idols and the
 * new marks), the event list and the front popups of the main tabs, from the seeded events and
 * popups and the state.
 */
final class Front {

    static final int EVENT_PAGE = 10;

    private final State st;
    private final Community community;

    Front(State st, Community community) {
        this.st = st;
        this.community = community;
    }

    /** The side menu: the session user with their idols, and the new marks of the service check. */
    @SuppressWarnings("unchecked")
    Map<String, Object> sideMenu(Req req) throws ApiError {
        State.User u = st.user(req);
        Map<String, Object> marks = (Map<String, Object>) st.serviceCheck(req).get("newIcon");
        long unread = (Long) marks.get("sidebar");
        return obj("user", community.user(u, req),
                "newIcon", obj("notice", unread > 0 ? "Y" : "N", "shop", marks.get("shopYn"), "sidebar", unread));
    }

    /** One page of the events running today, newest first, after last_id. */
    Map<String, Object> events(Req req) {
        long after = Long.parseLong(req.opt("last_id", String.valueOf(Long.MAX_VALUE)));
        LocalDate today = LocalDate.now(State.ZONE);
        List<Object> page = new ArrayList<>();
        st.seed.getAsJsonArray("events").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(ev -> ev.get("id").getAsLong() < after)
                .sorted(Comparator.comparingLong((JsonObject ev) -> ev.get("id").getAsLong()).reversed())
                .forEach(ev -> {
                    LocalDate start = today.plusDays(ev.get("startDay").getAsLong()), end = today.plusDays(ev.get("endDay").getAsLong());
                    if (page.size() < EVENT_PAGE && !today.isBefore(start) && !today.isAfter(end))
                        page.add(obj("id", ev.get("id").getAsString(), "title", ev.get("title").getAsString(), "imgUrl", ev.get("img").getAsString(),
                                "period", start + " ~ " + end, "deepLink", ev.get("deepLink").getAsString()));
                });
        return obj("eventList", page);
    }

    /** The banner popups of a main tab (type "home" or "chart"), with today's date. */
    Map<String, Object> bannerPopup(Req req) throws ApiError {
        String type = req.get("type");
        List<Object> popups = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("popups")) {
            JsonObject p = e.getAsJsonObject();
            if (type.equals(p.get("type").getAsString()))
                popups.add(obj("id", p.get("id").getAsInt(), "imgUrl", p.get("img").getAsString(), "deepLink", p.get("deepLink").getAsString()));
        }
        return obj("date", State.now(), "popups", popups);
    }

    /** The chart's ranking popup: the idol leading today's chart. */
    Map<String, Object> rankingPopup(Req req) {
        Charts.Idol top = st.charts.ranked(st.charts::today).get(0);
        return obj("date", State.now(), "idolImgUrl", top.img, "idolNameKor", top.nameKor, "idolNameEng", top.nameEng);
    }
}
