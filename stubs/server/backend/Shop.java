package backend;

import java.util.List;
import java.util.Map;

import backend.StandInServer.ApiError;
import backend.StandInServer.Req;

import static backend.State.obj;

/**
 * The shop: its products, by product type (chamsim, free, coupon, item), each priced in money
 * (price) or in hearts of a unit (reward, priceUnitType).
 */
final class Shop {

    static class Product {
        int id, price, reward, heartReward, bonusHeartReward, bonusStarReward;
        String productId, productType, name, description, thumbImgUrl, button, priceUnitType;
    }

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
}
