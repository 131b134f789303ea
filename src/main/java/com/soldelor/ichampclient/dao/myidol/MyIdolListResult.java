package com.soldelor.ichampclient.dao.myidol;

import com.soldelor.ichampclient.dao.user.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The idols a user may pick from, with the user (and the idols already picked).
 */
public class MyIdolListResult implements Serializable {
    private UserInfo user;
    /**
     * MyIdol is Serializable through CommonIdolInfo, so these idols serialize with the result.
     */
    private ArrayList<MyIdol> idols;

    public UserInfo getUser() { return user; }
    public ArrayList<MyIdol> getIdols() { return idols; }
}
