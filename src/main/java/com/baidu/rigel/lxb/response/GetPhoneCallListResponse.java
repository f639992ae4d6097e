package com.baidu.rigel.lxb.response;

/**
 * Phone call list response; getData() returns null until setData is called.
 */
public class GetPhoneCallListResponse extends BaseResponse {

    private GetPhoneCallListResponse$_GetPhoneCallListData data;

    public GetPhoneCallListResponse$_GetPhoneCallListData getData() {
        return data;
    }

    public void setData(GetPhoneCallListResponse$_GetPhoneCallListData data) {
        this.data = data;
    }
}
