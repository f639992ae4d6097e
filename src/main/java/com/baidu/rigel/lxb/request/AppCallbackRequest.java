/*
 * Sends a callback request carrying a token, two phone numbers and user fields as plain query
 * parameters. With headers and encryption off, ApiRequest form-encodes them into the URL and adds
 * no version, sid or stamp. AppCallbackResponseParser reads the reply into a BaseResponse.
 */
package com.baidu.rigel.lxb.request;

import com.baidu.common.network.HttpRequest;
import com.baidu.common.net.BaseRequest;
import com.baidu.common.net.ResponseParser;

public class AppCallbackRequest extends BaseRequest {
    private String pid;
    private String token;
    private String uid;
    private String uname;
    private String utel;
    private String vtel;

    public AppCallbackRequest(String token, String vtel, String utel, String uid, String pid, String uname) {
        this.token = token;
        this.vtel = vtel;
        this.utel = utel;
        this.uid = uid;
        this.pid = pid;
        this.uname = uname;
    }

    @Override
    protected HttpRequest createHttpRequest() {
        ApiRequest request = new ApiRequest(ApiRequest.baseUrl + ApiRequest.appCallbackPath);
        request.setSendHeaders(false);
        request.setEncrypted(false);
        request.setGzip(false);
        // The token goes out under the key tk. Any null field is sent as an empty value, because
        // putQueryParam substitutes an empty string.
        request.putQueryParam("tk", this.token);
        request.putQueryParam("vtel", this.vtel);
        request.putQueryParam("utel", this.utel);
        request.putQueryParam("uid", this.uid);
        request.putQueryParam("pid", this.pid);
        request.putQueryParam("uname", this.uname);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new AppCallbackResponseParser();
    }
}
