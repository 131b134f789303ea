/*
 * Base that keeps the idol fields protected, so subclasses such as MyIdol can write them while
 * this class only reads them; Serializable lets MyIdolListResult carry its idols.
 */
package com.soldelor.ichampclient.dao.myidol;

import java.io.Serializable;

/**
 * The idol fields that idol lists, funds, ads and charts share.
 */
public class CommonIdolInfo implements Serializable {
    protected int idolId;
    protected String idolName;
    protected String idolNameKor;
    protected String idolNameEng;
    protected String idolImgUrl;

    public int getIdolId() { return idolId; }
    public String getIdolName() { return idolName; }
    public String getIdolNameKor() { return idolNameKor; }
    public String getIdolNameEng() { return idolNameEng; }
    public String getIdolImgUrl() { return idolImgUrl; }
}
