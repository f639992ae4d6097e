/*
 * Queries the user-check endpoint with fixed uid and f values and the current time as t. These go
 * as plain form-encoded query parameters, and RecallTokenResponseParser maps the reply to
 * GetRecallTokeResponse.
 */
package com.baidu.rigel.lxb.request;

import com.baidu.common.network.HttpRequest;
import com.baidu.common.net.BaseRequest;
import com.baidu.common.net.ResponseParser;

public class RecallTokenRequest extends BaseRequest {
    @Override
    protected HttpRequest createHttpRequest() {
        ApiRequest request = new ApiRequest(ApiRequest.baseUrl + ApiRequest.userCheckPath);
        request.setSendHeaders(false);
        request.setEncrypted(false);
        request.setGzip(false);
        request.putQueryParam("uid", "17");
        request.putQueryParam("f", "41");
        // t is captured when the request is built, not when it is sent.
        request.putQueryParam("t", new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new RecallTokenResponseParser();
    }
}
