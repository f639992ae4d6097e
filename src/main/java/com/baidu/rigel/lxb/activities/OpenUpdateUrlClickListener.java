/*
 * Dialog button handler that opens the update URL from the activity's last version check response
 * through a VIEW intent, leaving the choice of handling app to the system.
 */
package com.baidu.rigel.lxb.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开更新链接
 */
class OpenUpdateUrlClickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    OpenUpdateUrlClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Requires versionCheckResponse and its data to be set, which VersionCheckCallback does
        // before it shows the update dialog.
        Uri uri = Uri.parse(activity.versionCheckResponse.getData().getUrl());
        activity.startActivity(new Intent("android.intent.action.VIEW", uri));
    }
}
