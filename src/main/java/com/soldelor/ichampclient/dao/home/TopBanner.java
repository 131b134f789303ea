/*
 * Holds one banner entry: an id, a title, an image URL and a RandingInfo, each readable and
 * writable through public fields or matching accessors.
 */
package com.soldelor.ichampclient.dao.home;

import com.soldelor.ichampclient.dao.popup.RandingInfo;

public class TopBanner {
    public int id;
    /**
     * Title and image URL start as empty strings, so their getters return "" rather than null
     * until a setter stores null; randingInfo has no default and starts null.
     */
    public String title = "";
    public String imgUrl = "";
    public RandingInfo randingInfo;

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public RandingInfo getRandingInfo() {
        return randingInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setRandingInfo(RandingInfo randingInfo) {
        this.randingInfo = randingInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
