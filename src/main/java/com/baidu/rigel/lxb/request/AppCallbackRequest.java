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

    public AppCallbackRequest(String token2, String vtel2, String utel2, String uid2, String pid2, String uname2) {
        this.token = token2;
        this.vtel = vtel2;
        this.utel = utel2;
        this.uid = uid2;
        this.pid = pid2;
        this.uname = uname2;
    }

    @Override
    protected HttpRequest createHttpRequest() {
        ApiRequest request = new ApiRequest(ApiRequest.baseUrl + ApiRequest.appCallbackPath);
        request.setSendHeaders(false);
        request.setEncrypted(false);
        request.setGzip(false);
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
