/*
 * Fetches one page of the call list, paged by a cursor id and filtered by type. The three values
 * go encrypted through ApiRequest's header mode. The same lastId and type are handed to
 * CallListResponseParser so it can decide whether to cache the reply.
 */
package com.baidu.rigel.lxb.request;

import com.baidu.common.network.HttpRequest;
import com.baidu.common.net.BaseRequest;
import com.baidu.common.net.ResponseParser;
import com.baidu.rigel.documents.PhoneRecordItem;

public class CallListRequest extends BaseRequest {
    private String lastId;
    private int pageSize;
    /**
     * This is overwritten by the only constructor, so the TYPE_ALL default never survives
     * construction.
     */
    private int type = PhoneRecordItem.TYPE_ALL;

    public CallListRequest(int pageSize, String lastId, int type) {
        this.pageSize = pageSize;
        this.lastId = lastId;
        this.type = type;
    }

    @Override
    protected HttpRequest createHttpRequest() {
        ApiRequest request = new ApiRequest(ApiRequest.baseUrl + ApiRequest.callListPath);
        request.setSendHeaders(true);
        request.setEncrypted(true);
        request.setGzip(false);
        // Both ints are sent as decimal text, e.g. pageSize 20 becomes "20". A null lastId goes
        // out as an empty string.
        request.putQueryParam("pageSize", new StringBuilder(String.valueOf(this.pageSize)).toString());
        request.putQueryParam("lastId", this.lastId);
        request.putQueryParam("type", new StringBuilder(String.valueOf(this.type)).toString());
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new CallListResponseParser(this.lastId, this.type);
    }
}
