package com.soldelor.ichampclient.util.iab;

import com.soldelor.ichampclient.util.billing.IabResult;

/**
 * Carries an IabResult so callers can read the response code, and uses that result's message as
 * the exception message.
 */
public class IabException extends Exception {
    IabResult result;

    public IabException(IabResult r) {
        this(r,null);
    }

    public IabResult getResult() {
        return result;
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        result = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }
}
