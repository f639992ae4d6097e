package com.baidu.rigel.lxb.response;

/**
 * Extra wrapping level; getAppCallListDetails() returns null when unset.
 */
public class GetRecordDetailInfoResponse$_RecordDetailInfoParent {
    private GetRecordDetailInfoResponse$_RecordDetailInfo appCallListDetails;

    public GetRecordDetailInfoResponse$_RecordDetailInfo getAppCallListDetails() {
        return appCallListDetails;
    }

    public void setAppCallListDetails(GetRecordDetailInfoResponse$_RecordDetailInfo appCallListDetails) {
        this.appCallListDetails = appCallListDetails;
    }
}
