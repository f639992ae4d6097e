package com.baidu.rigel.lxb.response;

/**
 * Login result; getData() returns null until setData is called.
 */
public class LoginResponse extends BaseResponse {

    private _LoginData data;

    public _LoginData getData() {
        return data;
    }

    public void setData(_LoginData data) {
        this.data = data;
    }

    /**
     * The session token and user id of a login; both stay null until set.
     */
    public static class _LoginData {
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
}
