package com.soldelor.ichampclient.dao.event;

/**
 * One event of the event list.
 */
public class Event {
    private String id;

    public String getId() { return id; }
}
