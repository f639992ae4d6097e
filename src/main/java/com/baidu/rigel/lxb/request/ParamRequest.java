package com.baidu.rigel.lxb.request;

import com.baidu.common.network.HttpRequest;
import com.baidu.common.net.BaseRequest;
import com.baidu.common.net.ResponseParser;

public class ParamRequest extends BaseRequest {
	private String param;

	public ParamRequest(String param) {
		super();
		this.param = param;
	}

	@Override
	protected HttpRequest createHttpRequest() {

		String requestUrl = ApiRequest.baseUrl + ApiRequest.syncCallListPath;

		// Builds the call-list sync request with headers sent, no encryption, no gzip and
		// setPost(true). The value is sent in the body under key "p".
		ApiRequest request = new ApiRequest(requestUrl);
		request.setSendHeaders(true);
		request.setEncrypted(false);
		request.setPost(true);
		request.setGzip(false);
		request.putBodyParam("p", param);

		return request;
	}

	@Override
	protected ResponseParser createParser() {
		return new GenericResponseParser();
	}

}
