package com.baidu.rigel.lxb.response;

import com.baidu.rigel.documents.AdItem;

public class GetAdvertiseResponse$_GetAdvertiseData {
    /**
     * The array is stored and returned as given, not copied.
     */
    private AdItem[] dataList;

    public AdItem[] getDataList() {
        return dataList;
    }

    public void setDataList(AdItem[] dataList) {
        this.dataList = dataList;
    }
}
