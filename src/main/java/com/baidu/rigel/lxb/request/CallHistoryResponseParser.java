/*
 * Maps the call-history reply onto GetHistoryRecordListResponse. A null mapping result becomes a
 * BaseResponse with status ERR_CODE_JSON_PARSE, so callers check the status before using it as a
 * list response.
 */
package com.baidu.rigel.lxb.request;

import com.baidu.common.json.JsonMapper;
import com.baidu.common.net.ResponseParser;
import com.baidu.rigel.lxb.response.BaseResponse;
import com.baidu.rigel.lxb.response.GetHistoryRecordListResponse;

public class CallHistoryResponseParser extends ResponseParser {
    @Override
    protected BaseResponse parseString(String responseString) {
        BaseResponse baseResp = JsonMapper.getInstance().fromJson(responseString, GetHistoryRecordListResponse.class);
        if (baseResp == null) {
            baseResp = new BaseResponse();
            baseResp.setStatus(BaseResponse.ERR_CODE_JSON_PARSE);
        }
        return baseResp;
    }
}
