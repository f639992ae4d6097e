package com.baidu.rigel.lxb.response;

/**
 * Login result; getData() returns null until setData is called.
 */
public class LoginResponse extends BaseResponse {

    private LoginResponse$_LoginData data;

    public LoginResponse$_LoginData getData() {
        return data;
    }

    public void setData(LoginResponse$_LoginData data) {
        this.data = data;
    }
}
