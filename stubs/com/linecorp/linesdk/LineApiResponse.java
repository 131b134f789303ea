package com.linecorp.linesdk;

/** Stand-in for the LINE SDK (not served by Maven Central): result of a LINE API call. */
public class LineApiResponse<R> {
    private final boolean success;
    private final R responseData;

    public LineApiResponse(boolean success, R responseData) {
        this.success = success;
        this.responseData = responseData;
    }

    public boolean isSuccess() {
        return success;
    }

    public R getResponseData() {
        return responseData;
    }
}
