package com.soldelor.ichampclient.util.iab;

/**
 * Carries a BillingResult so callers can read the response code, and uses that result's message as
 * the exception message.
 */
public class IabException extends Exception {
    BillingResult result;

    public IabException(BillingResult r) {
        this(r,null);
    }

    public BillingResult getResult() {
        return result;
    }

    public IabException(int response, String message) {
        this(new BillingResult(response, message));
    }

    public IabException(BillingResult r, Exception cause) {
        super(r.getMessage(), cause);
        result = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new BillingResult(response, message), cause);
    }
}
