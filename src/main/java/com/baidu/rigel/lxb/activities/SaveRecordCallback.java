package com.baidu.rigel.lxb.activities;

import android.content.Intent;

import com.baidu.statistics.StatisticsAgent;
import com.baidu.common.net.RequestListener;
import com.baidu.common.ui.ToastUtils;
import com.baidu.common.json.JsonMapper;
import com.baidu.common.util.CommonUtils;
import com.baidu.rigel.lxb.response.BaseResponse;

/**
 * 保存记录
 */
class SaveRecordCallback implements RequestListener {
    final PhoneRecordDetailActivity activity;
    private final boolean finishOnSave;

    SaveRecordCallback(final PhoneRecordDetailActivity phonerecorddetailactivity, final boolean flag) {
        activity = phonerecorddetailactivity;
        finishOnSave = flag;
    }

    @Override
    public void onRequestComplete(BaseResponse baseresponse) {
        activity.submitButton.setEnabled(true);
        activity.loadingDialog.dismiss();
        if (baseresponse != null && baseresponse.isSuccess()) {
            activity.submitButton.requestFocus();
            if ((activity.recordItem.getCallerName() == null && activity.callerNameInput.getText().length() > 0) || (activity.recordItem.getCallerName() != null && !activity.recordItem.getCallerName().equals(activity.callerNameInput.getText().toString())))
                StatisticsAgent.onEvent(activity, "tag_name_edit", "", 1);

            if ((activity.recordItem.getMemo() == null && activity.memoInput.getText().length() > 0) || (activity.recordItem.getMemo() != null && !activity.recordItem.getMemo().equals(activity.memoInput.getText().toString())))
                StatisticsAgent.onEvent(activity, "tag_memo_edit", "", 1);

            if (activity.recordItem.getIntention() != activity.intention) {
                String s;
                if (activity.intention == 1)
                    s = "tag_intent_zero";
                else if (activity.intention == 2)
                    s = "tag_intent_low";
                else if (activity.intention == 3)
                    s = "tag_intent_mid";
                else if (activity.intention == 4)
                    s = "tag_intent_high";
                else
                    s = "tag_intent_no";
                StatisticsAgent.onEvent(activity, s, "", 1);
            }
            activity.recordItem.setCallerName(activity.callerNameInput.getText().toString());
            activity.recordItem.setMemo(activity.memoInput.getText().toString());
            activity.recordItem.setIntention(activity.intention);
            String json = JsonMapper.getInstance().toJson(activity.recordItem);
            if (!CommonUtils.isEmpty(json)) {
                Intent intent = new Intent();
                intent.setAction("com.baidu.lxb.detailmodified");
                intent.putExtra("com.baidu.lxb.key.itendetail", json);
                activity.sendBroadcast(intent);
            }
            if (finishOnSave)
                activity.finish();
            ToastUtils.show(activity, "\u4FDD\u5B58\u6210\u529F");
            return;
        } else {
            ToastUtils.show(activity, CommonUtils.getStringWithStatus(activity, 0x7f090010, baseresponse));
            return;
        }
    }
}
