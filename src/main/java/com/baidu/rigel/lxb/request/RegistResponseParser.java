/*
 * Maps the registration reply onto a plain BaseResponse with no fallback, so a null mapping result
 * reaches the caller as null.
 */
package com.baidu.rigel.lxb.request;

import com.baidu.common.json.JsonMapper;
import com.baidu.common.net.ResponseParser;
import com.baidu.rigel.lxb.response.BaseResponse;

public class RegistResponseParser extends ResponseParser {
    @Override
    protected BaseResponse parseString(String responseString) {
        return JsonMapper.getInstance().fromJson(responseString, BaseResponse.class);
    }
}
