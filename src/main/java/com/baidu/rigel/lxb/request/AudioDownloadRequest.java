/*
 * Downloads a file from an absolute URL using a plain request, with headers and encryption off and
 * no query parameters, so getUrl returns the URL unchanged. The stream goes to an
 * AudioDownloadParser built from the same URL, which uses it to name the saved file.
 */
package com.baidu.rigel.lxb.request;

import com.baidu.common.network.HttpRequest;
import com.baidu.common.net.BaseRequest;
import com.baidu.common.net.ResponseParser;
import com.baidu.common.util.LogUtil;

public class AudioDownloadRequest extends BaseRequest {
    private String url;

    public AudioDownloadRequest(String url) {
        this.url = url;
    }

    @Override
    protected HttpRequest createHttpRequest() {
        ApiRequest request = new ApiRequest(this.url);
        request.setSendHeaders(false);
        request.setEncrypted(false);
        request.setGzip(false);
        LogUtil.logError("AudioDownloadRequest", "start download file... url = " + this.url);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new AudioDownloadParser(this.url);
    }
}
