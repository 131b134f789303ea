package com.soldelor.ichampclient.dao.home;

/**
 * A top banner: its image and where it leads (kind with kindContent, or a deep link); needLogin "Y"
 * asks for a login first.
 */
public class Display {
    private String imgUrl;
    /**
     * kindContent is read according to this kind.
     */
    private String kind;
    private String kindContent;
    /**
     * A String flag, not a boolean, so it is compared with "Y".
     */
    private String needLogin;
    private String deepLink;

    public String getImgUrl() { return imgUrl; }
    public String getKind() { return kind; }
    public String getKindContent() { return kindContent; }
    public String getNeedLogin() { return needLogin; }
    public String getDeepLink() { return deepLink; }
}
