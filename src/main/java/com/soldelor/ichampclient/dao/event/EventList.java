/*
 * Read-only wrapper; getEventList returns the stored list, null if unset.
 */
package com.soldelor.ichampclient.dao.event;

import java.util.List;

/**
 * One page of events.
 */
public class EventList {
    private List<Event> eventList;

    public List<Event> getEventList() { return eventList; }
}
