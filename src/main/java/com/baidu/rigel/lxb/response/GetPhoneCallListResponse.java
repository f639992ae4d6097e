/*
 * Response whose nested data object holds an array of PhoneRecordItem entries plus a showMore
 * flag, alongside the status fields inherited from BaseResponse.
 */
package com.baidu.rigel.lxb.response;

import com.baidu.rigel.documents.PhoneRecordItem;

public class GetPhoneCallListResponse extends BaseResponse {

    private _GetPhoneCallListData data;

    public _GetPhoneCallListData getData() {
        return data;
    }

    public void setData(_GetPhoneCallListData data) {
        this.data = data;
    }

    public static class _GetPhoneCallListData {
        private PhoneRecordItem[] dataList;
        /**
         * Defaults to false, so a payload whose flag is never set reads as having nothing further.
         */
        private boolean showMore = false;

        public PhoneRecordItem[] getDataList() {
            return dataList;
        }

        public boolean isShowMore() {
            return showMore;
        }

        /**
         * Keeps the caller's array itself rather than a copy.
         */
        public void setDataList(PhoneRecordItem[] dataList) {
            this.dataList = dataList;
        }

        public void setShowMore(boolean showMore) {
            this.showMore = showMore;
        }
    }
}
