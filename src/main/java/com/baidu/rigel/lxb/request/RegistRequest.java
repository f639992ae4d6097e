/*
 * Registers this device against a bpuid. Both values go as encrypted query parameters through
 * ApiRequest's header mode, and RegistResponseParser maps the reply to a plain BaseResponse.
 */
package com.baidu.rigel.lxb.request;

import com.baidu.common.network.HttpRequest;
import com.baidu.common.net.BaseRequest;
import com.baidu.common.net.ResponseParser;
import com.baidu.common.util.DeviceInfo;
import com.baidu.rigel.context.SessionManager;

public class RegistRequest extends BaseRequest {
    private String bpuid;

    public RegistRequest(String bpuid) {
        this.bpuid = bpuid;
    }

    @Override
    protected HttpRequest createHttpRequest() {
        ApiRequest request = new ApiRequest(ApiRequest.baseUrl + ApiRequest.registPath);
        request.setSendHeaders(true);
        request.setEncrypted(true);
        request.setGzip(false);
        request.putQueryParam("bpuid", this.bpuid);
        // Reading the device id needs the session's context, so that context must be set before
        // this request is built.
        request.putQueryParam("deviceid", DeviceInfo.getInstance().getDeviceId(SessionManager.getInstance().getContext()));
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new RegistResponseParser();
    }
}
