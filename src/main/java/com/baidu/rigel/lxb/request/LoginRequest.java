/*
 * Sends a login with the username, password and device id as encrypted query parameters.
 * ApiRequest adds a stamp, plus the session id when one exists, inside the sealed p value.
 * LoginResponseParser maps the reply to LoginResponse.
 */
package com.baidu.rigel.lxb.request;

import com.baidu.common.network.HttpRequest;
import com.baidu.common.net.BaseRequest;
import com.baidu.common.net.ResponseParser;
import com.baidu.common.util.DeviceInfo;
import com.baidu.rigel.context.SessionManager;

public class LoginRequest extends BaseRequest {
    private String password;
    private String username;

    public LoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    protected HttpRequest createHttpRequest() {
        ApiRequest request = new ApiRequest(ApiRequest.baseUrl + ApiRequest.loginPath);
        request.setSendHeaders(true);
        request.setEncrypted(true);
        request.setGzip(false);
        request.putQueryParam("username", this.username);
        request.putQueryParam("password", this.password);
        // The device id is read through the session's context, so the session must hold a context
        // before this request is built.
        request.putQueryParam("mobileId", DeviceInfo.getInstance().getDeviceId(SessionManager.getInstance().getContext()));
        // The ip parameter is always sent empty.
        request.putQueryParam("ip", "");
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new LoginResponseParser();
    }
}
