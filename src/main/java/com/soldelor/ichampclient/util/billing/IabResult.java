package com.soldelor.ichampclient.util.billing;

/** Outcome of an in-app billing operation: its message, which names the billing response code. */
public class IabResult {
    private final String message;

    public IabResult(int response, String message) {
        // The code is kept only inside the message: "Setup failed" with 3 becomes "Setup failed
        // (response: 3)".
        this.message = message + " (response: " + response + ")";
    }

    public String getMessage() {
        return message;
    }
}
