package com.baidu.rigel.lxb.response;

/**
 * The call details sit two levels down: getData().getAppCallListDetails().
 */
public class GetRecordDetailInfoResponse extends BaseResponse {

    private GetRecordDetailInfoResponse$_RecordDetailInfoParent data;

    public GetRecordDetailInfoResponse$_RecordDetailInfoParent getData() {
        return data;
    }

    public void setData(GetRecordDetailInfoResponse$_RecordDetailInfoParent data) {
        this.data = data;
    }
}
