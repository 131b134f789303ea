package com.linecorp.linesdk;

import java.util.List;

/** Stand-in for the LINE SDK (not served by Maven Central): a permission scope of LINE Login. */
public final class Scope {
    public static final Scope PROFILE = new Scope("profile");

    private final String code;

    private Scope(String code) {
        this.code = code;
    }

    /** Joins the scope codes with spaces. */
    public static String join(List<Scope> scopes) {
        StringBuilder sb = new StringBuilder();
        for (Scope s : scopes) sb.append(sb.length() > 0 ? " " : "").append(s.code);
        return sb.toString();
    }
}
