package com.baidu.rigel.lxb.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.common.json.JsonMapper;
import com.baidu.common.util.CommonUtils;
import com.baidu.common.util.LogUtil;
import com.baidu.rigel.documents.PhoneRecordItem;
import com.baidu.rigel.lxb.fragments.MenuFragment;
import com.baidu.rigel.lxb.fragments.PushMessageFragment;

/**
 * 广播事件接收
 */
class RefreshReceiver extends BroadcastReceiver {
    final MainActivity activity;

    RefreshReceiver(final MainActivity mainactivity) {
        activity = mainactivity;
    }

    public void register() {
        IntentFilter intentfilter = new IntentFilter("com.baidu.lxb.refreshpush");
        activity.registerReceiver(this, intentfilter);
        intentfilter = new IntentFilter("com.baidu.lxb.detailmodified");
        activity.registerReceiver(this, intentfilter);
        intentfilter = new IntentFilter("com.baidu.lxb.key.dia.follow");
        activity.registerReceiver(this, intentfilter);
    }

    public void unregister() {
        activity.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String s = intent.getAction();
            if ("com.baidu.lxb.refreshpush".equals(s)) {
                if (activity.pushMessageFragment != null)
                    ((PushMessageFragment) activity.pushMessageFragment).onRefresh(true);
                if (activity.menuFragment != null)
                    ((MenuFragment) activity.menuFragment).refreshCount();
                return;
            }
            if ("com.baidu.lxb.savepush".equals(s)) {
                ((PushMessageFragment) activity.pushMessageFragment).onSaveTmp();
                return;
            }
            if ("com.baidu.lxb.detailmodified".equals(s)) {
                s = intent.getStringExtra("com.baidu.lxb.key.itendetail");
                if (!CommonUtils.isEmpty(s)) {
                    PhoneRecordItem phonerecorditem = (PhoneRecordItem) JsonMapper.getInstance().fromJson(s, PhoneRecordItem.class);
                    if (phonerecorditem != null)
                        activity.phoneRecordFragment.onChangeListItemAndCache(phonerecorditem);
                }
                return;
            }
            if ("com.baidu.lxb.key.dia.follow".equals(s)) {
                s = intent.getStringExtra("com.baidu.lxb.key.dia.id");
                LogUtil.logObject(this, s);
                activity.phoneRecordFragment.onDiaRecordUIRefresh(s);
                return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
