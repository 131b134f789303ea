package com.kakao.usermgmt.response.model;

/** Stand-in for the Kakao SDK v1 (not served by Maven Central): the signed-in user. */
public class UserProfile {
    private final long id;
    private final String nickname;

    public UserProfile(long id, String nickname) {
        this.id = id;
        this.nickname = nickname;
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }
}
