/*
 * Fills the history section of the record detail screen from a history list response. On success
 * with a non-empty list, it shows the expand button and inflates one row per item into
 * recallHistoryLayout, setting a title, a time and an optional audio button. On success with no
 * items, it hides the expand button. A null or failed response changes nothing.
 */
package com.baidu.rigel.lxb.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.common.net.RequestListener;
import com.baidu.common.util.CommonUtils;
import com.baidu.common.util.DateUtils;
import com.baidu.rigel.documents.HistoryRecordItem;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.response.BaseResponse;
import com.baidu.rigel.lxb.response.GetHistoryRecordListResponse;

/**
 * 获取历史记录
 */
class HistoryRecordCallback implements RequestListener {
    final PhoneRecordDetailActivity activity;

    HistoryRecordCallback(final PhoneRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(BaseResponse response) {
        if (response != null && response.isSuccess()) {
            // The cast assumes that a successful response reaching this callback is a
            // GetHistoryRecordListResponse.
            GetHistoryRecordListResponse historyResponse = (GetHistoryRecordListResponse) response;
            if (historyResponse != null && historyResponse.getData() != null && historyResponse.getData().getDataList() != null && historyResponse.getData().getDataList().length > 0) {
                activity.expandButton.setVisibility(View.VISIBLE);
                HistoryRecordItem[] dataList = historyResponse.getData().getDataList();
                for (int i = 0; i < dataList.length; i++) {
                    // Rows are inflated with a null parent, so the XML root's layout params are
                    // not applied and the container's defaults take over when the row is added.
                    View view = LayoutInflater.from(activity).inflate(R.layout.rigel_history_item_layout, null);
                    // Rows are only appended here, never cleared, so each completed request adds
                    // to any rows already in the layout.
                    activity.recallHistoryLayout.addView(view);
                    HistoryRecordItem item = dataList[i];
                    TextView titleText = (TextView) view.findViewById(R.id.hitory_record_title_tv);
                    TextView timeText = (TextView) view.findViewById(R.id.history_time_tv);
                    ImageView audioButton = (ImageView) view.findViewById(R.id.btn_recall_history_item_audio);
                    // The title is the item type converted to text with a fixed suffix appended.
                    titleText.setText((new StringBuilder(String.valueOf(item.getType()))).append("\uFF1A ").toString());
                    // The activity becomes the click listener even for items without audio. The
                    // tag holding the audio URL, which a click can read, is only set below when a
                    // URL exists.
                    audioButton.setOnClickListener(activity);
                    // The time shows the short-formatted begin time. When the times value is
                    // non-empty it is appended in parentheses, so a times value of 3 adds "(3)".
                    timeText.setText(DateUtils.formatShortTime(item.getBegin()));
                    if (!CommonUtils.isEmpty(item.getTimes()))
                        timeText.append((new StringBuilder("(")).append(item.getTimes()).append(")"));
                    if (!CommonUtils.isEmpty(item.getAudiourl())) {
                        audioButton.setVisibility(View.VISIBLE);
                        audioButton.setOnClickListener(activity);
                        audioButton.setTag(item.getAudiourl());
                    }
                }

                return;
            } else {
                activity.expandButton.setVisibility(View.GONE);
            }
        }
    }
}
