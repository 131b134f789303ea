package com.soldelor.ichampclient.dao.live;

/**
 * A live-stream pass the user can buy with hearts.
 */
public class Product {
    private int id;
    private String name;
    /**
     * Price of one pass in whole hearts.
     */
    private int heart;

    public int getId() { return id; }
    public String getName() { return name; }
    public int getHeart() { return heart; }
}
