/*
 * Response whose nested data object holds an array of HistoryRecordItem entries, alongside the
 * status fields inherited from BaseResponse.
 */
package com.baidu.rigel.lxb.response;

import com.baidu.rigel.documents.HistoryRecordItem;

public class GetHistoryRecordListResponse extends BaseResponse {

    /**
     * Null until setData runs, whatever the status says, so it must be checked before use.
     */
    private _GetHistoryRecordListData data;

    public _GetHistoryRecordListData getData() {
        return data;
    }

    public void setData(_GetHistoryRecordListData data) {
        this.data = data;
    }

    public static class _GetHistoryRecordListData {
        private HistoryRecordItem[] dataList;

        public HistoryRecordItem[] getDataList() {
            return dataList;
        }

        public void setDataList(HistoryRecordItem[] dataList) {
            this.dataList = dataList;
        }
    }
}
