/*
 * Completes a save of the record detail form. It re-enables the submit button and dismisses the
 * loading dialog whatever the outcome. On success, it logs a statistics event for each of caller
 * name, memo and intention that differs from the stored record, copies the form values into
 * recordItem, broadcasts the item as JSON for RefreshReceiver, and finishes the activity if
 * finishOnSave is set. On failure, it shows the save_record_fail string with the response status.
 */
package com.baidu.rigel.lxb.activities;

import android.content.Intent;

import com.baidu.statistics.StatisticsAgent;
import com.baidu.common.net.RequestListener;
import com.baidu.common.ui.ToastUtils;
import com.baidu.common.json.JsonMapper;
import com.baidu.common.util.CommonUtils;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.response.BaseResponse;

/**
 * 保存记录
 */
class SaveRecordCallback implements RequestListener {
    final PhoneRecordDetailActivity activity;
    private final boolean finishOnSave;

    SaveRecordCallback(final PhoneRecordDetailActivity activity, final boolean finishOnSave) {
        this.activity = activity;
        this.finishOnSave = finishOnSave;
    }

    @Override
    public void onRequestComplete(BaseResponse response) {
        // This runs before either branch, so a failed save leaves the form ready to submit again.
        activity.submitButton.setEnabled(true);
        activity.loadingDialog.dismiss();
        if (response != null && response.isSuccess()) {
            activity.submitButton.requestFocus();
            // The name counts as changed when the stored name is null and the input is non-empty,
            // or when the stored name is non-null and differs from the input. A null stored name
            // with empty input counts as unchanged.
            if ((activity.recordItem.getCallerName() == null && activity.callerNameInput.getText().length() > 0) || (activity.recordItem.getCallerName() != null && !activity.recordItem.getCallerName().equals(activity.callerNameInput.getText().toString())))
                StatisticsAgent.onEvent(activity, "tag_name_edit", "", 1);

            if ((activity.recordItem.getMemo() == null && activity.memoInput.getText().length() > 0) || (activity.recordItem.getMemo() != null && !activity.recordItem.getMemo().equals(activity.memoInput.getText().toString())))
                StatisticsAgent.onEvent(activity, "tag_memo_edit", "", 1);

            // Intention 1 logs tag_intent_zero, 2 logs tag_intent_low, 3 logs tag_intent_mid and 4
            // logs tag_intent_high. Any other value, such as 0, logs tag_intent_no.
            if (activity.recordItem.getIntention() != activity.intention) {
                String eventTag;
                if (activity.intention == 1)
                    eventTag = "tag_intent_zero";
                else if (activity.intention == 2)
                    eventTag = "tag_intent_low";
                else if (activity.intention == 3)
                    eventTag = "tag_intent_mid";
                else if (activity.intention == 4)
                    eventTag = "tag_intent_high";
                else
                    eventTag = "tag_intent_no";
                StatisticsAgent.onEvent(activity, eventTag, "", 1);
            }
            // The comparisons above must run before these setters; afterwards the stored values
            // equal the inputs and no change would be detected.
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
            // The toast below is still issued after finish() is requested.
            if (finishOnSave)
                activity.finish();
            ToastUtils.show(activity, "\u4FDD\u5B58\u6210\u529F");
            return;
        } else {
            ToastUtils.show(activity, CommonUtils.getStringWithStatus(activity, R.string.save_record_fail, response));
            return;
        }
    }
}
