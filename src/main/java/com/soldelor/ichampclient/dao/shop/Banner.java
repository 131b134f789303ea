/*
 * Holds one text value, readable through a getter but with no setter.
 */
package com.soldelor.ichampclient.dao.shop;

public class Banner {
    String text;

    public String getText() {
        return text;
    }
}
