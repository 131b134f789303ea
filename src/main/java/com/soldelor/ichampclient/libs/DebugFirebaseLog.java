/*
 * Holds a debug flag and an exception logging hook with an empty body.
 */
package com.soldelor.ichampclient.libs;

public class DebugFirebaseLog {

    private boolean needDebugLog = true;

    public void logException(Throwable e){
    }
}
