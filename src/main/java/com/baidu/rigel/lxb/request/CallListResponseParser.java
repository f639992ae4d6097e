package com.baidu.rigel.lxb.request;

import com.baidu.common.json.JsonMapper;
import com.baidu.common.net.ResponseParser;
import com.baidu.common.prefs.UserPrefs;
import com.baidu.common.util.CommonUtils;
import com.baidu.common.util.LogUtil;
import com.baidu.rigel.lxb.response.BaseResponse;
import com.baidu.rigel.lxb.response.GetPhoneCallListResponse;

public class CallListResponseParser extends ResponseParser {
    private String lastId;
    private int type;

    public CallListResponseParser(String lastId2, int type2) {
        this.lastId = lastId2;
        this.type = type2;
    }

    @Override
    protected BaseResponse parseString(String responseString) {
        BaseResponse baseResp = (BaseResponse) JsonMapper.getInstance().fromJson(responseString, GetPhoneCallListResponse.class);
        // Only the unfiltered first page is cached.
        if (baseResp != null && baseResp.isSuccess() && this.type == -1 && (CommonUtils.isEmpty(this.lastId) || "0".equals(this.lastId))) {
            LogUtil.logObject(this, "phone list data is cached");
            UserPrefs.getShared().setRecords(responseString);
        }
        if (baseResp == null) {
            baseResp = new BaseResponse();
            baseResp.setStatus(-3);
        }
        return baseResp;
    }
}
