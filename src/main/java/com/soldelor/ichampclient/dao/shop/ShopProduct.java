package com.soldelor.ichampclient.dao.shop;

import java.io.Serializable;

/**
 * A shop product (hearts, coupon, ticket or free-charge offer): what it costs (price in money, or
 * reward in priceUnitType) and what it gives.
 */
public class ShopProduct implements Serializable {
    /** What a reward price is paid in; screens pick the icon by position. */
    public enum PriceUnitType {
        HEART, RUBY, COIN, STAR
    }

    private int id;
    private String productId;
    private String productType;
    private String name;
    private String description;
    private String thumbImgUrl;
    private String button;
    private int price;
    private int reward;
    private PriceUnitType priceUnitType;
    private int heartReward;
    private int bonusHeartReward;
    private int bonusStarReward;

    public int getId() { return id; }
    public String getProductId() { return productId; }
    public String getProductType() { return productType; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getThumbImgUrl() { return thumbImgUrl; }
    public String getButton() { return button; }
    public int getPrice() { return price; }
    public int getReward() { return reward; }
    public PriceUnitType getPriceUnitType() { return priceUnitType; }
    public int getHeartReward() { return heartReward; }
    public int getBonusHeartReward() { return bonusHeartReward; }
    public int getBonusStarReward() { return bonusStarReward; }
}
