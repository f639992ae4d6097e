/*
 * Response whose nested data object holds an array of AdItem entries, alongside the status fields
 * inherited from BaseResponse.
 */
package com.baidu.rigel.lxb.response;

import com.baidu.rigel.documents.AdItem;

public class GetAdvertiseResponse extends BaseResponse {

    private _GetAdvertiseData data;

    public _GetAdvertiseData getData() {
        return data;
    }

    public void setData(_GetAdvertiseData data) {
        this.data = data;
    }

    public static class _GetAdvertiseData {
        private AdItem[] dataList;

        public AdItem[] getDataList() {
            return dataList;
        }

        /**
         * Keeps the caller's array itself, so later changes to it show through getDataList.
         */
        public void setDataList(AdItem[] dataList) {
            this.dataList = dataList;
        }
    }
}
