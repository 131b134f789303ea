/*
 * Shop game listing holding user info, a date and a ShopGames container, with shortcuts to the
 * container's two lists.
 */
package com.soldelor.ichampclient.dao.shop;

import com.soldelor.ichampclient.dao.user.UserInfo;

import java.util.List;

public class ShopGameList {
    private UserInfo user;
    private ShopGames games;
    private long date;

    public List<ShopGame> getCasual() {
        // Returns null, not an empty list, when the container is absent; getGacha does the same,
        // so callers must check both.
        if(games == null) return null;
        return games.getCasual();
    }


    public long getDate() {
        return date;
    }


    public List<ShopGame> getGacha() {
        if(games == null) return null;
        return games.getGacha();
    }

    public ShopGames getGames() {
        return games;
    }

    public UserInfo getUser() {
        return user;
    }

}
