package com.linecorp.linesdk;

/** Stand-in for the LINE SDK (not served by Maven Central): outcome of a LINE API or login call. */
public enum LineApiResponseCode {
    SUCCESS, CANCEL, AUTHENTICATION_AGENT_ERROR, INTERNAL_ERROR
}
