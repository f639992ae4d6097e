package com.baidu.rigel.lxb.activities;

import com.baidu.common.net.RequestListener;
import com.baidu.common.ui.ToastUtils;
import com.baidu.common.util.CommonUtils;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.lxb.response.BaseResponse;
import com.baidu.rigel.lxb.response.VersionCheckResponse;

/**
 * 版本检查回调
 */
class VersionCheckCallback implements RequestListener {
    final MainActivity activity;
    private final boolean silent;

    VersionCheckCallback(final MainActivity mainactivity, final boolean flag) {
        activity = mainactivity;
        silent = flag;
    }

    @Override
    public void onRequestComplete(BaseResponse baseresponse) {
        if (baseresponse != null && baseresponse.isSuccess()) {
            activity.versionCheckResponse = (VersionCheckResponse) baseresponse;
            if (activity.versionCheckResponse.getData() != null)
                if (1 == activity.versionCheckResponse.getData().getUpdate()) {
                    SessionManager.getInstance().setForeground(true);
                    activity.showUpdateDialog(activity.versionCheckResponse.getData().getDetail(), "1".equals(activity.versionCheckResponse.getData().getForceUpdate()));
                    return;
                } else {
                    if (!silent)
                        ToastUtils.show(activity, activity.getResources().getString(0x7f090044));
                    return;
                }
        }
        if (!silent)
            ToastUtils.show(activity, CommonUtils.getStringWithStatus(activity, 0x7f090045, baseresponse));
    }
}
