package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import backend.StandInServer.ApiError;
import backend.StandInServer.Req;

import static backend.State.obj;

/**
 * The shop: its products, by product type (chamsim, free, coupon, item), each priced in money
 * (price) or in hearts of a unit (reward, priceUnitType); what users bought with hearts, which
 * they hold as tickets (items) and coupons.
 */
final class Shop {

    static class Product {
        int id, price, reward, heartReward, bonusHeartReward, bonusStarReward;
        String productId, productType, name, description, thumbImgUrl, button, priceUnitType;
        JsonObject couponInfo;
    }

    /** A product a user bought: its own item id, and a coupon's number. */
    static class Held {
        long userId;
        int itemId;
        Product product;
        String couponNo;
    }

    private final Gson gson = new Gson();
    final List<Held> held = new ArrayList<>();

    private final State st;
    final List<Product> products;

    Shop(State st) {
        this.st = st;
        products = st.list("products", Product[].class);
    }

    /** The products of one type, with the user who asks. */
    Map<String, Object> products(Req req) throws ApiError {
        State.User u = st.user(req);
        String type = req.get("product_type");
        return obj("products", products.stream().filter(p -> p.productType.equals(type)).toList(),
                "user", st.userInfo(u, null), "date", State.now());
    }

    Product product(long id) throws ApiError {
        return products.stream().filter(p -> p.id == id).findFirst().orElseThrow(() -> new ApiError("EAPI_ERROR", "no product " + id));
    }

    /** Buys a product with hearts: its price (reward) in its unit is spent, then the user holds it. */
    synchronized Map<String, Object> purchase(Req req) throws ApiError {
        State.User u = st.user(req);
        Product p = product(req.num("product_id"));
        switch (p.priceUnitType == null ? "" : p.priceUnitType) {
            case "RUBY" -> {
                if (u.ruby < p.reward) throw new ApiError("EAPI_NOT_ENOUGH_RUBY_HEART", "not enough ruby hearts");
                u.ruby -= p.reward;
            }
            case "HEART" -> {
                if (u.time < p.reward) throw new ApiError("EAPI_NOT_ENOUGH_TIME_HEART", "not enough time hearts");
                u.time -= p.reward;
            }
            case "STAR" -> {
                if (u.star < p.reward) throw new ApiError("EAPI_NOT_ENOUGH_STAR", "not enough stars");
                u.star -= p.reward;
            }
            default -> throw new ApiError("EAPI_ERROR", "not sold for hearts");
        }
        String unit = p.priceUnitType;
        st.history.record(u, "Shop: " + p.name, unit.equals("STAR") ? -p.reward : 0, unit.equals("HEART") ? -p.reward : 0, unit.equals("RUBY") ? -p.reward : 0);
        Held h = new Held();
        h.userId = u.id;
        h.itemId = held.size() + 1;
        h.product = p;
        if ("coupon".equals(p.productType)) h.couponNo = String.format("%04d-%04d", p.id, h.itemId);
        held.add(h);
        return obj("success", true, "user", st.userInfo(u, null));
    }

    /** The user's tickets (type "ticket") or coupons (type "coupon"), each as the product it was bought as. */
    List<JsonObject> holdings(State.User u, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (Held h : held) {
            if (h.userId != u.id || !type.equals("coupon".equals(h.product.productType) ? "coupon" : "ticket")) continue;
            JsonObject o = gson.toJsonTree(h.product).getAsJsonObject();
            o.remove("couponInfo");
            o.addProperty("itemId", h.itemId);
            o.addProperty("ticketType", h.product.productId);
            out.add(o);
        }
        return out;
    }

    /** The items of the user: tickets and coupons come with the user. */
    Map<String, Object> myItems(Req req) throws ApiError {
        return obj("user", st.userInfo(st.user(req), null), "date", State.now());
    }

    /** A coupon on sale, with its details and the user; none past its last day of use. */
    JsonObject coupon(Req req) throws ApiError {
        Product p = product(req.num("item_id"));
        if (p.couponInfo == null) throw new ApiError("EAPI_COUPON_NOT_USABLE", "product " + p.id + " is no coupon");
        if (p.couponInfo.get("useEndDt").getAsLong() < State.now()) throw new ApiError("EAPI_COUPON_EXPIRED", "coupon " + p.id + " expired");
        JsonObject o = gson.toJsonTree(p).getAsJsonObject();
        o.add("user", gson.toJsonTree(st.userInfo(st.user(req), null)));
        return o;
    }

    /** A coupon the user holds, with its details and number, and the user. */
    JsonObject myCoupon(Req req) throws ApiError {
        State.User u = st.user(req);
        long itemId = req.num("item_id");
        Held h = held.stream().filter(x -> x.userId == u.id && x.itemId == itemId).findFirst()
                .orElseThrow(() -> new ApiError("EAPI_ERROR", "no such coupon"));
        JsonObject o = gson.toJsonTree(h.product).getAsJsonObject();
        o.addProperty("itemId", h.itemId);
        JsonObject info = o.has("couponInfo") ? o.getAsJsonObject("couponInfo") : new JsonObject();
        info.addProperty("couponNo", h.couponNo);
        o.add("couponInfo", info);
        o.add("user", gson.toJsonTree(st.userInfo(u, null)));
        return o;
    }
}
