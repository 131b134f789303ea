/*
 * Profile from a social login: the LoginService that issued it, plus the provider's id, access
 * token and nickname. The service is fixed at construction, while the id, token and nickname can
 * be replaced later. Member.getTypeUserId reads the service's enum name, and Member.getId returns
 * snsId when no MBC profile is present.
 */
package com.soldelor.ichampclient.dao.member;

public class SnsMember {
    private LoginService mService;

    private String       snsId;
    private String       snsAccessToken;
    private String       snsNickname;

    // Constructor
    public SnsMember(LoginService service, String snsId, String snsAccessToken, String snsNickname) {
        super();
        this.mService = service;
        this.snsId = snsId;
        this.snsAccessToken = snsAccessToken;
        this.snsNickname = snsNickname;
    }

    // Getter Methods
    public String getSnsAccessToken() {
        return snsAccessToken;
    }

    public String getSnsId() {
        return snsId;
    }

    public String getSnsNickname() {
        return snsNickname;
    }

    /**
     * Can be null if the constructor got null, and Member.getTypeUserId would then throw when it
     * calls toString on it.
     */
    public LoginService getSnsService() {
        return mService;
    }

    public void setSnsAccessToken(String snsAccessToken) {
        this.snsAccessToken = snsAccessToken;
    }

    public void setSnsId(String snsId) {
        this.snsId = snsId;
    }

    public void setSnsNickname(String snsNickname) {
        this.snsNickname = snsNickname;
    }

    @Override
    public String toString() {

        // Prints the access token in full but omits the service.
        return "SnsMember{" + "snsId='" + snsId + '\'' + ", snsAccessToken='" + snsAccessToken + '\'' + ", snsNickname='"
                + snsNickname + '\'' + '}';
    }
}
