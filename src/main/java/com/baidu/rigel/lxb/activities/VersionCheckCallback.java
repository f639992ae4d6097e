/*
 * Handles a version check result for the main activity. On success, it stores the response in
 * versionCheckResponse. An update value of 1 marks the session as foreground and opens the update
 * dialog, forced when forceUpdate is the string "1". Otherwise a non-silent check reports that the
 * version is the latest. A failure, or a success without data, shows version_check_fail with the
 * status unless the check is silent.
 */
package com.baidu.rigel.lxb.activities;

import com.baidu.common.net.RequestListener;
import com.baidu.common.ui.ToastUtils;
import com.baidu.common.util.CommonUtils;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.response.BaseResponse;
import com.baidu.rigel.lxb.response.VersionCheckResponse;

/**
 * 版本检查回调
 */
class VersionCheckCallback implements RequestListener {
    final MainActivity activity;
    private final boolean silent;

    VersionCheckCallback(final MainActivity activity, final boolean silent) {
        this.activity = activity;
        this.silent = silent;
    }

    @Override
    public void onRequestComplete(BaseResponse response) {
        if (response != null && response.isSuccess()) {
            // Stored on the activity so that OpenUpdateUrlClickListener can later read the update
            // URL from it.
            activity.versionCheckResponse = (VersionCheckResponse) response;
            // A successful response with null data skips this block and reaches the failure toast
            // below.
            if (activity.versionCheckResponse.getData() != null)
                if (1 == activity.versionCheckResponse.getData().getUpdate()) {
                    SessionManager.getInstance().setForeground(true);
                    // forceUpdate is compared as text with "1", so a null or any other value opens
                    // a non-forced dialog.
                    activity.showUpdateDialog(activity.versionCheckResponse.getData().getDetail(), "1".equals(activity.versionCheckResponse.getData().getForceUpdate()));
                    return;
                } else {
                    if (!silent)
                        ToastUtils.show(activity, activity.getResources().getString(R.string.version_is_latest));
                    return;
                }
        }
        if (!silent)
            ToastUtils.show(activity, CommonUtils.getStringWithStatus(activity, R.string.version_check_fail, response));
    }
}
