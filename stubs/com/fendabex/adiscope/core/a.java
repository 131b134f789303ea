package com.fendabex.adiscope.core;

/**
 * Stand-in for the Adiscope SDK core (vendor repository only): the SDK's settings. No user or
 * server-issued unit tokens exist here, so those read as null.
 */
public final class a {
    private static final a INSTANCE = new a();
    private String mediaId;
    private String childYn;

    public static a a() {
        return INSTANCE;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setChildYN(String childYn) {
        this.childYn = childYn;
    }

    /** Server-issued id of the unit's current show. */
    public String b(String unitId) {
        return null;
    }

    /** The user id. */
    public String c() {
        return null;
    }

    /** The media id given to initialize. */
    public String d() {
        return mediaId;
    }

    /** The child-directed flag ("YES"/"NO"). */
    public String i() {
        return childYn;
    }
}
