package com.baidu.rigel.lxb.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开更新链接
 */
class OpenUpdateUrlClickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    OpenUpdateUrlClickListener(final MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        Uri uri = Uri.parse(activity.versionCheckResponse.getData().getUrl());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        activity.startActivity(intent);
    }
}
