/*
 * Requests the history list linked to one call id. ApiRequest seals callId, with the session id
 * and a stamp, into the encrypted p value, and CallHistoryResponseParser maps the reply into
 * GetHistoryRecordListResponse.
 */
package com.baidu.rigel.lxb.request;

import com.baidu.common.network.HttpRequest;
import com.baidu.common.net.BaseRequest;
import com.baidu.common.net.ResponseParser;

public class CallHistoryRequest extends BaseRequest {
    private String callId;

    public CallHistoryRequest(String callId) {
        this.callId = callId;
    }

    @Override
    protected HttpRequest createHttpRequest() {
        ApiRequest request = new ApiRequest(ApiRequest.baseUrl + ApiRequest.callHistoryListPath);
        request.setSendHeaders(true);
        request.setEncrypted(true);
        request.setGzip(false);
        // A null id is sent as an empty string.
        request.putQueryParam("callId", this.callId);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new CallHistoryResponseParser();
    }
}
