package com.baidu.rigel.lxb.response;

/**
 * History record list response; getData() returns null until setData is called.
 */
public class GetHistoryRecordListResponse extends BaseResponse {

    private GetHistoryRecordListResponse$_GetHistoryRecordListData data;

    public GetHistoryRecordListResponse$_GetHistoryRecordListData getData() {
        return data;
    }

    public void setData(GetHistoryRecordListResponse$_GetHistoryRecordListData data) {
        this.data = data;
    }
}
