/*
 * Asks the check-version endpoint about an app version and channel, sent as plain form-encoded
 * query parameters. VersionCheckResponseParser maps the reply into VersionCheckResponse.
 */
package com.baidu.rigel.lxb.request;

import com.baidu.common.network.HttpRequest;
import com.baidu.common.net.BaseRequest;
import com.baidu.common.net.ResponseParser;

public class VersionCheckRequest extends BaseRequest {
    private String channel;
    private String version;

    public VersionCheckRequest(String version, String channel) {
        this.version = version;
        this.channel = channel;
    }

    @Override
    protected HttpRequest createHttpRequest() {
        ApiRequest request = new ApiRequest(ApiRequest.baseUrl + ApiRequest.checkVersionPath);
        request.setSendHeaders(false);
        request.setEncrypted(false);
        request.setGzip(false);
        // Only these two fields go out. Header mode is off, so ApiRequest adds no version, sid or
        // stamp of its own, and the version sent is the one passed in.
        request.putQueryParam("version", this.version);
        request.putQueryParam("channel", this.channel);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new VersionCheckResponseParser();
    }
}
