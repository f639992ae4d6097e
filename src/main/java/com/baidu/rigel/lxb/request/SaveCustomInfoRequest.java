/*
 * Saves a caller's name, intention level and memo against their number. All four values become
 * encrypted query parameters in ApiRequest's header mode, and SaveCustomInfoResponseParser reads
 * the reply as a BaseResponse.
 */
package com.baidu.rigel.lxb.request;

import com.baidu.common.network.HttpRequest;
import com.baidu.common.net.BaseRequest;
import com.baidu.common.net.ResponseParser;

public class SaveCustomInfoRequest extends BaseRequest {
    private String caller;
    private String callerName;
    private int intention;
    private String memo;

    public SaveCustomInfoRequest(String caller, String callerName, int intention, String memo) {
        this.caller = caller;
        this.callerName = callerName;
        this.intention = intention;
        this.memo = memo;
    }

    @Override
    protected HttpRequest createHttpRequest() {
        ApiRequest request = new ApiRequest(ApiRequest.baseUrl + ApiRequest.saveCustomInfoPath);
        request.setSendHeaders(true);
        request.setEncrypted(true);
        request.setGzip(false);
        request.putQueryParam("caller", this.caller);
        request.putQueryParam("callerName", this.callerName);
        // The int intention is sent as decimal text, e.g. 2 becomes "2". Null values among the
        // string fields go out as empty strings.
        request.putQueryParam("intention", new StringBuilder(String.valueOf(this.intention)).toString());
        request.putQueryParam("memo", this.memo);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new SaveCustomInfoResponseParser();
    }
}
