package com.soldelor.ichampclient.dao.live;

import java.util.List;

/**
 * The live-stream passes on sale.
 */
public class ProductList {
    /**
     * Kept in the order given; nothing here sorts them.
     */
    private List<Product> productList;

    public List<Product> getProductList() { return productList; }
}
