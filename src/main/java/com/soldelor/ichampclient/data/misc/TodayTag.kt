package com.soldelor.ichampclient.data.misc

/**
 * Ids of the popups the user hid "for today", by day (formatted date).
 */
data class TodayTag(
    val tags: HashMap<String, ArrayList<Int>>
) {
    fun existTag(date: String, id: Int): Boolean = tags[date]?.contains(id) == true

    fun addTag(date: String, id: Int) {
        tags.getOrPut(date) { ArrayList() }.add(id)
    }

    /** Drops every day other than date. */
    fun clearElse(date: String) {
        // Removing through keys drops those entries from tags; an unknown date empties the map.
        tags.keys.retainAll(setOf(date))
    }
}
