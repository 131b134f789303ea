/*
 * Mutable holder for a nickname, a picture URL, a first-love flag and three integer reward counts
 * (star, heart, time). The accessors store and return values unchanged, and toString builds a
 * debug string from the nickname, URL, flag and the star and heart counts.
 */
package com.soldelor.ichampclient.dao.reward;

public class MyChamsim {

    private String nickname;
    private String pictureUrl;
    /**
     * Held as a String rather than a boolean, so callers compare text, and a null flag is stored
     * and returned as is.
     */
    private String isFirstLove;
    private int myStarReward;
    private int myHeartReward;
    private int myTimeReward;

    public String getIsFirstLove() {
        return isFirstLove;
    }

    public int getMyHeartReward() {
        return myHeartReward;
    }

    public int getMyStarReward() {
        return myStarReward;
    }

    public int getMyTimeReward() {
        return myTimeReward;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setIsFirstLove(String isFirstLove) {
        this.isFirstLove = isFirstLove;
    }

    public void setMyHeartReward(int myHeartReward) {
        this.myHeartReward = myHeartReward;
    }

    public void setMyStarReward(int myStarReward) {
        this.myStarReward = myStarReward;
    }

    public void setMyTimeReward(int myTimeReward) {
        this.myTimeReward = myTimeReward;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    @Override
    public String toString() {
        // Plain string concatenation prints null fields as the text null instead of throwing. The
        // numeric counts are quoted like the strings, so a star count of 5 prints as
        // myStarReward='5'.
        return "MyChamsim{" +
                "nickname=" + nickname +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", isFirstLove='" + isFirstLove + '\'' +
                ", myStarReward='" + myStarReward + '\'' +
                ", myHeartReward='" + myHeartReward + '\'' +
                '}';
    }
}
