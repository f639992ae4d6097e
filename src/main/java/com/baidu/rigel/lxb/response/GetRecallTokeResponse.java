package com.baidu.rigel.lxb.response;

/**
 * Wraps the data object; getData() returns null until setData is called.
 */
public class GetRecallTokeResponse extends BaseResponse {

    private GetRecallTokeResponse$_GetRecallTokenData data;

    public GetRecallTokeResponse$_GetRecallTokenData getData() {
        return data;
    }

    public void setData(GetRecallTokeResponse$_GetRecallTokenData data) {
        this.data = data;
    }
}
