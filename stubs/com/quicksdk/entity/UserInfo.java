package com.quicksdk.entity;

/** Stand-in for the channel SDK (com.quicksdk), which no registry serves: see README. */
public class UserInfo {
    private final String uid;
    private final String token;

    public UserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUID() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
