/*
 * Maps a call-list page onto GetPhoneCallListResponse. On a successful first page of the
 * unfiltered list, it also stores the raw reply text in user preferences. The cursor and type it
 * tests are the ones CallListRequest passed in.
 */
package com.baidu.rigel.lxb.request;

import com.baidu.common.json.JsonMapper;
import com.baidu.common.net.ResponseParser;
import com.baidu.common.prefs.UserPrefs;
import com.baidu.common.util.CommonUtils;
import com.baidu.common.util.LogUtil;
import com.baidu.rigel.documents.PhoneRecordItem;
import com.baidu.rigel.lxb.response.BaseResponse;
import com.baidu.rigel.lxb.response.GetPhoneCallListResponse;

public class CallListResponseParser extends ResponseParser {
    private String lastId;
    private int type;

    public CallListResponseParser(String lastId, int type) {
        this.lastId = lastId;
        this.type = type;
    }

    @Override
    protected BaseResponse parseString(String responseString) {
        BaseResponse baseResp = JsonMapper.getInstance().fromJson(responseString, GetPhoneCallListResponse.class);
        // Only the unfiltered first page is cached.
        if (baseResp != null && baseResp.isSuccess() && this.type == PhoneRecordItem.TYPE_ALL && (CommonUtils.isEmpty(this.lastId) || "0".equals(this.lastId))) {
            LogUtil.logObject(this, "phone list data is cached");
            // The raw string is stored, not the mapped object. For example, TYPE_ALL with lastId
            // null, empty or "0" and a successful reply replaces the stored records, while lastId
            // "57" leaves them alone.
            UserPrefs.getShared().setRecords(responseString);
        }
        // A null mapping result never reaches the cache, because the condition above requires a
        // non-null, successful response.
        if (baseResp == null) {
            baseResp = new BaseResponse();
            baseResp.setStatus(BaseResponse.ERR_CODE_JSON_PARSE);
        }
        return baseResp;
    }
}
