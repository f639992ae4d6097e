package com.baidu.rigel.lxb.activities;

import com.baidu.common.net.RequestListener;
import com.baidu.common.util.CommonUtils;
import com.baidu.common.ui.ToastUtils;
import com.baidu.rigel.lxb.response.BaseResponse;
import com.baidu.rigel.lxb.response.GetRecordDetailInfoResponse;

/**
 * 加载记录详情回调
 */
class RecordDetailLoadCallback implements RequestListener {
    final PhoneRecordDetailActivity activity;

    RecordDetailLoadCallback(final PhoneRecordDetailActivity phonerecorddetailactivity) {
        activity = phonerecorddetailactivity;
    }

    @Override
    public void onRequestComplete(BaseResponse baseresponse) {
        activity.loadingDialog.dismiss();
        if (baseresponse != null && baseresponse.isSuccess()) {
            GetRecordDetailInfoResponse getrecorddetailinforesponse = (GetRecordDetailInfoResponse) baseresponse;
            if (getrecorddetailinforesponse.getData() != null && getrecorddetailinforesponse.getData().getAppCallListDetails() != null) {
                GetRecordDetailInfoResponse._RecordDetailInfo appcalllistdetails = getrecorddetailinforesponse.getData().getAppCallListDetails();
                activity.recordDetail = appcalllistdetails;
                activity.showRecordDetail(activity.recordDetail);
                return;
            }
        }
        ToastUtils.show(activity, CommonUtils.getStringWithStatus(activity, 0x7f090050, baseresponse));
    }
}
