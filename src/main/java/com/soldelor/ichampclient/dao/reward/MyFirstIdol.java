/*
 * Subclass of CommonIdolInfo that adds no state and only overrides toString to print the inherited
 * idol id, names and image URL.
 */
package com.soldelor.ichampclient.dao.reward;

import com.soldelor.ichampclient.dao.myidol.CommonIdolInfo;

public class MyFirstIdol extends CommonIdolInfo {

    @Override
    public String toString() {
        return "MyFirstIdol{" +
                "idolId=" + idolId +
                ", idolNameKor='" + idolNameKor + '\'' +
                ", idolNameEng='" + idolNameEng + '\'' +
                ", idolImgUrl='" + idolImgUrl + '\'' +
                '}';
    }
}
