package com.soldelor.ichampclient.dao.reward;

/**
 * Which hearts joining a vote, quiz or fund costs or pays: ruby (bought) hearts, time (earned)
 * hearts, either, or none (DEFAULT).
 */
public enum JoinType {
    DEFAULT, RUBY, TIME, RUBY_TIME;

    /** Maps the server's join type ("ruby"/"heart", "time", "time_ruby"); anything else is DEFAULT. */
    public static JoinType joinType(String type) {
        // "heart" maps to RUBY too; matching is case-sensitive, and null gives DEFAULT.
        if ("ruby".equals(type) || "heart".equals(type)) return RUBY;
        if ("time".equals(type)) return TIME;
        if ("time_ruby".equals(type)) return RUBY_TIME;
        return DEFAULT;
    }
}
