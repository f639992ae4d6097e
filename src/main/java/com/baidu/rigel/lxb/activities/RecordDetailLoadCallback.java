/*
 * Receives the result of the record detail request. The loading dialog is dismissed first. On
 * success with detail data, the details are stored in the activity's recordDetail and shown. A
 * null or failed response, or missing data, shows the record_detail_load_fail string together with
 * the response status.
 */
package com.baidu.rigel.lxb.activities;

import com.baidu.common.net.RequestListener;
import com.baidu.common.util.CommonUtils;
import com.baidu.common.ui.ToastUtils;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.response.BaseResponse;
import com.baidu.rigel.lxb.response.GetRecordDetailInfoResponse;

/**
 * 加载记录详情回调
 */
class RecordDetailLoadCallback implements RequestListener {
    final PhoneRecordDetailActivity activity;

    RecordDetailLoadCallback(final PhoneRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(BaseResponse response) {
        activity.loadingDialog.dismiss();
        if (response != null && response.isSuccess()) {
            // The cast assumes that a successful response reaching this callback is a
            // GetRecordDetailInfoResponse.
            GetRecordDetailInfoResponse detailResponse = (GetRecordDetailInfoResponse) response;
            if (detailResponse.getData() != null && detailResponse.getData().getAppCallListDetails() != null) {
                activity.recordDetail = detailResponse.getData().getAppCallListDetails();
                activity.showRecordDetail(activity.recordDetail);
                return;
            }
        }
        ToastUtils.show(activity, CommonUtils.getStringWithStatus(activity, R.string.record_detail_load_fail, response));
    }
}
