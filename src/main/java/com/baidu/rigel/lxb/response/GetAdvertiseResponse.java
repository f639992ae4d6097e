package com.baidu.rigel.lxb.response;

/**
 * Ad list response; getData() returns null until setData is called.
 */
public class GetAdvertiseResponse extends BaseResponse {

    private GetAdvertiseResponse$_GetAdvertiseData data;

    public GetAdvertiseResponse$_GetAdvertiseData getData() {
        return data;
    }

    public void setData(GetAdvertiseResponse$_GetAdvertiseData data) {
        this.data = data;
    }
}
