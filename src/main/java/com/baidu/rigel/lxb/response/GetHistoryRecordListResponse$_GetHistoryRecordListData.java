package com.baidu.rigel.lxb.response;

import com.baidu.rigel.documents.HistoryRecordItem;

public class GetHistoryRecordListResponse$_GetHistoryRecordListData {
    /**
     * The array is stored and returned as given, not copied.
     */
    private HistoryRecordItem[] dataList;

    public HistoryRecordItem[] getDataList() {
        return dataList;
    }

    public void setDataList(HistoryRecordItem[] dataList) {
        this.dataList = dataList;
    }
}
