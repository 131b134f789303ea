/*
 * Mutable holder pairing a token string with its expiry Date; both fields stay null until their
 * setters run, and toString prints the token in single quotes followed by the raw Date.
 */
package com.soldelor.ichampclient.dao.member;

import java.util.Date;

public class ExchangeToken {
    private String exchangeToken;
    private Date   expireDate;

    public String getExchangeToken() {
        return exchangeToken;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExchangeToken(String exchangeToken) {
        this.exchangeToken = exchangeToken;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("ExchangeToken{");
        sb.append("exchangeToken='").append(exchangeToken).append('\'');
        sb.append(", expireDate=").append(expireDate);
        sb.append('}');
        return sb.toString();
    }
}
