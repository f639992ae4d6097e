package com.baidu.rigel.lxb.response;

/**
 * The session token and user id of a login; both stay null until set.
 */
public class LoginResponse$_LoginData {
    private String token;
    private String uid;

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
