/*
 * Finishes an audio download for the record detail screen. It first dismisses the activity's
 * loading dialog, then plays the file locally when the response is a successful
 * AudioDownloadResponse whose file exists on disk.
 */
package com.baidu.rigel.lxb.activities;

import com.baidu.common.net.RequestListener;
import com.baidu.common.ui.ToastUtils;
import com.baidu.rigel.lxb.response.AudioDownloadResponse;
import com.baidu.rigel.lxb.response.BaseResponse;

import java.io.File;

/**
 * 音频下载回调
 */
class AudioDownloadCallback implements RequestListener {
    final PhoneRecordDetailActivity activity;

    AudioDownloadCallback(final PhoneRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(BaseResponse response) {
        activity.loadingDialog.dismiss();
        // The instanceof test guards the cast below. A null, failed or differently typed response,
        // or a missing file, falls through to the single toast at the end.
        if (response != null && response.isSuccess() && (response instanceof AudioDownloadResponse)) {
            File file = ((AudioDownloadResponse) response).getFile();
            if (file.exists()) {
                activity.playLocal(file.getPath());
                return;
            }
        }
        ToastUtils.show(activity, "\u97F3\u9891\u52A0\u8F7D\u5931\u8D25");
    }
}
