/*
 * Sends a free-text suggestion as a plain, unencrypted query parameter. With headers off,
 * ApiRequest form-encodes it into the URL, so the text is URL-escaped but readable.
 */
package com.baidu.rigel.lxb.request;

import com.baidu.common.network.HttpRequest;
import com.baidu.common.net.BaseRequest;
import com.baidu.common.net.ResponseParser;

public class SuggestRequest extends BaseRequest {
    private String suggest;

    public SuggestRequest(String suggest) {
        this.suggest = suggest;
    }

    @Override
    protected HttpRequest createHttpRequest() {
        ApiRequest request = new ApiRequest(ApiRequest.baseUrl + ApiRequest.suggestPath);
        request.setSendHeaders(false);
        request.setEncrypted(false);
        request.setGzip(false);
        // A null suggestion is sent as an empty value.
        request.putQueryParam("suggest", this.suggest);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new SuggestResponseParser();
    }
}
