package com.baidu.rigel.lxb.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.common.net.RequestListener;
import com.baidu.common.util.CommonUtils;
import com.baidu.common.util.DateUtils;
import com.baidu.rigel.documents.HistoryRecordItem;
import com.baidu.rigel.lxb.response.BaseResponse;
import com.baidu.rigel.lxb.response.GetHistoryRecordListResponse;

/**
 * 获取历史记录
 */
class HistoryRecordCallback implements RequestListener {
    final PhoneRecordDetailActivity activity;

    HistoryRecordCallback(final PhoneRecordDetailActivity phonerecorddetailactivity) {
        activity = phonerecorddetailactivity;
    }

    @Override
    public void onRequestComplete(BaseResponse baseresponse) {
        if (baseresponse != null && baseresponse.isSuccess()) {
            GetHistoryRecordListResponse gethistoryrecordlistresponse = (GetHistoryRecordListResponse) baseresponse;
            if (gethistoryrecordlistresponse != null && gethistoryrecordlistresponse.getData() != null && gethistoryrecordlistresponse.getData().getDataList() != null && gethistoryrecordlistresponse.getData().getDataList().length > 0) {
                activity.expandButton.setVisibility(0);
                HistoryRecordItem[] dataList = gethistoryrecordlistresponse.getData().getDataList();
                for (int i = 0; i < dataList.length; i++) {
                    View view = LayoutInflater.from(activity).inflate(0x7f03000f, null);
                    activity.recallHistoryLayout.addView(view);
                    HistoryRecordItem historyrecorditem = dataList[i];
                    TextView textview = (TextView) view.findViewById(0x7f0c0037);
                    TextView textview1 = (TextView) view.findViewById(0x7f0c0038);
                    ImageView imageview = (ImageView) view.findViewById(0x7f0c0039);
                    textview.setText((new StringBuilder(String.valueOf(historyrecorditem.getType()))).append("\uFF1A ").toString());
                    imageview.setOnClickListener(activity);
                    textview1.setText(DateUtils.formatShortTime(historyrecorditem.getBegin()));
                    if (!CommonUtils.isEmpty(historyrecorditem.getTimes()))
                        textview1.append((new StringBuilder("(")).append(historyrecorditem.getTimes()).append(")"));
                    if (!CommonUtils.isEmpty(historyrecorditem.getAudiourl())) {
                        imageview.setVisibility(0);
                        imageview.setOnClickListener(activity);
                        imageview.setTag(historyrecorditem.getAudiourl());
                    }
                }

                return;
            } else {
                activity.expandButton.setVisibility(8);
            }
        }
    }
}
