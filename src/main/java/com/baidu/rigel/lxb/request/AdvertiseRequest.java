/*
 * Builds the request for the word-advertisement endpoint and pairs it with
 * AdvertiseResponseParser. It has no parameters of its own, but ApiRequest's header mode with
 * encryption on still seals a stamp, plus the session id when one exists, into the p value.
 */
package com.baidu.rigel.lxb.request;

import com.baidu.common.network.HttpRequest;
import com.baidu.common.net.BaseRequest;
import com.baidu.common.net.ResponseParser;

public class AdvertiseRequest extends BaseRequest {
    @Override
    protected HttpRequest createHttpRequest() {
        // The full URL is fixed when the request is created, so a later change to
        // ApiRequest.baseUrl does not affect this object.
        ApiRequest request = new ApiRequest(ApiRequest.baseUrl + ApiRequest.wordAdvertisementPath);
        request.setSendHeaders(true);
        request.setEncrypted(true);
        request.setGzip(false);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new AdvertiseResponseParser();
    }
}
