package com.soldelor.ichampclient.dao.shop;

/**
 * A ticket the user holds (shown like the product it was bought as); its type says what it is for.
 */
public class ShopMyItemTicket extends ShopProduct {
    /**
     * A plain string; nothing here limits it to known types.
     */
    private String ticketType;

    public String getTicketType() { return ticketType; }
}
