package com.baidu.common.net;

import com.baidu.rigel.lxb.response.BaseResponse;

/**
 * Receives the result of a BaseRequest on the main thread.
 */
public interface RequestListener {

	void onRequestComplete(BaseResponse response);

}
