package com.linecorp.linesdk;

/** Stand-in for the LINE SDK (not served by Maven Central): the logged-in user's profile. */
public class LineProfile {
    private final String userId;
    private final String displayName;

    public LineProfile(String userId, String displayName) {
        this.userId = userId;
        this.displayName = displayName;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
