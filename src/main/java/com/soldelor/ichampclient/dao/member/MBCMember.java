/*
 * Result of an MBCPLUS-side login: session, id, display name and error message, all fixed by the
 * constructor because the class has no setters.
 */
package com.soldelor.ichampclient.dao.member;

public class MBCMember {
    private String mbcPlusSession;
    private String mbcPlusId;
    private String mbcPlusName;
    private String mbcPlusErrMsg;

    // Constructor
    public MBCMember(String mbcPlusSession, String mbcPlusId, String mbcPlusName, String mbcPlusErrMsg) {
        super();
        this.mbcPlusSession = mbcPlusSession;
        this.mbcPlusId = mbcPlusId;
        this.mbcPlusName = mbcPlusName;
        this.mbcPlusErrMsg = mbcPlusErrMsg;
    }

    // Getter Methods
    public String getMbcPlusErrMsg() {
        return mbcPlusErrMsg;
    }

    /**
     * Member.getId calls toUpperCase on this value, so a member built with a null id makes getId
     * throw NullPointerException.
     */
    public String getMbcPlusId() {
        return mbcPlusId;
    }

    public String getMbcPlusSession() {
        return mbcPlusSession;
    }

    @Override
    public String toString() {
        // mbcPlusName has no getter, so this toString is the only place here where it is read.
        return "MBCMember{" + "mbcPlusId='" + mbcPlusId + '\'' + ", mbcPlusName='" + mbcPlusName + '\''
                + ", mbcPlusSession='" + mbcPlusSession + '\'' + ", mbcPlusErrMsg='" + mbcPlusErrMsg + '\'' + '}';
    }
}
